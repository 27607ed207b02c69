/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.service.ServiceLocator (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.service;

import com.netease.ntunisdk.business.engine.AdEngine;

import com.elravo.api.NoahSdkConfig;
import com.netease.ntunisdk.business.config.server.ServerConfig;

public class ServiceLocator extends AdEngine {
    public void init(NoahSdkConfig arg0) { }
    public ServerConfig getServerConfig() { return null; }
    public Object getDeviceIdProvider() { return null; }
    public Object getShellGlobalConfig() { return null; }
    public Object getCommonParamByKey(String arg0) { return null; }
    public Object getStatHandler() { return null; }
    public Object getMediationConfigs() { return null; }
    public Object getConfigService() { return null; }
    private static final ServiceLocator sInstance = new ServiceLocator();
    public static ServiceLocator getInstance() { return sInstance; }
    public static ServiceLocator getSdk() { return null; }
    public static Object getAdContext() { return null; }
    public static ServiceLocator get() { return sInstance; }
    public static Object getAppId() { return null; }
    public static Object getConfig() { return null; }
}
