package com.netease.yq.common.adsdk.ad.document;

public class EventTrackItem {
    public java.lang.String getMonitor() { return monitor; }
    public com.netease.yq.common.adsdk.ad.document.TrackMap getTrackMap() { return trackMap; }
    public com.netease.yq.common.adsdk.ad.document.trackObject.TrackObjectMap getTrackObjectMap() { return trackObjectMap; }
    public void setMonitor(java.lang.String p0) { this.monitor = p0; }
    public void setTrackObjectMap(com.netease.yq.common.adsdk.ad.document.trackObject.TrackObjectMap p0) { this.trackObjectMap = p0; }
    public void setTrackMap(com.netease.yq.common.adsdk.ad.document.TrackMap p0) { this.trackMap = p0; }
    protected java.lang.String monitor;
    protected com.netease.yq.common.adsdk.ad.document.TrackMap trackMap;
    protected com.netease.yq.common.adsdk.ad.document.trackObject.TrackObjectMap trackObjectMap;
}
