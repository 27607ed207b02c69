/*
 * A ViewPager whose swipe paging stays off until setScroll(true). While paging is off, it never
 * intercepts, so children get every touch, and it consumes touches that reach it without changing
 * pages.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    private boolean isScroll = false;
    private boolean isHomeGameDetail;
    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isScroll) {
            return super.onInterceptTouchEvent(event);
        }
        //重写此方法，来判断是否拦截事件向下传递，return true即可拦截
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onTouchEvent(ev);
        }
        // Claiming the touch keeps it from reaching parents, and skipping super means no paging
        // happens.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Any exception during dispatch is swallowed, and the event is reported as consumed.
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * 设置是否支持左右滑动
     * @param scroll
     */
    public void setScroll(boolean scroll){
        this.isScroll = scroll;
    }

    @Override
    public void setCurrentItem(int item) {
        // Page changes animate only when swiping is enabled.
        setCurrentItem(item,isScroll);
    }

    public void setHomeGameDetail(){
        isHomeGameDetail = true;
    }

}
