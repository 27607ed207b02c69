package com.netease.yq.common.adsdk.controller;

public interface OnRotateProgressCallback {
    default void onRotateProgress(java.lang.Object p0) {}
}
