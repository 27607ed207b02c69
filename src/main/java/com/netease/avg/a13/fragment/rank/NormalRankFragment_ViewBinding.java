/*
 * Binds the fragment's swipe-refresh layout by id when constructed, after the base binding runs,
 * and clears it again in unbind. Calling unbind a second time throws IllegalStateException,
 * because the first call sets the target to null.
 */
package com.netease.avg.a13.fragment.rank;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NormalRankFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private NormalRankFragment target;

  @UiThread
  public NormalRankFragment_ViewBinding(NormalRankFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", GaltaRioLayout.class);
  }

  @Override
  public void unbind() {
    NormalRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
