/*
 * Connects the appeal fragment's layout to its fields and click handler. The constructor finds
 * three required views and stores them in the fragment's fields. It then attaches a debouncing
 * listener to each of the back, edit-area and submit views, and every listener forwards to
 * click(). unbind reverses this by nulling the fields and listeners, and the cleared target makes
 * a second unbind throw.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class AppealAccountFragment_ViewBinding implements Unbinder {
  private AppealAccountFragment target;

  private View icBackView;

  private View editLayoutView;

  private View submitView;

  @UiThread
  public AppealAccountFragment_ViewBinding(final AppealAccountFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or has the wrong type, and
    // the error names the field.
    target.mInfoEdit = Utils.findRequiredViewAsType(source, R.id.info_edit, "field 'mInfoEdit'", EditText.class);
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mTextNum'", TextView.class);
    target.mAppealTip = Utils.findRequiredViewAsType(source, R.id.appeal_tip, "field 'mAppealTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap does not run click() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_layout, "method 'click'");
    editLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'click'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppealAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent, so a repeated unbind hits the exception
    // above.
    this.target = null;

    target.mInfoEdit = null;
    target.mTextNum = null;
    target.mAppealTip = null;

    // Removing the listeners stops the views from calling back into the fragment after unbinding.
    icBackView.setOnClickListener(null);
    icBackView = null;
    editLayoutView.setOnClickListener(null);
    editLayoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
