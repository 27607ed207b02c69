package com.netease.yq.common.adsdk.view;

public interface AdRotateProgressView {
    default void updateProgress(int p0) {}
}
