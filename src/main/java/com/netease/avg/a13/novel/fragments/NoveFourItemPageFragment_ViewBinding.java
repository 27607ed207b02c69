/*
 * Binds the page's views to the fields of NoveFourItemPageFragment and routes back-button clicks
 * to its click method. The constructor looks up each required view in the inflated source, failing
 * if one is missing. unbind clears those fields and the click listener, then hands over to the
 * base binding.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NoveFourItemPageFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private NoveFourItemPageFragment target;

  private View backIconView;

  @UiThread
  public NoveFourItemPageFragment_ViewBinding(NoveFourItemPageFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    View view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIvBack' and method 'click'");
    target.mIvBack = Utils.castView(view, R.id.ic_back, "field 'mIvBack'", ImageView.class);
    backIconView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap pops only one fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NoveFourItemPageFragment target = this.target;
    // Clearing target first makes a second unbind call fail here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mStaBars = null;
    target.mHeaderLayout = null;
    target.mIvBack = null;
    target.mTitleTv = null;

    // Removes the click listener so the view no longer holds a reference to the fragment after
    // unbinding.
    backIconView.setOnClickListener(null);
    backIconView = null;

    super.unbind();
  }
}
