/*
 * Keeps the ad SDK's process-wide settings in static fields and stores small string values in a
 * private SharedPreferences file named "ntesaddata". getUidStr and getCollectIDs build JSON
 * profiles of the device, network, location, screen and logged-in blog, then pass the serialised
 * JSON through SecretJson.getPostDataEx. checkSendCollectIDs allows one upload per day: it reads
 * the last send time from preferences and calls sendCollectIDs, and only the request's success
 * callback writes a new time. Location is cached in static fields and also written to a second
 * preferences file, so it survives restarts. Callers set static state through init, setAppID,
 * login and setLocation, and the profile builders read it.
 */
package com.netease.yq.common.adsdk.ad.document;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import support.util.Md5Util;
import support.util.PrefsUtil;

import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdManager;
import com.netease.yq.common.adsdk.ad.net.FBHttpRequester;
import com.netease.yq.common.adsdk.ad.net.IAdResponseListener;
import com.netease.yq.common.adsdk.ad.net.SecretJson;
import com.netease.yq.common.adsdk.ad.reponse.AdResponse;
import com.netease.yq.common.adsdk.ad.tool.AdOlderLog;
import com.netease.yq.common.adsdk.ad.tool.AppLog;
import com.netease.yq.common.adsdk.ad.tool.DeviceInfo;
import com.netease.yq.common.adsdk.ad.tool.Tools;
import com.netease.yq.common.adsdk.ad.tool.util;
import com.netease.yq.common.adsdk.ad.util.AdRomUtils;
import com.netease.yq.common.adsdk.ad.util.HuaweiUtil;
import com.netease.yq.common.adsdk.ad.util.SystemUtil;
import com.netease.yq.common.adsdk.config.IYQAdSdkConfig;
import com.netease.yq.common.adsdk.tools.AndroidHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig {
    /**
     * Read once, when the class loads, from AdManager.getSDKVersion.
     */
    public static final String api_ver = AdManager.getSDKVersion();
    private static String appID;
    private static String appID_md5;
    public static String curCity = "";
    public static String platform = "android";
    public static String curProvince = "";
    /**
     * Default of 240 until init replaces it with the display's densityDpi.
     */
    public static int dpi = 240;
    /**
     * Holds the encrypted form: setURS encrypts and getURS decrypts, and an empty string means no
     * value.
     */
    private static String curUrs = "";
    private static String curChannel = "";
    private static boolean isTest;
    public static String URS = "ad_loginURS";
    public static String CHANNEL = "ad_appChannel";
    /**
     * Selectors for getCollectIDs. Any other value produces only the five fields shared by every
     * type.
     */
    public static final int ADID_REQ = 0;
    public static final int ADID_COLLECT = 1;
    public static final int ADID_STATICS = 2;
    public static final String INVALID_ANDROID_ID = "9774d56d682e549c";
    public static final String SP_KEY_GPS_LONGITUDE = "gps_longitude";
    public static final String SP_KEY_GPS_LATITUDE = "gps_latitude";
    private static int delayTime;
    private static boolean httpGet;
    /**
     * Set by login and cleared by logout. getUidStr may also fill it from the SDK config when it
     * is empty.
     */
    private static String blogName;//博客名称
    private static String blogId;//博客ID
    /**
     * An empty value means not loaded yet, and the getters then fill it lazily from preferences.
     */
    private static String latitude = ""; //纬度
    private static String longitude = ""; //经度

    private static int gloatype;
    /**
     * Set by setLocation and 0 until then. It is sent together with the coordinates.
     */
    private static long gps_timestamp;
    private static String mmaTrackingApp;

    /**
     * Returns true when an upload was started, not when it succeeded. A failed request leaves the
     * stored time unchanged, so a later call sends again. For example, with a stored 1000 and a
     * current 86,401,001, elapse is 86,400,001, which is above a day, so the upload is sent. At
     * exactly 86,400,000 it is skipped.
     */
    public static boolean checkSendCollectIDs() {
        boolean collect = true;
        try {
            String prevtimestr = readConfig(null, "ad_prev_collect_time");
            // An empty stored value, either never written or cleared by clearCollectIDTime, is
            // treated as the first send.
            if (prevtimestr.length() > 0) {
                long prevTime = Long.parseLong(prevtimestr);
                long curTime = util.timeStamp();
                long elapse = curTime - prevTime;
                // One day in milliseconds, 86,400,000, which fits in an int.
                int DAY_TIME = 24 * 60 * 60 * 1000;
                if (elapse > DAY_TIME) {
                    AppLog.i("elpase :" + elapse + " should send id again.");
                } else {
                    collect = false;
                }

            } else {
                AppLog.i("first time to send collect id.");
            }

        } catch (Exception e) {
            collect = false;
            e.printStackTrace();
        }
        if (collect) {
            sendCollectIDs();
        }

        return collect;
    }

    /**
     * Called only from the success callback in sendCollectIDs, so the daily window restarts only
     * after the server confirms success.
     */
    private static boolean resetCollectIDTime() {
        return setConfig(null, "ad_prev_collect_time", Long.toString(System.currentTimeMillis()));
    }

    private static void sendCollectIDs() {
        // If YQAdSdk.sConfig is null, idStr stays empty and the else branch only logs, so nothing
        // is sent.
        IYQAdSdkConfig config = YQAdSdk.sConfig;
        String idStr = "";
        if (config != null) {
            // The config's device id is pushed into AdManager before the payload is built.
            AdManager.getInstance().setDeviceId(config.getDeviceId());
            idStr = getUidStr();
        }
        try {
            if (idStr.length() > 0) {
                // The base URL comes from util.getURL(3). Each query value is encoded before it is
                // appended.
                StringBuffer sb = new StringBuffer(util.getURL(3));
                sb.append("?timestamp=");
                sb.append(util.encode(util.timeStamp()));
                sb.append("&uid=");
                sb.append(util.encode(idStr));
                sb.append("&apiVersion=");
                sb.append(util.encode("1.1.2"));
                sb.append("&version=");
                sb.append(util.encode(AndroidHelper.getAppVersion()));
                String url = sb.toString();
                AppLog.i("sendCollectIDs startup url:" + url);
                IAdResponseListener listener = new IAdResponseListener() {
                    @Override
                    public void OnAdRequestComplete(AdResponse result) {
                        // A null result is neither logged nor recorded, so the next check will try
                        // again.
                        if (result != null && result.isSuccess()) {
                            AppLog.i("collected id send success, update the send time.");
                            resetCollectIDTime();
                        } else if (result != null) {
                            AppLog.w("collected id send failed, result:" + result.iResult);
                        }
                    }
                };

                // The response reaches the listener above, and the send time is updated only
                // there.
                FBHttpRequester hq = new FBHttpRequester(url);
                hq.StartRequest(listener);
            } else {
                AppLog.w("getCollectIDs ADID_COLLECT result empty.");
            }

        } catch (Exception e) {
            // Exceptions are logged and not rethrown, so a caller only sees checkSendCollectIDs
            // return true.
            AppLog.e("AdConfig sendCollectIDs error.", e);
        }
    }

    public static String getAppID() {
        return appID;
    }

    public static String getAppIDMD5() {
        return appID_md5;
    }

    /**
     * Writes an empty string rather than null, because setConfig rejects null. The next
     * checkSendCollectIDs then sends again.
     */
    public static boolean clearCollectIDTime(Context context) {
        return setConfig(context, "ad_prev_collect_time", "");
    }

    /**
     * Builds the same field set as getCollectIDs(ADID_REQ), plus a fallback that takes blogName
     * and blogId from the SDK config. Returns the output of SecretJson.getPostDataEx, or an empty
     * string if a JSONException occurs.
     */
    public static String getUidStr() {
        String idStr = "";
        // Reading the location first may load cached coordinates from preferences into the static
        // fields.
        String longti = getLongitude();
        String lati = getLatitude();
        try {
            JSONObject jb = new JSONObject();
            jb.put("app", getAppID());
            jb.put("urs", getURS());
            jb.put("imei", DeviceInfo.getIMEI());
            jb.put("sdkVersion", AdManager.getSDKVersion());
            jb.put("mac", DeviceInfo.getMacAddress());
            WifiInfo wifiInfo = DeviceInfo.getWifiInfo();
            jb.put("network_status", DeviceInfo.getNetWorkType());
            jb.put("android_id", getAndroidId());


            if (wifiInfo != null && wifiInfo.getBSSID() != null) {
                jb.put("bssid", wifiInfo.getBSSID());
            }
            // Coordinates are added only when both are non-empty. gps_timestamp can still be 0
            // when the values were loaded from preferences rather than set through setLocation in
            // this process.
            if (longti != null && longti.length() > 0 && lati != null && lati.length() > 0) {
                jb.put("la", getLatitude());
                jb.put("lo", getLongitude());
                jb.put("gps_timestamp", gps_timestamp);
                jb.put("loa_type", getLocationType());
            }
            jb.put("ua", AdManager.getInstance().getWebViewUserAgent());
            jb.put("ip", DeviceInfo.getIp());
            jb.put("os", "android");
            jb.put("osv", DeviceInfo.getOSVersion());
            jb.put("devicetype", "phone");

            jb.put("imei_md5", Md5Util.md5(DeviceInfo.getIMEI()));
            jb.put("imei_sha1", Tools.getSHA1(DeviceInfo.getIMEI()));
            jb.put("androidid_sha1", Tools.getSHA1(getAndroidId()));
            jb.put("make", DeviceInfo.getManufacturer());
            jb.put("model", DeviceInfo.getModel());
            jb.put("connectiontype", DeviceInfo.getNetWorkType());
            jb.put("carrier", DeviceInfo.getOperatorNameMT());
            jb.put("appstoreVersion", SystemUtil.getAppStoreVersion(AdManager.getInstance().getContent()) + "");
            jb.put("appVer", DeviceInfo.getAppVersion());
            jb.put("appVersion", DeviceInfo.getAppVersionCode());
            jb.put("av", Build.VERSION.SDK_INT);
            jb.put("sysVersion", SystemUtil.getRomVersion());
            // Unlike sendCollectIDs, this does not check sConfig for null before reading these
            // identifiers.
            jb.put("oaid", YQAdSdk.sConfig.getOaid());
            jb.put("vaid", YQAdSdk.sConfig.getVAID());
            jb.put("aaid", YQAdSdk.sConfig.getAAID());
            jb.put("deviceid", DeviceInfo.getLofterDeviceId());
            // The two version fields are added only when AdRomUtils.isEmui() is true, and
            // initHuaweiVersion runs before their getters.
            if (AdRomUtils.isEmui()) {
                HuaweiUtil.initHuaweiVersion(AdManager.getInstance().getContent());
                jb.put("huaweiAgVersion", HuaweiUtil.getHwAgVersionCode());
                jb.put("hmsCoreVersion", HuaweiUtil.getHmsCoreVersionCode());
            }
            jb.put("ppi", DeviceInfo.getDpi());//屏幕像素密度
            jb.put("pxratio", DeviceInfo.getDensity());//屏幕像素比
            jb.put("netImsi", DeviceInfo.getImsi());//netImsi
            jb.put("manufacturer", Build.MANUFACTURER);//manufacturer

            jb.put("boot_mark", AdManager.getInstance().getBootMark());
            jb.put("update_mark", AdManager.getInstance().getUpdateMark());

            // 未登录时从SDK配置中补全博客信息
            if (TextUtils.isEmpty(blogName)) {
                // The value is written back into the static field, so it stays until logout or a
                // later login replaces it.
                IYQAdSdkConfig config = YQAdSdk.sConfig;
                if (config != null) {
                    blogName = config.getUserName();
                }
            }
            if (blogName != null) {
                jb.put("blogName", blogName);//博客名称
            }
            if (TextUtils.isEmpty(blogId)) {
                IYQAdSdkConfig config = YQAdSdk.sConfig;
                if (config != null) {
                    blogId = config.getUserId();
                }
            }
            if (blogId != null) {
                jb.put("blogId", blogId);//博客ID
            }

            jb.put("width", AdManager.getInstance().width_screen);
            jb.put("height", AdManager.getInstance().height_screen);

            {
                AdOlderLog.log("ExampleAdSdk", jb.toString());
            }

            // The boolean argument is the same false that getCollectIDs passes.
            idStr = SecretJson.getPostDataEx(jb.toString(), false);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return idStr;
    }

    public static String getAndroidId() {
        return DeviceInfo.getAndroidId(AdManager.getInstance().getContent());
    }

    /**
     * A null key or value returns false without writing anything. A null context falls back to
     * AdManager's context. commit is synchronous, and its result is returned.
     */
    public static boolean setConfig(Context context, String key, String value) {
        boolean ret = false;
        if (key != null && value != null) {
            try {
                if (context == null) {
                    context = AdManager.getInstance().getContent();
                }
                if (context != null) {
                    SharedPreferences.Editor se = context.getSharedPreferences("ntesaddata", Context.MODE_PRIVATE).edit();
                    se.putString(key, value);
                    ret = se.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Keys and values are paired by index and must have the same length, otherwise false is
     * returned. All pairs go through one editor and one commit.
     */
    public static boolean setConfigS(Context context, String keys[], String values[]) {
        boolean ret = false;
        try {
            if (keys == null || values == null || keys.length != values.length) {
                return false;
            }
            if (context == null) {
                context = AdManager.getInstance().getContent();
            }
            if (context != null) {
                SharedPreferences.Editor se = context.getSharedPreferences("ntesaddata", Context.MODE_PRIVATE).edit();
                for (int i = 0; i < keys.length; i++) {
                    se.putString(keys[i], values[i]);
                }
                ret = se.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * An empty stored value is treated like a missing one. For example, readConfig(null, "k", "x")
     * returns "x" when "k" holds "".
     */
    public static String readConfig(Context context, String key, String def) {
        String ret = readConfig(context, key);
        if (ret == null || ret.length() <= 0) {
            ret = def;
        }
        return ret;
    }

    /**
     * Returns "" when the key is null, no context is available, or the read throws.
     */
    public static String readConfig(Context context, String key) {
        String ret = "";
        if (key != null) {
            try {
                if (context == null) {
                    context = AdManager.getInstance().getContent();
                }
                if (context != null) {
                    SharedPreferences se = context.getSharedPreferences("ntesaddata", Context.MODE_PRIVATE);
                    ret = se.getString(key, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public static boolean isHttpGet() {
        return httpGet;
    }

    public static int getDelayTime() {
        return delayTime;
    }

    public static void setAppID(String id) {
        appID = id;
    }

    public static void setDelayTime(int time) {
        delayTime = time;
    }

    public static String getChannel() {
        return curChannel;
    }

    public static boolean isTest() {
        return isTest;
    }

    public static void setHttpGet(boolean get) {
        httpGet = get;
    }

    /**
     * The context must be non-null, because its display metrics are read straight away.
     */
    public static void init(boolean isT, Context context) {
        isTest = isT;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        dpi = dm.densityDpi;
    }

    public static void setChannel(String channel) {
        curChannel = channel;
    }

    /**
     * Leaves blogId unchanged. Use the two-argument overload to replace both values.
     */
    public static void login(String name) {
        blogName = name;
    }

    public static void login(String name, String id) {
        blogName = name;
        blogId = id;
    }

    public static void logout() {
        blogName = null;
        blogId = null;
    }

    public static String getURS() {
        // Returns "" for no stored value, so util.decrypt is never called on an empty string.
        if (Tools.isEmpty(curUrs)) {
            return "";
        }
        return util.decrypt(curUrs);
    }

    /**
     * The static field takes priority. Preferences are read only when it is empty, and a non-empty
     * stored value is cached. If setLocation stored null and preferences hold nothing, the null is
     * returned.
     */
    public static String getLatitude() {
        if (!TextUtils.isEmpty(latitude)) {
            return latitude;
        } else {
            String saveLatitude = PrefsUtil.getString(AdManager.getInstance().getContent(), "cn.com.mma.mobile.tracking.other", SP_KEY_GPS_LATITUDE);
            if (!TextUtils.isEmpty(saveLatitude)) {
                latitude = saveLatitude;
            }
            return latitude;
        }
    }

    /**
     * Mirrors getLatitude, using the longitude field and its preference key.
     */
    public static String getLongitude() {
        if (!TextUtils.isEmpty(longitude)) {
            return longitude;
        } else {
            String saveLongitude = PrefsUtil.getString(AdManager.getInstance().getContent(), "cn.com.mma.mobile.tracking.other", SP_KEY_GPS_LONGITUDE);
            if (!TextUtils.isEmpty(saveLongitude)) {
                longitude = saveLongitude;
            }
            return longitude;
        }
    }

    public static int getLocationType() {
        return gloatype;
    }

    public static long getGpsTimeStamp() {
        return gps_timestamp;
    }

    /**
     * The in-memory values are replaced even when empty, but preferences are written only for
     * non-empty values. So clearing a coordinate makes the getter fall back to the last persisted
     * value. The timestamp is refreshed on every call.
     */
    public static void setLocation(String longitude, String latitude) {
        AdConfig.longitude = longitude;
        AdConfig.latitude = latitude;
        Context context = AdManager.getInstance().getContent();

        if (!TextUtils.isEmpty(longitude)) {
            PrefsUtil.putString(context, "cn.com.mma.mobile.tracking.other", SP_KEY_GPS_LONGITUDE, longitude);
        }

        if (!TextUtils.isEmpty(latitude)) {
            PrefsUtil.putString(context, "cn.com.mma.mobile.tracking.other", SP_KEY_GPS_LATITUDE, latitude);
        }

        gps_timestamp = util.timeStamp();

    }

    /**
     * An empty or null input clears the value. Anything else is stored encrypted.
     */
    public static void setURS(String ursv) {
        if (Tools.isEmpty(ursv)) {
            curUrs = "";
        } else {
            curUrs = util.encrypt(ursv);
        }
    }

    public static void setLocationType(int type) {
        gloatype = type;
    }

    public static int getDpi() {
        return dpi;
    }

    public static String getMMATrackingApp() {
        return mmaTrackingApp;
    }

    public static void setMMATrackingApp(String app) {
        mmaTrackingApp = app;
    }

    /**
     * The first call stores and returns the current timestamp, and later calls return that stored
     * value. If the stored text cannot be parsed, 0 is returned. If the write fails, the next call
     * generates a new time.
     */
    public static long getPersistedTime() {
        long ret = 0;
        try {
            String authTime = AdConfig.readConfig(null, "da_persistedTime");
            if (authTime.length() <= 0) {
                ret = util.timeStamp();
                AdConfig.setConfig(null, "da_persistedTime", Long.toString(ret));
            } else {
                ret = Long.parseLong(authTime);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 按类型获取Collect ID的加密字符串
     */
    public static String getCollectIDs(int type) {
        // Returned only after a JSONException, so failures produce an empty string.
        final String httpData = "";
        String longti = getLongitude();
        String lati = getLatitude();
        try {
            JSONObject jb = new JSONObject();
            jb.put("app", getAppID());
            jb.put("urs", getURS());
            jb.put("imei", DeviceInfo.getIMEI());
            jb.put("sdkVersion", AdManager.getSDKVersion());
            jb.put("mac", DeviceInfo.getMacAddress());
            WifiInfo wifiInfo = DeviceInfo.getWifiInfo();
            // ADID_REQ is the full ad profile, like getUidStr but without the blog fallback from
            // the config. ADID_COLLECT is an analytics-style record. ADID_STATICS adds only two
            // fields.
            switch (type) {
                case ADID_REQ:
                    jb.put("network_status", DeviceInfo.getNetWorkType());
                    jb.put("android_id", getAndroidId());

                    if (wifiInfo != null && wifiInfo.getBSSID() != null) {
                        jb.put("bssid", wifiInfo.getBSSID());
                    }
                    if (longti != null && longti.length() > 0 && lati != null && lati.length() > 0) {
                        jb.put("la", getLatitude());
                        jb.put("lo", getLongitude());
                        jb.put("gps_timestamp", gps_timestamp);
                        jb.put("loa_type", getLocationType());
                    }
                    jb.put("ua", AdManager.getInstance().getWebViewUserAgent());
                    jb.put("ip", DeviceInfo.getIp());
                    jb.put("os", "android");
                    jb.put("osv", DeviceInfo.getOSVersion());
                    jb.put("devicetype", "phone");
                    jb.put("imei_md5", Md5Util.md5(DeviceInfo.getIMEI()));
                    jb.put("imei_sha1", Tools.getSHA1(DeviceInfo.getIMEI()));
                    jb.put("androidid_sha1", Tools.getSHA1(getAndroidId()));
                    jb.put("make", DeviceInfo.getManufacturer());
                    jb.put("model", DeviceInfo.getModel());
                    jb.put("connectiontype", DeviceInfo.getNetWorkType());
                    jb.put("carrier", DeviceInfo.getOperatorNameMT());
                    jb.put("appstoreVersion", SystemUtil.getAppStoreVersion(AdManager.getInstance().getContent()) + "");
                    jb.put("appVer", DeviceInfo.getAppVersion());
                    jb.put("appVersion", DeviceInfo.getAppVersionCode());
                    jb.put("av", Build.VERSION.SDK_INT);
                    jb.put("sysVersion", SystemUtil.getRomVersion());
                    jb.put("oaid", YQAdSdk.sConfig.getOaid());
                    jb.put("vaid", YQAdSdk.sConfig.getVAID());
                    jb.put("aaid", YQAdSdk.sConfig.getAAID());
                    jb.put("deviceid", DeviceInfo.getLofterDeviceId());
                    if (AdRomUtils.isEmui()) {
                        HuaweiUtil.initHuaweiVersion(AdManager.getInstance().getContent());
                        jb.put("huaweiAgVersion", HuaweiUtil.getHwAgVersionCode());
                        jb.put("hmsCoreVersion", HuaweiUtil.getHmsCoreVersionCode());
                    }
                    jb.put("ppi", DeviceInfo.getDpi());
                    jb.put("pxratio", DeviceInfo.getDensity());
                    jb.put("netImsi", DeviceInfo.getImsi());
                    jb.put("manufacturer", Build.MANUFACTURER);
                    jb.put("boot_mark", AdManager.getInstance().getBootMark());
                    jb.put("update_mark", AdManager.getInstance().getUpdateMark());
                    // Uses the static fields as they are. A blog taken from the config here
                    // appears only if getUidStr has already filled it.
                    if (blogName != null) {
                        jb.put("blogName", blogName);
                    }
                    if (blogId != null) {
                        jb.put("blogId", blogId);
                    }
                    jb.put("width", AdManager.getInstance().width_screen);
                    jb.put("height", AdManager.getInstance().height_screen);
                    AdOlderLog.log("ExampleAdSdk", jb.toString());

                    break;
                case ADID_COLLECT:

                    jb.put("android_id", getAndroidId());
                    jb.put("os", DeviceInfo.getOSName());
                    jb.put("os_ver", DeviceInfo.getOSVersion());
                    jb.put("company", DeviceInfo.getManufacturer());
                    // Width and height are joined as text, for example "1080x1920".
                    jb.put("scr_res", AdManager.getInstance().width_screen + "x" + AdManager.getInstance().height_screen);
                    jb.put("agent_type", DeviceInfo.getAgentType());
                    if (wifiInfo != null && wifiInfo.getBSSID() != null) {
                        jb.put("bssid", wifiInfo.getBSSID());
                    }
                    // Uses the values already read, which are the same ones the ADID_REQ branch
                    // fetches again through the getters.
                    if (longti != null && longti.length() > 0 && lati != null && lati.length() > 0) {
                        jb.put("la", lati);
                        jb.put("lo", longti);
                        jb.put("gps_timestamp", gps_timestamp);
                        jb.put("loa_type", getLocationType());
                    }

                    jb.put("datype", "adsdk");
                    long ts = util.timeStamp();

                    jb.put("uptime", ts);
                    // On the first call this can write "da_persistedTime" to preferences as a side
                    // effect.
                    jb.put("persistedTime", AdConfig.getPersistedTime());
                    jb.put("appVer", DeviceInfo.getAppVersion());
                    jb.put("appVersion", DeviceInfo.getAppVersionCode());
                    jb.put("appChannel", AdConfig.getChannel());
                    jb.put("daid", DeviceInfo.getDASystemUUID());

                    //新增Device信息
                    jb.put("model", DeviceInfo.getModel());
                    jb.put("carrier", DeviceInfo.getOperatorNameMT());
                    jb.put("network_status", DeviceInfo.getNetWorkType());
                    jb.put("language", DeviceInfo.getLanguage());
                    jb.put("country", DeviceInfo.getCountry());
                    break;
                case ADID_STATICS:
                    jb.put("agent_type", DeviceInfo.getAgentType());
                    jb.put("network_status", DeviceInfo.getNetWorkType());
                    break;
                default:
                    break;
            }


            // Any type, including unknown ones, reaches this point and returns the processed JSON.
            return SecretJson.getPostDataEx(jb.toString(), false);

        } catch (JSONException e) {
            e.printStackTrace();

        }
        return httpData;
    }
}
