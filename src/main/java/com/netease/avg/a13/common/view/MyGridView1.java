/*
 * Extends MyGridView's touch handling: with a listener set, a finger lifted over no cell is
 * reported to the listener.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;

/**
 * MyGridView that reports a tap on its empty area (not on a cell), so the row around it can treat
 * it as a tap on the row.
 */
public class MyGridView1 extends MyGridView {

    public interface OnTouchBlankPositionListener {
        void onTouchBlank(MotionEvent event);
    }

    private OnTouchBlankPositionListener mTouchBlankPosListener;

    public MyGridView1(Context context) {
        super(context);
    }

    public MyGridView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTouchBlankPositionListener(OnTouchBlankPositionListener listener) {
        mTouchBlankPosListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, it still consumes the touch if clickable, but never reports a blank tap.
        if (mTouchBlankPosListener != null && !isEnabled()) {
            return isClickable() || isLongClickable();
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mTouchBlankPosListener != null) {
            // pointToPosition returns INVALID_POSITION when the point lies on no cell, for example
            // in the space beside the last row.
            int motionPosition = pointToPosition((int) event.getX(), (int) event.getY());
            if (motionPosition == AdapterView.INVALID_POSITION) {
                // super still gets the ACTION_UP, so the grid ends the gesture it began on
                // ACTION_DOWN before the listener hears of it.
                super.onTouchEvent(event);
                mTouchBlankPosListener.onTouchBlank(event);
                // The event counts as handled whatever super returned.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
