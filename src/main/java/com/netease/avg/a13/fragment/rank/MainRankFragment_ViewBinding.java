/*
 * Finds the rank screen's views in a given root view, stores them in the fragment's fields, and
 * wires the back icon to the fragment's click method. unbind later releases all of them. The
 * constructor must run on the UI thread after the layout is inflated, and unbind may be called
 * only once.
 */
package com.netease.avg.a13.fragment.rank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.HomeScrollViewPager;

public class MainRankFragment_ViewBinding implements Unbinder {
  private MainRankFragment target;

  /**
   * Kept only so unbind can detach the listener, because the fragment has no field for this view.
   */
  private View icBackView;

  @UiThread
  public MainRankFragment_ViewBinding(final MainRankFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error message
    // names the field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", HomeScrollViewPager.class);
    target.mTopTitleLayout = Utils.findRequiredViewAsType(source, R.id.top_title_layout, "field 'mTopTitleLayout'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mActContent = Utils.findRequiredViewAsType(source, R.id.act_content, "field 'mActContent'", LinearLayout.class);
    View view;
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
    final MainRankFragment target = this.target;
    // Because target is cleared first, a second unbind call fails here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTopTitleLayout = null;
    target.mTitle = null;
    target.mContent = null;
    target.mActContent = null;

    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
