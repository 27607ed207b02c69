/*
 * Sets up the ad SDK once per process and builds the startup ad controller, leaving the local-data
 * hooks to subclasses. The constructor runs the one-time global setup through checkInit. It then
 * builds the request parameters (category, location, display duration, request id and an extJson
 * string) and creates a FlexAdController, using a different factory overload for the first manager
 * built than for later ones. The manager registers itself as the controller's update and prefetch
 * listener, so prefetched ads reach downloadAdvResource, which caches each image and, for video
 * ads, the video. destroy tears down the shared AdManager and clears the init flag, so the next
 * construction sets it up again.
 */
package com.netease.yq.common.adsdk.manager;

import android.text.TextUtils;
import android.util.Log;

import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdController;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.ad.AdManager;
import com.netease.yq.common.adsdk.ad.FlexAdController;
import com.netease.yq.common.adsdk.ad.listener.AdPreFetchListener;
import com.netease.yq.common.adsdk.ad.listener.AdUpdateListner;
import com.netease.yq.common.adsdk.ad.listener.RequestImageListener;
import com.netease.yq.common.adsdk.ad.pic.tool.GifFrame;
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil;
import com.netease.yq.common.adsdk.listener.OnAdMaterialListener;
import com.netease.yq.common.adsdk.model.AdConfigModel;
import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.tools.ContextHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.log.SplashLog;
import com.netease.yq.common.adsdk.tools.utils.AdvCacheUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App 开屏广告逻辑基类,扩展以下方法，
 * {@link #isLocalAdvAvailable(AdInfo)}，检查本地广告数据是否可用
 * {@link  #loadAdvFromLocal(AdInfo adInfo)} 从本地广告数据中载入广告数据
 * {@link #loadAdvFromServer()}  拉取广告数据
 * {@link #getAdvFromLocal(AdInfo)} 获取本地广告数据
 */
@SuppressWarnings("WeakerAccess, FieldCanBeLocal")
public abstract class BaseYiTouManager<T> extends AbstractAdvManager<T> implements RequestImageListener, AdUpdateListner, AdPreFetchListener{
    private static final String tag = "BaseYiTouManager";

    public static final String TYPE = "YiTouAdv";
    public static final String category = "STARTUP";
    public static final String location = "1";

    public static final String appid = "YOUR_APP_ID";
    private static final String appid_test = "YOUR_TEST_APP_ID";

    /**
     * Shared by all instances. checkInit sets it once initAdv returns, including the early return
     * when YQAdSdk.sConfig is null, so a missing config is not retried until destroy clears the
     * flag.
     */
    private static volatile boolean init = false;
    /**
     * Process-wide and false only until the first manager is constructed; it picks which
     * controller factory overload the constructor uses.
     */
    private static boolean requested = false;
    public FlexAdController startAdCtrl; // 启动广告控制器

    public BaseYiTouManager() {
        checkInit();

        // Parameters handed to the controller; loadAdFromWakeup later reads them back through
        // getParams and edits a copy.
        HashMap<String, String> customValues = new HashMap<String, String>();
        customValues.put("category", category);
        customValues.put("location", location);
        customValues.put("duration",String.valueOf(AdConfigModel.getFeedAdConfigExt().getSpreadDuration()));
        customValues.put("reqId", AdTrackerUtil.getReqId());
        try {
            JSONObject extJson = new JSONObject();
            // wakeupBoot 0 marks a normal start, and the false passed to the superclass hook pairs
            // with it; loadAdFromWakeup uses 1 and true instead.
            extJson.put("appInstallTime",AndroidHelper.getFirstInstallTime());
            extJson.put("wakeupBoot",0);
            addSplashGdtInfoForExtJson(extJson,false);
            // If building the JSON throws, customValues carries no extJson entry at all.
            customValues.put("extJson", extJson.toString());
        } catch (JSONException e) {
        }

        // Only the very first construction uses the five-argument overload with all flags true;
        // every later one uses the three-argument overload with both flags false.
        if (!requested) {
            startAdCtrl = AdManager.getInstance().creatFlexAdController(null,customValues,true, true, true);
        } else {
            startAdCtrl = AdManager.getInstance().creatFlexAdController(customValues,false,false);
        }
        // Set after the controller exists, so only the first manager takes the first branch.
        requested = true;

        startAdCtrl.setAdUpdateListener(this);
        startAdCtrl.setAdPreFetchListener(this);
    }

    /**
     * Builds a one-off parameter set for a wakeup start. tempCustomValues snapshots the
     * controller's current params, and customValues is an edited copy with wakeupBoot 1, a fresh
     * install time and a new reqId. On any exception the load still runs, keeping whichever
     * entries were updated before the failure.
     */
    public void loadAdFromWakeup() {
        HashMap<String, String> tempCustomValues = new HashMap<String, String>(startAdCtrl.getParams());
        HashMap<String, String> customValues = new HashMap<String, String>(tempCustomValues);
        try {
            JSONObject extJson = new JSONObject(customValues.get("extJson"));
            extJson.put("appInstallTime",AndroidHelper.getFirstInstallTime());
            extJson.put("wakeupBoot",1);
            addSplashGdtInfoForExtJson(extJson,true);
            customValues.put("extJson", extJson.toString());
            customValues.put("reqId", AdTrackerUtil.getReqId());
        }catch (Exception e){
            e.printStackTrace();
        }
        startAdCtrl.setParams(customValues);
        startAdCtrl.loadAd();
        // Puts the snapshot back after loadAd is called, so later loads see the normal-start
        // parameters again.
        startAdCtrl.setParams(tempCustomValues);
        isHotBoot = true;
    }

    /**
     * Reloads the controller's local cache when it judges that necessary, then returns its list
     * with both filters null.
     */
    public List<AdInfo> getAdList(){
        startAdCtrl.reloadLocalAdCacheIfNecessary();
        return startAdCtrl.getAdList(null,null);
    }


    @Override
    public T getAdvFromLocal(AdInfo cached) {
        return null;
    }


    /**
     * Configures the shared AdManager from YQAdSdk.sConfig. It sets the app id, the channel when
     * present, the URS taken from the "Email" key, the request headers, the ad server, tracking
     * and the device id. It does nothing when no config exists.
     */
    private static void initAdv() {
        if (YQAdSdk.sConfig == null) {
            Log.e("【元气广告】", "initAdv YQAdSdk.sConfig == null");
            return;
        }
        //==========================================================
        // 设置广告基本信息，设置URS
        AdManager.getInstance().init(ContextHelper.getApp(), YQAdSdk.sConfig.getAppId());

        String channel = YQAdSdk.sConfig.getChannel();
        if(!TextUtils.isEmpty(channel)) {
            AdManager.getInstance().setChannel(channel);
        }

        // These stay empty when there is no key-value config; when a config exists but lacks a
        // key, get returns null, so the header map may hold null values.
        String xUserAgent = "";
        String urs = "";
        String isVip = "";
        HashMap<String, String> configs = YQAdSdk.sConfig.getKeyValueConfig();
        if (configs != null) {
            urs = configs.get("Email");
            xUserAgent = configs.get("X-User-Agent");
            isVip = configs.get("isVip");
        }
        if (!TextUtils.isEmpty(urs)) {
            AdManager.getInstance().setURS(urs);
        }

        HashMap<String,String> mAuthGetHeader = new HashMap<String,String>();
        mAuthGetHeader.put("X-User-Agent",xUserAgent);
        mAuthGetHeader.put("isVip", isVip);
        AdManager.getInstance().setAdGetHeader(mAuthGetHeader);


        AdManager.getInstance().setAdServer("https://ad.lofter.com/v1.1/yitou");

        if(!TextUtils.isEmpty(xUserAgent)) {
            AdManager.getInstance().setxUserAgent(xUserAgent); //设置X-User-Agent
        }
        AdManager.getInstance().setMMATracking(true, "", 3);

        AdManager.getInstance().setDeviceId(YQAdSdk.sConfig.getDeviceId());
    }

    /**
     * Runs initAdv only while init is false. It is called by this constructor and by
     * HomeFeedYTGManager, so either one can trigger the global setup first.
     */
    public static void checkInit() {
        if (!init) {
            initAdv();
            init = true;
        }
    }

    @Override
    public void destroy() {
        if (init) {
            AdManager.getInstance().destroy();
            init = false;
        }
    }

    /**
     * With a null argument, it reloads the cache and takes the controller's next ad. It starts
     * resource downloads for whatever ad results and returns it, or null when none is available.
     */
    public AdInfo loadAdvFromLocal(AdInfo adInfo) {
        if (adInfo == null) {
            startAdCtrl.reloadLocalAdCacheIfNecessary();
            adInfo = startAdCtrl.getAd();
        }

        if (adInfo != null) {
            AdLog.i(tag, "adv = " + adInfo.getResUrl());
            downloadAdvResource(adInfo);
        }else {
            AdLog.e(tag," null adv ------- !");
        }

        return adInfo;
    }

    public static void downloadAdvResource(AdInfo adInfo){
        downloadAdvResource(adInfo,null);
    }

    /**
     * The same listener goes to both the image and the video download, so a video ad can report to
     * it twice.
     */
    public static void downloadAdvResource(AdInfo adInfo, OnAdMaterialListener onAdMaterialListener) {
        if(adInfo == null){
            return;
        }
        AdvCacheUtils.downloadImage(adInfo.getResUrl(), TYPE,onAdMaterialListener);
        //载入视频
        if(isVideo(adInfo)){
            AdvCacheUtils.downloadVideo(adInfo.getVideoURL(),onAdMaterialListener);
        }
    }

    @Override
    public boolean isLocalAdvAvailable(AdInfo cached) {
        return false;
    }

    /**
     * Caches the controller's current ad without a listener, unlike downloadAdvResource.
     */
    @Override
    public void loadAdvFromServer() {
        AdInfo adv = startAdCtrl.getAd();
        if (adv != null) {
            AdvCacheUtils.downloadImage(adv.getResUrl(), TYPE);
            if (isVideo(adv)) {
                AdvCacheUtils.downloadVideo(adv.getVideoURL());
            }
        }
    }

    /**
     * This helper and the two below call methods on adv directly, so they need a non-null ad.
     */
    public static boolean isGif(AdInfo adv) {
        return !TextUtils.isEmpty(adv.getGifUrl());
    }

    /**
     * Valid when either the resource URL or the video URL is non-empty.
     */
    public static boolean isValidAdResource(AdInfo adv) {
        return !TextUtils.isEmpty(adv.getResUrl()) || !TextUtils.isEmpty(adv.getVideoURL());
    }

    public static boolean isVideo(AdInfo adv) {
        return adv.getStyle() == 12 || adv.getStyle() == 13 || !TextUtils.isEmpty(adv.getVideoURL());
    }

    @Override
    public void onRecievedImage(GifFrame frame) {

        Log.v(tag, "onReceivedImage -- " + frame);

    }

    /**
     * Reads the list through getAdList, which may reload the local cache, and only logs its size.
     */
    @Override
    public void onAdUpdate(AdController adController){
        List<AdInfo> ads = getAdList();
        SplashLog.i(tag,"onAdUpdate" + " ads:" + (ads != null ? ads.size() : 0));
    }

    /**
     * A null or empty list is ignored; otherwise each ad's image, and its video if it is a video
     * ad, is downloaded.
     */
    @Override
    public void onAdPrefetch(List<AdInfo> ads){
        if(ads == null || ads.size() == 0){
            return;
        }
        for(AdInfo adInfo : ads){
            downloadAdvResource(adInfo);
        }
    }


    public FlexAdController getStartAdCtrl() {
        return startAdCtrl;
    }
    public AdInfo getCsjAd() {
        return null;
    }
}
