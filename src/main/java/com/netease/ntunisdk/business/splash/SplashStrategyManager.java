/*
 * Eagerly built singleton, created when the class loads; getStrategy answers null for every
 * context passed.
 */
package com.netease.ntunisdk.business.splash;

import org.json.JSONObject;
import android.content.Context;

public class SplashStrategyManager {
    public JSONObject getStrategy(Context arg0) { return null; }
    private static final SplashStrategyManager sInstance = new SplashStrategyManager();
    public static SplashStrategyManager getInstance() { return sInstance; }
}
