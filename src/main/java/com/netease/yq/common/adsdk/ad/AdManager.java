/*
 * Process-wide singleton that holds the application context, screen size and every ad controller
 * it creates, and forwards SDK settings to static holders such as AdConfig, AdHttpConfig and
 * MMATracking. init must run with a non-null context before anything that depends on that context
 * is used; the first flag makes later calls skip that setup. Controllers built by the creat
 * methods are added to the controllers list, removeController drops one, and destroy tears them
 * all down and sets first again so init can repeat. A main-looper Handler runs user-agent
 * generation and the rescheduling in startRetry.
 */
package com.netease.yq.common.adsdk.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.netease.yq.common.adsdk.ad.document.AdConfig;
import com.netease.yq.common.adsdk.ad.document.AdCounter;
import com.netease.yq.common.adsdk.ad.document.AdHttpConfig;
import com.netease.yq.common.adsdk.ad.document.AdImgCache;
import com.netease.yq.common.adsdk.ad.document.AdSize;
import com.netease.yq.common.adsdk.ad.document.ImageManager;
import com.netease.yq.common.adsdk.ad.document.MMATracking;
import com.netease.yq.common.adsdk.ad.tool.AppLog;
import com.netease.yq.common.adsdk.ad.tool.DeviceInfo;
import com.netease.yq.common.adsdk.ad.tool.Tools;
import com.netease.yq.common.adsdk.ad.tool.util;
import com.netease.yq.common.adsdk.ad.util.AdRollsCtrl;
import com.netease.yq.common.adsdk.ad.util.AdUtil;
import com.netease.yq.common.adsdk.ad.util.DemoHelper;
import com.netease.yq.common.adsdk.ad.util.MarkUtil;
import com.netease.yq.common.adsdk.ad.util.WebViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {
    public static final String CITY = "city";
    public static final String CP_APPSET = "cpappset";
    public static boolean LOG_ENABLE = false;
    public static final String PREFERENCES_PATH = "ntesaddata";
    public static final String PROVINCE = "province";
    public static final String SDK = "NeteaseAdSdk";
    private static final String SDK_VERSION = "1.5.13";
    public static final String TAG_JSAD = "JSAD";
    public static final int TOAST_DURATION = 600;
    private static AdManager instance = null;
    private DemoHelper demoHelper;
    public int height_screen;
    public LogListener logListener;
    private RetryAdController retryAdController;
    /**
     * Filled lazily by getUpdateMark; volatile so a value written by one thread is visible to
     * others, as with bootMark.
     */
    private volatile String updateMark;
    private volatile String webViewUserAgent;
    public int width_screen;
    /**
     * Holds each controller made through the creat methods; destroy empties it and
     * removeController drops one.
     */
    private List<AdController> controllers = new ArrayList();
    /**
     * Bound to the main looper, so posted work such as user-agent generation and retry
     * rescheduling runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Counts the repeats scheduled by startRetry; every call reads and writes the same counter.
     */
    private int mRepeatCount = 0;
    public Context context = null;
    /**
     * True until init completes its setup with a context, and true again after destroy; it guards
     * the one-time setup in init.
     */
    public boolean first = true;
    public int threadPriority = -1;
    private volatile String bootMark = null;
    private String xUserAgent = "";

    public interface FactoryDeviceIdListener {
        void onGetAAID(String str);

        void onGetOAID(boolean z, boolean z2, String str);

        void onGetVAID(String str);
    }

    public interface LogListener {
        void log(String str, String str2);
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Does nothing when both values are empty or context is null. A null value becomes "" in
     * AdConfig, but the preference receives the raw value, and putString with null removes that
     * key. Example: province "P" with city null gives curCity "" and removes the city entry.
     * commit writes synchronously on the calling thread.
     */
    public static void updateProvinceAndCity(Context context, String province, String city) {
        if ((!TextUtils.isEmpty(province) || !TextUtils.isEmpty(city)) && context != null) {
            AdConfig.curProvince = province == null ? "" : province;
            AdConfig.curCity = city == null ? "" : city;
            SharedPreferences.Editor edit = context.getSharedPreferences(PREFERENCES_PATH, 0).edit();
            edit.putString(PROVINCE, province);
            edit.putString(CITY, city);
            edit.putString(CP_APPSET, "appset");
            edit.commit();
        }
    }

    /**
     * Only the retry controller is closed; the controllers list and other state are left as they
     * are.
     */
    public void clean() {
        RetryAdController retryAdController = this.retryAdController;
        if (retryAdController != null) {
            retryAdController.close();
        }
    }

    /**
     * The return value reflects only the image cache; the local ad cache and the rolls cache are
     * cleared either way.
     */
    public boolean clearADCache() {
        AppLog.i("clearADCache()");
        AdController.clearlocalAd();
        AdRollsCtrl.clearCache();
        return AdImgCache.clearCache();
    }

    /**
     * With reuseExisting true, this returns the first tracked controller whose params equal hashMap.
     * Otherwise, or when none matches, it builds and tracks a new one.
     */
    public AdController creatAdController(HashMap<String, String> hashMap, boolean reuseExisting) {
        AdController creatAdController;
        if (!reuseExisting || this.controllers.size() <= 0) {
            creatAdController = creatAdController(hashMap);
        } else {
            Iterator<AdController> it = this.controllers.iterator();
            while (it.hasNext()) {
                AdController next = it.next();
                if (next.paramsEqual(hashMap)) {
                    return next;
                }
            }
            creatAdController = creatAdController(hashMap);
        }
        return creatAdController;
    }

    /**
     * Defaults to loading the ad; the chain then sets prefetch false, no existing controller and
     * immediately false.
     */
    public FlexAdController creatFlexAdController(HashMap<String, String> hashMap) {
        return creatFlexAdController(hashMap, true);
    }

    public void destroy() {
        AppLog.i("AdManger destroy, ADSDK_Version=" + getSDKVersion());
        try {
            if (this.controllers.size() > 0) {
                int size = this.controllers.size();
                // Destroying from a copy keeps the loop independent of any change made to
                // controllers while a controller is destroyed.
                AdController[] adControllerArr = new AdController[size];
                this.controllers.toArray(adControllerArr);
                for (int i = 0; i < size; i++) {
                    if (adControllerArr[i] != null) {
                        adControllerArr[i].destroy();
                    }
                }
                this.controllers.clear();
            }
            // Shares the try above, so an exception from a controller's destroy skips
            // SpotAdController teardown, but the block below still runs.
            SpotAdController.getInstance().destroy();
        } catch (Exception e) {
            AppLog.e("AdManger controllers clear or SpotAdController destroy", e);
        }
        // Separate try so counter, image and rolls cleanup still happen after a failure above.
        try {
            AdCounter.getInstance().destroy();
            ImageManager.destroy();
            AdRollsCtrl.clear();
        } catch (Exception e) {
            AppLog.e("AdManger AdCounter destroy", e);
        }
        // Reset so the next init call repeats the full setup.
        this.first = true;
    }

    /**
     * Only a non-empty cached mark returns early; a null or empty result from MarkUtil is stored
     * but read again on the next call.
     */
    public String getBootMark() {
        String cachedMark = this.bootMark;
        if (!TextUtils.isEmpty(cachedMark)) {
            return cachedMark;
        }
        String readBootMark = MarkUtil.readBootMark();
        this.bootMark = readBootMark;
        return readBootMark;
    }

    public long getADCacheSize() {
        return AdImgCache.getCacheSize();
    }

    public Context getContent() {
        return this.context;
    }

    public Handler getHandler() {
        return this.mHandler;
    }

    public LogListener getLogListener() {
        return this.logListener;
    }

    public RetryAdController getRetryAdController() {
        return this.retryAdController;
    }

    public int getThreadPriority() {
        return this.threadPriority;
    }

    public String getUpdateMark() {
        String cachedMark = this.updateMark;
        if (!TextUtils.isEmpty(cachedMark)) {
            return cachedMark;
        }
        String mark = MarkUtil.getUpdateMark();
        this.updateMark = mark;
        return mark;
    }

    /**
     * On the first call a null context throws RuntimeException; later calls skip setup whatever
     * context is passed. The application context, not the passed one, is kept. Every call, first
     * or not, reinitialises AdCounter and posts user-agent generation with the passed context to
     * the main thread.
     */
    public void init(final Context context, String appId) {
        if (this.first) {
            if (context != null) {
                // For one specific host package, a tracking app name is set only when none was set
                // yet, so a value from setMMATrackingApp is kept.
                if ("com.netease.pris".equals(context.getPackageName()) && TextUtils.isEmpty(AdConfig.getMMATrackingApp())) {
                    AdConfig.setMMATrackingApp("pris");
                }
                // Cleared before the rest of the setup, so if a later step throws, first is
                // already false and a repeated init skips setup.
                this.first = false;
                this.context = context.getApplicationContext();
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                this.height_screen = displayMetrics.heightPixels;
                this.width_screen = displayMetrics.widthPixels;
                AdConfig.setAppID(appId);
                AppLog.init();
                AppLog.i("AdManager ADSDK_Version=" + getSDKVersion() + " appid=" + appId + " SDK_VER_INT:" + AdUtil.API_LEVEL);
                MarkUtil.init();
                AdConfig.init(false, context);
                // AdSize receives the width in pixels, the same value just stored in width_screen.
                AdSize.init(context.getResources().getDisplayMetrics().widthPixels);
                if (util.B_NEWAD) {
                    AppLog.i("use new ad protocol!");
                }
            } else {
                throw new RuntimeException("AdManager Init [context] must not be null.");
            }
        }
        AdCounter.getInstance().init();
        this.mHandler.post(new Runnable() {
            public void run() {
                WebViewUtil.genWebViewUserAgent(context, true);
            }
        });
    }

    /**
     * Returns false for null, for a controller not in the list, or when removal throws.
     */
    public boolean removeController(AdController adController) {
        if (adController == null) {
            return false;
        }
        try {
            boolean remove = this.controllers.remove(adController);
            AppLog.i("remove adc :" + remove);
            return remove;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A null or empty map is ignored, so headers cannot be cleared through this method;
     * setAdGetParam works the same way.
     */
    public void setAdGetHeader(HashMap<String, String> hashMap) {
        if (hashMap != null && hashMap.size() > 0) {
            AdHttpConfig.setHttpHeaders(hashMap);
        }
    }

    public void setAdGetParam(HashMap<String, String> hashMap) {
        if (hashMap != null && hashMap.size() > 0) {
            AdHttpConfig.setHttpGetParam(hashMap);
        }
    }

    /**
     * An empty server URL is ignored and the previous one stays in place.
     */
    public void setAdServer(String serverUrl) {
        if (!Tools.isEmpty(serverUrl)) {
            AdHttpConfig.setServerUrl(serverUrl);
        }
    }

    public void setChannel(String channel) {
        if (!Tools.isEmpty(channel)) {
            AdConfig.setChannel(channel);
        }
    }

    public void setDeviceId(String deviceId) {
        DeviceInfo.setLofterDeviceId(deviceId);
    }

    public void setHttpClient(OkHttpClient okHttpClient) {
        AdHttpConfig.setProxyHttpClient(okHttpClient);
    }

    public void setLocation(String longitude, String latitude) {
        AdConfig.setLocation(longitude, latitude);
    }

    public void setLocationType(int locationType) {
        AdConfig.setLocationType(locationType);
    }

    public void setLogListener(LogListener logListener) {
        this.logListener = logListener;
    }

    public void setMMATracking(boolean tracking, String trackUrl) {
        AppLog.i("setMMATracking bTr:" + tracking);
        MMATracking.setTracking(tracking, trackUrl);
    }

    public void setOnlyWifi(boolean onlyWifi) {
        AdHttpConfig.gbOnlyWifi = onlyWifi;
    }

    public void setThreadPriority(int threadPriority) {
        this.threadPriority = threadPriority;
    }

    public void setURS(String urs) {
        AdConfig.setURS(urs);
    }

    public void setxUserAgent(String xUserAgent) {
        this.xUserAgent = xUserAgent;
    }

    /**
     * When repeat is true, the retry runs now and reschedules itself every 300000 ms (5 minutes) while
     * mRepeatCount is below 2. Starting from 0, retries run at 0, 5 and 10 minutes, and then the
     * count resets to 0. Overlapping calls share one counter.
     */
    public void startRetry(boolean repeat) {
        RetryAdController retryAdController = this.retryAdController;
        if (retryAdController != null) {
            retryAdController.startRetry();
        }
        if (repeat) {
            int repeatCount = this.mRepeatCount;
            if (repeatCount < 2) {
                this.mRepeatCount = repeatCount + 1;
                this.mHandler.postDelayed(new Runnable() {
                    public void run() {
                        AdManager.this.startRetry(true);
                    }
                }, 300000);
                return;
            }
            // Reached once two repeats have run; the reset lets the next startRetry(true) begin a
            // new three-run cycle.
            this.mRepeatCount = 0;
        }
    }

    public static void setHttpGet(boolean httpGet) {
        AdConfig.setHttpGet(httpGet);
    }

    public static void setMMATrackingApp(String app) {
        AdConfig.setMMATrackingApp(app);
    }

    public FlexAdController creatFlexAdController(HashMap<String, String> hashMap, boolean loadAd) {
        return creatFlexAdController(hashMap, loadAd, false);
    }

    /**
     * The CPU flag is set before tracking is switched on, so tracking starts with the flag already
     * in place.
     */
    public void setMMATracking(boolean tracking, String trackUrl, int cpuFlag) {
        AppLog.i("setMMATracking bTr:" + tracking + ".cpuflag:" + cpuFlag);
        MMATracking.setCPUFlag(cpuFlag);
        MMATracking.setTracking(tracking, trackUrl);
    }

    public void startRetry() {
        startRetry(true);
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    /**
     * Always builds a new controller, initialises it with hashMap, and only then adds it to
     * controllers.
     */
    public AdController creatAdController(HashMap<String, String> hashMap) {
        AdController adController = new AdController();
        adController.init(hashMap);
        this.controllers.add(adController);
        return adController;
    }

    /**
     * Passes false as the second argument, unlike the call posted from init, which passes true.
     */
    public String getWebViewUserAgent() {
        return WebViewUtil.genWebViewUserAgent(this.context, false);
    }

    public String getXUserAgent() {
        return this.xUserAgent;
    }

    public void queryNewDeviceId(FactoryDeviceIdListener factoryDeviceIdListener) {
    }

    @Deprecated
    public void NP(String str, String str2) {
    }

    public FlexAdController creatFlexAdController(HashMap<String, String> hashMap, boolean loadAd, boolean prefetch) {
        return creatFlexAdController(null, hashMap, loadAd, prefetch, false);
    }

    public FlexAdController creatFlexAdController(FlexAdController flexAdController, HashMap<String, String> hashMap, boolean loadAd, boolean prefetch) {
        return creatFlexAdController(flexAdController, hashMap, loadAd, prefetch, false);
    }

    /**
     * Reuses the given controller or makes a new one. The caller's map is changed in place: an
     * existing extJson gets "os":"android" added, and a missing key gets a new {"os":"android"}.
     * If extJson is present but null or not valid JSON, it stays as is. hashMap must be non-null,
     * and the controller is added to controllers even when it was passed in.
     */
    public FlexAdController creatFlexAdController(FlexAdController flexAdController, HashMap<String, String> hashMap, boolean loadAd, boolean prefetch, boolean immediately) {
        FlexAdController controller = flexAdController == null ? new FlexAdController() : flexAdController;
        if (hashMap.containsKey("extJson")) {
            String extJson = hashMap.get("extJson");
            if (extJson != null) {
                try {
                    JSONObject jsonObject = new JSONObject(extJson);
                    // put overwrites any os value already in the caller's JSON.
                    jsonObject.put("os", "android");
                    hashMap.put("extJson", jsonObject.toString());
                } catch (JSONException e) {
                }
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("os", "android");
                hashMap.put("extJson", jsonObject.toString());
            } catch (JSONException e) {
            }
        }
        controller.init(hashMap, loadAd, prefetch, immediately);
        this.controllers.add(controller);
        return controller;
    }
}
