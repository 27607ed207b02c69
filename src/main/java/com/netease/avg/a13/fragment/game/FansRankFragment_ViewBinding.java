/*
 * Wires the fan ranking fragment's views for ButterKnife. The constructor looks up the pager, the
 * tab container and the two tab TextViews by id and stores them in the fragment's fields. It also
 * attaches debouncing click listeners that forward taps on the total, week, back and more views to
 * the fragment's click method. The four clicked views are kept here so unbind can detach their
 * listeners after clearing the fragment's fields.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class FansRankFragment_ViewBinding implements Unbinder {
    private FansRankFragment target;

    /**
     * Held only so unbind can remove the listeners set on them.
     */
    private View totalView;
    private View weekView;
    private View backView;
    private View moreView;

    @UiThread
    public FansRankFragment_ViewBinding(final FansRankFragment target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw when the id is missing from the inflated layout, so the
        // layout must contain every id bound here.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        // One lookup serves both the field and the click listener, and the description string
        // names both in the error if the view is missing.
        view = Utils.findRequiredView(source, R.id.total, "field 'mTotal' and method 'click'");
        target.mTotal = Utils.castView(view, R.id.total, "field 'mTotal'", TextView.class);
        totalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.week, "field 'mWeek' and method 'click'");
        target.mWeek = Utils.castView(view, R.id.week, "field 'mWeek'", TextView.class);
        weekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_more, "method 'click'");
        moreView = view;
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
        FansRankFragment target = this.target;
        // Works once: the first call nulls target, so a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
        target.mTotal = null;
        target.mWeek = null;

        // Removing the listeners drops the anonymous listeners, which hold the fragment through
        // the captured target.
        totalView.setOnClickListener(null);
        totalView = null;
        weekView.setOnClickListener(null);
        weekView = null;
        backView.setOnClickListener(null);
        backView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
