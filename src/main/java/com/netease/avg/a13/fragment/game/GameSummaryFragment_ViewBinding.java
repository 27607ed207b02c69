/*
 * Connects GameSummaryFragment's annotated fields to the views with matching ids in the source
 * view. unbind nulls those fields again. ButterKnife's required lookups throw if an id is missing
 * or has the wrong type, so the fragment's layout must contain all seven views.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class GameSummaryFragment_ViewBinding implements Unbinder {
  private GameSummaryFragment target;

  @UiThread
  public GameSummaryFragment_ViewBinding(GameSummaryFragment target, View source) {
    // The target is kept so unbind can clear the same fragment's fields later.
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    target.piNumber = Utils.findRequiredViewAsType(source, R.id.pi_number, "field 'piNumber'", TextView.class);
    target.publishNumber = Utils.findRequiredViewAsType(source, R.id.publish_number, "field 'publishNumber'", TextView.class);
    target.mSummary = Utils.findRequiredViewAsType(source, R.id.zuo_ping_des, "field 'mSummary'", TextView.class);
    target.mBaseView = Utils.findRequiredView(source, R.id.base_view, "field 'mBaseView'");
    target.mEstimatedPrice = Utils.findRequiredViewAsType(source, R.id.estimated_price, "field 'mEstimatedPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameSummaryFragment target = this.target;
    // A second unbind throws, because the target reference was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer points to the fragment
    // even while its fields are being nulled.
    this.target = null;

    target.time = null;
    target.payType = null;
    target.piNumber = null;
    target.publishNumber = null;
    target.mSummary = null;
    target.mBaseView = null;
    target.mEstimatedPrice = null;
  }
}
