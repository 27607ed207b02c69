/*
 * LinearLayout that sends its measure specs through a MaxHeightHelper whenever maxHeight is
 * positive, and offers a setter for a fixed height. A limit of zero or less makes it measure as a
 * plain LinearLayout.
 */
package com.netease.ntunisdk.ui.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Description: 可限制最大高度的LinearLayout
 */
public class HCMaxHeightLinearLayout extends LinearLayout {

    /**
     * -1 means no limit.
     */
    public int maxHeight = -1;
    public MaxHeightHelper heightHelper;
    /**
     * -1 means no height has been set; only positive values are accepted.
     */
    public int height = -1;

    public HCMaxHeightLinearLayout(Context context) {
        super(context);
    }

    public HCMaxHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public HCMaxHeightLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // The helper is created on the first measure that has a positive limit after each limit change.
            if (null == heightHelper) {
                heightHelper = new MaxHeightHelper(maxHeight);
            }
            // The helper takes the incoming specs and hands back the ones passed to super.
            heightHelper.measure(widthMeasureSpec, heightMeasureSpec);
            widthMeasureSpec = heightHelper.getWidthMeasureSpec();
            heightMeasureSpec = heightHelper.getHeightMeasureSpec();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void setHeight(int height) {
        // Ignores repeated values and values of zero or less. It writes straight into the existing
        // layout params, so the view must already have them.
        if (this.height != height && height > 0) {
            this.height = height;
            getLayoutParams().height = this.height;
            requestLayout();
        }
    }


    /**
     * 设置最大高度，变化时重新布局
     */
    public void setMaxHeight(int height) {
        if (height != this.maxHeight) {
            this.maxHeight = height;
            // Dropping the helper makes the next measure build a new one with the new limit.
            heightHelper = null;
            requestLayout();
        }
    }

}
