/*
 * Stand-in for the NetEase DATracker (mobidroid) analytics SDK: com.netease.mobidroid.DATracker (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.mobidroid;

import android.app.Activity;
import java.util.Map;

public class DATracker {
    public void close() { }
    public void loginUser(String arg0) { }
    public void logoutUser() { }
    public void enableCampaign() { }
    public void resume() { }
    public Object trackEvent(String arg0, String arg1, String arg2) { return null; }
    private static final DATracker sInstance = new DATracker();
    public static DATracker getInstance() { return sInstance; }
    public static void enableTracker(Activity arg0, String arg1, String arg2, String arg3) { }
    public void trackEvent(String arg0, String arg1, String arg2, Map<String,String> arg3) { }
}
