package com.netease.yq.common.adsdk.ad.net;

public class PrefetchAdItemRequester {
    public PrefetchAdItemRequester() {}
    public PrefetchAdItemRequester(java.lang.Object p0) {}
    public void setParams(java.util.HashMap p0) { this.params = p0; }
    public com.netease.yq.common.adsdk.ad.reponse.AdResponse syncGetResponse() { return null; }
    protected java.util.HashMap params;
}
