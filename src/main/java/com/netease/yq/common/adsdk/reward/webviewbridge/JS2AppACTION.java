package com.netease.yq.common.adsdk.reward.webviewbridge;

/**
 * Protocols the reward web page calls on the app; getProtocolName is the name it calls them by.
 */
public enum JS2AppACTION {
    JS_ACTION_PLAY_GIFT_REWARD_AD("playGiftRewardAd"),
    JS_ACTION_FETCH_AD_ORDER_FINISH("fetchAdOrderFinish");

    private final String protocolName;

    JS2AppACTION(String protocolName) {
        this.protocolName = protocolName;
    }

    public String getProtocolName() {
        return protocolName;
    }
}
