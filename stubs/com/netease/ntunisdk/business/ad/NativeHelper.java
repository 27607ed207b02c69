/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.ad.NativeHelper (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.ad;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.elravo.remote.AdView;
import com.netease.ntunisdk.business.ad.helper.DevViewCallback;
import com.netease.ntunisdk.business.adn.adapter.NativeAdAdapter;

public class NativeHelper {
    private ViewGroup view;
    private NativeAdAdapter adapter;
    public boolean handleTouchEvent(MotionEvent arg0) { return false; }
    public void destroy() { }
    public void setView(View arg0) { this.view = arg0 instanceof ViewGroup ? (ViewGroup) arg0 : null; }
    public void setAdapter(NativeAdAdapter arg0) { this.adapter = arg0; }
    public Object setDevViewCallback(DevViewCallback arg0) { return null; }
    public void refresh() { }
    public NativeHelper(FrameLayout arg0) { }
    public NativeHelper() { }
    public void bind(NativeAdAdapter arg0, View arg1) { }
    public View getContainer() { return null; }
    public void onAttached() { }
    public void onDetached() { }
}
