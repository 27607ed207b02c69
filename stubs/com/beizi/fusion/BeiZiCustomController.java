// Stand-in for the Beizi Fusion ad network SDK: com.beizi.fusion.BeiZiCustomController, only the members the app calls.
package com.beizi.fusion;

public abstract class BeiZiCustomController {
    public boolean isCanUseLocation() { return true; }
    public boolean isCanUseWifiState() { return true; }
    public boolean isCanUsePhoneState() { return true; }
    public boolean isCanUseOaid() { return true; }
    public boolean isCanUseGaid() { return true; }
    public boolean isCanUseAppList() { return true; }
    public String getDevOaid() { return null; }
}
