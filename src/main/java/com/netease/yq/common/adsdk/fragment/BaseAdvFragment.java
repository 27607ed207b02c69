package com.netease.yq.common.adsdk.fragment;

public class BaseAdvFragment {
    public com.elravo.remote.dl.AdDlState handler;
    public com.netease.yq.common.adsdk.controller.BaseAdvViewController advViewController;
    public java.lang.Object getActivity() { return activity; }
    public void setArguments(android.os.Bundle p0) { this.arguments = p0; }
    public com.netease.yq.common.adsdk.model.VideoAdv getVideoAdv(com.netease.yq.common.adsdk.ad.AdInfo p0) { return null; }
    public android.os.Bundle getArguments() { return arguments; }
    public void updateIsBackToFore(boolean p0) {}
    public void autoLogin(int p0) {}
    public java.lang.Object getIsBackToForeFlag() { return isBackToForeFlag; }
    public java.lang.Object removeAdView() { return null; }
    public void onAdClick() {}
    public void onADExposed() {}
    public void adActReward(int p0) {}
    public void adActRewardSuccess() {}
    public void onADExposureFailed(int p0) {}
    public void onADStatusChanged() {}
    public void onAdUnionClick() {}
    public void onDestroyView() {}
    public void onAdClicked() {}
    public android.view.View onCreateView(android.view.LayoutInflater p0, android.view.ViewGroup p1, android.os.Bundle p2) { return null; }
    public void onADExposure() {}
    public void onADClicked() {}
    public void onAdShown(com.elravo.api.SplashAd p0) {}
    public void onAdClicked(com.elravo.api.SplashAd p0) {}
    public void onAdReady(com.meishu.sdk.core.ad.splash.ISplashAd<?> p0) {}
    public void onSplashAdLoadSuccess(java.lang.String p0) {}
    public void onSplashAdLoadFail(com.sigmob.windad.WindAdError p0, java.lang.String p1) {}
    public void onSplashAdShow(java.lang.String p0) {}
    public void onSplashAdClick(java.lang.String p0) {}
    protected java.lang.Object activity;
    protected android.os.Bundle arguments;
    protected com.netease.yq.common.adsdk.model.VideoAdv videoAdv;
    protected java.lang.Object isBackToForeFlag;
}
