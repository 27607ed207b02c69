package com.netease.yq.common.adsdk.ad.document;

/**
 * One "eventTrack" entry read for video playback: the monitor name and its video URL lists. The
 * lists are parsed into a VideoTrackMap and handed out as a TrackMap, the type the trackers read.
 */
public class VideoMonitor {
    public java.lang.String getMonitor() { return monitor; }
    public com.netease.yq.common.adsdk.ad.document.TrackMap getTrackMap() {
        if (trackMap == null) return null;
        TrackMap map = new TrackMap();
        map.start = trackMap.start;
        map.firstQuartile = trackMap.firstQuartile;
        map.midpoint = trackMap.midpoint;
        map.thirdQuartile = trackMap.thirdQuartile;
        map.complete = trackMap.complete;
        map.pause = trackMap.pause;
        map.resume = trackMap.resume;
        map.endUrls = trackMap.endUrls;
        return map;
    }
    public void setMonitor(java.lang.String monitor) { this.monitor = monitor; }
    public void setTrackMap(com.netease.yq.common.adsdk.ad.document.VideoTrackMap trackMap) { this.trackMap = trackMap; }
    /** True when the track map holds at least one URL list with an entry. */
    public boolean isValid() { return trackMap != null && trackMap.isValid(); }
    /** The same shape AdUtil reads an "eventTrack" entry from: "monitor" and "trackMap". */
    public static org.json.JSONObject toJSONObject(com.netease.yq.common.adsdk.ad.document.VideoMonitor videoMonitor) {
        if (videoMonitor == null) return null;
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("monitor", videoMonitor.monitor);
            json.put("trackMap", VideoTrackMap.toJSONObject(videoMonitor.trackMap));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    protected java.lang.String monitor;
    protected com.netease.yq.common.adsdk.ad.document.VideoTrackMap trackMap;
}
