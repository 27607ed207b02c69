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
    public static boolean handleSchemeWithKey(Context arg0, String arg1, String arg2, String arg3, Map<String,String> arg4) { return false; }
    public static void fillAdParams(AdRequest arg0, ICustomNativeAd arg1, AdParams arg2, boolean arg3, boolean arg4) { }
    public static boolean isFromBid(NativeAdAdapter arg0, int arg1) { return false; }
    public static boolean shouldRunOnBackground(RequestInfo arg0) { return false; }
    public static int handleUri(String arg0, Map<String,String> arg1) { return 0; }
    public static boolean isHostValid(String arg0) { return false; }
    /** Opens the system installer for the apk file at filePath. */
    public static void installApk(Context context, String filePath) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(android.net.Uri.fromFile(new java.io.File(filePath)), "application/vnd.android.package-archive");
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
