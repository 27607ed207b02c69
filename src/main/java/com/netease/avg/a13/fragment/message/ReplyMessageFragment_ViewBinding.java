/*
 * Binds the fragment's back icon to click using a debounced listener, then releases it in unbind
 * before the base bindings are cleared.
 */
package com.netease.avg.a13.fragment.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class ReplyMessageFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private ReplyMessageFragment target;

  private View backView;

  public ReplyMessageFragment_ViewBinding(final ReplyMessageFragment target, View view) {
    super(target, view);

    this.target = target;

    View clickView;
    // findRequiredView fails fast if the layout has no ic_back view.
    clickView = Utils.findRequiredView(view, R.id.ic_back, "method 'click'");
    backView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
