/*
 * Wires the fragment's views with ButterKnife: it looks up the status bar spacer, header layout
 * and back icon, and routes back-icon clicks through a debouncing listener to click. Unbinding
 * clears these references and the listener before the base unbind runs.
 */
package com.netease.avg.a13.fragment.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MoreInfoFragment2_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private MoreInfoFragment2 target;

  private View backView;

  public MoreInfoFragment2_ViewBinding(final MoreInfoFragment2 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    MoreInfoFragment2 target = this.target;
    // Unbinding can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStaBars = null;
    target.mHeaderLayout = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
