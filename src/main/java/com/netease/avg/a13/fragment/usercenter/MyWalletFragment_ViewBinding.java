/*
 * Binds MyWalletFragment's four balance text views and routes five clickable views to its single
 * click method. The constructor looks up each view by id, stores the text views in the target's
 * fields and gives every clickable view its own debounced listener. Each clickable view is kept in
 * a field so that unbind can detach its listener later. unbind nulls the target's fields and those
 * stored views, and it refuses a second call.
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

public class MyWalletFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Null means the bindings are already released.
   */
  private MyWalletFragment target;

  private View viewIcBack;

  private View viewCoinLayout;

  private View viewRecharge;

  private View viewCreditLayout;

  private View viewStarLayout;

  @UiThread
  public MyWalletFragment_ViewBinding(final MyWalletFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another class. The quoted text
    // identifies the field in the error.
    target.mCoinNum = Utils.findRequiredViewAsType(source, R.id.coin_num, "field 'mCoinNum'", TextView.class);
    target.mCreditNum = Utils.findRequiredViewAsType(source, R.id.credit_num, "field 'mCreditNum'", TextView.class);
    target.mCreditInfo = Utils.findRequiredViewAsType(source, R.id.credit_detail, "field 'mCreditInfo'", TextView.class);
    target.mStarNum = Utils.findRequiredViewAsType(source, R.id.star_num, "field 'mStarNum'", TextView.class);
    // Clickable views need only View, since they just receive a listener. The description names
    // the target method for error messages.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewIcBack = view;
    // The debouncing listener suppresses rapid repeat taps, then hands the view to target.click,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin_layout, "method 'click'");
    viewCoinLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge, "method 'click'");
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.credit_layout, "method 'click'");
    viewCreditLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.star_layout, "method 'click'");
    viewStarLayout = view;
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
    MyWalletFragment target = this.target;
    // Calling unbind twice throws instead of clearing state again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, MyWalletFragment.bindData sees null views and skips its updates.
    target.mCoinNum = null;
    target.mCreditNum = null;
    target.mCreditInfo = null;
    target.mStarNum = null;

    // Detaching every listener breaks the reference chain from the views back to the fragment.
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewCoinLayout.setOnClickListener(null);
    viewCoinLayout = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewCreditLayout.setOnClickListener(null);
    viewCreditLayout = null;
    viewStarLayout.setOnClickListener(null);
    viewStarLayout = null;
  }
}
