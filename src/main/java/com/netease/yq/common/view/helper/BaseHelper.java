/*
 * Erases the four corners of its host view and strokes a border inside the view's bounds. onLayout
 * records the size and setCorner the radius, and both rebuild a path of the area between the full
 * rect and the rounded rect. dispatchDraw erases that path with a DST_OUT paint, then draws the
 * border. All sizes are view-local pixels.
 */
package com.netease.yq.common.view.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * YQ 自定义 View 的绘制助手：圆角（裁剪四角）与描边。宿主 View 在 dispatchDraw 里交给它，
 * 在 onLayout 里告诉它新的尺寸。圆角为 0、描边宽度为 0 时什么也不画。
 */
public class BaseHelper<T extends View> {
    private final Context mContext;
    private final T mView;
    private final RectF mRect = new RectF();
    private final Path mPath = new Path();
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mCorner;
    private float mBorderWidth;

    public BaseHelper(Context context, T view, AttributeSet attrs) {
        mContext = context;
        mView = view;
        mClearPaint.setColor(0xffffffff);
        // DST_OUT removes existing pixels wherever this opaque paint draws, so painting the corner
        // path makes those corners transparent.
        mClearPaint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_OUT));
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public Context getContext() {
        return mContext;
    }

    /** Corner radius in pixels. */
    public void setCorner(float corner) {
        mCorner = Math.max(0f, corner);
        // DST_OUT clears pixels inside the view's own layer, so a hardware layer is switched on. A
        // layer type that is already set is kept.
        if (mCorner > 0 && mView.getLayerType() == View.LAYER_TYPE_NONE) {
            mView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        rebuildPath();
        mView.invalidate();
    }

    public float getCorner() {
        return mCorner;
    }

    /** Same as setCorner: the corner radius in pixels. */
    public void setCornerRadius(float radius) {
        setCorner(radius);
    }

    /** The border colour in the normal state; the width stays as set. */
    public void setBorderColorNormal(int color) {
        // The color only shows once setBorder has given a positive width.
        mBorderPaint.setColor(color);
        mView.invalidate();
    }

    /** The background colour in the normal state. */
    public void setBackgroundColorNormal(int color) {
        mView.setBackgroundColor(color);
    }

    public void setBorder(float width, int color) {
        // Negative widths become 0, which turns the border off.
        mBorderWidth = Math.max(0f, width);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        mBorderPaint.setColor(color);
        mView.invalidate();
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Local coordinates: a view laid out from 100 to 300 gets a rect from 0 to 200.
        mRect.set(0, 0, right - left, bottom - top);
        rebuildPath();
    }

    private void rebuildPath() {
        mPath.reset();
        // The path stays empty until both a radius and a size are known, so a 0 radius or a view
        // not yet laid out erases nothing.
        if (mCorner > 0 && mRect.width() > 0 && mRect.height() > 0) {
            mPath.addRect(mRect, Path.Direction.CW);
            Path round = new Path();
            round.addRoundRect(mRect, mCorner, mCorner, Path.Direction.CW);
            // The full rect minus the rounded rect leaves only the four corner pieces. For 200x100
            // with radius 20, each piece lies within a 20x20 corner square.
            mPath.op(round, Path.Op.DIFFERENCE);
        }
    }

    /** Clears the corners outside the rounded rect, then strokes the border; runs after the children. */
    public void dispatchDraw(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        // A 0 radius or an empty path skips erasing entirely.
        if (mCorner > 0 && !mPath.isEmpty()) {
            canvas.drawPath(mPath, mClearPaint);
        }
        if (mBorderWidth > 0) {
            float half = mBorderWidth / 2f;
            RectF border = new RectF(mRect.left + half, mRect.top + half, mRect.right - half, mRect.bottom - half);
            // Uses the same radius as the erased corners. With radius 0 the border is a plain
            // rectangle.
            canvas.drawRoundRect(border, mCorner, mCorner, mBorderPaint);
        }
    }
}
