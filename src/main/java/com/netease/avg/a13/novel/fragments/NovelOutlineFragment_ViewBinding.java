/*
 * Generated view binding for NovelOutlineFragment, built on the base recycler-view binding. It
 * assigns the recycler view and the create-new-chapter layout, and sends back taps to click()
 * through a debouncing listener. unbind() clears its own fields and listener before handing off to
 * the base class.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NovelOutlineFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private NovelOutlineFragment target;

  private View icBackView;

  @UiThread
  public NovelOutlineFragment_ViewBinding(final NovelOutlineFragment target, View source) {
    // The base binding runs first, so the assignments below are made after it.
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mCreateNewChapter = Utils.findRequiredViewAsType(source, R.id.create_new_chapter, "field 'mCreateNewChapter'", RelativeLayout.class);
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
    NovelOutlineFragment target = this.target;
    // A second call throws here, before the base unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCreateNewChapter = null;

    icBackView.setOnClickListener(null);
    icBackView = null;

    // The base cleanup runs last, after this class has released its own fields and listener.
    super.unbind();
  }
}
