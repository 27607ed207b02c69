/*
 * Binds the fragment's fields and click handlers after the base class binding. Required views are
 * looked up by id and cast, and the back and rule buttons both route through debounced listeners
 * to the fragment's click method. unbind clears every field and listener, then calls the base
 * unbind.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MyStarEdgeFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private MyStarEdgeFragment target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View viewIcBack;

  private View viewCardTips;

  @UiThread
  public MyStarEdgeFragment_ViewBinding(final MyStarEdgeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required lookups throw if a view is missing or has the wrong type, naming the field in
    // the message.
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
    MyStarEdgeFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mStaBars = null;
    target.mHeaderLayout = null;
    target.mEmptyLayout = null;
    target.mTextEmptyTip = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewCardTips.setOnClickListener(null);
    viewCardTips = null;

    super.unbind();
  }
}
