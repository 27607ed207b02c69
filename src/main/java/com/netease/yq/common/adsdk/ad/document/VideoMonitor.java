package com.netease.yq.common.adsdk.ad.document;

public class VideoMonitor {
    public java.lang.String getMonitor() { return monitor; }
    public com.netease.yq.common.adsdk.ad.document.VideoTrackMap getTrackMap() { return trackMap; }
    public void setMonitor(java.lang.String p0) { this.monitor = p0; }
    public void setTrackMap(com.netease.yq.common.adsdk.ad.document.VideoTrackMap p0) { this.trackMap = p0; }
    public boolean isValid() { return valid; }
    public static java.lang.Object toJSONObject(com.netease.yq.common.adsdk.ad.document.VideoMonitor p0) { return null; }
    protected java.lang.String monitor;
    protected com.netease.yq.common.adsdk.ad.document.VideoTrackMap trackMap;
    protected boolean valid;
}
