/*
 * Binds the content-list fragment's views and its back action. After the base binding runs, the
 * constructor fills in the required swipe-refresh layout, the status-bar view and the header view,
 * and sends debounced taps on the back view to target.click. unbind nulls each of these again.
 */
package com.netease.avg.a13.editormobile.shareMaterial;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MaterialDynamicContentListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private MaterialDynamicContentListFragment target;

  private View icBackView;

  @UiThread
  public MaterialDynamicContentListFragment_ViewBinding(MaterialDynamicContentListFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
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
    MaterialDynamicContentListFragment target = this.target;
    // Bindings can be cleared only once, because target is set to null just below and a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mStaBars = null;
    target.mHeaderLayout = null;

    // The listener is removed from the view before the reference is dropped, so the view no longer
    // calls into the fragment. The base bindings are cleared last.
    icBackView.setOnClickListener(null);
    icBackView = null;

    super.unbind();
  }
}
