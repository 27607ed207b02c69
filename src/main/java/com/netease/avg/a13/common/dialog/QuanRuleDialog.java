/*
 * Shows the coupon rules held in the layout, in a transparent-backed window four fifths of the
 * screen wide. The context is kept only to read the screen width, and the ok button just closes
 * the dialog.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.netease.avg.a13.R;

/**
 * The rules of coupons ("券"), shown from the my-coupons page; the button closes it.
 */
public class QuanRuleDialog extends Dialog {
    private Context mContext;

    public QuanRuleDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.quan_rule_dialog_layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams p = getWindow().getAttributes();
            // E.g. a 720-pixel-wide screen gives 720 * 4 / 5 = 576 pixels; multiplying before
            // dividing avoids losing the fraction.
            p.width = mContext.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            getWindow().setAttributes(p);
        }
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
