/*
 * Binds TeenCloseFragment's title, next and pass_word views to its fields and sends clicks from
 * next, ic_back and next_1 to click(View). The constructor runs once on the inflated view. unbind
 * reverses every field assignment and listener and clears target; calling it a second time throws
 * IllegalStateException.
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

public class TeenCloseFragment_ViewBinding implements Unbinder {
  @UiThread
  public TeenCloseFragment_ViewBinding(final TeenCloseFragment target, View source) {
    this.target=target;
    View view;
    // Each required lookup throws if the layout lacks the id, naming the field in the message.
    target.mTitle=Utils.findRequiredViewAsType(source,R.id.title,"field 'mTitle'",TextView.class);
    view=Utils.findRequiredView(source,R.id.next,"field 'mNext' and method 'click'");
    target.mNext=Utils.castView(view,R.id.next,"field 'mNext'",TextView.class);
    viewNext=view;
    // The debouncing listener ignores a repeat tap in quick succession, so one double tap on next
    // sends only one close request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mPassWord=Utils.findRequiredViewAsType(source,R.id.pass_word,"field 'mPassWord'",PassWordView.class);
    view=Utils.findRequiredView(source,R.id.ic_back,"method 'click'");
    viewIcBack=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // next_1 only opens the recovery page, so it gets a listener but no fragment field.
    view=Utils.findRequiredView(source,R.id.next_1,"method 'click'");
    viewNext1=view;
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
    // The local copy keeps the fragment reachable so its fields can still be cleared after
    // this.target is set to null.
    TeenCloseFragment target=this.target;
    if(target==null)     throw new IllegalStateException("Bindings already cleared.");
    this.target=null;
    target.mTitle=null;
    target.mNext=null;
    target.mPassWord=null;
    // Detaching the listeners stops a click from reaching the fragment after its view has gone.
    viewNext.setOnClickListener(null);
    viewNext=null;
    viewIcBack.setOnClickListener(null);
    viewIcBack=null;
    viewNext1.setOnClickListener(null);
    viewNext1=null;
  }

  private TeenCloseFragment target;

  private View viewNext;

  private View viewIcBack;

  private View viewNext1;
}
