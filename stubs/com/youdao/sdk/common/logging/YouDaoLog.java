// Stand-in for the Youdao ad network SDK: com.youdao.sdk.common.logging.YouDaoLog, only the members the app calls.
package com.youdao.sdk.common.logging;

public class YouDaoLog {
    public static void d(java.lang.String p0) { }
}
