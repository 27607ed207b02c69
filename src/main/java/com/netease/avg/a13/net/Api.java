package com.netease.avg.a13.net;

import java.util.HashMap;

/**
 * GET requests whose answer goes to a ResponseCallback; runs on HttpClient.
 */
public class Api {

    private static final Api sInstance = new Api();

    public static Api getInstance() {
        return sInstance;
    }

    public void request(String url, HashMap<String, String> params, ResponseCallback callback) {
        HttpClient.getInstance().get(url, params, callback);
    }
}
