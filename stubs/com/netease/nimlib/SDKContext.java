/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.SDKContext (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib;

import android.content.Context;

public class SDKContext {
    public static boolean isInitialized() { return false; }
    public static Context getContext() { return null; }
    public static boolean useProviderV2() { return false; }
    public static boolean isLinkSecurityEnabled() { return false; }
    private static final com.netease.nimlib.sdk.SDKOptions OPTIONS = new com.netease.nimlib.sdk.SDKOptions();
    public static com.netease.nimlib.sdk.SDKOptions getOptions() { return OPTIONS; }
    public static String getAppKey() { return null; }
}
