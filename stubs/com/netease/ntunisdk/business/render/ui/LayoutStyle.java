/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.render.ui.LayoutStyle (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.render.ui;

public enum LayoutStyle {
    LINEAR(0), PUZZLE(1);

    private final int value;

    LayoutStyle(int value) { this.value = value; }

    public int getValue() { return value; }

    public static LayoutStyle fromValue(int arg0) {
        for (LayoutStyle style : values()) {
            if (style.value == arg0) return style;
        }
        return LINEAR;
    }
}
