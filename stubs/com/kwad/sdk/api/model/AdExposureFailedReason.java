// Stand-in for the Kuaishou (KS) ad network SDK: com.kwad.sdk.api.model.AdExposureFailedReason, only the members the app calls.
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    public int winEcpm;
    public int adnType;
    public String adnName;

    public AdExposureFailedReason setWinEcpm(int winEcpm) { this.winEcpm = winEcpm; return this; }
    public AdExposureFailedReason setAdnType(int adnType) { this.adnType = adnType; return this; }
    public AdExposureFailedReason setAdnName(String adnName) { this.adnName = adnName; return this; }
}
