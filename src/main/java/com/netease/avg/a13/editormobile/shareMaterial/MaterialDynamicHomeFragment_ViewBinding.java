/*
 * Connects a fragment to the views of its layout and routes their clicks back to it. The
 * constructor looks each view id up in the given root view, stores some of them in the fragment's
 * fields, and attaches one click listener per clickable view that forwards to the fragment's click
 * method. Seven clickable views are also kept in this object so that unbind can later detach their
 * listeners and clear every reference, in the reverse of the setup.
 */
package com.netease.avg.a13.editormobile.shareMaterial;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13ScaleViewpagerIndicator;
import com.netease.avg.a13.common.view.FixBugViewpager;
import com.netease.avg.a13.common.view.LeftIconText;

public class MaterialDynamicHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means unbind has already run.
   */
  private MaterialDynamicHomeFragment target;

  /**
   * Each clickable view is held here even when the fragment also holds it, because unbind must
   * reach it to remove its listener.
   */
  private View icBackView;

  private View icAllView;

  private View icAllCloseView;

  private View animationView;

  private View icSearchView;

  private View statusBarFixView;

  private View headerLayoutView;

  @UiThread
  public MaterialDynamicHomeFragment_ViewBinding(final MaterialDynamicHomeFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the id is missing from the source layout, and the quoted
    // text names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", FixBugViewpager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13ScaleViewpagerIndicator.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = view;
    icBackView = view;
    // The debouncing listener filters rapid repeat clicks, so only one click call reaches the
    // fragment per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_tab_top, "field 'mIcAll' and method 'click'");
    // The view is found once and then cast, because the same untyped reference must also be stored
    // for unbinding; the cast fails if the layout puts another widget type at this id.
    target.mIcAll = Utils.castView(view, R.id.all_tab_top, "field 'mIcAll'", ImageView.class);
    icAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_tab_close, "field 'mIcAllClose' and method 'click'");
    target.mIcAllClose = Utils.castView(view, R.id.all_tab_close, "field 'mIcAllClose'", ImageView.class);
    icAllCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mAllTabLayout = Utils.findRequiredViewAsType(source, R.id.all_tab_layout, "field 'mAllTabLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.animation_view1, "field 'mAnimationView' and method 'click'");
    target.mAnimationView = Utils.castView(view, R.id.animation_view1, "field 'mAnimationView'", LottieAnimationView.class);
    animationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mLeftIconText = Utils.findRequiredViewAsType(source, R.id.left_icon_text, "field 'mLeftIconText'", LeftIconText.class);
    // Only a click target: the fragment has no field for this view, so just the listener and the
    // local reference are set.
    view = Utils.findRequiredView(source, R.id.ic_search, "method 'click'");
    icSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_bar_fix, "method 'click'");
    statusBarFixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_layout, "method 'click'");
    headerLayoutView = view;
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
    MaterialDynamicHomeFragment target = this.target;
    // A second unbind call is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer refers to the fragment once
    // unbinding begins.
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
    target.mIcBack = null;
    target.mIcAll = null;
    target.mIcAllClose = null;
    target.mAllTabLayout = null;
    target.mAnimationView = null;
    target.mLeftIconText = null;

    // Removing each listener breaks the link from the view back to the fragment, since the
    // listener captured the fragment when it was created.
    icBackView.setOnClickListener(null);
    icBackView = null;
    icAllView.setOnClickListener(null);
    icAllView = null;
    icAllCloseView.setOnClickListener(null);
    icAllCloseView = null;
    animationView.setOnClickListener(null);
    animationView = null;
    icSearchView.setOnClickListener(null);
    icSearchView = null;
    statusBarFixView.setOnClickListener(null);
    statusBarFixView = null;
    headerLayoutView.setOnClickListener(null);
    headerLayoutView = null;
  }
}
