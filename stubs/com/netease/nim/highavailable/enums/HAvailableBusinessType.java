/*
 * Stand-in for the NetEase IM high-availability module: com.netease.nim.highavailable.enums.HAvailableBusinessType (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nim.highavailable.enums;

public enum HAvailableBusinessType {
    BIZ_FCS;
    public int getValue() { return ordinal(); }
}
