/*
 * Wires a MyCreditFragment to its inflated layout: the constructor looks up the pager, tab
 * indicator, total text, expiry text and header image by id, writes them into the fragment's
 * public fields, and routes clicks on the back view and the tag layout to click. unbind nulls
 * those fields and removes both listeners, and throws if called again after the bindings are
 * cleared.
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

public class MyCreditFragment_ViewBinding implements Unbinder {
    private MyCreditFragment target;

    private View icBackView;
    private View biTagLayoutView;

    @UiThread
    public MyCreditFragment_ViewBinding(final MyCreditFragment target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or the view has another type, naming the
        // field in the message.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SimpleViewPagerIndicator.class);
        target.mBiNum = Utils.findRequiredViewAsType(source, R.id.bi_num, "field 'mBiNum'", TextView.class);
        // The view with id recharge is bound to mRecharge and shows the expiry line.
        target.mRecharge = Utils.findRequiredViewAsType(source, R.id.recharge, "field 'mRecharge'", TextView.class);
        target.mHeaderBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'mHeaderBg'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        icBackView = view;
        // The debouncing listener ignores rapid repeat clicks, so one tap does not pop the
        // fragment or open the dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bi_tag_layout, "method 'click'");
        biTagLayoutView = view;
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
        MyCreditFragment target = this.target;
        // A null target means bindings were already released, so a second call fails instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabs = null;
        target.mBiNum = null;
        target.mRecharge = null;
        target.mHeaderBg = null;

        // Removing the listeners drops their references back to the fragment.
        icBackView.setOnClickListener(null);
        icBackView = null;
        biTagLayoutView.setOnClickListener(null);
        biTagLayoutView = null;
    }
}
