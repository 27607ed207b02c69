/*
 * Connects CoumFragment's pager and tab fields, and its shared click handler, to views in the
 * inflated layout, using ButterKnife. The constructor looks up each required view, and the three
 * clickable views all forward to the same click() method, which switches on the view id. unbind
 * clears the fields and detaches all three listeners.
 */
package com.netease.avg.a13.fragment.home;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;

public class CoumFragment_ViewBinding implements Unbinder {
  private CoumFragment target;

  private View searchView;

  private View writeCommentView;

  private View backView;

  public CoumFragment_ViewBinding(final CoumFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has the wrong type; the quoted text names the field in the
    // error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SimpleViewPagerIndicator.class);
    // The view variable is reused for each clickable view, while each view is also saved in its
    // own field so that unbind can reach it.
    view = Utils.findRequiredView(source, R.id.ic_search, "method 'click'");
    searchView = view;
    // The debouncing listener ignores repeat taps that arrive before the first click has been
    // handled, which prevents double navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.write_comment, "method 'click'");
    writeCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CoumFragment target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so that it no longer holds the destroyed layout.
    target.mViewPager = null;
    target.mTabs = null;

    // Each stored view has its listener removed before the reference is dropped, so later taps
    // cannot reach the fragment.
    searchView.setOnClickListener(null);
    searchView = null;
    writeCommentView.setOnClickListener(null);
    writeCommentView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
