/*
 * Wires a DynamicDraftListFragment to its layout: the constructor looks up the swipe layout and
 * the publish text view, stores them in the target's fields, and sends clicks on the top-more view
 * to target.click through a debouncing listener. unbind undoes this once, then lets the base class
 * clear its own bindings.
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

public class DynamicDraftListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private DynamicDraftListFragment target;

  private View topMoreView;

  @UiThread
  public DynamicDraftListFragment_ViewBinding(final DynamicDraftListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mPublish = Utils.findRequiredViewAsType(source, R.id.add, "field 'mPublish'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.top_more, "method 'click'");
    topMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicDraftListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Target is cleared first, so a second unbind call fails the check above and throws.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mPublish = null;

    // The listener is detached before the reference is dropped, so the view stops holding the
    // fragment through the anonymous listener.
    topMoreView.setOnClickListener(null);
    topMoreView = null;

    super.unbind();
  }
}
