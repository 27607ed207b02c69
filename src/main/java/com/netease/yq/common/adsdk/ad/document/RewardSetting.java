/*
 * Two int settings of a reward ad, minSkipSec and silentMode, stored as given; both start at 0.
 */
package com.netease.yq.common.adsdk.ad.document;

public class RewardSetting {
    public void setMinSkipSec(int minSkipSec) { this.minSkipSec = minSkipSec; }
    public void setSilentMode(int silentMode) { this.silentMode = silentMode; }
    public int getMinSkipSec() { return minSkipSec; }
    public int getSilentMode() { return silentMode; }
    protected int minSkipSec;
    protected int silentMode;
}
