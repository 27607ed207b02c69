package com.netease.avg.a13.fragment.home.role;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the role cards out in one horizontal row, each card overlapping the previous one by the
 * given amount, later cards on top. The row scrolls horizontally; horizontalScrollOffset is the
 * scrolled distance, set to 0 to go back to the start.
 */
public class OverFlyingLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Scrolled distance in pixels from the start of the row.
     */
    public int horizontalScrollOffset = 0;
    private int mOrientation;
    private boolean mReverseLayout;
    private int mOverlap;
    private int mTotalWidth;

    /**
     * @param overlap how far each card covers the one before, in pixels
     */
    public OverFlyingLayoutManager(int orientation, boolean reverseLayout, int overlap) {
        mOrientation = orientation;
        mReverseLayout = reverseLayout;
        mOverlap = overlap;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            horizontalScrollOffset = 0;
            return;
        }
        layoutItems(recycler);
    }

    private void layoutItems(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int x = left - horizontalScrollOffset;
            layoutDecorated(view, x, top, x + width, top + height);
            left += width - mOverlap;
            if (i == getItemCount() - 1) {
                left += mOverlap;
            }
        }
        mTotalWidth = left + getPaddingRight();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, mTotalWidth - getWidth());
        int target = Math.max(0, Math.min(maxOffset, horizontalScrollOffset + dx));
        int consumed = target - horizontalScrollOffset;
        if (consumed != 0) {
            horizontalScrollOffset = target;
            offsetChildrenHorizontal(-consumed);
        }
        return consumed;
    }
}
