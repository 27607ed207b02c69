package com.netease.nimlib.biz;

import com.netease.nimlib.push.net.LinkSecurityConfig;

public class BizLinkSecurityConfig {
    public LinkSecurityConfig getLinkSecurityConfig() { return null; }
    public void setFallbackTTL(long arg0) { }
    private static final BizLinkSecurityConfig sInstance = new BizLinkSecurityConfig();
    public static BizLinkSecurityConfig getInstance() { return sInstance; }
}
