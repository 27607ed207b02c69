/*
 * Binds the header image, time image, claim button and its layout to the WelfareEatTaskFragment's
 * fields. A click on the back icon goes to the fragment's click method through a debouncing
 * listener. It implements Unbinder directly, so there is no superclass binding to run or undo.
 * unbind nulls the four fields and detaches the listener.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class WelfareEatTaskFragment_ViewBinding implements Unbinder {
  private WelfareEatTaskFragment target;

  /**
   * The back icon has no field on the target. The view is kept only so unbind can clear its
   * listener.
   */
  private View viewIcBack;

  @UiThread
  public WelfareEatTaskFragment_ViewBinding(final WelfareEatTaskFragment target, View source) {
    this.target = target;

    View view;
    target.mHeaderBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'mHeaderBg'", ImageView.class);
    target.mEatTime = Utils.findRequiredViewAsType(source, R.id.eat_time, "field 'mEatTime'", ImageView.class);
    target.mClaimBtn = Utils.findRequiredViewAsType(source, R.id.claim_btn, "field 'mClaimBtn'", TextView.class);
    target.mClaimBtnLayout = Utils.findRequiredViewAsType(source, R.id.claim_btn_layout, "field 'mClaimBtnLayout'", RelativeLayout.class);
    // The lookup still throws if ic_back is missing, even though only the click is bound.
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
    WelfareEatTaskFragment target = this.target;
    // The guard rejects a repeated unbind with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderBg = null;
    target.mEatTime = null;
    target.mClaimBtn = null;
    target.mClaimBtnLayout = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
  }
}
