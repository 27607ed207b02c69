/*
 * Fills RankListFragment's swipe refresh layout and no-network view from the inflated source after
 * the base binding; findRequiredView fails if either id is missing from the layout. unbind nulls
 * both fields and then runs the base unbind. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.netease.avg.a13.fragment.rank;

import android.view.View;

import butterknife.internal.Utils;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class RankListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private RankListFragment target;

  public RankListFragment_ViewBinding(RankListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", GaltaRioLayout.class);
    target.mNoNetLayout = Utils.findRequiredView(source, R.id.no_net_layout, "field 'mNoNetLayout'");
  }

  @Override
  public void unbind() {
    RankListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mNoNetLayout = null;

    super.unbind();
  }
}
