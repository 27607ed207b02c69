/*
 * Connects FeedbackFragment to its inflated layout. The constructor fills eight view fields by id
 * and sends the publish and back button clicks to the fragment's single click method. unbind nulls
 * those fields and removes both listeners.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.MyGridView;

public class FeedbackFragment_ViewBinding implements Unbinder {
    private FeedbackFragment target;

    private View publishView;

    private View icBackView;

    @UiThread
    public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
        this.target = target;

        // mQuestionLayout, mBgView and mContentView are looked up as plain Views. The other fields
        // are cast to their declared widget types, and a missing view or wrong type throws.
        target.mQuestionLayout = Utils.findRequiredView(source, R.id.question_layout_title, "field 'mQuestionLayout'");
        target.mQuestionView = Utils.findRequiredViewAsType(source, R.id.question_view, "field 'mQuestionView'", MyGridView.class);
        target.mDetailEdit = Utils.findRequiredViewAsType(source, R.id.detail_edit, "field 'mDetailEdit'", EditText.class);
        target.mEditNum = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'mEditNum'", TextView.class);
        target.mChoseView = Utils.findRequiredViewAsType(source, R.id.choose_view, "field 'mChoseView'", RecyclerView.class);
        target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
        target.mBgView = Utils.findRequiredView(source, R.id.bg_view, "field 'mBgView'");
        target.mContentView = Utils.findRequiredView(source, R.id.content_view, "field 'mContentView'");
        View view;
        // The publish and back buttons share the same click method and pass the clicked view, so
        // the fragment must tell them apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.publish, "method 'click'");
        publishView = view;
        // The debouncing listener ignores clicks in quick succession, so a fast double tap on
        // publish calls click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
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
    @CallSuper
    public void unbind() {
        FeedbackFragment target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQuestionLayout = null;
        target.mQuestionView = null;
        target.mDetailEdit = null;
        target.mEditNum = null;
        target.mChoseView = null;
        target.mPhoneEdit = null;
        target.mBgView = null;
        target.mContentView = null;

        // Removing the listeners drops the only links from the views back to the fragment, which
        // was captured as target in each listener.
        publishView.setOnClickListener(null);
        publishView = null;

        icBackView.setOnClickListener(null);
        icBackView = null;

    }
}
