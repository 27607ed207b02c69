/*
 * Sends asynchronous JSON and query requests through one OkHttpClient held in a lazily created
 * singleton. reInit picks that client: the host app's NTAvg.sOkHttpClient when one is set and
 * sUseNewOkHttpClient is not -1, otherwise a client derived from the a13 OkHttpManager's client.
 * GET requests add the token as a query parameter, while POST, PUT and DELETE pass through
 * withCsrf and then send, which adds the JSON content-type header. The aes variants wrap the
 * payload with AESUtil before posting or putting it.
 */
package com.netease.avg.sdk.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.util.AESUtil;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Requests of the game player SDK. They share the interceptors (headers, cookies) of the app's
 * client; urls pass through CommonUtil.checkUrl and carry the csrf token.
 */
public class OkHttpManager {

    private static final MediaType JSON = MediaType.parse("application/json");
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile OkHttpManager sInstance;

    /**
     * Public and replaced by reInit; requests already enqueued keep running on the client they
     * were sent with.
     */
    public OkHttpClient mOkHttpClient;

    private OkHttpManager() {
        reInit();
    }

    public static OkHttpManager getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpManager.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpManager();
                }
            }
        }
        return sInstance;
    }

    /** Rebuilds the client, e.g. after SslUtils changed how TLS is set up. */
    public void reInit() {
        if (NTAvg.sOkHttpClient != null && NTAvg.sUseNewOkHttpClient != -1) {
            mOkHttpClient = NTAvg.sOkHttpClient;
            return;
        }
        // newBuilder shares the other client's connection pool and dispatcher; only the connect,
        // read and write timeouts change, all set to NTAvg.sTimeOutTime milliseconds.
        OkHttpClient.Builder builder = com.netease.avg.a13.net.OkHttpManager.getInstance().mOkHttpClient.newBuilder()
                .connectTimeout(NTAvg.sTimeOutTime, TimeUnit.MILLISECONDS)
                .readTimeout(NTAvg.sTimeOutTime, TimeUnit.MILLISECONDS)
                .writeTimeout(NTAvg.sTimeOutTime, TimeUnit.MILLISECONDS);
        // The builder is handed to SslUtils.builder before build only when SslUtils.sCloseSsl is
        // true.
        if (SslUtils.sCloseSsl) {
            SslUtils.builder(builder);
        }
        mOkHttpClient = builder.build();
    }

    private static String withCsrf(String url) {
        url = CommonUtil.checkUrl(url);
        if (!TextUtils.isEmpty(UserInfo.getCsrfToken())) {
            // Appends with & when the url already has a query, else with ?; for example a/b?x=1
            // becomes a/b?x=1&csrf_token=T.
            url = url + (url.contains("?") ? "&" : "?") + "csrf_token=" + UserInfo.getCsrfToken();
        }
        return url;
    }

    public void getAsyn(String url, HashMap<String, String> params, ResultCallback callback) {
        // When params is non-null the token is put into the caller's own map, so it stays there
        // after the call.
        HashMap<String, String> query = params == null ? new HashMap<String, String>() : params;
        if (!TextUtils.isEmpty(UserInfo.getCsrfToken())) {
            query.put("csrf_token", UserInfo.getCsrfToken());
        }
        Request request = new Request.Builder()
                .url(com.netease.avg.a13.net.OkHttpManager.buildGetUrl(CommonUtil.checkUrl(url), query))
                .get()
                .build();
        mOkHttpClient.newCall(request).enqueue(callback);
    }

    public void postAsyn(String url, String json, ResultCallback callback) {
        // A null json is sent as an empty body, not rejected.
        send(new Request.Builder().url(withCsrf(url)).post(RequestBody.create(JSON, json == null ? "" : json)), callback);
    }

    public void putAsyn(String url, String json, ResultCallback callback) {
        send(new Request.Builder().url(withCsrf(url)).put(RequestBody.create(JSON, json == null ? "" : json)), callback);
    }

    public void deleteAsyn(String url, String json, ResultCallback callback) {
        send(new Request.Builder().url(withCsrf(url)).delete(RequestBody.create(JSON, json == null ? "" : json)), callback);
    }

    private void send(Request.Builder builder, ResultCallback callback) {
        // Adds the content-type header just before build, for every POST, PUT and DELETE sent from
        // this class.
        mOkHttpClient.newCall(builder.addHeader("content-type", "application/json;charset:utf-8").build()).enqueue(callback);
    }

    private static String encrypted(String param) {
        HashMap<String, Object> body = new HashMap<>();
        // The AES output is already Base64 text, so Gson writes it as a plain JSON string.
        body.put("reqParam", AESUtil.aes128Encode(param));
        return new Gson().toJson(body);
    }

    /** The body becomes {"reqParam": AES of param}. */
    public void aesPostAsyn(String url, String param, ResultCallback callback) {
        postAsyn(url, encrypted(param), callback);
    }

    /**
     * Same wrapping as aesPostAsyn, but sent with PUT.
     */
    public void aesPutAsyn(String url, String param, ResultCallback callback) {
        putAsyn(url, encrypted(param), callback);
    }
}
