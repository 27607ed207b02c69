/*
 * Connects GuardCouponFragment's annotated fields to views in its inflated layout and routes
 * back-button clicks to click(). unbind later clears those fields and the listener.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class GuardCouponFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    /**
     * Holds the target until unbind; null means the bindings were already cleared.
     */
    private GuardCouponFragment target;

    /**
     * Back-button view, kept so unbind can remove its listener.
     */
    private View view7f090972;

    @UiThread
    public GuardCouponFragment_ViewBinding(final GuardCouponFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup carries the field's name, so a missing view fails with a message
        // naming it.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mListEmpty = Utils.findRequiredView(source, R.id.list_empty, "field 'mListEmpty'");
        target.mGuardCouponName = Utils.findRequiredViewAsType(source, R.id.guard_coupon_name, "field 'mGuardCouponName'", TextView.class);
        target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'mConfirmBtn'", TextView.class);
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        view7f090972 = view;
        // Debouncing drops rapid repeat taps before they reach click().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        GuardCouponFragment target = this.target;
        // A second unbind throws instead of clearing fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mListEmpty = null;
        target.mGuardCouponName = null;
        target.mConfirmBtn = null;
        target.mBottomLayout = null;

        view7f090972.setOnClickListener(null);
        view7f090972 = null;

        // The parent's bindings are released after this class's own.
        super.unbind();
    }
}
