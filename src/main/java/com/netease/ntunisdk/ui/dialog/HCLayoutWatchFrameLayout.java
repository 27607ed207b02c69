/*
 * FrameLayout that reports each layout pass to an optional listener after its children have been
 * placed. It passes on the changed flag and its bounds as received.
 */
package com.netease.ntunisdk.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HCLayoutWatchFrameLayout extends FrameLayout {

    public OnLayoutListener layoutListener;

    public HCLayoutWatchFrameLayout(Context context) {
        super(context);
    }

    public HCLayoutWatchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HCLayoutWatchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (layoutListener != null) {
            // Called on every pass, even when changed is false; check the flag to skip layouts
            // that did not change.
            layoutListener.onLayoutChanged(changed, left, top, right, bottom);
        }
    }

    public void setOnLayoutListener(OnLayoutListener listener) {
        layoutListener = listener;
    }

    public interface OnLayoutListener {
        void onLayoutChanged(boolean changed, int left, int top, int right, int bottom);
    }
}
