package com.netease.yq.common.adsdk.tools.download;

public class AdApkAddedListener {
    public AdApkAddedListener() {}
    public AdApkAddedListener(com.netease.yq.common.adsdk.ad.AdInfo p0) {}
}
