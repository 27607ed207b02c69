/*
 * Binds SummonRoleHomeFragment's swipe layout, status-bar view and header view, and routes
 * back-icon clicks to its click method, on top of the base binding. A missing required view makes
 * the lookup throw. unbind nulls these fields and drops the click listener before the base
 * unbinds.
 */
package com.netease.avg.a13.fragment.community;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class SummonRoleHomeFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private SummonRoleHomeFragment target;

  private View viewIcBack;

  @UiThread
  public SummonRoleHomeFragment_ViewBinding(final SummonRoleHomeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
       @Override
       public void doClick(View v) {
         target.click(v);
       }
    });
  }

  @Override
  public void unbind() {
    SummonRoleHomeFragment target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mSwipeRefreshLayout = null;
    target.mStaBars = null;
    target.mHeaderLayout = null;
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    super.unbind();
  }
}
