/*
 * Binds the fragment's annotated view fields: the constructor looks each id up in the source view
 * and assigns it to the target, and unbind clears the same five fields. The required-view lookups
 * fail when an id is missing or has the wrong type, naming the field in the message.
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

public class GameDecorateSplashFragment_ViewBinding implements Unbinder {
    private GameDecorateSplashFragment target;

    @UiThread
    public GameDecorateSplashFragment_ViewBinding(GameDecorateSplashFragment target, View source) {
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
        GameDecorateSplashFragment target = this.target;
        // A second unbind throws, because the first call nulled target; clearing it also drops
        // this binding's reference to the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mTopMore = null;
        target.mRecyclerView = null;
        target.mEmptyLayout = null;
        target.mEmptyBtn = null;
    }
}
