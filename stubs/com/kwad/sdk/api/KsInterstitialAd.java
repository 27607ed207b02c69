// Stand-in for the Kuaishou ad network SDK: com.kwad.sdk.api.KsInterstitialAd, only the members the app calls.
package com.kwad.sdk.api;

public class KsInterstitialAd {
    public interface AdInteractionListener {
    }
}
