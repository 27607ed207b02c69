/*
 * A TextView that follows the finger when dragged and treats a touch as a click only if the finger
 * stays within 10 pixels of where it went down. On detach it saves its bounds into mLayout, and on
 * attach it reapplies them, so it reappears where it was last placed. An optional
 * FloatingStateListener is told true on each attach and false on each detach. clone copies another
 * view's saved bounds so a new instance can take over the old one's position.
 */
package com.netease.ntunisdk.dg.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.netease.ntunisdk.dg.floating.core.FloatingStateListener;

@Keep
public class HoverView extends TextView {
    // 触屏监听
    private int mLastX, mLastY;
    private int mStartX, mStartY;
    /**
     * Threshold in raw screen pixels: moving more than 10 on either axis from the down point turns
     * the gesture into a drag.
     */
    private final int cutValue = 10;
    /**
     * True from ACTION_DOWN until a move passes the threshold; it decides the click on ACTION_UP
     * and is also the value onTouchEvent returns.
     */
    private boolean mRet = false;
    private FloatingStateListener mStateListener;

    /**
     * Saved bounds as left, top, right, bottom; all four zero means nothing has been saved yet.
     */
    public int[] mLayout = new int[4];

    public HoverView(Context context) {
        super(context);
    }

    /**
     * Copies only the saved bounds, not the listener or touch state, so call it before the view is
     * attached for restoreLayout to use them.
     */
    public void clone(HoverView hoverView) {
        mLayout[0] = hoverView.mLayout[0];
        mLayout[1] = hoverView.mLayout[1];
        mLayout[2] = hoverView.mLayout[2];
        mLayout[3] = hoverView.mLayout[3];
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Bounds are restored before the listener is told the view is visible.
        restoreLayout();
        if (mStateListener != null) {
            mStateListener.onVisibilityChanged(true);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        saveLayout();
        if (mStateListener != null) {
            mStateListener.onVisibilityChanged(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_MOVE:
            int dx = x - mLastX;
            int dy = y - mLastY;

            // Moves by the change since the previous event, measured in raw coordinates so the
            // view's own movement doesn't skew it; for example, last x 100 and now 104 shifts all
            // four edges 4 pixels right.
            layout(getLeft() + dx, getTop() + dy, getRight() + dx, getBottom() + dy);
            // 左右上下滑动超过阈值算滑动
            if (Math.abs(x - mStartX) > cutValue || Math.abs(y - mStartY) > cutValue) {
                mRet = false;
            }
            break;
        case MotionEvent.ACTION_DOWN:
            // 第一次在界面上需要获取 down 坐标。在开始点击事件时把 mRet 标志打开
            mStartX = x;
            mStartY = y;
            mRet = true;
            break;
        case MotionEvent.ACTION_UP:
            // 结束点击事件时候触发 点击监听
            if (mRet) {
                performClick();
            }
            break;
        }
        // Updated for every action, including DOWN, so the first MOVE measures its change from the
        // down point.
        mLastX = x;
        mLastY = y;
        // 仅在点击（未滑动）时消费事件
        return mRet;
    }

    public void restoreLayout() {
        // All-zero bounds mean no saved position, so the current layout is kept.
        if (mLayout[0] == 0 && mLayout[1] == 0 && mLayout[2] == 0 && mLayout[3] == 0) {
            return;
        }

        // Posted to the view's queue so the saved bounds are applied later on the UI thread, not
        // during attach.
        post(new Runnable() {
            @Override
            public void run() {
                layout(mLayout[0], mLayout[1], mLayout[2], mLayout[3]);
            }
        });

    }

    public void saveLayout() {
        mLayout[0] = getLeft();
        mLayout[1] = getTop();
        mLayout[2] = getRight();
        mLayout[3] = getBottom();
    }

    public void setHoverViewStateListener(FloatingStateListener stateListener) {
        mStateListener = stateListener;
    }
}
