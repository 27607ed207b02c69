/*
 * Draws its text one character per row, top to bottom, and starts a new column to the left when a
 * column is full. onMeasure asks for a height that fits every character in one column. From the
 * height it is given, it works out how many characters fit in a column and sizes the width for
 * that many columns. onDraw repeats the same per-column count from the view's real height, so what
 * it draws matches what was measured. The size setters trigger both a new layout and a redraw,
 * while a colour change only redraws.
 */
package com.netease.avg.a13.novel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Text written top to bottom, one character under the other, as on the default novel covers.
 * When a column is full the text goes on in a new column to the left.
 */
public class VerticalText extends View {
    /**
     * CENTER alignment makes the x given to drawText the middle of a column, so each character
     * sits centred in its column.
     */
    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    /**
     * Extra pixels below each character; it stays 0 until the two-argument setTextSize sets it.
     */
    private float mCharSpacing;

    public VerticalText(Context context) {
        this(context, null);
    }

    public VerticalText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#333333"));
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The default size is 12 sp, set after super so that getResources is available.
        setTextSize(12);
    }

    public void setText(CharSequence text) {
        mText = text == null ? "" : text.toString();
        requestLayout();
        invalidate();
    }

    public CharSequence getText() {
        return mText;
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(float sizeSp) {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    /**
     * Text size in sp and the gap between characters in dp.
     */
    public void setTextSize(float sizeSp, float spacingDp) {
        // Spacing is stored before setTextSize runs, so the single requestLayout that follows sees
        // both values.
        mCharSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, getResources().getDisplayMetrics());
        setTextSize(sizeSp);
    }

    public void setTextColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    private float charHeight() {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // One row is the font's line height plus the spacing; ascent is negative, so descent −
        // ascent is the full glyph height.
        return fm.descent - fm.ascent + mCharSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float charHeight = charHeight();
        // Asks for every character in one column, so with an unconstrained height the text never
        // wraps.
        int wantedHeight = (int) Math.ceil(charHeight * mText.length()) + getPaddingTop() + getPaddingBottom();
        int height = resolveSize(wantedHeight, heightMeasureSpec);
        // With a row height of 20 px and 100 px inside the padding, 5 characters fit in a column;
        // the floor of 1 keeps the column count's division safe when the view is shorter than one
        // row.
        int perColumn = Math.max(1, (int) ((height - getPaddingTop() - getPaddingBottom()) / charHeight));
        // Ceiling division: 12 characters at 5 per column give 3 columns, and empty text still
        // counts as 1 column.
        int columns = Math.max(1, (mText.length() + perColumn - 1) / perColumn);
        // Each column is 1.2 × the text size wide; at 12 sp and density 2 that is 24 px × 1.2 =
        // 28.8 px per column.
        int wantedWidth = (int) Math.ceil(mPaint.getTextSize() * 1.2f * columns) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mText.isEmpty()) {
            return;
        }
        float charHeight = charHeight();
        float columnWidth = mPaint.getTextSize() * 1.2f;
        int perColumn = Math.max(1, (int) ((getHeight() - getPaddingTop() - getPaddingBottom()) / charHeight));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // The first column is the rightmost one, centred half a column in from the right padding.
        float x = getWidth() - getPaddingRight() - columnWidth / 2f;
        for (int i = 0; i < mText.length(); i++) {
            int row = i % perColumn;
            // Each time the row wraps back to 0, except for the very first character, x moves one
            // column to the left.
            if (i > 0 && row == 0) {
                x -= columnWidth;
            }
            // Turns the row's top into a baseline by subtracting the negative ascent.
            float y = getPaddingTop() + row * charHeight - fm.ascent;
            canvas.drawText(mText, i, i + 1, x, y, mPaint);
        }
    }
}
