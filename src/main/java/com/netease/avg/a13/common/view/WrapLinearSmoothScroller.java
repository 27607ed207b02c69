/*
 * Smooth scroller that brings a target item to the top of the list and then shifts it by a fixed
 * pixel offset, taking 200 ms longer than the base deceleration time.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class WrapLinearSmoothScroller extends LinearSmoothScroller {
    private int mOffset;

    public WrapLinearSmoothScroller(Context context, int offset) {
        super(context);
        mOffset = offset;
    }

    @Override
    public void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        super.onTargetFound(targetView, state, action);
        int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
        // The vertical snap is always SNAP_TO_START, so mOffset is measured from the item's top
        // aligned with the list's top, whatever vertical preference is set.
        int dy = calculateDyToMakeVisible(targetView, SNAP_TO_START);
        // Straight-line length of the move, e.g. dx 0 and dy -300 give 300.
        final int distance = (int) Math.sqrt((double) dx * dx + dy * dy);
        final int time = calculateTimeForDeceleration(distance) + 200;
        if (time > 0) {
            // the extra offset shifts the final position vertically
            action.update(-dx, -dy - mOffset, time, mDecelerateInterpolator);
        }
    }
}
