/*
 * Attaches CouponUseFragment's recycler view, history-coupon text, empty-list view and back-icon
 * click on top of the base bindings. The base constructor runs first. unbind nulls these fields,
 * removes the click listener and then calls the base unbind, and it can succeed only once.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class CouponUseFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private CouponUseFragment target;

    private View icBackView;

    @UiThread
    public CouponUseFragment_ViewBinding(final CouponUseFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mHistoryCoupon = Utils.findRequiredViewAsType(source, R.id.history_coupon, "field 'mHistoryCoupon'", TextView.class);
        // This view is fetched as a plain View with no type check, unlike the two typed lookups
        // above it.
        target.mListEmpty = Utils.findRequiredView(source, R.id.list_empty, "field 'mListEmpty'");
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        // Only the view is kept for the back icon, because the fragment has no field for it.
        // unbind needs the view to remove the listener.
        icBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        CouponUseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any call to unbind after this one throws at
        // the check above.
        this.target = null;

        target.mRecyclerView = null;
        target.mHistoryCoupon = null;
        target.mListEmpty = null;

        icBackView.setOnClickListener(null);
        icBackView = null;

        super.unbind();
    }
}
