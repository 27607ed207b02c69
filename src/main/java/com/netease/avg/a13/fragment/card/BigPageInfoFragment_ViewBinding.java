/*
 * Wires BigPageInfoFragment's six view fields from the inflated layout and routes clicks on
 * main_bg to its click method. A single lookup of main_bg serves both the mMainBg field and the
 * click source, and that view is kept in mainBgView. Every lookup throws if the view is missing or
 * has the wrong type.
 */
package com.netease.avg.a13.fragment.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.avg.a13.R;

public class BigPageInfoFragment_ViewBinding implements Unbinder {
  private BigPageInfoFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View mainBgView;

  @UiThread
  public BigPageInfoFragment_ViewBinding(final BigPageInfoFragment target, View source) {
    this.target = target;

    View view;
    target.mLayout2 = Utils.findRequiredView(source, R.id.layout_2, "field 'mLayout2'");
    view = Utils.findRequiredView(source, R.id.main_bg, "field 'mMainBg' and method 'click'");
    target.mMainBg = view;
    mainBgView = view;
    // The debouncing listener filters rapid repeat taps before forwarding to target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mImage2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'mImage2'", ImageView.class);
    target.mShanImage2 = Utils.findRequiredViewAsType(source, R.id.shan_image_2, "field 'mShanImage2'", SimpleDraweeView.class);
    target.mShanImage1 = Utils.findRequiredViewAsType(source, R.id.a13_shan_image_1, "field 'mShanImage1'", SimpleDraweeView.class);
    target.mPogressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'mPogressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigPageInfoFragment target = this.target;
    // A cleared target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout2 = null;
    target.mMainBg = null;
    target.mImage2 = null;
    target.mShanImage2 = null;
    target.mShanImage1 = null;
    target.mPogressBar = null;

    // Detaches the listener so the view no longer holds a reference back to the fragment.
    mainBgView.setOnClickListener(null);
    mainBgView = null;
  }
}
