// Stand-in for the BY basic SDK (shipped under the renamed package com.solraren; not served): com.solraren.sdk.basic.util.BYUtil, only the members the app calls.
// The context and switches BYBasicSDK set (avg.e4.c.b()), and the version of an installed package.
package com.solraren.sdk.basic.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

public class BYUtil {
    public static android.content.Context getCtx() { return avg.e4.c.b().a; }
    public static boolean isDebug() { return avg.e4.c.b().c; }
    public static boolean isDev() { return avg.e4.c.b().b; }

    /** The version code of the installed package, or "" when it is not installed. */
    public static java.lang.String getVersionCode(java.lang.String p0) {
        Context context = getCtx();
        if (context == null || p0 == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(p0, 0);
            return String.valueOf(Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode);
        } catch (Exception e) {
            return "";
        }
    }
}
