/*
 * Groups a config entry with two callbacks and a one-count latch that a single countDown releases
 * for waiting threads.
 */
package com.netease.htprotect.identifier;

public class ConfigHolder {
    public SettingsConfigLoader.ConfigEntry entry;
    public OaidCallback callback;
    public OaidCallback callbackCopy;
    public final java.util.concurrent.CountDownLatch latch = new java.util.concurrent.CountDownLatch(1);
}
