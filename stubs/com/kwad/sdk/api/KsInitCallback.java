// Stand-in for the Kuaishou ad network SDK: com.kwad.sdk.api.KsInitCallback, only the members the app calls.
package com.kwad.sdk.api;

public interface KsInitCallback {
    default void onFail(int p0, java.lang.String p1) {}
    default void onSuccess() {}
}
