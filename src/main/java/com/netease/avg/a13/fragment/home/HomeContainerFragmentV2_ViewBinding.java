/*
 * Binds three views of HomeContainerFragmentV2 by id after the base binding has bound its own, and
 * clears them again in unbind.
 */
package com.netease.avg.a13.fragment.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class HomeContainerFragmentV2_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private HomeContainerFragmentV2 target;

  @UiThread
  public HomeContainerFragmentV2_ViewBinding(HomeContainerFragmentV2 target, View source) {
    super(target, source);

    this.target = target;

    // The findRequiredView calls throw if the id is absent from source, and the quoted field name
    // is used in that error message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mAniActEntry = Utils.findRequiredView(source, R.id.act_entry_layout, "field 'mAniActEntry'");
    target.mAniActImg = Utils.findRequiredViewAsType(source, R.id.act_entry_img, "field 'mAniActImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeContainerFragmentV2 target = this.target;
    // A second unbind call throws because the first one set target to null. The subclass fields
    // are cleared before the base class clears its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mAniActEntry = null;
    target.mAniActImg = null;

    super.unbind();
  }
}
