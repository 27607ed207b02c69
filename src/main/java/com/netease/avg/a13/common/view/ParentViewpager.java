/*
 * A ViewPager that lets a nested ViewPager keep a horizontal drag until that child is at its first
 * or last page and dragged outward, then pages itself. setScrollable can stop it from reacting to
 * touches.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ParentViewpager extends ViewPager {


    private boolean scrollable = true;

    public ParentViewpager(Context context) {
        super(context);
    }

    public ParentViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean canScrolled) {
        this.scrollable = canScrolled;
    }

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // For a child pager, true means the child keeps the drag. For example, with 5 pages, index
        // 4 and dx -10 (finger moving left), it returns false and the parent pages instead, unless
        // BannerLayout.sOnTouch forces the child to keep it.
        if (v != this && v instanceof ViewPager) {
            //得到当前页面的位置
            ViewPager viewPager = (ViewPager) v;
            int index = viewPager.getCurrentItem();
            PagerAdapter adapter = viewPager.getAdapter();
            int totalCount = 0;
            if(adapter != null){
                totalCount = adapter.getCount();
            }
            //子ViewPager滑到边缘时才交给父ViewPager滑动
            return !(index == totalCount - 1 && dx < 0 || index == 0 && dx > 0) || BannerLayout.sOnTouch;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, touches are neither intercepted nor handled, so they still reach children
        // but the user cannot swipe pages.
        if (scrollable) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollable) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

}
