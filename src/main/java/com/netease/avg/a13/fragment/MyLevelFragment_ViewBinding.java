// Generated code from Butter Knife. Do not modify!
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MyLevelFragment's header, its two titles, the back icon, the status-bar spacer and the
 * swipe-refresh layout, with back-icon clicks going to click.
 */
public class MyLevelFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private MyLevelFragment target;

  private View view7f100709;

  @UiThread
  public MyLevelFragment_ViewBinding(final MyLevelFragment target, View source) {
    // The base binding is applied before this class's own fields.
    super(target, source);

    this.target = target;

    View view;
    // mHeaderLayout and mStaBars are stored as plain Views, so no cast is checked for them.
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.title_text_1, "field 'mTitle1'", TextView.class);
    // ic_back is both a field and a click target, so its view is found once, cast with castView,
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = Utils.castView(view, R.id.ic_back, "field 'mIcBack'", ImageView.class);
    view7f100709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    // The swipe-refresh layout must actually be a SwipeRefreshLayout, or the bind fails here.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyLevelFragment target = this.target;
    // Running unbind twice throws here, since target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLayout = null;
    target.mTitle = null;
    target.mTitle1 = null;
    target.mIcBack = null;
    target.mStaBars = null;
    target.mSwipeRefreshLayout = null;

    // Removing the click listener before the base unbind frees the fragment reference held by the
    // listener.
    view7f100709.setOnClickListener(null);
    view7f100709 = null;

    super.unbind();
  }
}
