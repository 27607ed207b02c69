/*
 * Stand-in for the NetEase event statistics library: com.netease.eventstatis.net.StatisUploadTask (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.eventstatis.net;

public class StatisUploadTask implements java.lang.Runnable {
    public void run() { }
    public StatisUploadTask(String arg0, String arg1, String arg2, String arg3, String arg4) { }
    public StatisUploadTask() { }
}
