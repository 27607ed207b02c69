/*
 * Binds GamePayFragmentV3's views from an inflated layout. The constructor looks up each required
 * view under source and stores typed references into the fragment's fields. It also hooks
 * select_all, ic_back and finish_edit to the fragment's single click(View) handler. unbind()
 * reverses all of this exactly once, and a second call throws.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class GamePayFragmentV3_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which nulls it first so that a repeat call is
   * detected by the guard.
   */
  private GamePayFragmentV3 target;

  private View selectAllView;

  /**
   * Kept only so unbind can detach the listener, because ic_back and finish_edit have no fragment
   * field and these references are the only handles to them.
   */
  private View icBackView;

  private View finishEditView;

  @UiThread
  public GamePayFragmentV3_ViewBinding(final GamePayFragmentV3 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view is not of the given
    // class, and the quoted string names the field in that error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTopEditFilterPanel = Utils.findRequiredViewAsType(source, R.id.top_edit_filter_panel, "field 'mTopEditFilterPanel'", LinearLayout.class);
    target.mSelectGameNumTv = Utils.findRequiredViewAsType(source, R.id.select_game_num, "field 'mSelectGameNumTv'", TextView.class);
    // select_all both fills a field and takes clicks, so it is found untyped once, then cast, and
    // that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.select_all, "field 'mSelectAllTv' and method 'click'");
    target.mSelectAllTv = Utils.castView(view, R.id.select_all, "field 'mSelectAllTv'", TextView.class);
    selectAllView = view;
    // The debounced listener filters rapid repeat taps before forwarding the tapped view to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mCollectContainer = Utils.findRequiredViewAsType(source, R.id.collect_container_layout, "field 'mCollectContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_edit, "method 'click'");
    finishEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    GamePayFragmentV3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mTopEditFilterPanel = null;
    target.mSelectGameNumTv = null;
    target.mSelectAllTv = null;
    target.mCollectContainer = null;

    // Clearing listeners drops the anonymous classes that capture target, so the views stop
    // referencing the fragment.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
    finishEditView.setOnClickListener(null);
    finishEditView = null;

    // The base binding is released last, after this subclass's own fields.
    super.unbind();
  }
}
