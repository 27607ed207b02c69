/*
 * Forwards the account SDK's JSON posts and parameter gets unchanged to the app's HttpClient
 * singleton, passing the callback through so answers arrive in A14HttpCallback.onSuccess.
 */
package com.netease.a14.net;

import com.netease.avg.a13.net.HttpClient;

import java.util.HashMap;

/**
 * Requests of the account SDK; they run on the app's HttpClient.
 */
public class A14HttpClient {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final A14HttpClient sInstance = new A14HttpClient();

    public static A14HttpClient getInstance() {
        return sInstance;
    }

    public void post(String url, String json, A14HttpCallback callback) {
        HttpClient.getInstance().post(url, json, callback);
    }

    public void get(String url, HashMap<String, String> params, A14HttpCallback callback) {
        HttpClient.getInstance().get(url, params, callback);
    }
}
