/*
 * Wires FanListFragment's back icon to its click method through a debouncing listener, on top of
 * the base recycler-view bindings, and removes that wiring in unbind.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class FanListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private FanListFragment target;

  private View icBackView;

  @UiThread
  public FanListFragment_ViewBinding(final FanListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout lacks ic_back, naming the click method in the error.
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
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaches the listener so the view no longer calls into the fragment.
    icBackView.setOnClickListener(null);
    icBackView = null;

    super.unbind();
  }
}
