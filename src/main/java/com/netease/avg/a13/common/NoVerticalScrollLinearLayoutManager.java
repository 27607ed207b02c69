package com.netease.avg.a13.common;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose vertical scrolling can be turned off (setCanScrollVertically(false)) for
 * a list placed inside another scrolling parent, so the parent takes every vertical drag.
 */
public class NoVerticalScrollLinearLayoutManager extends LinearLayoutManager {
    private boolean mCanScrollVertically = true;

    public NoVerticalScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public NoVerticalScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setCanScrollVertically(boolean canScrollVertically) {
        mCanScrollVertically = canScrollVertically;
    }

    @Override
    public boolean canScrollVertically() {
        return mCanScrollVertically && super.canScrollVertically();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
        }
    }
}
