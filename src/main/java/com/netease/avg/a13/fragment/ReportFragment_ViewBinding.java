/*
 * Connects ReportFragment's annotated fields and its click method to views in the inflated layout,
 * in the same bind and unbind pattern as the other fragment bindings. Both the submit view and the
 * back icon route to ReportFragment.click, which switches on the view id. unbind nulls every
 * field, detaches both listeners and then lets the base class clear its own views.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class ReportFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private ReportFragment target;

  private View viewReport;

  private View viewIcBack;

  @UiThread
  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mReportEdit = Utils.findRequiredViewAsType(source, R.id.report_edit, "field 'mReportEdit'", EditText.class);
    // The report view is both a field and a click target, so it is looked up once as a plain View,
    // kept for unbind, and then cast to TextView for the field.
    viewReport = Utils.findRequiredView(source, R.id.report, "field 'mReport' and method 'click'");
    target.mReport = Utils.castView(viewReport, R.id.report, "field 'mReport'", TextView.class);
    viewReport.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mTextNum'", TextView.class);
    target.mMainView = Utils.findRequiredView(source, R.id.main_view, "field 'mMainView'");
    target.mReasonTip = Utils.findRequiredViewAsType(source, R.id.report_reason_tip, "field 'mReasonTip'", TextView.class);
    target.mReasonAdd = Utils.findRequiredViewAsType(source, R.id.report_add_reason, "field 'mReasonAdd'", TextView.class);
    target.mVipTipContent = Utils.findRequiredViewAsType(source, R.id.vip_tip_content, "field 'mVipTipContent'", TextView.class);
    viewIcBack = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewIcBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReportFragment target = this.target;
    // Throwing on a null target makes a second unbind fail loudly instead of touching an already
    // cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReportEdit = null;
    target.mReport = null;
    target.mTextNum = null;
    target.mMainView = null;
    target.mReasonTip = null;
    target.mReasonAdd = null;
    target.mVipTipContent = null;

    viewReport.setOnClickListener(null);
    viewReport = null;
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;

    // Called last, mirroring the constructor, which binds the base views first.
    super.unbind();
  }
}
