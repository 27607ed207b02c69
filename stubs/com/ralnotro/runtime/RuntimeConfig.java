// Stand-in for the ad playable runtime (shipped under the renamed package com.ralnotro): com.ralnotro.runtime.RuntimeConfig, only the members the app calls.
package com.ralnotro.runtime;

public class RuntimeConfig {
    public java.lang.Object entryScripts;
    public java.lang.Object contentRoot;
    public java.lang.String gameId;
    public java.lang.String nativeLibrary;
    public java.lang.Object dependencyLibraries;
    public boolean hostBridge;
    public boolean hostNetwork;
    public java.lang.String hostHandlerClass;
    public java.lang.Object hostHandlerArgs;
    public boolean overlayMenu;
    public boolean debugServer;
    public java.lang.Object debugAppInfo;
    public java.lang.String orientation;
    public java.lang.String canvasId;
    public java.lang.String buildId;
    public java.lang.Object gfxMode;
    public boolean wasmCodeCache;
    public java.lang.Object fpsCap;
    public java.lang.Object wasmLazyTiering;
    public java.lang.Object batchRunlist;
    public java.lang.Object batchResumeFrom;
    public java.lang.Object batchProgress;
    public java.lang.Object shutdownGraceMs;
    public java.lang.Object webCacheQuotaBytes;
    public java.lang.Object webCacheMaxEntryBytes;
    public static com.ralnotro.runtime.RuntimeConfig readFrom(android.content.Intent p0) { return (com.ralnotro.runtime.RuntimeConfig) standin.ads.AdStandIns.single(com.ralnotro.runtime.RuntimeConfig.class); }
}
