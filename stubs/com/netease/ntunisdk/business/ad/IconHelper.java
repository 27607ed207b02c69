/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.ad.IconHelper (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.ad;

import android.view.ViewGroup;
import com.netease.ntunisdk.business.adn.adapter.NativeAdAdapter;

public class IconHelper {
    private ViewGroup view;
    public void destroy() { }
    public IconHelper(ViewGroup arg0) { }
    public IconHelper() { }
    public void bind(NativeAdAdapter arg0, Object arg1) { }
    public void setView(ViewGroup arg0) { this.view = arg0; }
}
