/*
 * Wires the four views of a MyCommentFragmentV2P from an inflated layout into its fields, and
 * clears them again. The constructor looks up each view by id in the source view and casts it to
 * the field's type. ButterKnife's lookup raises an error naming the field if an id is absent or
 * the view has another type. unbind may run only once; after it the target's fields are null.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;

public class MyCommentFragmentV2P_ViewBinding implements Unbinder
{
    private MyCommentFragmentV2P target;

    @UiThread
    public MyCommentFragmentV2P_ViewBinding(MyCommentFragmentV2P target, View source)
    {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'",
                ViewPager.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'",
                A13SimpleViewpagerIndicator.class);
        target.mTitlesLayout = Utils.findRequiredViewAsType(source, R.id.content_titles_layout, "field " +
                        "'mTitlesLayout'",
                LinearLayout.class);
        target.mContentScrollView = Utils.findRequiredViewAsType(source, R.id.content_horizontal_layout, "field" +
                        " " +
                        "'mContentScrollView'",
                HorizontalScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        MyCommentFragmentV2P target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields makes a second unbind call hit the check above and
        // throw instead of clearing twice.
        this.target = null;

        target.mViewPager = null;
        target.mTabs = null;
        target.mTitlesLayout = null;
        target.mContentScrollView = null;
    }
}
