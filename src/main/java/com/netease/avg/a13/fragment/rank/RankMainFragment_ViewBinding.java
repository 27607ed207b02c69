/*
 * Binds and unbinds the three view fields of RankMainFragment. The constructor looks up each id in
 * the source view and casts it to the field's type, and unbind sets the fields back to null.
 * findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.netease.avg.a13.fragment.rank;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.FixBugViewpager;
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;

public class RankMainFragment_ViewBinding implements Unbinder {
  private RankMainFragment target;

  public RankMainFragment_ViewBinding(RankMainFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", FixBugViewpager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SimpleViewPagerIndicator.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RankMainFragment target = this.target;
    // Because target is cleared before the fields, a second unbind fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
    target.mTitle = null;
  }
}
