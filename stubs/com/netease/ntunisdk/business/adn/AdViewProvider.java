/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.adn.AdViewProvider (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.adn;

import android.view.View;
import android.view.ViewGroup;
import com.elravo.api.delegate.IVideoLifeCallback;
import com.netease.ntunisdk.business.adn.adapter.AdAdapter;
import com.netease.ntunisdk.business.adn.adapter.NativeAdAdapter;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class AdViewProvider {
    public View getMediaView(AdAdapter arg0) { return null; }
    public View getMediaViewPost(AdAdapter arg0) { return null; }
    public void registerViewForInteractionPost(AdAdapter arg0, ViewGroup arg1, List arg2, List arg3, List arg4) { }
    public void registerViewForInteractionPost(AdAdapter arg0, ViewGroup arg1, Map arg2) { }
    public void unregister(AdAdapter arg0) { }
    public void setVideoLifeCallback(AdAdapter arg0, IVideoLifeCallback arg1) { }
    public boolean play(AdAdapter arg0, View arg1) { return false; }
    public void pause(AdAdapter arg0, View arg1) { }
    public void pauseIfNeed(AdAdapter arg0, View arg1, boolean arg2) { }
    public void replay(AdAdapter arg0, View arg1) { }
    public void setMute(AdAdapter arg0, View arg1, boolean arg2) { }
    public void autoPlay(AdAdapter arg0, View arg1) { }
    public void notifyNativeAd(AdAdapter arg0, JSONObject arg1) { }
    public boolean calculateFriendlyObstructions(AdAdapter arg0, View arg1) { return false; }
    public void customImpression(AdAdapter arg0) { }
    public void customClick(AdAdapter arg0) { }
    public View getSlideView(AdAdapter arg0) { return null; }
    public View getShakeView(AdAdapter arg0) { return null; }
    public View getCtaView(AdAdapter arg0) { return null; }
    public View getBannerVoucherView(AdAdapter arg0) { return null; }
    public void onShowFromSdk(AdAdapter arg0) { }
    public void destroy(AdAdapter arg0) { }
    public View getAdChoicesView(AdAdapter arg0) { return null; }
    public View getAdIconView(AdAdapter arg0) { return null; }
    public void setNativeAdToChoiceView(AdAdapter arg0, View arg1) { }
    public void setNativeAdToAdIconView(AdAdapter arg0, View arg1) { }
    public void destroyAdIconView(AdAdapter arg0, View arg1) { }
    public void setNativeAdToMediaView(AdAdapter arg0, View arg1) { }
    public void destroyMediaView(AdAdapter arg0, View arg1) { }
    public View getWinNoticeWarningView(NativeAdAdapter arg0) { return null; }
}
