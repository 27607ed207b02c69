package com.netease.avg.a13.net;

import java.util.HashMap;

/**
 * GET requests whose answer goes to an HttpCallback; runs on HttpClient.
 */
public class HttpManager {

    private static final HttpManager sInstance = new HttpManager();

    public static HttpManager getInstance() {
        return sInstance;
    }

    public void request(String url, HashMap<String, String> params, HttpCallback callback) {
        HttpClient.getInstance().get(url, params, callback);
    }
}
