/*
 * Binds DynamicHomeMainFragment to its layout: a view pager, a tab indicator, a tab-panel frame, a
 * left icon text and several clickable views. Seven views get debouncing click listeners, and
 * every one of them forwards to the same target.click, passing the tapped view. Some views become
 * fragment fields, some are only listened to, and some are both. The view* fields keep every
 * listened view so that unbind can detach the listeners, after first nulling the fragment fields.
 * A second unbind call throws.
 */
package com.netease.avg.a13.fragment.community;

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

public class DynamicHomeMainFragment_ViewBinding implements Unbinder {
  private DynamicHomeMainFragment target;

  /**
   * Each view* field holds a view that received a listener, kept only so unbind can later remove
   * that listener.
   */
  private View viewIcBack;

  private View viewAllTabTop;

  private View viewAllTabClose;

  private View viewAnimation;

  private View viewIcSearch;

  private View viewStatusBarFix;

  private View viewHeaderLayout;

  @UiThread
  public DynamicHomeMainFragment_ViewBinding(final DynamicHomeMainFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", FixBugViewpager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13ScaleViewpagerIndicator.class);
    // This lookup serves both the mIcBack field and the click handler, so one view fills both
    // roles. mIcBack stays a plain View, with no cast.
    viewIcBack = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = viewIcBack;
    viewIcBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewAllTabTop = Utils.findRequiredView(source, R.id.all_tab_top, "field 'mIcAll' and method 'click'");
    // castView checks the found view against ImageView and fails if the layout holds another class
    // there.
    target.mIcAll = Utils.castView(viewAllTabTop, R.id.all_tab_top, "field 'mIcAll'", ImageView.class);
    viewAllTabTop.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewAllTabClose = Utils.findRequiredView(source, R.id.all_tab_close, "field 'mIcAllClose' and method 'click'");
    target.mIcAllClose = Utils.castView(viewAllTabClose, R.id.all_tab_close, "field 'mIcAllClose'", ImageView.class);
    viewAllTabClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The tab-panel frame is bound as a field only, with no listener attached.
    target.mAllTabLayout = Utils.findRequiredViewAsType(source, R.id.all_tab_layout, "field 'mAllTabLayout'", FrameLayout.class);
    viewAnimation = Utils.findRequiredView(source, R.id.animation_view1, "field 'mAnimationView' and method 'click'");
    // The Lottie view is both exposed to the fragment and clickable, so a tap on the animation
    // also reaches click.
    target.mAnimationView = Utils.castView(viewAnimation, R.id.animation_view1, "field 'mAnimationView'", LottieAnimationView.class);
    viewAnimation.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mLeftIconText = Utils.findRequiredViewAsType(source, R.id.left_icon_text, "field 'mLeftIconText'", LeftIconText.class);
    // The search icon, status bar and header get listeners but no fragment field, so the fragment
    // sees them only as the view passed to click.
    viewIcSearch = Utils.findRequiredView(source, R.id.ic_search, "method 'click'");
    viewIcSearch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewStatusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "method 'click'");
    viewStatusBarFix.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "method 'click'");
    viewHeaderLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    DynamicHomeMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the work below, so even a partial unbind counts as done.
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
    target.mIcBack = null;
    target.mIcAll = null;
    target.mIcAllClose = null;
    target.mAllTabLayout = null;
    target.mAnimationView = null;
    target.mLeftIconText = null;

    // Every listener set in the constructor is detached here, one pair of lines per view, which
    // drops the fragment reference that each listener captured.
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewAllTabTop.setOnClickListener(null);
    viewAllTabTop = null;
    viewAllTabClose.setOnClickListener(null);
    viewAllTabClose = null;
    viewAnimation.setOnClickListener(null);
    viewAnimation = null;
    viewIcSearch.setOnClickListener(null);
    viewIcSearch = null;
    viewStatusBarFix.setOnClickListener(null);
    viewStatusBarFix = null;
    viewHeaderLayout.setOnClickListener(null);
    viewHeaderLayout = null;
  }
}
