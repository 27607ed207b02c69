// Stand-in for the Mercury ad network SDK (shipped under the renamed package com.melsaro): com.melsaro.sdk.core.interstitial.InterstitialADListener, only the members the app calls.
package com.melsaro.sdk.core.interstitial;

public class InterstitialADListener {
    public void onADClosed() { }
    public void onADOpened() { }
    public void onADClicked() { }
    public void onADExposure() { }
    public void onError(com.melsaro.sdk.util.ADError error) { }
}
