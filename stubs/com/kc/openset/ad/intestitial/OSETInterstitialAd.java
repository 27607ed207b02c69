// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.openset.ad.intestitial.OSETInterstitialAd, only the members the app calls.
package com.kc.openset.ad.intestitial;

public class OSETInterstitialAd {
    public int getEcpm() { return 0; }
    public void showAd(android.app.Activity activity, com.kc.openset.ad.listener.OSETInterstitialListener listener) { standin.ads.AdStandIns.keep(this, listener); standin.ads.AdStandIns.shown(this, null); }
}
