/*
 * A title-less dialog pinned to the top of the screen that explains why a permission is asked for.
 * Its title and text are chosen by the type given at construction. Showing it dims the Activity's
 * background and dismissing it fades the background back. Dismissing a type 0 dialog then opens a
 * further dialog through OpenDialogUtils.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.OpenDialogUtils;

public class PermissionsPopupWindow extends Dialog {

    private Activity mActivity;
    private int mType;

    public PermissionsPopupWindow(Activity activity, int type) {
        super(activity);
        this.mActivity = activity;
        this.mType = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.permissions_popupwindow_layout);
        if (getWindow() != null) {
            // A transparent window background means only the gradient drawn on the bg view in the
            // layout is visible.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width and top gravity place it as a banner across the top of the screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.TOP);
        window.setAttributes(params);
        //设置窗口动画
        params.windowAnimations = R.style.dialog_bottom_top;
        View bg = findViewById(R.id.bg);
        TextView title = (TextView) findViewById(R.id.title);
        TextView info = (TextView) findViewById(R.id.info);
        CommonUtil.boldText(title);
        CommonUtil.setGradientBackground(bg, mActivity, 7, "#FFFFFF");
        // Types 0 to 3 each set a title and explanation; any other type keeps the text already in
        // the layout.
        if (mType == 0) {
            title.setText("设备权限使用说明");
            info.setText("用于设备识别，进行信息推送和安全保证");
        } else if (mType == 1) {
            title.setText("读写照片及文件权限说明");
            info.setText("用于缓存作品及发布动态时选取图片");
        } else if (mType == 2) {
            title.setText("访问麦克风权限说明");
            info.setText("用于发布语音动态时声音录制");
        } else if (mType == 3) {
            title.setText("读写照片及文件权限说明");
            info.setText("请求的储存访问权限将用于用户头像的上传及修改");
        }
    }

    @Override
    public void show() {
        super.show();
        CommonUtil.setBackgroundAlphaAnimation(mActivity, true);
    }

    @Override
    public void dismiss() {
        // super.dismiss runs first, so the dialog is gone before the backdrop fades back and, for
        // type 0, before the follow-up dialog (arguments null and 1) opens.
        super.dismiss();
        CommonUtil.setBackgroundAlphaAnimation(mActivity, false);
        if (mType == 0) {
            OpenDialogUtils.showDialog(mActivity, null,1);
        }
    }

}
