// Stand-in for the BY basic ad SDK (shipped under the renamed package com.solraren): com.solraren.sdk.basic.util.BYUtil, only the members the app calls.
package com.solraren.sdk.basic.util;

public class BYUtil {
    public static android.content.Context getCtx() { return null; }
    public static boolean isDebug() { return false; }
    public static java.lang.String getVersionCode(java.lang.String p0) { return ""; }
    public static void isDev() { }
}
