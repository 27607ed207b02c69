/*
 * Connects BoxAllFragment's swipe-refresh layout, recycler view and header view for ButterKnife,
 * and sends back-button taps to the fragment's click method through a debounced listener. The base
 * binding runs first in the constructor and last in unbind. unbind clears each field and the
 * listener so the fragment holds no views afterwards.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import com.netease.avg.a13.common.view.MyVRecyclerView;

public class BoxAllFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private BoxAllFragment target;

  /**
   * Holds the back-button view so unbind can detach its listener.
   */
  private View view7f090972;

  @UiThread
  public BoxAllFragment_ViewBinding(final BoxAllFragment target, View source) {
    super(target, source);
    this.target = target;

    // Views are looked up by id and cast to the stated type. A missing view or a wrong type
    // throws, naming the field in the message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", MyVRecyclerView.class);
    target.mHeaderView = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderView'");
    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    view7f090972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BoxAllFragment target = this.target;
    // Calling unbind twice throws here, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mHeaderView = null;

    // The listener is removed before the view reference is dropped, so the view no longer calls
    // into the fragment.
    view7f090972.setOnClickListener(null);
    view7f090972 = null;

    super.unbind();
  }
}
