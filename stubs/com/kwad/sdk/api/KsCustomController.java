// Stand-in for the Kuaishou ad network SDK: com.kwad.sdk.api.KsCustomController, only the members the app calls.
package com.kwad.sdk.api;

public interface KsCustomController {
    default boolean canUseMacAddress() { return false; }
    default boolean canReadInstalledPackages() { return false; }
    default boolean canUsePhoneState() { return false; }
    default boolean canUseNetworkState() { return false; }
    default boolean canReadLocation() { return false; }
}
