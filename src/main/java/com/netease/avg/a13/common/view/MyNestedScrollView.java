/*
 * A NestedScrollView that reports its vertical scroll offset to a single listener after each
 * scroll change. setScrollViewListener replaces that listener, and null stops the reports.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {

    private IScrollChangedListener mScrollChangedListener;

    public MyNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the new top offset t is passed on; the horizontal and previous offsets are dropped.
        if (mScrollChangedListener != null) {
            mScrollChangedListener.onScrolled(t);
        }

    }

    public interface IScrollChangedListener {
        void onScrolled(int scrollY);
    }

    public void setScrollViewListener(IScrollChangedListener listener) {
        mScrollChangedListener = listener;
    }
}
