/*
 * Claims touch gestures for this horizontal list unless they are mostly vertical, and posts
 * ViewPagerScrollEvent messages on EventBus when a touch starts, ends or is cancelled. Every event
 * passes through dispatchTouchEvent, which updates lastX/lastY and the parent's intercept
 * permission before the normal RecyclerView dispatch.
 */
package com.netease.avg.a13.fragment.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import com.netease.avg.a13.event.ViewPagerScrollEvent;

public class HorizontalRecyclerView extends RecyclerView {
    /**
     * Raw screen coordinates of the previous DOWN or MOVE event; each MOVE measures its distance
     * from these.
     */
    public int lastX = 0;
    public int lastY = 0;
    public boolean from = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {

        int x = (int) e.getRawX();
        int y = (int) e.getRawY();
        int dealtX = 0;
        int dealtY = 0;
        from = false;

        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                dealtX += Math.abs(x - lastX);
                dealtY += Math.abs(y - lastY);
                // Keeps the gesture while horizontal travel is at least a seventh of vertical
                // travel: a move of 10 px across and 60 px down gives 70 >= 60 and stays here,
                // while 5 px across gives 35 < 60 and lets the parent intercept.
                if (dealtX * 7 >= dealtY) {
                    this.getParent().requestDisallowInterceptTouchEvent(
                            true);
                } else {
                    this.getParent().requestDisallowInterceptTouchEvent(
                            false);
                    from = true;
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_DOWN:
                // Starts each gesture by claiming it, so the parent cannot intercept before the
                // first MOVE is judged.
                lastX = x;
                lastY = y;
                EventBus.getDefault().post(
                        new ViewPagerScrollEvent(1, false, 0.1f));
                this.getParent().requestDisallowInterceptTouchEvent(
                        true);
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!from) {
                    EventBus.getDefault().post(
                            new ViewPagerScrollEvent(1, true, 0.1f));
                }
                break;
            case MotionEvent.ACTION_UP:
                EventBus.getDefault().post(
                        new ViewPagerScrollEvent(1, true, 0.1f));
                break;
        }
        try {
            // Any exception from the normal dispatch is swallowed and reported as an unhandled
            // event.
            return super.dispatchTouchEvent(e);
        } catch (Exception e1) {
            return false;
        }
    }

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
