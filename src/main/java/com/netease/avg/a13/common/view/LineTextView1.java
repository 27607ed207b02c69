package com.netease.avg.a13.common.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A title text that wraps character by character and can tell how wide its last line is, so a
 * tag can be placed right after the text (getTextWidth) when it fits in the room left on that
 * line (getTextWidthHave).
 */
public class LineTextView1 extends AppCompatTextView {
    private String mText = "";

    public LineTextView1(Context context) {
        super(context);
    }

    public LineTextView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineTextView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMText(String text) {
        mText = text == null ? "" : text;
        setText(mText);
    }

    public void setLineSpacingDP(int spacingDp) {
        setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, getResources().getDisplayMetrics()), 1.0f);
    }

    private int getAvailableWidth() {
        int width = getWidth();
        if (width <= 0) {
            width = getMeasuredWidth();
        }
        if (width <= 0 && getLayoutParams() != null && getLayoutParams().width > 0) {
            width = getLayoutParams().width;
        }
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        return width - getPaddingLeft() - getPaddingRight();
    }

    /**
     * Width in pixels of the last line the text takes when wrapped to this view's width.
     */
    public int getTextWidth(String text) {
        if (text == null) {
            return 0;
        }
        TextPaint paint = getPaint();
        int available = getAvailableWidth();
        float lineWidth = 0;
        for (int i = 0; i < text.length(); i++) {
            float charWidth = paint.measureText(text, i, i + 1);
            if (lineWidth + charWidth > available && lineWidth > 0) {
                lineWidth = 0;
            }
            lineWidth += charWidth;
        }
        return (int) Math.ceil(lineWidth);
    }

    /**
     * Room in pixels left after the text on its last line.
     */
    public int getTextWidthHave(String text) {
        return Math.max(0, getAvailableWidth() - getTextWidth(text));
    }
}
