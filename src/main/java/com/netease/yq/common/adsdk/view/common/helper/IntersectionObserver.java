package com.netease.yq.common.adsdk.view.common.helper;

public class IntersectionObserver {
    public IntersectionObserver() {}
    public IntersectionObserver(com.netease.yq.common.adsdk.view.common.ui.AdConstraintLayout p0, double p1) {}
    public void start() {}
    public void stop() {}
    public java.lang.Object observe(com.netease.yq.common.adsdk.view.common.ui.AdConstraintLayout p0, com.netease.yq.common.adsdk.view.common.helper.IntersectionObserver.ExposureCallback p1) { return null; }
    public interface ExposureCallback {
    }
}
