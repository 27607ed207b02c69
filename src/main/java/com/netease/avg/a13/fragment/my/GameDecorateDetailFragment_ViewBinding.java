/*
 * Connects the fragment's five @BindView fields to views in an inflated layout and clears them
 * again. The constructor looks up each id in source and assigns it to target, and unbind nulls the
 * same fields. unbind must run only once, since a second call finds target already cleared and
 * throws.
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

public class GameDecorateDetailFragment_ViewBinding implements Unbinder {
    private GameDecorateDetailFragment target;

    @UiThread
    public GameDecorateDetailFragment_ViewBinding(GameDecorateDetailFragment target, View source) {
        this.target = target;
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mTopMore = Utils.findRequiredView(source, R.id.top_more, "field 'mTopMore'");
        target.mRecyclerView = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyLayout = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.empty_container_layout, "field 'mEmptyLayout'", RelativeLayout.class);
        target.mEmptyBtn = Utils.findRequiredView(source, R.id.empty_btn, "field 'mEmptyBtn'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GameDecorateDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling this.target before the fields is what makes a repeated unbind throw instead of
        // clearing twice.
        this.target = null;
        target.mSwipeRefreshLayout = null;
        target.mTopMore = null;
        target.mRecyclerView = null;
        target.mEmptyLayout = null;
        target.mEmptyBtn = null;
    }
}
