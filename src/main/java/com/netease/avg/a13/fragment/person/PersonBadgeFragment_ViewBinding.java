// Generated code from Butter Knife. Do not modify!
package com.netease.avg.a13.fragment.person;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds PersonBadgeFragment's tab indicator, view pager and back button on its own, with no base
 * binding, so unbind has no super call to make.
 */
public class PersonBadgeFragment_ViewBinding implements Unbinder {
  private PersonBadgeFragment target;

  private View view7f100709;

  @UiThread
  public PersonBadgeFragment_ViewBinding(final PersonBadgeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or is not of the given class.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SimpleViewPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    view7f100709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this one, as the CallSuper annotation marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local because the field is nulled before the fragment's view fields are cleared
    // through it.
    PersonBadgeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mViewPager = null;

    // Taking the listener off keeps the back button from holding the fragment after unbinding.
    view7f100709.setOnClickListener(null);
    view7f100709 = null;
  }
}
