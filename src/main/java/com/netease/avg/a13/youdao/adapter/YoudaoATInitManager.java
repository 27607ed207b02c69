/*
 * Provides the single mediation initializer for the Youdao network. All adapters here query it for
 * their network name and SDK version. getInstance creates the instance lazily, using
 * double-checked locking on a volatile field. initSDK turns off two SDK options and then
 * initializes the Youdao SDK with the application context.
 */
package com.netease.avg.a13.youdao.adapter;

import android.content.Context;

import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.youdao.sdk.common.YouDaoAd;
import com.youdao.sdk.common.YoudaoSDK;

import java.util.Map;

public class YoudaoATInitManager extends ATInitMediation {

    private static volatile YoudaoATInitManager sInstance;

    private YoudaoATInitManager() {

    }

    public static YoudaoATInitManager getInstance() {
        if (sInstance == null) {
            synchronized (YoudaoATInitManager.class) {
                if (sInstance == null) {
                    sInstance = new YoudaoATInitManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    public String getNetworkName() {
        return "Youdao";
    }

    @Override
    public String getNetworkVersion() {
        return "4.2.35";
    }

    @Override
    public void initSDK(Context context, Map<String, Object> params, MediationInitCallback callback) {
        YouDaoAd.getYouDaoOptions().setAllowSdkInitMSAToGetOAID(false);
        YouDaoAd.getYouDaoOptions().setAppListEnabled(false);
        YoudaoSDK.init(context.getApplicationContext());
    }

}
