/*
 * Binds a person-focus fragment's view pager, tab indicator and title text from the inflated root
 * view onto its fields, and routes debounced back-button clicks to its click method. The
 * constructor fills the fields, and unbind reverses that once; a second call throws
 * IllegalStateException.
 */
package com.netease.avg.a13.fragment.person;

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

public class PersonFocusFragment_ViewBinding implements Unbinder {
  private PersonFocusFragment target;

  /**
   * Kept so unbind can remove the listener from the same back view it was set on.
   */
  private View icBackView;

  @UiThread
  public PersonFocusFragment_ViewBinding(final PersonFocusFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13SimpleViewpagerIndicator.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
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
    PersonFocusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind hits the check above instead of
    // running the clearing again.
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
    target.mTitle = null;

    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
