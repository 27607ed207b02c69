/*
 * Connects the fragment to its inflated layout: the constructor looks up each @BindView id and
 * stores it in the matching public field, and routes the back icon's clicks to click through a
 * debouncing listener. unbind reverses this, clearing the fields and the listener, and may run
 * only once.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class DiscountCouponFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private DiscountCouponFragment target;

  private View icBackView;

  @UiThread
  public DiscountCouponFragment_ViewBinding(final DiscountCouponFragment target, View source) {
    super(target, source);

    this.target = target;

    // A lookup fails with an exception naming the field if the id is missing or the view has the
    // wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mListEmpty = Utils.findRequiredView(source, R.id.list_empty, "field 'mListEmpty'");
    target.mGuardCouponName = Utils.findRequiredViewAsType(source, R.id.guard_coupon_name, "field 'mGuardCouponName'", TextView.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'mConfirmBtn'", TextView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DiscountCouponFragment target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mListEmpty = null;
    target.mGuardCouponName = null;
    target.mConfirmBtn = null;
    target.mBottomLayout = null;

    // Removing the listener drops the last reference from the back icon to the fragment.
    icBackView.setOnClickListener(null);
    icBackView = null;

    super.unbind();
  }
}
