// Stand-in for a helper of the Mercury ad network SDK (shipped under the renamed package com.melsaro), held under the relocated name avg.config.AdConfig: only the members the app calls.
// The SDK's settings: how long (ms) a reward video may take to start before its screen gives up; an interstitial
// carries one as the config its ad came with.
package avg.config;

public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();
    private volatile int videoTimeout = 15000;

    public static AdConfig getInstance() { return INSTANCE; }

    public int getVideoTimeout() { return videoTimeout; }

    public void setVideoTimeout(int timeoutMs) { videoTimeout = timeoutMs; }
}
