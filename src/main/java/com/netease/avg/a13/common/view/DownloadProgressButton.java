/*
 * Draws its own pill background under the TextView's text. onDraw fills a round rect whose radius
 * is half the height; in any state other than NORMAL it first paints the light second colour, then
 * clips to the progress fraction and repaints in the main colour. It then adds the optional 1 dp
 * border and finally the text through super.onDraw. setProgressText clamps the progress, writes it
 * into the label and redraws, while setState redraws only when the state changes.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The game download button. State 0 (normal) shows its text on a filled background; state 1
 * (downloading) and 2 (paused or waiting) fill the background from the left up to the progress
 * percentage and show "text progress%".
 */
public class DownloadProgressButton extends AppCompatTextView {
    public static final int NORMAL = 0;
    public static final int DOWNLOADING = 1;
    public static final int PAUSE = 2;

    private Paint mBackgroundPaint;
    private Paint mBorderPaint;
    private RectF mRect = new RectF();
    private int mBackgroundColor = Color.parseColor("#FF7CC0");
    private int mBackgroundSecondColor = Color.parseColor("#FFD3EA");
    private int mState = NORMAL;
    private float mProgress = 0;
    private boolean mShowBorder = true;
    private CharSequence mCurrentText = "";

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // 1 dp is converted to pixels once, at construction: for example, 3 px at density 3.
        mBorderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        setGravity(android.view.Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public int getState() {
        return mState;
    }

    /**
     * Only the drawing depends on the state; the label is left alone, so callers set the text
     * separately.
     */
    public void setState(int state) {
        if (mState != state) {
            mState = state;
            invalidate();
        }
    }

    public float getProgress() {
        return mProgress;
    }

    public void setShowBorder(boolean showBorder) {
        mShowBorder = showBorder;
        invalidate();
    }

    public void setCurrentText(CharSequence text) {
        mCurrentText = text;
        setText(text);
    }

    /**
     * Sets the label and the progress (0 to 100) shown after it.
     */
    public void setProgressText(String text, float progress) {
        // Clamped to 0..100, so 130 becomes 100 and -5 becomes 0. The label truncates: text "A"
        // with 42.7 reads "A42%".
        mProgress = Math.max(0, Math.min(100, progress));
        mCurrentText = text + (int) mProgress + "%";
        setText(mCurrentText);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        if (mState == NORMAL) {
            mBackgroundPaint.setShader(null);
            mBackgroundPaint.setColor(mBackgroundColor);
            canvas.drawRoundRect(mRect, radius, radius, mBackgroundPaint);
        } else {
            mBackgroundPaint.setColor(mBackgroundSecondColor);
            canvas.drawRoundRect(mRect, radius, radius, mBackgroundPaint);
            // save/restore confines the clip to the progress fill, so the border and text drawn
            // afterwards are not cut off.
            canvas.save();
            // The clip width is the progress fraction of the full width: at 40 on a 200 px button,
            // the main colour covers x from 0 to 80.
            canvas.clipRect(0, 0, getWidth() * mProgress / 100f, getHeight());
            mBackgroundPaint.setColor(mBackgroundColor);
            canvas.drawRoundRect(mRect, radius, radius, mBackgroundPaint);
            canvas.restore();
        }
        if (mShowBorder) {
            mBorderPaint.setColor(mBackgroundColor);
            canvas.drawRoundRect(mRect, radius, radius, mBorderPaint);
        }
        // The text is drawn last, so it sits over the background and the border.
        super.onDraw(canvas);
    }
}
