/*
 * Binds the fragment's refresh layout and its two extra-button text views by resource id, after
 * the base class has bound its own views. Each view is required and must have the expected type.
 * unbind clears these fields before the base unbind, and a second call throws
 * IllegalStateException.
 */
package com.netease.avg.a13.fragment.rank;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class FansRankListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private FansRankListFragment target;

  @UiThread
  public FansRankListFragment_ViewBinding(FansRankListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", GaltaRioLayout.class);
    target.mJoinRule = Utils.findRequiredViewAsType(source, R.id.join_rule, "field 'mJoinRule'", TextView.class);
    target.mJoinPlay = Utils.findRequiredViewAsType(source, R.id.join_play, "field 'mJoinPlay'", TextView.class);
  }

  @Override
  public void unbind() {
    FansRankListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mJoinRule = null;
    target.mJoinPlay = null;

    super.unbind();
  }
}
