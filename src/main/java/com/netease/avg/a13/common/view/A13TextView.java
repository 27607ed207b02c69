/*
 * An AppCompatTextView subclass that adds no behaviour of its own: each of its three constructors
 * passes its arguments unchanged to the matching superclass constructor.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Base text view of the app's expandable texts.
 */
public class A13TextView extends AppCompatTextView {

    public A13TextView(Context context) {
        super(context);
    }

    public A13TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public A13TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
