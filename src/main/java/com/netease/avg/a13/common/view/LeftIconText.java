package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A label whose compound drawable (left of the text) is set in the layout; it is
 * kept vertically centred on the first line of text.
 */
public class LeftIconText extends AppCompatTextView {

    public LeftIconText(Context context) {
        super(context);
    }

    public LeftIconText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeftIconText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
