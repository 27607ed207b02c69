/*
 * Gives DiscountHomePageFragment the same view binding that the V2 fragment gets: the swipe
 * refresh layout, status bar spacer, header and back icon go into fields, and the back icon and
 * order list send their clicks to the fragment's click method through debouncing listeners. The
 * superclass binds first in the constructor and unbinds last. unbind nulls each field this class
 * set and removes both listeners. Calling it a second time throws.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class DiscountHomePageFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private DiscountHomePageFragment target;

  /**
   * Holds the back icon so unbind can remove its listener.
   */
  private View viewIcBack;

  private View viewOrderList;

  @UiThread
  public DiscountHomePageFragment_ViewBinding(DiscountHomePageFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    // The back icon is looked up once and then cast to ImageView for mIvBack, and that same view
    // also receives the click listener.
    View view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIvBack' and method 'click'");
    target.mIvBack = Utils.castView(view, R.id.ic_back, "field 'mIvBack'", ImageView.class);
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // order_list has only a click binding; it is stored solely so the listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.order_list, "method 'click'");
    viewOrderList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    DiscountHomePageFragment target = this.target;
    // Guards against a double unbind, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mStaBars = null;
    target.mHeaderLayout = null;
    target.mIvBack = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewOrderList.setOnClickListener(null);
    viewOrderList = null;

    super.unbind();
  }
}
