// Stand-in for the Mercury ad network SDK (shipped under the renamed package com.melsaro): com.melsaro.sdk.downloads.DownloadManager, only the members the app calls.
package com.melsaro.sdk.downloads;

public class DownloadManager {
    public static void showDownloadBar(com.melsaro.sdk.core.model.AdModel p0, com.melsaro.sdk.core.model.DownloadParams p1) { standin.ads.AdStandIns.keep(DownloadManager.class, p0); standin.ads.AdStandIns.keep(DownloadManager.class, p1); standin.ads.AdStandIns.shown(DownloadManager.class, null); }
    public static void showDownloadInfo(com.melsaro.sdk.core.model.AdModel p0, com.melsaro.sdk.core.model.DownloadParams p1) { standin.ads.AdStandIns.keep(DownloadManager.class, p0); standin.ads.AdStandIns.keep(DownloadManager.class, p1); standin.ads.AdStandIns.shown(DownloadManager.class, null); }
}
