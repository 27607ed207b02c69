/*
 * Binds the fragment's views and click handlers after the base binding, and clears them again on
 * unbind. Each required view is looked up in the inflated layout and stored in the fragment's
 * fields. The back icon and the tips view both forward debounced clicks to the fragment's click
 * method, which tells them apart by id.
 */
package com.netease.avg.a13.fragment.person;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class PersonMyStarEdgeFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private PersonMyStarEdgeFragment target;

  /**
   * Click sources are kept so that unbind can detach their listeners.
   */
  private View viewIcBack;

  private View viewCardTips;

  @UiThread
  public PersonMyStarEdgeFragment_ViewBinding(final PersonMyStarEdgeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required view that is absent makes the lookup throw; the string names the field for the
    // error message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mTextEmptyTip = Utils.findRequiredViewAsType(source, R.id.text_empty_tip, "field 'mTextEmptyTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_tips, "method 'click'");
    viewCardTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonMyStarEdgeFragment target = this.target;
    // A second unbind fails fast, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mStaBars = null;
    target.mHeaderLayout = null;
    target.mEmptyLayout = null;
    target.mTextEmptyTip = null;

    // The listeners are removed so these views no longer refer to the fragment.
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewCardTips.setOnClickListener(null);
    viewCardTips = null;

    super.unbind();
  }
}
