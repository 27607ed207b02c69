package com.netease.avg.a13.common.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view for long mixed Chinese and Latin text: setSourceText breaks the lines itself, by
 * characters, once the view's width is known, so that Latin words and punctuation do not leave
 * ragged gaps at the line ends.
 */
public class FixTextView extends AppCompatTextView {
    private String mSourceText;

    public FixTextView(Context context) {
        super(context);
    }

    public FixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSourceText(String text) {
        mSourceText = text == null ? "" : text;
        setText(mSourceText);
        if (getWidth() > 0) {
            setText(autoSplitText(mSourceText));
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    setText(autoSplitText(mSourceText));
                }
            });
        }
    }

    /**
     * Styled text (a SpannableString) is shown as given: splitting it into lines would drop its
     * spans.
     */
    public void setSourceText(CharSequence text) {
        if (text == null || text instanceof String) {
            setSourceText((String) text);
            return;
        }
        mSourceText = text.toString();
        setText(text);
    }

    private String autoSplitText(String text) {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || text == null) {
            return text;
        }
        TextPaint paint = getPaint();
        StringBuilder out = new StringBuilder();
        String[] lines = text.replaceAll("\r", "").split("\n", -1);
        for (int l = 0; l < lines.length; l++) {
            String line = lines[l];
            float lineWidth = 0;
            for (int i = 0; i < line.length(); i++) {
                char c = line.charAt(i);
                float w = paint.measureText(String.valueOf(c));
                if (lineWidth + w > available) {
                    out.append('\n');
                    lineWidth = 0;
                }
                out.append(c);
                lineWidth += w;
            }
            if (l < lines.length - 1) {
                out.append('\n');
            }
        }
        return out.toString();
    }
}
