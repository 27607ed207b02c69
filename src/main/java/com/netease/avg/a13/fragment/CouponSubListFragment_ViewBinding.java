/*
 * Attaches CouponSubListFragment's recycler view and back-icon click on top of the base bindings.
 * The base constructor binds its own fields first. unbind clears the fields and listener added
 * here and then calls the base unbind.
 */
package com.netease.avg.a13.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class CouponSubListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private CouponSubListFragment target;

    private View icBackView;

    @UiThread
    public CouponSubListFragment_ViewBinding(final CouponSubListFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The fragment has no field for the back icon, so only the view is kept, so that unbind
        // can remove its listener.
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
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
        CouponSubListFragment target = this.target;
        // A second call throws here before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        icBackView.setOnClickListener(null);
        icBackView = null;

        // The base bindings are released last, after this class has cleared its own.
        super.unbind();
    }
}
