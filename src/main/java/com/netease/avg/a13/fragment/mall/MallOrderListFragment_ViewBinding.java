/*
 * Wires MallOrderListFragment's back and edit-info views to its click(View) method through
 * ButterKnife, on top of the bindings the BaseRecyclerViewFragment binding sets up. The
 * constructor looks up both views, keeps them in fields and attaches debouncing listeners. unbind
 * must run only once: it clears those listeners and references, then delegates to the superclass.
 */
package com.netease.avg.a13.fragment.mall;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MallOrderListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private MallOrderListFragment target;

  private View backView;

  private View editInfoView;

  @UiThread
  public MallOrderListFragment_ViewBinding(final MallOrderListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and its message names the method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_info, "method 'click'");
    editInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails fast here, because the view fields would already be null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    backView.setOnClickListener(null);
    backView = null;
    editInfoView.setOnClickListener(null);
    editInfoView = null;

    super.unbind();
  }
}
