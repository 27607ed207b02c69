/*
 * Binds HotTopicsFragment's refresh layout and no-network view after the base recycler binding has
 * bound its own views, and in unbind clears them before the base clears its own. No listeners are
 * attached here, so only fields need clearing. A second unbind throws because target is already
 * null.
 */
package com.netease.avg.a13.fragment.community;

import android.view.View;

import butterknife.internal.Utils;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class HotTopicsFragment_ViewBinding
  extends BaseRecyclerViewFragment_ViewBinding
{
  private HotTopicsFragment target;
  
  public HotTopicsFragment_ViewBinding(HotTopicsFragment paramHotTopicsFragment, View paramView)
  {
    super(paramHotTopicsFragment, paramView);
    this.target = paramHotTopicsFragment;
    // The fragment's setSwipeRefreshLayout passes this field to the base class, so it must be
    // bound before that method runs.
    paramHotTopicsFragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(paramView, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", GaltaRioLayout.class);
    paramHotTopicsFragment.mNoNetLayout = Utils.findRequiredView(paramView, R.id.no_net_layout, "field 'mNoNetLayout'");
  }
  
  @Override
  public void unbind()
  {
    HotTopicsFragment localHotTopicsFragment = this.target;
    if (localHotTopicsFragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    localHotTopicsFragment.mSwipeRefreshLayout = null;
    localHotTopicsFragment.mNoNetLayout = null;
    super.unbind();
  }
}
