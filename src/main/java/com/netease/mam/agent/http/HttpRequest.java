/*
 * Holds one outgoing request: a type code, its own header map, a body, a URL that starts null and
 * a method that starts as GET. execute first runs ConfigRequestInterceptor, then
 * RequestUrlInterceptor, over this same object. It then passes the object, with the shared
 * OkHttpClient, to HttpExecutor. The client is created lazily once and reused by every request.
 */
package com.netease.mam.agent.http;

import com.netease.mam.agent.http.interceptor.ConfigRequestInterceptor;
import com.netease.mam.agent.http.interceptor.Interceptor;
import com.netease.mam.agent.http.interceptor.RealInterceptorChain;
import com.netease.mam.agent.http.interceptor.RequestUrlInterceptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * One request of the APM agent. Its type picks the URL and method (see RequestUrlInterceptor);
 * execute runs the interceptors, then sends it with OkHttp and reads the body as UTF-8 text.
 */
public class HttpRequest {
    /**
     * Shared by all requests and created on first use by client().
     */
    private static OkHttpClient sClient;

    private final int requestType;
    private final Map<String, String> headers = new HashMap<>();
    private final byte[] body;
    private String url;
    private String method = "GET";

    public HttpRequest(int requestType, Map<String, String> headers, byte[] body) {
        this.requestType = requestType;
        // Entries are copied into this request's own map, so later changes to the caller's map
        // don't reach it. A null map means no headers.
        if (headers != null) {
            this.headers.putAll(headers);
        }
        // A null body becomes an empty array, so getBody never returns null.
        this.body = body == null ? new byte[0] : body;
    }

    public int getRequestType() {
        return requestType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        // After setMethod(null), this still reports GET.
        return method == null ? "GET" : method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public byte[] getBody() {
        return body;
    }

    /** Reads the whole response body as UTF-8 text. */
    public String parseResponse(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        try {
            // Reads in 4096-byte chunks until end of stream; the finally block closes the stream
            // even if a read throws.
            while ((read = is.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            is.close();
        }
        // Decoding happens once, after all bytes are collected, so a multi-byte character split
        // across two chunks still decodes correctly.
        return out.toString("UTF-8");
    }

    public HttpResponse execute() throws HttpException2, IOException {
        List<Interceptor<HttpRequest>> interceptors = new ArrayList<>();
        interceptors.add(new ConfigRequestInterceptor());
        interceptors.add(new RequestUrlInterceptor());
        // The chain starts at index 0 with this request object. The send below uses the same
        // object, so only changes an interceptor makes to it in place reach HttpExecutor.
        new RealInterceptorChain<>(this, interceptors, 0).proceed(this);
        return new HttpExecutor(client(), this).execute2();
    }

    /**
     * Synchronized, so concurrent first calls still create a single client.
     */
    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }
}
