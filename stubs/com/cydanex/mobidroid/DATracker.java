// Stand-in for the DATracker (Hubble) analytics SDK (shipped under the renamed package com.cydanex): com.cydanex.mobidroid.DATracker, only the members the app calls.
package com.cydanex.mobidroid;

public class DATracker {
    public static com.cydanex.mobidroid.visualization.VTrack getInstance() { return (com.cydanex.mobidroid.visualization.VTrack) standin.ads.AdStandIns.make(com.cydanex.mobidroid.visualization.VTrack.class, 1); }
    public java.util.HashSet<java.lang.String> getDisabledActivity() { return null; }
    public void trackEvent(java.lang.String p0, java.lang.String p1, int p2, double p3, double p4, java.util.Map p5) { }
    public static void enableTracker(android.content.Context p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) { }
    public java.lang.Object enableRemoteDebug(boolean p0) { return null; }
    public java.lang.Object startRemoteDebug(android.content.Intent p0) { standin.ads.AdStandIns.loaded(this); return null; }
    public void clearTimedEvents() { }
    public void enableLog(boolean p0) { }
    public void enablePageTrack(boolean p0) { }
    public void setAutoUploadOn(boolean p0) { }
    public void setFlushBulkSize(int p0) { }
    public java.lang.String getDeviceId() { return ""; }
    public void loginUser(java.lang.String p0) { }
    public void trackTimer(java.lang.String p0, java.util.concurrent.TimeUnit p1) { }
    public void trackEvent(java.lang.String p0, int p1, java.lang.String p2, java.lang.String p3, java.util.Map p4) { }
    public void trackEvent(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.util.Map p3) { }
    public com.cydanex.mobidroid.People getPeople() { return new com.cydanex.mobidroid.People() { public void set(java.lang.String p0, java.lang.String p1) { } public void set(java.util.Map<java.lang.String, java.lang.String> p0) { } }; }
    public void showUpWebView(android.webkit.WebView p0, boolean p1, org.json.JSONObject p2, java.lang.Object p3) { standin.ads.AdStandIns.keep(this, p3); standin.ads.AdStandIns.shown(this, null); }
    public java.lang.Object setOaId(java.lang.String p0) { return null; }
    public java.lang.Object setCustomId(java.lang.String p0) { return null; }
    public void resume() { }
    public void upload() { }
    public java.lang.Object logoutUser() { return null; }
    public void setFlushInterval(long p0) { }
}
