/*
 * Wires the fragment's empty image, one-click button and back button to their views by id after
 * the superclass binding runs, and clears them again on unbind.
 */
package com.netease.avg.a13.fragment.celebrity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class HandHeartCardFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private HandHeartCardFragment target;

  @UiThread
  public HandHeartCardFragment_ViewBinding(HandHeartCardFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the field if the layout lacks the id or the view
    // is not an ImageView.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", ImageView.class);
    target.mOneClick = Utils.findRequiredViewAsType(source, R.id.oneclick, "field 'mOneClick'", ImageView.class);
    target.mBackImg = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'mBackImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    HandHeartCardFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mOneClick = null;
    target.mBackImg = null;

    super.unbind();
  }
}
