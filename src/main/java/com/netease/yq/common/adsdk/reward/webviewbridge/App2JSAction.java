package com.netease.yq.common.adsdk.reward.webviewbridge;

public class App2JSAction {
    public static final int PLAY_AD_CALLBACK = 68965;
}
