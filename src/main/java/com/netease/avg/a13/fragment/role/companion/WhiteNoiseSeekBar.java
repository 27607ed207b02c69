/*
 * Draws a horizontal 0–100 volume slider from four bitmaps: background track, progress fill, and
 * two thumbs. The playing flag chooses which thumb is drawn. onSizeChanged insets the track by
 * half the thumb width, so the thumb centre runs from track left to track right. A touch on or
 * near the thumb or track starts a drag, and each changed value is reported to the listener with
 * fromUser true. setProgress and setPlaying from code only redraw and never notify.
 */
package com.netease.avg.a13.fragment.role.companion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.netease.avg.a13.R;

/**
 * 白噪音音量自绘滑块，使用图片：背景 / 进度 / 起点滑块 / 终点滑块。
 * 起点滑块（inactive）= 暂停状态、终点滑块（active）= 播放中，通过图片替换切换样式。
 */
public class WhiteNoiseSeekBar extends View {

    public interface OnProgressChangeListener {
        void onProgressChanged(WhiteNoiseSeekBar seekBar, int progress, boolean fromUser);
    }

    /**
     * FILTER_BITMAP_FLAG smooths the bitmaps when they are scaled into the track rectangle.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private Bitmap mBgBitmap;
    private Bitmap mProgressBitmap;
    private Bitmap mThumbActive;
    private Bitmap mThumbInactive;

    /**
     * Always within 0..MAX_PROGRESS, because every write goes through clamp.
     */
    private int mProgress = 0;
    private boolean mPlaying = false;
    /**
     * True from an accepted ACTION_DOWN until ACTION_UP or ACTION_CANCEL, and it decides whether
     * moves update the progress.
     */
    private boolean mDragging = false;

    private OnProgressChangeListener mListener;

    private final RectF mTrackRect = new RectF();
    private int mThumbSize;

    public WhiteNoiseSeekBar(Context context) {
        super(context);
        init();
    }

    public WhiteNoiseSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WhiteNoiseSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Decoded once per instance. onMeasure, onSizeChanged and onDraw use these bitmaps without
        // null checks.
        mBgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seek_volume_bg);
        mProgressBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seek_volume_progress);
        mThumbActive = BitmapFactory.decodeResource(getResources(), R.drawable.seek_volume_progress_end);
        mThumbInactive = BitmapFactory.decodeResource(getResources(), R.drawable.seek_volume_progress_start);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width always comes from the spec size, whatever the mode.
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The natural height is the taller thumb plus vertical padding.
        int desiredHeight = Math.max(mThumbActive.getHeight(), mThumbInactive.getHeight())
                + getPaddingTop() + getPaddingBottom();
        int measuredHeight;
        switch (MeasureSpec.getMode(heightMeasureSpec)) {
            case MeasureSpec.EXACTLY:
                measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.AT_MOST:
                measuredHeight = Math.min(desiredHeight, MeasureSpec.getSize(heightMeasureSpec));
                break;
            default:
                measuredHeight = desiredHeight;
                break;
        }
        setMeasuredDimension(desiredWidth, measuredHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, with width 300 and a 40 px thumb, the track spans x 20 to 280.
        mThumbSize = Math.max(mThumbActive.getWidth(), mThumbInactive.getWidth());
        int halfThumb = mThumbSize / 2;
        int bgH = mBgBitmap.getHeight();
        float centerY = h / 2f;
        // The track is as tall as the background bitmap and centred vertically.
        mTrackRect.set(halfThumb, centerY - bgH / 2f, w - halfThumb, centerY + bgH / 2f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float trackWidth = mTrackRect.width();
        float cy = getHeight() / 2f;

        // 1. 绘制背景轨道 bitmap
        canvas.drawBitmap(mBgBitmap, null, mTrackRect, mPaint);

        // 2. 绘制进度轨道 bitmap（裁剪到进度比例）
        float progressFraction = mProgress / 100f;
        // At progress 50 with a 200 px wide bitmap, the left 100 source pixels are stretched over
        // the left half of the track.
        if (progressFraction > 0 && mProgressBitmap != null) {
            int pw = mProgressBitmap.getWidth();
            int ph = mProgressBitmap.getHeight();
            // Keeps at least one source column, so a tiny progress still draws a sliver.
            int clipW = Math.max(1, (int) (pw * progressFraction));
            Rect src = new Rect(0, 0, clipW, ph);
            RectF dst = new RectF(mTrackRect.left, mTrackRect.top,
                    mTrackRect.left + trackWidth * progressFraction, mTrackRect.bottom);
            canvas.drawBitmap(mProgressBitmap, src, dst, mPaint);
        }

        // 3. 绘制滑块 bitmap（播放中用 active，暂停用 inactive）
        float thumbCx = mTrackRect.left + trackWidth * progressFraction;
        // The thumb is centred at the progress position and vertically on the view.
        Bitmap thumb = mPlaying ? mThumbActive : mThumbInactive;
        float thumbTop = cy - thumb.getHeight() / 2f;
        canvas.drawBitmap(thumb, thumbCx - thumb.getWidth() / 2f, thumbTop, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled sliders, such as those on locked rows, ignore all touches.
        if (!isEnabled()) return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                float touchX = event.getX();
                float cx = mTrackRect.left + mTrackRect.width() * (mProgress / 100f);
                // The grab tolerance is 0.8 of the thumb size on each side, for example 32 px for
                // a 40 px thumb.
                float halfThumbW = mThumbSize * 0.8f;
                // A touch near the thumb starts dragging without moving the progress.
                if (Math.abs(touchX - cx) <= halfThumbW) {
                    mDragging = true;
                    // Stops the parent, such as a RecyclerView, from taking over the gesture
                    // during a drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                // A touch on the track, or slightly beyond its ends, jumps the progress to that
                // point.
                if (touchX >= mTrackRect.left - halfThumbW
                        && touchX <= mTrackRect.right + halfThumbW) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    updateProgressFromTouch(touchX);
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    updateProgressFromTouch(event.getX());
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private void updateProgressFromTouch(float touchX) {
        // Maps x to a value in 0–100: with left 20 and width 260, x 150 gives round(130/260×100) =
        // 50, and x outside the track clamps to 0 or 100.
        int newProgress = clamp(Math.round((touchX - mTrackRect.left)
                / mTrackRect.width() * MAX_PROGRESS));
        // The listener fires only when the rounded value actually changes.
        if (newProgress != mProgress) {
            mProgress = newProgress;
            invalidate();
            if (mListener != null) {
                mListener.onProgressChanged(this, mProgress, true);
            }
        }
    }

    /**
     * Does not call the listener, so callers can reset the value from inside a listener callback.
     */
    public void setProgress(int progress) {
        int clamped = clamp(progress);
        if (mProgress != clamped) {
            mProgress = clamped;
            invalidate();
        }
    }

    public int getProgress() {
        return mProgress;
    }

    public void setPlaying(boolean playing) {
        if (mPlaying != playing) {
            mPlaying = playing;
            invalidate();
        }
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        mListener = listener;
    }

    private static final int MAX_PROGRESS = 100;

    private static int clamp(int value) {
        return Math.max(0, Math.min(MAX_PROGRESS, value));
    }
}
