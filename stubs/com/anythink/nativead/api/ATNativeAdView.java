// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.nativead.api.ATNativeAdView, only the members the app calls.
package com.anythink.nativead.api;

public class ATNativeAdView {
}
