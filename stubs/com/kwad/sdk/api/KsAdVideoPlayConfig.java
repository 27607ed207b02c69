// Stand-in for the Kuaishou ad network SDK: com.kwad.sdk.api.KsAdVideoPlayConfig, only the members the app calls.
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {
    public static class Builder {
        public java.lang.Object dataFlowAutoStart(boolean p0) { return null; }
    }
}
