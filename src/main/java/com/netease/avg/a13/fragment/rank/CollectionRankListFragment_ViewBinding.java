/*
 * Binds the fragment's swipe refresh layout on top of the base recycler-fragment bindings, and
 * clears that field again on unbind.
 */
package com.netease.avg.a13.fragment.rank;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class CollectionRankListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private CollectionRankListFragment target;

  @UiThread
  public CollectionRankListFragment_ViewBinding(CollectionRankListFragment target, View source) {
    super(target, source);
    this.target = target;

    // Throws if the inflated layout has no view with this id.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", GaltaRioLayout.class);
  }

  @Override
  public void unbind() {
    CollectionRankListFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
