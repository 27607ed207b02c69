/*
 * Binds the swipe-refresh layout, header, title views, welfare box and its text to the
 * WelfareCenterFragment's fields. Clicks on the back icon and the second title go to the
 * fragment's click method through debouncing listeners. The superclass constructor runs first and
 * binds the shared recycler-view fields. unbind nulls the eight fields, removes the two listeners
 * and then calls the superclass. A second call throws.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class WelfareCenterFragment_ViewBinding
        extends BaseRecyclerViewFragment_ViewBinding {
    /**
     * Null after unbind. The unbind guard tests this to detect a repeated call.
     */
    private WelfareCenterFragment target;
    /**
     * The back icon and second title views are kept only so unbind can remove their click
     * listeners.
     */
    private View viewIcBack;
    private View viewTitleText2;

    @UiThread
    public WelfareCenterFragment_ViewBinding(final WelfareCenterFragment target, View source) {
        super(target, source);
        this.target = target;


        View view;
        // Each required lookup throws if the id is missing from the layout. The typed variant also
        // fails on a view of the wrong class.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
        target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
        // One lookup provides both the mIcBack field and the view that receives the click
        // listener.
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
        target.mTitle2 = Utils.castView(view, R.id.title_text_2, "field 'mTitle2'", TextView.class);
        viewTitleText2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        // The welfare box and its text are bound as fields only. Neither has a click handler here.
        target.mWelfareBox = Utils.findRequiredViewAsType(source, R.id.welfare_box, "field 'mWelfareBox'", RelativeLayout.class);
        target.mBoxText = Utils.findRequiredViewAsType(source, R.id.box_text, "field 'mBoxText'", TextView.class);
    }

    @Override
    public void unbind() {
        WelfareCenterFragment target = this.target;
        // A second unbind fails here with IllegalStateException instead of dereferencing a null
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mSwipeRefreshLayout = null;
        target.mStaBars = null;
        target.mHeaderLayout = null;
        target.mIcBack = null;
        target.mTitle = null;
        target.mTitle2 = null;
        target.mWelfareBox = null;
        target.mBoxText = null;
        viewIcBack.setOnClickListener(null);
        viewIcBack = null;
        viewTitleText2.setOnClickListener(null);
        viewTitleText2 = null;
        // The superclass is unbound last, after this class's own fields and listeners are cleared.
        super.unbind();
    }
}
