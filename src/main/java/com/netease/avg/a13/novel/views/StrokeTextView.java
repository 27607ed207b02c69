/*
 * Text view that draws its text twice: first an outline in mOutColor with a 9-pixel stroke, then
 * the normal fill from the superclass on top. A second TextView, outlineTextView, is kept in step
 * with this one's text, typeface, layout params, measure and layout calls. setStrokeFont gives the
 * outline the same typeface as the fill.
 */
package com.netease.avg.a13.novel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class StrokeTextView extends AppCompatTextView {

    public TextView outlineTextView = null;
    public String mOutColor = "#000000";
    private TextPaint strokePaint;
    /**
     * Set only by setStrokeFont. Plain setTypeface calls leave it unchanged, so the outline then
     * keeps the default typeface.
     */
    private Typeface mTf;

    public StrokeTextView(Context context) {
        super(context);
        outlineTextView = new TextView(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlineTextView = new TextView(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        outlineTextView = new TextView(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The paint is created once and reused across draws. Each draw refreshes it from the
        // current text paint's size, flags and alpha.
        if (strokePaint == null) {
            strokePaint = new TextPaint();
        }
        TextPaint textPaint = getPaint();
        strokePaint.setTextSize(textPaint.getTextSize());
        strokePaint.setFlags(textPaint.getFlags());
        strokePaint.setAlpha(textPaint.getAlpha());
        if (mTf != null) {
            strokePaint.setTypeface(mTf);
        }
        strokePaint.setStyle(Paint.Style.STROKE);
        // parseColor runs on every draw, so an invalid mOutColor string throws
        // IllegalArgumentException here rather than in setOutLineColor.
        strokePaint.setColor(Color.parseColor(mOutColor));
        strokePaint.setStrokeWidth(9);
        String text = getText().toString();
        float textWidth = strokePaint.measureText(text);
        // Centres the outline horizontally: a width of 200 and a text width of 120 give x = 40. It
        // lines up with the fill only when the text itself is drawn centred, and it is drawn as a
        // single line at the first baseline.
        float x = (getWidth() - textWidth) / 2;
        int textY = getBaseline();
        canvas.drawText(text, x, textY, strokePaint);
        // Called after the stroke so the fill covers the inner half of the outline.
        super.onDraw(canvas);

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        outlineTextView.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        CharSequence outlineText = outlineTextView.getText();
        // Copies the text across only when it has changed, and postInvalidate then asks for a
        // fresh draw.
        if (outlineText == null || !outlineText.equals(this.getText())) {
            outlineTextView.setText(this.getText());
            this.postInvalidate();

        }
        outlineTextView.measure(widthMeasureSpec, heightMeasureSpec);

    }


    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        outlineTextView.setLayoutParams(params);
    }

    public void setOutLineColor(String color) {
        mOutColor = color;
        invalidate();
    }

    public void setStrokeFont(Typeface typeface) {
        this.setTypeface(typeface);
        this.mTf = typeface;
        outlineTextView.setTypeface(typeface);
    }

    @Override
    public void setTypeface(@Nullable Typeface tf) {
        super.setTypeface(tf);
        // Superclass constructors can call setTypeface before outlineTextView is assigned, so the
        // null check avoids touching it at that point.
        if (outlineTextView != null) {
            outlineTextView.setTypeface(tf);
        }
    }
}
