/*
 * Binds a GameIncomeFragmentV2's refresh layout, banner, scroll view, list container and top_more
 * view from the root View it receives. This happens after the base recycler-view binding has run,
 * and those five fields are cleared on unbind. No click listeners are attached, so teardown only
 * nulls fields and then calls super.unbind().
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.MyNestedScrollView;

public class GameIncomeFragmentV2_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private GameIncomeFragmentV2 target;

  @UiThread
  public GameIncomeFragmentV2_ViewBinding(GameIncomeFragmentV2 target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or, for the
    // typed ones, the view has another class. mTopMore is kept as an untyped View.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'mAdLayout'", BannerLayout.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mScrollLayout'", MyNestedScrollView.class);
    target.mListLayout = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListLayout'", LinearLayout.class);
    target.mTopMore = Utils.findRequiredView(source, R.id.top_more, "field 'mTopMore'");
  }

  /**
   * target is cleared before the fields, so a repeated call throws instead of silently doing
   * nothing.
   */
  @Override
  public void unbind() {
    GameIncomeFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mAdLayout = null;
    target.mScrollLayout = null;
    target.mListLayout = null;
    target.mTopMore = null;

    super.unbind();
  }
}
