package com.kc.cw.ad;

import androidx.annotation.Keep;

/**
 * 激励视频广告监听器，包括加载失败、加载成功、广告展示、广告关闭、广告点击等回调
 *
 */
@Keep
public interface RewardVideoAdListener {

    /**
     * 广告展示回调
     */
    void onRewardVideoAdShown();

    /**
     * 广告被点击回调
     */
    void onRewardVideoAdClicked();

    /**
     * 广告关闭回调
     */
    void onRewardVideoAdClosed();

    /**
     * 广告播放完成回调
     */
    void onRewardVideoAdComplete();

    /**
     * 广告加载成功回调
     */
    void onRewardVideoAdLoaded();

    /**
     * 广告加载失败回调
     *
     * @param errorCode 错误码
     */
    void onRewardVideoAdFailedToLoad(int errorCode);

    /**
     * 广告缓存结果回调
     */
    void onRewardVideoCached(boolean cached);

    /**
     * 发放奖励
     *
     * @param rewardItem 奖励类型
     */

    void onRewarded(RewardItem rewardItem);

}
