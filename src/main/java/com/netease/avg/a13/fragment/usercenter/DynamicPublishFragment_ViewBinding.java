/*
 * Wires DynamicPublishFragment's own views after the base binding runs. It copies the required
 * edit view into mEdit and forwards debounced ic_back clicks to click. unbind clears these and
 * then calls the base unbind. Unbinding a second time throws IllegalStateException.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class DynamicPublishFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private DynamicPublishFragment target;

  private View icBackView;

  @UiThread
  public DynamicPublishFragment_ViewBinding(final DynamicPublishFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mEdit = Utils.findRequiredView(source, R.id.edit, "field 'mEdit'");
    View view;
    // findRequiredView throws if the layout has no ic_back view.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicPublishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdit = null;

    icBackView.setOnClickListener(null);
    icBackView = null;

    super.unbind();
  }
}
