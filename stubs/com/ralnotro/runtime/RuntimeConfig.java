// Stand-in for the ad playable runtime (shipped under the renamed package com.ralnotro): com.ralnotro.runtime.RuntimeConfig, only the members the app calls.
package com.ralnotro.runtime;

public class RuntimeConfig {
    public java.lang.String[] entryScripts = new java.lang.String[0];
    public java.lang.String contentRoot = "";
    public java.lang.String gameId = "";
    public java.lang.String nativeLibrary;
    public java.lang.String[] dependencyLibraries = new java.lang.String[0];
    public boolean hostBridge;
    public boolean hostNetwork;
    public java.lang.String hostHandlerClass;
    public java.lang.String hostHandlerArgs;
    public boolean overlayMenu;
    public boolean debugServer;
    public java.lang.String debugAppInfo;
    public java.lang.String orientation;
    public java.lang.String canvasId = "canvas";
    public java.lang.String buildId = "";
    public java.lang.String gfxMode = "";
    public boolean wasmCodeCache;
    public int fpsCap;
    public boolean wasmLazyTiering;
    public java.lang.String batchRunlist = "";
    public int batchResumeFrom;
    public java.lang.String batchProgress = "";
    public int shutdownGraceMs;
    public long webCacheQuotaBytes;
    public long webCacheMaxEntryBytes;
    private static final java.lang.String EXTRA = "com.ralnotro.runtime.config.";

    /** Reads back the config that RalnoTroLauncher put into the launch intent; absent extras keep the defaults. */
    public static com.ralnotro.runtime.RuntimeConfig readFrom(android.content.Intent p0) {
        RuntimeConfig c = new RuntimeConfig();
        if (p0 == null || p0.getExtras() == null) return c;
        android.os.Bundle b = p0.getExtras();
        c.entryScripts = b.containsKey(EXTRA + "entryScripts") ? b.getStringArray(EXTRA + "entryScripts") : c.entryScripts;
        c.contentRoot = b.getString(EXTRA + "contentRoot", c.contentRoot);
        c.gameId = b.getString(EXTRA + "gameId", c.gameId);
        c.nativeLibrary = b.getString(EXTRA + "nativeLibrary", c.nativeLibrary);
        c.dependencyLibraries = b.containsKey(EXTRA + "dependencyLibraries") ? b.getStringArray(EXTRA + "dependencyLibraries") : c.dependencyLibraries;
        c.hostBridge = b.getBoolean(EXTRA + "hostBridge", c.hostBridge);
        c.hostNetwork = b.getBoolean(EXTRA + "hostNetwork", c.hostNetwork);
        c.hostHandlerClass = b.getString(EXTRA + "hostHandlerClass", c.hostHandlerClass);
        c.hostHandlerArgs = b.getString(EXTRA + "hostHandlerArgs", c.hostHandlerArgs);
        c.overlayMenu = b.getBoolean(EXTRA + "overlayMenu", c.overlayMenu);
        c.debugServer = b.getBoolean(EXTRA + "debugServer", c.debugServer);
        c.debugAppInfo = b.getString(EXTRA + "debugAppInfo", c.debugAppInfo);
        c.orientation = b.getString(EXTRA + "orientation", c.orientation);
        c.canvasId = b.getString(EXTRA + "canvasId", c.canvasId);
        c.buildId = b.getString(EXTRA + "buildId", c.buildId);
        c.gfxMode = b.getString(EXTRA + "gfxMode", c.gfxMode);
        c.wasmCodeCache = b.getBoolean(EXTRA + "wasmCodeCache", c.wasmCodeCache);
        c.fpsCap = b.getInt(EXTRA + "fpsCap", c.fpsCap);
        c.wasmLazyTiering = b.getBoolean(EXTRA + "wasmLazyTiering", c.wasmLazyTiering);
        c.batchRunlist = b.getString(EXTRA + "batchRunlist", c.batchRunlist);
        c.batchResumeFrom = b.getInt(EXTRA + "batchResumeFrom", c.batchResumeFrom);
        c.batchProgress = b.getString(EXTRA + "batchProgress", c.batchProgress);
        c.shutdownGraceMs = b.getInt(EXTRA + "shutdownGraceMs", c.shutdownGraceMs);
        c.webCacheQuotaBytes = b.getLong(EXTRA + "webCacheQuotaBytes", c.webCacheQuotaBytes);
        c.webCacheMaxEntryBytes = b.getLong(EXTRA + "webCacheMaxEntryBytes", c.webCacheMaxEntryBytes);
        return c;
    }

    /** Puts this config into a launch intent, for readFrom on the other side. */
    void writeTo(android.content.Intent i) {
        i.putExtra(EXTRA + "entryScripts", entryScripts);
        i.putExtra(EXTRA + "contentRoot", contentRoot);
        i.putExtra(EXTRA + "gameId", gameId);
        i.putExtra(EXTRA + "nativeLibrary", nativeLibrary);
        i.putExtra(EXTRA + "dependencyLibraries", dependencyLibraries);
        i.putExtra(EXTRA + "hostBridge", hostBridge);
        i.putExtra(EXTRA + "hostNetwork", hostNetwork);
        i.putExtra(EXTRA + "hostHandlerClass", hostHandlerClass);
        i.putExtra(EXTRA + "hostHandlerArgs", hostHandlerArgs);
        i.putExtra(EXTRA + "overlayMenu", overlayMenu);
        i.putExtra(EXTRA + "debugServer", debugServer);
        i.putExtra(EXTRA + "debugAppInfo", debugAppInfo);
        i.putExtra(EXTRA + "orientation", orientation);
        i.putExtra(EXTRA + "canvasId", canvasId);
        i.putExtra(EXTRA + "buildId", buildId);
        i.putExtra(EXTRA + "gfxMode", gfxMode);
        i.putExtra(EXTRA + "wasmCodeCache", wasmCodeCache);
        i.putExtra(EXTRA + "fpsCap", fpsCap);
        i.putExtra(EXTRA + "wasmLazyTiering", wasmLazyTiering);
        i.putExtra(EXTRA + "batchRunlist", batchRunlist);
        i.putExtra(EXTRA + "batchResumeFrom", batchResumeFrom);
        i.putExtra(EXTRA + "batchProgress", batchProgress);
        i.putExtra(EXTRA + "shutdownGraceMs", shutdownGraceMs);
        i.putExtra(EXTRA + "webCacheQuotaBytes", webCacheQuotaBytes);
        i.putExtra(EXTRA + "webCacheMaxEntryBytes", webCacheMaxEntryBytes);
    }
}
