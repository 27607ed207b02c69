// Stand-in for the Baidu Mobads ad network SDK: com.baidu.mobads.sdk.api.BDAdConfig, only the members the app calls.
package com.baidu.mobads.sdk.api;

public class BDAdConfig {
    public static void Builder() { }
    public interface BDAdInitListener {
    }
}
