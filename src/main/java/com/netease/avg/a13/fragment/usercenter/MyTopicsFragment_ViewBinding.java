/*
 * Wires the back button in a MyTopicsFragment's view to its click method and removes that listener
 * on unbind. The base binding class handles everything else.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MyTopicsFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private MyTopicsFragment target;

  private View backButton;

  public MyTopicsFragment_ViewBinding(final MyTopicsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    backButton = view;
    // DebouncingOnClickListener filters out quick repeat clicks before they reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backButton.setOnClickListener(null);
    backButton = null;

    super.unbind();
  }
}
