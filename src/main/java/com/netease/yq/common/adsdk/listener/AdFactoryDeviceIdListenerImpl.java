/*
 * Default receiver for vendor device-identifier callbacks: it logs the OAID, AAID and VAID and
 * stores only a non-empty OAID in DeviceInfo.
 */
package com.netease.yq.common.adsdk.listener;

import android.text.TextUtils;

import com.netease.yq.common.adsdk.ad.AdManager;
import com.netease.yq.common.adsdk.ad.tool.DeviceInfo;
import com.netease.yq.common.adsdk.tools.log.AdLog;

/**
 * app 厂商设备id默认实体类
 */
public class AdFactoryDeviceIdListenerImpl implements AdManager.FactoryDeviceIdListener {
    @Override
    public void onGetOAID(boolean isSupported, boolean isLimited, String oaid) {
        AdLog.d("FactoryDeviceId", "supported:" + isSupported + " limited:" + isLimited + " oaid:" + oaid);
        // A null or empty OAID is skipped, so any previously stored value is not overwritten.
        if (!TextUtils.isEmpty(oaid)) {
            DeviceInfo.setOAID(oaid);
        }
    }

    @Override
    public void onGetAAID(String aaid) {
        AdLog.d("FactoryDeviceId", "aaid=" + aaid);
    }

    @Override
    public void onGetVAID(String vaid) {
        AdLog.d("FactoryDeviceId", "vaid=" + vaid);
    }
}
