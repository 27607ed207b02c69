package com.netease.yq.common.adsdk.listener;

public class BoolResultListener {
    public void onResult(boolean p0) {}
}
