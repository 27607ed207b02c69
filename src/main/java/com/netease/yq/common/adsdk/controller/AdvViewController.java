package com.netease.yq.common.adsdk.controller;

public class AdvViewController {
    public java.lang.Object AdTrackerUtil;
    public java.lang.Object AdEventType;
    public java.lang.Object AdCoreLog;
    public java.lang.Object SplashLog;
    public java.lang.Object AdTracker;
}
