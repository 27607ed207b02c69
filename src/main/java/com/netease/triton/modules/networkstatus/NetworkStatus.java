/*
 * Levels of network status; getDesc gives the constant's name, and isUnknown is true for UNKNOWN
 * and UNKNOWN_CANCEL only.
 */
package com.netease.triton.modules.networkstatus;

public enum NetworkStatus {
    UNKNOWN, UNKNOWN_CANCEL, POOR, NORMAL, NORMAL_EXCELLENT, NORMAL_GOOD, POOR_NONE;
    public String getDesc() { return name(); }
    public boolean isUnknown() { return this == UNKNOWN || this == UNKNOWN_CANCEL; }
}
