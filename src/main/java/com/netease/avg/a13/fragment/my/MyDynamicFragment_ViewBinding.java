/*
 * Binds a MyDynamicFragment's pager, tab indicator and draft-count text from its layout, and sends
 * clicks on the back view to the fragment's click method. Each lookup fails with an error naming
 * the field if the id is absent or the view has another type. unbind may run once: it nulls the
 * three fields and removes the back view's listener, and a repeat call throws.
 */
package com.netease.avg.a13.fragment.my;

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

public class MyDynamicFragment_ViewBinding implements Unbinder
{
    private MyDynamicFragment target;

    /**
     * Kept so unbind can detach the listener; without that the back view would keep the fragment
     * reachable through it.
     */
    private View icBackView;

    @UiThread
    public MyDynamicFragment_ViewBinding(final MyDynamicFragment target, View source)
    {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'",
                ViewPager.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'",
                A13SimpleViewpagerIndicator.class);
        target.mDraftNum = Utils.findRequiredViewAsType(source, R.id.draftNum, "field 'mDraftNum'",
                TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        icBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.click(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        MyDynamicFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields makes a repeated unbind throw at the check above.
        this.target = null;

        target.mViewPager = null;
        target.mTabs = null;
        target.mDraftNum = null;

        icBackView.setOnClickListener(null);
        icBackView = null;
    }
}
