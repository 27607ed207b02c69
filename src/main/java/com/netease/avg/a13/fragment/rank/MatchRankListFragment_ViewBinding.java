/*
 * Binds the match rank list's refresh layout and two text views onto the fragment, on top of the
 * views that the shared recycler-view base binding sets up.
 */
package com.netease.avg.a13.fragment.rank;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MatchRankListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private MatchRankListFragment target;

  @UiThread
  public MatchRankListFragment_ViewBinding(MatchRankListFragment target, View source) {
    // The base constructor binds the inherited fields first, so both layers read the same source
    // view.
    super(target, source);
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", GaltaRioLayout.class);
    target.mJoinRule = Utils.findRequiredViewAsType(source, R.id.join_rule, "field 'mJoinRule'", TextView.class);
    target.mJoinPlay = Utils.findRequiredViewAsType(source, R.id.join_play, "field 'mJoinPlay'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchRankListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mJoinRule = null;
    target.mJoinPlay = null;

    // This class clears its own fields before the base releases its fields, which undoes
    // construction in reverse order.
    super.unbind();
  }
}
