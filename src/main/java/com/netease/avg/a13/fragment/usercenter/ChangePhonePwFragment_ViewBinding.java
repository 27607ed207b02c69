/*
 * Binds ChangePhonePwFragment's password field, clear icon and next button. It routes clicks on
 * clear, next and back to the fragment's click through DebouncingOnClickListener, which ignores a
 * click that follows another too soon. unbind clears the fragment's fields and detaches the three
 * listeners, and it may run only once.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class ChangePhonePwFragment_ViewBinding implements Unbinder {
  private ChangePhonePwFragment target;

  private View viewGetNext;

  private View viewBack;

  private View viewPasswordClear;

  public ChangePhonePwFragment_ViewBinding(final ChangePhonePwFragment target, View source) {
    this.target = target;

    View view;
    target.mPwEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'mPwEdit'", EditText.class);
    // The clear icon is both a field, for its visibility, and a click source, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.password_clear, "field 'mPasswordClear' and method 'click'");
    target.mPasswordClear = view;
    viewPasswordClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_next, "field 'mGetNext' and method 'click'");
    // Cast to TextView to match the field type; a view of any other type fails here.
    target.mGetNext = Utils.castView(view, R.id.get_next, "field 'mGetNext'", TextView.class);
    viewGetNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Back is only a click source and has no fragment field.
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
    ChangePhonePwFragment target = this.target;
    // target is nulled on the first call, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPwEdit = null;
    target.mPasswordClear = null;
    target.mGetNext = null;

    // Detaching the listeners stops clicks from reaching the fragment after its fields are
    // cleared.
    viewPasswordClear.setOnClickListener(null);
    viewPasswordClear = null;
    viewGetNext.setOnClickListener(null);
    viewGetNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
