/*
 * Turns a down/up pair into a tap. It stores the raw screen coordinates of both ends in protected
 * fields that subclasses and setters can reach.
 */
package com.netease.yq.common.adsdk.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 带坐标的点击监听：作为 OnTouchListener 记下按下与抬起的屏幕坐标（供点击监测上报），
 * 抬起点离按下点不超过系统的 touch slop 时算一次点击，交给 onClick(v, event)。
 */
public abstract class OnClickEventListener implements View.OnTouchListener {
    protected float downX;
    protected float downY;
    protected float upX;
    protected float upY;

    /** A tap on v; down/up coordinates are already set. Returns whether the tap was handled. */
    public abstract boolean onClick(View v, MotionEvent event);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                // Consuming the down is what keeps the rest of the gesture, including the up,
                // coming to this listener.
                return true;
            case MotionEvent.ACTION_UP:
                upX = event.getRawX();
                upY = event.getRawY();
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                // Each axis is tested on its own. With a slop of 8, a 5px x move and a 10px y move
                // is not a tap.
                if (Math.abs(upX - downX) <= slop && Math.abs(upY - downY) <= slop) {
                    // The result of onClick is ignored, and the up is consumed either way.
                    onClick(v, event);
                }
                return true;
            default:
                // Moves and cancels are not consumed. After a cancel, the down coordinates from
                // that press stay in place.
                return false;
        }
    }

    /**
     * The setters overwrite the recorded coordinates until onTouch replaces them on the next down
     * or up.
     */
    public void setDownX(float downX) {
        this.downX = downX;
    }

    public void setDownY(float downY) {
        this.downY = downY;
    }

    public void setUpX(float upX) {
        this.upX = upX;
    }

    public void setUpY(float upY) {
        this.upY = upY;
    }
}
