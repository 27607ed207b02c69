// Stand-in for the BY basic SDK (shipped under the renamed package com.solraren; not served): com.solraren.sdk.basic.device.BYPrivacyController, only the members the app calls.
// What the host allows the SDK to read, and the ids it supplies itself. As it stands it allows every read and
// supplies no id (null); a host overrides what it wants to decide.
package com.solraren.sdk.basic.device;

public class BYPrivacyController {
    public java.lang.String getDevOaid() { return null; }
    public java.lang.String getDevGaid() { return null; }
    public boolean isCanUsePhoneState() { return true; }
    public java.lang.String getDevImei() { return null; }
    public java.lang.String getDevAndroidID() { return null; }
    public boolean isCanUseWifiState() { return true; }
    public java.lang.String getDevMac() { return null; }
}
