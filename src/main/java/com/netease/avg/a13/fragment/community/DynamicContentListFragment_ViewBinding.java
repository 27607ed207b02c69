/*
 * Binds the fragment's layout views and back button: the constructor looks up each required view
 * by id and writes it into the fragment's fields, and the back button's listener forwards taps to
 * the fragment's click method. unbind clears those fields and the listener.
 */
package com.netease.avg.a13.fragment.community;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class DynamicContentListFragment_ViewBinding
    extends BaseRecyclerViewFragment_ViewBinding {
  private DynamicContentListFragment target;

  private View icBackView;

  @UiThread
  public DynamicContentListFragment_ViewBinding(final DynamicContentListFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    // DebouncingOnClickListener ignores rapid repeat taps before calling click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    final DynamicContentListFragment target = this.target;
    // A second unbind throws, because the first call clears target.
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
