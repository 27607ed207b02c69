/*
 * Binds RoleRankListFragment's swipe-refresh layout on top of the base recycler binding. The
 * constructor lets super bind the base fields first. unbind clears its own field before handing
 * off to super.unbind.
 */
package com.netease.avg.a13.fragment.rank;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class RoleRankListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private RoleRankListFragment target;

    @UiThread
    public RoleRankListFragment_ViewBinding(RoleRankListFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", GaltaRioLayout.class);
    }

    @Override
    public void unbind() {
        RoleRankListFragment target = this.target;
        // A repeat unbind fails here before it reaches super.unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;

        super.unbind();
    }
}
