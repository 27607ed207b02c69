/*
 * Binds NovelDraftListFragment's views: the constructor looks up the recycler view and routes
 * back-icon taps, debounced, to target.click. unbind clears the field, listener and held view
 * before the base unbind.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NovelDraftListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private NovelDraftListFragment target;

  private View view7f090972;

  @UiThread
  public NovelDraftListFragment_ViewBinding(final NovelDraftListFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // Required lookups fail with the quoted field or method name if the view is absent from the
    // layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view,
        "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    view7f090972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NovelDraftListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.mRecyclerView = null;

    view7f090972.setOnClickListener(null);
    view7f090972 = null;

    super.unbind();
  }
}
