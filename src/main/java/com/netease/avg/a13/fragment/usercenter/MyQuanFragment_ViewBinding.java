/*
 * Binds MyQuanFragment's pager, tab indicator, count text and notice text by id, and forwards
 * clicks on the back button and the tag area to its click method. The findRequired calls throw
 * when a view is missing or has the wrong type, so a layout without these ids fails at bind time.
 * unbind nulls all four fields and removes both listeners, and a second call throws.
 */
package com.netease.avg.a13.fragment.usercenter;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;

public class MyQuanFragment_ViewBinding implements Unbinder {
  private MyQuanFragment target;

  private View backView;

  private View tagLayoutView;

  public MyQuanFragment_ViewBinding(final MyQuanFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SimpleViewPagerIndicator.class);
    target.mBiNum = Utils.findRequiredViewAsType(source, R.id.bi_num, "field 'mBiNum'", TextView.class);
    // mRecharge is bound to the recharge id, and MyQuanFragment uses it as the coupon expiry
    // notice rather than as a button.
    target.mRecharge = Utils.findRequiredViewAsType(source, R.id.recharge, "field 'mRecharge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bi_tag_layout, "method 'click'");
    tagLayoutView = view;
    // The tag area's listener forwards to the same click method, which tells it apart from back by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so its fields can still be cleared after this.target
    // is nulled.
    MyQuanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
    target.mBiNum = null;
    target.mRecharge = null;

    backView.setOnClickListener(null);
    backView = null;
    tagLayoutView.setOnClickListener(null);
    tagLayoutView = null;
  }
}
