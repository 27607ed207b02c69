/*
 * Cycles through an adapter's items using two reused row views stacked in a FrameLayout.
 * onDataChanged rebuilds both views, shows item 0, and starts the timer when there are at least
 * two items. mAnimRunnable then calls performSwitch every 3.5 s, which fills the hidden view with
 * the next item and slides both views up together over 500 ms; afterwards the two views swap
 * roles. start and stop follow attach and detach, and stop also ends any running slide.
 */
package com.netease.avg.a13.common.verticalbanner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one item of its adapter at a time and scrolls to the next one upwards every few seconds,
 * going round the list.
 */
public class VerticalBannerView extends FrameLayout {
    private static final long GAP = 3000;
    private static final long ANIM_DURATION = 500;

    private BaseBannerAdapter mAdapter;
    private View mFirstView;
    private View mSecondView;
    private int mPosition;
    private boolean mIsStarted;
    private AnimatorSet mAnimatorSet;

    private final Runnable mAnimRunnable = new Runnable() {
        @Override
        public void run() {
            performSwitch();
            // The period includes the 500 ms slide, so each item rests for 3 s after it arrives.
            postDelayed(this, GAP + ANIM_DURATION);
        }
    };

    public VerticalBannerView(Context context) {
        super(context);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(BaseBannerAdapter adapter) {
        if (adapter == null) {
            return;
        }
        mAdapter = adapter;
        mAdapter.setBannerView(this);
        onDataChanged();
    }

    @SuppressWarnings("unchecked")
    void onDataChanged() {
        // The timer and any slide are stopped before the views are removed, so no pending switch
        // acts on views that are about to be dropped.
        stop();
        removeAllViews();
        mPosition = 0;
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        mFirstView = mAdapter.getView(this);
        mSecondView = mAdapter.getView(this);
        mAdapter.setItem(mFirstView, mAdapter.getItem(0));
        // mFirstView is added last, so it draws above the hidden second view.
        addView(mSecondView);
        addView(mFirstView);
        mSecondView.setVisibility(INVISIBLE);
        if (mAdapter.getCount() > 1) {
            start();
        }
    }

    public void start() {
        // mIsStarted stops repeated start calls from posting the runnable twice. A single item
        // never scrolls.
        if (!mIsStarted && mAdapter != null && mAdapter.getCount() > 1) {
            mIsStarted = true;
            postDelayed(mAnimRunnable, GAP);
        }
    }

    public void stop() {
        removeCallbacks(mAnimRunnable);
        if (mAnimatorSet != null) {
            // end() jumps the slide to its final state and runs onAnimationEnd, so the views are
            // swapped and reset instead of being left mid-slide.
            AnimatorSet running = mAnimatorSet;
            mAnimatorSet = null;
            running.end();
        }
        mIsStarted = false;
    }

    @SuppressWarnings("unchecked")
    private void performSwitch() {
        if (mAdapter == null || mAdapter.getCount() == 0 || mFirstView == null) {
            return;
        }
        // Wraps around the list: with 3 items, position 2 moves to 0.
        mPosition = (mPosition + 1) % mAdapter.getCount();
        mAdapter.setItem(mSecondView, mAdapter.getItem(mPosition));
        mSecondView.setVisibility(VISIBLE);
        // Before layout the height is 0, and the slide then covers no distance.
        float height = getHeight();
        ObjectAnimator outAnim = ObjectAnimator.ofFloat(mFirstView, "translationY", 0, -height);
        ObjectAnimator inAnim = ObjectAnimator.ofFloat(mSecondView, "translationY", height, 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(outAnim, inAnim);
        set.setDuration(ANIM_DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The outgoing view is reset and hidden, and the roles swap so that mFirstView
                // always names the visible view. bringToFront keeps that view above the hidden
                // one.
                mFirstView.setTranslationY(0);
                mFirstView.setVisibility(INVISIBLE);
                View temp = mFirstView;
                mFirstView = mSecondView;
                mSecondView = temp;
                mFirstView.bringToFront();
            }
        });
        mAnimatorSet = set;
        set.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
