/*
 * Binds AiChatReportFragment's fields to views in its layout and routes clicks on the submit
 * button and the back icon to its click method, on top of the base recycler fragment's bindings.
 * The constructor looks up each view by id, and ButterKnife's required-view helpers throw if a
 * view is missing or has the wrong type. unbind clears those fields and listeners and then hands
 * over to the base unbind.
 */
package com.netease.avg.a13.fragment.aichat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class AiChatReportFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {

    private AiChatReportFragment target;

    private View reportView;

    private View backView;

    @UiThread
    public AiChatReportFragment_ViewBinding(final AiChatReportFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mReportEdit = Utils.findRequiredViewAsType(source, R.id.report_edit, "field 'mReportEdit'", EditText.class);
        
        // The same view supplies the mReport field and the click hookup, and it is kept in
        // reportView so unbind can detach its listener.
        View report = Utils.findRequiredView(source, R.id.report, "field 'mReport' and method 'click'");
        target.mReport = Utils.castView(report, R.id.report, "field 'mReport'", TextView.class);
        reportView = report;
        // ButterKnife's debouncing listener ignores rapid repeated taps.
        report.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        
        target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mTextNum'", TextView.class);

        target.mMainView = Utils.findRequiredView(source, R.id.main_view, "field 'mMainView'");

        View v = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        backView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AiChatReportFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mReportEdit = null;
        target.mReport = null;
        target.mTextNum = null;
        target.mMainView = null;
        
        // Removing the listeners stops the kept views from calling into the fragment after
        // unbinding.
        reportView.setOnClickListener(null);
        reportView = null;

        backView.setOnClickListener(null);
        backView = null;
        super.unbind();
    }
}
