/*
 * Binds ChangePhoneFragment1's views and clicks. The constructor looks up each view in source,
 * stores the field views on the fragment, and routes clicks from the clear, next and back views to
 * click; unbind reverses all of this. The views that get listeners are kept in fields so unbind
 * can detach them. Each listener is a DebouncingOnClickListener, which drops a click that follows
 * another too quickly.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class ChangePhoneFragment1_ViewBinding implements Unbinder {
  private ChangePhoneFragment1 target;

  private View viewGetNext;

  private View viewBack;

  private View viewPhoneClear;

  public ChangePhoneFragment1_ViewBinding(final ChangePhoneFragment1 target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw an exception naming the field when the layout lacks the id,
    // so a renamed id fails here at bind time.
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.phone_clear, "field 'mPasswordClear' and method 'click'");
    target.mPasswordClear = view;
    viewPhoneClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_next, "field 'mGetNext' and method 'click'");
    // castView checks that the looked-up view is a TextView before it is assigned to the field.
    target.mGetNext = Utils.castView(view, R.id.get_next, "field 'mGetNext'", TextView.class);
    viewGetNext = view;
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
  }

  @Override
  public void unbind() {
    ChangePhoneFragment1 target = this.target;
    // target is cleared on the first call, so calling unbind a second time reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's view references so they don't outlive the view.
    target.mPhoneEdit = null;
    target.mPasswordClear = null;
    target.mGetNext = null;

    // Removing the listeners stops late clicks from reaching a fragment whose fields are now null.
    viewGetNext.setOnClickListener(null);
    viewGetNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPhoneClear.setOnClickListener(null);
    viewPhoneClear = null;
  }
}
