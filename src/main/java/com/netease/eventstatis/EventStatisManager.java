/*
 * Keeps a page-navigation stack and turns configured point codes into tracked events. Point
 * definitions, keyed by code, are read from a JSON profile. Source-id-to-page-name rules are read
 * from a separate config file. The page-event methods push and pop entries with the newest page at
 * the head. The tracking methods build a key map for a point, add referrer values and a "source"
 * value taken from the head of the stack, then pass the event to DATracker and, by target bit, to
 * ActionLogManager. In debug mode the point is also posted to a validation URL on a background
 * executor. registerSTWithAppKey must run before tracking so that the point map and context exist,
 * and registerDAWithAppKey must run before openStatis.
 */
package com.netease.eventstatis;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.netease.eventstatis.config.SourceConfig;
import com.netease.eventstatis.database.ActionLog;
import com.netease.eventstatis.net.StatisUploadTask;
import com.netease.eventstatis.util.StatisUtil;
import com.cydanex.mobidroid.DATracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventStatisManager {
    /**
     * Debug switch. When true, tracking calls made off the main thread are rejected, key maps are
     * logged, and, together with sCanTrack, each point is also sent to the validation URL.
     */
    static boolean sDaDebug = false;
    /**
     * Application context stored by registerSTWithAppKey; getPointData() uses it to reload the
     * point map when the map is null or empty.
     */
    static Context mContext;
    /**
     * Point definitions keyed by point code. The map is loaded from the profile once and reused
     * for as long as it is non-empty.
     */
    private static Map<String, StatisPointInfo> sMap;
    private static String mFileName;
    /**
     * Blacklist, whitelist and extramap used to turn a source id into the page name pushed on the
     * stack; it stays null until a config file has been read.
     */
    private static SourceConfig sourceConfig;
    /**
     * Error codes returned by the tracking methods: "-1" when the point map is missing or empty,
     * "-2" when the code has no definition, "-3" when the debug upload result equals ERROR.
     */
    public static final String ERROR_CODE_MAP_NO_EXIST = "-1";
    public static final String ERROR_CODE_CODE_NO_EXIST = "-2";
    public static final String ERROR_CODE_PARAM = "-3";
    private static final String ERROR_NO_DATA = "no_data";
    private static final String ERROR_NO_FIND = "no_find";
    private static final String SDK_VERSION = "3.5.15.1";
    private static final String DEFAUTL_CONFIG_FILE = "StatSourceNameConfig.json";
    /**
     * Batch size handed to DATracker through setFlushBulkSize unless setFlushBulkSize overrides
     * it.
     */
    private static final int DEFAULT_SHADOW_FLUSH_SIZE = 100;
    /**
     * Bit flags combined in the target argument of trackWithPointNo. For example, 0x03 sends the
     * event to both DATracker and ActionLogManager.
     */
    public static final int UPLOAD_TARGET_DA = 0x01;
    public static final int UPLOAD_TARGET_AS = 0x02;
    /**
     * Bit flags for showUpWebView; only the DEFAULT bit is checked there.
     */
    public static final int SHOW_UP_WEB_TARGET_DEFAULT = 0x01;
    public static final int SHOW_UP_WEB_TARGET_HB = 0x02;

    // 上传到DA的时候，是否加上用户类型
    private static boolean sNeedUserType = true;
    /**
     * Kept so that initShadowStatis can apply the size again each time openStatis enables the
     * tracker.
     */
    private static int sFlushSize = DEFAULT_SHADOW_FLUSH_SIZE;
    /**
     * User id stamped on ActionLog records and on debug uploads; set by setStUserId or loginUser.
     */
    private static String sUserId;

    /**
     * Only enables the tracker. Unlike openStatis, it neither sets sCanTrack nor applies
     * initShadowStatis settings.
     */
    public static void enbableTracker(Context activity, String appKey, String appVersion, String channel) {
        DATracker.enableTracker(activity, appKey, appVersion, channel);
    }

    /**
     * Every tracker call in this class goes through the DATracker singleton; some callers
     * null-check the result and others do not.
     */
    private static DATracker getShadowTracker() {
        return DATracker.getInstance();
    }

    public static void enableRemoteDebug(boolean debug) {
        getShadowTracker().enableRemoteDebug(debug);
    }

    public static void startRemoteDebug(Intent data) {
        getShadowTracker().startRemoteDebug(data);
    }

    /**
     * Stops only ActionLogManager; DATracker is not touched.
     */
    public static void quit() {
        ActionLogManager.INSTANCE.quit();
    }

    public static void closeStatis() {
    }

    /**
     * Debug validation endpoint; buildUrl appends the encoded key as a query string.
     */
    private static final String TARGET_HTTP_URL = "https://stats.example/pointValid.json";

    /**
     * Runs StatisUploadTask uploads off the caller's thread, creating threads on demand.
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();

    private static String sDAKey;
    private static String sAESKey;
    private static String sAppVersion;
    private static String sChannel;
    private static String sDeviceId;
    private static String sOsVersion;
    private static String daUserId;
    /**
     * Set by openStatis and resumeStatis; it only gates the debug validation upload, not normal
     * tracking.
     */
    private static boolean sCanTrack;
    /**
     * One-shot flag set by setAbExt. The first later tracking call whose point has a non-empty
     * abExt sends that abExt and clears the flag.
     */
    private static boolean needabTestInfo = false;

    private static LabelProxy mProxy;
    private static String sXUserAgent;
    private static String mPlatfrom = "android";
    /**
     * Navigation stack with the newest page at index 0. Entries hold "scene", "pageuid",
     * "pagesourcestatus" (0 while the page is open, 1 once it has closed while buried) and
     * sometimes "notefirst". The methods that push and pop are synchronized on the class.
     */
    static volatile LinkedList<PageEvent> mPageEvent = new LinkedList();
    /**
     * Point profile used when no file name, or an empty one, is given.
     */
    private static final String DEFAULT_STATISC_FILE_NAME = "StatProfile.json";

    private static final String PROTOCOL_VERSION = "1.1.0";
    private static final String PLATFORM = "android";
    /**
     * Template with ten slots, filled by getXUserAgent in this order: platform, version, protocol
     * version, device id, model, resolution, OS version, language, package name, channel.
     */
    private static final String H_PROTOCOL_VERSION = "%s/%s/%s (%s;%s;%s) (android;%s;%s) (%s;%s)";
    /**
     * When non-empty, this value replaces the stack JSON as the "source" of tracked events;
     * clearPageEvent resets it to "".
     */
    private static String mYiciyuanSource = "";


    public synchronized static void setYiciyuanSource(String yiciyuanSource) {
        mYiciyuanSource = yiciyuanSource;

    }

    /**
     * When false, addPageEvent and addFlutterPageEvent push nothing.
     */
    private static Boolean sourceSwitch = true;

    /**
     * Returns true, meaning unusable, for a null or empty map, and logs which of the two cases
     * applied.
     */
    static boolean checkParamsInvalid(Map map) {
        boolean ret = map == null || map.size() == 0;
        if (ret) {
            log("trackEventPoint failed by " + (map == null ? "map is null" : "map is empty"));
        }
        return ret;
    }

    public static void setSourceSwitch(boolean sourceSwitch) {
        EventStatisManager.sourceSwitch = sourceSwitch;
    }

    private static final int PAGE_EVENT_NUM_LIMIT = 25;
    /**
     * Number of entries, counted from the top of the stack, that getUploadListEvent serializes
     * into "source".
     */
    private static final int PAGE_EVENT_NUM_UPLOAD = 4;
    private static final int PREVIOUS_EVENT_MAX_INTERVAL = 1 * 60 * 60 * 1000;
    /**
     * @param activitySource   来源页面id
     * @param activityUid      页面id
     * @param magazineNodeType 二级节点类型，用于从extramap中取页面名
     */
    public synchronized static void addPageEvent(String activitySource, String activityUid, String magazineNodeType) {

        // Pushes only when the source is non-empty, the switch is on, the config and its blacklist
        // are non-null, and the source is not blacklisted. A whitelisted source maps to its page
        // name, and an extramap node matching magazineNodeType overrides that name. Any other
        // source becomes "other". Example: source "A" is whitelisted as "home" and extramap A
        // holds "tag" mapped to "hometag"; calling with "tag" pushes "hometag".
        String activityPage = "";
        if (!TextUtils.isEmpty(activitySource) && sourceSwitch) {
            if (sourceConfig != null && sourceConfig != null && sourceConfig.getBlacksourcelist() != null && !sourceConfig.getBlacksourcelist().contains(activitySource)) {
                if (sourceConfig.getWhitesourcelist() != null && sourceConfig.getWhitesourcelist().containsKey(activitySource)) {
                    activityPage = sourceConfig.getWhitesourcelist().get(activitySource);
                    if (magazineNodeType != null && sourceConfig.getExtramap() != null) {
                        SourceConfig.Node node = sourceConfig.getExtramap().get(activitySource);
                        if (node != null && node.node.containsKey(magazineNodeType)) {
                            activityPage = node.node.get(magazineNodeType);
                        }
                    }
                } else {
                    activityPage = "other";
                }
                // New entries start with pagesourcestatus 0, so clearManualKillerNode keeps them
                // when they reach the top.
                PageEvent mActivityCollection = new PageEvent(activityPage);

                mActivityCollection.addKey("scene", activityPage);
                mActivityCollection.addKey("pageuid", activityUid);
                mActivityCollection.addKey("pagesourcestatus", 0);
                mPageEvent.addFirst(mActivityCollection);
                // Logs the whole stack as JSON after every push.
                Log.d("xqz==", new JSONArray(mPageEvent).toString());
            }
        }
    }

    /**
     * Uses the same blacklist and whitelist rules as addPageEvent, but reads no extramap and sets
     * no pageuid, so backDetailPage cannot match these entries by uid.
     */
    public synchronized static void addFlutterPageEvent(String activitySourceAd) {

        String activityPage = "";
        if (!TextUtils.isEmpty(activitySourceAd) && sourceSwitch) {
            if (sourceConfig != null && sourceConfig != null && sourceConfig.getBlacksourcelist() != null && !sourceConfig.getBlacksourcelist().contains(activitySourceAd)) {
                if (sourceConfig.getWhitesourcelist() != null && sourceConfig.getWhitesourcelist().containsKey(activitySourceAd)) {
                    activityPage = sourceConfig.getWhitesourcelist().get(activitySourceAd);
                } else {
                    activityPage = "other";
                }
                PageEvent mActivityCollection = new PageEvent(activityPage);
                mActivityCollection.addKey("scene", activityPage);
                mActivityCollection.addKey("pagesourcestatus", 0);
                mPageEvent.addFirst(mActivityCollection);
                Log.d("xqz==", new JSONArray(mPageEvent).toString());
            }
        }
    }

    public synchronized static void addPostPageEventOnly(boolean notefirstjudg, String activityUid) {

        // Always builds a "note" entry with the notefirst marker. When backDetailPage pops such an
        // entry, it cleans the new top and stops instead of popping further.
        PageEvent mActivityCollection = new PageEvent("note");
        mActivityCollection.addKey("scene", "note");
        mActivityCollection.addKey("pageuid", activityUid);
        mActivityCollection.addKey("pagesourcestatus", 0);
        mActivityCollection.addKey("notefirst", "true");
        // An empty stack is always pushed to. A non-empty stack is pushed to only when
        // sourceConfig is loaded, so with no config nothing is added.
        if (mPageEvent != null && !mPageEvent.isEmpty() && sourceConfig != null) {
            //栈顶已是note页且需要判断时，不重复添加
            if (mPageEvent.getFirst().getPageName().equals("note") && notefirstjudg) {
                return;
            }
            mPageEvent.addFirst(mActivityCollection);
        } else if (mPageEvent != null && mPageEvent.isEmpty()) {
            mPageEvent.addFirst(mActivityCollection);
        }
    }

    /**
     * Pushes under the same rule as addPostPageEventOnly, but takes the page name as given, with
     * no config lookup.
     */
    public synchronized static void addVideoPageScene(String activityPage, String activityUid) {

        PageEvent mActivityCollection = new PageEvent(activityPage);

        mActivityCollection.addKey("scene", activityPage);
        mActivityCollection.addKey("pageuid", activityUid);
        mActivityCollection.addKey("pagesourcestatus", 0);
        if (mPageEvent != null && !mPageEvent.isEmpty() && sourceConfig != null) {

            mPageEvent.addFirst(mActivityCollection);
        } else if (mPageEvent != null && mPageEvent.isEmpty()) {
            mPageEvent.addFirst(mActivityCollection);
        }
        Log.d("xqz==", new JSONArray(mPageEvent).toString());
    }

    /**
     * Pops the top entry when its pageuid matches. It then recurses with the same uid when the
     * popped entry shares the new top's page name, or is "note" or "largepicture". The recursion
     * pops again only if the new top also has this uid; otherwise it marks buried matches.
     * Example: the stack holds detail(u1), detail(u1), home. The first detail is popped, the names
     * match, the second detail is popped, and the recursion stops at home.
     */
    public synchronized static void backDetailPage(String activityUid) {


        if (mPageEvent != null && !mPageEvent.isEmpty()) {
            if (hasPageUid(mPageEvent.getFirst(), activityUid)) {
                PageEvent popped = mPageEvent.removeFirst();
                PageEvent newTop = null;
                if (mPageEvent != null && !mPageEvent.isEmpty()) {
                    newTop = mPageEvent.getFirst();
                }
                // Popping the last entry leaves an empty stack and ends here.
                if (newTop == null || popped == null) return;
                if (popped.containsKey("notefirst")) {
                    // The new top is reduced to its core keys, and then any closed pages under it
                    // are popped.
                    clearNodeExtraInfo(mPageEvent.getFirst());
                    clearManualKillerNode(mPageEvent.getFirst());
                    return;
                }
                if (popped.getPageName().equals(newTop.getPageName()) || popped.getPageName().equals("note") || popped.getPageName().equals("largepicture")) {
                    backDetailPage(activityUid);
                }

            } else {
                // The uid is not on top, so the page closed while buried. Status 1 marks it so
                // that clearManualKillerNode pops it once it surfaces.
                for (int i = 0; i < mPageEvent.size(); i++) {
                    if (mPageEvent.get(i) != null && hasPageUid(mPageEvent.get(i), activityUid)) {
                        mPageEvent.get(i).addKey("pagesourcestatus", 1);
                    }
                }
            }


        }
    }


    /**
     * Compares with toString so that a non-String uid still matches by text. An entry without a
     * pageuid never matches.
     */
    private static boolean hasPageUid(PageEvent pageEvent, String activityUid) {
        Object uid = pageEvent.get("pageuid");
        return uid != null && uid.toString().equals(activityUid);
    }

    /**
     * Resolves the page name with the same rules as addPageEvent. It pops through backSourcePage
     * only when the top's page name equals that name. An empty name (no config, or a blacklisted
     * source) does nothing.
     */
    public synchronized static void backSourceActivityPage(String activitySource, String activityNode) {
        String activityPage = getPageNameFromConfig(activitySource, activityNode);
        if (TextUtils.isEmpty(activityPage)) {
            return;
        }
        if (mPageEvent != null && !mPageEvent.isEmpty()) {
            PageEvent temp = mPageEvent.getFirst();
            if (temp == null || !temp.getPageName().equals(activityPage)) {
                return;
            }
            backSourcePage();
        }
    }

    /**
     * Unlike backDetailPage, this pops at most one entry and cleans the new top whatever the page
     * names are.
     */
    public synchronized static void backSourcePageByLimited(String activityUid) {

        if (mPageEvent != null && !mPageEvent.isEmpty()) {
            if (hasPageUid(mPageEvent.getFirst(), activityUid)) {
                PageEvent popped = mPageEvent.removeFirst();

                PageEvent newTop = null;
                if (mPageEvent != null && !mPageEvent.isEmpty()) {
                    newTop = mPageEvent.getFirst();
                }
                if (newTop == null || popped == null) return;
                clearNodeExtraInfo(mPageEvent.getFirst());
                clearManualKillerNode(mPageEvent.getFirst());

            } else {
                for (int i = 0; i < mPageEvent.size(); i++) {
                    if (mPageEvent.get(i) != null && hasPageUid(mPageEvent.get(i), activityUid)) {
                        mPageEvent.get(i).addKey("pagesourcestatus", 1);
                    }
                }
            }


        }
    }

    /**
     * If the top has a different name, it is only cleaned. Otherwise it is popped, and runs of the
     * same name are popped by recursion. Example: videodetail, videodetail, home pops both
     * videodetail entries and leaves home uncleaned, because the second call returns once the
     * names differ.
     */
    public synchronized static void backVideoActivityPage(String activityPage) {
        if (mPageEvent != null && !mPageEvent.isEmpty()) {
            PageEvent temp = mPageEvent.getFirst();
            if (!temp.getPageName().equals(activityPage)) {
                clearNodeExtraInfo(temp);
                clearManualKillerNode(temp);
                return;
            }
            PageEvent popped = mPageEvent.removeFirst();
            PageEvent newTop = null;
            if (mPageEvent != null && !mPageEvent.isEmpty()) {
                newTop = mPageEvent.getFirst();
            }
            if (newTop == null || popped == null) return;
            if (popped.getPageName().equals(newTop.getPageName())) {
                backVideoActivityPage(newTop.getPageName());
            }

        }
    }

    /**
     * Also resets the Yiciyuan source, so later events fall back to the stack JSON.
     */
    public synchronized static void clearPageEvent() {
        if (mPageEvent != null) {
            mPageEvent.clear();
        }
        mYiciyuanSource = "";
    }

    public static void clearTimedEvents() {
        DATracker shadowTracker = getShadowTracker();
        if (shadowTracker != null) {
            shadowTracker.clearTimedEvents();
        }
    }

    /**
     * When the top is one of the four video pages, the pop goes to backVideoActivityPage, which
     * collapses a run of that page. Any other top is popped once, and the new top is cleaned and
     * has closed pages removed.
     */
    public synchronized static void backSourcePage() {
        if (mPageEvent != null && !mPageEvent.isEmpty()) {
            PageEvent mActivityCollection = mPageEvent.getFirst();

            //使用视频画报跟随的来源
            if (mActivityCollection.getPageName().equals("videofeature") || mActivityCollection.getPageName().equals("videodetail") ||
                    mActivityCollection.getPageName().equals("videotag") || mActivityCollection.getPageName().equals("videocollection")) {
                backVideoActivityPage(mActivityCollection.getPageName());
                return;
            }

            PageEvent popped = mPageEvent.removeFirst();
            PageEvent newTop = null;
            if (mPageEvent != null && !mPageEvent.isEmpty()) {
                newTop = mPageEvent.getFirst();
                clearNodeExtraInfo(newTop);
                clearManualKillerNode(newTop);
            }
            if (newTop == null || popped == null) return;

        }
    }

    /**
     * Expects the current top as its argument. A top whose pagesourcestatus is not 0 was marked by
     * backDetailPage or backSourcePageByLimited after its page closed while buried. It is popped,
     * and the check repeats on the next entry until a status-0 entry, or one a jump event seeded
     * without a status, is on top. The entry removed
     * is always the head of the stack, not a separate lookup of pageEvent.
     */
    public static void clearManualKillerNode(PageEvent pageEvent) {
        if (pageEvent == null) return;
        //if the status is killerNode , clear
        Object status = pageEvent.get("pagesourcestatus");
        // The stored status is read back through toString and parsed; this class stores only 0 or
        // 1. An entry with no status, such as one seeded by a jump event, counts as live.
        if (status == null || Integer.parseInt(status.toString()) == 0) {
            return;
        }
        mPageEvent.removeFirst();
        // peekFirst returns null once the stack is empty, and the null guard then ends the
        // recursion.
        clearManualKillerNode(mPageEvent.peekFirst());
    }

    /**
     * Removes every key except scene, notefirst, pageuid and pagesourcestatus. It removes them
     * through the iterator so that the map is not changed behind the loop.
     */
    public static void clearNodeExtraInfo(PageEvent pageEvent) {
        if (pageEvent == null) return;
        Iterator<Map.Entry<String, Object>> iterable = pageEvent.entrySet().iterator();
        while (iterable.hasNext()) {
            Map.Entry<String, Object> map = iterable.next();
            if (TextUtils.equals(map.getKey(), "scene")) {
                continue;
            }
            if (TextUtils.equals(map.getKey(), "notefirst")) {
                continue;
            }
            if (TextUtils.equals(map.getKey(), "pageuid")) {
                continue;
            }
            if (TextUtils.equals(map.getKey(), "pagesourcestatus")) {
                continue;
            }
            iterable.remove();
        }

    }

    /**
     * Page name of the top entry, or "" for an empty stack.
     */
    public static String getCurrentSceneName() {
        if (mPageEvent != null && !mPageEvent.isEmpty()) {
            return mPageEvent.get(0).getPageName();
        }
        return "";
    }

    /**
     * The entry just below the top, which is the page the current one was opened from, as JSON; ""
     * when there are fewer than two entries.
     */
    public static String getReferPageNodeInfo() {
        if (mPageEvent != null && !mPageEvent.isEmpty() && mPageEvent.size() > 1) {
            return new JSONObject(mPageEvent.get(1)).toString();
        } else {
            return "";
        }

    }


    /**
     * Returned by the tracking methods for a debug call made off the main thread and for an
     * unconfigured point; the debug upload result is compared against it.
     */
    private static String ERROR = "ERROR";

    /**
     * Any exception becomes null. When a config with a non-empty whitelist is already cached, it
     * is returned and filename is ignored.
     */
    public static SourceConfig getSourceConfig(Context context, String filename) {
        SourceConfig config = null;
        try {
            config = getConfigData(context, filename);
        } catch (Exception e) {
            config = null;
            android.util.Log.e("DATracker", "getSourceConfig error", e);
        }
        return config;
    }

    public static SourceConfig getSourceConfigData(Context context) {
        return getSourceConfig(context, DEFAUTL_CONFIG_FILE);
    }


    /**
     * Stamps the current time, user id, OS version and app version. The extra map is stored as a
     * JSON object string and is left out when null or empty.
     */
    private static ActionLog createActionLog(String code,
                                             String type,
                                             Map<String, String> extra) {
        ActionLog log = new ActionLog();
        log.setTime(System.currentTimeMillis())
                .setCode(code)
                .setType(type)
                .setUserId(sUserId)
                .setOsVersion(getOsVersion())
                .setAppVersion(sAppVersion);
        if (extra != null && !extra.isEmpty()) {
            JSONObject json = new JSONObject();
            for (String key : extra.keySet()) {
                String value = extra.get(key);
                try {
                    json.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            log.setExtra(json.toString());
        }
        return log;
    }

    /**
     * Debug trace of the stack, top first. Example: code "c1" with scenes detail and home gives
     * "source-by:c1 : detail << home << ". An empty or null list gives "", and items that are not
     * objects are skipped.
     */
    private static String formatSouceValue(String code, JSONArray eventList) {
        if (eventList == null || eventList.length() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder("source-by:" + code + " : ");
        for (int i = 0; i < eventList.length(); i++) {
            try {
                JSONObject object = eventList.getJSONObject(i);
                builder.append(object.optString("scene", ""));
                builder.append(" << ");
            } catch (JSONException e) {
                continue;
            }

        }
        return builder.toString();
    }

    /**
     * Asks StatisUtil only while the cached version is empty; a version set by
     * registerDAWithAppKey is kept.
     */
    private static String getAppVersion(Context context) {
        if (TextUtils.isEmpty(sAppVersion)) {
            sAppVersion = StatisUtil.getAppVersionName(context);
        }
        return sAppVersion;
    }

    static void log(String msg) {
        StatisUtil.log(msg);
    }

    /**
     * Also switches logging on the live tracker when one exists.
     */
    public static void setSDaDebug(boolean sDaDebug) {
        EventStatisManager.sDaDebug = sDaDebug;
        DATracker shadow = DATracker.getInstance();
        if (shadow != null) {
            shadow.enableLog(EventStatisManager.sDaDebug);
        }
    }

    public static boolean isSDaDebug() {
        return sDaDebug;
    }

    /**
     * Turns the tracker's own page tracking off, follows the debug flag for logging, turns auto
     * upload on and reapplies the stored batch size.
     */
    private static void initShadowStatis() {
        DATracker shadow = DATracker.getInstance();
        shadow.enablePageTrack(false);
        shadow.enableLog(sDaDebug);
        shadow.setAutoUploadOn(true);
        shadow.setFlushBulkSize(sFlushSize);
    }

    /**
     * Example: key "abc" gives TARGET_HTTP_URL + "?key=abc". An empty key leaves the bare URL and
     * is logged in debug mode.
     */
    private static String buildUrl(String key) {
        StringBuilder sb = new StringBuilder(TARGET_HTTP_URL);
        if (TextUtils.isEmpty(key)) {
            if (sDaDebug) {
                log("error,ST平台appkey = " + key);
            }
        } else {
            List<NameValuePair> values = new ArrayList<NameValuePair>();
            values.add(new BasicNameValuePair("key", key));
            sb.append('?');
            sb.append(URLEncodedUtils.format(values, "utf-8"));
        }
        return sb.toString();
    }

    private static String sUrl;

    /**
     * Stored as well as applied, so a later openStatis keeps the size.
     */
    public static void setFlushBulkSize(int size) {
        sFlushSize = size;
        DATracker shadow = DATracker.getInstance();
        if (shadow != null) {
            shadow.setFlushBulkSize(sFlushSize);
        }
    }

    public static String getDeviceId() {
        return getShadowTracker().getDeviceId();
    }

    /**
     * Stores the context and file name before loading, because the lazy getPointData() reload
     * depends on them. The url argument is used as the key query value of the validation URL. The
     * source config always comes from the default config file. A JSON error in the point profile
     * is thrown to the caller.
     */
    public static void registerSTWithAppKey(Context context, String url, String aseKey, String fileName) throws JSONException {
        sAESKey = aseKey;
        if (context != null) {
            mContext = context.getApplicationContext();
        }
        mFileName = fileName;

        sMap = getPointData(context, fileName);
        sourceConfig = getConfigData(context, DEFAUTL_CONFIG_FILE);

        sUrl = buildUrl(url);
    }

    public static void setPlatform(String platform) {
        if (!TextUtils.isEmpty(platform)) {
            mPlatfrom = platform;
        }
    }

    public static void setStUserId(String userId) {
        sUserId = userId;
    }

    public static void loginUser(String userId) {
        loginUser(userId, UserType.UNKONWN);
    }

    /**
     * The enum supplies a numeric type, sent as a string, and a description.
     */
    public static void loginUser(String userId, UserType userType) {
        loginUser(userId, Integer.toString(userType.getTypeValue()), userType.getUserTypeDesc());
    }

    /**
     * A null or empty id becomes "". Logging in again with the same id does nothing, so user-type
     * properties are sent only when the id changes. The id is copied to both daUserId and sUserId.
     */
    public static void loginUser(String userId, String userType, String userTypeDesc) {
        if (TextUtils.isEmpty(userId)) {
            userId = "";
        }
        if (userId.equals(daUserId)) {
            return;
        }
        daUserId = userId;
        sUserId = daUserId;
        DATracker shadow = DATracker.getInstance();
        if (shadow != null) {
            shadow.loginUser(userId);
        }
        if (sNeedUserType) {
            Map<String, String> map = new HashMap<>();
            map.put("UserType", userType);
            map.put("UserTypeDesc", userTypeDesc);
            setUserProperty(map);
        }
    }

    /**
     * Overwrites only the "scene" key of the top entry; nothing is pushed or popped.
     */
    public synchronized static void reReplaceScene(String activityPage) {
        if (mPageEvent != null && !mPageEvent.isEmpty()) {
            mPageEvent.getFirst().addKey("scene", activityPage);
        }
    }

    /**
     * Returns true, meaning invalid, when the code has no definition, and logs the code.
     */
    static boolean checkPointInvalid(String code, StatisPointInfo info) {
        boolean flag = false;
        if (info == null) {
            log("sendStatisPointToPlatform failed by info == null,code = " + code);
            flag = true;
        }
        return flag;
    }

    /**
     * Sends to DATracker only.
     */
    public static String trackWithPointNo(String code, String... values) {
        return trackWithPointNo(code, UPLOAD_TARGET_DA, values);
    }

    public static String trackWithPointNo(String code, int target, String... values) {
        return trackWithPointNo(DATracker.getInstance(), code, target, 0, values);
    }

    /**
     * Maps named parameters onto the point's positional keys, and missing names become "".
     * Example: keys [id, type] with {type: "x"} gives values ["", "x"]. Unlike the other
     * overloads, it returns "" rather than an error code for a missing map or code.
     */
    public static String trackWithPointNo(String code, Map paramsMap) {
        Map<String, StatisPointInfo> pointMap = getPointData();
        if (checkParamsInvalid(pointMap)) {
            return "";
        }
        StatisPointInfo info = pointMap.get(code);
        if (checkPointInvalid(code, info)) {
            return "";
        }
        if (paramsMap != null && !paramsMap.isEmpty() && info.keys != null) {
            String[] values = new String[info.keys.length];
            for (int i = 0; i < info.keys.length; i++) {
                Object valueTemp = paramsMap.get(info.keys[i]);
                values[i] = valueTemp == null ? "" : valueTemp.toString();
            }
            return trackWithPointNo(code, values);
        } else {
            return trackWithPointNo(code);
        }
    }

    /**
     * Starts a tracker timer only for codes in the point map; unknown codes are logged and
     * ignored.
     */
    public static void trackTimer(String key, TimeUnit timeUnit) {
        Map<String, StatisPointInfo> mapInfo = getPointData();
        if (mapInfo == null) {
            return;
        }
        StatisPointInfo info = mapInfo.get(key);
        if (info == null) {
            log("trackTimer failed by info == null,code = " + key);
            return;
        }
        DATracker shadowTracker = getShadowTracker();
        if (shadowTracker != null) {
            shadowTracker.trackTimer(key, timeUnit);
        }

    }

    public static String trackWithPointCostTimeNo(String code, int costTime, String... values) {
        return trackWithPointNo(DATracker.getInstance(), code, UPLOAD_TARGET_DA, costTime, values);
    }

    public static String trackWithPointNo(DATracker target, String code, String... values) {
        return trackWithPointNo(target, code, UPLOAD_TARGET_DA, 0, values);
    }

    /**
     * Main tracking pipeline. It looks up the point, fills the key map from the values, adds page
     * and source data, strips internal keys, optionally uploads for debug, and then sends to the
     * targets. The return value is the JSON sent for debug validation, or "" when that upload is
     * off.
     */
    public static String trackWithPointNo(
            DATracker daTarget,
            String code,
            int target,
            int costTime,
            String... values) {
        Map<String, StatisPointInfo> pointMap = getPointData();
        if (checkParamsInvalid(pointMap)) {
            return ERROR_CODE_MAP_NO_EXIST;
        }
        StatisPointInfo info = pointMap.get(code);
        if (checkPointInvalid(code, info)) {
            return ERROR_CODE_CODE_NO_EXIST;
        }
        // In debug mode, a call off the main thread only posts a warning task to the main looper
        // and returns ERROR, so nothing is tracked. Outside debug mode, any thread proceeds.
        if (!StatisUtil.isMainThread()) {
            if (sDaDebug) {
                new Handler(Looper.getMainLooper()).post(new MainThreadCheckToastTask(code));
                return ERROR;
            }
        }
        // Values are bound to the point's keys by position before the map is built, so the order
        // of the arguments matters.
        info.setValues(values);
        Map keysMap = info.getKeyValues();
        keysMap.put("action", info.action);
        String label = "";
        JSONArray uploadListEvent = null;
        if (mProxy != null) {
            // The label is computed before source, page and abExt data are added, so the proxy
            // sees only the point's values and "action".
            label = mProxy.getLabel(keysMap);
        }
        if (mPageEvent != null) {
            if (keysMap.isEmpty()) {
                keysMap = new HashMap<>();
            }

            // For jump points with a non-empty stack, the top entry and the key map go to
            // getPageValues. With an empty stack and a "scene" value, the stack is seeded with a
            // new entry that has no status.
            if (info.jump) {
                if (mPageEvent != null && !mPageEvent.isEmpty() && mPageEvent.getFirst() != null) {
                    addReferValuesByJump(info, keysMap);
                } else if (mPageEvent != null && mPageEvent.isEmpty() && keysMap.containsKey("scene")) {
                    PageEvent mActivityCollection = new PageEvent((String) keysMap.get("scene"));
                    mActivityCollection.addKey("scene", (String) keysMap.get("scene"));
                    mPageEvent.add(mActivityCollection);
                    info.getPageValues(mActivityCollection, keysMap);

                }
            }
            // Example: with six entries on the stack, only the top four are serialized into
            // "source", unless a Yiciyuan source is set.
            uploadListEvent = getUploadListEvent();
            if (!TextUtils.isEmpty(mYiciyuanSource)) {
                keysMap.put("source", mYiciyuanSource);
            } else {
                keysMap.put("source", uploadListEvent.toString());
            }
        }

        // Removed before sending, so the tracker and the action log never receive "page" or
        // "jump".
        if (keysMap.containsKey("page")) {
            keysMap.remove("page");
        }

        if (keysMap.containsKey("jump")) {
            keysMap.remove("jump");
        }

        // abExt is attached only on the call that consumes the flag. Otherwise it is removed, even
        // if the point's values produced one.
        if (!TextUtils.isEmpty(info.abExt) && needabTestInfo) {
            keysMap.put("abExt", info.abExt);
            needabTestInfo = false;
        } else {
            if (keysMap.containsKey("abExt")) {
                keysMap.remove("abExt");
            }
        }

        String result = "";
        if (sDaDebug && sCanTrack) {
            result = sendStatisPointToPlatform(info, label, mYiciyuanSource, true, values);
            if (result.equals(ERROR)) {
                return ERROR_CODE_PARAM;
            }
        }
        if (sDaDebug) {
            log("keysMap:" + info.eventId + " = " + keysMap);
            log(formatSouceValue(info.eventId, uploadListEvent));
        }
        if ((target & UPLOAD_TARGET_DA) == UPLOAD_TARGET_DA) {
            DATracker shadow = getShadowTracker();
            if (shadow != null) {
                try {
                    // Cost time precedence: an explicit costTime above 0 wins, then a numeric
                    // "costtime" value in the map, and otherwise the event has no duration.
                    // Example: costTime 0 with costtime "350" tracks 350.
                    if (costTime > 0) {
                        shadow.trackEvent(info.eventId, costTime, info.category, label, keysMap);
                    } else {
                        if (keysMap.containsKey("costtime") && StatisUtil.isNumberic((String) keysMap.get("costtime"))) {
                            int costtime = Integer.parseInt((String) keysMap.get("costtime"));
                            shadow.trackEvent(info.eventId, costtime, info.category, label, keysMap);
                        } else {
                            shadow.trackEvent(info.eventId, info.category, label, keysMap);
                        }
                    }


                } catch (Exception e) {

                }

            }
        }
        // The same key map, including source, is stored as an ActionLog for the AS target.
        if ((target & UPLOAD_TARGET_AS) == UPLOAD_TARGET_AS) {
            ActionLog log = createActionLog(info.eventId, info.category, keysMap);
            ActionLogManager.INSTANCE.addActionLog(log);
        }
        return result;
    }

    /**
     * Works like the positional pipeline but takes named key parameters. An unconfigured code is
     * only logged and returns ERROR. Every event goes to both DATracker and ActionLogManager, and
     * there is no costTime argument.
     */
    public static String trackWithPointNoWithKey(String code, EventKeyParam... params) {
        Map<String, StatisPointInfo> pointMap = getPointData();
        if (checkParamsInvalid(pointMap)) {
            return ERROR_CODE_MAP_NO_EXIST;
        }
        StatisPointInfo info = pointMap.get(code);
        if (info != null && checkPointInvalid(code, info)) {
            return ERROR_CODE_CODE_NO_EXIST;
        }
        if (!StatisUtil.isMainThread() && sDaDebug) {
            new Handler(Looper.getMainLooper()).post(new ThreadCheckWithKeyTask(code));
            return ERROR;
        }
        // The temporary point exists only to format the parameters for the log line.
        if (info == null) {
            // 点位未配置时只打印参数
            StatisPointInfo tempInfo = new StatisPointInfo();
            tempInfo.eventId = code;
            Map tempKeysMap = tempInfo.getKeyValues(params);
            log("keysMap:" + tempInfo.eventId + " = " + tempKeysMap);
            return ERROR;
        }
        Map keysMap = info.getKeyValues(params);
        keysMap.put("action", info.action);
        String label = "";
        JSONArray uploadListEvent = null;
        if (mProxy != null) {
            label = mProxy.getLabel(keysMap);
        }
        if (mPageEvent != null) {
            if (keysMap.isEmpty()) {
                keysMap = new HashMap<>();
            }

            if (info.jump) {
                if (mPageEvent != null && !mPageEvent.isEmpty() && mPageEvent.getFirst() != null) {
                    addReferValuesByJump(info, keysMap);
                } else if (mPageEvent != null && mPageEvent.isEmpty() && keysMap.containsKey("scene")) {
                    PageEvent mActivityCollection = new PageEvent((String) keysMap.get("scene"));
                    mActivityCollection.addKey("scene", (String) keysMap.get("scene"));
                    mPageEvent.add(mActivityCollection);
                    info.getPageValues(mActivityCollection, keysMap);
                }
            }
            uploadListEvent = getUploadListEvent();
            if (!TextUtils.isEmpty(mYiciyuanSource)) {
                keysMap.put("source", mYiciyuanSource);
            } else {
                keysMap.put("source", uploadListEvent.toString());
            }
        }

        if (keysMap.containsKey("page")) {
            keysMap.remove("page");
        }

        if (keysMap.containsKey("jump")) {
            keysMap.remove("jump");
        }

        if (!TextUtils.isEmpty(info.abExt) && needabTestInfo) {
            keysMap.put("abExt", info.abExt);
            needabTestInfo = false;
        } else {
            if (keysMap.containsKey("abExt")) {
                keysMap.remove("abExt");
            }
        }

        String result = "";
        if (sDaDebug && sCanTrack) {
            result = sendStatisPointToPlatform(info, label, mYiciyuanSource, true, "");
            if (result.equals(ERROR)) {
                return ERROR_CODE_PARAM;
            }
        }
        if (sDaDebug) {
            log("keysMap:" + info.eventId + " = " + keysMap);
            log(formatSouceValue(info.eventId, uploadListEvent));
        }
        DATracker shadow = getShadowTracker();
        if (shadow != null) {
            try {
                if (keysMap.containsKey("costtime") && StatisUtil.isNumberic((String) keysMap.get("costtime"))) {
                    int costtime = Integer.parseInt((String) keysMap.get("costtime"));
                    shadow.trackEvent(info.eventId, costtime, info.category, label, keysMap);
                } else {
                    shadow.trackEvent(info.eventId, info.category, label, keysMap);
                }
            } catch (Exception e) {

            }
        }
        ActionLog log = createActionLog(info.eventId, info.category, keysMap);
        ActionLogManager.INSTANCE.addActionLog(log);
        return result;
    }

    /**
     * Returns the top PAGE_EVENT_NUM_UPLOAD entries, newest first, or the whole stack when it is
     * shorter; for example, two entries give both.
     */
    public static JSONArray getUploadListEvent() {
        if (mPageEvent.size() > PAGE_EVENT_NUM_UPLOAD) {
            List<PageEvent> subList = mPageEvent.subList(0, PAGE_EVENT_NUM_UPLOAD);
            return new JSONArray(subList);
        } else {
            return new JSONArray(mPageEvent);
        }
    }

    /**
     * Stamps the user id, label and source on the point, serializes it and queues the upload with
     * the URL, AES key and user agent. Returns the JSON, or "" when serialization fails.
     */
    private static String sendStatisPointToPlatform(StatisPointInfo info, String label, String mYiciyuan, boolean showToast, String... values) {
        info.userId = sUserId;
        info.label = label;
        info.sourceData = mYiciyuan;
        String jsonString = "";
        try {
            jsonString = info.toJsonString();
            executor.execute(new StatisUploadTask(sUrl, info.getEventId(), jsonString, sAESKey, sXUserAgent));
        } catch (JSONException e) {
            log("sendStatisPointToPlatform failed by " + e.getMessage());
        }
        return jsonString;
    }

    /**
     * Callers must first make sure the stack is non-empty, because getFirst throws on an empty
     * list.
     */
    static void addReferValuesByJump(StatisPointInfo info, Map<String, String> map) {
        info.getPageValues(mPageEvent.getFirst(), map);
    }

    /**
     * Cached once it is non-empty. StatisUtil.resumeDeviceID is tried first, and getDeviceID is
     * called only when that gives an empty value; registerDAWithAppKey and updateDeviceId can also
     * set the cache.
     */
    private static String getDeviceId(Context context) {
        if (TextUtils.isEmpty(sDeviceId)) {
            sDeviceId = StatisUtil.resumeDeviceID(context);
            if (!TextUtils.isEmpty(sDeviceId)) {
                return sDeviceId;
            }
            sDeviceId = StatisUtil.getDeviceID(context);

        }

        return sDeviceId;
    }

    /**
     * The user agent already built keeps the old id until reCreateXUserAgent runs.
     */
    public static void updateDeviceId(String deviceID) {
        sDeviceId = deviceID;
    }

    /**
     * Read from StatisUtil once and then cached.
     */
    private static String getOsVersion() {
        if (TextUtils.isEmpty(sOsVersion)) {
            sOsVersion = StatisUtil.getOSVersion();
        }
        return sOsVersion;
    }

    public static void setLabelProxy(LabelProxy proxy) {
        mProxy = proxy;
    }

    public static void setNeedUserType(boolean needUserType) {
        sNeedUserType = needUserType;
    }

    /**
     * Sent only when both the key and the value are non-empty.
     */
    public static void setUserProperty(String propKey, String value) {
        if (!TextUtils.isEmpty(propKey) && !TextUtils.isEmpty(value)) {
            DATracker shadowTracker = getShadowTracker();
            if (shadowTracker != null) {
                shadowTracker.getPeople().set(propKey, value);
            }
        }
    }

    /**
     * Null or empty maps are ignored.
     */
    public static void setUserProperty(Map<String, String> properties) {
        if (isMapValid(properties)) {
            DATracker shadowTracker = getShadowTracker();
            if (shadowTracker != null) {
                shadowTracker.getPeople().set(properties);
            }
        }
    }

    private static boolean isMapValid(Map properties) {
        return properties != null && !properties.isEmpty();
    }

    public static void setUserPropertyOnce(Map<String, String> properties) {
        if (isMapValid(properties)) {
            DATracker shadowTracker = getShadowTracker();
            if (shadowTracker != null) {
                shadowTracker.getPeople().set(properties);
            }
        }
    }

    public static void registerGlobalProperties(Map<String, String> properties) {
        isMapValid(properties);
    }

    public static void registerGlobalPropertiesOnce(Map<String, String> properties) {
        isMapValid(properties);
    }

    /**
     * An empty platform falls back to "android". The version slot joins the name and the code, so
     * for example "2.1" and 45 give "2.1.45".
     */
    private static String getXUserAgent(Context context) {
        if (TextUtils.isEmpty(mPlatfrom)) {
            mPlatfrom = PLATFORM;
        }

        String ua = String.format(H_PROTOCOL_VERSION, mPlatfrom,
                StatisUtil.getAppVersionName(context) + "." + StatisUtil.getApplicationVersionCode(context), PROTOCOL_VERSION,
                getDeviceId(context), StatisUtil.getMobileName(), StatisUtil.getResolution(context), StatisUtil.getOSVersion(), StatisUtil.getLocalLanguage(), context.getPackageName(), sChannel);
        return ua;
    }

    /**
     * Needed after the device id or the platform changes, because openStatis builds the agent only
     * while it is null.
     */
    public static void reCreateXUserAgent(Context context) {
        sXUserAgent = getXUserAgent(context);
    }

    /**
     * Only the DEFAULT bit leads to a call; other bits do nothing here.
     */
    public static void showUpWebView(WebView webview, boolean isResumed, JSONObject refer, int showTarget) {
        if ((showTarget & SHOW_UP_WEB_TARGET_DEFAULT) == SHOW_UP_WEB_TARGET_DEFAULT) {
            DATracker shadow = getShadowTracker();
            if (shadow != null) {
                shadow.showUpWebView(webview, isResumed, refer, new JumpDataHandler());
            }
        }
    }

    /**
     * Returns the cache when it is non-empty; otherwise it reloads from mContext and mFileName,
     * which stay null until registerSTWithAppKey. A parse error is printed, and the cache,
     * possibly null, is returned.
     */
    static Map<String, StatisPointInfo> getPointData() {
        if (sMap != null && !sMap.isEmpty()) {
            return sMap;
        }
        try {
            sMap = getPointData(mContext, mFileName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sMap;
    }

    /**
     * Returns null for a null context or a missing profile. A point that fails to parse is logged
     * and skipped, so the other points still load. The result is not stored here; callers assign
     * it to sMap.
     */
    private static Map<String, StatisPointInfo> getPointData(Context context, String fileName) throws JSONException {
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = DEFAULT_STATISC_FILE_NAME;
        }
        Map<String, StatisPointInfo> map = sMap;
        if (map != null && !map.isEmpty()) {
            return sMap;
        }
        String statisJson = StatisUtil.getProfile(context, fileName);
        if (statisJson == null) {
            return null;
        }
        JSONObject js = new JSONObject(statisJson);
        Iterator<String> it = js.keys();
        Map<String, StatisPointInfo> points = new HashMap();
        while (it.hasNext()) {
            String code = it.next();
            try {
                points.put(code, StatisPointInfo.fromJson(js.getJSONObject(code)));
            } catch (Exception e) {
                log("getPointData error : " + e.getMessage());
            }

        }
        return points;
    }

    /**
     * Reuses the cached config when its whitelist is non-empty. Otherwise it reads the file and,
     * as a side effect, replaces sourceConfig with the parsed result.
     */
    private static SourceConfig getConfigData(Context context, String filename) throws JSONException {
        SourceConfig config = sourceConfig;
        if (config != null && config.getWhitesourcelist() != null && !sourceConfig.getWhitesourcelist().isEmpty()) {
            return sourceConfig;
        }
        if (context == null) {
            return null;
        }
        String fileName = DEFAUTL_CONFIG_FILE;
        if (!TextUtils.isEmpty(filename)) {
            fileName = filename;
        }

        String statisJson = StatisUtil.getProfile(context, fileName);
        if (statisJson != null) {
            sourceConfig = StatisUtil.parseStringToSourceConfig(statisJson);
            return sourceConfig;
        } else {
            return null;
        }
    }

    /**
     * Same mapping as addPageEvent: "" when there is no config, the blacklist is null or the
     * source is blacklisted; "other" when the source is not whitelisted; otherwise the whitelist
     * name, or an extramap override for activityNode.
     */
    public static String getPageNameFromConfig(String activitySource, String activityNode) {
        String activityPage = "";
        if (sourceConfig != null && sourceConfig.getBlacksourcelist() != null && !sourceConfig.getBlacksourcelist().contains(activitySource)) {
            if (sourceConfig.getWhitesourcelist() != null && sourceConfig.getWhitesourcelist().containsKey(activitySource)) {
                activityPage = sourceConfig.getWhitesourcelist().get(activitySource);
                if (activityNode != null && sourceConfig.getExtramap() != null) {
                    SourceConfig.Node node = sourceConfig.getExtramap().get(activitySource);
                    if (node != null && node.node.containsKey(activityNode)) {
                        activityPage = node.node.get(activityNode);
                    }
                }
            } else {
                activityPage = "other";
            }
        }
        return activityPage;
    }

    /**
     * A tracker without setOaId at runtime raises NoSuchMethodError, which is caught and printed
     * so the caller continues.
     */
    public static void setOaId(String oaId) {
        if (!TextUtils.isEmpty(oaId)) {
            try {
                getShadowTracker().setOaId(oaId);
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
            }
        }
    }

    public static void setCustomId(String customId) {
        if (!TextUtils.isEmpty(customId)) {
            try {
                getShadowTracker().setCustomId(customId);
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
            }
        }
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * Uses the key and channel stored by registerDAWithAppKey. It enables the tracker, allows
     * debug uploads, applies the tracker settings and builds the user agent once.
     */
    public static void openStatis(Context context) {
        DATracker.enableTracker(context, sDAKey, getAppVersion(context), sChannel);
        sCanTrack = true;
        initShadowStatis();

        if (sXUserAgent == null) {
            sXUserAgent = getXUserAgent(context);
        }
    }

    /**
     * ABTest逻辑，下一次上报的点位会带上ab测试标识
     *
     * @param eventid 当前操作的事件id
     * @param abExt   ab测试标识
     */

    public static void setAbExt(String eventid, String abExt) {
        // Uses sMap directly rather than the lazy getPointData() reload, so it does nothing until
        // the point map has been loaded.
        if (checkParamsInvalid(sMap)) {
            return;
        }

        StatisPointInfo info = sMap.get(eventid);
        if (checkPointInvalid(eventid, info)) {
            return;
        }
        // Example: setAbExt("c1", "x") makes the next tracking call whose point has an abExt send
        // that value, once.
        needabTestInfo = true;
        info.abExt = abExt;
    }

    public static void openCampaign() {

    }

    /**
     * Resumes the tracker and allows debug uploads again.
     */
    public static void resumeStatis() {
        DATracker shadow = getShadowTracker();
        shadow.resume();
        sCanTrack = true;
    }

    public static void uploadStatis() {
        DATracker shadow = getShadowTracker();
        shadow.upload();
    }

    public static void logoutUser() {
        getShadowTracker().logoutUser();
    }

    public static void registerSTWithAppKey(Context context, String appKey, String aseKey) throws JSONException {
        registerSTWithAppKey(context, appKey, aseKey, DEFAULT_STATISC_FILE_NAME);
    }

    /**
     * Only stores values. openStatis reads the key, version and channel later, and the device id
     * becomes the cached id.
     */
    public static void registerDAWithAppKey(String appKey, String appVersion, String channel, String deviceId) {
        sDAKey = appKey;
        sAppVersion = appVersion;
        sChannel = channel;
        sDeviceId = deviceId;
    }

    /**
     * A null deviceId is replaced by the cached or derived device id before the parameters reach
     * ActionLogManager.
     */
    public static void registerActionServerWithAppId(Context context, String appId, String appKey, String deviceId, String channelId, boolean isDebug) {
        JSONObject params = new JSONObject();
        try {
            params.put("clientPlatform", PLATFORM);
            params.put("channelId", channelId);
            params.put("appId", appId);
            params.put("deviceId", deviceId == null ? getDeviceId(context) : deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ActionLogManager.INSTANCE.init(context, isDebug, appId, appKey, params);
    }

    public static void registerReportListener(DataExceptionReportListener listener) {
        reportListener = listener;
    }

    public static void trackTimer(String key) {
        trackTimer(key, TimeUnit.MILLISECONDS);
    }

    /**
     * Forwards the interval to the tracker when one exists.
     */
    public void setFlushInterval(long interval) {
        DATracker shadow = DATracker.getInstance();
        if (shadow != null) {
            shadow.setFlushInterval(interval);
        }
    }

    /**
     * Forwards the action-log batch size and wait duration to ActionLogManager.
     */
    public static void changeUploadActionLogBehavior(int flushBulkSize, int bulkWaitDuration) {
        ActionLogManager.INSTANCE.changedUploadBehavior(flushBulkSize, bulkWaitDuration);
    }

    private static DataExceptionReportListener reportListener;

    /**
     * Accepts only codes that start with "ex" and returns "-1" otherwise. "ex2-1" gets the apm key
     * set, and every other ex code gets the exception key set. No stack source or jump data is
     * added, and there is no main-thread check.
     */
    public static String trackTestClientData(String code, String... values) {
        if (!code.startsWith("ex")) {
            return ERROR_CODE_MAP_NO_EXIST;
        }
        StatisPointInfo info = new StatisPointInfo();
        if (code.equals("ex1-1")) {
            info.setKeys(new String[]{"module", "scene", "location", "title", "content", "nosUrl", "reqIds", "ext"});
            info.category = "lofter_exception";
        } else if (code.equals("ex2-1")) {
            info.setKeys(new String[]{"module", "apmtype", "apmpage", "content", "nosUrl", "ext"});
            info.category = "lofter_apm";
        } else {
            info.setKeys(new String[]{"module", "scene", "location", "title", "content", "nosUrl", "reqIds", "ext"});
            info.category = "lofter_exception";
        }

        info.eventId = code;
        info.setValues(values);
        Map keysMap = info.getKeyValues();

        String label = "";

        if (mProxy != null) {
            label = mProxy.getLabel(keysMap);
        }

        keysMap.put("action", info.action);

        String result = "";

        if (sDaDebug && sCanTrack) {
            result = sendStatisPointToPlatform(info, label, mYiciyuanSource, false, values);
            if (result.equals(ERROR)) {
                return ERROR_CODE_PARAM;
            }
        }

        if (sDaDebug) {
            log("keysMap:" + info.eventId + " = " + keysMap);
        }

        DATracker shadow = getShadowTracker();

        // Same costtime rule as the main pipeline: a numeric "costtime" value in the map becomes
        // the event duration.
        if (keysMap.containsKey("costtime") && StatisUtil.isNumberic((String) keysMap.get("costtime"))) {
            int costtime = Integer.parseInt((String) keysMap.get("costtime"));
            shadow.trackEvent(info.eventId, costtime, info.category, label, keysMap);
        } else {
            shadow.trackEvent(info.eventId, info.category, label, keysMap);
        }
        return result;
    }

    public static void enableLog(boolean enable) {
        getShadowTracker().enableLog(enable);
    }

    public static void enablePageTrack(boolean trackStatus){
        getShadowTracker().enablePageTrack(trackStatus);
    }
}
