/*
 * Binds four views of MyCollectionFragmentV2's layout (pager, indicator, title row and its scroll
 * view) to that fragment's fields, and clears them on unbind. Each lookup is required and
 * type-checked through Butterknife, and unbind may run only once.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;

public class MyCollectionFragmentV2_ViewBinding implements Unbinder {
  private MyCollectionFragmentV2 target;

  @UiThread
  public MyCollectionFragmentV2_ViewBinding(MyCollectionFragmentV2 target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when a lookup fails.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13SimpleViewpagerIndicator.class);
    target.mTitlesLayout = Utils.findRequiredViewAsType(source, R.id.content_titles_layout, "field 'mTitlesLayout'", LinearLayout.class);
    target.mContentScrollView = Utils.findRequiredViewAsType(source, R.id.content_horizontal_layout, "field 'mContentScrollView'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionFragmentV2 target = this.target;
    // Because target is cleared below, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
    target.mTitlesLayout = null;
    target.mContentScrollView = null;
  }
}
