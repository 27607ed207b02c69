/*
 * A slider that moves a fixed-width framed window along a strip inset by mMargin on each side and
 * draws the given bitmap inside it. Each touch move shifts mWindowLeft by the finger's delta,
 * clamps it to the travel range, redraws and reports the new edge. Lifting or cancelling reports
 * the end of the drag. The width, length and strip-top getters let a caller turn the window's
 * place into a point on the strip.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The cover picker over a video's frame strip: a frame-sized window slides along the strip and
 * shows the chosen frame. Dragging reports OnScrollBorder(x, y), x being the window's left edge
 * from the view's left (the strip starts 48sp in), and onScrollStateChange when the drag ends.
 */
public class ChoiceCoverView extends View {

    public interface OnScrollBorderListener {
        void OnScrollBorder(float s, float y);

        void onScrollStateChange();
    }

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Filtering smooths the bitmap as it is scaled into the window.
     */
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Reused on every draw instead of allocating a new rectangle.
     */
    private final RectF mWindowRect = new RectF();
    private OnScrollBorderListener mListener;
    private Bitmap mBitmap;
    private float mMargin;
    private float mWindowWidth;
    /**
     * Window offset in pixels from the strip's start, kept between 0 and getSlideViewLength().
     */
    private float mWindowLeft;
    /**
     * Touch x of the last event, so each move applies only its own delta.
     */
    private float mLastX;
    private boolean mDragging;

    public ChoiceCoverView(Context context) {
        this(context, null);
    }

    public ChoiceCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converted once to pixels; e.g. at density 3 and font scale 1, the margin is 144px and
        // the window 120px.
        mMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 48, getResources().getDisplayMetrics());
        mWindowWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
    }

    public void setOnScrollBorderListener(OnScrollBorderListener listener) {
        mListener = listener;
    }

    /**
     * The frame at the window's place, shown inside the window.
     */
    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        invalidate();
    }

    /**
     * Width of the frame strip.
     */
    public int getSlideViewWidth() {
        // Both margins come off; e.g. a 1080px view with 144px margins gives 792, and a view
        // narrower than both margins gives 0.
        return (int) Math.max(0, getWidth() - 2 * mMargin);
    }

    /**
     * Distance the window can travel along the strip.
     */
    public float getSlideViewLength() {
        // E.g. 792 - 120 = 672; never below 1, even when the strip is narrower than the window.
        return Math.max(1f, getSlideViewWidth() - mWindowWidth);
    }

    /**
     * Top of the frame strip inside this view.
     */
    public int getPicTop() {
        // Uses getTop, so the result is in the parent's coordinates; e.g. top 50 and height 100
        // give 50 + (100 - 80) / 2 = 60.
        return (int) (getTop() + (getHeight() - stripHeight()) / 2f);
    }

    private float stripHeight() {
        return getHeight() * 0.8f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = (getHeight() - stripHeight()) / 2f;
        float left = mMargin + mWindowLeft;
        // The window spans the view's full height, not just the strip.
        mWindowRect.set(left, 0, left + mWindowWidth, getHeight());
        // A recycled bitmap cannot be drawn, so it is skipped and only the outline appears.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            canvas.drawBitmap(mBitmap, new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight()), mWindowRect, mBitmapPaint);
        }
        canvas.drawRect(mWindowRect, mBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mDragging = true;
                // Stops a scrolling parent from taking over the gesture once the drag has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    float dx = event.getX() - mLastX;
                    mLastX = event.getX();
                    // Clamp example: offset 660, delta 30 and length 672 give 672.
                    mWindowLeft = Math.max(0, Math.min(getSlideViewLength(), mWindowLeft + dx));
                    invalidate();
                    if (mListener != null) {
                        mListener.OnScrollBorder(mMargin + mWindowLeft, event.getY());
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            // Cancel is treated like lifting the finger, so the listener hears the drag end either
            // way.
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mListener != null) {
                    mListener.onScrollStateChange();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
