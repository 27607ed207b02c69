/*
 * Every method returns at once. createBannerView gives null, and the other methods and both
 * constructors keep no state.
 */
package com.netease.ntunisdk.business.splash.strategy;

import android.view.View;
import android.content.Context;

public class BannerStrategy {
    public View createBannerView(Context arg0, Object arg1, String arg2) { return null; }
    public void fillBannerSpace(int[] arg0) { }
    public BannerStrategy(Context arg0) { }
    public BannerStrategy() { }
    public void init() { }
    public void updateConfig(String arg0) { }
    public void release() { }
}
