package com.netease.yq.common.adsdk.ad;

public class PrefetchAdController {
    public void init(java.util.HashMap p0, boolean p1) {}
    public void setAdPreFetchListener(com.netease.yq.common.adsdk.ad.FlexAdController p0) { this.adPreFetchListener = p0; }
    public java.util.List<com.netease.yq.common.adsdk.ad.document.AdItem> getPrefetchAds() { return prefetchAds; }
    public void updatePrefetchAds(java.util.List p0) {}
    public void setParams(java.util.HashMap p0) { this.params = p0; }
    protected com.netease.yq.common.adsdk.ad.FlexAdController adPreFetchListener;
    protected java.util.List<com.netease.yq.common.adsdk.ad.document.AdItem> prefetchAds;
    protected java.util.HashMap params;
}
