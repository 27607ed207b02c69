/*
 * Connects RealNameInfoFragment's four text view fields and its click handler to the inflated
 * layout, and undoes that on unbind. The constructor looks up each required id in the source view,
 * stores the text views on the fragment, and routes taps on the back icon and the change button
 * through debouncing listeners to click(View). unbind clears the fields and detaches both
 * listeners; it may run once, and a second call throws.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class RealNameInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which also marks the bindings as cleared.
   */
  private RealNameInfoFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View icBackView;
  private View applyChangeView;

  @UiThread
  public RealNameInfoFragment_ViewBinding(final RealNameInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or has another type; the quoted text names
    // the field in that error.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    target.mAuth = Utils.findRequiredViewAsType(source, R.id.auth_status, "field 'mAuth'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_change, "method 'click'");
    applyChangeView = view;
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
    RealNameInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mType = null;
    target.mNum = null;
    target.mAuth = null;

    icBackView.setOnClickListener(null);
    icBackView = null;
    applyChangeView.setOnClickListener(null);
    applyChangeView = null;
  }
}
