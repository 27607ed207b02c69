/*
 * Collects two device marks on a background thread. init() hands a task to ThreadUtil.execute that
 * reads the kernel boot ID file into bootMark and, unless NativeAd.isSoError() is true, asks
 * NativeAd for updateMark. The getters just return the static fields, so they give "" until that
 * task has run.
 */
package com.netease.yq.common.adsdk.ad.util;

import com.netease.yq.common.adsdk.ad.NativeAd;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.utils.ThreadUtil;

import java.io.BufferedReader;
import java.io.FileReader;

public class MarkUtil  {

    private static final String TAG = "MarkUtil";

    public static String bootMark = "";
    public static String updateMark = "";

    public static String readBootMark() {
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/sys/kernel/random/boot_id"))) {
            String line;
            // Lines are joined with no separator. A read error is swallowed and the text read so
            // far is returned, which may be "".
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (Exception e) {

        }
        return stringBuilder.toString();
    }

    public static String getBootMark() {
        return bootMark;
    }

    public static String getUpdateMark() {
        return updateMark;
    }


    public static void init() {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    bootMark = readBootMark();

                    if (!NativeAd.isSoError()) {
                        updateMark = NativeAd.getUpdateMark();
                    }

                    AdLog.d(TAG, "获取到bootMark:" + bootMark + " updateMark=" + updateMark);
                } catch (Exception e) {
                    AdLog.e("MarkUtil init() Exception " + e.getMessage());
                }
            }
        });
    }

}
