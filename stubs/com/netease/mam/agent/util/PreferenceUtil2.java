/*
 * Stand-in for the NetEase MAM APM agent: com.netease.mam.agent.util.PreferenceUtil2 (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.mam.agent.util;

public class PreferenceUtil2 {
    public static void putString(String arg0, String arg1) { }
    public static String getString(String arg0, String arg1) { return null; }
}
