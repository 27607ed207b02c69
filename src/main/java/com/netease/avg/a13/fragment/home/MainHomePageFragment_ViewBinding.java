// Generated code from Butter Knife. Do not modify!
package com.netease.avg.a13.fragment.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13ScaleViewpagerIndicator;
import com.netease.avg.a13.common.view.HomeScrollViewPager;
import com.netease.avg.a13.common.view.HomeV2A13SimpleViewpagerIndicator;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects MainHomePageFragment's fields to its layout's views and routes eight clickable views to
 * its one click method; unbind reverses each step. Unlike the other two bindings, it has no base
 * binding to chain to.
 */
public class MainHomePageFragment_ViewBinding implements Unbinder {
  private MainHomePageFragment target;

  /**
   * These eight fields each keep one clickable view so that unbind can remove its listener,
   * including views that have no field in the fragment.
   */
  private View view7f10072a;

  private View view7f10071a;

  private View view7f100f15;

  private View view7f10071c;

  private View view7f1001b2;

  private View view7f100d43;

  private View view7f100709;

  private View view7f10070e;

  @UiThread
  public MainHomePageFragment_ViewBinding(final MainHomePageFragment target, View source) {
    // Stored so unbind can null the fragment's fields and detect a repeated call.
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once. castView checks its type
    // before assignment, and the same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.ic_search, "field 'mIcSearch' and method 'click'");
    target.mIcSearch = Utils.castView(view, R.id.ic_search, "field 'mIcSearch'", ImageView.class);
    view7f10072a = view;
    // Every listener calls the same target.click with the tapped view, so click must branch on the
    // view id. The debouncing listener drops further clicks on any such view until a runnable it
    // posts has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.search_text_edit, "field 'mSearchText'", TextView.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13ScaleViewpagerIndicator.class);
    target.mNewTabs = Utils.findRequiredViewAsType(source, R.id.new_tabs, "field 'mNewTabs'", HomeV2A13SimpleViewpagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", HomeScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.ic_gift, "field 'mIcGift' and method 'click'");
    target.mIcGift = Utils.castView(view, R.id.ic_gift, "field 'mIcGift'", ImageView.class);
    view7f10071a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views found without AsType are assigned as plain Views.
    target.mIcGiftNewTag = Utils.findRequiredView(source, R.id.ic_gift_new, "field 'mIcGiftNewTag'");
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", FrameLayout.class);
    target.mHeaderView = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderView'");
    target.mNewHeaderView = Utils.findRequiredView(source, R.id.new_header_layout, "field 'mNewHeaderView'");
    target.mHeaderBg = Utils.findRequiredView(source, R.id.header_bg, "field 'mHeaderBg'");
    // The teen header views are bound every time; a layout missing any of these ids makes the
    // constructor throw.
    target.mHeaderViewTeen = Utils.findRequiredView(source, R.id.header_layout_teen, "field 'mHeaderViewTeen'");
    target.mTeenTitle = Utils.findRequiredViewAsType(source, R.id.teen_title, "field 'mTeenTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teen_exit, "field 'mTeenExit' and method 'click'");
    target.mTeenExit = Utils.castView(view, R.id.teen_exit, "field 'mTeenExit'", TextView.class);
    view7f100f15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_gift_v2, "field 'mIcGiftV2' and method 'click'");
    target.mIcGiftV2 = Utils.castView(view, R.id.ic_gift_v2, "field 'mIcGiftV2'", ImageView.class);
    view7f10071c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mHomeDecorateBgIv = Utils.findRequiredViewAsType(source, R.id.iv_home_decorate_bg, "field 'mHomeDecorateBgIv'", ImageView.class);
    // The back icon, search layout, back button and birthday button get only a listener and a
    // holder field, no fragment field.
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'click'");
    view7f1001b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'click'");
    view7f100d43 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    view7f100709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_birthday_btn, "method 'click'");
    view7f10070e = view;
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
    MainHomePageFragment target = this.target;
    // A second call throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after unbinding.
    target.mIcSearch = null;
    target.mSearchText = null;
    target.mTabs = null;
    target.mNewTabs = null;
    target.mViewPager = null;
    target.mIcGift = null;
    target.mIcGiftNewTag = null;
    target.mMainContent = null;
    target.mHeaderView = null;
    target.mNewHeaderView = null;
    target.mHeaderBg = null;
    target.mHeaderViewTeen = null;
    target.mTeenTitle = null;
    target.mTeenExit = null;
    target.mIcGiftV2 = null;
    target.mHomeDecorateBgIv = null;

    // Removing listeners means a view that outlives the binding no longer calls into the fragment.
    view7f10072a.setOnClickListener(null);
    view7f10072a = null;
    view7f10071a.setOnClickListener(null);
    view7f10071a = null;
    view7f100f15.setOnClickListener(null);
    view7f100f15 = null;
    view7f10071c.setOnClickListener(null);
    view7f10071c = null;
    view7f1001b2.setOnClickListener(null);
    view7f1001b2 = null;
    view7f100d43.setOnClickListener(null);
    view7f100d43 = null;
    view7f100709.setOnClickListener(null);
    view7f100709 = null;
    view7f10070e.setOnClickListener(null);
    view7f10070e = null;
  }
}
