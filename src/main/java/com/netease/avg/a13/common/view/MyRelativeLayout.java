/*
 * Turns drags over a four-column grid into EventBus ShowPopBigEvent posts carrying a cell index
 * and two pixel offsets. Every touch first records its coordinates. While the shared mLongClick
 * flag is set, moves go through buildPostion, which also fills XPP and YPP. Up, cancel and outside
 * events clear the flag and post index -1. post() sends the same event from the last recorded
 * point on demand.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import org.greenrobot.eventbus.EventBus;

import com.netease.avg.a13.event.ShowPopBigEvent;
import com.netease.avg.a13.util.CommonUtil;

public class MyRelativeLayout extends RelativeLayout {
    private float mLastX;
    private float mLastY;
    /**
     * Static, so one flag is shared by every instance; this class only clears it and reads it.
     */
    public static boolean mLongClick;
    public static int mScrollY;
    public int XPP = 0;
    public int YPP = 0;

    public MyRelativeLayout(Context context) {
        super(context);
    }


    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Returns row * 4 + column, or -1 when y is outside 0..sp2px(186); rows are sp2px(89) tall and
     * shifted by the part already scrolled past. Example: if sp2px(89) were 200 and mScrollY were
     * 450, num is 2 and slide is 50, so y=120 stays in row 2 with YPP 0, and a touch in column 1
     * gives 9.
     */
    private int buildPostion(float x, float y) {
        if (y < 0 || y > CommonUtil.sp2px(getContext(), 186)) {
            return -1;
        }
        int position = -1;
        if (x <= CommonUtil.sp2px(getContext(), 85.5f)) {
            position = 0;
            XPP = CommonUtil.sp2px(getContext(), 48);
        } else if (x <= CommonUtil.sp2px(getContext(), 173.5f)) {
            position = 1;
            XPP = CommonUtil.sp2px(getContext(), 136);
        } else if (x <= CommonUtil.sp2px(getContext(), 261.5f)) {
            position = 2;
            XPP = CommonUtil.sp2px(getContext(), 224);
        } else {
            position = 3;
            XPP = CommonUtil.sp2px(getContext(), 312);
        }
        int num = mScrollY / CommonUtil.sp2px(getContext(), 89);
        int slide = mScrollY - num * CommonUtil.sp2px(getContext(), 89);
        if ( y <= CommonUtil.sp2px(getContext(), 89) - slide) {
            num = num + 0;
            YPP = 0;
        } else if ( y <= CommonUtil.sp2px(getContext(), 89)*2 - slide) {
            num = num + 1;
            YPP = CommonUtil.sp2px(getContext(), 89) - slide;
        } else {
            num = num + 2;
            YPP = CommonUtil.sp2px(getContext(), 89)*2 - slide;
        }
        return num * 4 + position;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stored before the switch so that post() always uses the newest event's coordinates.
        mLastX = ev.getX();
        mLastY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                mLongClick = false;
                EventBus.getDefault().post(
                        new ShowPopBigEvent(-1, 0, 0));
                break;
            case MotionEvent.ACTION_MOVE:
                // The offsets are read only after buildPostion has set XPP and YPP for this point.
                if (mLongClick) {
                    EventBus.getDefault().post(new ShowPopBigEvent(buildPostion(mLastX, mLastY),
                            XPP - CommonUtil.sp2px(getContext(), 72),
                            CommonUtil.sp2px(getContext(), 223) - YPP));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                mLongClick = false;
                EventBus.getDefault().post(
                        new ShowPopBigEvent(-1, 0, 0));
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the flag is set, the layout takes the gesture: children get a cancel, and later
        // moves come to this view.
        if (mLongClick) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void post() {
        EventBus.getDefault().post(new ShowPopBigEvent(buildPostion(mLastX, mLastY),
                XPP - CommonUtil.sp2px(getContext(), 72),
                CommonUtil.sp2px(getContext(), 223) - YPP));
    }

}
