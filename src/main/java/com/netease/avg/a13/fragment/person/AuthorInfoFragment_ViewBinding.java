/*
 * Binds the author-info fragment's header views, title text and swipe-refresh layout to its
 * fields, and routes back-icon taps to its click method. This sits on top of the base
 * recycler-fragment bindings. The constructor looks up each required view, and a missing id
 * throws. It also keeps the back icon so that unbind can detach the listener from that same view.
 * unbind clears the fields and the listener before the base bindings, and it works only once per
 * binding.
 */
package com.netease.avg.a13.fragment.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import com.netease.avg.a13.common.view.VerticalSwipeRefreshLayout;

public class AuthorInfoFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private AuthorInfoFragment target;

  /**
   * Kept so unbind can remove the click listener from the exact view that received it.
   */
  private View icBackClickView;

  @UiThread
  public AuthorInfoFragment_ViewBinding(final AuthorInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.mHeaderView = Utils.findRequiredView(source, R.id.header_layout_bg, "field 'mHeaderView'");
    target.mHeaderView1 = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderView1'");
    target.status_bar_fix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'status_bar_fix'");
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = Utils.castView(view, R.id.ic_back, "field 'mIcBack'", ImageView.class);
    icBackClickView = view;
    // The debouncing listener drops rapid repeated taps, so a quick double tap does not call click
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthorInfoFragment target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mHeaderView = null;
    target.mHeaderView1 = null;
    target.status_bar_fix = null;
    target.mTitleText = null;
    target.mIcBack = null;

    icBackClickView.setOnClickListener(null);
    icBackClickView = null;

    // This class's own fields and listener are released first, then the base class clears its
    // bindings.
    super.unbind();
  }
}
