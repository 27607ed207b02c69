package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home page tab strip whose selected title is drawn larger than the others.
 */
public class A13ScaleViewpagerIndicator extends A13SimpleViewpagerIndicator {

    public A13ScaleViewpagerIndicator(Context context) {
        super(context);
        setChangeSelectSize(true);
    }

    public A13ScaleViewpagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChangeSelectSize(true);
    }

    public A13ScaleViewpagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setChangeSelectSize(true);
    }
}
