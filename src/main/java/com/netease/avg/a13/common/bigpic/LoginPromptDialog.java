/*
 * The constructor only stores the context, text, listener and land flag; onCreate later builds the
 * dialog from login_tips_dialog_layout. It sets a fixed title, the caller's info text and the
 * right button's label, then wires both buttons. Each button calls its listener method, if a
 * listener is set, and then dismisses. The dialog has no setters, so its text and listener cannot
 * change after construction.
 */
package com.netease.avg.a13.common.bigpic;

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

/**
 * Login prompt with an info text and two buttons, on the same layout as LoginTipsDialog. Both
 * buttons close it: cancel reports onCancel, the right button onConfirm.
 */
public class LoginPromptDialog extends Dialog {

    private Context mContext;
    private LoginPromptListener mListener;
    private String mInfo;
    /**
     * The constructor always overwrites this starting value with its rightText argument.
     */
    private String mRightText = "登录";
    private boolean mLand = false;

    public LoginPromptDialog(Context context, String info, LoginPromptListener listener, String rightText, boolean land) {
        super(context);
        mContext = context;
        mInfo = info;
        mListener = listener;
        mRightText = rightText;
        mLand = land;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.login_tips_dialog_layout);
        // Width is 2/5 of the display in land mode, else 4/5, as in LoginTipsDialog.
        if (mContext instanceof Activity) {
            // Runs only for an Activity context; for any other context the window keeps the
            // layout's default width.
            Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // For example, with a 1080 px display the width is 432 in land mode and 864 otherwise.
            params.width = mLand ? display.getWidth() * 2 / 5 : display.getWidth() * 4 / 5;
            getWindow().setAttributes(params);
        }
        TextView title = findViewById(R.id.title);
        TextView info = findViewById(R.id.info);
        TextView cancel = findViewById(R.id.cancel);
        TextView ok = findViewById(R.id.ok);
        // The title is the same fixed text whatever the caller passes.
        title.setText("提示");
        info.setText(mInfo);
        ok.setText(mRightText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, either button only dismisses the dialog.
                if (mListener != null) {
                    // The callback runs before dismiss(), so the dialog is still showing while
                    // onCancel or onConfirm runs.
                    mListener.onCancel();
                }
                LoginPromptDialog.this.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onConfirm();
                }
                LoginPromptDialog.this.dismiss();
            }
        });
    }

    public interface LoginPromptListener {

        void onCancel();

        void onConfirm();
    }
}
