/*
 * Adapts the ad SDK's configuration interface to this app. Tracking calls go to LofterTracker, log
 * output goes to L, and user and device identifiers come from YQAdSdkUtils. getAppId picks one of
 * two app ids by comparing the running package name with a fixed package. canShowAd gates ads on
 * two static flags owned by AVG and MainActivity. Many of the remaining hooks return fixed
 * constants, null or a new empty map. Ad clicks raised from an Activity are opened through
 * CommonUtil, and the SDK is told the click was handled.
 */
package com.netease.avg.a13;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.netease.a14.AVG;
import com.netease.avg.a13.ad.AdTrackerDataStorage;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.Config;
import com.netease.avg.sdk.util.Base64Util;
import com.netease.eventstatis.EventKeyParam;
import com.netease.yq.common.adsdk.config.IYQAdSdkConfig;
import com.netease.yq.common.adsdk.model.AdABTestItem;
import com.netease.yq.common.adsdk.tools.ContextHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Dns;
import okhttp3.EventListener;

public class A13AdSdkConfigImpl implements IYQAdSdkConfig {


    public static final String TAG = "AdSdkConfigImpl";
    private static final String DEFAULT_APPID = "1L9KQGDL";
    private static final String CHANNEL_APPID = "Y8KJDFYR";
    private static final String DEFAULT_PACKAGE = "com.netease.a13.avg";

    private AdTrackerDataStorage adTrackerDataStorage = new AdTrackerDataStorage();

    @Override
    public void track(String eventName, String...eventData) {
        LofterTracker.trackEvent(eventName, eventData);
    }

    @Override
    public void track(String eventId, Map<String, String> map) {
        // The SDK's own log gets the whole map, while the app log below records only its size. A
        // null map is logged as size 0 instead of being dereferenced.
        AdLog.d(TAG, "验证埋点：" + eventId + " " + map);

        L.info(TAG , "track eventId: " + eventId + ", " + "map size: " + (map != null ? map.size(): 0));

        LofterTracker.trackEventMap(eventId, map);
    }

    @Override
    public void trackMarkedParamEvent(String eventId, EventKeyParam...eventParam) {
        LofterTracker.trackMarkedParamEvent(eventId, eventParam);
    }

    @Override
    public void trackTimer(String eventId) {
        LofterTracker.trackTimer(eventId);
    }

    @Override
    public void logException(String tag, Throwable e) {

    }

    @Override
    public void printLog(String tag, String msg) {
        L.info(tag, msg);
    }

    @Override
    public boolean isDebugMode() {
        return true;
    }

    @Override
    public boolean canShowToast() {
        return false;
    }

    @Override
    public String getAppId() {
        // The package name decides the id: the package equal to DEFAULT_PACKAGE gets
        // DEFAULT_APPID, and any other package name gets CHANNEL_APPID. It is read from the SDK's
        // stored application on each call.
        String packageName = ContextHelper.getApp().getPackageName();
        if(DEFAULT_PACKAGE.equals(packageName)) {
            return DEFAULT_APPID;
        } else {
            return CHANNEL_APPID;
        }
    }

    @Override
    public String getWXAppId() {
        // Config.wechatAppId is kept Base64-encoded and is decoded afresh on every call, so
        // callers get plain text.
        return Base64Util.decodeToString(Config.wechatAppId);
    }

    @Override
    public boolean isWXInstalled(Context context) {
        return CommonUtil.isWxInstall(context);
    }

    @Override
    public Dns getHttpDns() {
        return null;
    }

    @Override
    public boolean getTestABFlag() {
        return false;
    }

    @Override
    public AdABTestItem getABConfig(String key) {
        return null;
    }

    @Override
    public boolean isNightMode() {
        return false;
    }

    @Override
    public String getUserName() {
        // The user name and the user id both come from YQAdSdkUtils.getUserId, so the SDK receives
        // the same value for both.
        return YQAdSdkUtils.getUserId();
    }

    @Override
    public String getUserId() {
        return YQAdSdkUtils.getUserId();
    }

    @Override
    public String getDeviceId() {
        return YQAdSdkUtils.getDeviceId();
    }


    @Override
    public String getAAID() {
        return YQAdSdkUtils.getAaid();
    }

    @Override
    public String getOaid() {
        return YQAdSdkUtils.getOaid();
    }

    @Override
    public String getVAID() {
        return YQAdSdkUtils.getVaid();
    }

    @Override
    public String getChannel() {
       return YQAdSdkUtils.getChannel();
    }

    @Override
    public HashMap<String, String> getKeyValueConfig() {
        // A new empty map is built on each call, so a caller that fills it changes no state shared
        // with later calls.
        return new HashMap<>();
    }

    @Override
    public Class getLaunchActivityClass() {
        return TopOnSplashActivity.class;
    }

    @Override
    public boolean isAllowHotBootLaunchActivityClassDirectly() {
        return false;
    }

    @Override
    public EventListener getEventListener() {
        return null;
    }

    @Override
    public boolean canShowAd() {
        // Ads are allowed only when AVG.sTeenStatus is 0 and MainActivity.sAdFlag is 1; any other
        // value of either one blocks them. Both statics are read at call time, so a change made
        // elsewhere takes effect at the next check.
        return AVG.sTeenStatus == 0 && MainActivity.sAdFlag == 1;
    }

    @Override
    public boolean allowColdBootAdRequest() {
        return false;
    }

    @Override
    public boolean isNextRewardCheckNeedAfterPreDistributed() {
        return true;
    }

    @Override
    public SharedPreferences getPreferences() {
        return null;
    }

    @Override
    public boolean isInterceptedAdActionClick(Context context, String url, Bundle bundle) {
        // Only an Activity context can open the URL here, and returning true then tells the SDK
        // the click was consumed. A null or non-Activity context fails the instanceof test and
        // returns false, which leaves the click to the SDK.
        if (context != null && context instanceof Activity) {
            CommonUtil.openUrl((Activity) context, url, null);
            return true;
        }
        return false;
    }

}
