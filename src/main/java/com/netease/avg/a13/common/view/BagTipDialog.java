/*
 * Builds a titleless dialog in the R.style.dialog theme from bag_tip_dialog_layout, puts it over a
 * transparent window background, sizes it to four fifths of the screen width, and dismisses it
 * when R.id.ok is tapped.
 */
package com.netease.avg.a13.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.netease.avg.a13.R;

/**
 * Explains the welfare bag (where rewards are kept); the button closes it.
 */
public class BagTipDialog extends Dialog {
    private Context mContext;

    public BagTipDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since the framework rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bag_tip_dialog_layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams p = getWindow().getAttributes();
            // Integer math truncates: a 1080 px wide screen gives 1080 * 4 / 5 = 864 px.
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
