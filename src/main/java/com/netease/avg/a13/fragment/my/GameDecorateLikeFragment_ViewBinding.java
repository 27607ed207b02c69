/*
 * Binds the fragment's five annotated view fields. The constructor looks each id up in the source
 * view and assigns it to the target, and unbind nulls the same fields and drops the target. A
 * second unbind throws IllegalStateException, because the target is already cleared.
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

public class GameDecorateLikeFragment_ViewBinding implements Unbinder {
    private GameDecorateLikeFragment target;

    @UiThread
    public GameDecorateLikeFragment_ViewBinding(GameDecorateLikeFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the source, with a message naming
        // the field; mTopMore and mEmptyBtn are bound as plain View without a cast.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mTopMore = Utils.findRequiredView(source, R.id.top_more, "field 'mTopMore'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_container_layout, "field 'mEmptyLayout'", RelativeLayout.class);
        target.mEmptyBtn = Utils.findRequiredView(source, R.id.empty_btn, "field 'mEmptyBtn'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GameDecorateLikeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeat call fails at the check above
        // instead of running again.
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mTopMore = null;
        target.mRecyclerView = null;
        target.mEmptyLayout = null;
        target.mEmptyBtn = null;
    }
}
