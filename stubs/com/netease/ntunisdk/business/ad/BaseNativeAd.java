/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.ad.BaseNativeAd (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.ad;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.elravo.api.AdRenderParam;
import com.elravo.api.IAdInteractionListener;
import com.elravo.api.IRewardsQueryCallback;
import com.elravo.api.MediaViewInfo;
import com.elravo.common.INativeAssets;
import com.elravo.remote.AdView;
import com.netease.ntunisdk.business.adn.adapter.AdAdapter;
import com.netease.ntunisdk.remote.Mode;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class BaseNativeAd {

















    private ViewGroup nativeView;
    private View customView;
    private ViewGroup iconView;
    private IAdInteractionListener interactionListener;
    private MediaViewInfo mediaView;









    public void triggerExtendTouchAdEvent(Map<String, String> arg0) { }
    protected AdAdapter mAdapter;
    protected Context mContext;
    protected AdAssets mSdkAssets = new AdAssets();
    public BaseNativeAd(Context arg0, AdAdapter arg1) { this.mContext = arg0; this.mAdapter = arg1; }
    public AdAssets getAdAssets() { return mSdkAssets; }
    public Object getRequestInfo() { return mAdapter == null || mAdapter.getAdRequest() == null ? null : mAdapter.getAdRequest().getRequestInfo(); }
    public Object getDownloadApkInfo() { return null; }
    public int getAdnId() { return 0; }
    protected void registerViewForInteraction(NativeHelper helper, List<View> clickViews, List<View> creativeViews, List<View> shakeViews) { }
    protected void registerViewParent(ViewGroup parent, List<View> targetViews, List<View> touchViews, List<View> exposureViews) { }
    protected void registerViewParentWithConvertType(ViewGroup parent, Map<View, Integer> convertTypes) { }
    protected void notifyAd(JSONObject extra) { }
    protected void customImpression() { }
    protected void customClick() { }
    protected void showNoahDevView() { }
    protected void reportException() { }
    public BaseNativeAd() { }
    public boolean dispatchTouchEvent(MotionEvent arg0) { return false; }
    public void triggerExtendTouchAdEvent(MotionEvent arg0) { }
    public void statExtendTouchAdEvent(int arg0) { }
    public void queryReward(IRewardsQueryCallback arg0) { }
    public void unregister() { }
    public View getBannerVoucherView(Context arg0) { return null; }
    public double getPrice() { return 0; }
    public void destroyNativeView() { }
    public int getRewardType() { return 0; }
    public int getRewardMomentType() { return 0; }
    public int getRewardPauseTime() { return 0; }
    public String getRewardButtonText() { return null; }
    public String getReturnPromptText() { return null; }
    public String getRewardTaskText() { return null; }
    public void setNativeView(ViewGroup arg0) { this.nativeView = arg0; }
    public void setCustomView(View arg0) { this.customView = arg0; }
    public void calculateFriendlyObstructions(View arg0) { }
    public void remoteRegister(View arg0, List<View> arg1, List<View> arg2, List<View> arg3) { }
    public void remoteRegisterTarget(ViewGroup arg0, List<View> arg1, List<View> arg2, List<View> arg3) { }
    public void remoteRegisterTarget(ViewGroup arg0, Map<View, Integer> arg1) { }
    public void notifyNativeAd(JSONObject arg0) { }
    public void recordCustomImpression() { }
    public void recordCustomClick() { }
    public int getTargetRemote() { return 0; }
    public boolean isDestroyed() { return false; }
    public View getBottomBannerView(Activity arg0) { return null; }
    public AdView getView(Activity arg0, boolean arg1, AdRenderParam arg2) { return null; }
    public void destroy() { }
    public void onChangeTheme(Mode arg0, View arg1, int arg2) { }
    public void setIconView(ViewGroup arg0) { this.iconView = arg0; }
    public void destroyIconView(ViewGroup arg0) { }
    public void onAdPageVisibleChange(boolean arg0) { }
    public void onMVTouch(View arg0, MotionEvent arg1) { }
    public String getDynamicStyle() { return null; }
    public void setInteractionListener(IAdInteractionListener arg0) { this.interactionListener = arg0; }
    public INativeAssets getRemoteMap() { return null; }
    public int getNativeClickType() { return 0; }
    public int getNativeRewardAction() { return 0; }
    public int getMultiTemplatesOrder() { return 0; }
    public void setMediaView(MediaViewInfo arg0) { this.mediaView = arg0; }
    public void destroyMediaView(ViewGroup arg0) { }
}
