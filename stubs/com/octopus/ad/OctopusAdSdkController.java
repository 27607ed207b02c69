// Stand-in for the Octopus ad network SDK: com.octopus.ad.OctopusAdSdkController, only the members the app calls.
package com.octopus.ad;

public class OctopusAdSdkController {
    public boolean isCanUseLocation() { return false; }
    public boolean isCanUsePhoneState() { return false; }
}
