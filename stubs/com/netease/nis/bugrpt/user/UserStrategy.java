/*
 * Stand-in for the NetEase Bugrpt crash reporter: com.netease.nis.bugrpt.user.UserStrategy (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nis.bugrpt.user;

import android.content.Context;

public class UserStrategy {
    private String appId;
    private boolean collectNdkCrash;
    private String userTag;
    private String scene;
    private String userId;
    public UserStrategy(Context arg0) { }
    public UserStrategy() { }
    public void setAppId(String arg0) { this.appId = arg0; }
    public void setCollectNdkCrash(boolean arg0) { this.collectNdkCrash = arg0; }
    public void setUserTag(String arg0) { this.userTag = arg0; }
    public boolean isNdkCrashMonitored() { return false; }
    public boolean isAnrMonitored() { return false; }
    public boolean isStartupInfoMonitored() { return false; }
    public void appendTrackLog(String arg0) { }
    public void setScene(String arg0) { this.scene = arg0; }
    public void setUserId(String arg0) { this.userId = arg0; }
    public void addUserDefinedParam(String arg0, String arg1) { }
    public void dealUserUncaughtExceptionCallback(Thread arg0, Throwable arg1) { }
}
