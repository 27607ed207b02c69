/*
 * Connects the fragment's annotated fields and click handler to its inflated layout. The
 * constructor looks up swipe_refresh_layout and add by id and stores them in the fragment, then
 * routes debounced taps on top_more to click. unbind clears those fields and the listener, then
 * calls the base unbind; calling it a second time throws IllegalStateException.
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

public class DynamicHistoryFragmentV2P_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private DynamicHistoryFragmentV2P target;

    private View topMoreView;

    @UiThread
    public DynamicHistoryFragmentV2P_ViewBinding(final DynamicHistoryFragmentV2P target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup throws, naming the field or method, if the view is missing or has
        // the wrong type.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mPublish = Utils.findRequiredViewAsType(source, R.id.add, "field 'mPublish'", TextView.class);
        view = Utils.findRequiredView(source, R.id.top_more, "method 'click'");
        topMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        final DynamicHistoryFragmentV2P target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what lets a repeated unbind be detected by the null check
        // above.
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mPublish = null;

        topMoreView.setOnClickListener(null);
        topMoreView = null;

        super.unbind();
    }
}
