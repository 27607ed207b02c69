/*
 * Binds four HomePageFragment view fields from a source view after the base binding runs, and
 * clears them again on unbind. No click listeners are attached, so unbind only nulls fields and
 * delegates to the base class.
 */
package com.netease.avg.a13.fragment.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class HomePageFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  /**
   * Non-null between construction and unbind; reset to null so a repeated unbind can be detected.
   */
  private HomePageFragment target;

  @UiThread
  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    super(target, source);
    this.target = target;
    // Required lookups throw when the id is missing, naming the field in the message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mAniActEntry = Utils.findRequiredView(source, R.id.act_entry_layout, "field 'mAniActEntry'");
    target.mAniActImg = Utils.findRequiredViewAsType(source, R.id.act_entry_img, "field 'mAniActImg'", ImageView.class);
    target.mHeaderMask = Utils.findRequiredView(source, R.id.header_mask, "field 'mHeaderMask'");
  }

  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    // Guards against a double unbind, which would otherwise null fields on an already-cleared
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mSwipeRefreshLayout = null;
    target.mAniActEntry = null;
    target.mAniActImg = null;
    target.mHeaderMask = null;
    // Base unbind runs only after this class's own fields are cleared.
    super.unbind();
  }
}
