/*
 * Wires TongrenFansRankFragment to its layout: it looks up the pager, tab container and two tab
 * labels into the fragment's fields, and routes clicks on both labels and on the back and more
 * buttons to the fragment's click method. unbind reverses this by clearing the fields and
 * detaching the listeners, and it may run only once.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class TongrenFansRankFragment_ViewBinding implements Unbinder {
  private TongrenFansRankFragment target;

  /**
   * The clicked views are kept here so unbind can detach their listeners; back and more have no
   * field on the fragment.
   */
  private View totalView;
  private View weekView;
  private View backView;
  private View moreView;

  @UiThread
  public TongrenFansRankFragment_ViewBinding(final TongrenFansRankFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    // One lookup serves both the mTotal field and its listener; findRequiredView throws when the
    // id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.total, "field 'mTotal' and method 'click'");
    target.mTotal = Utils.castView(view, R.id.total, "field 'mTotal'", TextView.class);
    totalView = view;
    // Each debounced click goes to the fragment's single click method, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.week, "field 'mWeek' and method 'click'");
    target.mWeek = Utils.castView(view, R.id.week, "field 'mWeek'", TextView.class);
    weekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_more, "method 'click'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TongrenFansRankFragment target = this.target;
    // A second call throws because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTotal = null;
    target.mWeek = null;

    totalView.setOnClickListener(null);
    totalView = null;
    weekView.setOnClickListener(null);
    weekView = null;
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
