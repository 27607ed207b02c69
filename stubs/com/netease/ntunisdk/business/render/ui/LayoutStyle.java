/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.render.ui.LayoutStyle (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.render.ui;

public class LayoutStyle {
    public static LayoutStyle fromValue(int arg0) { return null; }
    public static final int PUZZLE = 0;
    public static final int LINEAR = 0;
}
