package com.netease.yq.common.adsdk.listener;

/**
 * One-shot result of an asynchronous step such as an ad SDK's initialisation.
 */
public interface BoolResultListener {
    void onResult(boolean success);
}
