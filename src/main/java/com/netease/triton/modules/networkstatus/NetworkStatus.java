package com.netease.triton.modules.networkstatus;

public enum NetworkStatus {
    UNKNOWN, UNKNOWN_CANCEL, POOR, NORMAL, NORMAL_EXCELLENT, NORMAL_GOOD, POOR_NONE;
    public Object getDesc() { return null; }
    public boolean isUnknown() { return false; }
}
