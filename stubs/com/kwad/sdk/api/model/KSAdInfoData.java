// Stand-in for the Kuaishou ad network SDK: com.kwad.sdk.api.model.KSAdInfoData, only the members the app calls.
package com.kwad.sdk.api.model;

public class KSAdInfoData {
}
