package com.netease.yq.common.adsdk.controller;

/**
 * Told by the shake and rotation controllers when the user has shaken or turned the device far
 * enough to open the ad.
 */
public interface ShakeCallback {
    void onShaken();
}
