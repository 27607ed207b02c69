/*
 * A loading spinner dialog with two layouts chosen by type: type 1 uses the new layout on a
 * transparent window background, and any other value uses the common layout. Apart from that it
 * behaves as a spinner that does not take key focus, restarts its rotation on each show and
 * cancels it on dismiss. The three-argument constructor also applies a theme.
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
public class NewLoadingDialog extends Dialog {

    private ImageView mLoading;

    private RotateAnimation gearAnim;

    /**
     * Read only in onCreate, so it has to be fixed by the constructor before the first show.
     */
    private int mType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (mType == 1) {
            setContentView(R.layout.new_sdk_commom_loading_dialog_layout);
            if (getWindow() != null) {
                getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        } else {
            setContentView(R.layout.sdk_commom_loading_dialog_layout);
        }
        gearAnim = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.__picker_loading_bg);
        mLoading = findViewById(R.id.loading_image);
        // The back key can close it, but touches outside it do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE , WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public NewLoadingDialog(Context context, int type) {
        super(context);
        mType = type;
    }

    public NewLoadingDialog(Context context, int type, int themeResId) {
        super(context, themeResId);
        mType = type;
    }

    @Override
    public void show() {
        super.show();
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // The first super.show runs onCreate, so mLoading exists at this point; gearAnim is reloaded after a dismiss.
        if (gearAnim == null) {
            gearAnim = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.__picker_loading_bg);
        }
        mLoading.startAnimation(gearAnim);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (gearAnim != null) {
            gearAnim.cancel();
        }
        // Dropping the animation makes the next show load a fresh one.
        gearAnim = null;
    }

}
