/*
 * Extends the base recycler binding with the swipe refresh layout and the no-network view, both of
 * which must exist in the layout.
 */
package com.netease.avg.a13.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class ExcellentListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private ExcellentListFragment target;

  public ExcellentListFragment_ViewBinding(ExcellentListFragment target, View source) {
    // The base binding runs first and binds the inherited fields.
    super(target, source);
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", GaltaRioLayout.class);
    target.mNoNetLayout = Utils.findRequiredView(source, R.id.no_net_layout, "field 'mNoNetLayout'");
  }

  @Override
  public void unbind() {
    ExcellentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mNoNetLayout = null;

    // This class's own fields are cleared before the base binding clears its fields. A second
    // unbind throws here, before super is reached.
    super.unbind();
  }
}
