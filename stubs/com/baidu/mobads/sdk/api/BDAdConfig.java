// Stand-in for the Baidu Mobads ad network SDK: com.baidu.mobads.sdk.api.BDAdConfig, only the members the app calls.
package com.baidu.mobads.sdk.api;

public class BDAdConfig {
    public interface BDAdInitListener {
        default void success() { }
        default void fail() { }
    }
    public static class Builder {
        public Builder setAppsid(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setDialogParams(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setDebug(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder putExtraParam(java.lang.Object p0, java.lang.Object p1) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); return this; }
        public Builder setWXAppid(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setBDAdInitListener(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public BDAdConfig build() { return new BDAdConfig(); }
    }
}
