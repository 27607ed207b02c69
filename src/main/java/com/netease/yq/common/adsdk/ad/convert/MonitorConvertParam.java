package com.netease.yq.common.adsdk.ad.convert;

public class MonitorConvertParam {
    public MonitorConvertParam() {}
    public MonitorConvertParam(java.lang.String p0) { this.clickid = p0; }
    public MonitorConvertParam(java.lang.Object p0) { this.clickid = p0 == null ? null : p0.toString(); }
    public java.lang.String getClickid() { return clickid; }
    protected java.lang.String clickid;
}
