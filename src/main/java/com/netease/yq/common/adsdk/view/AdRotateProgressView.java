/*
 * Draws a white ring arc whose sweep follows a stored progress value. updateProgress clamps the
 * value, stores it and asks for a redraw, and onDraw turns it into an angle.
 */
package com.netease.yq.common.adsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Guide of the rotation ad: a ring that fills clockwise with the turn made so far (0 to 100).
 */
public class AdRotateProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public AdRotateProgressView(Context context) {
        this(context, null);
    }

    public AdRotateProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(6);
    }

    public void updateProgress(int progress) {
        // Out-of-range values are clamped, so 130 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the 6px stroke keeps the whole stroke inside the view, so its outer
        // half is not clipped.
        float half = mPaint.getStrokeWidth() / 2;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        // The arc starts at -90 degrees, which is 12 o'clock. Progress 25 sweeps 360*25/100 = 90
        // degrees, a quarter ring.
        canvas.drawArc(mRect, -90, 360f * mProgress / 100, false, mPaint);
    }
}
