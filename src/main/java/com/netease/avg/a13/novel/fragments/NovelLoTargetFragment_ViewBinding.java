/*
 * Binds the target picker's views for ButterKnife. The constructor stores the pager, tab strip and
 * title into the fragment's fields and routes taps on back and confirm to its click method. unbind
 * reverses all of this and may run only once per binding.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;

public class NovelLoTargetFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the once-only guard: unbind nulls it, and a second call sees null.
   */
  private NovelLoTargetFragment target;

  /**
   * Kept so unbind can detach the listener; the fragment holds no field for this view.
   */
  private View viewIcBack;

  private View viewConfirm;

  @UiThread
  public NovelLoTargetFragment_ViewBinding(final NovelLoTargetFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the quoted field if the view is missing or has another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13SimpleViewpagerIndicator.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewIcBack = view;
    // The debouncing listener drops rapid repeat taps, so one burst can't trigger click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'click'");
    viewConfirm = view;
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
    NovelLoTargetFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
    target.mTitle = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
