// Generated code from Butter Knife. Do not modify!
package com.netease.avg.a13.fragment.card;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.FixBugViewpager;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Implements Unbinder directly rather than extending a base binding, so there is no super call in
 * either the constructor or unbind.
 */
public class MainPageDetailFragment_ViewBinding implements Unbinder {
  private MainPageDetailFragment target;

  private View view7f100709;

  @UiThread
  public MainPageDetailFragment_ViewBinding(final MainPageDetailFragment target, View source) {
    this.target = target;

    View view;
    // The title and the FixBugViewpager are found and cast, failing if either id is missing or of
    // the wrong type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", FixBugViewpager.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    view7f100709 = view;
    // The debouncing listener collapses a rapid double tap on ic_back into a single call to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * CallSuper obliges any subclass that overrides unbind to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainPageDetailFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mViewPager = null;

    // With no base class involved, clearing this listener is the last step.
    view7f100709.setOnClickListener(null);
    view7f100709 = null;
  }
}
