/*
 * Adds the back-button click for MatchListFragment on top of the base recycler-fragment binding.
 * The constructor lets the base class bind its views first, then routes ic_back taps through a
 * debouncing listener to click. unbind clears this class's listener before the base class clears
 * its own bindings, and a second call throws IllegalStateException.
 */
package com.netease.avg.a13.fragment.match;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MatchListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private MatchListFragment target;

  private View icBackView;

  public MatchListFragment_ViewBinding(final MatchListFragment target, View source) {
    super(target, source);

    this.target = target;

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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    icBackView.setOnClickListener(null);
    icBackView = null;

    super.unbind();
  }
}
