package com.netease.yq.common.adsdk.ad;

public class RetryAdController {
    public java.lang.Object getDao() { return dao; }
    public void close() {}
    public void startRetry() {}
    protected java.lang.Object dao;
}
