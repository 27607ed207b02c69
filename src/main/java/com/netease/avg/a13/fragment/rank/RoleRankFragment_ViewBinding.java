/*
 * Binds RoleRankFragment's pager, tab indicator and title views, and routes the three header
 * buttons to its click method. The constructor finds each view with a required lookup and keeps
 * the three button views in fields. unbind later uses those fields to detach the listeners, then
 * clears everything; it may run only once per binding.
 */
package com.netease.avg.a13.fragment.rank;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;

public class RoleRankFragment_ViewBinding implements Unbinder {
    private RoleRankFragment target;

    /**
     * The button views are kept only so unbind can remove their listeners.
     */
    private View viewIcBack;

    private View viewIcBirthdayRankBtn;

    private View viewIcCelebrityBtn;

    /**
     * Each required lookup fails if the id is missing from the layout. Each button gets a Butter
     * Knife DebouncingOnClickListener, which drops a click that arrives too soon after another and
     * forwards the rest to target.click.
     */
    @UiThread
    public RoleRankFragment_ViewBinding(final RoleRankFragment target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13SimpleViewpagerIndicator.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        viewIcBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_birthday_rank_btn, "method 'click'");
        viewIcBirthdayRankBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_celebrity_btn, "method 'click'");
        viewIcCelebrityBtn = view;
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
        RoleRankFragment target = this.target;
        // target is nulled at the start of the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields keeps it from holding destroyed views.
        target.mViewPager = null;
        target.mTabs = null;
        target.mTitle = null;

        viewIcBack.setOnClickListener(null);
        viewIcBack = null;
        viewIcBirthdayRankBtn.setOnClickListener(null);
        viewIcBirthdayRankBtn = null;
        viewIcCelebrityBtn.setOnClickListener(null);
        viewIcCelebrityBtn = null;
    }
}
