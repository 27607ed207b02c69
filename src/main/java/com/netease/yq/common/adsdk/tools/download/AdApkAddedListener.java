/*
 * Carries one ad and, when AppChangeManager reports an added package, hands that ad and the
 * package name to AdInfoConvertTools for the install-finish report.
 */
package com.netease.yq.common.adsdk.tools.download;

import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.ad.AdInfoConvertTools;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.system.AppChangeManager;

/**
 * 广告下载的 APK 装好后的回调：上报安装完成（转化回传与安装监测）。
 */
public class AdApkAddedListener implements AppChangeManager.PackageAddedListener {
    private static final String TAG = "AdApkAddedListener";
    private final AdInfo adInfo;

    public AdApkAddedListener(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public String getAdId() {
        // Null when the listener was built without an ad.
        return adInfo == null ? null : adInfo.getAdId();
    }

    @Override
    public void onPackageAdded(String packageName) {
        // Without an ad there is nothing to report, so the event is ignored without logging.
        if (adInfo == null) {
            return;
        }
        AdLog.d(TAG, "onPackageAdded " + packageName);
        AdInfoConvertTools.trackInstallFinish(adInfo, packageName);
    }
}
