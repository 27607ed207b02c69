/*
 * Binds GamePayFragment's swipe-refresh view from source and routes ic_back clicks to the
 * fragment's click(View). It layers on the base binding, whose constructor runs first and whose
 * unbind runs last.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class GamePayFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private GamePayFragment target;

  private View icBackView;

  @UiThread
  public GamePayFragment_ViewBinding(final GamePayFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // ic_back has no fragment field, so only icBackView holds it, and unbind needs that reference
    // to detach the listener.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    GamePayFragment target = this.target;
    // Target is nulled before any clearing, so a second unbind fails here instead of calling
    // setOnClickListener on the already-nulled icBackView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;

    icBackView.setOnClickListener(null);
    icBackView = null;

    super.unbind();
  }
}
