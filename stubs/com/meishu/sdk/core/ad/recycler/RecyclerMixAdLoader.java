// Stand-in for the Meishu ad network SDK: com.meishu.sdk.core.ad.recycler.RecyclerMixAdLoader, only the members the app calls.
package com.meishu.sdk.core.ad.recycler;

public class RecyclerMixAdLoader {
    public RecyclerMixAdLoader() {  }
    public RecyclerMixAdLoader(java.lang.Object p0) {  standin.ads.AdStandIns.keep(this, p0); }
    public RecyclerMixAdLoader(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); }
    public RecyclerMixAdLoader(java.lang.Object p0, java.lang.Object p1) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); }
    /**
     * Fetches nothing and never calls the listener, unlike the SDK's loader.
     */
    public void loadAd() { standin.ads.AdStandIns.loaded(this); }
}
