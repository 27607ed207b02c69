/*
 * Wires TeenChangePwFragment1's views to the fragment. The constructor looks up title, next and
 * pass_word in the inflated source view, stores them in the fragment's public fields, and routes
 * clicks on next and ic_back to click(View). unbind then clears those fields and listeners and
 * sets target to null, so a second call throws.
 */
package com.netease.avg.a13.fragment.teen;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.sdk.view.PassWordView;

public class TeenChangePwFragment1_ViewBinding implements Unbinder {
  /**
   * target is non-null from construction until unbind; unbind uses its null value to detect a
   * repeated call.
   */
  private TeenChangePwFragment1 target;

  /**
   * This reference is kept only so unbind can detach the listener.
   */
  private View viewNext;

  private View viewIcBack;

  @UiThread
  public TeenChangePwFragment1_ViewBinding(final TeenChangePwFragment1 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing, so both layouts this fragment can inflate
    // must contain all of these ids.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'click'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", TextView.class);
    viewNext = view;
    // The debouncing listener ignores a repeat tap in quick succession, so one double tap does not
    // start two pages or two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mPassWord = Utils.findRequiredViewAsType(source, R.id.pass_word, "field 'mPassWord'", PassWordView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeenChangePwFragment1 target = this.target;
    // A second unbind finds target already null and stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mNext = null;
    target.mPassWord = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
  }
}
