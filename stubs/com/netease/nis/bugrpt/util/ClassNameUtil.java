/*
 * Stand-in for the NetEase Bugrpt crash reporter: com.netease.nis.bugrpt.util.ClassNameUtil (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nis.bugrpt.util;

public class ClassNameUtil {
    public static String toTag(String arg0) { return null; }
    public static boolean isExcluded(String arg0) { return false; }
}
