/*
 * Chooses where the link security config comes from. When BizSwitch reports business mode, every
 * method delegates to BizLinkSecurityConfig. Otherwise loading reads persisted JSON, while reading
 * and updating go through PushManager.
 */
package com.netease.nimlib.push.net;

import com.netease.nimlib.BizSwitch;
import com.netease.nimlib.biz.BizLinkSecurityConfig;
import com.netease.nimlib.biz.SyncCPDataHelper;
import com.netease.nimlib.push.PushManager;

public class LinkSecurityConfigs {

    // Load config from local
    public static LinkSecurityConfig loadLinkSecurityConfig() {
        if (BizSwitch.isBizEnabled()) {
            return BizLinkSecurityConfig.getInstance().getLinkSecurityConfig();
        }
        return LinkSecurityConfig.fromJson(SyncCPDataHelper.queryStringValue("LINK_SECURITY_CONFIG", ""));
    }

    /**
     * Returns the live config held in memory, unlike loadLinkSecurityConfig, which rebuilds one
     * from storage.
     */
    public static LinkSecurityConfig getLinkSecurityConfig() {
        if (BizSwitch.isBizEnabled()) {
            return BizLinkSecurityConfig.getInstance().getLinkSecurityConfig();
        }
        return PushManager.getInstance().getLinkSecurityConfig();
    }

    public static void setFallbackTTL(long ttl) {
        if (BizSwitch.isBizEnabled()) {
            BizLinkSecurityConfig.getInstance().setFallbackTTL(ttl);
        } else {
            PushManager.getInstance().setFallbackTTL(ttl);
        }
    }
}
