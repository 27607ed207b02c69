/*
 * Binds the main-page fragment's views on top of its recycler-view base binding. It stores four
 * views into fields and routes back and create taps to the fragment's click method through
 * debouncing listeners. unbind clears the fields, detaches both listeners and then calls the base.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NovelMainPageFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private NovelMainPageFragment target;

  private View viewIcBack;

  private View viewNovelCreate;

  @UiThread
  public NovelMainPageFragment_ViewBinding(final NovelMainPageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Both of these are bound as plain Views without a cast.
    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    // One lookup serves both uses: the same view is cast into mIvBack and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIvBack' and method 'click'");
    target.mIvBack = Utils.castView(view, R.id.ic_back, "field 'mIvBack'", ImageView.class);
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Used only as a click target; the fragment has no field for it, so the view is kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.novel_create, "method 'click'");
    viewNovelCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    NovelMainPageFragment target = this.target;
    // A second unbind throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mStaBars = null;
    target.mHeaderLayout = null;
    target.mIvBack = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewNovelCreate.setOnClickListener(null);
    viewNovelCreate = null;

    // The base unbinds only after this level's fields and listeners are released.
    super.unbind();
  }
}
