/*
 * Stand-in for the NetEase MAM APM agent: com.netease.mam.agent.AgentConfig (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.mam.agent;

import com.netease.mam.agent.config.product.ProductConfig;
import com.netease.mam.agent.config.user.UserConfig;

public class AgentConfig {
    public String getUserIdUrl() { return null; }
    public String getUploadDataUrl() { return null; }
    public boolean isDebug() { return false; }
    public String getProductKey() { return null; }
    public ProductConfig getProductConfig() { return null; }
    public UserConfig getUserConfig() { return null; }
    public String getAppUserId() { return null; }
}
