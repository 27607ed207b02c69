/*
 * Binds DynamicCardListFragment's swipe refresh layout and routes taps on the back icon to the
 * fragment's click method through a debouncing listener. The base binding runs first. unbind
 * clears the field and detaches the listener before releasing the base bindings.
 */
package com.netease.avg.a13.fragment.community;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class DynamicCardListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private DynamicCardListFragment target;

  /**
   * The back icon is kept so unbind can remove its listener and drop the reference.
   */
  private View viewIcBack;

  @UiThread
  public DynamicCardListFragment_ViewBinding(final DynamicCardListFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewIcBack = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, which passes the
    // tapped view to target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicCardListFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;

    super.unbind();
  }
}
