package com.netease.avg.a13.common.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

/**
 * Draws its text on a rounded background filled with a gradient (or a colour when no shader is
 * given).
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {
    private Context mContext;
    private Shader mShader;
    private int mTextColor;
    private int mBgColor;
    private int mRadius;
    private int mLineSpacing;
    private int mPadding;

    /**
     * @param shader      background fill
     * @param textColor   text colour
     * @param bgColor     background colour used when shader is null
     * @param radius      corner radius in pixels
     * @param lineSpacing extra line spacing of the text view, left out of the background
     */
    public RoundBackgroundColorSpan(Context context, Shader shader, int textColor, int bgColor, int radius, int lineSpacing) {
        mContext = context;
        mShader = shader;
        mTextColor = textColor;
        mBgColor = bgColor;
        mRadius = radius;
        mLineSpacing = lineSpacing;
        mPadding = radius * 2;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) (paint.measureText(text, start, end) + mPadding * 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oldColor = paint.getColor();
        Shader oldShader = paint.getShader();
        float width = paint.measureText(text, start, end) + mPadding * 2;
        RectF rect = new RectF(x, top, x + width, bottom - mLineSpacing);
        if (mShader != null) {
            paint.setShader(mShader);
        } else {
            paint.setColor(mBgColor);
        }
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);
        paint.setShader(oldShader);
        paint.setColor(mTextColor);
        canvas.drawText(text, start, end, x + mPadding, y, paint);
        paint.setColor(oldColor);
    }
}
