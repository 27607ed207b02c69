package com.netease.yq.common.adsdk.tools;

import android.content.Context;

import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.tools.download.ApkResumeDownloadService;

import java.io.File;

public class LofterHelper {
    /**
     * Starts (or resumes) the ad's APK download from url, asking first on a network that is not
     * Wi-Fi. The file and the notification are named by the service from url and adInfo.
     */
    public static void startAdResumeDownloadService(Context context, String url, AdInfo adInfo) {
        ApkResumeDownloadService.startCheckingTraffic(context, url, null, null, null, null, adInfo);
    }

    /**
     * The folder for downloaded files that are neither images nor caches (APKs): "other" under the
     * app's external files folder, or under its internal files folder when there is no external
     * storage. It is created when missing.
     */
    public static String getOtherFilePath() {
        Context context = ContextHelper.getAppContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "other");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
