// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.logger.AbsNHLoggerConfigure, only the members the app calls.
package com.elravo.logger;

public abstract class AbsNHLoggerConfigure {
    private String appKey;
    private boolean debug;
    public AbsNHLoggerConfigure setAppKey(String appKey) { this.appKey = appKey; return this; }
    public String getAppKey() { return appKey; }
    public AbsNHLoggerConfigure setDebug(boolean debug) { this.debug = debug; return this; }
    public java.util.Map<String, String> getCustomInfo() { return null; }
    public java.util.List<com.elravo.logger.excptionpolicy.AbsExceptionHandlePolicy> getExceptionHandlePolicies() { return null; }
    public String remoteConfigs(String s) { return null; }
    public String getUtdid() { return null; }
    public String getLastVerName() { return null; }
    public boolean isDebug() { return debug; }
    public boolean isLogEnable() { return false; }
}
