/*
 * Binds MyStarFragment's annotated fields to views in the given root and routes two clickable
 * views to its click method. The constructor fills all five view fields. It then attaches a
 * debounced listener to the back icon and to the tag layout, and keeps both views so unbind can
 * detach them. unbind clears the target's fields and listeners, and may be called only once.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;

public class MyStarFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind. Null marks the bindings as cleared.
   */
  private MyStarFragment target;

  private View viewIcBack;

  private View viewBiTagLayout;

  @UiThread
  public MyStarFragment_ViewBinding(final MyStarFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not of the expected class. The
    // quoted text names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SimpleViewPagerIndicator.class);
    target.mStarNum = Utils.findRequiredViewAsType(source, R.id.star_num, "field 'mStarNum'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTextView'", TextView.class);
    target.mHeaderBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'mHeaderBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewIcBack = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bi_tag_layout, "method 'click'");
    viewBiTagLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStarFragment target = this.target;
    // A second unbind fails here instead of running against fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
    target.mStarNum = null;
    target.mTextView = null;
    target.mHeaderBg = null;

    // Removing the listeners stops the views keeping a reference to the fragment through the
    // anonymous classes.
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewBiTagLayout.setOnClickListener(null);
    viewBiTagLayout = null;
  }
}
