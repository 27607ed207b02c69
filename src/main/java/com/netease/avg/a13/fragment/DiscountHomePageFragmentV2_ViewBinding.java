/*
 * Connects the views of a DiscountHomePageFragmentV2 layout to the fragment's fields, after the
 * superclass binding has run, and sends clicks on the back icon and the order-list entry to the
 * fragment's click method. The constructor looks up each view by id and fails if one is missing or
 * has the wrong type. unbind undoes this: it nulls the fields, removes both listeners and then
 * hands off to the superclass. It may be called only once per binding.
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

public class DiscountHomePageFragmentV2_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private DiscountHomePageFragmentV2 target;

  /**
   * Kept only so unbind can remove the listener from the back icon, the same view that is stored
   * in mIvBack.
   */
  private View viewIcBack;

  private View viewOrderList;

  @UiThread
  public DiscountHomePageFragmentV2_ViewBinding(DiscountHomePageFragmentV2 target, View source) {
    super(target, source);
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    // One lookup fills both the field and the click target, so the description names both for the
    // error message if the id is missing.
    View view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIvBack' and method 'click'");
    target.mIvBack = Utils.castView(view, R.id.ic_back, "field 'mIvBack'", ImageView.class);
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The order-list view gets only a click handler and no fragment field; keeping it here lets
    // unbind reach it later.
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
    DiscountHomePageFragmentV2 target = this.target;
    // A second call throws, because the first call already cleared target.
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

    // The superclass releases its own bindings only after this class has released its bindings.
    super.unbind();
  }
}
