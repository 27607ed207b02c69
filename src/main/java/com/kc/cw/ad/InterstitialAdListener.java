package com.kc.cw.ad;

import androidx.annotation.Keep;

/**
 * 插屏广告监听器，包括加载结果、展示结果、关闭等回调
 *
 */
@Keep
public interface InterstitialAdListener {

    /**
     * 广告加载成功回调
     *
     */
    void onAdLoaded();

    /**
     * 广告加载失败回调
     *
     * @param errorCode 错误码
     */
    void onAdFailedToLoad(int errorCode);

    /**
     * 广告展示回调
     *
     */
    void onAdShown();

    /**
     * 广告被点击回调
     *
     */
    void onAdClicked();

    /**
     * 广告被关闭回调
     *
     */
    void onAdClosed();


    /**
     * 广告缓存加载结果回调
     *
     * @param cacheSuccess 广告缓存加载结果
     */
    void onAdCacheLoaded(boolean cacheSuccess);

}
