/*
 * Lottie animation view that uses software rendering below Android M. It also makes playAnimation
 * drop any exception from the base implementation, so a failed start leaves the view unanimated
 * instead of passing the error to the caller.
 */
package com.netease.yq.common.adsdk.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;

public class SkinLottieAnimationView extends LottieAnimationView {
    private static final String TAG = "SkinLottieAnimationView";

    public SkinLottieAnimationView(Context context) {
        super(context);
        init();
    }

    public SkinLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SkinLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setRenderMode(RenderMode.SOFTWARE);
        }
    }

    @Override
    public void playAnimation() {
        try {
            super.playAnimation();
        } catch (Exception e) {

        }
    }
}
