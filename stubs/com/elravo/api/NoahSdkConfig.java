// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.NoahSdkConfig, only the members the app calls.
package com.elravo.api;

public class NoahSdkConfig {
    public static class NoahOuterSettings extends com.elravo.api.SdkConfig {
        public String getString(android.content.ContentResolver p0, String p1) { return null; }
        public String getOAID() { return null; }
        public String getOAID2() { return null; }
    }
    public static class Builder {
        public Builder setAppKey(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public Builder setOuterSettings(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return this; }
        public NoahSdkConfig build() { return new NoahSdkConfig(); }
    }
}
