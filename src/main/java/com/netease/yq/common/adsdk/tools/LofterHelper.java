package com.netease.yq.common.adsdk.tools;

public class LofterHelper {
    public static java.lang.Object startAdResumeDownloadService(android.content.Context p0, java.lang.String p1, com.netease.yq.common.adsdk.ad.AdInfo p2) { return null; }
    /**
     * The folder for downloaded files that are neither images nor caches (APKs): "other" under the
     * app's external files folder, or under its internal files folder when there is no external
     * storage. It is created when missing.
     */
    public static java.lang.String getOtherFilePath() {
        android.content.Context context = ContextHelper.getAppContext();
        java.io.File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        java.io.File dir = new java.io.File(base, "other");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
