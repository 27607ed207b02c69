/*
 * ButterKnife binding for CommunityFragment. The constructor fills the pager and tab fields from
 * the inflated view and routes clicks on the search and write buttons to target.click; unbind
 * reverses all of this.
 */
package com.netease.avg.a13.fragment;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  /**
   * These views are kept so unbind can detach their click listeners.
   */
  private View icSearchView;
  private View writeCommentView;

  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SimpleViewPagerIndicator.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ic_search, "method 'click'");
    icSearchView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled on the
    // main thread, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.write_comment, "method 'click'");
    writeCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommunityFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;

    icSearchView.setOnClickListener(null);
    icSearchView = null;
    writeCommentView.setOnClickListener(null);
    writeCommentView = null;
  }
}
