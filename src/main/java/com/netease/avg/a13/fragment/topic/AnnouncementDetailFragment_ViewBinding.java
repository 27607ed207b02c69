/*
 * Connects the announcement fragment's three view fields to the inflated layout and sends
 * back-button clicks to its click method, then clears both in unbind.
 */
package com.netease.avg.a13.fragment.topic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13RichView;

public class AnnouncementDetailFragment_ViewBinding implements Unbinder {
    private AnnouncementDetailFragment target;

    /**
     * The back button is kept only so unbind can remove its listener.
     */
    private View mIcBackClickView;

    @UiThread
    public AnnouncementDetailFragment_ViewBinding(final AnnouncementDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // mismatched layout fails here at bind time.
        target.mAnnouncementTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mAnnouncementTitle'", TextView.class);
        target.mPublishTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mPublishTime'", TextView.class);
        target.mDetail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'mDetail'", A13RichView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        mIcBackClickView = view;
        // The debouncing listener drops rapid repeated clicks, so one burst of taps pops at most
        // one fragment.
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
        AnnouncementDetailFragment target = this.target;
        // A second unbind call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a later unbind call throws instead of nulling fields
        // again.
        this.target = null;
        target.mAnnouncementTitle = null;
        target.mPublishTime = null;
        target.mDetail = null;

        mIcBackClickView.setOnClickListener(null);
        mIcBackClickView = null;
    }
}
