/*
 * Binds three clickable views of the order list layout to the single click handler of
 * MallEmedOrderListFragment, on top of the views bound by the parent binding. Each listener is a
 * debouncing one, so repeat taps in quick succession are ignored. unbind detaches all three
 * listeners before handing off to the parent.
 */
package com.netease.avg.a13.fragment.mall;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MallEmedOrderListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private MallEmedOrderListFragment target;

  private View viewIcBack;

  private View viewEditInfo;

  private View viewAvatarEditInfo;

  @UiThread
  public MallEmedOrderListFragment_ViewBinding(final MallEmedOrderListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the quoted text names the binding
    // in that error.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_info, "method 'click'");
    viewEditInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_edit_info, "method 'click'");
    viewAvatarEditInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewEditInfo.setOnClickListener(null);
    viewEditInfo = null;
    viewAvatarEditInfo.setOnClickListener(null);
    viewAvatarEditInfo = null;

    super.unbind();
  }
}
