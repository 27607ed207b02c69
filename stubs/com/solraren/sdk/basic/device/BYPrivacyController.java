// Stand-in for the BY basic ad SDK (shipped under the renamed package com.solraren): com.solraren.sdk.basic.device.BYPrivacyController, only the members the app calls.
package com.solraren.sdk.basic.device;

public class BYPrivacyController {
    public boolean getDevOaid() { return false; }
    public java.lang.String getDevGaid() { return ""; }
    public boolean isCanUsePhoneState() { return false; }
    public java.lang.String getDevImei() { return ""; }
    public java.lang.String getDevAndroidID() { return ""; }
    public boolean isCanUseWifiState() { return false; }
    public java.lang.String getDevMac() { return ""; }
}
