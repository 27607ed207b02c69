/*
 * Connects the fragment's bound fields and click handler to its view. The constructor looks up the
 * swipe layout and publish button, failing if either is missing, and sends top_more clicks to
 * click through a debouncing listener. unbind clears the fields and listener, and throws if called
 * a second time.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class DynamicDraftListFragmentV2P_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private DynamicDraftListFragmentV2P target;

  private View topMoreView;

  @UiThread
  public DynamicDraftListFragmentV2P_ViewBinding(final DynamicDraftListFragmentV2P target,
      View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mPublish = Utils.findRequiredViewAsType(source, R.id.add, "field 'mPublish'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.top_more, "method 'click'");
    topMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicDraftListFragmentV2P target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mPublish = null;

    // Removing the listener drops its reference back to the fragment.
    topMoreView.setOnClickListener(null);
    topMoreView = null;

    super.unbind();
  }
}
