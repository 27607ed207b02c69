/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.SDKContext (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib;

public class SDKContext {
    public static boolean isInitialized() { return false; }
    public static Object getContext() { return null; }
    public static Object useProviderV2() { return null; }
    public static boolean isLinkSecurityEnabled() { return false; }
    public static boolean getOptions() { return false; }
    public static String getAppKey() { return null; }
}
