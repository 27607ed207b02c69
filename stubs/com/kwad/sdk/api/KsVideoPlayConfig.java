// Stand-in for the Kuaishou ad network SDK: com.kwad.sdk.api.KsVideoPlayConfig, only the members the app calls.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public static class Builder {
        public Builder videoSoundEnable(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder showLandscape(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public KsVideoPlayConfig build() { return new KsVideoPlayConfig(); }
    }
}
