/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.engine.AdEngine (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.engine;

import android.app.Application;
import android.content.Context;
import com.elravo.api.GlobalConfig;
import com.elravo.api.SdkConfig;
import com.elravo.remote.ISdkClassLoader;

public class AdEngine {
    private static Application sApplication;
    public static Context getContext() { return sApplication; }
    public static ISdkClassLoader getClassLoader() { return null; }
    public static Object getGlobalConfig() { return null; }
    public static android.content.res.Resources getResources() { return sApplication == null ? null : sApplication.getResources(); }
    public static Object getSdkClassLoader() { return null; }
    public static Context getAppContext() { return sApplication; }
    public static void init(Application arg0, GlobalConfig arg1, ISdkClassLoader arg2) { sApplication = arg0; }
    public SdkConfig getSdkConfig() { return null; }
    public static Context getApplication() { return sApplication; }
    public SdkConfig getConfigSource() { return new SdkConfig(); }
}
