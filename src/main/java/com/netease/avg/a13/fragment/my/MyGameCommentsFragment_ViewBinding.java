/*
 * Binds a swipe-refresh layout and a recycler view onto MyGameCommentsFragment after the base
 * recycler-view binding runs in super. unbind clears both fields and then calls the base unbind,
 * so teardown order is the reverse of construction.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MyGameCommentsFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private MyGameCommentsFragment target;

  @UiThread
  public MyGameCommentsFragment_ViewBinding(MyGameCommentsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws at this check, because this.target was cleared on the first call, and
    // never reaches super.unbind.
    MyGameCommentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
