/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.push.PushManager (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.push;

import com.netease.nimlib.push.net.LinkSecurityConfig;

public class PushManager {
    private long fallbackTTL;
    public LinkSecurityConfig getLinkSecurityConfig() { return null; }
    public void setFallbackTTL(long arg0) { this.fallbackTTL = arg0; }
    private static final PushManager sInstance = new PushManager();
    public static PushManager getInstance() { return sInstance; }
}
