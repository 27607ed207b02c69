// Stand-in for the Mercury ad network SDK (shipped under the renamed package com.melsaro): com.melsaro.sdk.core.interstitial.InterstitialProvider, only the members the app calls.
// What an interstitial ad hands its screen: the ad, where it came from, its config, the size it may take (px, 0 for
// the screen's default), whether it plays with sound, its listener and the callback for when the screen closes.
package com.melsaro.sdk.core.interstitial;

import avg.config.AdConfig;

import com.melsaro.sdk.core.AdInfoSource;
import com.melsaro.sdk.core.model.AdModel;
import com.solraren.sdk.basic.itf.BYBaseCallBack;

public class InterstitialProvider {
    public AdModel adModel;
    public AdInfoSource adSource;
    public AdConfig adConfig;
    public int maxWidth;
    public int maxHeight;
    public boolean soundOn;
    public InterstitialADListener listener;
    public BYBaseCallBack closeCallback;

    public int getMaxWidth() { return maxWidth; }
    public int getMaxHeight() { return maxHeight; }
    public AdModel getAdModel() { return adModel; }
    public boolean isSoundOn() { return soundOn; }
    public InterstitialADListener getListener() { return listener; }
    public BYBaseCallBack getCloseCallback() { return closeCallback; }
    public AdConfig getAdConfig() { return adConfig; }
    public AdInfoSource getAdSource() { return adSource; }
}
