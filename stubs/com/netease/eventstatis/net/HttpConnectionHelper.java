/*
 * Stand-in for the NetEase event statistics library: com.netease.eventstatis.net.HttpConnectionHelper (outside code, not served by any registry).
 * Only the members the app calls; opens a plain, unconnected connection to the given address.
 */
package com.netease.eventstatis.net;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public class HttpConnectionHelper {
    public static HttpURLConnection openConnection(String arg0) throws IOException, NoSuchAlgorithmException, KeyManagementException {
        HttpURLConnection connection = (HttpURLConnection) new URL(arg0).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        return connection;
    }
}
