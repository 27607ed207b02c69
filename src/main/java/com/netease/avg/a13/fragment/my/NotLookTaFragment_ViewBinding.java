/*
 * Attaches the base bindings, then sets mIcBack and mRecyclerView on NotLookTaFragment and routes
 * back-button taps to its click method through a debouncing listener. unbind clears both fields
 * and the listener, then the base bindings, and may run only once.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NotLookTaFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private NotLookTaFragment target;

    private View icBackView;

    @UiThread
    public NotLookTaFragment_ViewBinding(final NotLookTaFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if the layout has no ic_back view; the text names the field and method for that
        // error.
        view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'click'");
        target.mIcBack = Utils.castView(view, R.id.ic_back, "field 'mIcBack'", ImageView.class);
        icBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Assigns the subclass field, not the hidden inherited one; a missing base_recycler_view
        // throws here.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NotLookTaFragment target = this.target;
        // Calling unbind twice throws rather than clearing fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIcBack = null;
        target.mRecyclerView = null;

        icBackView.setOnClickListener(null);
        icBackView = null;

        super.unbind();
    }
}
