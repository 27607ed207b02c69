package com.netease.yq.common.adsdk.view;

public class AdRotateProgressView {
    public void updateProgress(int p0) {}
}
