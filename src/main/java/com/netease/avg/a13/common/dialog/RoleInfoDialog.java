/*
 * Shows a plain dialog with one text and an OK button that dismisses it, sized to four fifths of
 * the screen width. The context given to the constructor must be an `Activity`, because `onCreate`
 * casts it to read the display size.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;

public class RoleInfoDialog extends Dialog {

    private Context mContext;
    private TextView mOk;
    private TextView mInfoView;
    private String mInfo;

    public RoleInfoDialog(Context context, String info) {
        super(context);
        mContext = context;
        mInfo = info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.role_info_dialog_layoug);
        // This cast throws a `ClassCastException` if the dialog was built with a non-activity
        // context.
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Integer arithmetic truncates. A 1080 px screen gives 1080 × 4 / 5 = 864 px, and a 1079
        // px screen gives 863.
        p.width = d.getWidth() * 4 / 5; // 宽度设置
        getWindow().setAttributes(p);

        mOk = (TextView) findViewById(R.id.ok);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mInfoView = (TextView) findViewById(R.id.info);
        mInfoView.setText(mInfo);
    }


    @Override
    public void show() {
        super.show();
    }
}
