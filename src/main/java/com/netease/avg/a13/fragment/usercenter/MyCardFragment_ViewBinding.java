/*
 * Connects MyCardFragment's annotated fields and click handler to its inflated views. The
 * constructor runs the base binding, then requires the three field views and wires ic_back and
 * card_tips to target.click through debouncing listeners. unbind clears the fields and listeners
 * and then calls the base unbind.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MyCardFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private MyCardFragment target;

  /**
   * Both clickable views are kept so that unbind can remove their listeners.
   */
  private View icBackView;
  private View cardTipsView;

  @UiThread
  public MyCardFragment_ViewBinding(final MyCardFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_tips, "method 'click'");
    cardTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyCardFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mStaBars = null;
    target.mHeaderLayout = null;

    icBackView.setOnClickListener(null);
    icBackView = null;
    cardTipsView.setOnClickListener(null);
    cardTipsView = null;

    super.unbind();
  }
}
