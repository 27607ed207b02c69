package com.netease.avg.a13.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/**
 * The tab strip over a ViewPager used by most paged screens. It is the same strip as
 * MaterialA13SimpleViewpagerIndicator and can also draw its titles in the HYDaSongJ title font.
 */
public class A13SimpleViewpagerIndicator extends MaterialA13SimpleViewpagerIndicator {

    public A13SimpleViewpagerIndicator(Context context) {
        super(context);
    }

    public A13SimpleViewpagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public A13SimpleViewpagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * With true, the tab titles use the HYDaSongJ font from the assets; without the font file the
     * titles keep the default face.
     */
    public void setFontHYDaSongJ(boolean use) {
        Typeface typeface = null;
        if (use) {
            try {
                typeface = Typeface.createFromAsset(getContext().getAssets(), "HYDaSongJ.ttf");
            } catch (Exception e) {
                typeface = null;
            }
        }
        setTabTypeface(typeface);
        setSelectedTabTypeface(typeface);
    }
}
