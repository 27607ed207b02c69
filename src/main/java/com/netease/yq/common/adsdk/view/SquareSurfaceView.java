/*
 * Surface view measured as a square: the base measure runs first, then the height is replaced by
 * the measured width.
 */
package com.netease.yq.common.adsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SquareSurfaceView extends SurfaceView {
    public SquareSurfaceView(Context context) {
        super(context);
    }

    public SquareSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width always wins over the height spec, so a 720-wide, 300-tall measurement becomes
        // 720 by 720.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
