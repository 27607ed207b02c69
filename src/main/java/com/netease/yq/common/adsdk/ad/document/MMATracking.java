/*
 * Fills ad-monitoring URL templates with device data and sends them, with logging at each stage
 * and retry on failure. Callers pass a monitor name and a URL to OnClick, OnExpose or their list
 * forms. These return at once while bTracking is false, hand "mmaMonitor" URLs to TrackingManager,
 * and pass everything else to doOthers. doOthers picks a replace*URL method by monitor name to
 * fill the placeholders, logs stages "0", "1" and "2" through AdNewTracker.track317, then sends
 * the result through FBHttpRequester, WithCallbackRetryAdHttpRequester or a RetryAdHttpRequester
 * from createRetryAdHttpRequester. setTracking has to run first: it sets bTracking and triggers
 * the one-time InitTrackManager, which fills cpuLabel for canEnableMMA.
 */
package com.netease.yq.common.adsdk.ad.document;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import avg.tracking.TrackingManager;
import avg.util.EventQueue;
import avg.util.Hasher;
import avg.util.IdProvider;
import avg.util.UploadWorker;

import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.ad.AdManager;
import com.netease.yq.common.adsdk.ad.IAdStrategy;
import com.netease.yq.common.adsdk.ad.convert.ConvertData;
import com.netease.yq.common.adsdk.ad.convert.MonitorConvertParam;
import com.netease.yq.common.adsdk.ad.convert.gdt.ConvertController;
import com.netease.yq.common.adsdk.ad.db.RetryAd;
import com.netease.yq.common.adsdk.ad.net.AbstractAdRequester;
import com.netease.yq.common.adsdk.ad.net.FBHttpRequester;
import com.netease.yq.common.adsdk.ad.net.RetryAdHttpRequester;
import com.netease.yq.common.adsdk.ad.net.WithCallbackRetryAdHttpRequester;
import com.netease.yq.common.adsdk.ad.tool.AdOlderLog;
import com.netease.yq.common.adsdk.ad.tool.AppLog;
import com.netease.yq.common.adsdk.ad.tool.DeviceInfo;
import com.netease.yq.common.adsdk.ad.tool.Tools;
import com.netease.yq.common.adsdk.ad.util.SdkUtil;
import com.netease.yq.common.adsdk.track.AdNewTracker;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONObject;

/**
 * 监测SDK
 */
public class MMATracking {
    // 监测SDK标记TAG
    public static final String TAG = "MMATracking";

    // admaster监测
    public static final String ADMasterMonitor = "admaster";

    public static final SparseArray<String> eventTrackMonitorMap = new SparseArray<>();

    // 是否记录信息监测平台信息 ,包括LBS等
    public static boolean bTracking = false;


    /**
     * Returns LofterMonitor whatever adSource is passed.
     */
    public static String getEventTrackMonitorByAdSource(int adSource) {
        return LofterMonitor;
    }

    // 配置文件地址
    private static final String CONFIG_URL = "http://config.example/special/newsclient/mmaconfig.xml";
    /**
     * Set on the first InitTrackManager call made while bTracking is true, even when canEnableMMA
     * then refuses, so TrackingManager is never initialised on a later call.
     */
    private static boolean bMMAInit = false;

    // 此标记用于标明当前设备支持的CPU指令集类型
    private static int CPUTYPE_Flag = 1;

    /**
     * The flag is a bit mask tested by canEnableMMA with arm=1, x86=2, mips=4; for example 3
     * allows arm and x86 devices but not mips ones.
     */
    public static void setCPUFlag(int cpuflag) {
        CPUTYPE_Flag = cpuflag;
        AppLog.i("set cpu flag type:" + CPUTYPE_Flag);
    }

    /**
     * Empty until InitTrackManager reads DeviceInfo.getCPUType(); while empty, canEnableMMA falls
     * through to the arm bit.
     */
    private static String cpuLabel = "";

    //标识retry上报是否失败
    private static boolean bHasFailed = false;

    /**
     * Synchronized so concurrent setTracking calls run the body once. The bMMAInit check comes
     * before the bTracking check, so a call with tracking off leaves bMMAInit false and a later
     * setTracking(true) can still initialise.
     */
    private static synchronized void InitTrackManager(String configUrl) {
        if (bMMAInit) {
            return;
        }
        if (!bTracking) return;

        // cpuLabel must be filled before canEnableMMA runs on the next line, or every device would
        // be judged as arm.
        cpuLabel = DeviceInfo.getCPUType();
        bMMAInit = true;
        if (canEnableMMA()) {
            // A null URL from setTracking falls back to the built-in CONFIG_URL.
            if (configUrl == null) {
                configUrl = CONFIG_URL;
            }

            TrackingManager.getInstance().init(AdManager.getInstance().getContent(), configUrl);
            //DEBUG 打开日志
            if (AppLog.log_level >= 2) {
                TrackingManager.getInstance().setDebugMode(true);
            }
        }
    }

    /**
     * Maps the CPU label to one bit and ands it with CPUTYPE_Flag. "arm" is tested first, so a
     * label containing both "arm" and "x86" counts as arm. Example: cpuLabel "x86_64" gives 2, and
     * with the default flag 1 the result 2 & 1 = 0 returns false. The catch turns any exception,
     * such as a null label, into the arm bit.
     */
    public static boolean canEnableMMA() {
        int cputype = 1;
        try {
            if (cpuLabel.contains("arm"))
                cputype = 1; //armcputype
            else if (cpuLabel.contains("x86"))
                cputype = 2; //x86cputype
            else if (cpuLabel.contains("mips"))
                cputype = 4; //mipscputype
            else cputype = 1;
        } catch (Exception ex) {
            cputype = 1;
        }
        return (cputype & CPUTYPE_Flag) == 0 ? false : true;
    }

    public static final String AliMonitor = "ali"; // 阿里妈妈

    /**
     * 替换阿里妈妈的URL
     */
    public static String replaceAliURL(String url) {
        // Each key becomes the pattern "__(?i)KEY__", so the key matches in any letter case:
        // "__imei__" and "__IMEI__" both get the IMEI value. Values pass through Uri.encode, which
        // percent-encodes '$' and '\', so they cannot act as replaceAll group references. If an
        // exception occurs, the URL is returned with the substitutions made so far.
        try {
            Context content = AdManager.getInstance().getContent();
            Map<String, String> para = getTrackingInfo(content);

            // Overrides the ANDROIDID that fulfillTrackingInfo took from UploadWorker with the
            // DeviceInfo value.
            para.put("ANDROIDID", DeviceInfo.getAndroidId(content));
            SdkUtil.ensureValueNotNull(para);
            for (String key : para.keySet()) {
                String value = para.get(key);
                url = url.replaceAll("__(?i)" + key + "__", Uri.encode(value));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    // ADX 标
    public static final String AdxMonitor = "adx.inter";

    // 广点通渠道
    @Deprecated
    public static final String GDTMonitor = "gdt";

    // WangMai Monitor
    public static final String WangMaiMonitor = "wangmai";

    // Lofter Monitor
    public static final String LofterMonitor = "lofter";

    // Media163 Monitor
    public static final String Media163Monitor = "media_163";

    /**
     * 替换ADX Monitor的URL
     */
    public static String replaceAdxURL(String url) {
        try {
            Context content = AdManager.getInstance().getContent();
            Map<String, String> para = getTrackingInfo(content);
            // ANDROIDID1 keeps the plain android id, while ANDROIDID, the value from
            // getTrackingInfo, is hashed in the loop below.
            para.put("ANDROIDID1", DeviceInfo.getAndroidId(content));
            // If getMacAddress returns null, toUpperCase throws and the catch returns the URL with
            // no placeholders filled.
            para.put("MAC1", DeviceInfo.getMacAddress().toUpperCase());
            // Only these two keys are hashed here; MAC and IMEI already arrive hashed from
            // getTrackingInfo.
            String[] keyarr = new String[]{"ANDROIDID", "MAC1"};
            for (String key : keyarr) {
                String value = para.get(key);
                if (!TextUtils.isEmpty(value)) {
                    value = Hasher.hash(value);
                    para.put(key, value);
                }
            }

            SdkUtil.ensureValueNotNull(para);
            for (String key : para.keySet()) {
                String value = para.get(key);
                url = url.replaceAll("__(?i)" + key + "__", Uri.encode(value));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    // 网络媒体监测
    public static final String EASYMonitor = "neteasy";

    /**
     * 替换网络媒体监测URL
     */
    public static String replaceEasyMonitorURL(String url) {
        try {
            Context content = AdManager.getInstance().getContent();
            // Starts from an empty map instead of getTrackingInfo, so only network type and
            // timestamp are substituted and device-id placeholders stay in the URL.
            Map<String, String> para = new HashMap<String, String>();
            para.put("NWS", DeviceInfo.getWifi(content) ? "wifi" : "wwan");
            para.put("TIMESTAMP", System.currentTimeMillis() + "");
            for (String key : para.keySet()) {
                String value = para.get(key);
                url = url.replaceAll("__(?i)" + key + "__", Uri.encode(value));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    // 秒针监测
    public static final String MiaoZhenMonitor = "miaozhen";

    /**
     * 替换秒针监测URL
     */
    public static String replaceMiaoZhenURL(String url) {
        try {
            Context content = AdManager.getInstance().getContent();
            Map<String, String> para = getTrackingInfo(content);

            para.put("IP", DeviceInfo.getIp());
            // The empty values replace the matching placeholders with nothing, so they do not
            // reach the server as literal "__IDFA__"-style text.
            para.put("IDFA", "");
            para.put("OPENUDID", "");
            para.put("ANDROIDID1", DeviceInfo.getAndroidId(content));
            // MAC1 is the raw address with colons, which Uri.encode escapes, unlike the stripped
            // and hashed MAC from getTrackingInfo.
            para.put("MAC1", DeviceInfo.getMacAddress());
            para.put("DUID", "");
            para.put("APP", AdConfig.getMMATrackingApp());
            para.put("IESID", "");
            para.put("DRA", "");
            para.put("POS", "");
            para.put("AAID", "");

            SdkUtil.ensureValueNotNull(para);
            for (String key : para.keySet()) {
                String value = para.get(key);
                url = url.replaceAll("__(?i)" + key + "__", Uri.encode(value));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    // inmobi广告监测
    public static final String InmobiMonitor = "inmobi";

    /**
     * 替换inmobi广告监测URL
     */
    public static String replaceInmobiURL(String url) {
        try {
            Map<String, String> para = new HashMap<String, String>();
            para.put("TS", System.currentTimeMillis() + "");
            for (String key : para.keySet()) {
                String value = para.get(key);
                // This template uses "$KEY" instead of "__KEY__". The "\\$" escapes the regex end
                // anchor, so "t=$TS" becomes "t=" plus the current milliseconds. There is no
                // closing delimiter, so "$TSX" would turn into the number followed by "X".
                url = url.replaceAll("\\$" + key, Uri.encode(value));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    // RGYun 监测
    public static final String RGYunMonitor = "rgyun";

    /**
     * 替换 GDT 的URL
     */
    public static String replaceGDTURL(String url, String type, AdMonitorParam monitor) {
        try {
            Context content = AdManager.getInstance().getContent();
            Map<String, String> para = getTrackingInfo(content);

            // Only click URLs get the view size and touch points; with a null monitor each one is
            // "0".
            if ("click".equalsIgnoreCase(type)) {
                para.put("WIDTH", monitor != null ? monitor.getViewWidth() + "" : "0");
                para.put("HEIGHT", monitor != null ? monitor.getViewHeight() + "" : "0");
                para.put("DOWN_X", monitor != null ? monitor.getDownX() + "" : "0");
                para.put("DOWN_Y", monitor != null ? monitor.getDownY() + "" : "0");
                para.put("UP_X", monitor != null ? monitor.getUpX() + "" : "0");
                para.put("UP_Y", monitor != null ? monitor.getUpY() + "" : "0");
            }

            SdkUtil.ensureValueNotNull(para);
            for (String key : para.keySet()) {
                String value = para.get(key);
                url = url.replaceAll("__(?i)" + key + "__", Uri.encode(value));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * getSpeedup() must reach this value, for example 15.0 but not 14.9, before LOFTER_SPEEDUP_*
     * are added. Below it those placeholders stay unreplaced in the URL.
     */
    private static final double SPEEDUP_REPORT_THRESHOLD = 15;
    /**
     * getAngle() must be at least 35 before LOFTER_ANGLE_* are added; otherwise those placeholders
     * remain literally in the URL.
     */
    private static final double ANGLE_REPORT_THRESHOLD = 35;

    /**
     * 替换 lofter 的URL
     */
    public static String replaceLofterURL(String url, String type, AdMonitorParam monitor) {
        // Passes no ConvertData, so LOFTER_DURATION is not set and its placeholder is left as is.
        return replaceLofterURL(url, type, monitor, null);
    }

    public static String replaceLofterURL(String url, String type, AdMonitorParam monitor, ConvertData convertData) {
        try {
            Map<String, String> para = new HashMap<String, String>();

            para.put("LOFTER_TIME", "" + System.currentTimeMillis());
            para.put("LOFTER_IP", DeviceInfo.getIp());
            // The millisecond and second stamps come from two separate clock reads; the seconds
            // use integer division, so 1234999 ms gives 1234.
            para.put("LOFTER_TIME_SEC", "" + System.currentTimeMillis() / 1000L);

            if ("click".equalsIgnoreCase(type)) {
                para.put("LOFTER_WIDTH", monitor != null ? monitor.getViewWidth() + "" : "0");
                para.put("LOFTER_HEIGHT", monitor != null ? monitor.getViewHeight() + "" : "0");
                para.put("LOFTER_DOWN_X", monitor != null ? monitor.getDownX() + "" : "0");
                para.put("LOFTER_DOWN_Y", monitor != null ? monitor.getDownY() + "" : "0");
                para.put("LOFTER_UP_X", monitor != null ? monitor.getUpX() + "" : "0");
                para.put("LOFTER_UP_Y", monitor != null ? monitor.getUpY() + "" : "0");

                if (monitor != null && monitor.getSpeedup() >= SPEEDUP_REPORT_THRESHOLD) {
                    // Speedup components are sent as absolute values, while the angle components
                    // below keep their sign.
                    para.put("LOFTER_SPEEDUP_X", "" + Math.abs(monitor.getSpeedup_x()));
                    para.put("LOFTER_SPEEDUP_Y", "" + Math.abs(monitor.getSpeedup_y()));
                    para.put("LOFTER_SPEEDUP_Z", "" + Math.abs(monitor.getSpeedup_z()));
                }

                if (monitor != null && monitor.getAngle() >= ANGLE_REPORT_THRESHOLD) {
                    para.put("LOFTER_ANGLE_X", "" + monitor.getAngle_x());
                    para.put("LOFTER_ANGLE_Y", "" + monitor.getAngle_y());
                    para.put("LOFTER_ANGLE_Z", "" + monitor.getAngle_z());
                }
            }

            // Only callers that pass ConvertData get the play duration; doOthers always uses the
            // three-argument form.
            if (convertData != null) {
                para.put("LOFTER_DURATION", "" + convertData.playDuration);
            }

            SdkUtil.ensureValueNotNull(para);
            for (String key : para.keySet()) {
                String value = para.get(key);
                url = url.replaceAll("__(?i)" + key + "__", Uri.encode(value));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }


    // YTG 广告
    public static final String YTGMonitor = "ytg.inter";

    /**
     * 替换YTG监测URL
     */
    public static String replaceYTGURL(String url) {
        try {
            Context content = AdManager.getInstance().getContent();
            Map<String, String> para = getTrackingInfo(content);

            para.put("IP", DeviceInfo.getIp());
            para.put("AAID", "");
            para.put("IDFA", "");
            para.put("OPENUDID", "");
            para.put("ANDROIDID1", DeviceInfo.getAndroidId(content));
            para.put("MAC1", DeviceInfo.getMacAddress());
            para.put("DUID", "");
            para.put("APP", AdConfig.getMMATrackingApp());
            para.put("URS", "");
            para.put("MURS", "");
            // YTG templates take "1" for Android here, while fulfillTrackingInfo puts "0" under
            // the separate OS key.
            para.put("OS1", "1"); //1 ANDROID
            para.put("NWS", DeviceInfo.getWifi(content) ? "wifi" : "wwan");
            para.put("OP", DeviceInfo.getSimOperator(content));
            para.put("TIME", String.valueOf(System.currentTimeMillis()));

            SdkUtil.ensureValueNotNull(para);
            for (String key : para.keySet()) {
                String value = para.get(key);
                url = url.replaceAll("__(?i)" + key + "__", Uri.encode(value));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 替换admaster监测的网址
     */
    public static String replaceADMasterURL(String url) {
        try {
            Context content = AdManager.getInstance().getContent();
            Map<String, String> para = getTrackingInfo(content);

            // These identifiers are blanked; TS is also empty here, so no timestamp is inserted
            // for this monitor.
            para.put("DUID", "");
            para.put("OUID", "");
            para.put("IDFA", "");
            para.put("IDFAmd5", "");
            para.put("TS", "");
            // 开放平台CODE
            para.put("ANAME", "");

            // IP is added after the blanked keys, so it is the only value this method adds beyond
            // getTrackingInfo.
            para.put("IP", DeviceInfo.getIp());
            SdkUtil.ensureValueNotNull(para);
            for (String key : para.keySet()) {
                String value = para.get(key);
                url = url.replaceAll("__(?i)" + key + "__", Uri.encode(value));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 替换URL中的IP和设备标识占位符，没有IMEI时使用随机值
     */
    private static String replaceURL(String url) {
        // If the IMEI is empty, the [M_MAC] value becomes "random_" followed by a number from 0 to
        // 999999998, newly drawn on each call. [M_ADIP] is always replaced with the loopback
        // address.
        String imei = DeviceInfo.getIMEI();
        String mac = TextUtils.isEmpty(imei) ? "random_" + new Random().nextInt(999999999) : imei;
        return url.replace("[M_ADIP]", "127.0.0.1").replace("[M_MAC]", mac);
    }

    /**
     * Builds a new map holding only entries whose value is neither null nor empty; the input map
     * is not changed.
     */
    private static Map<String, String> filterEmptyValue(Map<String, String> extra) {
        Map<String, String> result = new HashMap<String, String>();
        Set<String> keys = extra.keySet();
        for (String key : keys) {
            String value = extra.get(key);
            if (!TextUtils.isEmpty(value)) {
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * 获取监测平台返回的URL中使用到的参数
     */
    public static Map<String, String> getTrackingInfo(Context context) {
        // If fulfillTrackingInfo throws, params stays empty and only the MAC and IMEI entries
        // below are added.
        Map<String, String> params = new HashMap<String, String>();
        try {
            params = fulfillTrackingInfo(context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        //ignore MAC empty
        String mac = DeviceInfo.getMacAddress();
        // Normalises the MAC, for example "aa:bb:cc:dd:ee:ff" to "AABBCCDDEEFF", before hashing.
        // When no MAC is available, any MAC from fulfillTrackingInfo is kept and is still hashed
        // by the loop.
        if (!TextUtils.isEmpty(mac)) {
            params.remove("MAC");
            params.put("MAC", mac.replaceAll(":", "").toUpperCase());
        }

        // The map is the same object that fulfillTrackingInfo stored in
        // UploadWorker.cachedTrackingInfo, so this overwrite and the hashing below also change the
        // cached copy.
        params.put("IMEI", DeviceInfo.getIMEI());
        //hash
        String[] keyArr = new String[]{"MAC", "IMEI"};
        // Empty or null values are left as they are rather than hashed.
        for (String key : keyArr) {
            String value = params.get(key);
            if (!TextUtils.isEmpty(value)) {
                value = Hasher.hash(value);
                params.put(key, value);
            }
        }
        return params;
    }


    /**
     * Adds the plain android id over the value from getTrackingInfo, plus the raw MAC as MAC1,
     * then drops empty entries. If an exception occurs, the entries gathered up to that point are
     * still filtered and returned.
     */
    public static Map<String, String> getCommonTrackingInfo() {
        Map<String, String> params = new HashMap<String, String>();
        try {
            Context content = AdManager.getInstance().getContent();
            params = getTrackingInfo(content);
            // Obtain the android id,
            String androidId = DeviceInfo.getAndroidId(content);
            params.put("ANDROIDID", androidId);

            // obtain the MAC
            String mac1 = DeviceInfo.getMacAddress();
            params.put("MAC1", mac1);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return filterEmptyValue(params);
    }


    /**
     * Values are gathered directly from DeviceInfo and are not hashed or filtered, so nulls can
     * appear. If an exception occurs, the map filled so far is returned.
     */
    public static Map<String, String> getSimpleTrackingInfo() {
        Map json = new HashMap();
        try {
            Context content = AdManager.getInstance().getContent();

            // Obtain the android id,
            json.put("MAC1", DeviceInfo.getMacAddress());
            json.put("ANDROIDID1", DeviceInfo.getAndroidId(content));
            json.put("IP", DeviceInfo.getIp());
            json.put("NWS", DeviceInfo.getWifi(content) ? "wifi" : "wwan");
            json.put("DEVICEID", DeviceInfo.getDeviceId());

            json.put("OAID", DeviceInfo.getOAID());
            json.put("VAID", DeviceInfo.getVAID());
            json.put("AAID", DeviceInfo.getAAID());
            json.put("CARRIER", "" + DeviceInfo.getOperatorNameForOppo());
            json.put("NET_TYPE", DeviceInfo.getNetworkTypeForOppo());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return json;
    }

    /**
     * Fills the base parameter map that getTrackingInfo post-processes. MAC is stripped of colons
     * and upper-cased, but not hashed here, and is left out when the address is null. SDKVS and OS
     * are fixed strings.
     */
    public static Map<String, String> fulfillTrackingInfo(Context context) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("LBS", EventQueue.getInstance(context).getLocation());
        String mac = DeviceInfo.getMacAddress();
        if (mac != null)
            data.put("MAC", mac.replaceAll(":", "").toUpperCase());
        data.put("ANDROIDID", UploadWorker.getAndroidId(context));
        data.put("OSVS", UploadWorker.getOsVersion());
        data.put("TERM", UploadWorker.getDeviceModel());
        data.put("WIFI", UploadWorker.isWifi(context) ? "1" : "0");
        data.put("ANAME", UploadWorker.getAppName(context));
        data.put("AKEY", UploadWorker.getAppKey(context));
        data.put("OS", "0");
        data.put("SCWH", UploadWorker.getScreenSize(context));
        data.put("IMEI", DeviceInfo.getIMEI());
        data.put("SDKVS", "1.3.1");
        data.put("AAID", IdProvider.getAaid(context));

        // 缓存本次获取的信息
        UploadWorker.cachedTrackingInfo = data;
        return data;
    }

    /**
     * 监测操作
     *
     * @param monitor 监测平台
     * @param dst     监测URL
     * @param type    类型，用于区分点击或者曝光，因为对于一些渠道会存在区别；SDK不需要处理，原样返回即可
     */
    public static void OnClick(String monitor, String dst, String type, AdMonitorParam monitorParam, OnClickMonitor click) {
        // Delegates with no MonitorTrackContext, so the track317 calls in doOthers receive null.
        OnClick(monitor, dst, type, monitorParam, click, null);
    }

    /**
     * Strings of length 0 or 1 are ignored, as are null ones. The MMAMonitor test is
     * case-sensitive, unlike the equalsIgnoreCase dispatch in doOthers.
     */
    public static void OnClick(String monitor, String dst, String type, AdMonitorParam monitorParam, OnClickMonitor click, MonitorTrackContext monitorTrackContext) {
        if (!bTracking) return;

        if (monitor == null || monitor.length() <= 1 || dst == null || dst.length() <= 1)
            return;
        AppLog.i("OnClick : " + monitor + " : " + dst);
        // MMA URLs never reach doOthers: when canEnableMMA is false the event is dropped.
        if (monitor.equals(MMATracking.MMAMonitor)) {
            if (canEnableMMA())
                TrackingManager.getInstance().trackEvent(dst);
            return;
        }
        // failTimestamp is null, so a RetryAd built downstream is treated as a first attempt.
        doOthers(monitor, dst, type, null, monitorParam, click, monitorTrackContext);
    }

    public static void doOthers(String monitor, String dst) {
        // With a null type, doOthers takes the FBHttpRequester path, which has no retry or
        // redirect handling.
        doOthers(monitor, dst, null, null, null, null, null);
    }

    public static void doOthers(String monitor, String dst, String type) {
        doOthers(monitor, dst, type, null, null, null, null);
    }


    public static void OnClickList(List<Monitor> monitors) {
        OnClickList(monitors, null, null, null);
    }

    /**
     * 为了标准化监测的操作，提供该接口进行操作，真正的监测实现方式还是以回调方式进行实现
     *
     * @param monitors     监测参数
     * @param monitorParam 点击参数
     * @param click        点击回调
     */
    public static void OnClickList(List<Monitor> monitors, AdMonitorParam monitorParam, OnClickMonitor click) {
        OnClickList(monitors, monitorParam, click, null);
    }

    /**
     * A first pass counts the monitors flagged needUpload, so every context carries the same
     * total. For example, 3 monitors with 2 flagged give c2sNum "2" for all three, and each
     * context still keeps its own needUpload flag.
     */
    public static void OnClickList(List<Monitor> monitors, AdMonitorParam monitorParam, OnClickMonitor click, String reqUid) {
        if (!bTracking) return;
        if (monitors == null || monitors.size() == 0) return;
        MonitorTrackContext monitorTrackContext;
        long needUpload = 0;
        String c2sNum;
        for (Monitor monitor : monitors) {
            if (monitor.needUpload) {
                //only count advertisements which need upload;
                needUpload += 1;
            }
        }
        c2sNum = String.valueOf(needUpload);
        for (Monitor monitor : monitors) {
            monitorTrackContext = new MonitorTrackContext(reqUid, "click", c2sNum, monitor.needUpload);
            // Each monitor is sent with its click URL and the shared monitorParam and callback, so
            // the callback can fire once per monitor.
            OnClick(monitor.monitor, monitor.monitorClickUrl, "click", monitorParam, click, monitorTrackContext);
        }
    }

    public static void OnExpose(String monitor, String dst) {
        // Null type and context route the URL to the FBHttpRequester path in doOthers.
        OnExpose(monitor, dst, null, null);
    }

    public static void OnExpose(String monitor, String dst, String type) {
        OnExpose(monitor, dst, type, null);
    }

    public static void OnExposeList(List<Monitor> monitors) {
        OnExposeList(monitors, null);
    }

    /**
     * 为了标准化监测的操作，提供该接口进行操作，真正的监测实现方式还是以回调方式进行实现
     *
     * @param monitors 监测参数
     * @param reqUid   请求ID
     */
    public static void OnExposeList(List<Monitor> monitors, String reqUid) {
        // The context records "impress" while doOthers is given "expose"; the "expose" string is
        // what selects the exposure branch in doOthers.
        if (!bTracking) return;
        if (monitors == null || monitors.size() == 0) return;
        MonitorTrackContext monitorTrackContext;
        long needUpload = 0;
        String c2sNum;
        for (Monitor monitor : monitors) {
            if (monitor.needUpload) {
                //only count advertisements which need upload;
                needUpload += 1;
            }
        }
        c2sNum = String.valueOf(needUpload);
        for (Monitor monitor : monitors) {
            monitorTrackContext = new MonitorTrackContext(reqUid, "impress", c2sNum, monitor.needUpload);
            OnExpose(monitor.monitor, monitor.monitorShowUrl, "expose", monitorTrackContext);
        }
    }

    /**
     * Same guards as OnClick, but MMA URLs go through trackSafely instead of trackEvent.
     */
    public static void OnExpose(String monitor, String dst, String type, MonitorTrackContext monitorTrackContext) {
        if (!bTracking) return;
        if (monitor == null || monitor.length() <= 1 || dst == null || dst.length() <= 1)
            return;
        AppLog.i("OnExpose : " + monitor + " : " + dst);
        if (monitor.equals(MMATracking.MMAMonitor)) {
            if (canEnableMMA())
                TrackingManager.getInstance().trackSafely(dst);
            return;
        }
        doOthers(monitor, dst, type, null, null, null, monitorTrackContext);
    }

    /**
     * Each deep-link tracker URL is sent as a click with no monitorParam or callback. If
     * isMonitorNeedsExtractDstLink holds for the monitor, the null param makes doOthers return
     * without a request.
     */
    private static void onClickDeepLink(EventTrackItem eventTrackItem) {
        String monitor = eventTrackItem.getMonitor();
        TrackMap trackMap = eventTrackItem.getTrackMap();
        if (trackMap != null) {
            List<String> dptrackers = trackMap.getDptrackers();
            if (dptrackers != null && dptrackers.size() > 0) {
                for (String dptracker : dptrackers) {
                    OnClick(monitor, dptracker, "click", null, null);
                }
            }
        }
    }


    /**
     * bTracking is checked here and again in OnClick for each tracker.
     */
    public static void onClickDeeplink(List<EventTrackItem> clickDeepLinkTrackList) {
        if (!bTracking) return;
        if (clickDeepLinkTrackList == null || clickDeepLinkTrackList.size() == 0)
            return;
        for (EventTrackItem eventTrackItem : clickDeepLinkTrackList) {
            onClickDeepLink(eventTrackItem);
        }

    }

    /**
     * Each URL is sent as an exposure with null type and no context, so no retry requester is used
     * and track317 receives a null context.
     */
    private static void onVideoPlayUrls(VideoMonitor monitor, List<String> outurls) {
        String mon = monitor.getMonitor();
        if (outurls != null && outurls.size() > 0) {
            for (String url : outurls) {
                OnExpose(mon, url);
            }
        }
    }

    /**
     * Sends every start URL from each monitor's TrackMap; monitors without a TrackMap are skipped.
     */
    @Deprecated
    public static void reportVideoPlayStart(List<VideoMonitor> videoMonitorStart) {
        if (!bTracking) return;
        if (videoMonitorStart == null || videoMonitorStart.size() == 0) return;
        for (VideoMonitor monitor : videoMonitorStart) {
            TrackMap trackMap = monitor.getTrackMap();
            if (trackMap != null) {
                List<String> start = trackMap.getStart();
                onVideoPlayUrls(monitor, start);
            }
        }
    }

    /**
     * Same flow as reportVideoPlayStart, using the first-quartile URLs.
     */
    @Deprecated
    public static void reportVideoPlayFirstQuartile(List<VideoMonitor> videoMonitorFirstQuartile) {
        if (!bTracking) return;
        if (videoMonitorFirstQuartile == null || videoMonitorFirstQuartile.size() == 0)
            return;
        for (VideoMonitor monitor : videoMonitorFirstQuartile) {
            TrackMap trackMap = monitor.getTrackMap();
            if (trackMap != null) {
                List<String> firstQuartile = trackMap.getFirstQuartile();
                onVideoPlayUrls(monitor, firstQuartile);
            }
        }
    }

    /**
     * Same flow, using the midpoint URLs.
     */
    @Deprecated
    public static void reportVideoPlayMidPoint(List<VideoMonitor> videoMonitorMidpoint) {
        if (!bTracking) return;
        if (videoMonitorMidpoint == null || videoMonitorMidpoint.size() == 0) return;
        for (VideoMonitor monitor : videoMonitorMidpoint) {
            TrackMap trackMap = monitor.getTrackMap();
            if (trackMap != null) {
                List<String> mindpoint = trackMap.getMidpoint();
                onVideoPlayUrls(monitor, mindpoint);
            }
        }
    }

    /**
     * Same flow, using the third-quartile URLs.
     */
    @Deprecated
    public static void reportVideoPlayThirdQuartile(List<VideoMonitor> videoMonitorThirdQuartile) {
        if (!bTracking) return;
        if (videoMonitorThirdQuartile == null || videoMonitorThirdQuartile.size() == 0)
            return;
        for (VideoMonitor monitor : videoMonitorThirdQuartile) {
            TrackMap trackMap = monitor.getTrackMap();
            if (trackMap != null) {
                List<String> thirdQuartile = trackMap.getThirdQuartile();
                onVideoPlayUrls(monitor, thirdQuartile);
            }
        }
    }

    /**
     * Same flow, using the complete URLs.
     */
    @Deprecated
    public static void reportVideoPlayComplete(List<VideoMonitor> videoMonitorComplete) {
        if (!bTracking) return;
        if (videoMonitorComplete == null || videoMonitorComplete.size() == 0) return;
        for (VideoMonitor monitor : videoMonitorComplete) {
            TrackMap trackMap = monitor.getTrackMap();
            if (trackMap != null) {
                List<String> complete = trackMap.getComplete();
                onVideoPlayUrls(monitor, complete);
            }
        }
    }

    /**
     * Same flow, using the end URLs.
     */
    @Deprecated
    public static void reportVideoPlayEndUrls(List<VideoMonitor> videoMonitorEnd) {
        if (!bTracking) return;
        if (videoMonitorEnd == null || videoMonitorEnd.size() == 0) return;
        for (VideoMonitor monitor : videoMonitorEnd) {
            TrackMap trackMap = monitor.getTrackMap();
            if (trackMap != null) {
                List<String> endUrls = trackMap.getEndUrls();
                onVideoPlayUrls(monitor, endUrls);
            }
        }
    }

    /**
     * Same flow, using the pause URLs.
     */
    @Deprecated
    public static void reportVideoPlayPause(List<VideoMonitor> videoMonitorPause) {
        if (!bTracking) return;
        if (videoMonitorPause == null || videoMonitorPause.size() == 0) return;
        for (VideoMonitor monitor : videoMonitorPause) {
            TrackMap trackMap = monitor.getTrackMap();
            if (trackMap != null) {
                List<String> pause = trackMap.getPause();
                onVideoPlayUrls(monitor, pause);
            }
        }
    }

    /**
     * Same flow, using the resume URLs.
     */
    @Deprecated
    public static void reportVideoPlayResume(List<VideoMonitor> videoMonitorResume) {
        if (!bTracking) return;
        if (videoMonitorResume == null || videoMonitorResume.size() == 0) return;
        for (VideoMonitor monitor : videoMonitorResume) {
            TrackMap trackMap = monitor.getTrackMap();
            if (trackMap != null) {
                List<String> resume = trackMap.getResume();
                onVideoPlayUrls(monitor, resume);
            }
        }
    }

    /**
     * Matched with case-sensitive equals in OnClick and OnExpose; URLs under this name go to
     * TrackingManager, not doOthers.
     */
    public static final String MMAMonitor = "mmaMonitor";


    public static void doOthers(String monitor, String dst, String type, String failTimestamp, AdMonitorParam monitorParam, OnClickMonitor click) {
        doOthers(monitor, dst, type, failTimestamp, monitorParam, click, null);
    }

    /**
     * Rebuilds a context from a stored RetryAd; any type other than "click", including null, is
     * logged as "impress". The stored first-fail timestamp is passed on, so the new RetryAd built
     * in doOthers keeps it.
     */
    public static void doOthers(RetryAd ad) {
        String type = !"click".equals(ad.getType()) ? "impress" : "click";

        MonitorTrackContext monitorTrackContext = new MonitorTrackContext(ad.getReqUid(), type, ad.getC2sNum(), ad.isNeedUpload());

        doOthers(ad.getMonitor(), ad.getUrl(), ad.getType(), ad.getFirstFailTimestamp(), null, null, monitorTrackContext);
    }

    /**
     * 重新上报之前失败的监测
     */
    public static void uploadRetryAds(RetryAd ad) {
        // Stages "0" and "1" are logged as 200 at once because the stored URL is already
        // substituted. Only stage "2" depends on the request outcome.
        final MonitorTrackContext monitorTrackContext = new MonitorTrackContext(ad.getReqUid(),
                !"click".equals(ad.getType()) ? "impress" : "click", ad.getC2sNum(), ad.isNeedUpload());
        AdNewTracker.track317(monitorTrackContext, "0", "200", ad.getUrl(), "");
        AdNewTracker.track317(monitorTrackContext, "1", "200", ad.getUrl(), "");
        final String retryUrl = ad.getUrl();
        new RetryAdHttpRequester(ad.getUrl(), ad, true, new RetryAdHttpRequester.RequestCompleteListener() {
            @Override
            public void onRequestFailure(RetryAd retryAd) {
                AdNewTracker.track317(monitorTrackContext, "2", "-1", retryUrl, "retry failed");
                AppLog.i("onRequestFailure: " + retryAd);
            }

            @Override
            public void onRequestSuccess(RetryAd retryAd, boolean isRetry) {
                // The stored row is deleted only when the ad carries a first-fail timestamp;
                // success also clears bHasFailed.
                if (!TextUtils.isEmpty(retryAd.getFirstFailTimestamp())) {
                    AdManager.getInstance().getRetryAdController().getDao().deleteItem(retryAd);
                }
                AdNewTracker.track317(monitorTrackContext, "2", "200", retryUrl, "");
                bHasFailed = false;
                AppLog.i("onRequestSuccess: " + retryAd);
            }
        }).StartRequest(null);
    }

    /**
     * Pipeline: log stage "0" with the raw URL, fill placeholders according to the monitor name,
     * log stage "1" with the result, then choose a requester from type and monitor. Unmatched
     * names such as WangMaiMonitor or RGYunMonitor are sent with the URL unchanged.
     */
    public static void doOthers(String monitor, String dst, String type, String failTimestamp, AdMonitorParam monitorParam, OnClickMonitor click, MonitorTrackContext monitorTrackContext) {


        if (Tools.isEmpty(monitor) || Tools.isEmpty(dst)) return;


        String finaldst = dst;
        AdNewTracker.track317(monitorTrackContext, "0", "200", dst, "");
        try {
            if (monitor.equalsIgnoreCase(ADMasterMonitor)) {
                finaldst = replaceADMasterURL(dst);
            } else if (monitor.equalsIgnoreCase(EASYMonitor)) {
                finaldst = replaceEasyMonitorURL(dst);
            } else if (monitor.equalsIgnoreCase(MiaoZhenMonitor)) {
                finaldst = replaceMiaoZhenURL(dst);
            } else if (monitor.equalsIgnoreCase(YTGMonitor)) {
                finaldst = replaceYTGURL(dst);
            } else if (monitor.equalsIgnoreCase(AliMonitor)) {
                finaldst = replaceAliURL(dst);
            } else if (monitor.equalsIgnoreCase(AdxMonitor)) {
                finaldst = replaceAdxURL(dst);
            } else if (monitor.equalsIgnoreCase(InmobiMonitor)) {
                finaldst = replaceInmobiURL(dst);
            } else if (monitor.equalsIgnoreCase(GDTMonitor)) {
                finaldst = replaceGDTURL(dst, type, monitorParam);
            } else if (monitor.equalsIgnoreCase(LofterMonitor)) {
                finaldst = replaceLofterURL(dst, type, monitorParam);
            } else if (monitor.equalsIgnoreCase(Media163Monitor)) {
                // Media163Monitor reuses the Lofter filler, so its templates must use LOFTER_*
                // placeholders.
                finaldst = replaceLofterURL(dst, type, monitorParam);
            }
            AdNewTracker.track317(monitorTrackContext, "1", "200", finaldst, "");
        } catch (Exception e) {
            // The replace*URL methods catch their own exceptions, so this branch only sees
            // failures outside them. It logs "-2" with the unsubstituted URL and still goes on to
            // send finaldst.
            AdNewTracker.track317(monitorTrackContext, "1", "-2", dst, e.getMessage());
        }

        AbstractAdRequester mTask;

        // No type means a plain fire-and-forget FBHttpRequester, with no callback, retry or
        // RetryAd.
        if (TextUtils.isEmpty(type)) {
            mTask = new FBHttpRequester(finaldst);
            ((FBHttpRequester) mTask).setReportMonitorUrl(true);
            ((FBHttpRequester) mTask).StartRequest(null);
        } else {
            //点击或者展示
            if (IAdStrategy.impl.isMonitorNeedsExtractDstLink(monitor, monitorParam)) {
                if ("click".equalsIgnoreCase(type)) {
                    // A click without a valid AdMonitorParam is dropped, since adInfo is needed in
                    // the response handler.
                    if ((monitorParam == null || !monitorParam.isValid())) {
                        AdOlderLog.log("GDT doOthers", "invalid adMonitorParam");
                        return;
                    }

                    final AdInfo adInfo = monitorParam.getAdInfo();
                    final WithCallbackRetryAdHttpRequester requester = new WithCallbackRetryAdHttpRequester(finaldst, 1);
                    requester.setOnResponseCallback(new AbstractAdRequester.OnResponseCallback() {
                        @Override
                        public void onResponse(int httpCode, String response, Map<String, String> extraInfo) {
                            AdOlderLog.log("GDT doOthers", "click url, type: " + type + ", httpCode: " + httpCode + ", response: " + response);
                            // Open-URL ads count as successful only on a 302; the landing link is
                            // read from the Location entry of extraInfo, matched without regard to
                            // case.
                            if (adInfo.isTargetActionOpenUrl()) {
                                if (httpCode == 302) {
                                    AdOlderLog.log("GDT doOthers", "click url(open) success");

                                    if (extraInfo != null && extraInfo.size() > 0) {
                                        for (Map.Entry<String, String> entry : extraInfo.entrySet()) {
                                            if ("Location".equalsIgnoreCase(entry.getKey())) {
                                                String dstLink = entry.getValue();
                                                // When the ad has a deeplink, the convert param is
                                                // first reset to null. It is then replaced if the
                                                // Location query holds qz_gdt; for example
                                                // "qz_gdt=abc&x=1" stores "abc". A malformed link
                                                // leaves the null param in place.
                                                if (!TextUtils.isEmpty(adInfo.getDeeplink())) {
                                                    ConvertController.updateConvertParam(adInfo.getAppUniqueAdId(),
                                                            new MonitorConvertParam(null));
                                                    //update convert param
                                                    try {
                                                        URL url = new URL(dstLink);
                                                        String query = url.getQuery();
                                                        Map<String, String> queryMap = SdkUtil.convertQuery2Map(query);
                                                        if (queryMap.containsKey("qz_gdt")) {
                                                            String gdtVid = queryMap.get("qz_gdt");
                                                            ConvertController.updateConvertParam(adInfo.getAppUniqueAdId(),
                                                                    new MonitorConvertParam(gdtVid));
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                if (click != null) {
                                                    //回调告诉外面告诉点击的类型
                                                    int adclicktype = 1;
                                                    click.onClickResponse(dstLink, adclicktype, adInfo.getDeeplink(), monitor);
                                                }
                                            }
                                        }
                                    }

                                } else {
                                    // 报错重试
                                    if (requester.hasRetryBalance()) {
                                        requester.decreaseRetryCount();
                                        requester.StartRequest(null);
                                    }
                                }
                            } else if (adInfo.isTargetActionDownloadApk()) {
                                // Download ads expect a 200 JSON body with ret 0 and data.dstlink
                                // and data.clickid. A missing key throws and is only logged, so no
                                // convert update or callback happens.
                                if (httpCode == 200) {
                                    try {
                                        JSONObject jo = new JSONObject(response);
                                        int ret = jo.getInt("ret");
                                        if (ret == 0) {
                                            AdOlderLog.log("GDT doOthers", "click url(download) success");
                                            JSONObject data = jo.getJSONObject("data");
                                            String dstLink = data.getString("dstlink");
                                            String clickId = data.getString("clickid");
                                            // The click id is stored as the convert param only
                                            // when the ad has a non-empty id.
                                            if (!TextUtils.isEmpty(adInfo.getId())) {
                                                ConvertController.updateConvertParam(adInfo.getAppUniqueAdId(),
                                                        new MonitorConvertParam(clickId));
                                            }
                                            if (click != null) {
                                                //回调告诉外面告诉点击的类型
                                                int adclicktype = 2;
                                                click.onClickResponse(dstLink, adclicktype, adInfo.getDeeplink(), monitor);
                                            }
                                        }
                                    } catch (Exception e) {
                                        AdOlderLog.log("GDT doOthers", "click url(download) exception: " + e);
                                    }
                                } else {
                                    // 报错重试
                                    if (requester.hasRetryBalance()) {
                                        requester.decreaseRetryCount();
                                        requester.StartRequest(null);
                                    }
                                }
                            }
                        }
                    });
                    requester.setReportMonitorUrl(true);
                    requester.StartRequest(null);
                } else if ("expose".equalsIgnoreCase(type)) {
                    // Exposure responses are only logged, whatever ret is; only a status other
                    // than 200 triggers the retry below.
                    final WithCallbackRetryAdHttpRequester requester = new WithCallbackRetryAdHttpRequester(finaldst, 1);
                    requester.setOnResponseCallback(new AbstractAdRequester.OnResponseCallback() {
                        @Override
                        public void onResponse(int httpCode, String response, Map<String, String> extraInfo) {
                            AdOlderLog.log("GDT doOthers", "expose url, type: " + type + ", httpCode: " + httpCode + ", response: " + response);
                            if (httpCode == 200) {
                                try {
                                    JSONObject jo = new JSONObject(response);
                                    int ret = jo.getInt("ret");
                                    if (ret == 0) {
                                        AdOlderLog.log("GDT doOthers", "expose url success");
                                    }
                                } catch (Exception e) {
                                    AdOlderLog.log("GDT doOthers", "expose url exception: " + e);
                                }
                            } else {
                                // 报错重试
                                if (requester.hasRetryBalance()) {
                                    requester.decreaseRetryCount();
                                    requester.StartRequest(null);
                                }
                            }
                        }
                    });
                    requester.setReportMonitorUrl(true);
                    requester.StartRequest(null);
                }
            } else if (monitor.equalsIgnoreCase(Media163Monitor) || monitor.equals(WangMaiMonitor) || monitor.equals(LofterMonitor)) {
                createRetryAdHttpRequester(finaldst, new RetryAd(monitor, finaldst, type, failTimestamp), false, 5, 1, monitorTrackContext).StartRequest(null);
            } else {
                createRetryAdHttpRequester(finaldst, new RetryAd(monitor, finaldst, type, failTimestamp), false, 5, 1, monitorTrackContext).StartRequest(null);
            }
        }
    }

    /**
     * Overload without a context; track317 then receives null and no c2s data is copied on
     * failure.
     */
    private static RetryAdHttpRequester createRetryAdHttpRequester(final String outUrl, final RetryAd
            ad, final boolean executeSingly, final int reDirectCount, final int failRetryCount) {
        return createRetryAdHttpRequester(outUrl, ad, executeSingly, reDirectCount, failRetryCount, null);
    }

    /**
     * Every redirect or failure retry calls this method again, so each new requester gets the same
     * listener and response handler, carrying the same RetryAd and context.
     */
    private static RetryAdHttpRequester createRetryAdHttpRequester(final String outUrl, final RetryAd
            ad, final boolean executeSingly, final int reDirectCount, final int failRetryCount, final MonitorTrackContext monitorTrackContext) {
        final RetryAdHttpRequester httpTask = new RetryAdHttpRequester(outUrl, ad, executeSingly, reDirectCount, failRetryCount, new RetryAdHttpRequester.RequestCompleteListener() {
            @Override
            public void onRequestFailure(RetryAd ad) {
                // Only the first failure stamps the time and copies reqUid, c2sNum and needUpload
                // from the context. Later failures keep the original stamp, and doOthers(RetryAd)
                // and uploadRetryAds read these fields back.
                if (TextUtils.isEmpty(ad.getFirstFailTimestamp())) {
                    ad.setFirstFailTimestamp(String.valueOf(System.currentTimeMillis()));
                    if (monitorTrackContext != null) {
                        ad.setC2sNum(monitorTrackContext.getC2sNum());
                        ad.setReqUid(monitorTrackContext.getReqUid());
                        ad.setNeedUpload(monitorTrackContext.isNeedUpload());
                    }
                    bHasFailed = true;
                }
                AppLog.i("onRequestFailure: " + ad);
            }

            @Override
            public void onRequestSuccess(RetryAd ad, boolean isRetry) {
                if (!isRetry && !TextUtils.isEmpty(ad.getFirstFailTimestamp())) {
                }
                // Any success clears the shared failure flag, whichever ad set it.
                if (bHasFailed) {
                    bHasFailed = false;
                }
                AppLog.i("onRequestSuccess: " + ad + " redirect:" + isRetry);
            }
        });


        httpTask.setOnResponseCallback(new AbstractAdRequester.OnResponseCallback() {
            @Override
            public void onResponse(int httpCode, String response, Map<String, String> extraInfo) {

                // Stage "2" is logged for every response with its status code. The message is
                // empty on 200; otherwise it is, for example, "httpCode=404, response=x".
                String finaldst = outUrl;
                String finaldstmsg = "";
                if (httpCode != 200) {
                    finaldstmsg = "httpCode=" + httpCode + (response != null ? ", response=" + response : "");
                }
                AdNewTracker.track317(monitorTrackContext, "2", String.valueOf(httpCode), finaldst, finaldstmsg);

                // For a 301 or 302, only the first Location entry is followed. The new requester's
                // redirect budget is the value returned by decreaseRedirectCount, so the chain
                // stops once hasRedirectBalance is false.
                if (httpCode == 302 || httpCode == 301) {
                    if (extraInfo != null && extraInfo.size() > 0) {
                        // 只跟随第一个Location重定向
                        for (Map.Entry<String, String> entry : extraInfo.entrySet()) {
                            if ("Location".equalsIgnoreCase(entry.getKey())) {
                                String dst = entry.getValue();
                                if (httpTask.hasRedirectBalance()) {
                                    RetryAdHttpRequester retryAdHttpRequester = createRetryAdHttpRequester(dst, ad, executeSingly, httpTask.decreaseRedirectCount(), httpTask.getFailRetryCount(), monitorTrackContext);
                                    retryAdHttpRequester.StartRequest(null);
                                }
                                break;
                            }
                        }
                    }
                } else if (httpCode == -1) {
                    // 请求失败时重试
                    if (httpTask.hasFailRetryCount()) {
                        RetryAdHttpRequester retryAdHttpRequester = createRetryAdHttpRequester(outUrl, ad, executeSingly, httpTask.getRedirectCount(), httpTask.decreaseFailRetryCount(), monitorTrackContext);
                        retryAdHttpRequester.decreaseFailRetryCount();
                        retryAdHttpRequester.StartRequest(null);
                    }
                }
            }
        });
        httpTask.setReportMonitorUrl(true);
        return httpTask;
    }

    /**
     * The flag must be assigned before InitTrackManager, which returns early while bTracking is
     * false. A null URL makes initialisation use CONFIG_URL.
     */
    public static void setTracking(boolean bTracking, final String wftrackurl) {
        MMATracking.bTracking = bTracking;
        InitTrackManager(wftrackurl);
    }

    /**
     * Called from doOthers' click handling: clickType 1 after a 302 with the Location link for
     * open-URL ads, and 2 with data.dstlink for download ads. monitor is the monitor name doOthers
     * was called with.
     */
    public interface OnClickMonitor {
        void onClickResponse(String dstLink, int clickType, String deeplink, String monitor);
    }

}
