package com.kc.cw.ad;

import androidx.annotation.Keep;

/**
 * 原生广告监听器，包括广告加载结果的回调
 *
 */
@Keep
public interface NativeAdListener {

    /**
     * 广告加载成功回调
     */
    void onAdLoaded(NativeAdResponse nativeAdResponse);

    /**
     * 广告加载失败回调
     *
     * @param errorCode 错误码
     */
    void onAdFailed(int errorCode);
}
