/*
 * Connects AvatarListFragment's views for ButterKnife: the constructor finds the tips view and
 * attaches a debounced click handler on the back button that calls the fragment's click method.
 * unbind reverses this, then hands off to the base binding.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class AvatarListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private AvatarListFragment target;

  /**
   * Kept so unbind can remove the listener from the same back-button view it was attached to.
   */
  private View view7f090972;

  @UiThread
  public AvatarListFragment_ViewBinding(final AvatarListFragment target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredView throws if the layout lacks the view, so the fragment's layout must contain
    // tips and ic_back.
    target.mTips = Utils.findRequiredView(source, R.id.tips, "field 'mTips'");
    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    view7f090972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AvatarListFragment target = this.target;
    // A second unbind fails here, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTips = null;

    view7f090972.setOnClickListener(null);
    view7f090972 = null;

    super.unbind();
  }
}
