/*
 * Pairs a monitor name with two views of its tracking data, a TrackMap and a TrackObjectMap. The
 * setters store each as given, and nothing keeps the two maps consistent, so one can be set while
 * the other stays null.
 */
package com.netease.yq.common.adsdk.ad.document;

public class EventTrackItem {
    public java.lang.String getMonitor() { return monitor; }
    public com.netease.yq.common.adsdk.ad.document.TrackMap getTrackMap() { return trackMap; }
    public com.netease.yq.common.adsdk.ad.document.trackObject.TrackObjectMap getTrackObjectMap() { return trackObjectMap; }
    public void setMonitor(java.lang.String monitor) { this.monitor = monitor; }
    public void setTrackObjectMap(com.netease.yq.common.adsdk.ad.document.trackObject.TrackObjectMap trackObjectMap) { this.trackObjectMap = trackObjectMap; }
    public void setTrackMap(com.netease.yq.common.adsdk.ad.document.TrackMap trackMap) { this.trackMap = trackMap; }
    protected java.lang.String monitor;
    protected com.netease.yq.common.adsdk.ad.document.TrackMap trackMap;
    protected com.netease.yq.common.adsdk.ad.document.trackObject.TrackObjectMap trackObjectMap;
}
