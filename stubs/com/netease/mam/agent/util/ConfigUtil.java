/*
 * Stand-in for the NetEase MAM APM agent: com.netease.mam.agent.util.ConfigUtil (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.mam.agent.util;

public class ConfigUtil {
    public static int getConnectTimeout() { return 0; }
}
