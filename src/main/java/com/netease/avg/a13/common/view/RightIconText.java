package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A label whose compound drawable (right of the text) is set in the layout; it is
 * kept vertically centred on the first line of text.
 */
public class RightIconText extends AppCompatTextView {

    public RightIconText(Context context) {
        super(context);
    }

    public RightIconText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RightIconText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
