/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.splash.data.ConfigLoader (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.splash.data;

import android.content.Context;
import java.util.List;

public class ConfigLoader {
    public void loadConfig(List<String> arg0) { }
    public ConfigLoader(Context arg0, ConfigCallback arg1) { }
    public ConfigLoader() { }
    public void release() { }
}
