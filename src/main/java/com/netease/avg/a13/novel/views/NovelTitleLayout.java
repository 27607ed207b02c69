/*
 * LinearLayout subclass whose two constructors pass straight through and add no behaviour, so it
 * lays out exactly like a LinearLayout.
 */
package com.netease.avg.a13.novel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class NovelTitleLayout extends LinearLayout {

    public NovelTitleLayout(Context context) {
        super(context);
    }

    public NovelTitleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
