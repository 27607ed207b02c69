/*
 * A RecyclerView subclass whose one- and two-argument constructors chain to the three-argument one
 * with null attributes and a zero default style. Every construction path therefore reaches the
 * same super constructor, and no RecyclerView behavior is overridden.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {

    private int firstVisibleItemPosition;
    private int lastVisibleItemPosition;
    private float mLastY = 0.0F;
    private boolean isTopToBottom = false;
    private boolean isBottomToTop = false;

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
