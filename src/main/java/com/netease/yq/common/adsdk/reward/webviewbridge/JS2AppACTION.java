package com.netease.yq.common.adsdk.reward.webviewbridge;

public class JS2AppACTION {
    public static final int JS_ACTION_PLAY_GIFT_REWARD_AD = 67569;
    public static final int JS_ACTION_FETCH_AD_ORDER_FINISH = 41996;
}
