/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.monitor.MonitorInfoProviderImpl (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.monitor;

import com.elravo.api.IRequestMonitorInfoListener;
import java.util.Map;

public class MonitorInfoProviderImpl {
    public Object requestMonitorInfo(Map<String,String> arg0, IRequestMonitorInfoListener arg1) { return null; }
}
