/*
 * ButterKnife view binding for TodayActMianFragment. The constructor looks up the pager, tab
 * indicator, text view and back icon in the source view and assigns them to the fragment's fields,
 * failing if a required view is missing or of the wrong type. It also routes back icon clicks to
 * target.click. unbind clears those fields and the click listener, and it may run only once.
 */
package com.netease.avg.a13;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.common.view.NoScrollViewPager;

public class TodayActMianFragment_ViewBinding implements Unbinder {
    private TodayActMianFragment target;

    private View icBackView;

    @UiThread
    public TodayActMianFragment_ViewBinding(final TodayActMianFragment target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13SimpleViewpagerIndicator.class);
        target.mTvCartManage = Utils.findRequiredViewAsType(source, R.id.tv_cart_manage, "field 'mTvCartManage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'click'");
        target.mIcBack = Utils.castView(view, R.id.ic_back, "field 'mIcBack'", ImageView.class);
        icBackView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before they reach target.click.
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
        TodayActMianFragment target = this.target;
        // A second unbind throws because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabs = null;
        target.mTvCartManage = null;
        target.mIcBack = null;

        // Clearing the listener drops its reference to the fragment along with the saved view.
        icBackView.setOnClickListener(null);
        icBackView = null;
    }
}
