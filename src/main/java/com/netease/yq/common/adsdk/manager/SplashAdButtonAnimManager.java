/*
 * One Lottie view is fixed at construction; playAnim shows the view and loops its animation until
 * cancelAnim stops it. A manager made with the no-argument constructor has a null view, so all of
 * its calls do nothing.
 */
package com.netease.yq.common.adsdk.manager;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

/**
 * 开屏广告按钮背景的 Lottie 动画：显示动画视图并循环播放；视图为空或动画出错时什么也不做。
 */
public class SplashAdButtonAnimManager {
    private final LottieAnimationView animationView;

    public SplashAdButtonAnimManager() {
        this(null);
    }

    public SplashAdButtonAnimManager(LottieAnimationView animationView) {
        this.animationView = animationView;
    }

    public void playAnim() {
        if (animationView == null) {
            return;
        }
        // An exception from the view calls is caught and logged as a warning under the tag
        // SplashAdButtonAnim, so it never reaches the caller.
        try {
            animationView.setVisibility(View.VISIBLE);
            animationView.setRepeatCount(LottieDrawable.INFINITE);
            animationView.playAnimation();
        } catch (Exception e) {
            AdLogHolder.log("playAnim error: " + e);
        }
    }

    /**
     * Only the animation stops; the view keeps the visibility playAnim gave it.
     */
    public void cancelAnim() {
        if (animationView != null) {
            animationView.cancelAnimation();
        }
    }

    private static final class AdLogHolder {
        static void log(String msg) {
            android.util.Log.w("SplashAdButtonAnim", msg);
        }
    }
}
