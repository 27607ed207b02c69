/*
 * Adds nothing to FixBugViewpager; both constructors pass straight through, so all behaviour is
 * the superclass's.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * FixBugViewpager used by the newer pages.
 */
public class NewFixBugViewpager extends FixBugViewpager {

    public NewFixBugViewpager(Context context) {
        super(context);
    }

    public NewFixBugViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
