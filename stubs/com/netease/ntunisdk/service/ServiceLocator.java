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
    public DeviceIdProvider getDeviceIdProvider() { return new DeviceIdProvider(); }
    public static class DeviceIdProvider {
        public String getUtdid() { return ""; }
    }
    public Object getShellGlobalConfig() { return null; }
    public Object getCommonParamByKey(String arg0) { return null; }
    public StatHandler getStatHandler() { return new StatHandler(); }
    /** Statistics sink; no statistics service behind it. */
    public static class StatHandler {
        public void onStat(String p, String e, java.util.Map s) { }
    }
    private final MediationConfigs mediationConfigs = new MediationConfigs();
    public MediationConfigs getMediationConfigs() { return mediationConfigs; }
    /** Mediation settings per slot; no server configuration arrives, so every slot is empty. */
    public static class MediationConfigs {
        public org.json.JSONArray getSlotArray(String slotId) { return new org.json.JSONArray(); }
    }
    public ConfigService getConfigService() { return CONFIG; }
    private static final ServiceLocator sInstance = new ServiceLocator();
    public static ServiceLocator getInstance() { return sInstance; }
    public static ServiceLocator getSdk() { return sInstance; }
    public static Object getAdContext() { return null; }
    public static ServiceLocator get() { return sInstance; }
    public static Object getAppId() { return null; }
    public static ConfigService getConfig() { return CONFIG; }
    private static final ConfigService CONFIG = new ConfigService();
    /** Server configuration; no server answers, so every lookup gives its default. */
    public static class ConfigService {
        public int getInt(String slot, String key, int def) { return def; }
        public int getGlobalSdkConfigInt(String key, int def) { return def; }
    }
}
