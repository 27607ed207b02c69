package com.netease.ntunisdk.util;

import android.content.Context;

import com.elravo.api.RequestInfo;
import com.elravo.api.customadn.nativead.ICustomNativeAd;
import com.netease.ntunisdk.business.ad.AdParams;
import com.netease.ntunisdk.business.adn.adapter.NativeAdAdapter;
import com.netease.ntunisdk.business.engine.AdRequest;
import java.util.Map;

public class AdThreadUtil {
    /** Scheme call results: 0 opened, 1 no link to open, 2 not opened. */
    private static final int SCHEME_RESULT_SUCCESS = 0;
    private static final int SCHEME_RESULT_NO_LINK = 1;
    private static final int SCHEME_RESULT_FAILED = 2;

    /** A host name of dot-separated labels, or an IP address literal. */
    private static final java.util.regex.Pattern HOST_NAME = java.util.regex.Pattern.compile(
            "(?=.{1,253}$)([A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)(\\.[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)*\\.?");
    private static final java.util.regex.Pattern IPV6_LITERAL = java.util.regex.Pattern.compile("[0-9A-Fa-f:.]+(%[A-Za-z0-9_.-]+)?");

    /** Opens the link with an activity of this app only; see the result codes above. */
    public static int handleSchemeInApp(Context context, String link, Map<String,String> params) {
        if (android.text.TextUtils.isEmpty(link)) {
            return SCHEME_RESULT_NO_LINK;
        }
        if (context == null) {
            return SCHEME_RESULT_FAILED;
        }
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link));
        intent.setPackage(context.getPackageName());
        return startView(context, intent);
    }
    public static String buildKey(Object arg0) { return null; }
    public static boolean handleSchemeWithKey(Context arg0, String arg1, String arg2, String arg3, Map<String,String> arg4) { return false; }
    public static void fillAdParams(AdRequest arg0, ICustomNativeAd arg1, AdParams arg2, boolean arg3, boolean arg4) { }
    public static boolean isFromBid(NativeAdAdapter arg0, int arg1) { return false; }
    /** Loading is moved off the main thread, so a request made there does not block the UI. */
    public static boolean shouldRunOnBackground(RequestInfo arg0) {
        return android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
    }

    /** Opens a deeplink with whichever installed app handles it; see the result codes above. */
    public static int handleUri(String link, Map<String,String> params) {
        if (android.text.TextUtils.isEmpty(link)) {
            return SCHEME_RESULT_NO_LINK;
        }
        Context context = com.netease.ntunisdk.business.engine.AdEngine.getContext();
        if (context == null) {
            return SCHEME_RESULT_FAILED;
        }
        return startView(context, new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link)));
    }

    private static int startView(Context context, android.content.Intent intent) {
        if (context.getPackageManager().resolveActivity(intent, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY) == null) {
            return SCHEME_RESULT_FAILED;
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return SCHEME_RESULT_SUCCESS;
        } catch (RuntimeException e) {
            return SCHEME_RESULT_FAILED;
        }
    }

    /** True for a well-formed host name or IP address; null and empty names are not valid. */
    public static boolean isHostValid(String host) {
        if (android.text.TextUtils.isEmpty(host)) {
            return false;
        }
        return HOST_NAME.matcher(host).matches() || (host.indexOf(':') >= 0 && IPV6_LITERAL.matcher(host).matches());
    }
    /** Opens the system installer for the apk file at filePath. */
    public static void installApk(Context context, String filePath) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(android.net.Uri.fromFile(new java.io.File(filePath)), "application/vnd.android.package-archive");
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
