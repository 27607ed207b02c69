// Stand-in for the Kuaishou ad network SDK: com.kwad.sdk.api.KsDrawAd, only the members the app calls.
package com.kwad.sdk.api;

public class KsDrawAd {
    public int getEcpm() { return 0; }
    public java.lang.Object setAdInteractionListener(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public java.lang.Object getDrawView(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public interface AdInteractionListener {
    }
}
