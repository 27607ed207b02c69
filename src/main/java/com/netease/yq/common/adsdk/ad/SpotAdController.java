package com.netease.yq.common.adsdk.ad;

/**
 * The one controller of the spot (full-screen, SpotAdView) ads of the old protocol. It holds no
 * ads of its own in this SDK copy; destroy() drops the instance, so the next getInstance starts
 * afresh after AdManager has been destroyed.
 */
public class SpotAdController {
    private static SpotAdController instance;

    public static synchronized SpotAdController getInstance() {
        if (instance == null) {
            instance = new SpotAdController();
        }
        return instance;
    }

    public void destroy() {
        synchronized (SpotAdController.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
