/*
 * Each HttpEngine keeps state across calls: headers and cookie are set first and then sent on
 * every executeHttpRequest of that engine, and httpCode holds the status of the last response. The
 * client is chosen afresh on each call: the host's proxy client when one is set, otherwise one
 * lazily built default shared by all engines. A request runs from the headers and body built here,
 * through a blocking execute, to the callback, then to the status check and finally the body
 * stream.
 */
package com.netease.yq.common.adsdk.ad.comm.net;

import com.netease.yq.common.adsdk.ad.document.AdHttpConfig;
import com.netease.yq.common.adsdk.ad.net.AbstractAdRequester;
import com.netease.yq.common.adsdk.ad.tool.AppLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 旧版广告协议的 HTTP 执行：共用一个 OkHttpClient，按 HttpRequestData 发 GET 或 POST，
 * 把状态码与响应头交给回调，响应体整段读出后以 ExtByteArrayInputStream 返回。
 * 超时抛 NetworkTimeoutException，连不上抛 NetworkErrorException，5xx 抛 ServerErrorException。
 */
public class HttpEngine {
    /** Key material the response decryption mixes in; this SDK copy carries none, so it is zeros. */
    public static byte[] ecodeStr1 = new byte[8];

    /**
     * Built once, on first need, behind double-checked locking; volatile so other threads see a
     * fully built client.
     */
    private static volatile OkHttpClient sClient;

    /**
     * Starts at 0 and keeps its previous value when a call fails before any response arrives.
     */
    public int httpCode;
    /**
     * Insertion-ordered; adding a name again replaces its value, and entries are never removed, so
     * they go out on every later request.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String cookie;

    public static HttpEngine create() {
        return new HttpEngine();
    }

    public static OkHttpClient getSharedHttpClient() {
        // The host app's client, handed over through AdManager.setHttpClient, is used when set.
        if (AdHttpConfig.gProxyHttpClient != null) {
            return AdHttpConfig.gProxyHttpClient;
        }
        if (sClient == null) {
            synchronized (HttpEngine.class) {
                if (sClient == null) {
                    // 10 s to connect and 15 s per read, with redirects followed, so a redirected
                    // request returns the final page.
                    sClient = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .followRedirects(true)
                            .build();
                }
            }
        }
        return sClient;
    }

    public void addHeader(String name, String value) {
        // Null names or values are dropped here because OkHttp's header builder rejects them.
        if (name != null && value != null) {
            headers.put(name, value);
        }
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public InputStream executeHttpRequest(HttpRequestData data, AbstractAdRequester.OnResponseCallback callback)
            throws NetworkTimeoutException, NetworkErrorException, ServerErrorException {
        if (data == null || data.getUrl() == null) {
            // Thrown before any request is made or the callback is called, so the callback is not
            // told.
            throw new NetworkErrorException("no url");
        }
        Request.Builder builder = new Request.Builder().url(data.getUrl());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        // Set after the custom headers, and header() replaces, so this cookie wins over a Cookie
        // given to addHeader.
        if (cookie != null && cookie.length() > 0) {
            builder.header("Cookie", cookie);
        }
        // Anything that is not a GET goes as a form-encoded POST; a null body is sent empty.
        if (!data.isGet()) {
            byte[] body = data.getData() == null ? new byte[0] : data.getData();
            builder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), body));
        }
        // try-with-resources closes the response, so the body has to be read fully inside this
        // block.
        try (Response response = getSharedHttpClient().newCall(builder.build()).execute()) {
            httpCode = response.code();
            Map<String, String> responseHeaders = new HashMap<>();
            for (String name : response.headers().names()) {
                // response.header gives the last value of a repeated header, so only one value per
                // name reaches the callback.
                responseHeaders.put(name, response.header(name));
            }
            if (callback != null) {
                // Reported before the 5xx check, so the callback sees the status and headers of
                // failing answers too; the message is null on this path.
                callback.onResponse(httpCode, null, responseHeaders);
            }
            // Only 5xx throws: a 404 body, for example, is returned like a 200 one, with httpCode
            // 404.
            if (httpCode >= 500) {
                throw new ServerErrorException("http " + httpCode);
            }
            byte[] bytes = response.body() == null ? new byte[0] : response.body().bytes();
            ExtByteArrayInputStream in = new ExtByteArrayInputStream(bytes);
            // priorResponse is non-null when OkHttp reached this answer through a redirect or an
            // authentication retry.
            in.redirect = response.priorResponse() != null;
            return in;
        } catch (SocketTimeoutException e) {
            AppLog.e("executeHttpRequest timeout: " + data.getUrl());
            if (callback != null) {
                // Failures give the callback -1, the exception text and null headers.
                callback.onResponse(-1, e.toString(), null);
            }
            throw new NetworkTimeoutException(e.toString());
        } catch (IOException e) {
            AppLog.e("executeHttpRequest error: " + data.getUrl() + " " + e);
            if (callback != null) {
                callback.onResponse(-1, e.toString(), null);
            }
            throw new NetworkErrorException(e.toString());
        }
    }
}
