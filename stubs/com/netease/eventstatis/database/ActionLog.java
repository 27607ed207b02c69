/*
 * Stand-in for the NetEase event statistics library: com.netease.eventstatis.database.ActionLog (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.eventstatis.database;

public class ActionLog {
    private String extra;
    public Object toJson() { return null; }
    public Object setTime(long arg0) { return null; }
    public void setExtra(String arg0) { this.extra = arg0; }
}
