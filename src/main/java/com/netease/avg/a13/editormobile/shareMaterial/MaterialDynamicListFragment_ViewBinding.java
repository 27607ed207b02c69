/*
 * Binds the fragment's swipe-refresh layout and back button on top of the base class bindings. The
 * constructor fills the field and installs a debounced click listener that forwards to click.
 * unbind clears the field and listener, then the base bindings, and rejects a second call.
 */
package com.netease.avg.a13.editormobile.shareMaterial;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MaterialDynamicListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private MaterialDynamicListFragment target;

    private View icBackView;

    @UiThread
    public MaterialDynamicListFragment_ViewBinding(final MaterialDynamicListFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        View view;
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
    public void unbind() {
        MaterialDynamicListFragment target = this.target;
        // target is nulled on the first call, so any later unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;

        // The listener is removed because it captures the fragment. Otherwise the back view would
        // keep the fragment reachable after unbinding.
        icBackView.setOnClickListener(null);
        icBackView = null;

        super.unbind();
    }
}
