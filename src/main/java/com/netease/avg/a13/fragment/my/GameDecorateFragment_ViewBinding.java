/*
 * Looks up the fragment's six view fields by id in the given root view and assigns them, then sets
 * them back to null on unbind. Each binding object serves one target, and unbind can run once.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.BannerLayout;

public class GameDecorateFragment_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; null means the bindings have already been cleared.
   */
  private GameDecorateFragment target;

  @UiThread
  public GameDecorateFragment_ViewBinding(GameDecorateFragment target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field description if the id is missing or the
    // view has the wrong type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTopMore = Utils.findRequiredView(source, R.id.top_more, "field 'mTopMore'");
    target.mDecorateTagLayout = Utils.findRequiredViewAsType(source, R.id.decorate_tag_layout, "field 'mDecorateTagLayout'", LinearLayout.class);
    target.mDecorateTagLayout1 = Utils.findRequiredViewAsType(source, R.id.decorate_tag_layout1, "field 'mDecorateTagLayout1'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'bannerView'", BannerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDecorateFragment target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mTopMore = null;
    target.mDecorateTagLayout = null;
    target.mDecorateTagLayout1 = null;
    target.mViewPager = null;
    target.bannerView = null;
  }
}
