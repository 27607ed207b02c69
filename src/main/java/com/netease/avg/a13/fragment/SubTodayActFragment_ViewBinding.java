/*
 * Binds the header, title, tip-icon and swipe-refresh views of the inflated layout to the
 * SubTodayActFragment's fields. Clicks on the back icon, the second title and the second tip icon
 * all go to the fragment's single click method, each through a debouncing listener. The superclass
 * constructor runs first and binds the shared recycler-view fields. unbind reverses the work: it
 * nulls the target's fields, detaches the three listeners and then delegates to the superclass. A
 * second unbind throws.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class SubTodayActFragment_ViewBinding
        extends BaseRecyclerViewFragment_ViewBinding {
    /**
     * Holds the fragment until unbind; a null value marks the bindings as already cleared.
     */
    private SubTodayActFragment target;
    /**
     * These three views are kept only so that unbind can remove their click listeners.
     */
    private View viewIcBack;
    private View viewTitleText2;
    private View viewTipIcon2;

    @UiThread
    public SubTodayActFragment_ViewBinding(final SubTodayActFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
        target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
        // The view is looked up once and serves both as the mIcBack field and as the click source.
        view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'click'");
        target.mIcBack = Utils.castView(view, R.id.ic_back, "field 'mIcBack'", ImageView.class);
        viewIcBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_text_2, "field 'mTitle2' and method 'click'");
        target.mTitle2 =  Utils.castView(view, R.id.title_text_2, "field 'mTitle2'", TextView.class);
        viewTitleText2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // tip_icon_2 has no field on the target, so only its click is wired. The view is kept in
        // viewTipIcon2 so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.tip_icon_2, "method 'click'");
        viewTipIcon2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        SubTodayActFragment target = this.target;
        // The guard makes a second unbind fail with IllegalStateException instead of working on a
        // null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mStaBars = null;
        target.mHeaderLayout = null;
        target.mIcBack = null;
        target.mTitle = null;
        target.mTitle2 = null;
        target.mSwipeRefreshLayout = null;
        viewIcBack.setOnClickListener(null);
        viewIcBack = null;
        viewTitleText2.setOnClickListener(null);
        viewTitleText2 = null;
        viewTipIcon2.setOnClickListener(null);
        viewTipIcon2 = null;
        // The superclass is unbound last, after this class's own fields and listeners are cleared.
        super.unbind();
    }
}
