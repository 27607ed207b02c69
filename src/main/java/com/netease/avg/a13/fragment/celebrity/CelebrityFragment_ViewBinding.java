/*
 * Binds CelebrityFragment's fields to views from an inflated layout and routes clicks to its click
 * method. The constructor looks up each required id in source, casts it to the field's type and
 * assigns it on the target. For the six clickable views it also installs a debouncing listener
 * that forwards to target.click, and keeps each view so the listener can be removed later. unbind
 * reverses this once, clearing every bound field and detaching every listener; a second call
 * throws.
 */
package com.netease.avg.a13.fragment.celebrity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.hvp.HeaderViewPager;
import com.netease.avg.a13.common.view.NewFixBugViewpager;

public class CelebrityFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which checks it to detect a second call.
   */
  private CelebrityFragment target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View mUrClickView;
  private View mSsrClickView;
  private View mLrClickView;
  private View mPopularClickView;
  private View mChampionClickView;
  private View mIcBackClickView;

  @UiThread
  public CelebrityFragment_ViewBinding(final CelebrityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView throw when the id is missing from the layout or the view has
    // another type; the description string names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NewFixBugViewpager.class);
    target.mTabLayout = Utils.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    view = Utils.findRequiredView(source, R.id.ur, "field 'mUr' and method 'click'");
    target.mUr = Utils.castView(view, R.id.ur, "field 'mUr'", TextView.class);
    mUrClickView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until its posted reset runs
    // on the main thread, so a burst of taps reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ssr, "field 'mSsr' and method 'click'");
    target.mSsr = Utils.castView(view, R.id.ssr, "field 'mSsr'", TextView.class);
    mSsrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lr, "field 'mLr' and method 'click'");
    target.mLr = Utils.castView(view, R.id.lr, "field 'mLr'", TextView.class);
    mLrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.popular, "field 'mPopular' and method 'click'");
    target.mPopular = Utils.castView(view, R.id.popular, "field 'mPopular'", TextView.class);
    mPopularClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.champion, "field 'mChampion' and method 'click'");
    target.mChampion = Utils.castView(view, R.id.champion, "field 'mChampion'", TextView.class);
    mChampionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mHeaderView = Utils.findRequiredView(source, R.id.header_layout_bg, "field 'mHeaderView'");
    target.mHeaderViewLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderViewLayout'");
    target.mStatusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStatusBarFix'");
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = Utils.castView(view, R.id.ic_back, "field 'mIcBack'", ImageView.class);
    mIcBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mHeaderBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'mHeaderBg'", ImageView.class);
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'mScrollableLayout'", HeaderViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CelebrityFragment target = this.target;
    // A second unbind fails fast because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's own null checks, such as in its scroll callback,
    // detect a torn-down view.
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mUr = null;
    target.mSsr = null;
    target.mLr = null;
    target.mPopular = null;
    target.mChampion = null;
    target.mHeaderView = null;
    target.mHeaderViewLayout = null;
    target.mStatusBarFix = null;
    target.mTitleText = null;
    target.mIcBack = null;
    target.mHeaderBg = null;
    target.mScrollableLayout = null;

    // Removing the listeners drops the anonymous instances that hold a reference to the fragment.
    mUrClickView.setOnClickListener(null);
    mUrClickView = null;
    mSsrClickView.setOnClickListener(null);
    mSsrClickView = null;
    mLrClickView.setOnClickListener(null);
    mLrClickView = null;
    mPopularClickView.setOnClickListener(null);
    mPopularClickView = null;
    mChampionClickView.setOnClickListener(null);
    mChampionClickView = null;
    mIcBackClickView.setOnClickListener(null);
    mIcBackClickView = null;
  }
}
