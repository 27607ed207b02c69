/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.render.utils.RenderUtils (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.render.utils;

import com.elravo.remote.AdView;
import android.app.Activity;
import com.elravo.api.AdRenderParam;
import com.netease.ntunisdk.business.ad.BaseNativeAd;

public class RenderUtils {
    public static boolean isSupported(BaseNativeAd arg0) { return false; }
    public static AdView createView(Activity arg0, BaseNativeAd arg1, boolean arg2, AdRenderParam arg3) { return null; }
}
