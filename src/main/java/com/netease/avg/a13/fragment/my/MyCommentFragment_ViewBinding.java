/*
 * Binds a MyCommentFragment's pager and tab indicator from its layout, and routes clicks on the
 * back view to the fragment's click method. The back view is kept in a field so that unbind can
 * detach its listener. unbind is valid once and nulls both the target's fields and that reference;
 * a repeat call throws.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;

public class MyCommentFragment_ViewBinding implements Unbinder
{
    private MyCommentFragment target;

    /**
     * Held only so unbind can remove the listener set in the constructor; otherwise the view would
     * keep the fragment reachable through it.
     */
    private View icBackView;

    @UiThread
    public MyCommentFragment_ViewBinding(final MyCommentFragment target, View source)
    {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'",
                ViewPager.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'",
                A13SimpleViewpagerIndicator.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        icBackView = view;
        // ButterKnife's debouncing listener swallows a repeat click that arrives before the
        // previous one has been handled, then calls click with the clicked view.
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
        MyCommentFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewPager = null;
        target.mTabs = null;

        icBackView.setOnClickListener(null);
        icBackView = null;
    }
}
