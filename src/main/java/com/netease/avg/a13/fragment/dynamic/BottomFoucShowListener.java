/*
 * Makes the fragment's bottom follow button (mBottomFoucs) visible as soon as an animation starts,
 * so the button is on screen for the whole animation. It changes nothing unless the fragment is
 * added and the button is bound.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.view.View;
import android.view.animation.Animation;

class BottomFoucShowListener implements Animation.AnimationListener{

    public final TopicDetailFragment fragment;
    public BottomFoucShowListener(TopicDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (fragment.isAdded() && fragment.mBottomFoucs != null) {
            fragment.mBottomFoucs.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
