/*
 * Binds GameEditorIncomeFragment's views with Butter Knife. The constructor finds the required
 * views and sends taps on ic_back to target.click through a debouncing listener. unbind clears
 * those fields and the listener, then lets the parent binding clear its own.
 */
package com.netease.avg.a13.editormobile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class GameEditorIncomeFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private GameEditorIncomeFragment target;

  private View icBackView;

  @UiThread
  public GameEditorIncomeFragment_ViewBinding(GameEditorIncomeFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mNewVersion = Utils.findRequiredViewAsType(source, R.id.new_version, "field 'mNewVersion'", TextView.class);
    View view;
    // Finding a required view throws when the id is missing from the layout, so a layout without
    // ic_back fails at bind time.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    // The debouncing listener drops rapid repeat taps, so click is not triggered twice by one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GameEditorIncomeFragment target = this.target;
    // target is set to null below, so a second unbind throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mNewVersion = null;

    icBackView.setOnClickListener(null);
    icBackView = null;

    super.unbind();
  }
}
