/*
 * Stand-in for the NetEase event statistics library: com.netease.eventstatis.net.HttpConnectionHelper (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.eventstatis.net;

public class HttpConnectionHelper {
    public static Object openConnection(String arg0) { return null; }
}
