package com.netease.yq.common.adsdk.ad.document;

public class RewardSetting {
    public void setMinSkipSec(int p0) { this.minSkipSec = p0; }
    public void setSilentMode(int p0) { this.silentMode = p0; }
    public int getMinSkipSec() { return minSkipSec; }
    public int getSilentMode() { return silentMode; }
    protected int minSkipSec;
    protected int silentMode;
}
