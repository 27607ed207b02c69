// Stand-in for the Kuaishou (KS) ad network SDK: com.kwad.sdk.api.KsImage, only the members the app calls.
package com.kwad.sdk.api;

public interface KsImage {
    int getWidth();

    int getHeight();

    String getImageUrl();

    boolean isValid();
}
