/*
 * Each verb method builds an OkHttp request on the url from CommonUtil.checkUrl and hands it to
 * enqueue, which runs it on OkHttpManager's shared client. GET puts params into the url through
 * buildGetUrl, while POST, PUT and DELETE send the string as a JSON body. The answer is read and
 * parsed on OkHttp's thread, and both success and failure reach the callback through mHandler; a
 * null callback receives nothing.
 */
package com.netease.avg.a13.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.netease.avg.a13.util.CommonUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests on the OkHttpClient of OkHttpManager (same headers and cookies) whose JSON answer is
 * parsed with Gson into the HttpCallback's type and handed over on the main thread.
 */
public class HttpClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final HttpClient sInstance = new HttpClient();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();

    public static HttpClient getInstance() {
        return sInstance;
    }

    public void get(String url, HashMap<String, String> params, HttpCallback callback) {
        // A null params becomes an empty map, so buildGetUrl always gets a map.
        String fullUrl = OkHttpManager.buildGetUrl(CommonUtil.checkUrl(url), params == null ? new HashMap<String, String>() : params);
        enqueue(new Request.Builder().url(fullUrl).get().build(), callback);
    }

    /** The same as get; kept for the callers that name it so. */
    public void getRequest(String url, HashMap<String, String> params, HttpCallback callback) {
        get(url, params, callback);
    }

    /** The same as get; kept for the callers that name it so. */
    public void request(String url, HashMap<String, String> params, HttpCallback callback) {
        get(url, params, callback);
    }

    public void post(String url, String json, HttpCallback callback) {
        enqueue(new Request.Builder().url(CommonUtil.checkUrl(url)).post(body(json)).build(), callback);
    }

    public void put(String url, String json, HttpCallback callback) {
        enqueue(new Request.Builder().url(CommonUtil.checkUrl(url)).put(body(json)).build(), callback);
    }

    public void delete(String url, String json, HttpCallback callback) {
        enqueue(new Request.Builder().url(CommonUtil.checkUrl(url)).delete(body(json)).build(), callback);
    }

    private static RequestBody body(String json) {
        // A null json is sent as an empty body, still typed as JSON.
        return RequestBody.create(JSON, json == null ? "" : json);
    }

    private void enqueue(Request request, final HttpCallback callback) {
        OkHttpManager.getInstance().mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure text is the IOException's toString, or empty when there is no
                // exception.
                fail(callback, e == null ? "" : e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx codes and missing bodies both fail; an unread body is closed to free the
                // connection. For example, a 404 reaches onFailure as "http 404".
                if (!response.isSuccessful() || response.body() == null) {
                    if (response.body() != null) {
                        response.body().close();
                    }
                    fail(callback, "http " + response.code());
                    return;
                }
                String body = response.body().string();
                final Object result;
                try {
                    // A callback typed String gets the raw text; any other type is parsed by Gson
                    // into the type HttpCallback read from its subclass. For a null callback, the
                    // body is read but nothing is delivered.
                    result = callback == null || callback.getType() == String.class ? body
                            : mGson.fromJson(body, callback.getType());
                } catch (Exception e) {
                    // Malformed JSON or a type mismatch becomes onFailure with the exception text,
                    // instead of escaping from OkHttp's callback.
                    fail(callback, e.toString());
                    return;
                }
                if (callback != null) {
                    // Posting to the main looper lets onResponse update views directly.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                        }
                    });
                }
            }
        });
    }

    private void fail(final HttpCallback callback, final String error) {
        if (callback != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(error);
                }
            });
        }
    }
}
