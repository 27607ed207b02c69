/*
 * A RecyclerView for horizontal scrolling inside a parent that also handles drags. On touch down
 * it flags BannerLayout.sOnTouch and, when a parent was given through setNestParent, stops that
 * parent from intercepting. Once a move turns mostly vertical, both onInterceptTouchEvent and
 * onTouchEvent lift that block and return false, giving the gesture back. startX and startY are
 * recorded on touch down and shared by the two handlers.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MyHRecyclerView extends RecyclerView {

    /**
     * Touch-down coordinates, compared with each move to decide its direction.
     */
    private float startY;
    private float startX;
    /**
     * Optional; set by setNestParent and asked to stop or resume intercepting.
     */
    private ViewGroup parent;

    public MyHRecyclerView(Context context) {
        this(context,null);
    }

    public MyHRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyHRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction keeps the pointer index bits, so secondary-pointer events fall to the default
        // case.
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // The static flag stays true from down until up or cancel.
                BannerLayout.sOnTouch = true;
                if (null!=parent) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                BannerLayout.sOnTouch = false;
                if (null!=parent) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                BannerLayout.sOnTouch = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float endY = ev.getY();
                float endX = ev.getX();
                // Example: a move of 5 px across and 20 px down counts as vertical. Equal
                // distances count as horizontal and go on to RecyclerView.
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // For a mostly vertical move the list declines the event, and the parent is
                // allowed to intercept. With no parent set, only the return value applies.
                if (distanceX<distanceY){
                    if (null!=parent) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                startX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float endY = event.getY();
                float endX = event.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // Returning false for a vertical move leaves the event unconsumed here, as in
                // onInterceptTouchEvent.
                if (distanceX<distanceY){
                    if (null!=parent) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Replaces any earlier parent; null turns the parent calls off.
     */
    public void setNestParent(ViewGroup parent){
        this.parent=parent;
    }
}
