/*
 * Adds no behaviour to A13CircularProgressView. Each of the three constructors passes its
 * arguments straight up, so the view can be built in code or inflated from XML, with or without a
 * default style attribute.
 */
package com.netease.avg.sdk.view;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.avg.a13.common.view.A13CircularProgressView;

/**
 * The ring progress of the SDK's progress dialog.
 */
public class CircularProgressView extends A13CircularProgressView {

    public CircularProgressView(Context context) {
        super(context);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
