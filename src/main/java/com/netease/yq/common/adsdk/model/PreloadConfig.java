package com.netease.yq.common.adsdk.model;

public class PreloadConfig {
    public int getPreloadIntervalSec() { return preloadIntervalSec; }
    private int preloadIntervalSec;
}
