/*
 * Uses ButterKnife to set the fragment's mSkeletonLayout from the skeleton_img_layout view in the
 * inflated layout, and clears it in unbind. The base binding handles the views shared with other
 * list fragments.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class CommonDynamicContentListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private CommonDynamicContentListFragment target;

  @UiThread
  public CommonDynamicContentListFragment_ViewBinding(CommonDynamicContentListFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the view is missing or has another type.
    target.mSkeletonLayout = Utils.findRequiredViewAsType(source, R.id.skeleton_img_layout, "field 'mSkeletonLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    CommonDynamicContentListFragment target = this.target;
    // A second unbind throws, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSkeletonLayout = null;

    super.unbind();
  }
}
