/*
 * Supplies the horizontal RecyclerView that PullToRefreshBase moves aside, and tells the base
 * class when a leftward pull may begin: only when an adapter is set and the list cannot scroll any
 * further to the right. setAdapter and getLayoutManager pass straight through to that inner list.
 */
package com.netease.avg.a13.common.pull;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal RecyclerView that can be pulled past its last item (see PullToRefreshBase).
 */
public class PullRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // With the edge glow off, the only feedback at the end of the list is the translation that
        // PullToRefreshBase applies.
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPull() {
        RecyclerView recyclerView = getRefreshableView();
        // canScrollHorizontally(1) turns false once the last item is fully shown. With no adapter
        // the list is never ready, so no pull can start.
        return recyclerView.getAdapter() != null && !recyclerView.canScrollHorizontally(1);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return getRefreshableView().getLayoutManager();
    }
}
