/*
 * Wires CollectTopicFragment's back button to its click method, on top of the bindings made by the
 * base binding class. unbind removes that listener and then the base bindings, and throws if it is
 * called a second time.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class CollectTopicFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private CollectTopicFragment target;

  private View backView;

  public CollectTopicFragment_ViewBinding(final CollectTopicFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    backView = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding the click to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled first, so a second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
