/*
 * Sends one HttpRequest through an OkHttp client and turns the reply into an HttpResponse. The
 * client arrives as a plain Object and its type is checked on each call. The request supplies the
 * URL, headers, method and body, and it also parses a successful body itself through
 * parseResponse.
 */
package com.netease.mam.agent.http;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpExecutor {
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    private Object client;
    private HttpRequest request;

    public HttpExecutor(Object client, HttpRequest request) {
        this.client = client;
        this.request = request;
    }

    public HttpResponse execute2() throws HttpException2, IOException {
        // A null client also fails the instanceof test, so both cases end in HttpException2 before
        // any request is built.
        if (!(client instanceof OkHttpClient)) {
            throw new HttpException2("client is null or client is not instance of OkHttpClient");
        }
        OkHttpClient client = (OkHttpClient) this.client;

        Request.Builder builder = new Request.Builder()
            .url(request.getUrl());

        Map<String, String> headers = request.getHeaders();
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Entries with a null value are skipped rather than passed to the builder.
                if (header.getValue() != null) {
                    builder.addHeader(header.getKey(), header.getValue());
                }
            }
        }

        // Only "POST" gets a body, sent as UTF-8 JSON; any other method leaves the OkHttp builder
        // at its default GET.
        if (request.getMethod().equals("POST")) {
            builder.post(RequestBody.create(JSON_MEDIA_TYPE, request.getBody()));
        }

        Response response = client.newCall(builder.build()).execute();

        HttpResponse result = new HttpResponse();
        int code = response.code();
        result.setCode(code);
        // Only status 200 is parsed. For any other code, 204 or 500 alike, the body is closed and
        // the result carries just the code, with no data.
        if (code == 200) {
            InputStream is = response.body().byteStream();
            result.setData(request.parseResponse(is));
        } else {
            response.body().close();
        }

        return result;
    }
}
