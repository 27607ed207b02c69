/*
 * Holds the interval its getter returns, which stays 0 until it is assigned.
 */
package com.netease.yq.common.adsdk.model;

public class PreloadConfig {
    public int getPreloadIntervalSec() { return preloadIntervalSec; }
    protected int preloadIntervalSec;
}
