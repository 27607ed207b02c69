/*
 * Wires a MyCoinFragment to its inflated layout: the constructor looks up the pager, tab
 * indicator, balance text and header image by id, writes them into the fragment's public fields,
 * and routes clicks on the back and recharge views to click. unbind reverses every step, nulling
 * the fields and removing both listeners, and may run only once per binding.
 */
package com.netease.avg.a13.fragment.usercenter;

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
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;

public class MyCoinFragment_ViewBinding implements Unbinder {
    private MyCoinFragment target;

    private View icBackView;
    private View rechargeView;

    @UiThread
    public MyCoinFragment_ViewBinding(final MyCoinFragment target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or the view has another type, naming the
        // field in the message.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SimpleViewPagerIndicator.class);
        target.mBiNum = Utils.findRequiredViewAsType(source, R.id.bi_num, "field 'mBiNum'", TextView.class);
        target.mHeaderBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'mHeaderBg'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        icBackView = view;
        // The debouncing listener ignores rapid repeat clicks, so one tap does not pop or open
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.recharge, "method 'click'");
        rechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCoinFragment target = this.target;
        // A null target means the bindings were already released, so a second call fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabs = null;
        target.mBiNum = null;
        target.mHeaderBg = null;

        // Removing the listeners drops their references back to the fragment.
        icBackView.setOnClickListener(null);
        icBackView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
    }
}
