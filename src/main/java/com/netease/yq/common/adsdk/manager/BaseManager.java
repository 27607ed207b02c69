package com.netease.yq.common.adsdk.manager;

public class BaseManager {
    public java.lang.Object GdtAdManager;
    public java.lang.Object AdType;
    public java.lang.Object SplashLog;
    public java.lang.Object AdTrackerUtil;
}
