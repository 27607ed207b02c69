/*
 * Holds a click id as text; the Object constructor stores its toString form, and null stays null.
 */
package com.netease.yq.common.adsdk.ad.convert;

public class MonitorConvertParam {
    public MonitorConvertParam() {}
    public MonitorConvertParam(java.lang.String clickid) { this.clickid = clickid; }
    public MonitorConvertParam(java.lang.Object clickid) { this.clickid = clickid == null ? null : clickid.toString(); }
    public java.lang.String getClickid() { return clickid; }
    protected java.lang.String clickid;
}
