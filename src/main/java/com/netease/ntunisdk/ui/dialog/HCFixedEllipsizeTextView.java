/*
 * Keeps the text that callers last set and, on each measure, shortens it to the measure-spec width
 * using the view's ellipsize mode. It displays the shortened result without losing the full text.
 * The mSettingEllipsized flag tells setText not to record the text when onMeasure itself sets the
 * shortened version.
 */
package com.netease.ntunisdk.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Description: 固定最大宽度显示文本
 */
public class HCFixedEllipsizeTextView extends TextView {

    private CharSequence mFullText;
    /**
     * True only while onMeasure sets the shortened text.
     */
    private boolean mSettingEllipsized;

    public HCFixedEllipsizeTextView(Context context) {
        super(context);
    }

    public HCFixedEllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HCFixedEllipsizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        CharSequence txt = mFullText;
        int contentWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Skipped when there is no full text or the spec gives a width of 0, which leaves the
        // current text in place.
        if (!TextUtils.isEmpty(txt) && contentWidth != 0) {
            try {
                txt = TextUtils.ellipsize(txt, getPaint(), contentWidth,
                        getEllipsize());
                // The shortened text is shown, while the full text is kept for later passes.
                // Later passes ellipsize the full text again.
                if (!TextUtils.equals(txt, getText())) {
                    mSettingEllipsized = true;
                    try {
                        setText(txt);
                    } finally {
                        // Cleared in finally, so a throwing setText cannot leave later caller text
                        // unrecorded.
                        mSettingEllipsized = false;
                    }
                }
                if (getMaxWidth() != contentWidth) {
                    // Caps the text width at the same spec width for later measures.
                    setMaxWidth(contentWidth);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // Never returns null
    @Override
    public CharSequence getText() {
        CharSequence id = super.getText();
        if (id == null) {
            id = "";
        }
        return id;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // TextView's one-argument setText also lands here, so every text a caller sets becomes
        // mFullText.
        if (!mSettingEllipsized) {
            mFullText = text;
        }
        super.setText(text, type);
    }
}
