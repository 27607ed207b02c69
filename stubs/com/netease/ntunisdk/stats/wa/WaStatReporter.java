/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.stats.wa.WaStatReporter (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.stats.wa;

import com.netease.ntunisdk.download.manager.AdnDlTask;
import com.netease.ntunisdk.service.ServiceLocator;
import com.netease.ntunisdk.stats.wa.WaStatReporter.ClickAction;
import com.elravo.common.ISdkWatcher;
import java.util.Map;
import org.json.JSONObject;

public class WaStatReporter {
    public static void onAppEvent(com.netease.ntunisdk.common.model.StatConstants.StatEvents event, java.util.Map<String, String> params) { }
    public static void reportDlTaskClick(ServiceLocator arg0, AdnDlTask arg1, ClickAction arg2) { }
    public enum ClickAction {
        CLICK_ACTION_DOWNLOAD, CLICK_ACTION_PAUSE, CLICK_ACTION_INSTALL
    }
    public static void reportInit(int arg0, int arg1) { }
    public static void setEnable(boolean arg0) { }
    public static void watchAd(ISdkWatcher arg0, String arg1, Map<String,String> arg2) { }
    public static void stat(String arg0, String arg1, Map arg2) { }
    public static void mergeJson(JSONObject arg0, JSONObject arg1) { }
    public static void reportInstall(Map arg0) { }
    public static void reportBlockRule(Map arg0) { }
    public static void report(String arg0, String arg1, Map<String,String> arg2, int arg3, int arg4, String arg5) { }
}
