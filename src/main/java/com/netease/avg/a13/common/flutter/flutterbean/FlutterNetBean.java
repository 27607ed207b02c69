/*
 * Holds an HTTP-style request as four strings: a method, a URL, a body and headers, with JSON keys
 * that match the field names.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterNetBean {

    @SerializedName("method")
    private String method;

    @SerializedName("url")
    private String url;

    /**
     * Body and headers are kept as raw strings; this class neither parses nor validates them, so
     * callers must decode them as needed.
     */
    @SerializedName("body_str")
    private String body_str;

    @SerializedName("headers_str")
    private String headers_str;

    public String getBody_str() {
        return body_str;
    }

    public String getHeaders_str() {
        return headers_str;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public void setBody_str(String body_str) {
        this.body_str = body_str;
    }

    public void setHeaders_str(String headers_str) {
        this.headers_str = headers_str;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
