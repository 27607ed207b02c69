/*
 * A FrameLayout that clips its background and children to a rounded rectangle inside the padding.
 * It can outline that shape with a 1 dp stroke. It also records the latest touch-down and touch-up
 * points and times and reports them through IViewTouch. cornerRadii holds four x/y radius pairs;
 * when all of them are zero, both draw paths fall through to plain FrameLayout drawing. bounds is
 * updated in onSizeChanged, and buildClipPath rebuilds the shared clipPath from it on each use.
 */
package com.netease.ntunisdk.business.render.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ntunisdk.iso.ReflectInvoker;
import com.elravo.api.IViewTouch;
import com.elravo.logger.NHLogger;

import java.util.Arrays;

public class RoundFrameLayout extends FrameLayout implements IViewTouch {
    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();
    public Paint strokePaint;
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pairs in the order left-top, right-top, right-bottom, left-bottom, used as given with no dp
     * conversion.
     */
    public final float[] cornerRadii = new float[8];
    /*
    触控坐标数组
    {按下X坐标, 按下Y坐标, 抬起X坐标, 抬起Y坐标}
     */
    public int[] touchPoints = new int[4];

    /**
     * Wall-clock milliseconds from System.currentTimeMillis.
     */
    public long downTime = 0;
    public long upTime = 0;

    public RoundFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 设置混合模式为 DST_IN
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds exclude the padding, so the clip and the stroke sit inside it.
        bounds.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Throwables while drawing children are sent to NHLogger instead of propagating.
        try {
            if (hasRoundedCorners()) {
                dispatchRoundedDraw(canvas);
            } else {
                super.dispatchDraw(canvas);
            }
            drawStroke(canvas);
        } catch (Throwable throwable) {
            NHLogger.sendException(throwable);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A down resets all four points and both times, so a tap with no up recorded reports equal
        // points and times. The event is always passed on to FrameLayout.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchPoints[0] = (int) ev.getX();
                touchPoints[1] = (int) ev.getY();
                touchPoints[2] = (int) ev.getX();
                touchPoints[3] = (int) ev.getY();
                downTime = upTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                touchPoints[2] = (int) ev.getX();
                touchPoints[3] = (int) ev.getY();
                upTime = System.currentTimeMillis();
                break;
            default: break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping here also trims the background, and the stroke is drawn afterwards so it sits
        // on top.
        if (hasRoundedCorners()) {
            drawRoundedContent(canvas);
        } else {
            super.draw(canvas);
        }
        drawStroke(canvas);
    }

    public final void drawRoundedContent(Canvas canvas) {
        canvas.clipPath(buildClipPath());
        super.draw(canvas);
    }

    public final void dispatchRoundedDraw(Canvas canvas) {
        canvas.clipPath(buildClipPath());
        super.dispatchDraw(canvas);
    }

    public final Path buildClipPath() {
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW);
        return clipPath;
    }

    public final void drawStroke(Canvas canvas) {
        if (strokePaint != null) {
            canvas.drawPath(buildClipPath(), strokePaint);
        }
    }

    public final boolean hasRoundedCorners() {
        for (int i = 0; i < cornerRadii.length; i++) {
            if (cornerRadii[i] > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Non-positive values are ignored by every setter, so a corner cannot be set back to zero this
     * way.
     */
    public void setRadius(float radius) {
        if (radius > 0) {
            Arrays.fill(cornerRadii, radius);
        }
    }

    public void setLeftTopRadius(float radius) {
        if (radius > 0) {
            cornerRadii[0] = radius;
            cornerRadii[1] = radius;
        }
    }

    public void setRightTopRadius(float radius) {
        if (radius > 0) {
            cornerRadii[2] = radius;
            cornerRadii[3] = radius;
        }
    }

    public void setRightBottomRadius(float radius) {
        if (radius > 0) {
            cornerRadii[4] = radius;
            cornerRadii[5] = radius;
        }
    }

    public void setLeftBottomRadius(float radius) {
        if (radius > 0) {
            cornerRadii[6] = radius;
            cornerRadii[7] = radius;
        }
    }

    /**
     * The first call creates a 1 dp stroke paint. An unparsable color throws from
     * Color.parseColor, which is caught and printed; the paint keeps its earlier color and no
     * invalidate happens.
     */
    public void setStroke(String color) {
        if (strokePaint == null) {
            strokePaint = new Paint();
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(dpToPx(1));
        }
        try {
            strokePaint.setColor(Color.parseColor(color));
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final int dpToPx(float dp) {
        // TypedValue's result is truncated, not rounded, so 1 dp at density 2.75 gives 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    @Override
    public IViewTouch.TouchEventInfo getTouchEventInfo() {
        try {
            // Passes the touchPoints array and both times to the TouchEventInfo constructor; any
            // failure prints and returns null.
            return (IViewTouch.TouchEventInfo) ReflectInvoker.newInstance(new Object[]{touchPoints, downTime, upTime}, "com.elravo.api.IViewTouch$TouchEventInfo", "([IJJ)V");
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }
}
