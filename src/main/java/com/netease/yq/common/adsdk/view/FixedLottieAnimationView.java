/*
 * Lottie animation view that switches to software rendering on devices below Android M and stops
 * any exception thrown by the base visibility handling from leaving onVisibilityChanged.
 */
package com.netease.yq.common.adsdk.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;

public class FixedLottieAnimationView extends LottieAnimationView {

    public FixedLottieAnimationView(Context context) {
        super(context);
        init();
    }

    public FixedLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FixedLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setRenderMode(RenderMode.SOFTWARE);
        }

    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        try {
            // Exceptions are dropped without logging, so the caller's visibility change continues
            // even if the base class fails partway through.
            super.onVisibilityChanged(changedView, visibility);
        } catch (Exception e) {

        }
    }
}
