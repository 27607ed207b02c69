/*
 * Takes a log message; log has an empty body, so nothing is written.
 */
package com.netease.ntunisdk.util;

public class LogUtil {
    public static void log(String arg0) { }
}
