/*
 * Keeps the activity it is built on so that its one button can close both the dialog and that
 * activity; onCreate drops the title and the default frame before inflating the layout, then wires
 * the button.
 */
package com.netease.avg.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.netease.avg.sdk.R;

/**
 * Tells the player the game engine failed to start; the button closes the game page.
 */
public class EngineFailDialog extends Dialog {
    private Activity mActivity;

    public EngineFailDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        // Back presses and outside taps do nothing, so the button is the only way out for the
        // user.
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, which otherwise throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.engine_fail_dialog_layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mActivity != null) {
                    mActivity.finish();
                }
            }
        });
    }
}
