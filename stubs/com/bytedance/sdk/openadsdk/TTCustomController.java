// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.TTCustomController, only the members the app calls.
package com.bytedance.sdk.openadsdk;

public class TTCustomController {
    public boolean isCanUsePhoneState() { return false; }
    public boolean isCanUseWifiState() { return false; }
    public boolean alist() { return false; }
    public java.util.Map<java.lang.String,java.lang.Object> userPrivacyConfig() { return new java.util.HashMap<>(); }
    public boolean isCanUseLocation() { return false; }
}
