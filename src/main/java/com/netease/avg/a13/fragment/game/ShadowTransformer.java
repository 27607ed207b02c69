/*
 * Scales cards in a ViewPager and sets their alpha. As a page-change listener, registered by both
 * constructors, it reads each scroll offset, works out the card being left and the card coming in,
 * and scales both between 0.8 and 1 when scaling is enabled. It remembers the previous offset to
 * tell which way the user is swiping. As a page transformer, it changes a page's alpha and
 * elevation by its position, but only in card-pool mode and only if the caller also sets it as the
 * pager's transformer.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private ViewPager mViewPager;
    private CardAdapter mAdapter;

    /**
     * The previous positionOffset; it starts at 0 and is compared with the next offset to find the
     * swipe direction.
     */
    private float mLastOffset;
    /**
     * False by default, so no card is scaled until enableScaling(true) is called.
     */
    private boolean mScalingEnabled;
    /**
     * Stays false with the two-argument constructor, which turns transformPage into a no-op.
     */
    private boolean mCardPool = false;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        mAdapter = adapter;
    }

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter, boolean cardPool) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        mAdapter = adapter;
        mCardPool = cardPool;
    }

    public void enableScaling(boolean enable) {
        mScalingEnabled = enable;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float realCurrentPositionOffset;
        int realCurrentPosition;
        int nextPosition;
        mAdapter.getBaseElevation();
        boolean goingLeft = mLastOffset > positionOffset;

        // If we're going backwards, onPageScrolled receives the last position
        // instead of the current one
        if (goingLeft) {
            // Example: swiping left at position 2 with offset 0.7 gives card 3 as the current card
            // with offset 0.3, and card 2 as the next card.
            realCurrentPositionOffset = 1 - positionOffset;
            realCurrentPosition = position + 1;
            nextPosition = position;
        } else {
            nextPosition = position + 1;
            realCurrentPosition = position;
            realCurrentPositionOffset = positionOffset;
        }

        // Avoid crash on overscroll
        if (nextPosition > mAdapter.getCount() - 1
                || realCurrentPosition > mAdapter.getCount() - 1) {
            return;
        }

        FrameLayout currentCard = mAdapter.getCardViewAt(realCurrentPosition);

        // Offset 0 gives 1.3 × 0.8 = 1.04, clamped to 1. Offset 0.5 gives 0.92, and offset 1 gives
        // 0.8. So the current card shrinks from full size to 0.8 as it leaves.
        float scale = (float) ((1.0 + 0.3 *  (1 -realCurrentPositionOffset)) * 0.8);
        if (scale > 1) {
            scale = 1;
        }
        if (scale < 0.8f) {
            scale = 0.8f;
        }
        // This might be null if a fragment is being used
        // and the views weren't created yet
        if (currentCard != null && mScalingEnabled) {
            currentCard.setScaleX(scale);
            currentCard.setScaleY(scale);
        }

        FrameLayout nextCard = mAdapter.getCardViewAt(nextPosition);
        // The mirror of the current card's scale: the incoming card grows from 0.8 at offset 0 to
        // 1 (1.04, clamped) at offset 1.
        float nextScale = (float) ((1.0 + 0.3 *  realCurrentPositionOffset) * 0.8);
        if (nextScale > 1) {
            nextScale = 1;
        }
        if (nextScale < 0.8f) {
            nextScale = 0.8f;
        }


        // We might be scrolling fast enough so that the next (or previous) card
        // was already destroyed or a fragment might not have been created yet
        if (nextCard != null) {
            if (mScalingEnabled) {
                nextCard.setScaleX(nextScale);
                nextCard.setScaleY(nextScale);
            }
        }

        // Recorded only after both cards are handled; an early return for overscroll leaves the
        // old value in place.
        mLastOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {

    }


    @Override
    public void transformPage(@NonNull View page, float position) {
        if (!mCardPool) {
            return;
        }
        // Pages more than one page width from centre fade to 0.3. Pages within 0.4 of centre are
        // raised with translationZ 10 at full alpha. The rest, for example position 0.5, sit at Z
        // 0 with alpha 0.6.
        if (position < -1 || position > 1) {
            page.setAlpha(0.3f);
        } else {
            if (Math.abs(position) < 0.4f) {
                page.setTranslationZ(10);
                page.setAlpha(1.0f);

            } else {
                page.setTranslationZ(0);
                page.setAlpha(0.6f);
            }
        }

    }
}
