/*
 * Splash-eye subclass that hands the adapter to its superclass and leaves every hook empty; its
 * suggested size is a zero-length array.
 */
package com.netease.avg.a13.youdao.adapter;

import android.content.Context;
import android.graphics.Rect;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashEyeAd;

public class YoudaoATSplashEyeAd extends CustomSplashEyeAd {
    public YoudaoATSplashEyeAd(ATBaseAdAdapter baseAd) {
        super(baseAd);
    }

    @Override
    protected void show(Context context, Rect rect) {

    }

    @Override
    public int[] getSuggestedSize(Context context) {
        return new int[0];
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void customResourceDestory() {

    }
}
