package com.netease.yq.common.adsdk.ad.convert;

public class MonitorConvertParam {
    public MonitorConvertParam() {}
    public MonitorConvertParam(java.lang.String p0) {}
    public MonitorConvertParam(java.lang.Object p0) {}
    public boolean getClickid() { return clickid; }
    protected boolean clickid;
}
