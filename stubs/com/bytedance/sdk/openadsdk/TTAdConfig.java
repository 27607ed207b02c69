// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.TTAdConfig, only the members the app calls.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public static class Builder {
        public Builder appId(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder allowShowNotify(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder debug(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder directDownloadNetworkType(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder supportMultiProcess(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        /**
         * The controller is ignored, unlike Pangle, which consults it for privacy settings.
         */
        public Builder customController(TTCustomController p0) { return this; }
        public Builder appName(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        /**
         * The built config is empty and carries none of the values passed to the builder.
         */
        public TTAdConfig build() { return new TTAdConfig(); }
    }
}
