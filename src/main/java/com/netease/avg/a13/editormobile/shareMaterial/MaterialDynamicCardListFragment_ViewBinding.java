/*
 * Binds the card-list fragment's views and its back action. The constructor lets the base binding
 * run first, then finds the required swipe-refresh layout and sends debounced taps on the back
 * view to target.click. unbind undoes these steps in the same order.
 */
package com.netease.avg.a13.editormobile.shareMaterial;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MaterialDynamicCardListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private MaterialDynamicCardListFragment target;

  private View icBackView;

  @UiThread
  public MaterialDynamicCardListFragment_ViewBinding(MaterialDynamicCardListFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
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
    MaterialDynamicCardListFragment target = this.target;
    // Bindings can be cleared only once, because target is set to null just below and a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;

    icBackView.setOnClickListener(null);
    icBackView = null;

    // Base bindings are cleared last, after this class has cleared its own fields and listener.
    super.unbind();
  }
}
