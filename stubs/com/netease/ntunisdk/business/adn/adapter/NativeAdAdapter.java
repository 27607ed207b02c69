/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.adn.adapter.NativeAdAdapter (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.adn.adapter;

import android.view.View;
import com.netease.ntunisdk.business.ad.AdParams;
import com.netease.ntunisdk.business.adn.AdViewProvider;
import com.netease.ntunisdk.business.engine.AdRequest;

public class NativeAdAdapter extends AdAdapter {
    public int getPlayerExtra() { return 0; }
    public NativeAdAdapter(AdParams arg0, AdViewProvider arg1, AdRequest arg2) { }
    public NativeAdAdapter() { }
    public View getBannerVoucherView() { return null; }
    public int getLastRewardTime() { return 0; }
    public Object getReplaceCtaView() { return null; }
    public Object getExpressView() { return null; }
    public Object setMuted(Object arg0, boolean arg1) { return null; }
    public Object onAdPageVisibleChange(boolean arg0) { return null; }
}
