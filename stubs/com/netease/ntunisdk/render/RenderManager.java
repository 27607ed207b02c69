/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.render.RenderManager (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.render;

public class RenderManager {
    public void init() { }
    private static final RenderManager sInstance = new RenderManager();
    public static RenderManager getInstance() { return sInstance; }
}
