/*
 * Stand-in for the NetEase common helper library: com.netease.commonhelper.connection.HttpURLConnectionFactory (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.commonhelper.connection;

import java.net.HttpURLConnection;

public class HttpURLConnectionFactory {
    public static HttpURLConnection getConnectionInstance(String arg0) { return null; }
}
