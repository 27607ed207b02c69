/*
 * One shared instance is created eagerly, and load has an empty body.
 */
package com.netease.ntunisdk.config;

public class ConfigManager {
    public void load() { }
    private static final ConfigManager sInstance = new ConfigManager();
    public static ConfigManager getInstance() { return sInstance; }
}
