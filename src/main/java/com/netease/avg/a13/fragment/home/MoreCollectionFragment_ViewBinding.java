/*
 * Connects the back button of MoreCollectionFragment to its click method when constructed and
 * removes that listener on unbind, leaving the remaining bindings to the base recycler fragment
 * binding.
 */
package com.netease.avg.a13.fragment.home;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MoreCollectionFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private MoreCollectionFragment target;

  private View icBackView;

  @UiThread
  public MoreCollectionFragment_ViewBinding(final MoreCollectionFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no back button; the text names the method for that error.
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
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    icBackView.setOnClickListener(null);
    icBackView = null;

    super.unbind();
  }
}
