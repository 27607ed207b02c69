package com.netease.ntunisdk.ui.dialog;

import android.view.View;

/**
 * Caps the height measure spec at a maximum height; the width spec passes through unchanged. An
 * exact or at-most height above the cap is lowered to it, and an unspecified height becomes at
 * most the cap.
 */
public class MaxHeightHelper {
    private int maxHeight = -1;
    private int widthMeasureSpec;
    private int heightMeasureSpec;

    public MaxHeightHelper(int maxHeight) { this.maxHeight = maxHeight; }
    public MaxHeightHelper() { }

    public void measure(int widthSpec, int heightSpec) {
        widthMeasureSpec = widthSpec;
        heightMeasureSpec = heightSpec;
        if (maxHeight <= 0) {
            return;
        }
        int mode = View.MeasureSpec.getMode(heightSpec);
        int size = View.MeasureSpec.getSize(heightSpec);
        if (mode == View.MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        } else if (size > maxHeight) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, mode);
        }
    }

    public int getWidthMeasureSpec() { return widthMeasureSpec; }
    public int getHeightMeasureSpec() { return heightMeasureSpec; }
}
