/*
 * Connects MyGuardFragment's three view fields and its back button to views in source, found by
 * id; the back button gets a debounced click listener that calls click. unbind clears those fields
 * and the listener before calling super.unbind, and target being null marks the bindings as
 * already cleared.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MyGuardFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private MyGuardFragment target;

  private View icBackView;

  @UiThread
  public MyGuardFragment_ViewBinding(final MyGuardFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequired* methods throw if the id is missing from the layout; the strings name the field
    // or method in that error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyGuardFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mStaBars = null;
    target.mHeaderLayout = null;

    icBackView.setOnClickListener(null);
    icBackView = null;

    super.unbind();
  }
}
