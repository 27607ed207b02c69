/*
 * The constructor keeps the activity, type, tip and listener; onCreate sizes the window, shows the
 * tip and wires three buttons. Ok and close both dismiss and report through result, while find
 * password only calls findPassword and leaves the dialog open. The show and dismiss overrides keep
 * the static flag in step, so every path that closes the dialog through dismiss clears it.
 */
package com.netease.avg.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.avg.sdk.R;

/**
 * The youth-mode check: the guardian enters the youth-mode password to go on. result(1) reports
 * a password entered, result(0) a close; "forgot password" goes to the app's page for it. Type -1
 * is the check asked for by the settings page.
 */
public class YouthAuthDialog extends Dialog {
    /**
     * 1 while a youth dialog is shown over an activity, reset when an activity is destroyed.
     */
    public static int sActivityDialogShowing = 0;

    public interface Listener {
        void findPassword();

        void result(int result);
    }

    private Activity mActivity;
    private int mType;
    private String mTip;
    private Listener mListener;

    public YouthAuthDialog(Activity activity, int type, String tip, Listener listener) {
        super(activity);
        mActivity = activity;
        mType = type;
        mTip = tip;
        mListener = listener;
        // Back presses and outside taps do nothing; only close or ok end it for the user.
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.youth_auth_dialog_layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Reads the activity's resources, so a null activity fails here; the width is four
            // fifths of the screen, e.g. 1080 px gives 864 px.
            lp.width = mActivity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            getWindow().setAttributes(lp);
        }
        TextView tip = findViewById(R.id.tip);
        final EditText password = findViewById(R.id.password);
        // A null or empty tip keeps the layout's own text.
        if (!TextUtils.isEmpty(mTip)) {
            tip.setText(mTip);
        }
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field ignores the click and leaves the dialog open.
                if (TextUtils.isEmpty(password.getText())) {
                    return;
                }
                dismiss();
                if (mListener != null) {
                    mListener.result(1);
                }
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mListener != null) {
                    mListener.result(0);
                }
            }
        });
        // Does not dismiss; the dialog stays shown.
        findViewById(R.id.find_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.findPassword();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show; the field is static, so one value is shared by all instances.
        sActivityDialogShowing = 1;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        sActivityDialogShowing = 0;
    }
}
