package com.netease.nimlib.biz;

import com.netease.nimlib.push.net.LinkSecurityConfig;

public class BizLinkSecurityConfig {
    private long fallbackTTL;
    public LinkSecurityConfig getLinkSecurityConfig() { return null; }
    public void setFallbackTTL(long arg0) { this.fallbackTTL = arg0; }
    private static final BizLinkSecurityConfig sInstance = new BizLinkSecurityConfig();
    public static BizLinkSecurityConfig getInstance() { return sInstance; }
}
