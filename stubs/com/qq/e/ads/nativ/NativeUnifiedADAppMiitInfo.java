// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo, only the members the app calls.
package com.qq.e.ads.nativ;

public class NativeUnifiedADAppMiitInfo {
    private String appName = "";

    public String getAppName() {
        return appName;
    }
}
