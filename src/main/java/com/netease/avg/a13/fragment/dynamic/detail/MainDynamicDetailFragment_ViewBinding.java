/*
 * ButterKnife binding for MainDynamicDetailFragment. The constructor looks up four views in the
 * inflated source view, writes them into the fragment's fields and wires the back icon to the
 * fragment's click method. unbind reverses both and may run only once per binding.
 */
package com.netease.avg.a13.fragment.dynamic.detail;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13VerticalViewPager;

public class MainDynamicDetailFragment_ViewBinding implements Unbinder {
    private MainDynamicDetailFragment target;

    /**
     * Kept so unbind can remove the listener from the same view it was set on.
     */
    private View view7f090972;

    @UiThread
    public MainDynamicDetailFragment_ViewBinding(final MainDynamicDetailFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type throws IllegalStateException here, so the
        // layout must contain all four views.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", A13VerticalViewPager.class);
        target.mHeader = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeader'");
        target.mSkeletonLayout = Utils.findRequiredViewAsType(source, R.id.skeleton_img_layout, "field 'mSkeletonLayout'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        view7f090972 = view;
        // DebouncingOnClickListener drops a repeat tap that arrives before the previous one was
        // handled, then passes the view to target.click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainDynamicDetailFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mViewPager = null;
        target.mHeader = null;
        target.mSkeletonLayout = null;

        // Removing the listener also drops the anonymous listener's captured reference to the
        // fragment.
        view7f090972.setOnClickListener(null);
        view7f090972 = null;
    }
}
