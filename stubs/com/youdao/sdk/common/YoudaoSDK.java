// Stand-in for the Youdao ad network SDK: com.youdao.sdk.common.YoudaoSDK, only the members the app calls.
package com.youdao.sdk.common;

public class YoudaoSDK {
    private static android.content.Context sContext;
    public static void init(android.content.Context p0) { sContext = p0; standin.ads.AdStandIns.loaded(YoudaoSDK.class); }
    public static android.content.Context getApplicationContext() { return sContext; }
}
