/*
 * Sets the new match rank list's refresh layout and join text views on the fragment after the
 * recycler-view base binding has bound its shared views, and clears them again on unbind.
 */
package com.netease.avg.a13.fragment.rank;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NewMatchRankListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private NewMatchRankListFragment target;

  @UiThread
  public NewMatchRankListFragment_ViewBinding(NewMatchRankListFragment target, View source) {
    super(target, source);
    // Keeping its own target copy lets this class detect a repeated unbind without relying on the
    // base.
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", GaltaRioLayout.class);
    target.mJoinRule = Utils.findRequiredViewAsType(source, R.id.join_rule, "field 'mJoinRule'", TextView.class);
    target.mJoinPlay = Utils.findRequiredViewAsType(source, R.id.join_play, "field 'mJoinPlay'", TextView.class);
  }

  @Override
  public void unbind() {
    NewMatchRankListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mJoinRule = null;
    target.mJoinPlay = null;

    // Calling super last hands the inherited fields to the base binding to release.
    super.unbind();
  }
}
