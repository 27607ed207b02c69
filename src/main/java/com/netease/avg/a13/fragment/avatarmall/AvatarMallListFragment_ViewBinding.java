/*
 * Wires AvatarMallListFragment's pager, tab indicator and manage TextView from the inflated view,
 * and routes back-button clicks to its click method. Each lookup is by id and throws if the view
 * is missing or of the wrong type. unbind reverses this by nulling the three fields and detaching
 * the click listener.
 */
package com.netease.avg.a13.fragment.avatarmall;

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

public class AvatarMallListFragment_ViewBinding implements Unbinder {
  private AvatarMallListFragment target;

  /**
   * Kept only so unbind can remove the click listener later.
   */
  private View icBackView;

  @UiThread
  public AvatarMallListFragment_ViewBinding(final AvatarMallListFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13SimpleViewpagerIndicator.class);
    target.mTvCartManage = Utils.findRequiredViewAsType(source, R.id.tv_cart_manage, "field 'mTvCartManage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AvatarMallListFragment target = this.target;
    // A null target means unbind has already run, so a second call throws rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
    target.mTvCartManage = null;

    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
