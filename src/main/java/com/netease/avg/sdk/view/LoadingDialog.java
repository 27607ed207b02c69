/*
 * Shows a spinner dialog that does not take key focus, with an image that rotates while the dialog
 * is visible. onCreate loads the rotation and binds the image. show restarts the rotation each
 * time and reloads it if an earlier dismiss dropped it, and dismiss cancels and drops it.
 */
package com.netease.avg.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.netease.avg.sdk.R;

/**
 * loading框
 */
public class LoadingDialog extends Dialog {

    private ImageView mLoading;

    public RotateAnimation gearAnim;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sdk_commom_loading_dialog_layout);
        gearAnim = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.__picker_loading_bg);
        mLoading = findViewById(R.id.loading_image);
        // The back key can close it, but touches outside it do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // Set here and again after each show, so the window does not take key input focus.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE , WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        if (gearAnim == null) {
            gearAnim = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.__picker_loading_bg);
        }
        // mLoading is bound in onCreate, which the first super.show triggers, so it is set by this
        // point.
        mLoading.startAnimation(gearAnim);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (gearAnim != null) {
            gearAnim.cancel();
        }
        gearAnim = null;
    }

}
