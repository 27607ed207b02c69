/*
 * Binds a TeenSurePasswordFragment's title, next button and password input fields to views in the
 * given layout, looked up by id. It sends clicks on the next and back views to the fragment's
 * click method through debouncing listeners. unbind reverses the binding: it clears those fields
 * and removes both listeners. The stored next and back view references exist only so that unbind
 * can detach them.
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

public class TeenSurePasswordFragment_ViewBinding implements Unbinder {
  private TeenSurePasswordFragment target;

  private View backView;

  private View nextView;

  @UiThread
  public TeenSurePasswordFragment_ViewBinding(final TeenSurePasswordFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'click'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mPassWord = Utils.findRequiredViewAsType(source, R.id.pass_word, "field 'mPassWord'", PassWordView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    backView = view;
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
    TeenSurePasswordFragment target = this.target;
    // A null target means this binding was already released, so a repeated unbind throws instead
    // of failing quietly.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitle = null;
    target.mNext = null;
    target.mPassWord = null;

    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
