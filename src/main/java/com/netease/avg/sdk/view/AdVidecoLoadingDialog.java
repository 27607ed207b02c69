/*
 * Shows a transparent, untitled loading dialog whose image spins while it is visible. Each call to
 * show loads a fresh rotation animation and starts it on the image. dismiss cancels that animation
 * and drops it, so each show and dismiss pair runs one animation.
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

public class AdVidecoLoadingDialog extends Dialog {
    public RotateAnimation gearAnim;
    private ImageView mLoading;

    public AdVidecoLoadingDialog(Context context) {
        super(context);
    }

    /**
     * 隐藏dialog
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (gearAnim != null) {
            gearAnim.cancel();
            gearAnim = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sdk_advideo_loading_dialog_layout);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        gearAnim = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.__picker_loading_bg);
        mLoading = (ImageView) findViewById(R.id.loading_image);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // FLAG_NOT_FOCUSABLE keeps the dialog window from taking input focus. show sets the flag
        // again after the window appears.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * 显示dialog
     */
    @Override
    public void show() {
        // super.show runs onCreate on the first call, so mLoading has been found before the
        // animation below starts on it.
        super.show();
        gearAnim = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.__picker_loading_bg);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        mLoading.startAnimation(gearAnim);
    }
}
