/*
 * Assigns the swipe-refresh layout and the two join TextViews of AutoMatchRankListFragment from
 * the source view, after the base binding has bound its own fields, and unbind clears them before
 * handing back to the base.
 */
package com.netease.avg.a13.fragment.rank;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class AutoMatchRankListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private AutoMatchRankListFragment target;

  @UiThread
  public AutoMatchRankListFragment_ViewBinding(AutoMatchRankListFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", GaltaRioLayout.class);
    target.mJoinRule = Utils.findRequiredViewAsType(source, R.id.join_rule, "field 'mJoinRule'", TextView.class);
    target.mJoinPlay = Utils.findRequiredViewAsType(source, R.id.join_play, "field 'mJoinPlay'", TextView.class);
  }

  @Override
  public void unbind() {
    AutoMatchRankListFragment target = this.target;
    // unbind can run only once, because target is nulled on the next line and a second call hits
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mJoinRule = null;
    target.mJoinPlay = null;

    // The base class is unbound last, the reverse of the constructor, where super runs first.
    super.unbind();
  }
}
