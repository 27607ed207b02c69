/*
 * Attaches the newer rank screen's views, including the tag row and the tag rank list, to the
 * fragment's fields and routes back-icon clicks to the fragment's click method. Construction needs
 * an inflated root that holds every listed id. unbind undoes this once, nulling each field and
 * removing the listener.
 */
package com.netease.avg.a13.fragment.rank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.HomeScrollViewPager;

public class NewMainRankFragment_ViewBinding implements Unbinder {
  private NewMainRankFragment target;

  /**
   * Held so unbind can drop the listener, which captures the fragment through target.
   */
  private View icBackView;

  @UiThread
  public NewMainRankFragment_ViewBinding(final NewMainRankFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", HomeScrollViewPager.class);
    target.mTopTitleLayout = Utils.findRequiredViewAsType(source, R.id.top_title_layout, "field 'mTopTitleLayout'", LinearLayout.class);
    target.mRankTagsLayout = Utils.findRequiredViewAsType(source, R.id.rank_tag_layout, "field 'mRankTagsLayout'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    // mContent is looked up without a type check, so any View with this id is accepted.
    target.mContent = Utils.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mActContent = Utils.findRequiredViewAsType(source, R.id.act_content, "field 'mActContent'", LinearLayout.class);
    target.mTagMapRanks = Utils.findRequiredViewAsType(source, R.id.tag_map_ranks, "field 'mTagMapRanks'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    // The debouncing listener ignores further clicks while one is still pending, so rapid repeated
    // taps on back do not each reach click.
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
    final NewMainRankFragment target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTopTitleLayout = null;
    target.mRankTagsLayout = null;
    target.mTitle = null;
    target.mContent = null;
    target.mActContent = null;
    target.mTagMapRanks = null;

    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
