package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pager of the main tabs. With setNoScroll(true) the tabs change only by tapping the bottom
 * bar; page changes then jump without the slide animation.
 */
public class HomeScrollViewPager extends FixBugViewpager {
    private boolean mNoScroll = false;

    public HomeScrollViewPager(Context context) {
        super(context);
    }

    public HomeScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        mNoScroll = noScroll;
        setScanScroll(!noScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, !mNoScroll);
    }
}
