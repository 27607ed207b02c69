// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.openset.ad.intestitial.OSETInterstitialAd, only the members the app calls.
package com.kc.openset.ad.intestitial;

public class OSETInterstitialAd {
}
