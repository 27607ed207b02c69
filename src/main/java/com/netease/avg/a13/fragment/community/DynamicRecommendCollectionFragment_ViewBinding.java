/*
 * Generated binding that connects the back icon to the fragment's click method through a
 * debouncing listener. unbind then detaches that listener and releases the references before
 * calling the base unbind.
 */
package com.netease.avg.a13.fragment.community;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class DynamicRecommendCollectionFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private DynamicRecommendCollectionFragment target;

  private View icBackView;

  @UiThread
  public DynamicRecommendCollectionFragment_ViewBinding(DynamicRecommendCollectionFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call to unbind throws because the target has already been cleared.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    icBackView.setOnClickListener(null);
    icBackView = null;

    super.unbind();
  }
}
