/*
 * Draws a thin ring with a filled ball circling it, driven by a ValueAnimator that loops angles 0
 * to 359 through an ease-in-out curve, so the ball speeds up and slows down on every turn. Colors,
 * radii, stroke and duration come from XML attributes, with defaults given in dp. Measuring can
 * overwrite ringRadius to fit an exact size, and onDraw reads the latest radius and angle. The
 * animation starts when the view is attached and ends when it is detached.
 */
package com.GaltaRio.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.GaltaRio.R;

/**
 * 一个小球围绕圆环旋转的弹性进度条
 * 属性：progress_ring_color 环的颜色
 * progress_ring_stokewidth 环的宽度
 * progress_ball_color 小球颜色
 * progress_ball_radius 小球半径
 * progress_ring_radius 环半径
 * progress_duration 动画时长
 */
public class RingProgressBar extends View {

    public int ballColor = DEFAULT_BALL_COLOR;
    public int ringColor = DEFAULT_RING_COLOR;
    /**
     * Field initializers run after the View super constructor, so getResources is already
     * available to dpToPx here.
     */
    public float ballRadius = dpToPx(DEFAULT_BALL_RADIUS);
    @SuppressWarnings("all")
    public float ringRadius = dpToPx(DEFAULT_RING_RADIUS);
    public float ringStrokeWidth = dpToPx(DEFAULT_RING_STROKE_WIDTH);
    public int duration = DEFAULT_DURATION;
    public Paint ballPaint,ringPaint;
    public static final int DEFAULT_BALL_COLOR = 0xffff9966;
    public static final int DEFAULT_RING_COLOR = 0xffff9966;
    public static final int DEFAULT_BALL_RADIUS = 4;
    public static final int DEFAULT_RING_RADIUS = 20;
    public static final int DEFAULT_RING_STROKE_WIDTH = 1;
    public static final int DEFAULT_DURATION = 1300;
    public Interpolator interpolator;
    public ValueAnimator animator;
    public int progress;
    public RingProgressBar(Context context) {
        this(context,null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public RingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each attribute falls back to the current field value, the dp default, when absent; the
        // array is recycled once all values are read.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RingProgressBar);
        ballColor = ta.getColor(R.styleable.RingProgressBar_progress_ball_color,ballColor);
        ringColor = ta.getColor(R.styleable.RingProgressBar_progress_ring_color,ringColor);
        ballRadius = ta.getDimension(R.styleable.RingProgressBar_progress_ball_radius,ballRadius);
        ringRadius = ta.getDimension(R.styleable.RingProgressBar_progress_ring_radius,ringRadius);
        ringStrokeWidth = ta.getDimension(R.styleable.RingProgressBar_progress_ring_stokewidth,ringStrokeWidth);
        duration = ta.getInteger(R.styleable.RingProgressBar_progress_duration,duration);
        ta.recycle();
        ballPaint = new Paint();
        ballPaint.setAntiAlias(true);
        ballPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        ballPaint.setColor(ballColor);
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringStrokeWidth);
        initAnimator();
    }

    /**
     * Angle is clockwise from the top, because screen y grows downward: rotation 0 puts the ball
     * at (cx, cy - r), and pi/2 puts it at (cx + r, cy).
     */
    public final void drawBall(Canvas canvas, double rotation) {
        double tx = ringRadius * Math.sin(rotation) + getWidth() / 2;
        double ty = -ringRadius * Math.cos(rotation) + getHeight() / 2;
        canvas.drawCircle((float)tx, (float)ty, ballRadius, ballPaint);
    }

    public final void initAnimator() {
        // Control points (0.7,0) and (0.3,1) give a slow start, fast middle and slow end within
        // each cycle.
        interpolator = PathInterpolatorCompat.create(0.7f, 0.0f, 0.3f, 1.0f);
        // Stops at 359 so that 360, the same position as 0, is not shown twice at each repeat.
        // Duration is read once here, after the attributes, so later changes to the duration field
        // do not reach the animator.
        animator = ValueAnimator.ofInt(0,359);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                progress = (int)animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    /**
     * EXACTLY sets ringRadius so that ring plus ball fit the size, ignoring padding. Otherwise the
     * wanted size is padding plus ring diameter plus the larger of stroke and ball diameter,
     * capped by the spec under AT_MOST. Example: no padding, ringRadius 60, ballRadius 12 and
     * stroke 3 give 120 + 24 = 144.
     */
    public final int measureHeight(int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            ringRadius = height / 2 - ballRadius;
        } else {
            int desired = (int) (getPaddingTop() + getPaddingBottom() + 2*ringRadius + Math.max(ringStrokeWidth,ballRadius*2));
            if (mode == MeasureSpec.AT_MOST) {
                return Math.min(height, desired);
            }
            height = desired;
        }
        return height;
    }

    public final int measureWidth(int widthMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            ringRadius = width / 2 - ballRadius;
        } else {
            int desired = (int) (getPaddingLeft() + getPaddingRight() + 2*ringRadius + Math.max(ringStrokeWidth,ballRadius*2));
            if (mode == MeasureSpec.AT_MOST) {
                return Math.min(width, desired);
            }
            width = desired;
        }
        return width;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Center uses integer division, so an odd size rounds the center down by half a pixel.
        canvas.drawCircle(getWidth()/2,getHeight()/2,ringRadius,ringPaint);
        drawBall(canvas, progress * 2 * Math.PI / 360);
    }

    /**
     * Width is measured after height, and an exact width can change ringRadius, so a non-exact
     * height is measured again with the new radius. Example: exact width 200 and ballRadius 12
     * give ringRadius 88, so a wrap_content height becomes 176 + 24 = 200. If both are exact, the
     * width's radius wins.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = measureHeight(heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = measureHeight(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    /**
     * The result is truncated to whole pixels.
     */
    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,getResources().getDisplayMetrics());
    }

    public void startAnimation() {
        animator.start();
    }

    /**
     * end() jumps to the final value and stops, so the view no longer invalidates itself after
     * detaching.
     */
    public void stopAnimation() {
        animator.end();
    }
}
