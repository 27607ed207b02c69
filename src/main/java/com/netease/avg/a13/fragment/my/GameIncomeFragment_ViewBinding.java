/*
 * Fills a GameIncomeFragment's five view fields from the layout rooted at source, after the base
 * recycler-view binding has bound its own views. unbind() releases them once, clearing this
 * class's fields before delegating to the base. There are no listeners, so no view references are
 * kept apart from the fragment's own fields.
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

public class GameIncomeFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private GameIncomeFragment target;

  @UiThread
  public GameIncomeFragment_ViewBinding(GameIncomeFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing id, or a typed view whose class differs from the one given, throws
    // IllegalStateException with the field's description; top_more accepts any View.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'mAdLayout'", BannerLayout.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mScrollLayout'", MyNestedScrollView.class);
    target.mListLayout = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListLayout'", LinearLayout.class);
    target.mTopMore = Utils.findRequiredView(source, R.id.top_more, "field 'mTopMore'");
  }

  /**
   * Calling unbind twice throws because target is already null; the fragment must not use these
   * fields afterwards.
   */
  @Override
  public void unbind() {
    GameIncomeFragment target = this.target;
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
