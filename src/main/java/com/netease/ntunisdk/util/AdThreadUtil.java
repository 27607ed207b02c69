package com.netease.ntunisdk.util;

import android.content.Context;

import com.elravo.api.RequestInfo;
import com.elravo.api.customadn.nativead.ICustomNativeAd;
import com.netease.ntunisdk.business.ad.AdParams;
import com.netease.ntunisdk.business.adn.adapter.NativeAdAdapter;
import com.netease.ntunisdk.business.engine.AdRequest;
import java.util.Map;

public class AdThreadUtil {
    public static int handleSchemeInApp(Context arg0, String arg1, Map<String,String> arg2) { return 0; }
    public static String buildKey(Object arg0) { return null; }
    public static boolean handleSchemeWithKey(boolean arg0, String arg1, String arg2, String arg3, Map<String,String> arg4) { return false; }
    public static void fillAdParams(AdRequest arg0, ICustomNativeAd arg1, AdParams arg2, boolean arg3, boolean arg4) { }
    public static Object isFromBid(NativeAdAdapter arg0, int arg1) { return null; }
    public static boolean shouldRunOnBackground(RequestInfo arg0) { return false; }
    public static int handleUri(String arg0, Map<String,String> arg1) { return 0; }
    public static boolean isHostValid(String arg0) { return false; }
}
