package com.netease.yq.common.adsdk.ad.document;

public class Monitor {
    public boolean needUpload;
    public boolean monitor;
    public java.lang.Object monitorClickUrl;
    public java.lang.Object monitorShowUrl;
}
