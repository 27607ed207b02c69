/*
 * Builds a dialog from the activity, price and two names given to the constructor. In onCreate it
 * inflates its layout, sizes the window and fills in the text, and the OK button only dismisses
 * it.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;

/**
 * Tells the user a role's voice was bought: which voice of which role, and its price.
 */
public class GetRoleVoiceDialog extends Dialog {
    private Activity mActivity;
    private int mPrice;
    private String mRoleName;
    private String mVoiceName;

    public GetRoleVoiceDialog(Activity activity, int price, String roleName, String voiceName) {
        super(activity, R.style.dialog);
        mActivity = activity;
        mPrice = price;
        mRoleName = roleName;
        mVoiceName = voiceName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android throws if a feature is requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.get_role_voice_dialog_layout);
        if (getWindow() != null) {
            // With a transparent window background, the layout's own background sets the dialog's
            // visible shape.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams p = getWindow().getAttributes();
            // Integer arithmetic multiplies first: a screen 1080 pixels wide gives 1080 * 4 / 5 =
            // 864.
            p.width = mActivity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            getWindow().setAttributes(p);
        }
        TextView content = findViewById(R.id.content);
        // String concatenation turns a null name into the text null.
        content.setText("已获得" + mRoleName + "的语音「" + mVoiceName + "」，花费" + mPrice + "糖果");
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
