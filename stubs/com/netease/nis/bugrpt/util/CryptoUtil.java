/*
 * Stand-in for the NetEase Bugrpt crash reporter: com.netease.nis.bugrpt.util.CryptoUtil (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nis.bugrpt.util;

public class CryptoUtil {
    public static String decrypt(Object arg0, String arg1) { return null; }
    public static Object deriveKey(String arg0) { return null; }
}
