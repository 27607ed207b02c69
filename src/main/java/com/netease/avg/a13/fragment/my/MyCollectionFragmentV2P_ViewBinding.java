/*
 * Binds the five views of MyCollectionFragmentV2P's layout to its public fields and clears them
 * again on unbind. The constructor looks up each id in source with Butterknife's
 * findRequiredViewAsType, which fails when a view is absent or has another type. Unbind may run
 * only once.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;

public class MyCollectionFragmentV2P_ViewBinding implements Unbinder {
  private MyCollectionFragmentV2P target;

  @UiThread
  public MyCollectionFragmentV2P_ViewBinding(MyCollectionFragmentV2P target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when a lookup fails.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13SimpleViewpagerIndicator.class);
    target.mTitlesLayout = Utils.findRequiredViewAsType(source, R.id.content_titles_layout, "field 'mTitlesLayout'", LinearLayout.class);
    target.mContentScrollView = Utils.findRequiredViewAsType(source, R.id.content_horizontal_layout, "field 'mContentScrollView'", HorizontalScrollView.class);
    target.mEditIcon = Utils.findRequiredViewAsType(source, R.id.edit_icon, "field 'mEditIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionFragmentV2P target = this.target;
    // target is cleared just below, so a second unbind reaches this check and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
    target.mTitlesLayout = null;
    target.mContentScrollView = null;
    target.mEditIcon = null;
  }
}
