/*
 * Stand-in for the NetEase common helper library: com.netease.commonhelper.connection.HttpURLConnectionFactory (outside code, not served by any registry).
 * Only the members the app calls; opens a plain, unconnected connection to the given address.
 */
package com.netease.commonhelper.connection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

public class HttpURLConnectionFactory {
    public static HttpURLConnection getConnectionInstance(String arg0) throws IOException, NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        HttpURLConnection connection = (HttpURLConnection) new URL(arg0).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        return connection;
    }
}
