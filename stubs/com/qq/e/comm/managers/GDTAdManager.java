// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.comm.managers.GDTAdManager, only the members the app calls.
package com.qq.e.comm.managers;

import java.util.Map;

public class GDTAdManager {
    public String getBuyerId(Map<String, Object> params) { return ""; }

    public String getSDKInfo(String posId) { return ""; }
}
