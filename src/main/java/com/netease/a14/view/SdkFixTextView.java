/*
 * Adds nothing to FixTextView. Its three constructors pass straight to the parent's, so the view
 * can be built in code or inflated from XML, with or without a default style.
 */
package com.netease.a14.view;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.avg.a13.common.view.FixTextView;

/**
 * FixTextView as used in the SDK's dialogs.
 */
public class SdkFixTextView extends FixTextView {

    public SdkFixTextView(Context context) {
        super(context);
    }

    public SdkFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SdkFixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
