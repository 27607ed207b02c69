package com.kc.cw.ad;

import androidx.annotation.Keep;

/**
 * 开屏广告监听器，包括加载结果、展示结果、倒计时、关闭等回调
 *
 */
@Keep
public interface SplashAdListener {

    /**
     * 广告加载成功回调
     *
     */
    void onAdLoaded();

    /**
     * 广告加载失败回调
     *
     * @param status 错误码
     */
    void onAdFailedToLoad(int status);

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
     * 广告倒计时回调
     *
     * @param millisUntilFinished 倒计时时间
     */
    void onAdTick(long millisUntilFinished);

    /**
     * 广告缓存加载结果回调
     *
     * @param cacheSuccess 广告缓存加载结果，true代表缓存加载成功，false代表缓存加载失败
     */
    void onAdCacheLoaded(boolean cacheSuccess);
}
