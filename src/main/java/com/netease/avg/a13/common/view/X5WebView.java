/*
 * WebView that watches touches for a leftward swipe and posts a SlideLeftEvent on the EventBus,
 * while still passing every event to normal WebView handling. A gesture starts on ACTION_DOWN;
 * more than 150 px of vertical travel cancels it, and more than 150 px of leftward travel fires
 * the event at most once per gesture.
 */
package com.netease.avg.a13.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;

import com.netease.avg.a13.event.SlideLeftEvent;

public class X5WebView extends WebView {

    public float x1, y1, x2, y2;//滑动监听
    public boolean canBack;//滑动监听

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public X5WebView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = ev.getX();
            y1 = ev.getY();
            canBack = true;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            x2 = ev.getX();
            y2 = ev.getY();
            if (Math.abs(y2 - y1) > 150) {
                //如果有纵向移动暂且不认为是返回手势
                canBack = false;
            }
            // x1 - x2 is positive when the finger moved left, e.g. down at 400 and now at 200
            // gives 200, which is over 150.
            if (x1 - x2 > 150) {
                //这里认为横向移动大于这个值才触发返回;
                if (canBack) {
                    EventBus.getDefault().post(new SlideLeftEvent());
                }
                // Cleared after firing so later moves in the same gesture do not post again.
                canBack = false;
            }

        }

        if (ev.getAction() == MotionEvent.ACTION_UP) {
        }


        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean ret = super.drawChild(canvas, child, drawingTime);
        canvas.save();
        canvas.restore();
        return ret;
    }


}
