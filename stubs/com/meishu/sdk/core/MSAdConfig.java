// Stand-in for the Meishu ad network SDK: com.meishu.sdk.core.MSAdConfig, only the members the app calls.
package com.meishu.sdk.core;

public class MSAdConfig {
    public static class Builder {
        public Builder appId(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder enableDebug(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder downloadConfirm(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setWxAppid(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder enableSdkPersonalRecommend(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        /**
         * Returns an empty config that keeps none of the values given to the setters above, unlike
         * the SDK's built config.
         */
        public MSAdConfig build() { return new MSAdConfig(); }
    }
}
