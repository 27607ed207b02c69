package com.netease.yq.common.adsdk.tools.http;

public class AdHttpClientHelper {
    public java.lang.Object doPost(java.lang.String p0, java.util.HashMap p1, com.netease.yq.common.adsdk.tools.http.AdHttpClientHelper.OkHttpCallback p2) { return null; }
    public java.lang.Object doGet(java.lang.String p0, java.util.HashMap p1, com.netease.yq.common.adsdk.tools.http.AdHttpClientHelper.OkHttpCallback p2) { return null; }
    public interface OkHttpCallback {
    }
}
