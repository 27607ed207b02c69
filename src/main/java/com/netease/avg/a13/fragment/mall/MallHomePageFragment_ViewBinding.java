/*
 * Binds the mall home page's views into fields of MallHomePageFragment and routes the back button,
 * order list entry and shopping cart entry to its click handler. The back button is both stored as
 * mIvBack and given a listener, so the same view is cast to ImageView and also kept for unbinding.
 * unbind nulls every field it set and clears each listener before calling the parent, and it may
 * run only once.
 */
package com.netease.avg.a13.fragment.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MallHomePageFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private MallHomePageFragment target;

  private View viewIcBack;

  private View viewOrderList;

  private View viewShopCartEnter;

  @UiThread
  public MallHomePageFragment_ViewBinding(final MallHomePageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws with the quoted field name when the layout lacks the id or the view has a
    // different type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIvBack' and method 'click'");
    target.mIvBack = Utils.castView(view, R.id.ic_back, "field 'mIvBack'", ImageView.class);
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTvShopCartCount = Utils.findRequiredViewAsType(source, R.id.tv_cart_count, "field 'mTvShopCartCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_list, "method 'click'");
    viewOrderList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_cart_enter, "method 'click'");
    viewShopCartEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so its view fields can still be
    // nulled below.
    MallHomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mStaBars = null;
    target.mHeaderLayout = null;
    target.mIvBack = null;
    target.mTvShopCartCount = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewOrderList.setOnClickListener(null);
    viewOrderList = null;
    viewShopCartEnter.setOnClickListener(null);
    viewShopCartEnter = null;

    super.unbind();
  }
}
