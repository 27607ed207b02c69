// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.SdkConfig, only the members the app calls.
package com.elravo.api;

public class SdkConfig {
    public int getGlobalSdkConfigInt(java.lang.String p0, int p1) { return 0; }
    public int getSlotConfigInt(java.lang.String p0, java.lang.String p1, int p2) { return 0; }
    public java.lang.String getGlobalSdkConfigString(java.lang.String p0, java.lang.String p1) { return ""; }
    public java.lang.Object addGlobalConfigListener(com.netease.ntunisdk.business.config.server.listener.GlobalConfigListener p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
}
