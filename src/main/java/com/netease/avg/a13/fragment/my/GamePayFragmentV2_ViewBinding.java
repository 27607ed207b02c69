/*
 * Binds GamePayFragmentV2's views: the constructor requires swipe_refresh_layout and ic_back in
 * the source view and sends back button taps through a debouncing listener to target.click. unbind
 * clears these references once and then calls the parent's unbind.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class GamePayFragmentV2_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private GamePayFragmentV2 target;

  private View icBackView;

  @UiThread
  public GamePayFragmentV2_ViewBinding(GamePayFragmentV2 target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GamePayFragmentV2 target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;

    icBackView.setOnClickListener(null);
    icBackView = null;

    super.unbind();
  }
}
