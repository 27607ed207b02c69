/*
 * Wires a DynamicHomeFocusFragment to its inflated layout. The constructor looks up required views
 * under source, stores three of them in the fragment's fields, and sends back-icon taps through a
 * debouncing listener to the fragment's click method. unbind undoes all of this and works once
 * only.
 */
package com.netease.avg.a13.fragment.community;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class DynamicHomeFocusFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the bindings as already released.
   */
  private DynamicHomeFocusFragment target;

  private View viewIcBack;

  @UiThread
  public DynamicHomeFocusFragment_ViewBinding(final DynamicHomeFocusFragment target,
      View source) {
    this.target = target;

    // Each quoted description names what needed the view, so a missing id fails with a readable
    // error message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    viewIcBack = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewIcBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicHomeFocusFragment target = this.target;
    // A second unbind call stops here with an exception instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mStaBars = null;
    target.mHeaderLayout = null;

    // Detaching the listener matters because the anonymous listener holds the fragment through its
    // captured constructor parameter.
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
  }
}
