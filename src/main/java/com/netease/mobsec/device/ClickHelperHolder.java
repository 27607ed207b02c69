/*
 * Holds one shared ClickHelper, created once when this class loads.
 */
package com.netease.mobsec.device;

public abstract class ClickHelperHolder {
    /* 通过单例模式提供辅助类 */
    public static final ClickHelper helper = new ClickHelper();
}
