/*
 * Attaches a PersonIconFragment's two round image views and its user icon view from the inflated
 * root onto its fields. It sends debounced clicks on the back button and the bottom icon area to
 * the fragment's single click method, which tells them apart by view id. unbind undoes this once,
 * and a second call throws IllegalStateException.
 */
package com.netease.avg.a13.fragment.person;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.UserIconView;

public class PersonIconFragment_ViewBinding implements Unbinder {
  private PersonIconFragment target;

  private View icBackView;

  /**
   * Both clickable views are kept so unbind can clear their listeners.
   */
  private View userIconBottomView;

  @UiThread
  public PersonIconFragment_ViewBinding(final PersonIconFragment target, View source) {
    this.target = target;

    View view;
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mUserIcon'", RoundImageView.class);
    target.mUserIcon1 = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'mUserIcon1'", RoundImageView.class);
    target.mSmallUserIcon = Utils.findRequiredViewAsType(source, R.id.person_icon, "field 'mSmallUserIcon'", UserIconView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // The same local is reused here. Both listeners call click, so the switch on view id in click
    // decides the action.
    view = Utils.findRequiredView(source, R.id.user_icon_bottom, "method 'click'");
    userIconBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonIconFragment target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIcon = null;
    target.mUserIcon1 = null;
    target.mSmallUserIcon = null;

    icBackView.setOnClickListener(null);
    icBackView = null;
    userIconBottomView.setOnClickListener(null);
    userIconBottomView = null;
  }
}
