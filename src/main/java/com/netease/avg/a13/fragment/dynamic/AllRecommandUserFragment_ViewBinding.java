/*
 * Butter Knife binding for AllRecommandUserFragment. It stores the status bar and header views in
 * the fragment and routes back-button clicks through a debouncing listener to the fragment's click
 * method. unbind reverses each of these steps.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class AllRecommandUserFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private AllRecommandUserFragment target;

  private View icBackView;

  @UiThread
  public AllRecommandUserFragment_ViewBinding(final AllRecommandUserFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStatusBar'");
    target.mHeader = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeader'");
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
    AllRecommandUserFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mStatusBar = null;
    target.mHeader = null;

    icBackView.setOnClickListener(null);
    icBackView = null;

    super.unbind();
  }
}
