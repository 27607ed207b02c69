/*
 * Connects AddNormalUrlFragment's fields to views in its layout and routes publish and back taps
 * to the fragment's click method; unbind reverses this and may run only once.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class AddNormalUrlFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private AddNormalUrlFragment target;

  /**
   * The two clickable views are held so unbind can detach their listeners.
   */
  private View view7f090972;

  private View view7f091642;

  @UiThread
  public AddNormalUrlFragment_ViewBinding(AddNormalUrlFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or a view has the wrong type, so a layout
    // without these views fails at bind time.
    target.mUrlEdit = Utils.findRequiredViewAsType(source, R.id.url_edit, "field 'mUrlEdit'", EditText.class);
    target.mTitleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'mTitleEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'click'");
    target.mPublish = Utils.castView(view, R.id.publish, "field 'mPublish'", TextView.class);
    view7f091642 = view;
    // The debouncing listener drops extra taps that arrive before the previous tap has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    view7f090972 = view;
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
    AddNormalUrlFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUrlEdit = null;
    target.mTitleEdit = null;
    target.mPublish = null;

    view7f091642.setOnClickListener(null);
    view7f091642 = null;
    view7f090972.setOnClickListener(null);
    view7f090972 = null;
  }
}
