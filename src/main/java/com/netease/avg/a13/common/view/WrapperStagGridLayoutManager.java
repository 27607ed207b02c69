/*
 * Staggered grid layout manager that adds smooth scrolling to an adapter position, where the item
 * lands a given number of pixels away from the top, by running a WrapLinearSmoothScroller.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class WrapperStagGridLayoutManager extends StaggeredGridLayoutManager {

    public WrapperStagGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public WrapperStagGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    /**
     * offset goes unchanged to the scroller; the target position must be set before
     * startSmoothScroll because the scroller uses it to find the target view.
     */
    public void smoothScrollToPositionWithOffset(RecyclerView recyclerView, int position, final int offset) {
        WrapLinearSmoothScroller linearSmoothScroller = new WrapLinearSmoothScroller(recyclerView.getContext(), offset);
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
