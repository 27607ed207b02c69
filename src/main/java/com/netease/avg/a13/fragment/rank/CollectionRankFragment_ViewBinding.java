/*
 * Assigns CollectionRankFragment's ViewPager, tab indicator and title from the source view and
 * sends back-button clicks to its click method. unbind clears those fields and takes the listener
 * off the button. It implements Unbinder directly, so there is no base binding to call.
 */
package com.netease.avg.a13.fragment.rank;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;

public class CollectionRankFragment_ViewBinding implements Unbinder {
  private CollectionRankFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View icBackView;

  @UiThread
  public CollectionRankFragment_ViewBinding(final CollectionRankFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13SimpleViewpagerIndicator.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    // Throws if ic_back is absent, and the message names the click method.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    // DebouncingOnClickListener suppresses clicks that follow one another too quickly, so a fast
    // double tap pops only one fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionRankFragment target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
    target.mTitle = null;

    // The anonymous listener holds the fragment, and clearing it drops that reference.
    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
