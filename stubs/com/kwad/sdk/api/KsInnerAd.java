// Stand-in for the Kuaishou ad network SDK: com.kwad.sdk.api.KsInnerAd, only the members the app calls.
package com.kwad.sdk.api;

public class KsInnerAd {
    public interface KsInnerAdInteractionListener {
        default void onAdShow(com.kwad.sdk.api.KsInnerAd p0) { }
        default void onAdClicked(com.kwad.sdk.api.KsInnerAd p0) { }
    }
}
