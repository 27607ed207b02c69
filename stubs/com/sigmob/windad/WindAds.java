// Stand-in for the Sigmob (WindAd) ad network SDK: com.sigmob.windad.WindAds, only the members the app calls.
package com.sigmob.windad;

public class WindAds {
    public static java.lang.Object sharedAds() { return null; }
}
