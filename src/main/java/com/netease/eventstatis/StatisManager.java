/*
 * Front end for event tracking: it loads a JSON profile of event points into memory, and
 * trackWithPointNo turns a point number plus parameter values into a DATracker event. Setup order
 * matters: registerDAWithAppKey supplies the key and channel that openStatis passes to
 * DATracker.enableTracker, and registerSTWithAppKey must load the profile before tracking. When
 * debug mode is on and resumeStatis has set sCanTrack, each tracked point is also posted by a
 * StatisUploadTask on a thread pool. A missing profile or an unknown point is reported to the
 * tracker as an error point instead.
 */
package com.netease.eventstatis;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.netease.eventstatis.net.StatisUploadTask;
import com.netease.eventstatis.util.StatisUtil;
import com.netease.mobidroid.DATracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public enum StatisManager {

    INSTANCE;

    private final static String TARGET_HTTP_URL = "https://points.example/pointValid.json";
    private final static String PLATFORM = "android";
    private final static String PROTOCOL_VERSION = "1.1.0";
    private final static String SDK_VERSION = "1.0.0";
    private final static String H_PROTOCOL_VERSION = "%s/%s/%s (%s;%s;%s) (android;%s;%s) (%s;%s)";
    private final static String TAG = "StatisManager";
    private final static String ERROR_NO_DATA = "no_data";
    private final static String ERROR_NO_FIND = "no_find";
    /**
     * Maps point numbers to point definitions from the profile; null until registration or when
     * the profile could not be read. Entries are changed in place on every track.
     */
    private Map<String, StatisPointInfo> sMap;
    private Context mContext;
    private ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Set true only by resumeStatis; openStatis and closeStatis set it false. It gates only the
     * debug upload, not DATracker.
     */
    private boolean sCanTrack;
    private boolean sDaDebug;
    /**
     * Upload endpoint carrying the key query parameter, built during registration.
     */
    private String sUrl;
    private String sAppVersion;
    private String sDeviceId;
    private String sAESKey;
    /**
     * Built once in openStatis and sent with every debug upload.
     */
    private String sXUserAgent;
    private String sChannel;
    private String sUserId;
    private String sDAKey;
    private String mFileName;

    private LabelProxy mProxy; //标签处理接口

    /**
     * 提供给外部获取sdk的版本信息
     *
     * @return sdk 版本
     */
    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * A non-empty key is form-encoded as UTF-8 and appended as ?key=...; an empty or null key
     * yields the base URL and, in debug mode, a log line.
     */
    private String buildUrl(String sAppKey) {
        StringBuilder urlBuilder = new StringBuilder(TARGET_HTTP_URL);
        if (!TextUtils.isEmpty(sAppKey)) {
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            nvps.add(new BasicNameValuePair("key", sAppKey));
            urlBuilder.append('?');
            urlBuilder.append(URLEncodedUtils.format(nvps, "utf-8"));
        } else {
            if (sDaDebug) {
                Log.d(TAG, "error,ST平台appkey = " + sAppKey);
            }
        }
        return urlBuilder.toString();
    }

    /**
     * 创建一个错误日志点
     */
    private StatisPointInfo createErrorPoint(String label) {
        // Builds a new point with a fixed event id, category "error", the given label and the
        // current user id.
        StatisPointInfo info = new StatisPointInfo();
        info.eventId = "z-8888";
        info.userId = sUserId;
        info.category = "error";
        info.label = label;
        return info;
    }

    /**
     * Null points are skipped; a JSONException while serialising drops that upload, leaving only a
     * stack trace.
     */
    private void doUpload(StatisPointInfo spi) {
        if (spi != null) {
            try {
                executor.execute(new StatisUploadTask(sUrl, spi.getEventId(), spi.toJsonString(), sAESKey, sXUserAgent));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Values set by registerDAWithAppKey win; only an empty or null value triggers a lookup from
     * the context.
     */
    private String getAppVersion(Context context) {
        if (TextUtils.isEmpty(sAppVersion)) {
            sAppVersion = StatisUtil.getAppVersionName(context);
        }
        return sAppVersion;
    }

    private String getDeviceId(Context context) {
        if (TextUtils.isEmpty(sDeviceId)) {
            sDeviceId = StatisUtil.getDeviceID(context);
        }
        return sDeviceId;
    }

    /**
     * Returns null when the profile text cannot be read. Otherwise each top-level key maps to its
     * parsed point, and any entry that fails to parse is logged and left out. Invalid JSON at the
     * top level throws to the caller.
     */
    private Map<String, StatisPointInfo> getPointData(Context context, String mFileName) throws JSONException {
        String str = StatisUtil.getProfile(context, mFileName);
        if (str != null) {
            JSONObject object = new JSONObject(str);
            Map<String, StatisPointInfo> map = new HashMap<String, StatisPointInfo>();
            Iterator<String> it = object.keys();
            while (it.hasNext()) {
                String key = it.next();
                try {
                    JSONObject obj = object.getJSONObject(key);
                    StatisPointInfo spi = StatisPointInfo.fromJson(obj);
                    map.put(key, spi);
                } catch (Exception e) {
                    log("getPointData exception : " + e.getMessage());
                }
            }
            return map;
        }
        return null;
    }

    /**
     * Fills the ten placeholders in order: platform, versionName.versionCode, protocol version,
     * device id, mobile name, resolution, OS version, package name, language and channel.
     * String.format writes a null channel as "null".
     */
    private String getXUserAgent(Context context) {
        return String.format(H_PROTOCOL_VERSION, PLATFORM, StatisUtil.getAppVersionName(context) + "." +
                StatisUtil.getApplicationVersionCode(context), PROTOCOL_VERSION, getDeviceId(context), StatisUtil.getMobileName(),
                StatisUtil.getResolution(context), StatisUtil.getOSVersion(), context.getPackageName(), StatisUtil.getLocalLanguage(), sChannel);
    }

    private void log(String log) {
        StatisUtil.log(log);
    }

    /**
     * Does nothing for a null tracker. Otherwise it sends the no_data error point to the tracker
     * and, in debug mode, to the upload endpoint as well.
     */
    private void sendNoDataToDA(DATracker tk) {
        if (tk != null) {
            StatisPointInfo noData = createErrorPoint(ERROR_NO_DATA);
            tk.trackEvent(noData.eventId, noData.category
                    , noData.label);
            if (sDaDebug) {
                doUpload(noData);
            }
            log("sendNoDataToDA");
        }
    }

    private void sendNoFindToDA(DATracker tk) {
        if (tk != null) {
            StatisPointInfo noFind = createErrorPoint(ERROR_NO_FIND);
            tk.trackEvent(noFind.eventId, noFind.category
                    , noFind.label);
            if (sDaDebug) {
                doUpload(noFind);
            }
            log("sendNoFindToDA");
        }
    }

    /**
     * When the point declares keys, the number of params must match exactly or nothing is sent;
     * with null keys any count passes. label and userId are written into the stored point before
     * upload.
     */
    private void sendStatisPointToPlatform(StatisPointInfo spi, String label, String... params) {
        String[] keys = spi.keys;
        if (keys != null && keys.length != params.length) {
            log("sendStatisPointToPlatform failed," + "info.keys.length = " + spi.keys.length + "," +
                    "params.length = " + params.length + "," + "it must be same value.,info = " + spi.toString() + "," + "params = " + Arrays.toString(params));
            return;
        }
        spi.label = label;
        spi.userId = sUserId;
        doUpload(spi);
    }

    /**
     * 关闭日志打点
     */
    public void closeStatis() {
        sCanTrack = false;
        DATracker.getInstance().close();
    }

    public boolean isSDaDebug() {
        return sDaDebug;
    }

    /**
     * A null or empty id becomes "" for both tracker and field. Exceptions are swallowed; in the
     * non-empty branch sUserId is set after the tracker call, so a throwing call keeps the old id.
     */
    public void loginUser(String userId) {
        try {
            if (TextUtils.isEmpty(userId)) {
                sUserId = "";
                DATracker.getInstance().loginUser("");
            } else {
                DATracker.getInstance().loginUser(userId);
                sUserId = userId;
            }
        } catch (Exception e) {
            //异常无效提示
        }
    }

    public void logoutUser() {
        DATracker.getInstance().logoutUser();
    }

    /**
     * 打开日志打点
     */
    public void openStatis(Activity context) {
        // Relies on registerDAWithAppKey having run, otherwise sDAKey and sChannel are null. The
        // user-agent string is built only once, so later channel changes do not reach it.
        DATracker.enableTracker(context, sDAKey, getAppVersion(context), sChannel);
        sCanTrack = false;
        if (sXUserAgent == null) {
            sXUserAgent = getXUserAgent(context);
        }
    }

    /**
     * 开启精彩活动功能
     * 使用DA服务
     */
    @Deprecated
    public void openCampaign() {
        DATracker.getInstance().enableCampaign();
    }

    /**
     * 注册DA SDK需要的一些key
     */
    public void registerDAWithAppKey(String da_key, String appVersion, String channel, String deviceID) {
        sDAKey = da_key;
        sAppVersion = appVersion;
        sChannel = channel;
        sDeviceId = deviceID;
    }

    /**
     * 向ST平台注册一些必要数据,并解析事件点json文件StatProfile.json的内容保存到内存
     *
     * @param context 上下文Context,通常为Application的对象
     * @param sAppKey ST平台分配的AppKey
     * @param aeskey  ST平台分配的AES加密密钥
     */
    public void registerSTWithAppKey(Context context, String sAppKey, String aeskey) throws JSONException {
        // Delegates with the default profile name.
        registerSTWithAppKey(context, sAppKey, aeskey, "StatProfile.json");
    }

    public void resumeStatis() {
        DATracker.getInstance().resume();
        sCanTrack = true;
    }

    /**
     * 设置自定义标签的处理Proxy
     */
    public void setLabelProxy(LabelProxy proxy) {
        mProxy = proxy;
    }

    public void setSDaDebug(boolean debug) {
        this.sDaDebug = debug;
    }

    /**
     * @param spno         事件点位编号
     * @param replace_keys 要替换的参数的顺序可以看json
     */
    public void trackWithPointNo(String spno, String... replace_keys) {
        // An empty or missing profile is reported as no_data and an unknown number as no_find; in
        // both cases the point itself is not tracked.
        if (sMap == null || sMap.size() == 0) {
            log("trackEventPoint failed by " + (sMap == null ? "sMap is null" : "sMap is empty"));
            sendNoDataToDA(DATracker.getInstance());
            return;
        }
        StatisPointInfo spi = sMap.get(spno);
        if (spi == null) {
            log("sendStatisPointToPlatform failed by info is null");
            sendNoFindToDA(DATracker.getInstance());
            return;
        }
        // setValues fills the stored point in place, so getKeyValues reflects this call's
        // replace_keys.
        spi.setValues(replace_keys);
        Map<String, String> extras = spi.getKeyValues();
        // Without a proxy the label stays empty.
        String label = "";
        if (mProxy != null) {
            label = mProxy.getLabel(extras);
        }
        if (sDaDebug && sCanTrack) {
            sendStatisPointToPlatform(spi, label, replace_keys);
        }
        // Null or empty extras use the three-argument trackEvent.
        if (extras == null || extras.isEmpty()) {
            DATracker.getInstance().trackEvent(spi.eventId, spi.category, label);
        } else {
            DATracker.getInstance().trackEvent(spi.eventId, spi.category, label, extras);
        }
    }

    /**
     * 用于外部注册st
     *
     * @param profileName json文件名
     * @throws JSONException
     */
    public void registerSTWithAppKey(Context context, String key, String aesKey, String profileName) throws JSONException {
        // If getPointData throws, the key and file name are already set, sMap keeps its old value
        // and sUrl is not rebuilt.
        sAESKey = aesKey;
        if (context != null) {
            mContext = context.getApplicationContext();
        }
        mFileName = profileName;
        // A null result, from an unreadable profile, makes later tracking report no_data.
        sMap = getPointData(context, mFileName);
        sUrl = buildUrl(key);
    }

    public void trackWithPointNo(DATracker tracker, String spno, String... replace_keys) {
        // A null tracker is handled as the no-data case, and sendNoDataToDA ignores it, so only
        // the log line remains. The log names a null sMap first, then a null tracker, then an
        // empty map.
        if (sMap == null || sMap.size() == 0 || tracker == null) {
            log("trackEventPoint failed by " + (sMap == null ? "sMap is null" : tracker == null ? "tracker is null" : "sMap is empty"));
            sendNoDataToDA(tracker);
            return;
        }
        StatisPointInfo spi = sMap.get(spno);
        if (spi == null) {
            log("sendStatisPointToPlatform failed by info == null!");
            sendNoFindToDA(tracker);
            return;
        }
        spi.setValues(replace_keys);
        Map<String, String> mExtras = spi.getKeyValues();
        String label = "";
        if (mProxy != null) {
            label = mProxy.getLabel(mExtras);
        }
        if (sDaDebug && sCanTrack) {
            sendStatisPointToPlatform(spi, label, replace_keys);
        }
        if (mExtras == null || mExtras.isEmpty()) {
            tracker.trackEvent(spi.eventId, spi.category, label);
        } else {
            tracker.trackEvent(spi.eventId, spi.category, label, mExtras);
        }
    }
}
