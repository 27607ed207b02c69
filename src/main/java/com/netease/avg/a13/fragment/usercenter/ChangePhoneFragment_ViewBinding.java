/*
 * Binds ChangePhoneFragment's views. The code field and time label become fields only, the next
 * button is both a field and a click source, and back and forget-phone are click sources only. All
 * clicks pass through DebouncingOnClickListener to click. unbind clears the fields and the three
 * listeners it set. The time label's own listener comes from the fragment's initListeners and is
 * not touched here.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class ChangePhoneFragment_ViewBinding implements Unbinder {
  private ChangePhoneFragment target;

  private View viewGetNext;

  private View viewBack;

  private View viewForgetPhone;

  public ChangePhoneFragment_ViewBinding(final ChangePhoneFragment target, View source) {
    this.target = target;

    View view;
    target.mNumEdit = Utils.findRequiredViewAsType(source, R.id.num_edit, "field 'mNumEdit'", EditText.class);
    // The label is bound without a click handler; the fragment attaches one itself.
    target.mNumText = Utils.findRequiredViewAsType(source, R.id.time, "field 'mNumText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_next, "field 'mGetNetx' and method 'click'");
    target.mGetNetx = Utils.castView(view, R.id.get_next, "field 'mGetNetx'", TextView.class);
    viewGetNext = view;
    // Routes next to click, which opens ChangePhoneFragment1.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_phone, "method 'click'");
    viewForgetPhone = view;
    // Routes forget-phone to click, which shows the support dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the countdown's null checks on mNumText keep late ticks from failing.
    target.mNumEdit = null;
    target.mNumText = null;
    target.mGetNetx = null;

    viewGetNext.setOnClickListener(null);
    viewGetNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewForgetPhone.setOnClickListener(null);
    viewForgetPhone = null;
  }
}
