/*
 * Stand-in for the NetEase MAM APM agent: com.netease.mam.agent.config.user.UserConfig (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.mam.agent.config.user;

public class UserConfig {
    public String getVersion() { return null; }
    public boolean isWhiteListUser() { return false; }
}
