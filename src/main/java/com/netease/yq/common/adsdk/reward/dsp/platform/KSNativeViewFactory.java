package com.netease.yq.common.adsdk.reward.dsp.platform;

public class KSNativeViewFactory {
    public KSNativeViewFactory() {}
    public KSNativeViewFactory(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3, java.lang.Object p4, java.lang.Object p5) {}
}
