/*
 * Adds one visibility callback to a ConstraintLayout: onVisibilityChanged passes changes of this
 * view to a single listener as a true or false for VISIBLE.
 */
package com.netease.yq.common.adsdk.view.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;

@Keep
public class AdConstraintLayout extends ConstraintLayout {

    public AdConstraintLayout(Context context) {
        super(context);
    }

    public AdConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private OnVisibilityChangedListener visibilityListener;

    public interface OnVisibilityChangedListener {
        void onVisibilityChanged(View view, boolean isVisible);
    }

    public void setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        // Replaces any earlier listener; passing null turns the callback off.
        visibilityListener = listener;
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The framework also calls this when an ancestor's visibility changes, and those calls are
        // ignored; INVISIBLE and GONE both arrive as false.
        if (changedView == this && visibilityListener != null) {
            visibilityListener.onVisibilityChanged(changedView, visibility == VISIBLE);
        }
    }
}
