/*
 * Looks up the required edit view into mEdit and routes ic_back clicks to click through a
 * debouncing listener; unbind clears both.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class DynamicCollectFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private DynamicCollectFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View view7f090972;

  @UiThread
  public DynamicCollectFragment_ViewBinding(final DynamicCollectFragment target, View source) {
    // Base-class views are bound first, and unbind calls super last.
    super(target, source);

    this.target = target;

    target.mEdit = Utils.findRequiredView(source, R.id.edit, "field 'mEdit'");
    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    view7f090972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicCollectFragment target = this.target;
    // Calling unbind a second time throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdit = null;

    view7f090972.setOnClickListener(null);
    view7f090972 = null;

    super.unbind();
  }
}
