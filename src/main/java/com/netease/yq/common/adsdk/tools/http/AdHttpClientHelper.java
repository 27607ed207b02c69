/*
 * Both request builders feed one private execute, which blocks on the shared HttpEngine client and
 * passes the result to the callback. Callbacks therefore run on the caller's thread, and since
 * Android forbids network calls on the main thread, the caller must be on a worker thread.
 */
package com.netease.yq.common.adsdk.tools.http;

import com.netease.yq.common.adsdk.ad.comm.net.HttpEngine;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs one request on the calling thread with the shared client: doPost sends the params as a
 * form body, doGet appends them to the query. A non-2xx answer or an I/O error goes to onFailure,
 * otherwise the body text goes to onSuccess.
 */
public class AdHttpClientHelper {
    public void doPost(String url, HashMap<String, String> params, OkHttpCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with a null key or value are left out of the body.
                if (entry.getKey() != null && entry.getValue() != null) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
        }
        execute(new Request.Builder().url(url).post(body.build()), callback);
    }

    public void doGet(String url, HashMap<String, String> params, OkHttpCallback callback) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // An unparsable url is reported through onFailure instead of throwing.
        if (httpUrl == null) {
            if (callback != null) {
                callback.onFailure(new IOException("bad url: " + url));
            }
            return;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    // addQueryParameter percent-encodes each key and value.
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        execute(new Request.Builder().url(urlBuilder.build()).get(), callback);
    }

    private void execute(Request.Builder builder, OkHttpCallback callback) {
        String responseStr;
        // try-with-resources closes the response and its body on every path, including the throw
        // for a non-2xx answer.
        try (Response response = HttpEngine.getSharedHttpClient().newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("http " + response.code());
            }
            // The body is read inside the try, so a read error also reaches onFailure; a missing
            // body counts as an empty string.
            responseStr = response.body() == null ? "" : response.body().string();
        } catch (Exception ex) {
            if (callback != null) {
                callback.onFailure(ex);
            }
            return;
        }
        // onSuccess is called outside the try, so an exception it throws goes to the caller rather
        // than into onFailure.
        if (callback != null) {
            callback.onSuccess(responseStr);
        }
    }

    public interface OkHttpCallback {
        void onFailure(Exception ex);

        void onSuccess(String responseStr);
    }
}
