// Stand-in for the Kuaishou (KS) ad network SDK: com.kwad.sdk.api.model.KSAdInfoData, only the members the app calls.
package com.kwad.sdk.api.model;

public class KSAdInfoData {
    public String getAdDescription() { return ""; }
    public String getProductName() { return ""; }
}
