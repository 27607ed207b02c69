// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.cw.ad.NativeAdResponse, only the members the app calls.
package com.kc.cw.ad;

public class NativeAdResponse {
}
