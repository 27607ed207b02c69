/*
 * Attaches a fragment's views from an inflated root view to its fields and sends taps on five of
 * those views to the fragment's click method. The constructor looks up each view by id, stores the
 * ones the fragment keeps in its fields, and installs a click listener on the five tappable ones.
 * The same five views are also held here so that unbind can later detach their listeners. The
 * constructor must run before unbind, and unbind works only once, because the target reference is
 * both the link to the fragment and the marker that binding is still active.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.MyScrollView;

import org.libpag.PAGImageView;

public class UserCenterFragmentNew_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bound; unbind sets it to null, and that null is what makes a second
   * unbind call fail.
   */
  private UserCenterFragmentNew target;

  /**
   * Each of these five fields keeps a view that has a listener, so unbind can detach it. Customer
   * service and setting have no fragment field, so this is their only reference.
   */
  private View searchLayout1View;

  private View dressUpCenterIcon1View;

  private View messageTopIcon1View;

  private View customerService1View;

  private View setting1View;

  @UiThread
  public UserCenterFragmentNew_ViewBinding(final UserCenterFragmentNew target, View source) {
    this.target = target;

    // A lookup that cannot find the id, or finds a view of another class, fails with an error
    // built from the quoted description, so a layout without one of these ids fails during
    // binding.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", MyScrollView.class);
    View searchLayout1 = Utils.findRequiredView(source, R.id.search_layout1, "field 'mSearchLayout1' and method 'click'");
    target.mSearchLayout1 = searchLayout1;
    searchLayout1View = searchLayout1;
    // The debouncing listener ignores taps that follow very soon after one it has already handled,
    // so a quick double tap calls click only once.
    searchLayout1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mHotSearch1 = Utils.findRequiredViewAsType(source, R.id.hot_search1, "field 'mHotSearch1'", TextView.class);
    target.mMessageTopNumLayout1 = Utils.findRequiredViewAsType(source, R.id.message_num_top_layout1, "field 'mMessageTopNumLayout1'", LinearLayout.class);
    View dressUpCenterIcon1 = Utils.findRequiredView(source, R.id.dress_up_center_icon1, "field 'mDressUpCenterIcon1' and method 'click'");
    target.mDressUpCenterIcon1 = dressUpCenterIcon1;
    dressUpCenterIcon1View = dressUpCenterIcon1;
    dressUpCenterIcon1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    View messageTopIcon1 = Utils.findRequiredView(source, R.id.message_icon1, "field 'mMessageTopIcon1' and method 'click'");
    target.mMessageTopIcon1 = messageTopIcon1;
    messageTopIcon1View = messageTopIcon1;
    messageTopIcon1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTopBg = Utils.findRequiredViewAsType(source, R.id.user_center_top_bg, "field 'mTopBg'", ImageView.class);
    target.mTopForeBg = Utils.findRequiredViewAsType(source, R.id.user_center_top_fore_bg, "field 'mTopForeBg'", ImageView.class);
    target.mTopSearchLayout1 = Utils.findRequiredViewAsType(source, R.id.top_search_layout1, "field 'mTopSearchLayout1'", RelativeLayout.class);
    target.mPagBgImg = Utils.findRequiredViewAsType(source, R.id.pag_bg, "field 'mPagBgImg'", PAGImageView.class);
    target.mModuleContainer = Utils.findRequiredViewAsType(source, R.id.module_container, "field 'mModuleContainer'", LinearLayout.class);
    // These two views only route taps to click and are never stored in the fragment. The local
    // variable is reused for the second one.
    View view = Utils.findRequiredView(source, R.id.customer_service1, "method 'click'");
    customerService1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting1, "method 'click'");
    setting1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterFragmentNew target = this.target;
    // A repeated unbind hits this check, because the first call has already set the target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views are, so the fragment is released even if a later step
    // throws.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mScrollView = null;
    target.mSearchLayout1 = null;
    target.mHotSearch1 = null;
    target.mMessageTopNumLayout1 = null;
    target.mDressUpCenterIcon1 = null;
    target.mMessageTopIcon1 = null;
    target.mTopBg = null;
    target.mTopForeBg = null;
    target.mTopSearchLayout1 = null;
    target.mPagBgImg = null;
    target.mModuleContainer = null;

    // The anonymous listeners hold the fragment, so removing them stops the views from keeping it
    // reachable after unbind.
    searchLayout1View.setOnClickListener(null);
    searchLayout1View = null;
    dressUpCenterIcon1View.setOnClickListener(null);
    dressUpCenterIcon1View = null;
    messageTopIcon1View.setOnClickListener(null);
    messageTopIcon1View = null;
    customerService1View.setOnClickListener(null);
    customerService1View = null;
    setting1View.setOnClickListener(null);
    setting1View = null;
  }
}
