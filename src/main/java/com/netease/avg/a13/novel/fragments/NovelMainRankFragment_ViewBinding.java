/*
 * Binds the rank fragment's six view fields and its back button for ButterKnife. This class
 * implements Unbinder directly, with no base binding to chain to. The constructor looks up each
 * required view, and unbind nulls them and detaches the back listener exactly once.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.HomeScrollViewPager;

public class NovelMainRankFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then acts as the once-only guard.
   */
  private NovelMainRankFragment target;

  /**
   * Kept only so unbind can remove the listener.
   */
  private View viewIcBack;

  @UiThread
  public NovelMainRankFragment_ViewBinding(final NovelMainRankFragment target, View source) {
    this.target = target;

    View view;
    // The pager field is typed as the project's HomeScrollViewPager, so a plain ViewPager under
    // this id fails the type check.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", HomeScrollViewPager.class);
    target.mTopTitleLayout = Utils.findRequiredViewAsType(source, R.id.top_title_layout, "field 'mTopTitleLayout'", LinearLayout.class);
    target.mRankTagsLayout = Utils.findRequiredViewAsType(source, R.id.rank_tag_layout, "field 'mRankTagsLayout'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    // Bound as a plain View without a cast.
    target.mContent = Utils.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mTagMapRanks = Utils.findRequiredViewAsType(source, R.id.tag_map_ranks, "field 'mTagMapRanks'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewIcBack = view;
    // Debouncing drops rapid repeat taps before they reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    NovelMainRankFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTopTitleLayout = null;
    target.mRankTagsLayout = null;
    target.mTitle = null;
    target.mContent = null;
    target.mTagMapRanks = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
  }
}
