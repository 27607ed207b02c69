/*
 * Keeps the ad SDK's identifiers (oaid, vaid, aaid, user id, device id, channel) in static fields
 * backed by PreferenceUtils, and starts the SDK. Each getter treats an empty field as not loaded
 * and reads the stored value on demand, and getDeviceId also falls back to DeviceInfo.getUDID.
 * updateADID writes only the preferences, while updateUserInfo and clearUserInfo write both the
 * fields and the preferences. start decides from the agreement flag whether to run, enables ad
 * tracking uploads, installs a URL-rewriting HTTP client and then starts YQAdSdk.
 */
package com.netease.avg.a13;

import android.app.Application;
import android.text.TextUtils;

import com.netease.a14.AVG;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.util.PreferenceUtil;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdManager;
import com.netease.yq.common.adsdk.tools.ContextHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.preference.PreferenceUtils;
import com.cydanex.mobidroid.DeviceInfo;

import okhttp3.OkHttpClient;

public class YQAdSdkUtils {
    private static final String KEY_OAID = "key_oaid";
    private static final String KEY_VAID = "key_vaid";
    private static final String KEY_AAID = "key_aaid";

    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_CHANNLE = "channel";

    /**
     * An empty string marks a value as not loaded yet, so a stored empty value is read again from
     * preferences on every call.
     */
    private static String oaid = "";
    private static String vaid = "";
    private static String aaid = "";
    private static String userId = "";
    private static String deviceId = "";
    private static String channel = "";

    public static String getAaid() {
        if (TextUtils.isEmpty(aaid)) {
            aaid = PreferenceUtils.getString(KEY_AAID, "");
        }
        return aaid;
    }

    public static String getChannel() {
        if (TextUtils.isEmpty(channel)) {
            channel = PreferenceUtils.getString(KEY_CHANNLE, "");
        }
        return channel;
    }

    public static String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = PreferenceUtils.getString(KEY_DEVICE_ID, "");
        }
        // Example: after clearUserInfo both the field and the stored value are empty, so this
        // falls through to the UDID and caches it in the field without saving it to preferences.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceInfo.getUDID(ContextHelper.getAppContext());
        }
        return deviceId;
    }

    public static String getOaid() {
        if (TextUtils.isEmpty(oaid)) {
            oaid = PreferenceUtils.getString(KEY_OAID, "");
        }
        return oaid;
    }

    public static String getUserId() {
        if (TextUtils.isEmpty(userId)) {
            userId = PreferenceUtils.getString(KEY_USER_ID, "");
        }
        return userId;
    }

    public static String getVaid() {
        if (TextUtils.isEmpty(vaid)) {
            vaid = PreferenceUtils.getString(KEY_VAID, "");
        }
        return vaid;
    }

    public static void start(Application app, boolean checkAgreement) {
        try {
            boolean bAASDKInit = false;
            // With checkAgreement the SDK starts only if the user has agreed; without it the SDK
            // starts unconditionally, and PreferenceUtil is not initialised here.
            if (checkAgreement) {
                PreferenceUtil.init(app);
                if (PreferenceUtil.getHadAgreeAgreement()) {
                    bAASDKInit = true;
                }
            } else {
                bAASDKInit = true;
            }
            if (bAASDKInit) {
                AdLog.e(("【广告SDK启动】开始启动"));
                //数据上报
                LofterTracker.init(app);
                // AdTrackerDataStorage.reportData checks this flag before sending queued events;
                // it is set before startWithAppId, so it stays true even if that call throws.
                MainActivity.canUploadAdTrackData = true;
                // The SDK's requests go to the hosts the app's host setting names (CommonUtil.checkUrl).
                AdManager.getInstance().setHttpClient(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                        chain.request().newBuilder().url(CommonUtil.checkUrl(chain.request().url().toString())).build())).build());
                YQAdSdk.startWithAppId(app, new A13AdSdkConfigImpl());
            }

        } catch (Exception e) {
            e.printStackTrace();
            AdLog.e("【广告SDK启动】异常：" + e.getMessage());
        }
    }

    public static void updateADID(String oaid, String aaid, String vaid) {
        // Only preferences are written; a getter whose field already holds a non-empty value keeps
        // returning that field.
        PreferenceUtils.setString(KEY_OAID, oaid);
        PreferenceUtils.setString(KEY_VAID, vaid);
        PreferenceUtils.setString(KEY_AAID, aaid);
        AdLog.d("更新用户信息" + "update oaid=" + oaid + " vaid=" + vaid + " aaid=" + aaid);
    }

    public static void updateUserInfo() {
        try {
            // The user id is turned to text with String.valueOf; if any of the three lookups
            // throws, nothing is stored and the error is only logged.
            YQAdSdkUtils.updateUserInfo(String.valueOf(CommonUtil.getUserId()),
                    DeviceInfo.getUDID(ContextHelper.getAppContext()),
                    AVG.mChannel);
        } catch (Exception e) {
            AdLog.e("updateUserInfo:" + e.getMessage());
        }
    }

    private static void updateUserInfo(String userId, String deviceId, String channel) {
        YQAdSdkUtils.userId = userId;
        YQAdSdkUtils.deviceId = deviceId;
        YQAdSdkUtils.channel = channel;
        PreferenceUtils.setString(KEY_USER_ID, userId);
        PreferenceUtils.setString(KEY_DEVICE_ID, deviceId);
        PreferenceUtils.setString(KEY_CHANNLE, channel);
        AdLog.d("更新用户信息" + "userId=" + userId + " deviceId=" + deviceId + " channel=" + channel);
    }

    public static void clearUserInfo() {
        // Empty strings put every user field back to the not-loaded state, so the next getUserId
        // and getChannel return empty and getDeviceId falls back to the UDID.
        updateUserInfo("", "", "");
    }
}
