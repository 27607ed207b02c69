// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.openset.config.controller.OSETCustomController, only the members the app calls.
package com.kc.openset.config.controller;

public class OSETCustomController {
    public boolean canReadLocation() { return false; }
    public boolean canReadInstalledPackages() { return false; }
    public boolean canUsePhoneState() { return false; }
    public boolean canUseNetworkState() { return false; }
    public java.lang.String getImei() { return ""; }
    public boolean canUseStoragePermission() { return false; }
    public java.lang.String getAndroidId() { return ""; }
    public boolean canUseMacAddress() { return false; }
    public java.lang.String getMacAddress() { return ""; }
    public java.lang.String getOaid() { return ""; }
    public boolean canUsePersonalizedAd() { return false; }
    public boolean canUseOaid() { return false; }
}
