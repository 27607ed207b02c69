/*
 * Builds analytics events for page views, page clicks, content impressions, shares, ad views and
 * device activation, and posts each one as JSON through OkHttpManager. Call init with an Activity
 * first, because every payload copies the screen size and version name it stores into a
 * client-info block, along with the channel, device id and OS release. Page paths go through one
 * rule: a value starting with http is kept, any other value gets the site prefix, and the result
 * passes through CommonUtil.checkUrl. Static fields are shared by all callers and control what is
 * sent: sStopLog mutes most reports, TOPIC_SESSION_ID and NOW_LOCATION tag community events, and
 * timestamps drop repeated ad reports. Most replies are ignored; the heartbeat reply sets teen
 * status and the welfare-ad reply pays out through a callback.
 */
package com.netease.avg.a13.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import avg.hume.HumeChannelReader;

import com.google.gson.Gson;
import com.kwai.monitor.payload.TurboHelper;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.AdsShowParam;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.DynamicPageClickParam;
import com.netease.avg.a13.bean.GetWelfareResultBean;
import com.netease.avg.a13.bean.HeartHeatBean;
import com.netease.avg.a13.bean.NovelAdShowParam;
import com.netease.avg.a13.bean.PageGameEditorId;
import com.netease.avg.a13.bean.PageShowGameId;
import com.netease.avg.a13.bean.PageShowParam;
import com.netease.avg.a13.bean.PageShowTopicCollection;
import com.netease.avg.a13.bean.PageShowTopicId;
import com.netease.avg.a13.bean.RealDeviceBean;
import com.netease.avg.a13.bean.RecommendUserShowParam;
import com.netease.avg.a13.bean.ShareLogParam;
import com.netease.avg.a13.bean.TopicShowParam;
import com.netease.avg.a13.fragment.home.HomeItemInterface;
import com.netease.avg.a13.fragment.home.NovelItemInterface;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.AESUtil;
import com.netease.ntunisdk.base.SdkMgr;
import com.netease.ntunisdk.base.UniSdkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Callers reach the single instance through getInstance. The report methods are instance methods,
 * but nearly all the state they read is static (screen size, version, session id, location, stop
 * flag), so a change made by any caller affects every later report. Only the two ad-view
 * timestamps and the last transId are instance fields.
 */
public class A13LogManager {

    /**
     * The constructor is private, so SingletonHolder is the only place that creates an instance.
     */
    private A13LogManager() {
    }

    /**
     * This is the holder idiom. The JVM initialises SingletonHolder on its first use and runs that
     * initialisation once under its class-init lock, so the instance is created lazily, exactly
     * once, with no explicit locking.
     */
    public static A13LogManager getInstance() {
        return A13LogManager.SingletonHolder.sInstance;
    }

    public static class SingletonHolder {
        private static A13LogManager sInstance = new A13LogManager();

        private SingletonHolder() {
        }
    }


    /**
     * Detail-type names for pages. They are sent and compared as given, so a spelling change
     * alters what the server records. topicShow and topicShowNew compare against their own "home"
     * and "topic_home…" literals, not against these constants.
     */
    public static final String HOME = "home";
    public static final String TOPIC_HOME = "topic_home";
    public static final String TOPIC_HOME_FOUCS = "topic_home_focus";
    public static final String TOPIC_HOME_CAGTEGORY = "topic_home_cagtegory";
    public static final String TOPIC_SEARCH = "topic_search";
    public static final String TOPIC_SEARCH_RESULT = "topic_search_result";
    public static final String TOPIC_SEARCH_THEME = "topic_search_theme";
    public static final String TOPIC_THEME_DETAIL = "topic_theme_detail";
    public static final String TOPIC_DETAIL_NEW = "topic_detail";
    public static final String TOPIC_ADD_TYPE = "topic_add_type";
    public static final String TOPIC_ADD_THEME = "topic_add_theme";
    public static final String TOPIC_ADD_IMAGE_EDIT = "topic_add_image_edit";
    public static final String TOPIC_ADD_VOICE_EDIT = "topic_add_voice_edit";
    public static final String TOPIC_ADD_VIDEO_EDIT = "topic_add_video_edit";
    public static final String TOPIC_ADD_IMAGE_PICK = "topic_add_image_pick";
    public static final String TOPIC_ADD_VIDEO_PICK = "topic_add_video_pick";
    public static final String TOPIC_ADD_ARTICLE_EDIT = "topic_add_article_edit";
    public static final String TOPIC_ADD_VOICE_RECORD = "topic_add_voice_record";
    public static final String TOPIC_COLLECTION = "topic_collection";
    public static final String TOPIC_COLLECTION_ADD = "topic_collection_add";
    public static final String TOPIC_COLLECTION_REMOVE = "topic_collection_remove";
    public static final String TOPIC_CREATE_COLLECTION = "topic_create_collection";

    public static final String COMMENT_REPLY = "community_reply";

    public static final String ME = "me";
    public static final String ME_FOLLOW = "me_follow";
    public static final String ME_FOLLOW_RECOM = "me_follow_recommend";
    public static final String ME_FOLLOWER = "me_follower";
    public static final String ME_TOPIC_COLLECT = "me_topic_collect";
    public static final String ME_MESSAGE = "me_message";
    public static final String ME_TOPIC = "me_topic";
    public static final String ME_THEME_COLLECT = "me_theme_collect";
    public static final String ME_ACTIVITY = "m_activity";

    public static final String RECHARGE = "recharge";

    public static final String USER_DETAIL = "user_detail";
    public static final String USER_FOLLOW = "user_follow";
    public static final String USER_FOLLOW_RECOM = "user_follow_recommend";
    public static final String USER_TOPIC = "user_topic";
    public static final String USER_COLLECT = "user_collect";

    public static final String CHARACTER_DETAIL = "character_detail";
    public static final String GAME_DETAIL = "game_detail";

    public static final String MY_DOWNLOAD = "my_download";
    public static final String MY_AIDOU = "myidol";
    public static final String MY_BOARD = "my_board";

    public static final String APP_ABOUT = "app_about";
    public static final String APP_H5 = "in_app_webview";
    public static final String APP_FEEDBACK = "app_feedback";
    public static final String APP_SET = "app_set";
    public static final String APP_HELP = "app_help";
    /**
     * heartHeat compares the page type with HOME_TYPE and WEBSITE; a match sends the heartbeat as
     * a pageList entry instead of a communityList entry.
     */
    public static final String HOME_TYPE = "HOME";
    public static volatile String OUTSIDE = "OUTSIDE";
    public static final String HOME_MORE = "page_more";


    /**
     * Absolute page addresses. getPageName matches incoming URLs against them, mostly by prefix,
     * and the first match in its chain decides the display name. Several of them are prefixes of
     * others, so the order of that chain matters more than the values alone.
     */
    public static final String URL_APP_HELP = "http://avg.example/app_help";
    public static final String URL_APP_FEEDBACK = "http://avg.example/app_feedback";
    public static final String URL_APP_SET = "http://avg.example/app_set";
    public static final String URL_APP_ABOUT = "http://avg.example/app_about";
    public static final String URL_ADD_DYNAMIC = "http://avg.example/topic/add";
    public static final String URL_ADD_DYNAMIC_THEME = "http://avg.example/topic/add/theme";
    public static final String URL_ADD_DYNAMIC_PIC = "http://avg.example/topic/add/image/edit";
    public static final String URL_ADD_DYNAMIC_VOICE_EDIT =
            "http://avg.example/topic/add/voice/edit";
    public static final String URL_ADD_DYNAMIC_VOICE_RECORD =
            "http://avg.example/topic/add/voice/record";
    public static final String URL_ADD_DYNAMIC_VIDEO =
            "http://avg.example/topic/add/video/edit";
    public static final String URL_ADD_DYNAMIC_CHOICE_PIC = "http://avg.example/topic/add/image/pick";
    public static final String URL_ADD_DYNAMIC_CHOICE_VIDEO =
            "http://avg.example/topic/add/video/pick";
    public static final String URL_ADD_DYNAMIC_ARTICLE =
            "http://avg.example/topic/article/create";
    public static final String URL_FOCUS_TOPIC = "http://avg.example/focus_topic";
    public static final String URL_CLASSFI = "http://avg.example/gameCagtegoryList";
    public static final String URL_PAGE_RANK = "http://avg.example/rankList";

    public static final String URL_MY_AIDOU = "http://avg.example/myidol";
    public static final String URL_MY_GUARD = "http://avg.example/myguard";
    public static final String URL_MY_DOWNLOAD = "http://avg.example/my_download";
    public static final String URL_MY_BOARD = "http://avg.example/my_board";
    public static final String URL_APP_HOME_MORE = "http://avg.example/page_more";
    /**
     * This value has no scheme or host, so getPageName matches it only when it receives a bare
     * "page_playing…" string, not a full URL.
     */
    public static final String URL_PAGE_PLAYING =
            "page_playing";

    public static final String URL_PAGE_SEARCH = "http://avg.example/home/search";
    public static final String URL_PAGE_USER_INFO = "http://avg.example/me/edit";
    public static final String URL_PAGE_HISTORY = "http://avg.example/me/history";
    public static final String URL_PAGE_GAME_COLLECT = "http://avg.example/me/collection";
    public static final String URL_PAGE_TOPIC_COLLECT = "http://avg.example/me/collection#topic";
    public static final String URL_PAGE_WALLET = "http://avg.example/me/wallet";
    public static final String URL_RECHAGE = "http://avg.example/recharge";
    public static final String URL_PAGE_MESSAGE = "http://avg.example/me/message";
    public static final String URL_ME_MASK = "http://avg.example/me/task";
    public static final String URL_ME_LEVEL = "http://avg.example/me/level";
    /**
     * URL_PAGE_PERSON_DETAIL, URL_USER_TOPIC and URL_USER_COLLECT have the same value. getPageName
     * separates the user pages only by whether the URL contains "collect" or "follow".
     */
    public static final String URL_PAGE_PERSON_DETAIL = "http://avg.example/user/";
    public static final String URL_PAGE_HOME = "http://avg.example/home";
    public static final String URL_COMMENT_REPLY = "http://avg.example/community/reply";
    public static final String URL_DYNAMIC_DETAIL = "http://avg.example/topic/detail/";
    public static final String URL_PAGE_ROLE_DETAIL = "http://avg.example/character/";
    public static final String URL_PAGE_GAME_DETAIL = "http://avg.example/game/detail/";
    public static final String URL_PAGE_GAME_DETAIL_COMMENT =
            "http://avg.example/game/detail/comment";
    public static final String URL_ME = "http://avg.example/me";
    public static final String URL_ME_FOLLOW="http://avg.example/me_follow";
    public static final String URL_USER_FOLLOW = "http://avg.example/user/follow";
    public static final String URL_ME_FOLLOW_RECOM = "http://avg.example/me/follow/recommend";
    public static final String URL_USER_FOLLOW_RECOM = "http://avg.example/user/follow/recommend";
    public static final String URL_ME_FOLLOWER = "http://avg.example/me/follower";
    public static final String URL_ME_THEME_COLLECT = "http://avg.example/me/theme/collect";
    public static final String URL_TOPIC_HOME = "http://avg.example/topic/home";
    public static final String URL_TOPIC_HOME_FOUCS = "http://avg.example/topic/home#follow";
    public static final String URL_TOPIC_HOME_CAGTEGORY = "http://avg.example/topic_home_cagtegory";
    public static final String URL_TOPIC_SEARCH = "http://avg.example/topic/search";
    /**
     * Ends with a slash, so getPageName matches it only for theme-search URLs that have something
     * after "theme/". A bare ".../topic/search/theme" falls through to URL_TOPIC_SEARCH.
     */
    public static final String URL_TOPIC_SEARCH_THEME = "http://avg.example/topic/search/theme/";
    public static final String URL_TOPIC_SEARCH_RESULT =
            "http://avg.example/topic/search/result";
    public static final String URL_TOPIC_THEME_DETAIL = "http://avg.example/topic/theme/";
    public static final String URL_TOPIC_COLLECTION_ADD =
            "http://avg.example/topic_collection_add";
    public static final String URL_TOPIC_COLLECTION_REMOVE = "http://avg.example/topic_collection_remove";
    public static final String URL_TOPIC_CREATE_COLLECTION = "http://avg.example/topic_create_collection";
    public static final String URL_TOPIC_COLLECTION = "http://avg.example/topic/collection/";

    public static final String URL_USER_TOPIC = "http://avg.example/user/";
    public static final String URL_USER_COLLECT = "http://avg.example/user/";

    public static final String URL_ME_TOPIC = "http://avg.example/me/topic";
    public static final String URL_ME_ACTIVITY = "http://avg.example/m/activity";


    public static final String URL_WEBVIEW = "http://avg.example/#webView";

    /**
     * Community session id. topicShow, topicShowNew, recommendUserShow, topicShare and the
     * bean-based logPageClick read it. While it is empty, logShare reports the page type as
     * WEBSITE instead of COMMUNITY. It is volatile so a value written on one thread is seen by
     * reports built on another.
     */
    public static volatile String TOPIC_SESSION_ID = "";
    /**
     * Set by init from the package versionName, not the version code. It stays "" until init
     * succeeds, and every client-info block sends whatever value it holds.
     */
    public static String mVersionCode = "";
    /**
     * Width and height of the default display in pixels, filled by init. Both are 0 until then and
     * are sent as 0.
     */
    public static int mWidth;
    public static int mHeight;

    /**
     * Read by topicShow, topicShowNew and logPageClick(PageParamBean, PageParamBean) to fill
     * fromPageLocation. Any value other than 0, 1 or 2, including the default -1, leaves that
     * field unset.
     */
    public static int NOW_LOCATION = -1;//0 导航栏，1首页图标，2推荐、

    /**
     * String forms of the three NOW_LOCATION cases. The methods below write the same text as
     * literals instead of using these constants.
     */
    public static final String LOCA_NAVIGATION_BAR = "navigation_bar";
    public static final String LOCA_HOME_ICON = "home_icon";
    public static final String LOCA_RECOMMEND = "recommend";

    public static long mLogTime;

    /**
     * Set to true only when the device-info post in logUniSdk gets a response. A failed post
     * leaves it false, so the next call sends again.
     */
    public static boolean sHadUniSdkLog;

    /**
     * Starts false. The first bean-based page click sets it to true, and from then on home-to-home
     * clicks are dropped, so only the first home-to-home transition is reported.
     */
    public static boolean mHadHome;

    /**
     * While this is true, most report methods return before building anything. activeAction,
     * novelHeartHeat, logUniSdk, doAdsShowReport and logNovelPageClick do not read it.
     */
    public static boolean sStopLog;

    /**
     * Time in milliseconds of the last logNovelAdShow dispatch. A call within 10 ms of it is
     * dropped.
     */
    private long mLogNovelAdShowTime = 0;

    /**
     * Page-type values. WEBSITE and HOME_TYPE route heartHeat to pageList. COMMUNITY replaces the
     * caller's page type in click logs whenever a session id is present.
     */
    public static final String WEBSITE = "WEBSITE";
    public static final String COMMUNITY = "COMMUNITY";

    public static PageParamBean sTopicEditFromPageParamBean;

    public static String sPageUrl = "";
    public static String sPageType = "";
    public static String sPageDetailType = "";
    public static String sFromPageUrl = "";
    public static String sFromPageType = "";
    public static String sFromPageDetailType = "";

    /**
     * Fill in the screen and version fields before any report runs. Otherwise payloads carry width
     * and height 0 and an empty app version.
     */
    public static void init(Activity activity) {
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        mWidth = display.getWidth();
        mHeight = display.getHeight();

        // If the package lookup throws NameNotFoundException, the catch leaves mVersionCode at its
        // previous value, which is "" on a first call.
        PackageManager pm = activity.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(activity.getPackageName(), 0);
            mVersionCode = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     * Sends a one-off activation record with device identifiers, advertising channel data and an
     * encoded Android ID. The result is ignored and nothing is retried.
     */
    public void activeAction(Context context, String oaid){

        RealDeviceBean realDeviceBean = new RealDeviceBean();
        RealDeviceBean.ClientInfoBean infoBean= new RealDeviceBean.ClientInfoBean();
        RealDeviceBean.AdInfoBean adInfoBean= new RealDeviceBean.AdInfoBean();

        // Three identifiers come from DeviceUtils: the real device id, the tid (getDeId(true), the
        // same value every client-info block below uses) and the IMEI.
        infoBean.setDeviceId(DeviceUtils.getRealDeId());
        infoBean.setTid(DeviceUtils.getDeId(true));
        infoBean.setImei(DeviceUtils.getIMEI());
        // A non-empty oaid goes into both oaid fields. A null or empty oaid leaves both unset, so
        // Gson omits them by default.
        if(!TextUtils.isEmpty(oaid)){
            infoBean.setOaid(oaid);
            infoBean.setMsaOaid(oaid);
        }

        // The channel comes from HumeChannelReader. If that is empty, TurboHelper is tried; if
        // both are empty, the ad info carries no channel id. The Hume version is read
        // independently and is set only when non-empty.
        String mpsChannel = HumeChannelReader.getChannel(context);
        String mpsVersion = HumeChannelReader.getVersion();
        if(TextUtils.isEmpty(mpsChannel)){
            mpsChannel = TurboHelper.getChannel(context);
        }
        if(!TextUtils.isEmpty(mpsChannel)){
            adInfoBean.setHumeChannelId(mpsChannel);
        }
        if(!TextUtils.isEmpty(mpsVersion)){
            adInfoBean.setHumeVersion(mpsVersion);
        }

        // infoBean is attached before the encoded Android ID is added at the next step. This is
        // harmless, because Gson serialises the whole object graph only later, at toJson.
        realDeviceBean.setClientInfo(infoBean);
        realDeviceBean.setAdInfo(adInfoBean);
        String aid = getAndroidId(context);
        infoBean.setAesAid(AESUtil.aes128Encode(aid));

        Gson gsonNew = new Gson();
        String json = gsonNew.toJson(realDeviceBean);
        // Fire-and-forget post. Both callbacks are empty, so a failure is silently lost and the
        // activation is not sent again by this method.
        OkHttpManager.getInstance().postAsyn("http://avg.example/avg-log-api/activation",json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Reports views of activity tiles on a page. The page bean must have a URL and the list must
     * hold at least one entry, otherwise nothing is built.
     */
    public void doActivityShow(PageParamBean pageParamBean, List<HomeItemInterface.NameId> activityNameIds) {

        if (pageParamBean == null || TextUtils.isEmpty(pageParamBean.getPageUrl())
                || activityNameIds == null || activityNameIds.size() <= 0) {
            return;
        }

        // This is the only impression report that also honours the bean's isNotLog flag. The ad,
        // collection, game, novel and topic impressions ignore it.
        if(sStopLog || pageParamBean.isNotLog()){
            return;
        }

        AdsShowParam adsShowParam = new AdsShowParam();
        List<AdsShowParam.ActivityBean> activityList = new ArrayList<>();
        // Entries that are null or have no photo name are skipped. The loop stops completely at
        // the first entry whose location name contains "null", and that entry is dropped too.
        // Example: locations "top_1", "null_2", "top_3" send only the first tile.
        for (HomeItemInterface.NameId nameId : activityNameIds) {
            if(nameId == null || TextUtils.isEmpty(nameId.getName())){
                continue;
            }
            AdsShowParam.ActivityBean activityBean = new AdsShowParam.ActivityBean();
            activityBean.setPhotoName(nameId.getName());
            activityBean.setPageDetailLocationName(nameId.getLocationName());
            // contains("null") already covers every string that startsWith("null_") matches, so
            // the second test decides the outcome on its own. The check runs after the bean is
            // built but before it is added, so the stopping entry is never sent.
            if(!TextUtils.isEmpty(nameId.getLocationName())
                    && (nameId.getLocationName().startsWith("null_")
                    || nameId.getLocationName().contains("null"))){
                break;
            }
            activityList.add(activityBean);
        }

        // An empty list here means every entry was skipped or the first one stopped the loop, so
        // nothing is posted.
        if(activityList.size() <= 0){
            return;
        }

        adsShowParam.setActivities(activityList);
        adsShowParam.setPageName(pageParamBean.getPageName());
        adsShowParam.setPageDetailType(pageParamBean.getPageDetailType());
        if(pageParamBean.getPageUrl().startsWith("http")){
            adsShowParam.setPageUrl(CommonUtil.checkUrl(pageParamBean.getPageUrl()));
        }else{
            adsShowParam.setPageUrl(CommonUtil.checkUrl("http://avg.example"+pageParamBean.getPageUrl()));
        }
        adsShowParam.setPageType(pageParamBean.getPageType());

        Gson gsonNew = new Gson();
        // This client-info block is rebuilt for every report from the static fields set by init
        // plus AppConfig.APP_CHANNEL, the tid and Build.VERSION.RELEASE.
        AdsShowParam.ClientInfoBean infoBean = new AdsShowParam.ClientInfoBean();
        infoBean.setAppChannel(AppConfig.APP_CHANNEL);
        infoBean.setTid(DeviceUtils.getDeId(true));
        infoBean.setDeviceHeight(mHeight);
        infoBean.setDeviceWidth(mWidth);
        infoBean.setOsName("android");
        infoBean.setOsVersion(Build.VERSION.RELEASE);
        infoBean.setAppVersion(mVersionCode);
        adsShowParam.setClientInfo(infoBean);
        String json = gsonNew.toJson(adsShowParam);

        OkHttpManager.getInstance().postAsyn("http://avg.example/avg-log-api/activity/view", json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Reports banner impressions. A banner is included only when both its board name and its photo
     * name are non-empty. Unlike the other list reports, there is no "null" location check here,
     * so filtering never stops early.
     */
    public void doAdsShowNew(PageParamBean pageParamBean, List<BannerBean.DataBean> banners) {

        if (pageParamBean == null || TextUtils.isEmpty(pageParamBean.getPageUrl())
                || banners == null || banners.size() <= 0) {
            return;
        }

        if(sStopLog){
            return;
        }

        AdsShowParam adsShowParam = new AdsShowParam();
        List<AdsShowParam.AdsBean> adsList = new ArrayList<>();
        for (BannerBean.DataBean dataBean : banners) {
            if(dataBean != null && !TextUtils.isEmpty(dataBean.getBoardName())
                    && !TextUtils.isEmpty(dataBean.getPhotoName())){
                AdsShowParam.AdsBean adsBean = new AdsShowParam.AdsBean();
                adsBean.setPhotoName(dataBean.getPhotoName());
                adsBean.setBoardName(dataBean.getBoardName());
                adsList.add(adsBean);
            }
        }

        // If no banner has both names, the method returns without posting.
        if(adsList.size() == 0){
            return;
        }

        adsShowParam.setAds(adsList);
        adsShowParam.setPageName(pageParamBean.getPageName());
        adsShowParam.setPageDetailType(pageParamBean.getPageDetailType());
        if(pageParamBean.getPageUrl().startsWith("http")){
            adsShowParam.setPageUrl(CommonUtil.checkUrl(pageParamBean.getPageUrl()));
        }else{
            adsShowParam.setPageUrl(CommonUtil.checkUrl("http://avg.example"+pageParamBean.getPageUrl()));
        }
        adsShowParam.setPageType(pageParamBean.getPageType());

        Gson gsonNew = new Gson();
        AdsShowParam.ClientInfoBean infoBean = new AdsShowParam.ClientInfoBean();
        infoBean.setAppChannel(AppConfig.APP_CHANNEL);
        infoBean.setTid(DeviceUtils.getDeId(true));
        infoBean.setDeviceHeight(mHeight);
        infoBean.setDeviceWidth(mWidth);
        infoBean.setOsName("android");
        infoBean.setOsVersion(Build.VERSION.RELEASE);
        infoBean.setAppVersion(mVersionCode);
        adsShowParam.setClientInfo(infoBean);
        String json = gsonNew.toJson(adsShowParam);

        OkHttpManager.getInstance().postAsyn("http://avg.example/avg-log-api/slideshow/view", json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Reports views of topic collections. Entries are filtered by location name, not by name, so
     * an entry with a name but no location is skipped.
     */
    public void doCollectionShow(PageParamBean pageParamBean, List<HomeItemInterface.NameId> collectionNameIds) {

        if (pageParamBean == null || TextUtils.isEmpty(pageParamBean.getPageUrl())
                || collectionNameIds == null || collectionNameIds.size() <= 0) {
            return;
        }

        if(sStopLog){
            return;
        }

        AdsShowParam adsShowParam = new AdsShowParam();
        List<AdsShowParam.TopicCollection> collectionList = new ArrayList<>();
        for (HomeItemInterface.NameId nameId : collectionNameIds) {
            // Entries with an empty location are skipped at this point, so the emptiness test
            // inside the "null" check below always sees a non-empty string.
            if(nameId == null || TextUtils.isEmpty(nameId.getLocationName())){
                continue;
            }
            AdsShowParam.TopicCollection topicCollection = new AdsShowParam.TopicCollection();
            topicCollection.setId(nameId.getId());
            topicCollection.setName(nameId.getName());
            topicCollection.setPageDetailLocationName(nameId.getLocationName());
            // The first location containing "null" ends the loop, and that collection and all
            // later ones are dropped, as in doActivityShow.
            if(!TextUtils.isEmpty(nameId.getLocationName())
                    && (nameId.getLocationName().startsWith("null_")
                    || nameId.getLocationName().contains("null"))){
                break;
            }
            collectionList.add(topicCollection);
        }

        if(collectionList.size() <= 0){
            return;
        }

        adsShowParam.setTopicCollections(collectionList);
        adsShowParam.setPageName(pageParamBean.getPageName());
        adsShowParam.setPageDetailType(pageParamBean.getPageDetailType());
        if(pageParamBean.getPageUrl().startsWith("http")){
            adsShowParam.setPageUrl(CommonUtil.checkUrl(pageParamBean.getPageUrl()));
        }else{
            adsShowParam.setPageUrl(CommonUtil.checkUrl("http://avg.example"+pageParamBean.getPageUrl()));
        }
        adsShowParam.setPageType(pageParamBean.getPageType());

        Gson gsonNew = new Gson();
        AdsShowParam.ClientInfoBean infoBean = new AdsShowParam.ClientInfoBean();
        infoBean.setAppChannel(AppConfig.APP_CHANNEL);
        infoBean.setTid(DeviceUtils.getDeId(true));
        infoBean.setDeviceHeight(mHeight);
        infoBean.setDeviceWidth(mWidth);
        infoBean.setOsName("android");
        infoBean.setOsVersion(Build.VERSION.RELEASE);
        infoBean.setAppVersion(mVersionCode);
        adsShowParam.setClientInfo(infoBean);
        String json = gsonNew.toJson(adsShowParam);

        OkHttpManager.getInstance().postAsyn("http://avg.example/avg-log-api/topic/collection/view", json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }


    /**
     * Sends a stay-duration heartbeat. The reply may update teen-mode status.
     */
    public void heartHeat(long time, PageParamBean pageParamBean) {

        if(sStopLog){
            return;
        }

        // A heartbeat needs a page URL and a detail type. Durations below 10 are dropped, so a
        // call with time 9 sends nothing and time 10 is sent.
        if (pageParamBean == null || TextUtils.isEmpty(pageParamBean.getPageUrl())
                || TextUtils.isEmpty(pageParamBean.getPageDetailType()) || time < 10) {
            return;
        }

        PageShowParam pageParamShowBean = new PageShowParam();
        pageParamShowBean.setFromPageName(null);
        pageParamShowBean.setFromPageUrl(null);
        pageParamShowBean.setFromPageType(null);

        pageParamShowBean.setPageName(null);
        pageParamShowBean.setPageUrl(null);
        pageParamShowBean.setPageType(null);

        // The long duration is narrowed to int, so a value above Integer.MAX_VALUE wraps around.
        pageParamShowBean.setDuration((int) time);

        // An empty game list is sent, which Gson writes as [], instead of leaving the field null.
        List<PageShowParam.IdBean> gameList = new ArrayList<>();

        pageParamShowBean.setGameList(gameList);

        // A WEBSITE or HOME page is described as a pageList entry. Every other page type,
        // including null, becomes a communityList entry that can also carry a topic id and a theme
        // id.
        if (WEBSITE.equals(pageParamBean.getPageType()) || HOME_TYPE.equals(pageParamBean.getPageType())) {
            List<PageShowParam.PageBean> pageList = new ArrayList<>();
            PageShowParam.PageBean pageBean = new PageShowParam.PageBean();
            pageBean.setName(pageParamBean.getPageName());
            if(pageParamBean.getPageUrl().startsWith("http")){
                pageBean.setUrl(CommonUtil.checkUrl(pageParamBean.getPageUrl()));
            }else{
                pageBean.setUrl(CommonUtil.checkUrl("http://avg.example"+pageParamBean.getPageUrl()));
            }

            pageBean.setDetailType(pageParamBean.getPageDetailType());
            pageBean.setType(pageParamBean.getPageType());
            pageList.add(pageBean);
            pageParamShowBean.setPageList(pageList);
        } else {
            List<PageShowParam.CommunityListBean> communityList = new ArrayList<>();
            PageShowParam.CommunityListBean communityListBean
                    = new PageShowParam.CommunityListBean();
            // The page name goes through getPageName. A name that happens to be one of the known
            // URLs is replaced by its display name; any other name comes back through
            // CommonUtil.checkUrl.
            communityListBean.setName(getPageName(pageParamBean.getPageName()));
            // The topic and theme ids are copied only when positive, so 0 or negative ids leave
            // those fields unset.
            if (pageParamBean.getTopicId() > 0) {
                communityListBean.setTopicId(pageParamBean.getTopicId());
            }
            if (pageParamBean.getTopicThemeId() > 0) {
                communityListBean.setTopicThemeIds(String.valueOf(pageParamBean.getTopicThemeId()));
            }

            communityListBean.setDetailType(pageParamBean.getPageDetailType());
            communityListBean.setType(pageParamBean.getPageType());
            if(pageParamBean.getPageUrl().startsWith("http")){
                communityListBean.setUrl(CommonUtil.checkUrl(pageParamBean.getPageUrl()));
            }else{
                communityListBean.setUrl(CommonUtil.checkUrl("http://avg.example"+pageParamBean.getPageUrl()));
            }

            communityList.add(communityListBean);
            pageParamShowBean.setCommunityList(communityList);
        }

        // One empty ModuleBean is always sent in the module list.
        PageShowParam.ModuleBean moduleBean = new PageShowParam.ModuleBean();
        List<PageShowParam.ModuleBean> moduleList = new ArrayList<>();
        moduleList.add(moduleBean);
        pageParamShowBean.setModuleList(moduleList);

        pageParamShowBean.setProcedureId(null);

        pageParamShowBean.setProcedureName(null);

        Gson gsonNew = new Gson();
        PageShowParam.ClientInfoBean infoBean = new PageShowParam.ClientInfoBean();
        infoBean.setAppChannel(AppConfig.APP_CHANNEL);
        infoBean.setTid(DeviceUtils.getDeId(true));
        infoBean.setDeviceHeight(mHeight);
        infoBean.setDeviceWidth(mWidth);
        infoBean.setOsName("android");
        infoBean.setOsVersion(Build.VERSION.RELEASE);
        infoBean.setAppVersion(mVersionCode);
        pageParamShowBean.setClientInfo(infoBean);
        String json = gsonNew.toJson(pageParamShowBean);

        OkHttpManager.getInstance().postAsyn("http://avg.example/avg-log-api/heartbeat", json, new ResultCallback<HeartHeatBean>() {
            @Override
            public void onResponse(HeartHeatBean response) {
                // Only a reply with data changes teen status. The third argument passed to
                // AVG.setTeenStatus is always 0 here. A failure or an empty reply leaves the
                // current status alone.
                if (response != null && response.getData() != null)
                    AVG.setTeenStatus(response.getData().getTeenStatus(), response.getData().getTeenLockTip(), 0);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Heartbeat for novel reading. Unlike heartHeat, it does not check sStopLog or a minimum
     * duration, and the page URL is only used as a guard, not sent.
     */
    public void novelHeartHeat(long time, PageParamBean pageParamBean, int novelId) {

        if (pageParamBean == null || TextUtils.isEmpty(pageParamBean.getPageUrl())) {
            return;
        }

        PageShowParam pageParamShowBean = new PageShowParam();

        // The novel id is sent twice: as the top-level novelId and as the only entry of novelList.
        pageParamShowBean.setNovelId(novelId);

        pageParamShowBean.setFromPageName(null);
        pageParamShowBean.setFromPageUrl(null);
        pageParamShowBean.setFromPageType(null);

        pageParamShowBean.setPageName(null);
        pageParamShowBean.setPageUrl(null);
        pageParamShowBean.setPageType(null);

        // Narrowed to int in the same way as in heartHeat.
        pageParamShowBean.setDuration((int) time);


        List<PageShowParam.IdBean> novelList = new ArrayList<>();
        PageShowParam.IdBean novelBean = new PageShowParam.IdBean();
        novelBean.setId(novelId);
        novelList.add(novelBean);
        pageParamShowBean.setNovelList(novelList);

        PageShowParam.ModuleBean moduleBean = new PageShowParam.ModuleBean();
        List<PageShowParam.ModuleBean> moduleList = new ArrayList<>();
        moduleList.add(moduleBean);
        pageParamShowBean.setModuleList(moduleList);

        pageParamShowBean.setProcedureId(null);
        pageParamShowBean.setProcedureName(null);

        Gson gsonNew = new Gson();
        PageShowParam.ClientInfoBean infoBean = new PageShowParam.ClientInfoBean();
        infoBean.setAppChannel(AppConfig.APP_CHANNEL);
        infoBean.setTid(DeviceUtils.getDeId(true));
        infoBean.setDeviceHeight(mHeight);
        infoBean.setDeviceWidth(mWidth);
        infoBean.setOsName("android");
        infoBean.setOsVersion(Build.VERSION.RELEASE);
        infoBean.setAppVersion(mVersionCode);
        pageParamShowBean.setClientInfo(infoBean);
        String json = gsonNew.toJson(pageParamShowBean);

        OkHttpManager.getInstance().postAsyn("http://avg.example/avg-log-api/heartbeat", json, new ResultCallback<HeartHeatBean>() {
            @Override
            public void onResponse(HeartHeatBean response) {
                if (response != null && response.getData() != null)
                    AVG.setTeenStatus(response.getData().getTeenStatus(), response.getData().getTeenLockTip(), 0);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Reports that one module on a game's page was shown. The game id goes into the request path,
     * and only the module id and name go into the body.
     */
    public void gameModuleShow(int gameId, String id, String name) {

        if(sStopLog){
            return;
        }

        PageShowParam pageParamShowBean = new PageShowParam();
        pageParamShowBean.setFromPageName(null);
        pageParamShowBean.setFromPageUrl(null);
        pageParamShowBean.setFromPageType(null);

        pageParamShowBean.setPageName(null);
        pageParamShowBean.setPageUrl(null);
        pageParamShowBean.setPageType(null);
        pageParamShowBean.setPageParam(null);
        pageParamShowBean.setGameList(null);
        pageParamShowBean.setPageList(null);

        PageShowParam.ModuleBean moduleBean = new PageShowParam.ModuleBean();

        moduleBean.setId(id);
        moduleBean.setName(name);
        List<PageShowParam.ModuleBean> modules = new ArrayList<>();
        modules.add(moduleBean);
        pageParamShowBean.setModuleList(modules);

        pageParamShowBean.setProcedureId(null);
        pageParamShowBean.setProcedureName(null);


        Gson gsonNew = new Gson();
        PageShowParam.ClientInfoBean infoBean = new PageShowParam.ClientInfoBean();
        infoBean.setAppChannel(AppConfig.APP_CHANNEL);
        infoBean.setTid(DeviceUtils.getDeId(true));
        infoBean.setDeviceHeight(mHeight);
        infoBean.setDeviceWidth(mWidth);
        infoBean.setOsName("android");
        infoBean.setOsVersion(Build.VERSION.RELEASE);
        infoBean.setAppVersion(mVersionCode);
        pageParamShowBean.setClientInfo(infoBean);
        String json = gsonNew.toJson(pageParamShowBean);

        String url = "http://avg.example/avg-log-api/game/" + gameId + "/module/view";
        // 模块展示记录
        OkHttpManager.getInstance().postAsyn(url, json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Reports game views on a page the older screens name by a bare page name (e.g. "page_rank");
     * the name stands for both the page name and its path.
     */
    public void gameShow(String pageName, List<Integer> gameStarIds) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        PageParamBean pageParamBean = new PageParamBean();
        pageParamBean.setPageName(pageName);
        pageParamBean.setPageUrl("/" + pageName);
        gameShow(pageParamBean, gameStarIds);
    }

    /**
     * Reports game impressions from plain ids. Every id in the list is sent, with no location
     * names and no filtering.
     */
    public void gameShow(PageParamBean pageParamBean, List<Integer> gameStarIds) {

        if (pageParamBean == null || TextUtils.isEmpty(pageParamBean.getPageUrl()) || gameStarIds == null || gameStarIds.size() <= 0) {
            return;
        }

        if(sStopLog){
            return;
        }

        PageShowParam pageParamShowBean = new PageShowParam();
        List<PageShowParam.IdBean> gameList = new ArrayList<>();
        for (Integer integer : gameStarIds) {
            PageShowParam.IdBean idBean = new PageShowParam.IdBean();
            idBean.setId(integer);
            gameList.add(idBean);
        }
        pageParamShowBean.setGameList(gameList);

        pageParamShowBean.setFromPageName(null);
        pageParamShowBean.setFromPageUrl(null);
        pageParamShowBean.setFromPageType(null);
        pageParamShowBean.setProcedureId(null);
        pageParamShowBean.setProcedureName(null);
        pageParamShowBean.setModuleList(null);
        pageParamShowBean.setPageList(null);
        pageParamShowBean.setPageParam(null);
        pageParamShowBean.setPageName(pageParamBean.getPageName());
        // The session id comes from the page bean here, while the topic and user reports take it
        // from TOPIC_SESSION_ID.
        pageParamShowBean.setSessionId(pageParamBean.getSessionId());
        pageParamShowBean.setPageDetailType(pageParamBean.getPageDetailType());

        if(pageParamBean.getPageUrl().startsWith("http")){
            pageParamShowBean.setPageUrl(CommonUtil.checkUrl(pageParamBean.getPageUrl()));
        }else{
            pageParamShowBean.setPageUrl(CommonUtil.checkUrl("http://avg.example"+pageParamBean.getPageUrl()));
        }
        pageParamShowBean.setPageType(pageParamBean.getPageType());
        Gson gsonNew = new Gson();
        PageShowParam.ClientInfoBean infoBean = new PageShowParam.ClientInfoBean();
        infoBean.setAppChannel(AppConfig.APP_CHANNEL);
        infoBean.setTid(DeviceUtils.getDeId(true));
        infoBean.setDeviceHeight(mHeight);
        infoBean.setDeviceWidth(mWidth);
        infoBean.setOsName("android");
        infoBean.setOsVersion(Build.VERSION.RELEASE);
        infoBean.setAppVersion(mVersionCode);
        pageParamShowBean.setClientInfo(infoBean);
        String json = gsonNew.toJson(pageParamShowBean);

        OkHttpManager.getInstance().postAsyn("http://avg.example/avg-log-api/game/view", json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Reports game impressions that carry location names. Null entries are skipped, and the first
     * location containing "null" ends the list, as in doActivityShow.
     */
    public void gameShowNew(PageParamBean pageParamBean, List<HomeItemInterface.NameId> gameStarNameIds) {

        if (pageParamBean == null || TextUtils.isEmpty(pageParamBean.getPageUrl())
                || gameStarNameIds == null || gameStarNameIds.size() <= 0) {
            return;
        }

        if(sStopLog){
            return;
        }

        PageShowParam pageParamShowBean = new PageShowParam();
        List<PageShowParam.IdBean> gameList = new ArrayList<>();
        for (HomeItemInterface.NameId nameId : gameStarNameIds) {
            if(nameId == null){
                continue;
            }
            PageShowParam.IdBean idBean = new PageShowParam.IdBean();
            idBean.setId(nameId.getId());
            idBean.setPageDetailLocationName(nameId.getLocationName());
            if(!TextUtils.isEmpty(nameId.getLocationName())
                    && (nameId.getLocationName().startsWith("null_")
                    || nameId.getLocationName().contains("null"))){
                break;
            }
            gameList.add(idBean);
        }

        // If the first non-null entry already has a "null" location, the list is empty and nothing
        // is posted.
        if(gameList.size() <= 0){
            return;
        }

        pageParamShowBean.setGameList(gameList);

        pageParamShowBean.setFromPageName(null);
        pageParamShowBean.setFromPageUrl(null);
        pageParamShowBean.setFromPageType(null);
        pageParamShowBean.setProcedureId(null);
        pageParamShowBean.setProcedureName(null);
        pageParamShowBean.setModuleList(null);
        pageParamShowBean.setPageList(null);
        pageParamShowBean.setPageParam(null);
        pageParamShowBean.setPageName(pageParamBean.getPageName());
        pageParamShowBean.setSessionId(pageParamBean.getSessionId());
        pageParamShowBean.setPageDetailType(pageParamBean.getPageDetailType());
        if(pageParamBean.getPageUrl().startsWith("http")){
            pageParamShowBean.setPageUrl(CommonUtil.checkUrl(pageParamBean.getPageUrl()));
        }else{
            pageParamShowBean.setPageUrl(CommonUtil.checkUrl("http://avg.example"+pageParamBean.getPageUrl()));
        }


        pageParamShowBean.setPageType(pageParamBean.getPageType());
        Gson gsonNew = new Gson();
        PageShowParam.ClientInfoBean infoBean = new PageShowParam.ClientInfoBean();
        infoBean.setAppChannel(AppConfig.APP_CHANNEL);
        infoBean.setTid(DeviceUtils.getDeId(true));
        infoBean.setDeviceHeight(mHeight);
        infoBean.setDeviceWidth(mWidth);
        infoBean.setOsName("android");
        infoBean.setOsVersion(Build.VERSION.RELEASE);
        infoBean.setAppVersion(mVersionCode);
        pageParamShowBean.setClientInfo(infoBean);
        String json = gsonNew.toJson(pageParamShowBean);

        OkHttpManager.getInstance().postAsyn("http://avg.example/avg-log-api/game/view", json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Reports novel impressions. Unlike the other impression reports, it does not require a page
     * URL and applies no "null" location cut-off; only null entries are skipped.
     */
    public void novelShowNew(PageParamBean pageParamBean, List<NovelItemInterface.NameId> novelNameIds
                            ) {

        if (pageParamBean == null
                || novelNameIds == null || novelNameIds.size() <= 0) {
            return;
        }

        if(sStopLog){
            return;
        }


        PageShowParam pageParamShowBean = new PageShowParam();
        List<PageShowParam.IdBean> novelList = new ArrayList<>();
        for (NovelItemInterface.NameId nameId : novelNameIds) {
            if(nameId == null){
                continue;
            }
            PageShowParam.IdBean idBean = new PageShowParam.IdBean();
            idBean.setId(nameId.getId());
            idBean.setPageDetailLocationName(nameId.getLocationName());
            novelList.add(idBean);
        }

        if(novelList.size() <= 0){
            return;
        }

        pageParamShowBean.setNovelList(novelList);

        pageParamShowBean.setFromPageName(null);
        pageParamShowBean.setFromPageUrl(null);
        pageParamShowBean.setFromPageType(null);
        pageParamShowBean.setProcedureId(null);
        pageParamShowBean.setProcedureName(null);
        pageParamShowBean.setModuleList(null);
        pageParamShowBean.setPageList(null);
        pageParamShowBean.setPageParam(null);
        pageParamShowBean.setPageName(pageParamBean.getPageName());
        pageParamShowBean.setSessionId(pageParamBean.getSessionId());
        pageParamShowBean.setPageDetailType(pageParamBean.getPageDetailType());
        // The page URL is set only when present. With an empty URL, the payload has no page URL at
        // all.
        if(!TextUtils.isEmpty(pageParamBean.getPageUrl())){
            if(pageParamBean.getPageUrl().startsWith("http")){
                pageParamShowBean.setPageUrl(CommonUtil.checkUrl(pageParamBean.getPageUrl()));
            }else{
                pageParamShowBean.setPageUrl(CommonUtil.checkUrl("http://avg.example"+pageParamBean.getPageUrl()));
            }
        }

        pageParamShowBean.setPageType(pageParamBean.getPageType());
        Gson gsonNew = new Gson();
        PageShowParam.ClientInfoBean infoBean = new PageShowParam.ClientInfoBean();
        infoBean.setAppChannel(AppConfig.APP_CHANNEL);
        infoBean.setTid(DeviceUtils.getDeId(true));
        infoBean.setDeviceHeight(mHeight);
        infoBean.setDeviceWidth(mWidth);
        infoBean.setOsName("android");
        infoBean.setOsVersion(Build.VERSION.RELEASE);
        infoBean.setAppVersion(mVersionCode);
        pageParamShowBean.setClientInfo(infoBean);
        String json = gsonNew.toJson(pageParamShowBean);

        OkHttpManager.getInstance().postAsyn("http://avg.example/avg-log-api/novel/view", json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }


    /**
     * Reports topic impressions from plain ids, tagged with the community session id.
     */
    public void topicShow(PageParamBean pageParamBean, List<Integer> topicIds) {

        if (pageParamBean == null || TextUtils.isEmpty(pageParamBean.getPageUrl()) || topicIds == null || topicIds.size() <= 0) {
            return;
        }

        if(sStopLog){
            return;
        }

        TopicShowParam pageParamShowBean = new TopicShowParam();

        List<TopicShowParam.IdBean> topicList = new ArrayList<>();
        for (Integer integer : topicIds) {
            TopicShowParam.IdBean idBean = new TopicShowParam.IdBean();
            idBean.setId(integer);
            topicList.add(idBean);
        }
        pageParamShowBean.setTopics(topicList);


        pageParamShowBean.setPageName(pageParamBean.getPageName());
        pageParamShowBean.setSessionId(TOPIC_SESSION_ID);
        pageParamShowBean.setPageDetailType(pageParamBean.getPageDetailType());
        // The from-location depends on the detail type. "home" is always reported as "recommend".
        // The three community-home detail types use NOW_LOCATION. Any other detail type leaves the
        // field unset.
        if("home".equals(pageParamBean.getPageDetailType())){
            pageParamShowBean.setFromPageLocation("recommend");
        }else if("topic_home".equals(pageParamBean.getPageDetailType())
                || "topic_home_focus".equals(pageParamBean.getPageDetailType())
                || "topic_home_category".equals(pageParamBean.getPageDetailType())){
            if(NOW_LOCATION == 0){
                pageParamShowBean.setFromPageLocation("navigation_bar");
            }else if(NOW_LOCATION == 1){
                pageParamShowBean.setFromPageLocation("home_icon");
            }else if(NOW_LOCATION == 2){
                pageParamShowBean.setFromPageLocation("recommend");
            }
        }
        if(pageParamBean.getPageUrl().startsWith("http")){
            pageParamShowBean.setPageUrl(CommonUtil.checkUrl(pageParamBean.getPageUrl()));
        }else{
            pageParamShowBean.setPageUrl(CommonUtil.checkUrl("http://avg.example"+pageParamBean.getPageUrl()));
        }
        pageParamShowBean.setPageType(pageParamBean.getPageType());
        pageParamShowBean.setGameList(null);
        pageParamShowBean.setProcedureId(null);
        pageParamShowBean.setProcedureName(null);
        pageParamShowBean.setModuleList(null);
        pageParamShowBean.setDuration(0);
        pageParamShowBean.setPageList(null);
        Gson gsonNew = new Gson();
        TopicShowParam.ClientInfoBean infoBean = new TopicShowParam.ClientInfoBean();
        infoBean.setAppChannel(AppConfig.APP_CHANNEL);
        infoBean.setTid(DeviceUtils.getDeId(true));
        infoBean.setDeviceHeight(mHeight);
        infoBean.setDeviceWidth(mWidth);
        infoBean.setOsName("android");
        infoBean.setOsVersion(Build.VERSION.RELEASE);
        infoBean.setAppVersion(mVersionCode);
        pageParamShowBean.setClientInfo(infoBean);
        String json = gsonNew.toJson(pageParamShowBean);

        OkHttpManager.getInstance().postAsyn("http://avg.example/avg-log-api/topic/view", json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Same as topicShow, but the entries carry location names. Null entries are skipped, and the
     * first location containing "null" ends the list.
     */
    public void topicShowNew(PageParamBean pageParamBean, List<HomeItemInterface.NameId> topicIds) {

        if (pageParamBean == null || TextUtils.isEmpty(pageParamBean.getPageUrl()) || topicIds == null || topicIds.size() <= 0) {
            return;
        }

        if(sStopLog){
            return;
        }

        TopicShowParam pageParamShowBean = new TopicShowParam();

        List<TopicShowParam.IdBean> topicList = new ArrayList<>();
        for (HomeItemInterface.NameId nameId : topicIds) {
            if(nameId == null){
                continue;
            }
            TopicShowParam.IdBean idBean = new TopicShowParam.IdBean();
            idBean.setId(nameId.getId());
            idBean.setPageDetailLocationName(nameId.getLocationName());
            if(!TextUtils.isEmpty(nameId.getLocationName())
                    && (nameId.getLocationName().startsWith("null_")
                    || nameId.getLocationName().contains("null"))){
                break;
            }
            topicList.add(idBean);
        }

        if(topicList.size() <= 0){
            return;
        }

        pageParamShowBean.setTopics(topicList);


        pageParamShowBean.setPageName(pageParamBean.getPageName());
        pageParamShowBean.setSessionId(TOPIC_SESSION_ID);
        pageParamShowBean.setPageDetailType(pageParamBean.getPageDetailType());
        // Uses the same from-location rules as topicShow, and depends on the same shared
        // NOW_LOCATION value at the moment of the call.
        if("home".equals(pageParamBean.getPageDetailType())){
            pageParamShowBean.setFromPageLocation("recommend");
        }else if("topic_home".equals(pageParamBean.getPageDetailType())
                || "topic_home_focus".equals(pageParamBean.getPageDetailType())
                || "topic_home_category".equals(pageParamBean.getPageDetailType())){
            if(NOW_LOCATION == 0){
                pageParamShowBean.setFromPageLocation("navigation_bar");
            }else if(NOW_LOCATION == 1){
                pageParamShowBean.setFromPageLocation("home_icon");
            }else if(NOW_LOCATION == 2){
                pageParamShowBean.setFromPageLocation("recommend");
            }
        }
        if(pageParamBean.getPageUrl().startsWith("http")){
            pageParamShowBean.setPageUrl(CommonUtil.checkUrl(pageParamBean.getPageUrl()));
        }else{
            pageParamShowBean.setPageUrl(CommonUtil.checkUrl("http://avg.example"+pageParamBean.getPageUrl()));
        }
        pageParamShowBean.setPageType(pageParamBean.getPageType());
        pageParamShowBean.setGameList(null);
        pageParamShowBean.setProcedureId(null);
        pageParamShowBean.setProcedureName(null);
        pageParamShowBean.setModuleList(null);
        pageParamShowBean.setDuration(0);
        pageParamShowBean.setPageList(null);
        Gson gsonNew = new Gson();
        TopicShowParam.ClientInfoBean infoBean = new TopicShowParam.ClientInfoBean();
        infoBean.setAppChannel(AppConfig.APP_CHANNEL);
        infoBean.setTid(DeviceUtils.getDeId(true));
        infoBean.setDeviceHeight(mHeight);
        infoBean.setDeviceWidth(mWidth);
        infoBean.setOsName("android");
        infoBean.setOsVersion(Build.VERSION.RELEASE);
        infoBean.setAppVersion(mVersionCode);
        pageParamShowBean.setClientInfo(infoBean);
        String json = gsonNew.toJson(pageParamShowBean);

        OkHttpManager.getInstance().postAsyn("http://avg.example/avg-log-api/topic/view", json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }


    /**
     * Reports which recommended users were shown on a follow-recommendation page. The list
     * variable is called topicList but holds user ids.
     */
    public void recommendUserShow(PageParamBean pageParamBean, List<Integer> userIds) {

        if (pageParamBean == null || TextUtils.isEmpty(pageParamBean.getPageUrl()) || userIds == null || userIds.size() <= 0) {
            return;
        }

        if(sStopLog){
            return;
        }

        RecommendUserShowParam pageParamShowBean = new RecommendUserShowParam();

        List<RecommendUserShowParam.IdBean> topicList = new ArrayList<>();
        for (Integer integer : userIds) {
            RecommendUserShowParam.IdBean idBean = new RecommendUserShowParam.IdBean();
            idBean.setId(integer);
            topicList.add(idBean);
        }
        pageParamShowBean.setUsers(topicList);


        pageParamShowBean.setPageName(pageParamBean.getPageName());
        pageParamShowBean.setSessionId(TOPIC_SESSION_ID);
        pageParamShowBean.setPageDetailType(pageParamBean.getPageDetailType());
        if(pageParamBean.getPageUrl().startsWith("http")){
            pageParamShowBean.setPageUrl(CommonUtil.checkUrl(pageParamBean.getPageUrl()));
        }else{
            pageParamShowBean.setPageUrl(CommonUtil.checkUrl("http://avg.example"+pageParamBean.getPageUrl()));
        }
        pageParamShowBean.setPageType(pageParamBean.getPageType());
        pageParamShowBean.setGameList(null);
        pageParamShowBean.setProcedureId(null);
        pageParamShowBean.setProcedureName(null);
        pageParamShowBean.setModuleList(null);
        pageParamShowBean.setDuration(0);
        pageParamShowBean.setPageList(null);

        Gson gsonNew = new Gson();
        RecommendUserShowParam.ClientInfoBean infoBean = new RecommendUserShowParam.ClientInfoBean();
        infoBean.setAppChannel(AppConfig.APP_CHANNEL);
        infoBean.setTid(DeviceUtils.getDeId(true));
        infoBean.setDeviceHeight(mHeight);
        infoBean.setDeviceWidth(mWidth);
        infoBean.setOsName("android");
        infoBean.setOsVersion(Build.VERSION.RELEASE);
        infoBean.setAppVersion(mVersionCode);
        pageParamShowBean.setClientInfo(infoBean);
        String json = gsonNew.toJson(pageParamShowBean);

        OkHttpManager.getInstance().postAsyn("http://avg.example/avg-log-api/user/focus/recommend/view", json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Reports a share of a topic. The topic id goes into the request path, for example 88 gives
     * ".../topic/88/share". The body only has page types, the session and client info.
     */
    public void topicShare(int topic_id) {

        if(sStopLog){
            return;
        }

        ShareLogParam pageParamShowBean = new ShareLogParam();


        // The from-detail type is "topic_detail" followed directly by the id, for example
        // "topic_detail88", after passing through CommonUtil.checkUrl.
        pageParamShowBean.setFromPageDetailType(CommonUtil.checkUrl("topic_detail"+topic_id));
        pageParamShowBean.setFromPageType("COMMUNITY");
        pageParamShowBean.setPageType("COMMUNITY");
        pageParamShowBean.setSessionId(TOPIC_SESSION_ID);
        pageParamShowBean.setFromPageDetailType(CommonUtil.checkUrl("topic_detail"+topic_id));

        Gson gsonNew = new Gson();
        ShareLogParam.ClientInfoBean infoBean = new ShareLogParam.ClientInfoBean();
        infoBean.setAppChannel(AppConfig.APP_CHANNEL);
        infoBean.setTid(DeviceUtils.getDeId(true));
        infoBean.setDeviceHeight(mHeight);
        infoBean.setDeviceWidth(mWidth);
        infoBean.setOsName("android");
        infoBean.setOsVersion(Build.VERSION.RELEASE);
        infoBean.setAppVersion(mVersionCode);
        pageParamShowBean.setClientInfo(infoBean);
        String json = gsonNew.toJson(pageParamShowBean);
        boolean testLog = AppConfig.TEST_LOG;
        String url = "http://avg.example/avg-log-api/topic/" + topic_id + "/share";
        OkHttpManager.getInstance().postAsyn(url, json, new ResultCallback<BaseBean>() {

            @Override
            public void onResponse(BaseBean response) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }


    /**
     * Generic click report for callers that pass raw strings. type chooses the payload: 0 is a
     * plain page, 1 a game (target_id as gameId), 2 a topic (target_id as topicId) and 3 a topic
     * theme (target_id as theme id). These four cases are the only ones that create a payload.
     */
    public void logPageClick(int type, String fromPageUrl, String pageUrl,
                             String fromPageDetailType, String pageDetailType,
                             String fromPageType, String pageType,
                             String fromPageLocation, String sessionId, int target_id) {
        if(sStopLog){
            return;
        }
        DynamicPageClickParam param = null;
        switch (type){
            case 0:
                param = new DynamicPageClickParam();
                param.setPageParam(null);
                param.setPageUrl(CommonUtil.checkUrl(pageUrl));
                break;
            case 1:
                PageShowGameId gamePageShow = new PageShowGameId();
                gamePageShow.setGameId(target_id);
                gamePageShow.setPageParam(String.valueOf(target_id));
                if(!TextUtils.isEmpty(pageUrl) && !pageUrl.contains(String.valueOf(target_id))
                        && target_id > 0){
                    gamePageShow.setPageUrl(CommonUtil.checkUrl(pageUrl+target_id));
                }else{
                    gamePageShow.setPageUrl(CommonUtil.checkUrl(pageUrl));
                }
                param = gamePageShow;
                break;
            case 2:
                PageShowTopicId topicIdShow = new PageShowTopicId();
                topicIdShow.setTopicId(target_id);
                topicIdShow.setPageParam(String.valueOf(target_id));
                if(!TextUtils.isEmpty(pageUrl) && !pageUrl.contains(String.valueOf(target_id))
                        && target_id > 0){
                    topicIdShow.setPageUrl(CommonUtil.checkUrl(pageUrl+target_id));
                }else{
                    topicIdShow.setPageUrl(CommonUtil.checkUrl(pageUrl));
                }
                param = topicIdShow;
                break;
            case 3:
                param = new DynamicPageClickParam();
                // A non-positive theme id clears topicThemeIds. The page param set here is
                // overwritten further down anyway.
                if(target_id > 0){
                    param.setTopicThemeIds(String.valueOf(target_id));
                    param.setPageParam(String.valueOf(target_id));
                }else{
                    param.setTopicThemeIds(null);
                }
                if(!TextUtils.isEmpty(pageUrl) && !pageUrl.contains(String.valueOf(target_id))
                        && target_id > 0){
                    param.setPageUrl(CommonUtil.checkUrl(pageUrl+target_id));
                }else{
                    param.setPageUrl(CommonUtil.checkUrl(pageUrl));
                }
                break;
        }

        // Both page names are derived from the URLs through getPageName, so a known URL is sent
        // with its display name and an unknown one is sent with its checked URL.
        param.setFromPageName(getPageName(fromPageUrl));
        param.setFromPageUrl(CommonUtil.checkUrl(fromPageUrl));
        param.setFromPageType(fromPageType);
        param.setPageName(getPageName(pageUrl));
        param.setSessionId(sessionId);
        param.setFromPageLocation(fromPageLocation);
        param.setPageDetailType(pageDetailType);
        param.setFromPageDetailType(fromPageDetailType);
        // A non-empty session id replaces the caller's pageType with COMMUNITY. Only session-less
        // clicks keep the type they were given.
        if(TextUtils.isEmpty(sessionId)){
            param.setPageType(pageType);
        }else{
            param.setPageType(COMMUNITY);
        }

        param.setGameList(null);
        // This runs for every type, so it replaces the null set in case 0 and in the theme branch.
        // Example: type 0 with target_id 0 sends pageParam "0".
        param.setPageParam(String.valueOf(target_id));
        param.setProcedureId(null);
        param.setProcedureName(null);
        param.setModuleList(null);
        param.setDuration(0);
        param.setPageList(null);
        Gson gsonNew = new Gson();
        PageShowParam.ClientInfoBean infoBean = new PageShowParam.ClientInfoBean();
        infoBean.setAppChannel(AppConfig.APP_CHANNEL);
        infoBean.setTid(DeviceUtils.getDeId(true));
        infoBean.setDeviceHeight(mHeight);
        infoBean.setDeviceWidth(mWidth);
        infoBean.setOsName("android");
        infoBean.setOsVersion(Build.VERSION.RELEASE);
        infoBean.setAppVersion(mVersionCode);
        param.setClientInfo(infoBean);
        String json = gsonNew.toJson(param);

        String url = "http://avg.example/avg-log-api/page/click";

        OkHttpManager.getInstance().postAsyn(url, json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Reports the opening of page from fromPage, as the older screens name them (e.g. "page_home",
     * "page_game_detail"). type is that of logPageClick (0 plain page, 1 game, 2 topic, 3 topic
     * theme) and targetId the id of the game or topic opened; the names serve as both URL and
     * detail type.
     */
    public void logPageShow(int type, String fromPage, String page, int targetId) {
        // The page names double as URLs and detail types. Because the session id passed is empty,
        // the empty pageType is kept, and the from-type and location are sent empty as well.
        logPageClick(type, fromPage, page, fromPage, page, "", "", "", "", targetId);
    }

    /**
     * Click report for a game-editor page. The URL rule is the same as type 1 of logPageClick,
     * with game_id appended when it is positive and its digits are not already in pageUrl. The id
     * goes into the PageGameEditorId payload.
     */
    public void logGameEditorPageClick(String fromPageUrl, String pageUrl,
                             String fromPageDetailType, String pageDetailType,
                             String fromPageType, String pageType,
                             String fromPageLocation, String sessionId, int game_id) {
        if(sStopLog){
            return;
        }
        PageGameEditorId param = new PageGameEditorId();
        param.setGame_id(game_id);
        param.setPageParam(String.valueOf(game_id));
        if(!TextUtils.isEmpty(pageUrl) && !pageUrl.contains(String.valueOf(game_id))
                && game_id > 0){
            param.setPageUrl(CommonUtil.checkUrl(pageUrl+game_id));
        }else{
            param.setPageUrl(CommonUtil.checkUrl(pageUrl));
        }
        param.setFromPageName(getPageName(fromPageUrl));
        param.setFromPageUrl(CommonUtil.checkUrl(fromPageUrl));
        param.setFromPageType(fromPageType);
        param.setPageName(getPageName(pageUrl));
        param.setSessionId(sessionId);
        param.setFromPageLocation(fromPageLocation);
        param.setPageDetailType(pageDetailType);
        param.setFromPageDetailType(fromPageDetailType);
        // Same session rule as logPageClick: any non-empty sessionId sends COMMUNITY instead of
        // pageType.
        if(TextUtils.isEmpty(sessionId)){
            param.setPageType(pageType);
        }else{
            param.setPageType(COMMUNITY);
        }

        param.setGameList(null);
        param.setPageParam(String.valueOf(game_id));
        param.setProcedureId(null);
        param.setProcedureName(null);
        param.setModuleList(null);
        param.setDuration(0);
        param.setPageList(null);
        Gson gsonNew = new Gson();
        PageShowParam.ClientInfoBean infoBean = new PageShowParam.ClientInfoBean();
        infoBean.setAppChannel(AppConfig.APP_CHANNEL);
        infoBean.setTid(DeviceUtils.getDeId(true));
        infoBean.setDeviceHeight(mHeight);
        infoBean.setDeviceWidth(mWidth);
        infoBean.setOsName("android");
        infoBean.setOsVersion(Build.VERSION.RELEASE);
        infoBean.setAppVersion(mVersionCode);
        param.setClientInfo(infoBean);
        String json = gsonNew.toJson(param);

        String url = "http://avg.example/avg-log-api/page/click";

        OkHttpManager.getInstance().postAsyn(url, json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Posts one device-info record to a separate host, at most once per process after a success.
     * Calls made before the first reply arrives each send their own record, because the flag is
     * set only in onResponse.
     */
    public void logUniSdk(Activity activity) {
        if(activity == null){
            return;
        }

        if(sHadUniSdkLog){
            return;
        }

        // If any put throws, the catch swallows the exception and the JSON built up to that point
        // is still posted.
        JSONObject object = new JSONObject();

        try {
            object.put("project", "unisdk");
            object.put("source", "unisdk");
            object.put("type", "device_info");
            object.put("device_model", UniSdkUtils.getMobileModel());

            object.put("udid", DeviceUtils.getDeId(false));
            object.put("imei", DeviceUtils.getIMEI());
            object.put("idfa", UniSdkUtils.getMobileIMSI(activity));
            // The game project comes from the SDK property "JF_GAMEID" through SdkMgr.getInst().
            object.put("game_project", SdkMgr.getInst().getPropStr("JF_GAMEID"));
        } catch (Exception e) {

        }


        OkHttpManager.getInstance().postAsyn("https://unisdk.example", object.toString(), new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                // Marking success only on a response means a failed attempt leaves the flag false,
                // so a later call tries again.
                sHadUniSdkLog = true;
            }

            @Override
            public void onFailure(String msg) {
                L.error("aaaaaa","aaaaaa");
            }
        });
    }


    /**
     * Receives the result of a welfare ad view. yqNum is the coin amount from the reply, and tips
     * is its expiry text, or 0 and "" for a bare success code.
     */
    public interface WelfareShowCallback {
        void onYqCoin(int yqNum, String tips);
    }

    /**
     * Click report built from two page beans. Both beans need non-empty URLs, otherwise nothing is
     * sent.
     */
    public void logPageClick(PageParamBean pageParamBean, PageParamBean fromPageParamBean) {
        if (pageParamBean == null || TextUtils.isEmpty(pageParamBean.getPageUrl())
                || fromPageParamBean == null || TextUtils.isEmpty(fromPageParamBean.getPageUrl())) {
            return;
        }
        if(sStopLog){
            return;
        }

        // After the first logged click, a home-to-home transition ("/home" to "/home") is ignored.
        // The very first one passes because mHadHome is still false.
        if(mHadHome
                && "/home".equals(pageParamBean.getPageUrl())
                && "/home".equals(fromPageParamBean.getPageUrl())){
            return;
        }

        // Moving between two pages that both have the detail type "me_collection_game" is never
        // reported.
        if("me_collection_game".equals(pageParamBean.getPageDetailType())
                && "me_collection_game".equals(fromPageParamBean.getPageDetailType())){
            return;
        }

        // The flag is set before the payload is finished, so a click that is later dropped by the
        // "null" location check still counts as the first one.
        mHadHome = true;

        DynamicPageClickParam param = null;
        // Only one target id is recorded, in this order of priority: game, topic, theme, then
        // collection. Example: a bean with gameId 5 and topicId 9 produces a game payload with
        // pageParam "5".
        if (pageParamBean.getGameId() > 0) {
            PageShowGameId gamePageShow = new PageShowGameId();
            gamePageShow.setGameId(pageParamBean.getGameId());
            gamePageShow.setPageParam(String.valueOf(pageParamBean.getGameId()));
            param = gamePageShow;
        } else if (pageParamBean.getTopicId() > 0) {
            PageShowTopicId topicIdShow = new PageShowTopicId();
            topicIdShow.setTopicId(pageParamBean.getTopicId());
            topicIdShow.setPageParam(String.valueOf(pageParamBean.getTopicId()));
            param = topicIdShow;
        } else if (pageParamBean.getTopicThemeId() > 0) {
            param = new DynamicPageClickParam();
            param.setTopicThemeIds(String.valueOf(pageParamBean.getTopicThemeId()));
            param.setPageParam(String.valueOf(pageParamBean.getTopicThemeId()));
        } else if(pageParamBean.getmTopicCollectionId() > 0){
            PageShowTopicCollection pageShowTopicCollection = new PageShowTopicCollection();
            pageShowTopicCollection.setTopicCollectionId(pageParamBean.getmTopicCollectionId());
            param = pageShowTopicCollection;
        } else {
            param = new DynamicPageClickParam();
            param.setPageParam(null);
        }

        param.setFromPageName(fromPageParamBean.getPageName());
        if(fromPageParamBean.getPageUrl().startsWith("http")){
            param.setFromPageUrl(CommonUtil.checkUrl(fromPageParamBean.getPageUrl()));
        }else{
            param.setFromPageUrl(CommonUtil.checkUrl("http://avg.example"+fromPageParamBean.getPageUrl()));
        }

        param.setFromPageType(fromPageParamBean.getPageType());
        param.setFromPageDetailType(fromPageParamBean.getPageDetailType());

        // The source page's location name is copied when present. For ad pages (isAdPage 1) and
        // activity pages (isAdPage 2) it is cleared again when the matching ad or activity name is
        // missing.
        if(!TextUtils.isEmpty(fromPageParamBean.getPageDetailLocationName())){
            param.setFromPageDetailLocationName(fromPageParamBean.getPageDetailLocationName());
        }

        if(fromPageParamBean.getIsAdPage() == 1){
            if(TextUtils.isEmpty(fromPageParamBean.getFromAdName())){
                param.setFromPageDetailLocationName(null);
            }
        }else if(fromPageParamBean.getIsAdPage() == 2){
            if(TextUtils.isEmpty(fromPageParamBean.getFromActivityName())){
                param.setFromPageDetailLocationName(null);
            }
        }

        param.setFromActivityName(fromPageParamBean.getFromActivityName());
        param.setFromAdName(fromPageParamBean.getFromAdName());

        // A source location containing "null" drops the whole click. This check runs after
        // mHadHome has already been set.
        if(!TextUtils.isEmpty(fromPageParamBean.getPageDetailLocationName())
                && (fromPageParamBean.getPageDetailLocationName().startsWith("null_")
                || fromPageParamBean.getPageDetailLocationName().contains("null"))){
            return;
        }

        param.setPageName(pageParamBean.getPageName());
        if(pageParamBean.getPageUrl().startsWith("http")){
            param.setPageUrl(CommonUtil.checkUrl(pageParamBean.getPageUrl()));
        }else{
            param.setPageUrl(CommonUtil.checkUrl("http://avg.example"+pageParamBean.getPageUrl()));
        }

        param.setPageDetailType(pageParamBean.getPageDetailType());
        param.setPageType(pageParamBean.getPageType());

        // The from-location comes from the shared NOW_LOCATION, whatever the page type. Values
        // outside 0 to 2 leave it unset.
        if(NOW_LOCATION == 0){
            param.setFromPageLocation("navigation_bar");
        }else if(NOW_LOCATION == 1){
            param.setFromPageLocation("home_icon");
        }else if(NOW_LOCATION == 2){
            param.setFromPageLocation("recommend");
        }


        param.setSessionId(TOPIC_SESSION_ID);
        param.setGameList(null);
        param.setProcedureId(null);
        param.setProcedureName(null);
        param.setModuleList(null);
        param.setDuration(0);
        param.setPageList(null);
        Gson gsonNew = new Gson();
        PageShowParam.ClientInfoBean infoBean = new PageShowParam.ClientInfoBean();
        infoBean.setAppChannel(AppConfig.APP_CHANNEL);
        infoBean.setTid(DeviceUtils.getDeId(true));
        infoBean.setDeviceHeight(mHeight);
        infoBean.setDeviceWidth(mWidth);
        infoBean.setOsName("android");
        infoBean.setOsVersion(Build.VERSION.RELEASE);
        infoBean.setAppVersion(mVersionCode);
        param.setClientInfo(infoBean);
        String json = gsonNew.toJson(param);

        OkHttpManager.getInstance().postAsyn("http://avg.example/avg-log-api/page/click", json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });

    }

    /**
     * Overload without eCpm. It passes "", so the payload has no ecpm field.
     */
    public void logWelfareAdShow(int srcType, int srcId, String placementId,
                                 int networkFirmId,
                                 String adsourceId, String scenarioId, WelfareShowCallback callback) {
        logWelfareAdShow(srcType, srcId, placementId, networkFirmId, adsourceId,
                scenarioId, "", callback);
    }

    /**
     * State for dropping repeated welfare ad reports: the time of the last dispatch and the last
     * transId generated.
     */
    private long mLogWelfareAdShowTime = 0;
    private String mLastTransId = "";

    public void logWelfareAdShow(int srcType, int srcId, String placementId,
                                 int networkFirmId,
                                 String adsourceId, String scenarioId, String eCpm, WelfareShowCallback callback) {
        if(sStopLog){
            return;
        }

        // 间隔时间太短，判定为重复日志
        long now = System.currentTimeMillis();
        // A call less than 10 ms after the previous dispatch is dropped. The timestamp is updated
        // only after the post has been queued, so the window is measured from when the last
        // request was sent.
        if (now - mLogWelfareAdShowTime < 10) {
            return;
        }

        NovelAdShowParam param = new NovelAdShowParam();
        String transId = UUID.randomUUID().toString();
        if (!TextUtils.isEmpty(transId) && transId.equals(mLastTransId)) {
            // 说明transId重复了
            return;
        }
        // The new transId is stored as the last one before it is put into the payload.
        mLastTransId = transId;
        param.setTransId(transId);
        param.setSrcType(srcType);
        param.setSrcId(srcId);
        param.setPlacementId(placementId);
        param.setNetworkFirmId(networkFirmId);
        param.setAdsourceId(adsourceId);
        param.setScenarioId(scenarioId);
        // Platform is always sent as 1.
        param.setPlatform(1);
        param.setProcedureId(null);
        param.setProcedureName(null);
        param.setModuleList(null);
        param.setDuration(0);
        param.setPageList(null);

        Gson gsonNew = new Gson();
        PageShowParam.ClientInfoBean infoBean = new PageShowParam.ClientInfoBean();
        infoBean.setAppChannel(AppConfig.APP_CHANNEL);
        infoBean.setTid(DeviceUtils.getDeId(true));
        infoBean.setDeviceHeight(mHeight);
        infoBean.setDeviceWidth(mWidth);
        infoBean.setOsName("android");
        infoBean.setOsVersion(Build.VERSION.RELEASE);
        infoBean.setAppVersion(mVersionCode);
        param.setClientInfo(infoBean);
        // eCpm is attached only when non-empty, so the shorter overload sends none.
        if(!TextUtils.isEmpty(eCpm)){
            param.setEcpm(eCpm);
        }
        String json = gsonNew.toJson(param);

        // Goes through aesPostAsyn instead of postAsyn, to the portal ad-view endpoint that
        // logNovelAdShow also uses.
        OkHttpManager.getInstance().aesPostAsyn("http://avg.example/avg-portal-api/ad/sdk/view", json, new ResultCallback<GetWelfareResultBean>() {
            @Override
            public void onResponse(GetWelfareResultBean response) {
                if (response != null) {
                    // Reply data present: the callback gets the coin amount and expiry text. No
                    // data but state code 200000: the callback gets 0 and "". Any other reply, a
                    // failure, or a null callback produces no call.
                    if(callback != null && response.getData() != null){
                        callback.onYqCoin(response.getData().getYqCoin(), response.getData().getExpireDesc());
                    }  else if(callback != null && response.getState()!=null && response.getState().getCode() == 200000){
                        callback.onYqCoin(0, "");
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });

        // Stamped right after dispatch, not on reply, so a slow or failed request still starts the
        // 10 ms window.
        mLogWelfareAdShowTime = System.currentTimeMillis();
    }

    /**
     * Reads the Settings.Secure ANDROID_ID for this app and device. activeAction encodes it with
     * AESUtil before sending it.
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Reports a share action. targetType 0 is a game, 1 is a topic, and any other value is treated
     * as a game comment; shareTarget is that object's id.
     */
    public void logShare(int targetType, int shareTarget,
                         int sharingChannel, int share, int shareLogin, String shareSession) {

        if (sStopLog) {
            return;
        }

        // sharingChannel -1 means no channel and nothing is sent. Values 0 to 4 map to channel
        // names below. Any other value is sent with no channel set.
        if (sharingChannel == -1) {
            return;
        }

        ShareLogParam param = new ShareLogParam();
        if (targetType == 0) {
            param.setGameId(String.valueOf(shareTarget));
            param.setTopicId(null);
            param.setGameCommentId(null);
            // For a game, the page URL and the page name are both the game detail URL with the id
            // appended.
            param.setPageUrl(CommonUtil.checkUrl("http://avg.example/game/detail/" + shareTarget));
            param.setPageName(CommonUtil.checkUrl("http://avg.example/game/detail/" + shareTarget));
        } else if (targetType == 1) {
            param.setGameCommentId(null);
            param.setTopicId(String.valueOf(shareTarget));
            param.setGameId(null);
            param.setPageUrl(CommonUtil.checkUrl("http://avg.example/topic/detail/" + shareTarget));
            param.setPageName(CommonUtil.checkUrl("http://avg.example/topic/detail/" + shareTarget));
        } else {
            param.setGameId(null);
            param.setTopicId(null);
            param.setGameCommentId(shareTarget);
            param.setPageUrl(CommonUtil.checkUrl("http://avg.example/game/detail/comment" + shareTarget));
            param.setPageName(CommonUtil.checkUrl("http://avg.example/game/detail/comment" + shareTarget));
        }

        switch (sharingChannel) {
            case 0:
                param.setSharingChannel("WechatFriends");
                break;
            case 1:
                param.setSharingChannel("WechatMoments");
                break;
            case 2:
                param.setSharingChannel("QQfriends");
                break;
            case 3:
                param.setSharingChannel("QQspace");
                break;
            case 4:
                param.setSharingChannel("Weibo");
                break;
        }
        param.setShare(share);
        param.setShareLogin(shareLogin);
        param.setShareSession(shareSession);
        param.setPageParam(String.valueOf(shareTarget));
        param.setPageType(WEBSITE);
        // The page type depends on the shared TOPIC_SESSION_ID: COMMUNITY while a session is set,
        // WEBSITE otherwise. The WEBSITE set just above is therefore always overwritten.
        if (TextUtils.isEmpty(TOPIC_SESSION_ID)) {
            param.setPageType(WEBSITE);
        } else {
            param.setPageType(COMMUNITY);
        }

        Gson gsonNew = new Gson();
        ShareLogParam.ClientInfoBean infoBean = new ShareLogParam.ClientInfoBean();
        infoBean.setAppChannel(AppConfig.APP_CHANNEL);
        infoBean.setTid(DeviceUtils.getDeId(true));
        infoBean.setDeviceHeight(mHeight);
        infoBean.setDeviceWidth(mWidth);
        infoBean.setOsName("android");
        infoBean.setOsVersion(Build.VERSION.RELEASE);
        infoBean.setAppVersion(mVersionCode);
        param.setClientInfo(infoBean);
        String json = gsonNew.toJson(param);

        boolean testLog = AppConfig.TEST_LOG;
        OkHttpManager.getInstance().postAsyn("http://avg.example/avg-log-api/share/log", json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }


    /**
     * Reports a novel ad view to the same endpoint as logWelfareAdShow. It has its own 10 ms
     * repeat window, no transId comparison, no eCpm and no reply handling.
     */
    public void logNovelAdShow(int srcType, int srcId, String placementId,
                                 int networkFirmId,
                                 String adsourceId, String scenarioId) {
        if(sStopLog){
            return;
        }

        long now = System.currentTimeMillis();
        if (now - mLogNovelAdShowTime < 10) {
            return;
        }

        NovelAdShowParam param = new NovelAdShowParam();
        String transId = UUID.randomUUID().toString();
        param.setTransId(transId);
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

        Gson gsonNew = new Gson();
        PageShowParam.ClientInfoBean infoBean = new PageShowParam.ClientInfoBean();
        infoBean.setAppChannel(AppConfig.APP_CHANNEL);
        infoBean.setTid(DeviceUtils.getDeId(true));
        infoBean.setDeviceHeight(mHeight);
        infoBean.setDeviceWidth(mWidth);
        infoBean.setOsName("android");
        infoBean.setOsVersion(Build.VERSION.RELEASE);
        infoBean.setAppVersion(mVersionCode);
        param.setClientInfo(infoBean);
        String json = gsonNew.toJson(param);

        OkHttpManager.getInstance().aesPostAsyn("http://avg.example/avg-portal-api/ad/sdk/view", json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });

        // As in logWelfareAdShow, the window starts at dispatch, not at the reply.
        mLogNovelAdShowTime = System.currentTimeMillis();
    }

    /**
     * Static state for dropping repeated third-party impression GETs. Because it is static, it is
     * shared by every caller.
     */
    private static long mLastAdsShowTime;
    private static String mLastAdsShowUrl;

    /**
     * Sends a GET to an impression URL supplied by the ad. An empty URL does nothing. The same URL
     * within 100 ms of the previous one is dropped; Math.abs keeps a backward clock jump from
     * turning the difference negative.
     */
    public static void doAdsShowReport(String gadUrl) {
        if (!TextUtils.isEmpty(gadUrl)) {
            // 和上一次展示的广告是同一条记录
            if (Math.abs(System.currentTimeMillis() - mLastAdsShowTime) < 100
                    && gadUrl.equals(mLastAdsShowUrl)) {
                return;
            }
            // The URL and time are recorded before the request is made, so a second call arriving
            // while the first is still in flight is already deduplicated.
            mLastAdsShowUrl = gadUrl;
            mLastAdsShowTime = System.currentTimeMillis();
            OkHttpManager.getInstance().getGadAsyn(gadUrl, new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    if (response != null) {
                        TextUtils.isEmpty(response.toString());
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }

    }


    /**
     * Maps a page URL to a fixed display name by going down an ordered chain of tests; the first
     * match wins. Most tests are prefix matches, a few are exact or contains matches. A null,
     * empty or unmatched URL is returned through CommonUtil.checkUrl.
     */
    public static String getPageName(String url) {

        if (!TextUtils.isEmpty(url)) {
            // The search URL starts with the home URL, so it must be tested before home. Otherwise
            // ".../home/search" would get the home name.
            if (url.startsWith(URL_PAGE_SEARCH)) {
                return "首页搜索";
            } else if (url.startsWith(URL_PAGE_HOME)) {// 首页
                return "首页";
            } else if (url.startsWith(URL_APP_HELP)) {
                return "帮助与反馈";
            } else if (url.startsWith(URL_APP_FEEDBACK)) {
                return "编辑反馈";
            } else if (url.startsWith(URL_PAGE_ROLE_DETAIL)) {
                return "角色详情";
            } else if (url.startsWith(URL_TOPIC_HOME_CAGTEGORY)) {
                return "社区分类";
            } else if (url.startsWith(URL_PAGE_GAME_DETAIL)) {
                return "游戏详情";
            } else if (url.startsWith(URL_PAGE_PERSON_DETAIL)) {
                if(url.contains("collect")){
                    return "个人主页收藏";
                }else if(url.contains("follow")){
                    return "个人主页关注";
                }else{
                    return "个人主页";
                }
            } else if (url.startsWith(URL_PAGE_RANK)) {
                return "排行榜";
            } else if (url.startsWith(URL_TOPIC_HOME_FOUCS)) {
                return "社区主页关注";
            } else if (url.startsWith(URL_ME_FOLLOW)) {
                return "我的关注";
            } else if (url.startsWith(URL_USER_FOLLOW)) {
                return "个人主页关注";
            } else if (url.startsWith(URL_ME_FOLLOW_RECOM)) {
                return "我的关注推荐";
            } else if (url.startsWith(URL_USER_FOLLOW_RECOM)) {
                return "个人关注推荐";
            } else if (url.startsWith(URL_ME_FOLLOWER)) {
                return "我的粉丝";
            } else if (url.startsWith(URL_PAGE_USER_INFO)) {
                return "个人信息页";
            } else if (url.startsWith(URL_PAGE_HISTORY)) {
                return "浏览历史";
            } else if (url.startsWith(URL_PAGE_GAME_COLLECT)) {
                // Game and topic collections share one prefix. The "#topic" fragment decides
                // between the two names.
                if(!url.contains("#topic"))
                    return "游戏收藏";
                else
                    return "动态收藏";
            } else if (url.startsWith(URL_PAGE_WALLET)) {
                return "我的钱包";
            } else if (url.startsWith(URL_RECHAGE)) {
                return "充值页面";
            } else if (url.startsWith(URL_PAGE_MESSAGE)) {
                return "消息页";
            } else if (url.startsWith(URL_APP_SET)) {
                return "设置";
            } else if (url.startsWith(URL_PAGE_PLAYING)) {
                return "游戏播放";
            } else if (url.startsWith(URL_APP_HOME_MORE)) {
                return "首页更多页";
            } else if (url.startsWith(URL_MY_BOARD)) {
                return "我的展柜";
            } else if (url.startsWith(URL_CLASSFI)) {
                return "分类";
            } else if (url.startsWith(URL_TOPIC_HOME)) {
                return "社区首页";
            } else if (url.startsWith(URL_TOPIC_SEARCH_RESULT)) {
                return "社区搜索结果";
            } else if (url.startsWith(URL_TOPIC_SEARCH_THEME)) {
                return "社区搜索主题";
            } else if (url.startsWith(URL_TOPIC_SEARCH)) {
                return "社区搜索";
            } else if (url.startsWith(URL_TOPIC_THEME_DETAIL)) {
                return "社区话题主页";
            } else if (url.startsWith(URL_DYNAMIC_DETAIL)) {
                return "动态详情页";
            } else if (url.startsWith(URL_ADD_DYNAMIC_VOICE_EDIT)) {
                return "动态语音编辑";
            }else if (url.startsWith(URL_ADD_DYNAMIC_VOICE_RECORD)) {
                return "动态语音录制";
            }else if (url.startsWith(URL_ADD_DYNAMIC)) {
                if (url.contains("/video/edit")) {
                    return "动态视频编辑";
                }else if (url.contains("/image/edit")) {
                    return "动态图文编辑";
                }else if (url.contains("/theme")) {
                    return "动态添加话题";
                }else if (url.contains("/image/pick")) {
                    return "动态选择图片";
                }else if (url.contains("/video/pick")) {
                    return "动态选择视频";
                }else{
                    return "发布动态";
                }
            }else if (url.startsWith(URL_ADD_DYNAMIC_ARTICLE)) {
                return "动态长图文编辑";
            } else if (url.startsWith(URL_ME_TOPIC)) {
                return "发布的动态";
            } else if (url.startsWith(URL_ME_THEME_COLLECT)) {
                return "关注的话题";
            } else if (url.startsWith(URL_FOCUS_TOPIC)) {
                return "个人中心关注的话题";
            } else if (url.equals(URL_ME_MASK)) {
                return "今日福利";
            } else if (url.startsWith(URL_MY_DOWNLOAD)) {
                return "下载列表";
            } else if (url.startsWith(URL_MY_AIDOU)) {
                return "我的爱豆";
            } else if (url.startsWith(URL_MY_GUARD)) {
                return "守护";
            } else if (url.startsWith(URL_APP_ABOUT)) {
                return "关于";
            } else if (url.startsWith(URL_WEBVIEW)) {
                return "H5页面";
            }else if(url.equals(URL_ME)){
                return "个人中心";
            }else if(url.equals(URL_TOPIC_CREATE_COLLECTION)){
                return "创建合集页";
            }else if(url.contains(URL_TOPIC_COLLECTION)){
                return "合集详情页";
            }else if(url.equals(URL_TOPIC_COLLECTION_ADD)){
                return "合集添加动态页";
            }else if(url.equals(URL_TOPIC_COLLECTION_REMOVE)){
                return "合集移除动态页";
            }else if(url.equals(URL_ME_ACTIVITY)){
                return "活动列表";
            }else if(url.equals(URL_COMMENT_REPLY)){
                return "动态发布评论";
            }
        }
        // An unmatched URL comes back through CommonUtil.checkUrl, so callers get a checked URL in
        // place of a display name.
        return CommonUtil.checkUrl(url);
    }

    /**
     * Click report for novel pages. Both beans and their page URLs must be non-null, because they
     * are dereferenced without any guard, and sStopLog is not consulted here.
     */
    public void logNovelPageClick(PageParamBean pageParamBean, PageParamBean fromPageParamBean, int novelId) {
        DynamicPageClickParam param = new DynamicPageClickParam();
        // The novel id is set only when positive. Other target ids and NOW_LOCATION are not used,
        // unlike in the bean-based logPageClick.
        if (novelId > 0) {
            param.setNovelId(novelId);
        }

        param.setFromPageName(fromPageParamBean.getPageName());
        if(fromPageParamBean.getPageUrl().startsWith("http")){
            param.setFromPageUrl(CommonUtil.checkUrl(fromPageParamBean.getPageUrl()));
        }else{
            param.setFromPageUrl(CommonUtil.checkUrl("http://avg.example"+fromPageParamBean.getPageUrl()));
        }

        param.setFromPageType(fromPageParamBean.getPageType());
        param.setFromPageDetailType(fromPageParamBean.getPageDetailType());


        if(!TextUtils.isEmpty(fromPageParamBean.getPageDetailLocationName())){
            param.setFromPageDetailLocationName(fromPageParamBean.getPageDetailLocationName());
        }

        if(fromPageParamBean.getIsAdPage() == 1){
            if(TextUtils.isEmpty(fromPageParamBean.getFromAdName())){
                param.setFromPageDetailLocationName(null);
            }
        }else if(fromPageParamBean.getIsAdPage() == 2){
            if(TextUtils.isEmpty(fromPageParamBean.getFromActivityName())){
                param.setFromPageDetailLocationName(null);
            }
        }

        param.setFromActivityName(fromPageParamBean.getFromActivityName());
        param.setFromAdName(fromPageParamBean.getFromAdName());

        // As in the bean-based logPageClick, a source location containing "null" drops the click
        // after the from-page fields have been filled.
        if(!TextUtils.isEmpty(fromPageParamBean.getPageDetailLocationName())
                && (fromPageParamBean.getPageDetailLocationName().startsWith("null_")
                || fromPageParamBean.getPageDetailLocationName().contains("null"))){
            return;
        }

        param.setPageName(pageParamBean.getPageName());
        if(pageParamBean.getPageUrl().startsWith("http")){
            param.setPageUrl(CommonUtil.checkUrl(pageParamBean.getPageUrl()));
        }else{
            param.setPageUrl(CommonUtil.checkUrl("http://avg.example"+pageParamBean.getPageUrl()));
        }

        param.setPageDetailType(pageParamBean.getPageDetailType());
        param.setPageType(pageParamBean.getPageType());

        // The session comes from the shared TOPIC_SESSION_ID, but the page type is not replaced by
        // COMMUNITY here; the target bean's type is sent as it is.
        param.setSessionId(TOPIC_SESSION_ID);
        param.setGameList(null);
        param.setProcedureId(null);
        param.setProcedureName(null);
        param.setModuleList(null);
        param.setDuration(0);
        param.setPageList(null);

        Gson gsonNew = new Gson();
        PageShowParam.ClientInfoBean infoBean = new PageShowParam.ClientInfoBean();
        infoBean.setAppChannel(AppConfig.APP_CHANNEL);
        infoBean.setTid(DeviceUtils.getDeId(true));
        infoBean.setDeviceHeight(mHeight);
        infoBean.setDeviceWidth(mWidth);
        infoBean.setOsName("android");
        infoBean.setOsVersion(Build.VERSION.RELEASE);
        infoBean.setAppVersion(mVersionCode);
        param.setClientInfo(infoBean);
        String json = gsonNew.toJson(param);

        OkHttpManager.getInstance().postAsyn("http://avg.example/avg-log-api/page/click", json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }
}
