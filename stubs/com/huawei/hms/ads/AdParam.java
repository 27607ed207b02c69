// Stand-in for the Huawei HMS Ads Kit: com.huawei.hms.ads.AdParam, only the members the app calls.
package com.huawei.hms.ads;

public class AdParam {
    public static class Builder {
        public void setTMax(int p0) { }
        public java.lang.Object build() { return null; }
    }
}
