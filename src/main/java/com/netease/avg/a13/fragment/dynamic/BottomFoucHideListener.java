/*
 * Hides the fragment's bottom follow button (mBottomFoucs) once an animation ends. It changes the
 * button only while the fragment is added and the button is bound, because the callback can fire
 * after the fragment is removed.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.view.View;
import android.view.animation.Animation;

class BottomFoucHideListener implements Animation.AnimationListener {

    public final TopicDetailFragment fragment;
    public BottomFoucHideListener(TopicDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (fragment.isAdded() && fragment.mBottomFoucs != null) {
            fragment.mBottomFoucs.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
