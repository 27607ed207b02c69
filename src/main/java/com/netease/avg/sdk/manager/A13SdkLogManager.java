/*
 * Builds JSON telemetry records and posts them asynchronously through the OkHttpManager singleton,
 * ignoring every failure callback. The records cover game play steps, heartbeats, shares, ad views
 * and impressions, batched crash, loading and frame files, and error notices. init must run first:
 * it caches the screen size and app version used in the client-info blocks, and it creates the
 * single-thread pool that the three file scans need, so without it those scans are skipped. Each
 * scan reads JSON files from an SDCardUtil directory, batches them into one post and deletes the
 * batched files when any response arrives. The static log flag, when true, silences play,
 * heartbeat and share reports, and the instance comes from a lazy holder singleton.
 */
package com.netease.avg.sdk.manager;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.bean.ADShowLogBean;
import com.netease.avg.sdk.bean.AdShowResponseBean;
import com.netease.avg.sdk.bean.BaseBean;
import com.netease.avg.sdk.bean.GamePlayLogParam;
import com.netease.avg.sdk.bean.GetWelfareResultBean;
import com.netease.avg.sdk.bean.NovelAdShowParam;
import com.netease.avg.sdk.bean.OpenLogParam;
import com.netease.avg.sdk.bean.PageShowParam;
import com.netease.avg.sdk.bean.ReportCrashBean;
import com.netease.avg.sdk.bean.ReportFrameBean;
import com.netease.avg.sdk.bean.ReportLoadingBean;
import com.netease.avg.a13.bean.ShareLogParam;
import com.netease.avg.sdk.db.LocalStorageFileUtils;
import com.netease.avg.sdk.event.PlayVideoFinishEvent;
import com.netease.avg.sdk.net.OkHttpManager;
import com.netease.avg.sdk.net.ResultCallback;
import com.netease.avg.sdk.util.CommonUtil;
import com.netease.avg.sdk.util.OpenGameUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class A13SdkLogManager {

    /**
     * Start time of the last crash scan, used by doCrashReport to ignore calls less than 1000 ms
     * apart.
     */
    private long mLastReportTime;
    /**
     * Time of the last frame post accepted by reportFrame, for its 1000 ms throttle.
     */
    private long mLastFrameTime;
    /**
     * Time of the last loading post accepted by reportLoading, for its 1000 ms throttle.
     */
    private long mLastLoadingTime;
    /**
     * Shared worker for the crash, loading and frame scans. It stays null until init gets past the
     * package lookup, and the do*Report methods do nothing while it is null.
     */
    private static ThreadPoolExecutor sLogPool;
    /**
     * Read only by openLog: when both it and the open argument are 0, no error notice is sent.
     */
    public static int sOpenLog;

    /**
     * Holds the package versionName, despite the field name. It stays empty until init succeeds
     * and is copied into every client-info block.
     */
    public static String mVersionCode = "";
    /**
     * Display width and height in pixels, set by init. They stay 0 if init never runs or fails
     * before reaching them.
     */
    public static int mWidth;
    public static int mHeight;
    /**
     * Transaction id of the most recent ad-view report, shared by logVideoAdView and
     * logWelfareAdShow.
     */
    private String mLastTransId = "";

    /**
     * Every exception is swallowed. The steps run in order, so if the package lookup throws, the
     * sizes are already set but the version stays empty and the pool is never created.
     */
    public static void init(final Activity activity) {
        try {
            Display display = activity.getWindowManager().getDefaultDisplay();
            mWidth = display.getWidth();
            mHeight = display.getHeight();
            mVersionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            // Core and maximum size are both 1, so queued scans run one at a time in submission
            // order and never overlap. Past 1000 waiting tasks, DiscardOldestPolicy drops the
            // oldest waiting one to admit the new one.
            sLogPool = new ThreadPoolExecutor(1, 1,
                    30L, TimeUnit.SECONDS,
                    new ArrayBlockingQueue<Runnable>(1000),
                    Executors.defaultThreadFactory(),
                    new ThreadPoolExecutor.DiscardOldestPolicy());
        } catch (Exception e) {
        }
    }

    public void gameShow(final String source, List<Integer> ids) {
    }

    /**
     * Returns the lower-case 32-character hex MD5 of the string's default-charset bytes. If
     * hashing throws, the input comes back unchanged.
     */
    private static String md5Hex(String str) {

        String result = str;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] b = md.digest(str.getBytes());

            StringBuilder sb = new StringBuilder();

            for (byte tmpByte : b) {
                // Masking with 0xff turns signed bytes into 0 to 255. For example, -1 becomes 255
                // and gives "ff", while 10 gives "a" and is padded to "0a" below.
                String tmp = Integer.toHexString(tmpByte & 0xff);

                if (tmp.length() < 2) sb.append('0');

                sb.append(tmp);
            }
            result = sb.toString();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Sends one play-step record for a game, with no scene data. It returns without sending when
     * the log flag is set or the activity is null, because the activity is needed for the
     * available-memory reading.
     */
    public void gamePlay(final Activity activity, int gameId, String procedureId, String procedureName) {
        if (log) {
            return;
        }
        if (activity == null) {
            return;
        }
        // A step id of "1" or this exact procedure name stops the replay through AvgSdkUtils
        // before the step itself is logged.
        if ("1".equals(procedureId) || "引擎代码加载完毕".equals(procedureName)) {
            AvgSdkUtils.stopRePlayGame();
        }
        GamePlayLogParam gamePlayLogParam = new GamePlayLogParam();
        gamePlayLogParam.setProcedureId(procedureId);
        gamePlayLogParam.setProcedureName(procedureName);
        gamePlayLogParam.setEngineType(NTAvg.sEngineType);
        Gson gson = new Gson();

        GamePlayLogParam.ClientInfoBean clientInfoBean = new GamePlayLogParam.ClientInfoBean();
        clientInfoBean.setAppChannel(NTAvg.mAppChannel);
        // The raw device id is never sent: it is joined with NTAvg.DeviceSalt and hashed, and the
        // same value is produced in every report here.
        clientInfoBean.setDeviceId(md5Hex(NTAvg.sDeviceId + NTAvg.DeviceSalt));
        clientInfoBean.setDeviceHeight(mHeight);
        clientInfoBean.setDeviceWidth(mWidth);
        clientInfoBean.setOsName("android");
        clientInfoBean.setOsVersion(Build.VERSION.RELEASE);
        clientInfoBean.setAppVersion(mVersionCode);
        // Active memory and app-used memory are both filled from the same getAppMemory reading.
        clientInfoBean.setActiveMemory(CommonUtil.getAppMemory());
        clientInfoBean.setAppUsedMemory(CommonUtil.getAppMemory());
        clientInfoBean.setTotalMemorySize(CommonUtil.getTotalRam());
        clientInfoBean.setAvailableMemory(CommonUtil.getAvailMemory(activity));
        gamePlayLogParam.setClientInfo(clientInfoBean);

        String json = gson.toJson(gamePlayLogParam);
        // The game id is placed in the request path. The response and any failure are ignored, so
        // a lost record is not retried.
        OkHttpManager.getInstance().postAsyn("http://api.example/avg-log-api/game/" + gameId + "/play", json, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String errMsg) {
            }

            @Override
            public void onResponse(BaseBean response) {

            }
        });
    }

    /**
     * Like the four-argument gamePlay, but it can also merge scene fields parsed from
     * playParamJson. It returns early only when the activity is null and the JSON is non-empty.
     */
    public void gamePlay(final Activity activity, int gameId, String procedureId, String procedureName, String playParamJson) {
        if (log) {
            return;
        }
        if (activity == null && !TextUtils.isEmpty(playParamJson)) {
            return;
        }
        Gson gson = new Gson();
        GamePlayLogParam.PlayParam playParam = null;
        try {
            // When the JSON is null, empty or malformed, playParam stays null, and the record is
            // sent with only procedure and client fields.
            playParam = gson.fromJson(playParamJson, GamePlayLogParam.PlayParam.class);
        } catch (Exception e) {
        }
        GamePlayLogParam gamePlayLogParam = new GamePlayLogParam();
        gamePlayLogParam.setProcedureId(procedureId);
        gamePlayLogParam.setProcedureName(procedureName);
        gamePlayLogParam.setEngineType(NTAvg.sEngineType);

        GamePlayLogParam.ClientInfoBean clientInfoBean = new GamePlayLogParam.ClientInfoBean();
        clientInfoBean.setAppChannel(NTAvg.mAppChannel);
        clientInfoBean.setDeviceId(md5Hex(NTAvg.sDeviceId + NTAvg.DeviceSalt));
        clientInfoBean.setDeviceHeight(mHeight);
        clientInfoBean.setDeviceWidth(mWidth);
        clientInfoBean.setOsName("android");
        clientInfoBean.setOsVersion(Build.VERSION.RELEASE);
        clientInfoBean.setAppVersion(mVersionCode);
        clientInfoBean.setActiveMemory(CommonUtil.getAppMemory());
        clientInfoBean.setAppUsedMemory(CommonUtil.getAppMemory());
        clientInfoBean.setTotalMemorySize(CommonUtil.getTotalRam());
        clientInfoBean.setAvailableMemory(CommonUtil.getAvailMemory(activity));
        gamePlayLogParam.setClientInfo(clientInfoBean);

        // Only these six fields come from the parsed parameters; any other content of the JSON is
        // not copied.
        if (playParam != null) {
            gamePlayLogParam.setSceneId(playParam.getSceneId());
            gamePlayLogParam.setSceneName(playParam.getSceneName());
            gamePlayLogParam.setCurrentLine(playParam.getCurrentLine());
            gamePlayLogParam.setEngineInfo(playParam.getEngineInfo());
            gamePlayLogParam.setProfileMode(playParam.getProfileMode());
            gamePlayLogParam.setSessionId(playParam.getSessionId());
        }

        String json = gson.toJson(gamePlayLogParam);
        OkHttpManager.getInstance().postAsyn("http://api.example/avg-log-api/game/" + gameId + "/play", json, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String errMsg) {
            }

            @Override
            public void onResponse(BaseBean response) {

            }
        });
    }

    /**
     * 心跳
     */
    public void heartHeat(int engineType, final int id, final String url, long dTime, String procedureId, String procedureName, int taskLockStatus) {
        if (!TextUtils.isEmpty(url) && !url.equals(A13SdkLogManager.URL_PAGE_PLAYING) && !url.contains("http")) {
            return;
        }
        if (log) {
            return;
        }
        // Durations are in milliseconds and capped at 120000, so a 150000 gap is reported as
        // 120000. Anything under 30, such as 20, sends nothing.
        if (dTime > 120000L) {
            dTime = 120000L;
        }
        if (dTime < 30L) {
            return;
        }
        PageShowParam pageShowParam = new PageShowParam();
        pageShowParam.setFromPageName(null);
        pageShowParam.setFromPageUrl(null);
        pageShowParam.setFromPageType(null);
        pageShowParam.setPageName(null);
        pageShowParam.setPageUrl(null);
        pageShowParam.setPageType(null);
        // The cast to int cannot overflow, because the duration was capped at 120000 above.
        pageShowParam.setDuration((int) dTime);
        List<PageShowParam.IdBean> idBeanList = new ArrayList<>();
        // An id of 0 leaves the game list empty rather than adding an entry with id 0.
        if (id != 0) {
            PageShowParam.IdBean bean = new PageShowParam.IdBean();
            bean.setId(id);
            bean.setEngineType(engineType);
            idBeanList.add(bean);
        }
        pageShowParam.setGameList(idBeanList);
        List<PageShowParam.PageBean> pageBeanList = new ArrayList<>();
        PageShowParam.PageBean pageBean = new PageShowParam.PageBean();
        pageBean.setName("游戏播放");
        if (URL_PAGE_PLAYING.equals(url)) {
            pageBean.setUrl(CommonUtil.checkUrl(url));
        } else {
            pageBean.setUrl(CommonUtil.checkUrl(url + id));
        }
        pageBean.setType(WEBSITE);
        pageBeanList.add(pageBean);
        pageShowParam.setPageList(pageBeanList);
        // The module list always holds exactly one ModuleBean with default values.
        PageShowParam.ModuleBean moduleBean = new PageShowParam.ModuleBean();
        List<PageShowParam.ModuleBean> moduleBeanList = new ArrayList<>();
        moduleBeanList.add(moduleBean);
        pageShowParam.setModuleList(moduleBeanList);
        pageShowParam.setProcedureId(null);
        pageShowParam.setProcedureName(null);
        Gson gson = new Gson();

        // Unlike gamePlay, the heartbeat client info has no memory readings and needs no Activity.
        PageShowParam.ClientInfoBean clientInfoBean = new PageShowParam.ClientInfoBean();
        clientInfoBean.setAppChannel(NTAvg.mAppChannel);
        clientInfoBean.setDeviceId(md5Hex(NTAvg.sDeviceId + NTAvg.DeviceSalt));
        clientInfoBean.setDeviceHeight(mHeight);
        clientInfoBean.setDeviceWidth(mWidth);
        clientInfoBean.setOsName("android");
        clientInfoBean.setOsVersion(Build.VERSION.RELEASE);
        clientInfoBean.setAppVersion(mVersionCode);
        pageShowParam.setClientInfo(clientInfoBean);
        String json = gson.toJson(pageShowParam);
        OkHttpManager.getInstance().postAsyn("http://api.example/avg-log-api/heartbeat", json, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String errMsg) {
            }

            @Override
            public void onResponse(BaseBean response) {

            }
        });
    }

    /**
     * 分享日志
     */
    public void logShare(int fromType, int gameId, int shareMethod, int shareType, int fromId, String shareSession) {
        // Sends one share record for a game's detail page, unless the log flag is set or
        // shareMethod is -1.
        if (log) {
            return;
        }
        if (shareMethod == -1) {
            return;
        }
        ShareLogParam logParam = new ShareLogParam();
        logParam.setGameId(gameId + "");
        logParam.setTopicId(null);
        // Both the page URL and the page name are the checkUrl form of the game-detail path for
        // gameId.
        logParam.setPageUrl(CommonUtil.checkUrl("http://api.example/game/detail/" + gameId));
        logParam.setPageName(CommonUtil.checkUrl("http://api.example/game/detail/" + gameId));
        // Method codes 0 to 4 each pick a channel name. Any other code except -1 is still sent,
        // with the channel left unset.
        switch (shareMethod) {
            case 0:
                logParam.setSharingChannel("WechatFriends");
                break;
            case 1:
                logParam.setSharingChannel("WechatMoments");
                break;
            case 2:
                logParam.setSharingChannel("QQfriends");
                break;
            case 3:
                logParam.setSharingChannel("QQspace");
                break;
            case 4:
                logParam.setSharingChannel("Weibo");
                break;
        }
        logParam.setShare(shareType);
        logParam.setShareLogin(fromId);
        logParam.setShareSession(shareSession);
        logParam.setPageParam(String.valueOf(gameId));
        logParam.setPageType("WEBSITE");
        logParam.setPageType("WEBSITE");
        Gson gson = new Gson();

        ShareLogParam.ClientInfoBean clientInfoBean = new ShareLogParam.ClientInfoBean();
        clientInfoBean.setAppChannel(NTAvg.mAppChannel);
        clientInfoBean.setDeviceId(md5Hex(NTAvg.sDeviceId + NTAvg.DeviceSalt));
        clientInfoBean.setDeviceHeight(mHeight);
        clientInfoBean.setDeviceWidth(mWidth);
        clientInfoBean.setOsName("android");
        clientInfoBean.setOsVersion(Build.VERSION.RELEASE);
        clientInfoBean.setAppVersion(mVersionCode);
        logParam.setClientInfo(clientInfoBean);
        String json = gson.toJson(logParam);
        OkHttpManager.getInstance().postAsyn("http://api.example/avg-log-api/share/log", json, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String errMsg) {
            }

            @Override
            public void onResponse(BaseBean response) {

            }
        });
    }

    /**
     * 广告观看上报
     */
    private long mLogWelfareAdShowTime = 0;
    /**
     * Throttle time for both ad-view methods, set right after each request is queued.
     * logVideoAdView reports a watched video ad with an optional eCPM and passes the coin, history
     * coin and expiry texts to the callback.
     */
    public void logVideoAdView(int srcType, int srcId, String placementId, int networkFirmId,
                                     String adsourceId, String scenarioId, String ecpm, final VideoAdViewCallback callback) {

        // A call within 10 ms of the previous ad-view send from either method is dropped, and its
        // callback is never invoked.
        if (System.currentTimeMillis() - mLogWelfareAdShowTime < 10) {
            return;
        }
        NovelAdShowParam param = new NovelAdShowParam();
        // Each call creates a new random UUID as the transaction id and keeps it in mLastTransId.
        String tranId = UUID.randomUUID().toString();
        if (!TextUtils.isEmpty(tranId) && tranId.equals(mLastTransId)) {
            return;
        }
        mLastTransId = tranId;
        param.setTransId(tranId);
        param.setSrcType(srcType);
        param.setSrcId(srcId);
        param.setPlacementId(placementId);
        param.setNetworkFirmId(networkFirmId);
        param.setAdsourceId(adsourceId);
        param.setScenarioId(scenarioId);
        // Platform is fixed at 1, and the procedure, module, page and duration fields are cleared
        // explicitly.
        param.setPlatform(1);
        param.setProcedureId(null);
        param.setProcedureName(null);
        param.setModuleList(null);
        param.setDuration(0);
        param.setPageList(null);

        Gson gson = new Gson();

        PageShowParam.ClientInfoBean clientInfoBean = new PageShowParam.ClientInfoBean();
        clientInfoBean.setAppChannel(NTAvg.mAppChannel);
        // Tid and deviceId carry the same salted hash.
        clientInfoBean.setTid(md5Hex(NTAvg.sDeviceId + NTAvg.DeviceSalt));
        clientInfoBean.setDeviceId(md5Hex(NTAvg.sDeviceId + NTAvg.DeviceSalt));
        clientInfoBean.setDeviceHeight(mHeight);
        clientInfoBean.setDeviceWidth(mWidth);
        clientInfoBean.setOsName("android");
        clientInfoBean.setOsVersion(Build.VERSION.RELEASE);
        clientInfoBean.setAppVersion(mVersionCode);
        param.setClientInfo(clientInfoBean);
        // The eCPM is set only when it is non-empty, so a null or empty value leaves that field at
        // whatever NovelAdShowParam defaults to.
        if (!TextUtils.isEmpty(ecpm)) {
            param.setEcpm(ecpm);
        }

        String json = gson.toJson(param);
        // The ad-view endpoint is called through aesPostAsyn rather than postAsyn, and the reply
        // is parsed as GetWelfareResultBean.
        OkHttpManager.getInstance().aesPostAsyn("http://api.example/avg-portal-api/ad/sdk/view", json, new ResultCallback<GetWelfareResultBean>() {
            @Override
            public void onFailure(String errMsg) {
            }

            @Override
            public void onResponse(GetWelfareResultBean response) {
                // The callback runs only on a non-null response. A missing data block or missing
                // fields give empty strings, so the callback never receives null, and on failure
                // it is not called at all.
                if (null != response && callback != null) {
                    String coin = "";
                    String histortCoin = "";
                    String expireDesc = "";
                    if (response.getData() == null) {
                        coin = "";
                    } else {
                        if (response.getData().getCoin() != null) {
                            coin = response.getData().getCoin();
                        }
                        if (response.getData().getHistoryObtainCoin() != null) {
                            histortCoin = response.getData().getHistoryObtainCoin();
                        }
                        if (response.getData().getExpireDesc() != null) {
                            expireDesc = response.getData().getExpireDesc();
                        }
                    }
                    callback.onResult(coin, histortCoin, expireDesc);
                }
            }
        });
        // The throttle is measured from when the request is queued, not from when its reply
        // arrives.
        mLogWelfareAdShowTime = System.currentTimeMillis();
    }

    /**
     * 广告观看上报
     */
    public void logWelfareAdShow(int srcType, int srcId, String placementId, int networkFirmId,
                                     String adsourceId, String scenarioId, final WelfareShowCallback callback) {

        if (System.currentTimeMillis() - mLogWelfareAdShowTime < 10) {
            return;
        }
        NovelAdShowParam param = new NovelAdShowParam();
        String tranId = UUID.randomUUID().toString();
        if (!TextUtils.isEmpty(tranId) && tranId.equals(mLastTransId)) {
            return;
        }
        mLastTransId = tranId;
        param.setTransId(tranId);
        param.setSrcType(srcType);
        param.setSrcId(srcId);
        param.setPlacementId(placementId);
        param.setNetworkFirmId(networkFirmId);
        param.setAdsourceId(adsourceId);
        param.setScenarioId(scenarioId);
        param.setPlatform(1);
        param.setProcedureId(null);
        param.setProcedureName(null);
        param.setModuleList(null);
        param.setDuration(0);
        param.setPageList(null);

        Gson gson = new Gson();

        PageShowParam.ClientInfoBean clientInfoBean = new PageShowParam.ClientInfoBean();
        clientInfoBean.setAppChannel(NTAvg.mAppChannel);
        clientInfoBean.setTid(md5Hex(NTAvg.sDeviceId + NTAvg.DeviceSalt));
        clientInfoBean.setDeviceId(md5Hex(NTAvg.sDeviceId + NTAvg.DeviceSalt));
        clientInfoBean.setDeviceHeight(mHeight);
        clientInfoBean.setDeviceWidth(mWidth);
        clientInfoBean.setOsName("android");
        clientInfoBean.setOsVersion(Build.VERSION.RELEASE);
        clientInfoBean.setAppVersion(mVersionCode);
        param.setClientInfo(clientInfoBean);

        String json = gson.toJson(param);
        OkHttpManager.getInstance().aesPostAsyn("http://api.example/avg-portal-api/ad/sdk/view", json, new ResultCallback<GetWelfareResultBean>() {
            @Override
            public void onFailure(String errMsg) {
            }

            @Override
            public void onResponse(GetWelfareResultBean response) {
                // With a data block, the callback gets its yqCoin and an expiry text that is empty
                // when blank. Without data but with state code 200000, it gets 0 and "". In every
                // other case, the callback is not called.
                if (null != response) {
                    if (callback != null && response.getData() != null) {
                        String expireDesc = "";
                        if (!TextUtils.isEmpty(response.getData().getExpireDesc())) {
                            expireDesc = response.getData().getExpireDesc();
                        }
                        callback.onYqCoin(response.getData().getYqCoin(), expireDesc);
                    } else if (callback != null && response.getState() != null && response.getState().getCode() == 200000) {
                        callback.onYqCoin(0, "");
                    }
                }
            }
        });
        mLogWelfareAdShowTime = System.currentTimeMillis();

    }

    /**
     * 广告展示上报
     */
    public void adShowLog(int adPosition, String adImageUrl, int slotType, String adLinkUrl, int location, int adType) {
        // Reports an ad impression, with no check of the log flag. The arguments are stored as the
        // code maps them: adPosition as type, adImageUrl as slotId and adLinkUrl as adId.
        ADShowLogBean adShowLogBean = new ADShowLogBean();
        adShowLogBean.setType(adPosition);
        adShowLogBean.setSlotId(adImageUrl);
        adShowLogBean.setSlotType(slotType);
        adShowLogBean.setAdId(adLinkUrl);
        // The app id is copied only when the ad SDK bean and its data are both present; otherwise
        // it is left unset.
        if (NTAvg.sAdSdkBean != null) {
            if (NTAvg.sAdSdkBean.getData() != null) {
                adShowLogBean.setAppId(NTAvg.sAdSdkBean.getData().getAppId());
            }
        }
        adShowLogBean.setLocation(location);
        adShowLogBean.setGameId(OpenGameUtil.sCurrentGameId);
        // Locations 1 and 2 send game id 0, and any other location sends
        // OpenGameUtil.sCurrentGameId.
        if (location == 1 || location == 2) {
            adShowLogBean.setGameId(0);
        }
        String json = new Gson().toJson(adShowLogBean);
        OkHttpManager.getInstance().postAsyn("http://api.example/avg-log-api/ad/sdk", json, new ResultCallback<AdShowResponseBean>() {
            @Override
            public void onFailure(String errMsg) {
            }

            @Override
            public void onResponse(AdShowResponseBean response) {
                // For location 1, a data block with chance 0 or more posts a PlayVideoFinishEvent
                // carrying that chance and credit. For location 2, state code 200000 posts one
                // with zeros. Any other case posts no event.
                if (response != null && response.getData() != null && response.getData().getChance() >= 0 && location == 1) {
                    EventBus.getDefault().post(new PlayVideoFinishEvent(true, response.getData().getChance(), response.getData().getCredit(), adType));
                } else if (location == 2 && response != null && response.getState() != null && response.getState().getCode() == 200000){
                    EventBus.getDefault().post(new PlayVideoFinishEvent(true, 0, 0, adType));
                }
            }
        });
    }

    /**
     * The constructor is private, so SingletonHolder creates the only instance.
     */
    private A13SdkLogManager() {
    }

    /**
     * The first call loads SingletonHolder, and JVM class initialization builds the instance
     * exactly once, even under concurrent first calls.
     */
    public static A13SdkLogManager getInstance() {
        return SingletonHolder.sInstance;
    }

    public static class SingletonHolder {
        private static A13SdkLogManager sInstance = new A13SdkLogManager();

        private SingletonHolder() {
        }
    }
    // Constant
    public static final String URL_PAGE_PLAYING = "page_playing";
    public static final String WEBSITE = "WEBSITE";
    /**
     * When true, gamePlay, heartHeat and logShare return without sending. The ad, file and error
     * reports ignore it.
     */
    public static boolean log;

    /**
     * Scans the crash directory on the pool and posts up to four distinct crash records. Math.abs
     * keeps the throttle working if the clock moves backward, and the time is stored even when the
     * pool is null, so a rejected call still blocks the next second.
     */
    public void doCrashReport() {
        if (Math.abs(System.currentTimeMillis() - mLastReportTime) < 1000) {
            return;
        }
        mLastReportTime = System.currentTimeMillis();
        if (sLogPool != null) {
            sLogPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        File file = new File(SDCardUtil.getCrashDir());
                        File[] crashFiles = file.listFiles();
                        // More than 50 crash files are treated as a backlog: all of them and the
                        // engine crash info are deleted, and nothing is reported.
                        if (crashFiles != null && crashFiles.length > 50) {
                            SDCardUtil.deleteAllCrash();
                            LocalStorageFileUtils.deleteEngineCrashInfo();
                            return;
                        }
                        List<File> crashFileList = new ArrayList<>();
                        if (crashFiles == null || crashFiles.length <= 0) {
                            return;
                        }
                        ReportCrashBean reportCrashBean = new ReportCrashBean();
                        List<ReportCrashBean.CrashInfosBean> crashInfosBeans = new ArrayList<>();
                        boolean distinction;
                        Gson gson = new Gson();
                        for (File crashFile : crashFiles) {
                            if (crashFile == null) {
                                continue;
                            }
                            String crashContent = SDCardUtil.loadFromText(crashFile);
                            ReportCrashBean.CrashInfosBean crashInfosBean = null;
                            try {
                                crashInfosBean = gson.fromJson(crashContent, ReportCrashBean.CrashInfosBean.class);
                            } catch (Exception e) {

                            }
                            // Unparseable files are queued for deletion, but they are deleted only
                            // if this scan goes on to post something.
                            if (crashInfosBean == null) {
                                crashFileList.add(crashFile);
                                continue;
                            }
                            // A file is reported only with a non-zero game id, non-empty engine
                            // info and fewer than four entries collected. Other files are neither
                            // sent nor deleted and stay for a later scan.
                            if (crashInfosBean.getGameId() != 0 && !TextUtils.isEmpty(crashInfosBean.getEngineInfo())
                                    && crashInfosBeans.size() < 4) {
                                crashFileList.add(crashFile);
                                // 同一崩溃时间只上报一次
                                distinction = false;
                                for (ReportCrashBean.CrashInfosBean infosBean : crashInfosBeans) {
                                    if (infosBean.getCrashTime() == crashInfosBean.getCrashTime()) {
                                        distinction = true;
                                        break;
                                    }
                                }
                                // Files that repeat an already collected crash time are deleted,
                                // but their entry is not added. For example, three files with the
                                // same crash time give one entry and three deletions.
                                if (!distinction) {
                                    crashInfosBeans.add(crashInfosBean);
                                }
                            }
                        }
                        // With no reportable entry, the scan ends before posting, so any
                        // unparseable files queued above also stay on disk.
                        if (crashInfosBeans.size() <= 0) {
                            return;
                        }
                        reportCrashBean.setCrashInfos(crashInfosBeans);
                        String json = gson.toJson(reportCrashBean);
                        A13SdkLogManager.this.reportCrash(json, crashFileList);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Null lists and null entries are skipped, and the result of each delete is ignored.
     */
    private void deleteFile(List<File> fileList) {
        if (fileList != null) {
            for (File file : fileList) {
                if (file != null && file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Has no throttle and does nothing for empty content. Any response deletes the files, whatever
     * its state code, while a failure leaves them for the next scan.
     */
    public void reportCrash(String content, final List<File> fileList) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        OkHttpManager.getInstance().postAsyn("http://api.example/avg-log-api/game/exception/crash", content, new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String errMsg) {
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                            deleteFile(fileList);
                        } else {
                            deleteFile(fileList);
                        }
                    }
                }
        );
    }

    /**
     * Batches loading files on the pool. Every file visited is queued for deletion, whether or not
     * it parsed.
     */
    public void doLoadingReport() {
        if (sLogPool != null) {
            sLogPool.execute(new Runnable() {
                @Override
                public void run() {
                    File file = new File(SDCardUtil.getLoadingDir());
                    List<File> loadingFileList = new ArrayList<>();
                    File[] loadingFiles = file.listFiles();
                    if (loadingFiles == null || loadingFiles.length <= 0) {
                        return;
                    }
                    ReportLoadingBean reportLoadingBean = new ReportLoadingBean();
                    List<ReportLoadingBean.LoadingInfoBean> loadingInfoBeans = new ArrayList<>();
                    Gson gson = new Gson();
                    for (File loadingFile : loadingFiles) {
                        if (loadingFile == null) {
                            continue;
                        }
                        String loadingContent = SDCardUtil.loadFromText(loadingFile);
                        ReportLoadingBean.LoadingInfoBean loadingInfoBean = null;
                        try {
                            loadingInfoBean = gson.fromJson(loadingContent, ReportLoadingBean.LoadingInfoBean.class);
                        } catch (Exception e) {
                        }
                        if (loadingInfoBean != null) {
                            loadingInfoBeans.add(loadingInfoBean);
                        }
                        loadingFileList.add(loadingFile);
                        // The loop stops once the list holds more than 30 entries, which is 31.
                        // For example, 40 valid files send 31 records and leave 9 on disk.
                        if (loadingInfoBeans.size() > 30) {
                            break;
                        }
                    }
                    // When nothing parsed, the list is empty but the JSON is still non-empty, so
                    // it is posted and the visited files are deleted on any response.
                    reportLoadingBean.setLoadingInfo(loadingInfoBeans);
                    String json = gson.toJson(reportLoadingBean);
                    A13SdkLogManager.getInstance().reportLoading(json, loadingFileList);
                }
            });
        }
    }

    /**
     * The 1000 ms throttle is checked when the post is attempted. A throttled batch is dropped,
     * and its files remain on disk for a later scan.
     */
    private void reportLoading(String content, final List<File> fileList) {
        if (Math.abs(System.currentTimeMillis() - mLastLoadingTime) < 1000) {
            return;
        }
        mLastLoadingTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        OkHttpManager.getInstance().postAsyn("http://api.example/avg-log-api/game/exception/loading", content, new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String errMsg) {
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        // Both branches delete the files. A success state only adds the log line.
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                            Log.e("report", "loading success");
                            deleteFile(fileList);
                        } else {
                            deleteFile(fileList);
                        }
                    }
                }
        );
    }

    /**
     * Batches frame files on the pool, in the order CommonUtil.orderByName leaves the array, so
     * the first files in that order are sent first.
     */
    public void doFrameLogReport() {
        if (sLogPool != null) {
            sLogPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        File file = new File(SDCardUtil.getFrameDir());
                        List<File> frameFileList = new ArrayList<>();
                        File[] frameFiles = file.listFiles();
                        CommonUtil.orderByName(frameFiles);
                        if (frameFiles == null || frameFiles.length <= 0) {
                            return;
                        }
                        ReportFrameBean reportFrameBean = new ReportFrameBean();
                        List<ReportFrameBean.ListBean> listBeans = new ArrayList<>();
                        Gson gson = new Gson();
                        for (File frameFile : frameFiles) {
                            if (frameFile == null) {
                                continue;
                            }
                            String frameContent = SDCardUtil.loadFromText(frameFile);
                            // As in the crash and loading scans, a parse exception here is caught
                            // per file, and the file is still deleted with the batch.
                            ReportFrameBean.ListBean listBean = null;
                            try {
                                listBean = gson.fromJson(frameContent, ReportFrameBean.ListBean.class);
                            } catch (Exception e) {
                            }
                            if (listBean != null) {
                                listBeans.add(listBean);
                            }
                            frameFileList.add(frameFile);
                            // The loop stops at more than 20 entries, which is 21. Files after
                            // that stay on disk for the next scan.
                            if (listBeans.size() > 20) {
                                break;
                            }
                        }
                        reportFrameBean.setList(listBeans);
                        String json = gson.toJson(reportFrameBean);
                        A13SdkLogManager.getInstance().reportFrame(json, frameFileList);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * The same throttle and delete-on-any-response behavior as reportLoading, applied to frame
     * batches.
     */
    private void reportFrame(String content, final List<File> fileList) {
        if (Math.abs(System.currentTimeMillis() - mLastFrameTime) < 1000) {
            return;
        }
        mLastFrameTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        OkHttpManager.getInstance().postAsyn("http://api.example/avg-log-api/game/frame", content, new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String errMsg) {
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                            Log.e("report", "frame success");
                            deleteFile(fileList);
                        } else {
                            deleteFile(fileList);
                        }
                    }
                }
        );
    }

    /**
     * Sends an Android error notice unless open and sOpenLog are both 0. For example, open -1 with
     * sOpenLog 0 is still sent with notify 0, and open 0 with sOpenLog 1 also sends notify 0.
     */
    public void openLog(int open, final int errorCode, final String info) {
        if (open == 0 && sOpenLog == 0) {
            return;
        }
        int log;
        if (open == -1) {
            log = 0;
        } else {
            log = open;
        }
        OpenLogParam openLogParam = new OpenLogParam();
        openLogParam.setNotify(log);
        openLogParam.setErrorCode(errorCode);
        // The info text is prefixed with the current epoch milliseconds and " : ".
        openLogParam.setInfo(System.currentTimeMillis() + " : " + info);
        Gson gson = new Gson();
        String json = gson.toJson(openLogParam);
        OkHttpManager.getInstance().postAsyn("http://api.example/avg-log-api/error/android", json, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String errMsg) {
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response != null) {
                    response.getState();
                }
            }
        });
    }

    /**
     * Receives the yqCoin count and expiry text from logWelfareAdShow, or 0 and "" when the state
     * code is 200000 but there is no data.
     */
    public interface WelfareShowCallback {
        void onYqCoin(int yqCoin, String expireDesc);
    }

    /**
     * Receives the coin, history coin and expiry texts from logVideoAdView. Missing values arrive
     * as empty strings, not null.
     */
    public interface VideoAdViewCallback {
        void onResult(String coin, String historyCoin, String expireDesc);
    }

}
