// Stand-in for the Kuaishou ad network SDK: com.kwad.sdk.api.SdkConfig, only the members the app calls.
package com.kwad.sdk.api;

public class SdkConfig {
    KsInitCallback initCallback;
    KsInitCallback startCallback;

    public static class Builder {
        /**
         * No value from appId or the next three setters reaches the config here, while the
         * Kuaishou SDK initialises with the given app id.
         */
        public Builder appId(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder showNotification(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder debug(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder customController(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        private KsInitCallback initCallback;
        private KsInitCallback startCallback;

        public Builder setInitCallback(java.lang.Object p0) { if (p0 instanceof KsInitCallback) initCallback = (KsInitCallback) p0; return this; }
        public Builder setStartCallback(java.lang.Object p0) { if (p0 instanceof KsInitCallback) startCallback = (KsInitCallback) p0; return this; }
        public SdkConfig build() {
            SdkConfig config = new SdkConfig();
            config.initCallback = initCallback;
            config.startCallback = startCallback;
            return config;
        }
    }
}
