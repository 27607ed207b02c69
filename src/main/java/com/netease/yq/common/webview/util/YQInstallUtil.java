package com.netease.yq.common.webview.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opening the app's page in an app market.
 */
public class YQInstallUtil {

    /**
     * An intent that shows packageName's page in whatever app market is installed.
     */
    public static Intent getMarketIntent(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * True when some installed activity can handle intent.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
