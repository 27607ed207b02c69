/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.common.model.StatConstants (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.common.model;

public class StatConstants {
    public enum StatEvents {
        TICK, FOREGROUND, BACKGROUND
    }
}
