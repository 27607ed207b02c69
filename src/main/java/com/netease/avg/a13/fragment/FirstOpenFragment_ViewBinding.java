/*
 * Connects FirstOpenFragment's pager, dot row, two dot images and go button to its fields, and
 * sends clicks on go and skip to its click method through debouncing listeners. Unlike the
 * discount bindings, it has no superclass binding and implements Unbinder directly. unbind nulls
 * every field it set and removes both listeners. Calling it twice throws.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class FirstOpenFragment_ViewBinding implements Unbinder {
  private FirstOpenFragment target;

  /**
   * Kept only so unbind can remove the go button's listener.
   */
  private View viewGo;

  private View viewSkip;

  @UiThread
  public FirstOpenFragment_ViewBinding(FirstOpenFragment target, View source) {
    this.target = target;

    // Each required lookup fails, using the quoted description, if the id is absent or the view is
    // not the given type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mPointLayout = Utils.findRequiredViewAsType(source, R.id.point_layout, "field 'mPointLayout'", LinearLayout.class);
    target.mPoint1 = Utils.findRequiredViewAsType(source, R.id.point1, "field 'mPoint1'", ImageView.class);
    target.mPoint2 = Utils.findRequiredViewAsType(source, R.id.point2, "field 'mPoint2'", ImageView.class);
    // The same view fills mGo and receives the click listener.
    View view = Utils.findRequiredView(source, R.id.go, "field 'mGo' and method 'click'");
    target.mGo = view;
    viewGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // skip has no field on the fragment; it is stored only so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.skip, "method 'click'");
    viewSkip = view;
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
    FirstOpenFragment target = this.target;
    // target is nulled right after this check, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPointLayout = null;
    target.mPoint1 = null;
    target.mPoint2 = null;
    target.mGo = null;

    viewGo.setOnClickListener(null);
    viewGo = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
  }
}
