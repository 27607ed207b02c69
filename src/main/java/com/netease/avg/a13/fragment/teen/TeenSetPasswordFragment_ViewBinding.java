/*
 * Connects a TeenSetPasswordFragment to its inflated layout. The constructor looks up the title,
 * the next button and the password input by id and stores them in the fragment's fields. It then
 * routes clicks on the next and back views to the fragment's click method through debounced
 * listeners. unbind undoes this by clearing the fragment's fields and detaching both listeners.
 * The two listener views are kept in fields only so that unbind can reach them later.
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

public class TeenSetPasswordFragment_ViewBinding implements Unbinder {
  private TeenSetPasswordFragment target;

  private View backView;

  private View nextView;

  @UiThread
  public TeenSetPasswordFragment_ViewBinding(final TeenSetPasswordFragment target, View source) {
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
    TeenSetPasswordFragment target = this.target;
    // The target is nulled on the first call, so a second unbind finds null and throws. Each
    // binding can therefore be released only once.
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
