package com.netease.avg.a13.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Pull-to-refresh header showing a Lottie animation. The animation follows the pull: its progress
 * is the pull distance over the header height, scaled by the origin progress.
 */
public class LottieView extends FrameLayout {
    private View mView;
    private LottieAnimationView mAnimationView;
    private float mPullOriginProgress = 1f;

    /**
     * @param layoutId        the header layout
     * @param animationViewId the LottieAnimationView in it
     */
    public LottieView(Context context, int layoutId, int animationViewId) {
        super(context);
        mView = LayoutInflater.from(context).inflate(layoutId, this, false);
        addView(mView);
        View animationView = mView.findViewById(animationViewId);
        if (animationView instanceof LottieAnimationView) {
            mAnimationView = (LottieAnimationView) animationView;
        }
    }

    public View getView() {
        return mView;
    }

    public void setPullOriginProgress(float pullOriginProgress) {
        mPullOriginProgress = pullOriginProgress;
    }

    /**
     * Follows the pull, with fraction from 0 (not pulled) to 1 (pulled to the header height).
     */
    public void onPullingDown(float fraction) {
        if (mAnimationView != null && !mAnimationView.isAnimating()) {
            mAnimationView.setProgress(Math.max(0f, Math.min(1f, fraction * mPullOriginProgress)));
        }
    }

    public void startAnim() {
        if (mAnimationView != null) {
            mAnimationView.setRepeatCount(-1);
            mAnimationView.playAnimation();
        }
    }

    public void reset() {
        if (mAnimationView != null) {
            mAnimationView.cancelAnimation();
            mAnimationView.setProgress(0f);
        }
    }
}
