/*
 * Binds the fragment's views after the base class binding has run. It looks up the delete view,
 * stores it in mDelAll, and sends taps on both the delete and back views to click. unbind reverses
 * this and may run only once per binding.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class ScanHistoryFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private ScanHistoryFragment target;

  private View viewDelete;

  private View viewIcBack;

  public ScanHistoryFragment_ViewBinding(final ScanHistoryFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelAll' and method 'click'");
    target.mDelAll = Utils.castView(view, R.id.delete, "field 'mDelAll'", TextView.class);
    viewDelete = view;
    // DebouncingOnClickListener drops taps that follow one another too quickly, so a double tap
    // calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ScanHistoryFragment target = this.target;
    // target is set to null after the first call, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDelAll = null;

    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;

    super.unbind();
  }
}
