/*
 * Looks up no_net_layout for a QuanHistoryFragment when bound and clears the field on unbind. The
 * base binding class does the rest.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class QuanHistoryFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private QuanHistoryFragment target;

  public QuanHistoryFragment_ViewBinding(QuanHistoryFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws if the view is absent, naming the field in its message.
    target.mNoNetLayout = Utils.findRequiredView(source, R.id.no_net_layout, "field 'mNoNetLayout'");
  }

  @Override
  public void unbind() {
    QuanHistoryFragment target = this.target;
    // The first unbind clears target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoNetLayout = null;

    super.unbind();
  }
}
