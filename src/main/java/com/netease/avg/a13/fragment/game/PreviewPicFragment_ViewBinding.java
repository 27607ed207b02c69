/*
 * Connects PreviewPicFragment's ViewPager field and its click handler to views in the inflated
 * layout, using ButterKnife. The constructor does all the lookups, and unbind reverses them.
 */
package com.netease.avg.a13.fragment.game;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class PreviewPicFragment_ViewBinding implements Unbinder {
  private PreviewPicFragment target;

  private View backView;

  public PreviewPicFragment_ViewBinding(final PreviewPicFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has the wrong type; the quoted text names the field in the
    // error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    backView = view;
    // The debouncing listener ignores repeat taps that arrive before the first click has been
    // handled, then forwards to click().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewPicFragment target = this.target;
    // A second call to unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
