package com.netease.yq.common.adsdk.tools.analysis;

public class AdHookTrackerInfo {
    public AdHookTrackerInfo() {}
    public AdHookTrackerInfo(com.netease.yq.common.adsdk.ad.AdInfo p0, java.lang.String p1, java.util.HashMap<java.lang.String,java.lang.String> p2) {}
}
