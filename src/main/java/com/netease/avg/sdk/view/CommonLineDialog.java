/*
 * Shows a two-button confirmation dialog and reports the choice through ClickListener. onCreate
 * sizes the window to four fifths of the screen width, fills the message and wires both buttons,
 * each of which dismisses first and then calls the listener. With no custom message it builds a
 * default prompt asking whether to move local save data to the current account, followed by the
 * login state. Otherwise the caller's message and button labels replace the layout's text.
 */
package com.netease.avg.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.sdk.R;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.util.TextInfoUtil;

public class CommonLineDialog extends Dialog {

    private TextView mCancel;
    private TextView mOk;
    private TextView mInfo;
    private Context mContext;
    private ClickListener mClickListener;
    private String mInfoText;
    private String mOkText;
    private String mCancelText;

    /**
     * Leaves the custom texts null, so onCreate uses the default prompt and keeps the layout's
     * button labels.
     */
    public CommonLineDialog(Context context, ClickListener listener) {
        super(context);
        mContext = context;
        mClickListener = listener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.common_line_dialog_layout);
        // The context must be an Activity, or this cast throws.
        Activity activity = (Activity) mContext;
        Display d = activity.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Integer arithmetic: a display 1080 px wide gives 1080 * 4 / 5 = 864 px.
        p.width = (int) (d.getWidth() * 4 / 5); // 宽度设置为屏幕的4/5
        getWindow().setAttributes(p);

        mCancel = (TextView) findViewById(R.id.cancel);
        mOk = (TextView) findViewById(R.id.ok);
        mInfo = (TextView) findViewById(R.id.info);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mClickListener != null) {
                    mClickListener.cancel();
                }
            }
        });

        if (TextUtils.isEmpty(mInfoText)) {
            StringBuilder sb = new StringBuilder();
            sb.append("本次更新涉及存档优化，\n是否将您的本地存档迁移至当前账号");
            // Logged out adds a not-logged-in note. Logged in with a non-empty user name adds that
            // name. Logged in with an empty name adds no state at all.
            if (!UserInfo.isIsLogin()) {
                sb.append("（当前状态：未登录）");
            } else if (UserInfo.isIsLogin() && !TextUtils.isEmpty(TextInfoUtil.getAppUserName())) {
                sb.append("（当前状态：").append(TextInfoUtil.getAppUserName()).append("）");
            }
            sb.append("下？");
            mInfo.setText(sb);
        } else {
            // Button labels are replaced only on this branch, so the ok and cancel texts from the
            // constructor take effect only together with a non-empty message.
            mInfo.setText(mInfoText);
            mOk.setText(mOkText);
            mCancel.setText(mCancelText);
        }

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mClickListener != null) {
                    mClickListener.ok();
                }
            }
        });
    }


    public CommonLineDialog(Context context, ClickListener listener, String infoText, String okText, String cancelText) {
        super(context);
        mContext = context;
        mClickListener = listener;
        mInfoText = infoText;
        mOkText = okText;
        mCancelText = cancelText;
    }

    public interface ClickListener {
        public void ok();

        public void cancel();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }
}
