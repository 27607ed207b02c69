/*
 * Binds the swipe-refresh view of NovelHomeAllFragment on top of the views its base binding class
 * binds, and releases it in unbind. The constructor lets the superclass bind first; unbind rejects
 * a second call, clears this class's field, then hands over to the superclass.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NovelHomeAllFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private NovelHomeAllFragment target;

  @UiThread
  public NovelHomeAllFragment_ViewBinding(NovelHomeAllFragment target, View source) {
    super(target, source);
    this.target = target;

    // Butter Knife throws if the layout has no view with this id or the view is not a
    // SwipeRefreshLayout.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NovelHomeAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
