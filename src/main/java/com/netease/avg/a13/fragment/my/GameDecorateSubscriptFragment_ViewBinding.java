/*
 * Links the fragment's annotated view fields to the views in its inflated layout and clears them
 * on unbind. Each lookup is required, so a layout missing one of these ids fails when binding.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class GameDecorateSubscriptFragment_ViewBinding implements Unbinder {
    private GameDecorateSubscriptFragment target;

    @UiThread
    public GameDecorateSubscriptFragment_ViewBinding(GameDecorateSubscriptFragment target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mTopMore = Utils.findRequiredView(source, R.id.top_more, "field 'mTopMore'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_container_layout, "field 'mEmptyLayout'", RelativeLayout.class);
        target.mEmptyBtn = Utils.findRequiredView(source, R.id.empty_btn, "field 'mEmptyBtn'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GameDecorateSubscriptFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from keeping references to views that belong to
        // the destroyed layout.
        target.mSwipeRefreshLayout = null;
        target.mTopMore = null;
        target.mRecyclerView = null;
        target.mEmptyLayout = null;
        target.mEmptyBtn = null;
    }
}
