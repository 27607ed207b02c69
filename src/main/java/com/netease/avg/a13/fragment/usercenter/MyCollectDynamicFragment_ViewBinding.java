/*
 * Binds MyCollectDynamicFragment for ButterKnife: the constructor finds the pager, tab indicator
 * and title by id, casting each to the field's type. It routes back-button taps through a
 * debouncing listener to the fragment's click method. unbind undoes this once, clearing the
 * fragment's fields and the listener.
 */
package com.netease.avg.a13.fragment.usercenter;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;

public class MyCollectDynamicFragment_ViewBinding implements Unbinder {
  private MyCollectDynamicFragment target;

  private View backView;

  public MyCollectDynamicFragment_ViewBinding(final MyCollectDynamicFragment target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw when a view with the id is missing or has the wrong type, naming
    // the field or method in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13SimpleViewpagerIndicator.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    backView = view;
    // The debouncing listener drops taps that arrive in quick succession before one reaches click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyCollectDynamicFragment target = this.target;
    // A second unbind throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
    target.mTitle = null;

    // Removing the listener drops its hold on the fragment.
    backView.setOnClickListener(null);
    backView = null;
  }
}
