/*
 * A ViewPager whose paging can be switched off: while scrollable is false it neither intercepts
 * nor handles touches. Touches then stay with the child pages, and swipes do not change the page.
 */
package com.netease.ntunisdk.dg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoahDebugViewPager extends ViewPager {
    /**
     * Defaults to true, and can be set directly or through setScrollable.
     */
    public boolean scrollable = true;

    public NoahDebugViewPager(Context context) {
        super(context);
    }

    public NoahDebugViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollable) {
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollable) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }
}
