/*
 * Looks up the refresh layout and the no-network view by id for the fragment, after the base class
 * has done its own bindings, and clears both fields on unbind.
 */
package com.netease.avg.a13.fragment.community;

import android.view.View;

import butterknife.internal.Utils;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NewTopicsFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private NewTopicsFragment target;

  public NewTopicsFragment_ViewBinding(NewTopicsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails when the id is absent or the view is not a GaltaRioLayout.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", GaltaRioLayout.class);
    target.mNoNetLayout = Utils.findRequiredView(source, R.id.no_net_layout, "field 'mNoNetLayout'");
  }

  @Override
  public void unbind() {
    NewTopicsFragment target = this.target;
    // A second unbind throws. The fields are cleared before super.unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mNoNetLayout = null;

    super.unbind();
  }
}
