/*
 * Wires the back and equip views of AvatarEquipFragment to its click method after the base class
 * binds its shared views. unbind detaches both listeners, drops the references and then unbinds
 * the base; calling it a second time throws.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class AvatarEquipFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private AvatarEquipFragment target;

  private View view7f090972;

  private View view7f0906f4;

  @UiThread
  public AvatarEquipFragment_ViewBinding(final AvatarEquipFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks this id, naming the bound method in
    // the error.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    view7f090972 = view;
    // Debouncing listeners filter rapid repeated clicks before click is reached, on top of the 800
    // ms check in equip.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.equip, "method 'click'");
    view7f0906f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a second call is rejected instead of touching
    // cleared views.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f090972.setOnClickListener(null);
    view7f090972 = null;
    view7f0906f4.setOnClickListener(null);
    view7f0906f4 = null;

    super.unbind();
  }
}
