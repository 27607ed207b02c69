/*
 * Binds RoleVoicesFragment's recycler view from the inflated layout on top of the base fragment's
 * bindings, and clears that reference again on unbind. The fragment's own field is cleared before
 * the base class releases its bindings.
 */
package com.netease.avg.a13.fragment.role;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class RoleVoicesFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private RoleVoicesFragment target;

  @UiThread
  public RoleVoicesFragment_ViewBinding(RoleVoicesFragment target, View source) {
    super(target, source);

    this.target = target;

    // Butterknife's findRequiredViewAsType throws if base_recycler_view is missing or is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoleVoicesFragment target = this.target;
    // A second unbind call fails here, because the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
