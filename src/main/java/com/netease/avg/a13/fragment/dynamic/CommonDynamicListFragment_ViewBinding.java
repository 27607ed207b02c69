/*
 * Binds a CommonDynamicListFragmentV2P to a layout that has only the skeleton container and the
 * back button. It sets mSkeletonLayout and sends ic_back taps to click. unbind undoes both, and
 * calling unbind twice throws.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class CommonDynamicListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private CommonDynamicListFragmentV2P target;

  private View view7f090972;

  @UiThread
  public CommonDynamicListFragment_ViewBinding(final CommonDynamicListFragmentV2P target, View source) {
    super(target, source);

    this.target = target;

    target.mSkeletonLayout = Utils.findRequiredViewAsType(source, R.id.skeleton_img_layout, "field 'mSkeletonLayout'", ViewGroup.class);
    view7f090972 = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    // Debounced, so a repeated tap before the first is handled does not call click again.
    view7f090972.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonDynamicListFragmentV2P target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSkeletonLayout = null;

    view7f090972.setOnClickListener(null);
    view7f090972 = null;

    super.unbind();
  }
}
