/*
 * Binds MyDynamicnFragmentV2P's five view fields from the inflated layout by id and type when
 * constructed, and sets them back to null in unbind. The fragment's code reads these fields, so
 * they are usable only between binding and unbind.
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

public class MyDynamicnFragmentV2P_ViewBinding implements Unbinder {
  private MyDynamicnFragmentV2P target;

  @UiThread
  public MyDynamicnFragmentV2P_ViewBinding(MyDynamicnFragmentV2P target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with the id is missing or has another type, so a
    // layout without any of these five ids fails here.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13SimpleViewpagerIndicator.class);
    target.mTitlesLayout = Utils.findRequiredViewAsType(source, R.id.content_titles_layout, "field 'mTitlesLayout'", LinearLayout.class);
    target.mContentScrollView = Utils.findRequiredViewAsType(source, R.id.content_horizontal_layout, "field 'mContentScrollView'", HorizontalScrollView.class);
    target.mEditIcon = Utils.findRequiredViewAsType(source, R.id.edit_icon, "field 'mEditIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDynamicnFragmentV2P target = this.target;
    // A second unbind call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the instance can only be unbound once.
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
    target.mTitlesLayout = null;
    target.mContentScrollView = null;
    target.mEditIcon = null;
  }
}
