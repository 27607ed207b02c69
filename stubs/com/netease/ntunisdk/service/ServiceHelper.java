/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.service.ServiceHelper (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.service;

public class ServiceHelper {
    public void loadModules() { }
    public void preInstallModules() { }
    private static final ServiceHelper sInstance = new ServiceHelper();
    public static ServiceHelper getInstance() { return sInstance; }
}
