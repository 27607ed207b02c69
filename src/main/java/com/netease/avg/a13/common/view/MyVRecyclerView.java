/*
 * Keeps a vertical RecyclerView from claiming mostly horizontal drags, so an enclosing pager can
 * take them. The touch-down point is saved, and each move is compared against it before the normal
 * interception runs.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>
 * Function:横向滑动vp中的纵向recyclerview
 */
public class MyVRecyclerView extends RecyclerView {

    private float startY, startX;
    /**
     * The device's touch slop in pixels, read once in each constructor.
     */
    private final int mTouchSlop;

    public MyVRecyclerView(Context context) {
        super(context);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }


    public MyVRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float endY = ev.getY();
                float distanceX = Math.abs(ev.getX() - startX);
                float distanceY = Math.abs(endY - startY);
                // Example with a slop of 16: a down at (100,100) and a move to (130,110) give dx
                // 30 and dy 10, so the list declines, and super is skipped for that move.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
