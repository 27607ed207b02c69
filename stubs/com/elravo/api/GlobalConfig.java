// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.GlobalConfig, only the members the app calls.
package com.elravo.api;

public class GlobalConfig {
    public static class Builder {
        public Builder setEnablePersonalRecommend(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public GlobalConfig build() { return new GlobalConfig(); }
    }
}
