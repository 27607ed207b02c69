/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.ad.AdAssets (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.ad;

import com.elravo.api.ISdkViewTouchService;

public class AdAssets extends com.elravo.common.INativeAssets {
    public double getPrice() { return 0; }
    public boolean isRenderBySdk() { return false; }
    public Object getSlotKey() { return null; }
    public Object getTemplateId() { return null; }
    public Object getCreateType() { return null; }
    public ISdkViewTouchService getViewTouchService() { return null; }
}
