/*
 * Binds NovelSubRankListFragment's swipe refresh layout and two text views on top of the base
 * recycler-view binding, and clears them in unbind. The constructor calls the superclass first.
 * unbind nulls target, so a repeated call throws IllegalStateException, then clears the three
 * fields and calls super.unbind last. No click listeners are set here.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NovelSubRankListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private NovelSubRankListFragment target;

    @UiThread
    public NovelSubRankListFragment_ViewBinding(NovelSubRankListFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view is of
        // a different class.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", GaltaRioLayout.class);
        target.mJoinRule = Utils.findRequiredViewAsType(source, R.id.join_rule, "field 'mJoinRule'", TextView.class);
        target.mJoinPlay = Utils.findRequiredViewAsType(source, R.id.join_play, "field 'mJoinPlay'", TextView.class);
    }

    @Override
    public void unbind() {
        NovelSubRankListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mJoinRule = null;
        target.mJoinPlay = null;

        super.unbind();
    }
}
