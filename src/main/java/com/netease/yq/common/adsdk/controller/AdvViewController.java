package com.netease.yq.common.adsdk.controller;

/**
 * What a splash ad screen asks of its controller: show the ad, follow the host's lifecycle and
 * stop the pending jump to the main page.
 */
public abstract class AdvViewController {
    public abstract void showAdv();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void destroy();

    public abstract void cancelAutoJump();
}
