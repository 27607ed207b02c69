/*
 * Wraps a NativeAdController and forwards its public calls to it. The constructor picks a context,
 * falling back to the SDK's global one when none is given, builds the controller for the NATIVE
 * format and attaches the listener. Results of a later loadAd call therefore arrive through that
 * listener. Cancelling stops both the controller's load and its loadTask. destroy only cancels,
 * while the lifecycle hooks do nothing. Bidding win and loss notices are passed straight to the
 * controller.
 */
package com.kc.cw.ad;

import android.content.Context;

import androidx.annotation.Keep;

import com.kc.cw.ad.internal.AdEnvironment;
import com.kc.cw.ad.internal.AdFormat;
import com.kc.cw.ad.internal.b.NativeAdController;

/**
 * 原生广告定义
 *
 */
@Keep
public final class NativeAd implements AdLifeControl, IBidding {

    private final NativeAdController delegate;

    public NativeAd(Context activity, String adSlotId, NativeAdListener listener) {
        // Delegates to the full constructor with an empty request ID.
        this(activity, adSlotId, listener, "");
    }


    /**
     * 创建 原生广告
     *
     * @param activity 为空时使用SDK的全局Context
     * @param adSlotId 广告位ID
     * @param listener 原生广告监听器
     * @param requestId 请求ID
     */
    public NativeAd(Context activity, String adSlotId, NativeAdListener listener, String requestId) {
        // A null context is replaced by the global context from AdEnvironment before the
        // controller is built.
        activity = null == activity ? AdEnvironment.getInstance().getContext() : activity;
        delegate = new NativeAdController(activity, adSlotId, AdFormat.NATIVE, requestId);
        // The listener is attached right after creation, so it is in place before any loadAd call.
        delegate.setListener(listener);
    }


    /**
     * @return 广告位ID
     */
    public String getAdSlotId() {
        return delegate.getAdSlotId();
    }

    /**
     * @param adSlotId 广告位ID
     */
    public void setAdSlotId(String adSlotId) {
        delegate.setAdSlotId(adSlotId);
    }

    /**
     * 设置接入渠道
     *
     * @param channel 渠道名称
     */
    public void setChannel(String channel) {
        delegate.setChannel(channel);
    }

    /**
     * 获取请求ID
     *
     * @return 请求ID
     */
    public String getRequestId() {
        return delegate.getRequestId();
    }

    /**
     * 获取价格
     *
     * @return 价格，未创建时为0
     */
    public int getPrice() {

        return null == delegate ? 0 : delegate.getPrice();
    }

    /**
     * @return 标签ID，未创建时为null
     */
    public String getTagId() {

        return null == delegate ? null : delegate.getTagId();
    }

    /**
     * @param requestId 请求ID
     */
    public void setRequestId(String requestId) {
        delegate.setRequestId(requestId);
    }

    /**
     * 获取广告是否已准备好
     */
    public boolean isLoaded() {
        return delegate.isLoaded();
    }

    public boolean isValid() {
        // Short-circuit order means the controller's validity is only checked once the ad reports
        // it is loaded.
        return isLoaded() && delegate.isValid();
    }

    /**
     * 加载广告
     */
    public void loadAd() {
        // Each load builds a new request from a default builder and hands the controller only its
        // request parameters.
        AdRequest adRequest = new AdRequest.Builder().build();
        delegate.loadAd(adRequest.getRequestParams());
    }

    /**
     * 取消广告加载
     */
    @Override
    public void cancel() {
        if (delegate != null) {
            delegate.cancelLoad();
            // Both the controller's load and its separate loadTask are cancelled.
            delegate.loadTask.cancel();
        }
    }

    @Override
    public void onCreateLifeCycle() {
    }

    @Override
    public void onStartLifeCycle() {
    }

    @Override
    public void onResumeLifeCycle() {
    }

    @Override
    public void onPauseLifeCycle() {
    }

    @Override
    public void onStopLifeCycle() {
    }

    @Override
    public void onDestroyLifeCycle() {
    }

    @Override
    public void destroy() {
        // Destroying releases nothing beyond cancelling any pending load.
        cancel();
    }

    @Override
    public void onRestartLifeCycle() {
    }

    /**
     * 设置是否在系统浏览器中打开广告物料
     *
     * @param prefer 是否在系统浏览器中打开广告物料
     */
    public void openAdInNativeBrowser(boolean prefer) {
        delegate.setOpenInNativeBrowser(prefer);
    }

    @Override
    public void sendLossNotice(int winnerPrice, String winnerChannel, String reason) {
        if (delegate == null) {
            return;
        }

        delegate.sendLossNotice(winnerPrice, winnerChannel, reason);
    }

    @Override
    public void sendWinNotice(int price) {
        if (delegate == null) {
            return;
        }

        delegate.sendWinNotice(price);
    }
}
