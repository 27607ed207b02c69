/*
 * One shared instance is created when the class loads and returned by getInstance.
 * getLinkSecurityConfig returns null on every call.
 */
package com.netease.nimlib.biz;

import com.netease.nimlib.push.net.LinkSecurityConfig;

public class BizLinkSecurityConfig {
    private long fallbackTTL;
    public LinkSecurityConfig getLinkSecurityConfig() { return null; }
    public void setFallbackTTL(long fallbackTTL) { this.fallbackTTL = fallbackTTL; }
    private static final BizLinkSecurityConfig sInstance = new BizLinkSecurityConfig();
    public static BizLinkSecurityConfig getInstance() { return sInstance; }
}
