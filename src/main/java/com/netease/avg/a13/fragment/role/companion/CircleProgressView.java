/*
 * Draws a circular progress ring: a faint full-circle track with a gold arc over it that runs
 * clockwise from the top in proportion to a progress value between 0 and 1. Both paints share a
 * 10dp round-capped stroke set up by every constructor. onSizeChanged insets the drawing oval by
 * half that stroke, and setProgress clamps the value and triggers a redraw.
 */
package com.netease.avg.a13.fragment.role.companion;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    private static final float STROKE_WIDTH_DP = 10f;
    /**
     * Canvas arc angles start at three o'clock and increase clockwise, so -90 starts both arcs at
     * twelve o'clock.
     */
    private static final float START_ANGLE = -90f;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    /**
     * Defaults to 1, so a freshly created view shows a full gold ring.
     */
    private float mProgress = 1f;

    public CircleProgressView(Context context) {
        super(context);
        init(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Converts dp to pixels; for example, at density 3 the stroke is 30px wide.
        float strokeWidth = STROKE_WIDTH_DP * context.getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(strokeWidth);
        mTrackPaint.setColor(Color.parseColor("#33FFFFFF"));
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);

        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(strokeWidth);
        mProgressPaint.setColor(Color.parseColor("#FFFFD700"));
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(mOval, START_ANGLE, 360f, false, mTrackPaint);
        float sweep = 360f * mProgress;
        // A zero sweep skips the gold arc, leaving only the track. A NaN progress survives the
        // clamp, and this comparison then fails for it too.
        if (sweep > 0) {
            canvas.drawArc(mOval, START_ANGLE, sweep, false, mProgressPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float strokeWidth = STROKE_WIDTH_DP * getResources().getDisplayMetrics().density;
        // A stroke is centred on its path, so insetting by half its width keeps the outer edge
        // inside the view; a 30px stroke gives a 15px inset on every side.
        float padding = strokeWidth / 2f;
        mOval.set(padding, padding, w - padding, h - padding);
    }

    public void setProgress(float progress) {
        // Clamps to 0..1; for example, 1.5 becomes 1 and -0.2 becomes 0.
        mProgress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }
}
