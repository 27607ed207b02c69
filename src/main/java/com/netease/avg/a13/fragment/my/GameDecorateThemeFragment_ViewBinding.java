/*
 * Fills the five @BindView fields of GameDecorateThemeFragment from a source view when
 * constructed, and clears them in unbind. The required-view lookups stop construction when an id
 * is missing or has the wrong type, and the error names the field. unbind keeps no target
 * afterwards, so a second call throws.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class GameDecorateThemeFragment_ViewBinding implements Unbinder {
  private GameDecorateThemeFragment target;

  @UiThread
  public GameDecorateThemeFragment_ViewBinding(GameDecorateThemeFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTopMore = Utils.findRequiredView(source, R.id.top_more, "field 'mTopMore'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_container_layout, "field 'mEmptyLayout'", RelativeLayout.class);
    target.mEmptyBtn = Utils.findRequiredView(source, R.id.empty_btn, "field 'mEmptyBtn'");
  }

  @CallSuper
  @Override
  public void unbind() {
    GameDecorateThemeFragment target = this.target;
    // The target is dropped before the fields are cleared, so a repeated unbind fails here instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mTopMore = null;
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
    target.mEmptyBtn = null;
  }
}
