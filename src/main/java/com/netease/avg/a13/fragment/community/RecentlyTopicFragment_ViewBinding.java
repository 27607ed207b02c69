/*
 * Binds RecentlyTopicFragment's swipe layout and toast text view, and routes back-icon clicks to
 * its click method, on top of the base binding. unbind clears these fields and the listener, then
 * defers to the base.
 */
package com.netease.avg.a13.fragment.community;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class RecentlyTopicFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private RecentlyTopicFragment target;

  private View viewIcBack;

  @UiThread
  public RecentlyTopicFragment_ViewBinding(final RecentlyTopicFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mToastInfo = Utils.findRequiredViewAsType(source, R.id.toast_info, "field 'mToastInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewIcBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling click.
    view.setOnClickListener(new DebouncingOnClickListener() {
       @Override
       public void doClick(View v) {
         target.click(v);
       }
    });
  }

  @Override
  public void unbind() {
    RecentlyTopicFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mSwipeRefreshLayout = null;
    target.mToastInfo = null;
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    super.unbind();
  }
}
