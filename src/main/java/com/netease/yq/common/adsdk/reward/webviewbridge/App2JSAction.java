package com.netease.yq.common.adsdk.reward.webviewbridge;

/**
 * Handlers the app calls on the reward web page; getName is the JS handler name.
 */
public enum App2JSAction {
    PLAY_AD_CALLBACK("playAdCallback");

    private final String name;

    App2JSAction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
