// Stand-in for the Meishu ad network SDK: com.meishu.sdk.core.utils.LogUtil, only the members the app calls.
package com.meishu.sdk.core.utils;

public class LogUtil {
    public static void d(java.lang.String p0, java.lang.String p1) { }
}
