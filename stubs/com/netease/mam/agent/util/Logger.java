/*
 * Stand-in for the NetEase MAM APM agent: com.netease.mam.agent.util.Logger (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.mam.agent.util;

public class Logger {
    public static void printError(String arg0) { }
    public static void debug(String arg0, String arg1) { }
    public static void error(String arg0, String arg1) { }
}
