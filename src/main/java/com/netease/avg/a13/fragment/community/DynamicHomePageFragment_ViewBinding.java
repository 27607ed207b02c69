/*
 * Extends the shared recycler-fragment binding with DynamicHomePageFragment's own views. The
 * constructor runs the base binding first, then fills a swipe-refresh layout, status bar and
 * header field and routes back-icon taps to click. unbind clears these in reverse order and hands
 * over to the base last.
 */
package com.netease.avg.a13.fragment.community;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class DynamicHomePageFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  /**
   * Kept apart from the base class's own target so this class can clear its part independently.
   */
  private DynamicHomePageFragment target;

  private View viewIcBack;

  @UiThread
  public DynamicHomePageFragment_ViewBinding(final DynamicHomePageFragment target,
      View source) {
    // Base views are bound before the fields below, so the base binding's lookups succeed or fail
    // first.
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    viewIcBack = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewIcBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicHomePageFragment target = this.target;
    // A repeated call throws here, before reaching super.unbind, so the base is never unbound
    // twice through this path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mStaBars = null;
    target.mHeaderLayout = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;

    // The base is unbound last, mirroring the constructor order, after this class's fields and
    // listener are gone.
    super.unbind();
  }
}
