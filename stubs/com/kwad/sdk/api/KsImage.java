// Stand-in for the Kuaishou ad network SDK: com.kwad.sdk.api.KsImage, only the members the app calls.
package com.kwad.sdk.api;

public class KsImage {
    public boolean isValid() { return false; }
    public boolean getImageUrl() { return false; }
}
