/*
 * Butter Knife binding for SubGameDecorateFragment. The constructor looks up each annotated view
 * under the given root and assigns it to the matching fragment field, and unbind sets those fields
 * back to null. The required-view lookups throw if an id is missing or has the wrong type, so the
 * layout must contain all six views.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.BannerLayout;

public class SubGameDecorateFragment_ViewBinding implements Unbinder {
  private SubGameDecorateFragment target;

  @UiThread
  public SubGameDecorateFragment_ViewBinding(SubGameDecorateFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTopMore = Utils.findRequiredView(source, R.id.top_more, "field 'mTopMore'");
    target.mDecorateTagLayout = Utils.findRequiredViewAsType(source, R.id.decorate_tag_layout, "field 'mDecorateTagLayout'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'bannerView'", BannerLayout.class);
    target.mIcBack = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'mIcBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubGameDecorateFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mTopMore = null;
    target.mDecorateTagLayout = null;
    target.mViewPager = null;
    target.bannerView = null;
    target.mIcBack = null;
  }
}
