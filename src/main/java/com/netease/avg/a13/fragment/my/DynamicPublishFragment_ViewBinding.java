/*
 * Links DynamicPublishFragment's annotated fields and click method to views in its inflated
 * layout. The constructor sets the swipe refresh layout and the add text view, and routes
 * debounced clicks on top_more to click. unbind reverses this by nulling the fields, detaching the
 * listener, then calling the base unbind. It may run once only: a second call throws
 * IllegalStateException.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class DynamicPublishFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private DynamicPublishFragment target;

    private View topMoreView;

    @UiThread
    public DynamicPublishFragment_ViewBinding(DynamicPublishFragment target, View source) {
        // The base binding runs first, so fields it sets are in place before this class's own.
        super(target, source);

        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mPublish = Utils.findRequiredViewAsType(source, R.id.add, "field 'mPublish'", TextView.class);
        View view;
        // top_more is required as well, and findRequiredView throws if the layout lacks it. It has
        // no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.top_more, "method 'click'");
        topMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        DynamicPublishFragment target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mPublish = null;

        // The listener is cleared so the view no longer holds a reference back to the fragment.
        topMoreView.setOnClickListener(null);
        topMoreView = null;

        super.unbind();
    }
}
