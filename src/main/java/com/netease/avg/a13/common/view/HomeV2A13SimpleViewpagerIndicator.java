/*
 * Holds a HomeNavigationBean next to the inherited indicator behaviour. The three constructors
 * only pass through to the superclass.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.avg.a13.bean.HomeNavigationBean;

/**
 * The tab strip of the home page; it keeps the navigation bean its tabs were built from.
 */
public class HomeV2A13SimpleViewpagerIndicator extends A13SimpleViewpagerIndicator {
    private HomeNavigationBean mHomeNavigationBean;

    public HomeV2A13SimpleViewpagerIndicator(Context context) {
        super(context);
    }

    public HomeV2A13SimpleViewpagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeV2A13SimpleViewpagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Stores the reference as given, null included; in this class only the getter reads it.
     */
    public void setHomeNavigationBean(HomeNavigationBean homeNavigationBean) {
        mHomeNavigationBean = homeNavigationBean;
    }

    /**
     * Returns whatever was last set, or null before any call.
     */
    public HomeNavigationBean getHomeNavigationBean() {
        return mHomeNavigationBean;
    }
}
