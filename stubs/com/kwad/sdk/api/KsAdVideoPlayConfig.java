// Stand-in for the Kuaishou (KS) ad network SDK: com.kwad.sdk.api.KsAdVideoPlayConfig, only the members the app calls.
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {
    public static class Builder {
        public Builder dataFlowAutoStart(boolean autoStart) { return this; }
        public Builder videoSoundEnable(boolean soundEnable) { return this; }
        public Builder videoAutoPlayType(int type) { return this; }
        public KsAdVideoPlayConfig build() { return new KsAdVideoPlayConfig(); }
    }
}
