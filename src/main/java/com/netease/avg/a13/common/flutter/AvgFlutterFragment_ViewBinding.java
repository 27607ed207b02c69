/*
 * Binds the views of an AvgFlutterFragment layout into the fragment's fields and wires the back
 * icon's clicks to its click method; unbind reverses this. Construction must run on the UI thread
 * with the inflated layout as source, and unbind may be called only once per binding.
 */
package com.netease.avg.a13.common.flutter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class AvgFlutterFragment_ViewBinding implements Unbinder {
  private AvgFlutterFragment target;

  private View mBackIconView;

  @UiThread
  public AvgFlutterFragment_ViewBinding(final AvgFlutterFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so a layout lacking any of these six ids fails right here.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mBackIcon' and method 'click'");
    target.mBackIcon = Utils.castView(view, R.id.ic_back, "field 'mBackIcon'", ImageView.class);
    // The back icon view is kept separately so unbind can still detach its listener after the
    // field on the fragment has been cleared.
    mBackIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mWelfareInfo = Utils.findRequiredViewAsType(source, R.id.welfare_info, "field 'mWelfareInfo'", LinearLayout.class);
    target.mConfirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'mConfirmTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvgFlutterFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mTitle = null;
    target.mHeaderLayout = null;
    target.mBackIcon = null;
    target.mWelfareInfo = null;
    target.mConfirmTv = null;

    mBackIconView.setOnClickListener(null);
    mBackIconView = null;
  }
}
