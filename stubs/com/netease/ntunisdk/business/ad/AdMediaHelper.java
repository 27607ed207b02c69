/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.ad.AdMediaHelper (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.ad;

import android.view.View;
import android.view.ViewGroup;
import com.elravo.api.MediaViewInfo;
import com.netease.ntunisdk.business.adn.adapter.AdAdapter;
import com.netease.ntunisdk.business.adn.adapter.NativeAdAdapter;

public class AdMediaHelper {
    private ViewGroup view;
    public static void monitorShow(View arg0, AdAdapter arg1) { }
    public void destroy() { }
    public void setView(ViewGroup arg0) { this.view = arg0; }
    public void bind(NativeAdAdapter arg0, MediaViewInfo arg1) { }
}
