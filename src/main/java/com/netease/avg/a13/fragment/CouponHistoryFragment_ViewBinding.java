/*
 * Attaches a CouponHistoryFragment to its layout. The constructor finds the pager, the tab
 * indicator, the cart-manage text and the back icon in the source view, stores them in the
 * fragment's fields, and sends back-icon clicks to the fragment's click method. unbind undoes each
 * of these steps and works only once per binding.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;

public class CouponHistoryFragment_ViewBinding implements Unbinder {
    private CouponHistoryFragment target;

    /**
     * The view is held here so that unbind can remove its click listener even after the fragment's
     * mIcBack field has been cleared.
     */
    private View icBackView;

    @UiThread
    public CouponHistoryFragment_ViewBinding(final CouponHistoryFragment target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13SimpleViewpagerIndicator.class);
        target.mTvCartManage = Utils.findRequiredViewAsType(source, R.id.tv_cart_manage, "field 'mTvCartManage'", TextView.class);
        // Every required lookup throws if the id is missing or the view has the wrong type, so a
        // layout without these views fails here instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'click'");
        target.mIcBack = Utils.castView(view, R.id.ic_back, "field 'mIcBack'", ImageView.class);
        icBackView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap calls click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponHistoryFragment target = this.target;
        // A null target means unbind has already run, so a second call throws instead of quietly
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabs = null;
        target.mTvCartManage = null;
        target.mIcBack = null;

        icBackView.setOnClickListener(null);
        icBackView = null;
    }
}
