// Generated code from Butter Knife. Do not modify!
package com.netease.avg.a13.fragment.rank;

import android.view.View;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;
import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * For ReserveRankFragment, this adds only the swipe refresh layout to what the base binding sets
 * up. No clicks are bound, so unbind has just that one field to clear.
 */
public class ReserveRankFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private ReserveRankFragment target;

  @UiThread
  public ReserveRankFragment_ViewBinding(ReserveRankFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if swipe_refresh_layout is missing or is not a GaltaRioLayout.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", GaltaRioLayout.class);
  }

  @Override
  public void unbind() {
    ReserveRankFragment target = this.target;
    // A repeated unbind throws here, before it touches the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
