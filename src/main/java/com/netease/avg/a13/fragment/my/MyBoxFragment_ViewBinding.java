/*
 * Finds the three views of MyBoxFragment in an inflated layout, writes them into its fields, and
 * nulls those fields again on unbind.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.MaterialA13SimpleViewpagerIndicator;

public class MyBoxFragment_ViewBinding implements Unbinder {
  private MyBoxFragment target;

  @UiThread
  public MyBoxFragment_ViewBinding(MyBoxFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing, and the typed lookups also throw if the view has
    // another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", MaterialA13SimpleViewpagerIndicator.class);
    target.mTitleHeaderView = Utils.findRequiredView(source, R.id.header_layout, "field 'mTitleHeaderView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBoxFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
    target.mTitleHeaderView = null;
  }
}
