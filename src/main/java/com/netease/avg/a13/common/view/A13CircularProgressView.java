/*
 * Draws a full background ring with a progress arc on top, fitted as a square inside the padding.
 * Progress is clamped to 0..100, and every setter invalidates the view. Both rings default to a
 * 3dp width, and the width and both colours can be changed.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring showing progress from 0 to 100, clockwise from the top, over a background ring.
 */
public class A13CircularProgressView extends View {
    private Paint mBackPaint;
    private Paint mProgPaint;
    private RectF mRectF = new RectF();
    private int mProgress;

    public A13CircularProgressView(Context context) {
        this(context, null);
    }

    public A13CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public A13CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(3 * density);
        mBackPaint.setColor(Color.parseColor("#33FFFFFF"));
        mProgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgPaint.setStyle(Paint.Style.STROKE);
        // Only the progress arc has round caps, so its ends are rounded while the background stays
        // a closed circle.
        mProgPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgPaint.setStrokeWidth(3 * density);
        mProgPaint.setColor(Color.parseColor("#FF7CC0"));
    }

    public void setRingWidth(int width) {
        // The width is taken in pixels, unlike the constructor's default, which is given in dp.
        mBackPaint.setStrokeWidth(width);
        mProgPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setBgColor(int color) {
        mBackPaint.setColor(color);
        invalidate();
    }

    public void setProgColor(int color) {
        mProgPaint.setColor(color);
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        // Clamps the value: 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setProgress(float progress) {
        // Rounds to the nearest whole percent, so 42.5 becomes 43.
        setProgress(Math.round(progress));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(mBackPaint.getStrokeWidth(), mProgPaint.getStrokeWidth());
        // The stroke is centred on the arc path, so subtracting its width keeps the whole stroke
        // in view. A 100x80 content area with a 6 px stroke gives a size of 74.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        // Centres the square in the content area; in the same example, left is paddingLeft + 13
        // and top is paddingTop + 3.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        mRectF.set(left, top, left + size, top + size);
        canvas.drawArc(mRectF, 0, 360, false, mBackPaint);
        // Starts at -90 degrees, the top of the ring, and sweeps clockwise; a progress of 25
        // sweeps 90 degrees.
        canvas.drawArc(mRectF, -90, 360f * mProgress / 100f, false, mProgPaint);
    }
}
