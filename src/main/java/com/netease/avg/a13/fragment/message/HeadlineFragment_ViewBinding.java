/*
 * Wires the back button in HeadlineFragment's layout to its click method through a debouncing
 * listener, on top of the base class's bindings. unbind releases the listener and references, and
 * a second call throws IllegalStateException.
 */
package com.netease.avg.a13.fragment.message;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class HeadlineFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private HeadlineFragment target;

  private View icBackView;

  @UiThread
  public HeadlineFragment_ViewBinding(final HeadlineFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The back view must exist in the layout, otherwise findRequiredView throws.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    icBackView.setOnClickListener(null);
    icBackView = null;

    super.unbind();
  }
}
