/*
 * Wraps one AdItem record and exposes it to callers: most getters pass straight through, while
 * link and app fields are read by key from the item's action-parameter map, with missing values
 * turned into null, "" or a fixed default. Static toAdInfo/toAdInfoList overloads turn JSON text,
 * objects and arrays into instances, and any failure comes back as null. Exposure, click, video
 * and download events go out through AdCounter, MMATracking and IAdStrategy.impl; most strategy
 * calls first look up an event-track monitor name from the ad source. The wrapper also keeps its
 * own state that AdItem does not hold: the display style, cache origin, a bound request id, log
 * parameters, motion readings and a lazily created AdAction. Motion readings reach click tracking
 * only if setAdInfoActions was called before onClick.
 */
package com.netease.yq.common.adsdk.ad;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.yq.common.adsdk.ad.document.AdAction;
import com.netease.yq.common.adsdk.ad.document.AdCounter;
import com.netease.yq.common.adsdk.ad.document.AdItem;
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam;
import com.netease.yq.common.adsdk.ad.document.DetailElement;
import com.netease.yq.common.adsdk.ad.document.ExtraData;
import com.netease.yq.common.adsdk.ad.document.ImageManager;
import com.netease.yq.common.adsdk.ad.document.MMATracking;
import com.netease.yq.common.adsdk.ad.listener.RequestImageListener;
import com.netease.yq.common.adsdk.ad.listener.RequestVideoListener;
import com.netease.yq.common.adsdk.ad.tool.AppLog;
import com.netease.yq.common.adsdk.ad.tool.DeviceInfo;
import com.netease.yq.common.adsdk.ad.tool.Tools;
import com.netease.yq.common.adsdk.ad.util.AdUtil;
import com.netease.yq.common.adsdk.feeds.framework.ext.AdExtensionKt;
import com.netease.yq.common.adsdk.log.AdModuleType;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * AdInfo
 */
public class AdInfo {
    /**
     * @hide
     * SLOT_TYPE_BOOT
     **/
    public static final int SLOT_TYPE_BOOT = 1;
    /**
     * @hide
     * SLOT_TYPE_FEED
     **/
    public static final int SLOT_TYPE_FEED = 2;
    /**
     * @hide
     * SLOT_TYPE_REWARD
     **/
    public static final int SLOT_TYPE_REWARD = 3;
    /**
     * @hide
     * SLOT_TYPE_INTERSTITIAL
     **/
    public static final int SLOT_TYPE_INTERSTITIAL = 4;
    /**
     * @hide
     * SLOT_TYPE_DRAW
     **/
    public static final int SLOT_TYPE_DRAW = 5;

    /**
     * AD_SOURCE_INMOBI
     */
    public static final int AD_SOURCE_INMOBI = 1000;
    /**
     * AD_SOURCE_YOUDAO
     */
    public static final int AD_SOURCE_YOUDAO = 1002;
    /**
     * AD_SOURCE_GDT
     */
    @Deprecated
    public static final int AD_SOURCE_GDT = 1003;
    /**
     * AD_SOURCE_GDT_2
     */
    public static final int AD_SOURCE_GDT_2 = 1018;
    /**
     * AD_SOURCE_RG
     */
    public static final int AD_SOURCE_RG = 1004;
    /**
     * AD_SOURCE_VIVO
     */
    public static final int AD_SOURCE_VIVO = 1005;
    /**
     * AD_SOURCE_XUNFEI
     */
    public static final int AD_SOURCE_XUNFEI = 1006;
    /**
     * AD_SOURCE_MAISUI
     */
    public static final int AD_MAISUI = 1017;
    /**
     * AD_SOURCE_WANGMAI
     */
    public static final int AD_SOURCE_WANGMAI = 1010;
    /**
     * AD_SOURCE_JINGZHUNTONG
     */
    public static final int AD_SOURCE_JINGZHUNTONG = 1011;
    /**
     * AD_SOURCE_MEDIA_163
     */
    public static final int AD_SOURCE_MEDIA_163 = 1012;
    /**
     * AD_SOURCE_BEIZI
     */
    public static final int AD_SOURCE_BEIZI = 1022;
    /**
     * AD_SOURCE_MEISHU
     */
    public static final int AD_SOURCE_MEISHU = 1027;
    /**
     * AD_SOURCE_OCTOPUS
     */
    public static final int AD_SOURCE_OCTOPUS = 1028;
    /**
     * AD_SOURCE_CHARGED
     */
    public static final int AD_SOURCE_CHARGED = 1;
    /**
     * AD_SOURCE_FREE
     */
    public static final int AD_SOURCE_FREE = 2;
    /**
     * AD_SOURCE_CSJ
     */
    public static final int AD_SOURCE_CSJ = 1016;

    /**
     * AD_SOURCE_CSJ_BIDDING
     * 穿山甲Client端竞价
     */
    public static final int AD_SOURCE_CSJ_BIDDING = 1036;

    /**
     * AD_SOURCE_BEIZI_CLIENT_BIDDING
     * 倍孜Client端竞价
     */
    public static final int AD_SOURCE_BEIZI_CLIENT_BIDDING = 1037;

    /**
     * AD_SOURCE_UBIX_FOR_REWARD
     * ubix激励视频
     **/
    public static final int AD_SOURCE_UBIX_FOR_REWARD = 1032;

    /**
     * AD_SOURCE_UBIX_FOR_FEEDS
     * ubix信息流
     **/
    public static final int AD_SOURCE_UBIX_FOR_FEEDS = 1033;

    /**
     * AD_SOURCE_BAIDU
     */
    public static final int AD_SOURCE_BAIDU = 1044;

    /**
     * 快手
     */
    public static final int AD_SOURCE_KUAISHOU = 1045;
    /**
     * 汇川
     */
    public static final int AD_SOURCE_HUICHUAN = 1048;


    /**
     * 广点通waterfall广告
     * */
    public static final int AD_SOURCE_GDT_WATERFALL = 1042;

    /**
     * AD_SOURCE
     */
    public static final int AD_SOURCE = -1;

    /**
     * AD_SOURCE_QIDIAN
     */
    public static final int AD_SOURCE_QIDIAN = 1051;

    /**
     * AD_SOURCE_GAMMA
     */
    public static final int AD_SOURCE_GAMMA = 1052;

    /**
     * AD_SOURCE_SIGMOB
     */
    public static final int AD_SOURCE_SIGMOB = 1053;

    /**
     * 广告样式
     */
    /** 广告样式:普通Banner文字 **/
    public static final int STYLE_BANNER_TEXT = 0;
    /** 广告样式:普通Banner图片 **/
    public static final int STYLE_BANNER_PIC = 1;
    /** 广告样式:全屏广告 **/
    public static final int STYLE_FULL_SCREEN = 2;
    /** 广告样式:通栏广告 **/
    public static final int STYLE_BLOCK_PIC = 3;

    /**
     * 广告索引值说明
     */
    /** 广告随机索引值 **/
    public static final int INDEX_RANDOM = -1;
    /** 广告无效索引值，未匹配到指定广告 **/
    public static final int INDEX_INVALID = -2;

    /**
     * YLH竞价loss原因类型
     */
    public static final int YLH_AUCTION_LOSS_1 = 1;

    /**
     * YLH竞价loss原因类型
     */
    public static final int YLH_AUCTION_LOSS_2 = 2;

    /**
     * YLH竞价loss原因类型
     */
    public static final int YLH_AUCTION_LOSS_3 = 3;

    /**
     * YLH竞价loss原因类型，默认值
     */
    public static final int YLH_AUCTION_LOSS_10001 = 10001;

    /**
     * YLH竞价SeatId
     */
    public static final int YLH_AUCTION_SEAT_ID_1 = 1;
    /**
     * YLH竞价SeatId，默认值
     */
    public static final int YLH_AUCTION_SEAT_ID_2 = 2;
    /**
     * YLH竞价SeatId
     */
    public static final int YLH_AUCTION_SEAT_ID_3 = 3;

    /**
     * Codes compared with the integer parsed from the "button_target_action" parameter.
     * getButtonAction returns 0 when that key is missing or not numeric, and 0 matches neither
     * code, so both isButtonAction checks are false in that case.
     */
    public static final int BUTTON_ACTION_OPEN_URL = 1;
    public static final int BUTTON_ACTION_DOWNLOAD_APK = 2;
    /**
     * Same numbering for the "target_action" parameter, read by getTargetAction: 1 opens a URL, 2
     * downloads an APK, and the 0 fallback matches neither.
     */
    public static final int TARGET_ACTION_OPEN_URL = 1;
    public static final int TARGET_ACTION_DOWNLOAD_APK = 2;

    /**
     * Stays null until setBindReqId is called, and getBindReqId returns it as is. getLocalReqId
     * and getReqUid, by contrast, turn a null into "".
     */
    private String bindReqId = null;

    /**
     * 是否从缓存里获取的广告
     */
    private boolean fromCache = false;
    /**
     * Public and created lazily by the first successful onClick, then reused by later clicks. If a
     * caller assigns an AdAction here first, that instance is the one whose doAction runs.
     */
    public AdAction action;
    /**
     * Set only through updateLogParams, together with adSubModule, and null until then.
     */
    private AdModuleType adModuleType;
    /** 广告图片样式 **/
    private int style;
    /**
     * Source of the speed-up and angle readings that onClick copies into the click monitor
     * parameters. While it is null those readings are left out.
     */
    private AdInfoActions adInfoActions;
    /**
     * The record behind almost every getter. The constructor dereferences it, so an instance
     * always holds a non-null item; null checks in the getters only guard the extra data.
     */
    private AdItem adItem;
    private String adSubModule;

    /**
     * 缓存类目
     */
    private String cacheCategory;

    /**
     * 缓存位置
     */
    private String cacheLocation;

    /**
     * 透传字段
     */
    private String trackingExtData;


    /**
     * 构造函数
     * @param adItem adItem
     */
    public AdInfo(AdItem adItem) {
        // The item is kept by reference, so setters that write through (setBidPrice, setErrorCode
        // and the like) change the same object that getJSON later serializes.
        this.adItem = adItem;
        // Style is copied once here. Later setStyle calls change only this wrapper, so getStyle
        // and getVideoReq can see a different value than adItem.getStyle(), which getHtml still
        // reads.
        this.setStyle(adItem.getStyle());
    }

    /**
     * 将JSONObject转为对象
     * @param json json
     * @return AdInfo
     */
    public static AdInfo toAdInfo(JSONObject json) {
        // A null argument gives null without logging. Any exception from AdUtil.fromJSON or from
        // the constructor is logged and also gives null, so callers need only a null check.
        AdInfo adInfo = null;
        if (json != null) {
            try {
                adInfo = new AdInfo(AdUtil.fromJSON(json));
            } catch (Exception e) {
                AppLog.e("toAdInfo JSONObject exception.", e);
            }
        }
        return adInfo;
    }


    /**
     * 将JSONArray 转为 AdInfo list
     * @param jsonArray jsonArray
     * @return List<AdInfo>
     */
    public static List<AdInfo> toAdInfoList(JSONArray jsonArray) {
        // A null or zero-length array gives null, not an empty list, so callers must handle null
        // even for valid "[]" input.
        List<AdInfo> adInfoList = null;
        if (jsonArray != null && jsonArray.length() != 0) {
            // One try covers the whole loop, so any exception thrown while reading an element
            // drops the whole list and returns null rather than a partial list.
            try {
                adInfoList = new ArrayList<AdInfo>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is read back as a string and reparsed through toAdInfo(String).
                    // An element that fails to convert comes back null and is skipped below. For
                    // example, three elements with an unparsable second one give a list of two.
                    AdInfo adInfo = toAdInfo(jsonArray.getString(i));
                    if (adInfo != null) {
                        adInfoList.add(adInfo);
                    }
                }
            } catch (Exception e) {
                AppLog.e("toAdInfoList JSONArray list exception.", e);
                adInfoList = null;
            }
        }
        return adInfoList;
    }

    /**
     * Reports playback end twice. The "neteasy" end URLs always go through doOthers. The
     * third-party end URLs go through OnExpose only when the monitor name is exactly "mmaMonitor",
     * otherwise through doOthers under that name. getMonitor() must not return null, because
     * equals is called on it.
     */
    public void OnPlayEnd() {
        MMATracking.doOthers("neteasy", adItem.getVideoMonitor(AdItem.END_EASY_MONITOR));
        String monitor = adItem.getMonitor();
        if (monitor.equals("mmaMonitor")) {
            MMATracking.OnExpose(monitor, adItem.getVideoMonitor(AdItem.END_THIRD_MONITOR));
        } else {
            MMATracking.doOthers(monitor, adItem.getVideoMonitor(AdItem.END_THIRD_MONITOR));
        }
    }

    /**
     * Same routing as OnPlayEnd using the start monitor keys. The first report uses the
     * three-argument doOthers with null as the last argument.
     */
    public void OnPlayStart() {
        MMATracking.doOthers("neteasy", adItem.getVideoMonitor(AdItem.START_EASY_MONITOR), null);
        String monitor = adItem.getMonitor();
        if (monitor.equals("mmaMonitor")) {
            MMATracking.OnExpose(monitor, adItem.getVideoMonitor(AdItem.START_THIRD_MONITOR));
        } else {
            MMATracking.doOthers(monitor, adItem.getVideoMonitor(AdItem.START_THIRD_MONITOR));
        }
    }

    /**
     * Counts the impression locally as AdCounter event 0, keyed by item id and flight id, then
     * sends exposure to every URL in the item's monitor list tagged with its reqUid. Each call
     * counts and reports again; nothing prevents duplicates here.
     */
    public void addShow() {
        AdCounter.getInstance().AddEvent(adItem.getId(), adItem.getFlightId(), 0);
        // 回传曝光统计
        MMATracking.OnExposeList(adItem.getMonitorList(), adItem.getReqUid());
    }

    /**
     * Looks up any key in the action-parameter map and returns its toString(), or null when the
     * key is absent or maps to null. The fixed-key getters below repeat this lookup with their own
     * key. getActionParams() must not return null.
     */
    public String getActionParam(String name) {
        Object obj = adItem.getActionParams().get(name);
        return obj != null ? obj.toString() : null;
    }

    /**
     * @return {@link #getActionParam(String)} , URL 类型的参数
     */
    public String getActionUrl() {
        Object obj = adItem.getActionParams().get("link_url");
        return obj != null ? obj.toString() : null;
    }

    /**
     * 获取相关联的广告信息（位置，类目等）生成Json字符串
     *
     * @return
     */
    public String getAdInfoJsonStr() {
        // Builds a five-key JSON summary. JSONObject.put with a null value removes the key, so a
        // null location or category is simply left out. Any exception gives "" rather than null.
        try {
            JSONObject object = new JSONObject();
            object.put("location", adItem.getLocation());
            object.put("category", adItem.getCategory());
            object.put("slotId", adItem.getSlotId());
            object.put("reqUid", adItem.getReqUid());
            object.put("adSource", adItem.getAdSource());
            return object.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取广告信息 仅用于debug
     * @return 广告信息字符串
     */
    public String getAdInfoString() {
        // Effective price is bidPrice × bidFactor only when both are present, otherwise 0. For
        // example, 12.5 × 0.8 gives 10.00, because BigDecimal.multiply adds the two scales (1 + 1
        // = 2 digits).
        BigDecimal price = new BigDecimal(0);
        if (adItem.getBidFactor() != null && adItem.getBidPrice() != null) {
            price = adItem.getBidPrice().multiply(adItem.getBidFactor());
        }
        return "reqId=" + adItem.getReqId()
                + " category= " + adItem.getCategory()
                + " location=" + adItem.getLocation()
                + " adSource=" + adItem.getAdSource()
                + " slotId=" + adItem.getSlotId()
                + " bidPrice=" + adItem.getBidPrice()
                + " bidFloor=" + adItem.getBidFloor()
                + " bidFactor=" + adItem.getBidFactor()
                + " price=" + price
                + " expireTime=" + adItem.getExpireTime();
    }


    /**
     * 广告主类型
     *
     * @return
     */
    public String getAdvertiserType() {
        // Gives "" only when the item or its extra data is missing. If the extra data holds a null
        // advertiser type, that null is returned unchanged.
        if (adItem != null && adItem.getExtraData() != null) {
            return adItem.getExtraData().getAdvertiser_type();
        } else {
            return "";
        }

    }

    /**
     * @return apiMaxPrice
     */
    public BigDecimal getApiMaxPrice() {
        if (adItem != null && adItem.getExtraData() != null) {
            return adItem.getExtraData().getApiMaxPrice();
        } else {
            return null;
        }

    }

    /**
     * @return apiMaxPriceType
     */
    public int getApiMaxPriceType() {
        // Falls back to 2 when there is no extra data, so callers always get a type value even
        // without a price.
        if (adItem != null && adItem.getExtraData() != null) {
            return adItem.getExtraData().getApiMaxPriceType();
        } else {
            return 2;
        }
    }

    /**
     * @return {@link #getActionParam(String)} , app_developer
     */
    public String getAppDeveloper() {
        Object obj = adItem.getActionParams().get("app_developer");
        return obj != null ? obj.toString() : null;
    }

    /**
     * @return {@link #getActionParam(String)} , app_icon
     */
    public String getAppIcon() {
        Object obj = adItem.getActionParams().get("app_icon");
        return obj != null ? obj.toString() : null;
    }

    /**
     * @return {@link #getActionParam(String)} , app_info
     */
    public String getAppInfo() {
        Object obj = adItem.getActionParams().get("app_info");
        return obj != null ? obj.toString() : null;
    }

    /**
     * @return {@link #getActionParam(String)} , URL 类型的参数 app_info_url
     */
    public String getAppInfoUrl() {
        Object obj = adItem.getActionParams().get("app_info_url");
        return obj != null ? obj.toString() : null;
    }

    /**
     * @return {@link #getActionParam(String)} , app_package_name
     */
    public String getAppPackageName() {
        Object obj = adItem.getActionParams().get("app_package_name");
        return obj != null ? obj.toString() : null;
    }

    /**
     * @return {@link #getActionParam(String)} , URL 类型的参数 app_permissions_url
     */
    public String getAppPermissionsUrl() {
        Object obj = adItem.getActionParams().get("app_permissions_url");
        return obj != null ? obj.toString() : null;
    }

    /**
     * @return {@link #getActionParam(String)} , URL 类型的参数 app_privacy_url
     */
    public String getAppPrivacyUrl() {
        Object obj = adItem.getActionParams().get("app_privacy_url");
        return obj != null ? obj.toString() : null;
    }

    /**
     * 获取广告对应的唯一标识广告的key
     *
     * @return
     */
    public String getAppUniqueAdId() {
        // Joins id, category and location with underscores. For example, id "a1", category "news"
        // and location "3" give "a1_news_3"; a null part appears as the text "null".
        return getId() + "_" + getCategory() + "_" + getLocation();
    }

    /**
     * @return {@link #getActionParam(String)} , app_updatetime
     */
    public String getAppUpdateTime() {
        Object obj = adItem.getActionParams().get("app_updatetime");
        return obj != null ? obj.toString() : null;
    }

    /**
     * @return {@link #getActionParam(String)} , app_version
     */
    public String getAppVersion() {
        Object obj = adItem.getActionParams().get("app_version");
        return obj != null ? obj.toString() : null;
    }

    /**
     * @return 竞价：竞败原因
     */
    public int getAuctionLoss() {
        // Without extra data, reports the 10001 loss constant instead of a value written by
        // updateGdt2BiddingLossExtraInfo.
        if (adItem != null && adItem.getExtraData() != null) {
            return adItem.getExtraData().getAuctionLoss();
        } else {
            return YLH_AUCTION_LOSS_10001;
        }
    }

    /**
     * @return auctionPrice
     */
    public BigDecimal getAuctionPrice() {
        if (adItem != null && adItem.getExtraData() != null) {
            return adItem.getExtraData().getAuctionPrice();
        } else {
            return null;
        }
    }

    /**
     * @return auctionSeatId
     */
    public int getAuctionSeatId() {
        // Without extra data, reports seat id 2, the constant marked as the default.
        if (adItem != null && adItem.getExtraData() != null) {
            return adItem.getExtraData().getAuctionSeatId();
        } else {
            return YLH_AUCTION_SEAT_ID_2;
        }
    }

    /**
     * Parses the parameter as a decimal integer. A missing key or text such as "abc" or " 2" (with
     * a space) fails and gives 0, while "2" gives BUTTON_ACTION_DOWNLOAD_APK.
     */
    public int getButtonAction() {
        Object obj = adItem.getActionParams().get("button_target_action");

        try {
            if (obj != null) {
                return Integer.parseInt(obj.toString());
            }
        } catch (NumberFormatException e) {
        }
        return 0;
    }

    /**
     * @return {@link #getActionParam(String)} , URL 类型的参数 button_deeplink
     */
    public String getButtonDeeplink() {
        Object obj = adItem.getActionParams().get("button_deeplink");
        return obj != null ? obj.toString() : null;
    }

    /**
     * @return {@link #getActionParam(String)} , URL 类型的参数 button_url
     */
    public String getButtonUrl() {
        Object obj = adItem.getActionParams().get("button_url");
        return obj != null ? obj.toString() : null;
    }

    /**
     * @return csjAdm
     */
    public String getCsjAdm() {
        // Gives "" when the item, the extra data or the value itself is missing, so the result is
        // never null. getYlhToken, by contrast, can pass through a null.
        if (adItem != null && adItem.getExtraData() != null && adItem.getExtraData().getCsjAdm() != null) {
            return adItem.getExtraData().getCsjAdm();
        } else {
            return "";
        }
    }

    /**
     * @return csjToken
     */
    public String getCsjToken() {
        // Same three-level null fallback to "" as getCsjAdm, applied to the token.
        if (adItem != null && adItem.getExtraData() != null && adItem.getExtraData().getCsjToken() != null) {
            return adItem.getExtraData().getCsjToken();
        } else {
            return "";
        }
    }

    /**
     * @return {@link #getActionParam(String)} , URL 类型的参数 deeplink
     */
    public String getDeeplink() {
        Object obj = adItem.getActionParams().get("deeplink");
        return obj != null ? obj.toString() : null;
    }

    /**
     * Looks up the event-track monitor name for this ad source and lets the strategy decide based
     * on this ad and that name. The other strategy-backed getters and track methods below follow
     * the same two steps.
     */
    public int getDelayExposureInterval() {
        String eventTrackMonitor = MMATracking.getEventTrackMonitorByAdSource(getAdSource());
        return IAdStrategy.impl.getDelayExposureInterval(this, eventTrackMonitor);
    }

    public List<String> getDpTrackersCheckInstalledUrls() {
        String eventTrackMonitor = MMATracking.getEventTrackMonitorByAdSource(getAdSource());
        return IAdStrategy.impl.getDpTrackersCheckInstalledUrls(this, eventTrackMonitor);
    }

    public List<String> getDpTrackersOpenFallbackUrls() {
        String eventTrackMonitor = MMATracking.getEventTrackMonitorByAdSource(getAdSource());
        return IAdStrategy.impl.getDpTrackersOpenFallbackUrls(this, eventTrackMonitor);
    }

    /**
     * The stored value is epoch milliseconds. A positive value becomes a Date and is logged,
     * formatted in the default time zone. Zero or any negative value gives null, so callers must
     * null-check before comparing with the current time.
     */
    public Date getExpireTime() {
        Date tt = null;
        long ltime = adItem.getExpireTime();

        if (ltime > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date date = new Date(ltime);
            AppLog.i("AD ID:" + getId() + ".Maintitle : " + getMainTitle() + ".ExpireTime date:" + sdf.format(date));
            tt = date;
        } else {
            AppLog.w("getExpireTime ltime is 0.");
        }
        return tt;
    }

    /**
     * @return highestLossPrice
     */
    public BigDecimal getHighestLossPrice() {
        if (adItem != null && adItem.getExtraData() != null) {
            return adItem.getExtraData().getHighestLossPrice();
        } else {
            return null;
        }
    }

    /**
     * @return Html combine
     */
    @Deprecated
    public String getHtml() {
        // Registers the item with Js4Ad before building markup, so the JSAD.onclick handler in the
        // page can find it by id. Style 4 gives a text anchor; every other style gives an img tag
        // pointing at the image URL.
        Js4Ad.putAdItem(adItem);
        StringBuffer html = new StringBuffer();
        if (adItem.getStyle() == 4) {
            html.append("<a href=\"javascript:void(0)\"");
            try {
                new String(adItem.getMainTitle().getBytes("utf-8"), "utf-8");
                html.append(" onClick=\"javascript:JSAD.onclick('" + adItem.getId() + "')\">123456</a>");
            } catch (UnsupportedEncodingException e) {
            }
        } else {
            html.append("<img src=\"");
            html.append(adItem.getImgURL() + "\" onClick=\"javascript:JSAD.onclick('" + adItem.getId() + "')\" />");
        }


        return html.toString();
    }

    /**
     * @return 本地requestId
     */
    public String getLocalReqId() {
        // Turns a null request id into "" so that string concatenation and comparison by callers
        // stay null-free.
        if (adItem.getReqId() != null) {
            return adItem.getReqId();
        } else {
            return "";
        }
    }

    /**
     * 广告前置强制观看时间
     * @return int  广告前置强制观看时间
     */
    public int getMinShowSec() {
        // Strategy-backed: the time the ad must be shown first, computed from this ad and its
        // source's monitor name.
        String eventTrackMonitor = MMATracking.getEventTrackMonitorByAdSource(getAdSource());
        return IAdStrategy.impl.getFirstMinShowSec(this, eventTrackMonitor);
    }

    /**
     * 广告前置强制停留时间
     * @return int  广告前置强制停留时间
     */
    public int getMinStaySec() {
        // Strategy-backed: the time a user must stay first, computed the same way.
        String eventTrackMonitor = MMATracking.getEventTrackMonitorByAdSource(getAdSource());
        return IAdStrategy.impl.getFirstMinStaySec(this, eventTrackMonitor);
    }

    /**
     * 广告前置必填参数
     * @return int  广告前置必填参数
     */
    public int getNeedClick() {
        // Strategy-backed flag for whether a click is required first.
        String eventTrackMonitor = MMATracking.getEventTrackMonitorByAdSource(getAdSource());
        return IAdStrategy.impl.getFirstNeedClick(this, eventTrackMonitor);
    }

    /**
     * @return {@link #getActionParam(String)} , product_md5
     */
    public String getProductMd5() {
        Object obj = adItem.getActionParams().get("product_md5");
        return obj != null ? obj.toString() : null;
    }

    /**
     * @return {@link #getActionParam(String)} , product_name
     */
    public String getProductName() {
        Object obj = adItem.getActionParams().get("product_name");
        return obj != null ? obj.toString() : null;
    }

    /**
     * @return {@link #getActionParam(String)} , product_size
     */
    public String getProductSize() {
        Object obj = adItem.getActionParams().get("product_size");
        return obj != null ? obj.toString() : null;
    }

    /**
     * @return reqUid
     */
    public String getReqUid() {
        // Same null-to-"" rule as getLocalReqId. addShow and onClick read the raw reqUid from the
        // item instead, which may still be null.
        if (adItem.getReqUid() != null) {
            return adItem.getReqUid();
        } else {
            return "";
        }
    }

    /**
     * Strategy-backed reward info URL for this ad and monitor name.
     */
    public String getRewardInfoUrl() {
        String eventTrackMonitor = MMATracking.getEventTrackMonitorByAdSource(getAdSource());
        return IAdStrategy.impl.getRewardInfoUrl(this, eventTrackMonitor);
    }

    /**
     * @return showMills
     */
    public long getShowMills() {
        // showTime is text in seconds, scaled to milliseconds and truncated. "3" gives 3000 and
        // "2.5" gives 2500, while "0.005" gives 5, which is at or below 10 and is replaced with
        // 2000. Null or non-numeric text throws from Float.parseFloat, because nothing here
        // catches it.
        long ltime = (long)(Float.parseFloat(adItem.getShowTime()) * 1000);
        if (ltime <= 10) {
            AppLog.w("AdSpashActivity show mills error, showMills:" + ltime);
            ltime = 2000;
        }
        return ltime;
    }

    /**
     * @return sponsorName
     */
    public String getSponsorName() {
        // 自定义sponsor名称
        if (!TextUtils.isEmpty(adItem.getSponsorName())) {
            // A custom name on the item wins whenever TextUtils.isEmpty says it is neither null
            // nor "".
            return adItem.getSponsorName();
        }

        // Second choice is the sponsor name in the extra data, returned even if that value is
        // null. "" is used only when there is no extra data at all.
        ExtraData extraData = adItem.getExtraData();
        if (extraData != null) {
            return extraData.getSponsorName();
        }

        return "";
    }


    /**
     * Same parse rule as getButtonAction, applied to the "target_action" key: missing or
     * non-numeric values give 0.
     */
    public int getTargetAction() {
        Object obj = adItem.getActionParams().get("target_action");

        try {
            if (obj != null) {
                return Integer.parseInt(obj.toString());
            }
        } catch (NumberFormatException e) {
        }
        return 0;
    }

    /**
     * 广告有效计费时间
     * @return int  广告有效计费时间
     */
    public int getValidPlayDuration() {
        // Strategy-backed length of play that counts as a valid, billable view.
        String eventTrackMonitor = MMATracking.getEventTrackMonitorByAdSource(getAdSource());
        return IAdStrategy.impl.getValidPlayDuration(this, eventTrackMonitor);
    }

    /**
     * 视频加载
     * @param listener 视频加载Listener
     */
    public void getVideoReq(RequestVideoListener listener) {
        // Branches on the wrapper's style, not the item's. Style 12 loads the image URL as video,
        // style 13 loads the video URL, and any other style returns without calling ImageManager,
        // so the listener never hears back.
        int styleNum = getStyle();
        if (styleNum == 12) {
            String url = getImgUrl();
            // android设备上有第二个视频地址时优先使用
            if (DeviceInfo.getAgentType().equals("android")) {
                String[] arr = adItem.getAllImageUrl();
                if (arr.length >= 2 && arr[1].length() > 0) {
                    AppLog.i("phone use the second video url");
                    url = arr[1];
                }
            }
            ImageManager.getImage(url, listener);
        } else if (styleNum == 13) {
            String url = getVideoURL();
            ImageManager.getImage(url, listener);
        }
    }

    /**
     * @return wxProgramId
     */
    public String getWxProgramId() {
        Object obj = adItem.getActionParams().get("wx_prgId");
        return obj != null ? obj.toString() : null;
    }

    /**
     * @return wxProgramMoId
     */
    public int getWxProgramMoId() {
        // Parses the "wx_prgMold" parameter the same way as getButtonAction, with 0 for missing or
        // non-numeric text.
        Object obj = adItem.getActionParams().get("wx_prgMold");

        try {
            if (obj != null) {
                return Integer.parseInt(obj.toString());
            }
        } catch (NumberFormatException e) {
        }
        return 0;
    }

    /**
     * @return {@link #getActionParam(String)} , URL 类型的参数 wx_prgPath
     */
    public String getWxProgramPath() {
        Object obj = adItem.getActionParams().get("wx_prgPath");
        return obj != null ? obj.toString() : null;
    }

    /**
     * @return ylhToken
     */
    public String getYlhToken() {
        // Gives "" only when the item or extra data is missing. A null token inside the extra data
        // is passed through.
        if (adItem != null && adItem.getExtraData() != null) {
            return adItem.getExtraData().getYlhToken();
        } else {
            return "";
        }
    }

    /**
     * 是否点击
     * @param successful boolean
     */
    public void onClick(boolean successful) {
        // Shorthand for the three-argument onClick with no monitor parameter and no click
        // listener.
        onClick(successful, null, null);
    }

    /**
     * 是否需要从监控url或落地页中提取目标链接
     * @return true or false
     */
    @Deprecated
    public boolean shouldHandleClickResponse() {
        // True if either strategy check is true. The landing-page check runs only when the
        // monitor-URL check returns false.
        IAdStrategy adStrategy = IAdStrategy.impl;
        return adStrategy.shouldExtractDstLinkFromMonitorUrl(this) || adStrategy.shouldExtractDstLinkFromLandingPage(this);
    }

    /**
     * trackDelayExposure
     */
    public void trackDelayExposure() {
        // Asks the strategy to fire the delayed exposure for this ad, using the same monitor-name
        // lookup.
        String eventTrackMonitor = MMATracking.getEventTrackMonitorByAdSource(getAdSource());
        IAdStrategy.impl.trackDelayExposure(this, eventTrackMonitor);
    }

    /**
     * Passes the watched duration on to the strategy's reward tracking.
     */
    public void trackReward(int duration) {
        String eventTrackMonitor = MMATracking.getEventTrackMonitorByAdSource(getAdSource());
        IAdStrategy.impl.trackReward(this, eventTrackMonitor, duration);
    }

    /**
     * The trackVideo methods all pass the player position on to the matching strategy event; they
     * differ only in which strategy method they call.
     */
    public void trackVideoComplete(int currentPos) {
        String eventTrackMonitor = MMATracking.getEventTrackMonitorByAdSource(getAdSource());
        IAdStrategy.impl.trackVideoComplete(this, eventTrackMonitor, currentPos);
    }

    public void trackVideoEnd(int currentPos) {
        String eventTrackMonitor = MMATracking.getEventTrackMonitorByAdSource(getAdSource());
        IAdStrategy.impl.trackVideoEnd(this, eventTrackMonitor, currentPos);
    }

    public void trackVideoFirstQuartile(int currentPos) {
        String eventTrackMonitor = MMATracking.getEventTrackMonitorByAdSource(getAdSource());
        IAdStrategy.impl.trackVideoFirstQuartile(this, eventTrackMonitor, currentPos);
    }

    public void trackVideoMid(int currentPos) {
        String eventTrackMonitor = MMATracking.getEventTrackMonitorByAdSource(getAdSource());
        IAdStrategy.impl.trackVideoMid(this, eventTrackMonitor, currentPos);
    }

    public void trackVideoPause(int currentPos) {
        String eventTrackMonitor = MMATracking.getEventTrackMonitorByAdSource(getAdSource());
        IAdStrategy.impl.trackVideoPause(this, eventTrackMonitor, currentPos);
    }

    public void trackVideoStart(int currentPos) {
        String eventTrackMonitor = MMATracking.getEventTrackMonitorByAdSource(getAdSource());
        IAdStrategy.impl.trackVideoStart(this, eventTrackMonitor, currentPos);
    }

    public void trackVideoThirdQuartile(int currentPos) {
        String eventTrackMonitor = MMATracking.getEventTrackMonitorByAdSource(getAdSource());
        IAdStrategy.impl.trackVideoThirdQuartile(this, eventTrackMonitor, currentPos);
    }

    public void trackVideoValidPlay(int currentPos) {
        String eventTrackMonitor = MMATracking.getEventTrackMonitorByAdSource(getAdSource());
        IAdStrategy.impl.trackVideoValidPlay(this, eventTrackMonitor, currentPos);
    }

    /**
     * @param auctionPrice 竞败时返回
     * @param auctionSeatId 竞败时返回
     * @param auctionLoss 竞败时返回
     */
    public void updateGdt2BiddingLossExtraInfo(BigDecimal auctionPrice, int auctionSeatId, int auctionLoss) {
        // Writes the three values that getAuctionPrice, getAuctionSeatId and getAuctionLoss later
        // read. Without extra data nothing is stored, and those getters keep returning their
        // defaults.
        ExtraData extraData = getExtraData();
        if (extraData != null) {
            extraData.setAuctionPrice(auctionPrice);
            extraData.setAuctionSeatId(auctionSeatId);
            extraData.setAuctionLoss(auctionLoss);
        }
    }

    /**
     * @param highestLossPrice 竞价成功时返回.
     */
    public void updateGdt2BiddingWinExtraInfo(BigDecimal highestLossPrice) {
        // On a win, the auction price becomes this ad's own bid. For example, a bid of 5.00 with a
        // highest loss of 4.20 makes getAuctionPrice give 5.00 and getHighestLossPrice give 4.20.
        ExtraData extraData = getExtraData();
        if (extraData != null) {
            extraData.setAuctionPrice(getBidPrice());
            extraData.setHighestLossPrice(highestLossPrice);
        }
    }

    /**
     * @param lofterAuctionPrice 竞败时返回.
     */
    public void updateLofterBiddingLossExtraInfo(BigDecimal lofterAuctionPrice) {
        // Loss variant that stores only the auction price; seat id and loss reason keep whatever
        // values they already had.
        ExtraData extraData = getExtraData();
        if (extraData != null) {
            extraData.setAuctionPrice(lofterAuctionPrice);
        }
    }

    /**
     * @param highestLossPrice 竞价成功时返回.
     */
    public void updateLofterBiddingWinExtraInfo(BigDecimal highestLossPrice) {
        // Same write pattern as updateGdt2BiddingWinExtraInfo: the own bid becomes the auction
        // price and the given value the highest loss price.
        ExtraData extraData = getExtraData();
        if (extraData != null) {
            extraData.setAuctionPrice(getBidPrice());
            extraData.setHighestLossPrice(highestLossPrice);
        }
    }

    /**
     * updateLogParams
     * @param adModuleType  adModuleType
     * @param adSubModule      adSubModule
     */
    public void updateLogParams(AdModuleType adModuleType, String adSubModule) {
        // Both values are replaced together, so passing null for one of them clears it.
        this.adModuleType = adModuleType;
        this.adSubModule = adSubModule;
    }

    /**
     * videoPlayOnComplete 视频播放结束
     */
    @Deprecated
    public void videoPlayOnComplete() {
        // Sends the complete event and then the end event to the same set of video monitors.
        MMATracking.reportVideoPlayComplete(adItem.getVideoMonitors());
        MMATracking.reportVideoPlayEndUrls(adItem.getVideoMonitors());
    }

    /**
     * 是否点击
     * @param successful successful
     * @param adMonitorParam AdMonitorParam
     */
    public void onClick(boolean successful, AdMonitorParam adMonitorParam) {
        onClick(successful, adMonitorParam, null);
    }

    /**
     * A null string gives null without logging. Malformed JSON, or a failure in the JSONObject
     * overload, is logged and gives null.
     */
    public static AdInfo toAdInfo(String jsonString) {
        AdInfo adInfo = null;

        if (jsonString != null) {
            try {
                adInfo = toAdInfo(new JSONObject(jsonString));
            } catch (Exception e) {
                AppLog.e("toAdInfo String exception.", e);
            }
        }

        return adInfo;
    }

    /**
     * 是否点击
     * @param successful successful,跟踪方法
     * @param adMonitorParam  监听方法
     * @param monListener  监听方法
     */
    public void onClick(boolean successful, AdMonitorParam adMonitorParam, MMATracking.OnClickMonitor monListener) {
        // A successful click creates the AdAction on first use and runs doAction(null) on every
        // successful click. An unsuccessful one only counts AdCounter event 1. In both cases the
        // code continues to the monitor reporting below.
        if (successful) { // 点击后才去调用广告的各种动作及统计的处理.
            if (action == null) {
                action = new AdAction(adItem);
            }
            action.doAction(null);
        } else { // 统计广告无效点击次数
            AdCounter.getInstance().AddEvent(adItem.getId(), adItem.getFlightId(), 1);
        }
        // A fresh parameter object is created when none is given, so the steps below always have a
        // non-null carrier to fill.
        if (adMonitorParam == null) {
            adMonitorParam = new AdMonitorParam();
        }


        // Attaches this ad so the tracker can read its fields from the parameter object.
        adMonitorParam.setAdInfo(this);

        // 从 AdInfoActions 里获取角速度和角度信息
        if (adInfoActions != null) {
            // Speed-up and angle readings, each with their x, y and z parts, are copied only if
            // setAdInfoActions ran before this click.
            adMonitorParam.setSpeedupInfo(adInfoActions.getSpeedup(),
                    adInfoActions.getSpeedup_x(),
                    adInfoActions.getSpeedup_y(),
                    adInfoActions.getSpeedup_z());
            adMonitorParam.setAngleInfo(adInfoActions.getAngle(),
                    adInfoActions.getAngle_x(),
                    adInfoActions.getAngle_y(),
                    adInfoActions.getAngle_z());
        }

        // Reports the click to every URL in the item's monitor list, tagged with the raw reqUid.
        // monListener may be null when called through the shorter overloads.
        MMATracking.OnClickList(adItem.getMonitorList(), adMonitorParam, monListener, adItem.getReqUid());
    }

    /**
     * Any parse failure, including from a null or malformed string, is caught and gives null.
     * Valid "[]" also gives null, because the array overload treats an empty array that way.
     */
    public static List<AdInfo> toAdInfoList(String jsonString) {
        List<AdInfo> adInfoList = null;

        try {
            adInfoList = toAdInfoList(new JSONArray(jsonString));
        } catch (Exception e) {
            adInfoList = null;
            AppLog.e("toAdInfoList String to list exception.", e);
        }

        return adInfoList;
    }

    /**
     * @return actionType
     */
    public int getActionType() {
        return adItem.getAction();
    }

    /**
     * @return AdAmbiance
     */
    public JSONObject getAdAmbiance() {
        return adItem.getAdAmbiance();
    }

    /**
     * @return adId
     */
    public String getAdId() {
        return adItem.getAdId();
    }

    /**
     * Returns whatever setAdInfoActions stored last, or null.
     */
    public AdInfoActions getAdInfoActions() {
        return adInfoActions;
    }

    public AdItem getAdItem() {
        return adItem;
    }

    /**
     * Null until updateLogParams has been called.
     */
    public AdModuleType getAdModuleType() {
        return adModuleType;
    }

    /**
     * @return AdPromotional
     */
    public JSONObject getAdPromotional() {
        return adItem.getAdPromotional();
    }

    /**
     * @return AdPromotional2
     */
    public JSONObject getAdPromotional2() {
        return adItem.getAdPromotional2();
    }

    /**
     * @return adSource
     */
    public int getAdSource() {
        return adItem.getAdSource();
    }

    public String getAdSubModule() {
        return adSubModule;
    }

    /**
     * @return adType
     */
    public int getAdType() {
        return adItem.getAdType();
    }

    /**
     * @return AllImageUrl
     */
    public String[] getAllImgUrls() {
        // getAllImgUrls and getAllResUrls return the same array from the item.
        return adItem.getAllImageUrl();
    }

    /**
     * @return AllImageUrl
     */
    public String[] getAllResUrls() {
        return adItem.getAllImageUrl();
    }

    /**
     * @return beginTime
     */
    public long getBeginTime() {
        return adItem.getBeginTime();
    }

    /**
     * @return bidFactor
     */
    public BigDecimal getBidFactor() {
        return adItem.getBidFactor();
    }

    /**
     * @return bidFloor
     */
    public BigDecimal getBidFloor() {
        return adItem.getBidFloor();
    }

    /**
     * @return bidMode
     */
    public int getBidMode() {
        return adItem.getBidMode();
    }

    /**
     * @return bidPrice
     */
    public BigDecimal getBidPrice() {
        return adItem.getBidPrice();
    }

    /**
     * @return bidPriority
     */
    public int getBidPriority() {
        return adItem.getBidPriority();
    }

    /**
     * Null until setBindReqId is called.
     */
    public String getBindReqId() {
        return bindReqId;
    }

    /**
     * @return ButtonTitle
     */
    public String getButtonTitle() {
        return adItem.getButtonTitle();
    }

    /**
     * Cache category and location are wrapper-only fields set by their setters; getJSON does not
     * include them.
     */
    public String getCacheCategory() {
        return cacheCategory;
    }

    public String getCacheLocation() {
        return cacheLocation;
    }

    /**
     * @return Callback
     */
    public String getCallback() {
        return adItem.getCallback();
    }

    /**
     * @return category
     */
    public String getCategory() {
        return adItem.getCategory();
    }

    /**
     * @return content
     */
    public String getContent() {
        return adItem.getContent();
    }

    /**
     * @return costTime
     */
    public int getCostTime() {
        return adItem.getCostTime();
    }

    /**
     * @return CoverSize
     */
    public String getCoverSize() {
        return adItem.getCoverSize();
    }

    /**
     * @return CoverUrl
     */
    public String getCoverUrl() {
        return adItem.getCoverUrl();
    }

    /**
     * @return getDesc
     */
    @Deprecated
    public String getDesc() {
        // Returns the main title, the same value as getMainTitle.
        return adItem.getMainTitle();
    }

    /**
     * @return DetailTitle
     */
    public String getDetailTitle() {
        return adItem.getDetailTitle();
    }

    /**
     * @return downloadUrl
     */
    public String getDownloadUrl() {
        return Tools.getString(adItem.getDownloadUrl());
    }

    /**
     * @return ErrorCode
     */
    public int getErrorCode() {
        return adItem.getErrorCode();
    }

    /**
     * @return ErrorMsg
     */
    public String getErrorMsg() {
        return adItem.getErrorMsg();
    }

    /**
     * getExpireTimeInMillis
     * @return long
     */
    public long getExpireTimeInMillis() {
        return adItem.getExpireTime();
    }

    /**
     * @return ExtraData
     */
    public ExtraData getExtraData() {
        // The only null-safe way to reach extra data; the update methods above depend on its null
        // result to skip writing.
        return adItem != null ? adItem.getExtraData() : null;
    }

    /**
     * getFillTimeout
     * @return int
     */
    public int getFillTimeout() {
        return adItem.getFillTimeout();
    }

    /**
     * @return FlightId
     */
    public String getFlightId() {
        return adItem.getFlightId();
    }

    /**
     * @return gifUrl
     */
    public String getGifUrl() {
        return Tools.getString(adItem.getGifUrl());
    }

    /**
     * @return groupNum
     */
    public int getGroupNum() {
        return adItem.getGroupNum();
    }

    /**
     * @return id
     */
    public String getId() {
        return adItem.getId();
    }


    /**
     * @param listener RequestImageListener
     */
    public void getImgReq(RequestImageListener listener) {
        // Loads the item's image URL through ImageManager with no splash flag.
        String url = getImgUrl();
        ImageManager.getImage(url, listener);
    }

    /**
     * 开屏加载
     * @param listener RequestImageListener
     * @param isSplash 开屏加载标记
     */
    public void getImgReqEx(RequestImageListener listener, boolean isSplash) {
        // Same URL as getImgReq, but goes through getImageEx and passes the splash flag on.
        String url = getImgUrl();
        ImageManager.getImageEx(url, listener, isSplash);
    }

    /**
     * @return imgURL
     */
    public String getImgUrl() {
        return adItem.getImgURL();
    }

    /**
     * @return json
     */
    public String getJSON() {
        // Serializes only the item. Wrapper state such as style, cache fields, bindReqId and
        // fromCache is not included, so an AdInfo rebuilt from this text takes its style from the
        // item.
        return AdUtil.toJson(adItem);
    }

    /**
     * @return location
     */
    public String getLocation() {
        return adItem.getLocation();
    }

    /**
     * @return mainTitle
     */
    public String getMainTitle() {
        return adItem.getMainTitle();
    }

    /**
     * @return mediaInfo
     */
    public String getMediaInfo() {
        return adItem.getMediaInfo();
    }

    /**
     * @return preload
     */
    public int getPreload() {
        return adItem.getPreload();
    }

    /**
     * @return resUrl
     */
    public String getResUrl() {
        // Returns the image URL, the same value as getImgUrl.
        return adItem.getImgURL();
    }

    /**
     * @return resUrlDetail
     */
    public List<DetailElement> getResUrlDetail() {
        return adItem.getResUrlDetail();
    }

    /**
     * @return slot id
     */
    public String getSlotId() {
        return adItem.getSlotId();
    }

    /**
     * @return slotType
     */
    public int getSlotType() {
        return adItem.getSlotType();
    }

    /**
     * @return sponsor
     */
    public String getSponsor() {
        return adItem.getSponsor();
    }

    /**
     * @return sponsorAvatar
     */
    public String getSponsorAvatar() {
        return adItem.getSponsorAvatar();
    }

    /**
     * @return style
     */
    public int getStyle() {
        // The wrapper's copy, set in the constructor or by setStyle; it can differ from the item's
        // style.
        return style;
    }

    /**
     * @return subTitle
     */
    public String getSubTitle() {
        return adItem.getSubTitle();
    }

    /**
     * @return timestamp
     */
    public long getTimestamp() {
        // Gives 0 rather than throwing when there is no item.
        return adItem != null ? adItem.getTimestamp() : 0;
    }

    public String getTrackingExtData() {
        return trackingExtData;
    }

    /**
     * @return videoURL
     */
    public String getVideoURL() {
        return adItem.getVideoURL();
    }

    public String getWenmanExt() {
        // 文曼广告透传数据
        return adItem.getWenmanExt();
    }

    public boolean isBidModeClient() {
        return adItem.isBidModeClient();
    }

    public boolean isBidModeServer() {
        return adItem.isBidModeServer();
    }

    public boolean isButtonActionDownloadApk() {
        // Parses the action parameter again on each call; the result is not cached.
        return getButtonAction() == BUTTON_ACTION_DOWNLOAD_APK;
    }

    public boolean isButtonActionOpenUrl() {
        return getButtonAction() == BUTTON_ACTION_OPEN_URL;
    }

    /**
     * 是否能过滤
     * @return  是否能过滤
     */
    public boolean isFilter() {
        return adItem.isFilter();
    }

    public boolean isFromCache() {
        return fromCache;
    }

    /**
     * 判断返回结果广告数据获取是否成功
     * @return 是否成功
     */
    public boolean isSuccess() {
        return adItem.isSuccess();
    }

    public boolean isSupportCache() {
        // Only the exact value 1 counts as cache support; any other number gives false.
        return adItem.getSupportCache() == 1;
    }

    public boolean isTargetActionDownloadApk() {
        return getTargetAction() == TARGET_ACTION_DOWNLOAD_APK;
    }

    public boolean isTargetActionOpenUrl() {
        return getTargetAction() == TARGET_ACTION_OPEN_URL;
    }

    public boolean isTimeout() {
        return adItem.isTimeout();
    }

    /**
     * 是否为文曼广告类型
     *
     * @return 是否为文曼广告类型
     */
    public boolean isWenmanType() {
        return adItem.isWenmanType();
    }

    /**
     *MMA点击deeplink
     * @param success success
     */
    public void onClickDeeplink(boolean success) {
        // Reports the deeplink click to the item's event-track items.
        MMATracking.onClickDeeplink(adItem.getEventTrackItems());
    }

    public void onDownload() {
        // Counts a download as AdCounter event 2 under the item id and flight id.
        AdCounter.getInstance().AddEvent(adItem.getId(), adItem.getFlightId(), 2);
    }

    /**
     * gif图片开始播放
     */
    public void onGifPlayStart() {
        // Counts the start of gif playback as AdCounter event 3.
        AdCounter.getInstance().AddEvent(adItem.getId(), adItem.getFlightId(), 3);
    }

    /**
     * 竞价失败时回传
     * @param highestLossPrice  竞败价格
     * @param auctionSeatId   竞败席位
     * @param auctionLoss  竞败原因
     */
    public void reportGdt2BiddingFailure(BigDecimal highestLossPrice, int auctionSeatId, int auctionLoss) {
        // Hands this ad and the loss details to AdInfoConvertTools, which performs the report.
        AdInfoConvertTools.reportGdt2BiddingFailure(this, highestLossPrice, auctionSeatId, auctionLoss);
    }

    /**
     * 竞价成功时回传
     * @param highestLossPrice  最高竞败价格
     */
    public void reportGdt2BiddingSuccess(BigDecimal highestLossPrice) {
        // Hands this ad and the highest losing price to AdInfoConvertTools for the win report.
        AdInfoConvertTools.reportGdt2BiddingSuccess(this, highestLossPrice);
    }

    /**
     * Lofter竞价的loss回传
     * @param auctionPrice 回传为loss的时候上报的竞败价格
     * */
    public void reportLofterBiddingFailure(BigDecimal auctionPrice) {
        // Passes the losing auction price for this ad to AdInfoConvertTools.
        AdInfoConvertTools.reportLofterBiddingFailure(this, auctionPrice);

    }

    /**
     * Lofter竞价的win回传
     * */
    public void reportLofterBiddingSuccess(BigDecimal price) {
        // Passes the given price for this ad to AdInfoConvertTools as the win report.
        AdInfoConvertTools.reportLofterBiddingSuccess(this, price);
    }

    /**
     * Must be called before onClick for the click report to carry motion readings; passing null
     * removes them.
     */
    public void setAdInfoActions(AdInfoActions infoActions) {
        this.adInfoActions = infoActions;
    }

    /**
     * beginTime
     * @param beginTime 起始时间
     */
    public void setBeginTime(long beginTime) {
        // Writes through to the item, so the new value shows up in getBeginTime and in getJSON.
        adItem.setBeginTime(beginTime);
    }

    /**
     * setBidPrice
     * @param bidPrice bidPrice
     */
    public void setBidPrice(BigDecimal bidPrice) {
        // Writes through to the item. Later win updates copy this price into the extra data as the
        // auction price.
        adItem.setBidPrice(bidPrice);
    }

    /**
     * Stored only on the wrapper, not on the item.
     */
    public void setBindReqId(String bindReqId) {
        this.bindReqId = bindReqId;
    }

    public void setCacheCategory(String cacheCategory) {
        this.cacheCategory = cacheCategory;
    }

    public void setCacheLocation(String cacheLocation) {
        this.cacheLocation = cacheLocation;
    }

    /**
     * setCallback
     * @param callback setCallback.
     */
    public void setCallback(String callback) {
        adItem.setCallback(callback);
    }

    /**
     * setCostTime
     * @param costTime costTime
     */
    public void setCostTime(int costTime) {
        adItem.setCostTime(costTime);
    }

    /**
     * setErrorCode
     * @param errorCode errorCode
     */
    public void setErrorCode(int errorCode) {
        adItem.setErrorCode(errorCode);
    }

    /**
     * setErrorMsg
     * @param errorMsg errorMsg
     */
    public void setErrorMsg(String errorMsg) {
        adItem.setErrorMsg(errorMsg);
    }

    /**
     * setFillTimeout
     * @param fillTimeout fillTimeout
     */
    public void setFillTimeout(int fillTimeout) {
        adItem.setFillTimeout(fillTimeout);
    }

    /**
     * 设置是否可以过滤
     * @param isFilter 是否可以过滤
     */
    public void setFilter(boolean isFilter) {
        adItem.setFilter(isFilter);
    }

    /**
     * Wrapper-only flag read by isFromCache; it is not serialized with the item.
     */
    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    /**
     * 设置广告数据配置是否获取成功
     * @param success setSuccess.
     */
    public void setIsSuccess(boolean success) {
        // Writes the success flag through to the item, where isSuccess reads it.
        adItem.setSuccess(success);
    }

    /**
     * setMediaInfo
     * @param mediaInfo mediaInfo
     */
    public void setMediaInfo(String mediaInfo) {
        adItem.setMediaInfo(mediaInfo);
    }

    /**
     * setStyle
     * @param newStyle 样式
     */
    public void setStyle(int newStyle) {
        // Changes only the wrapper. The item's own style, read by getHtml and included by getJSON,
        // stays as it was.
        style = newStyle;
    }

    /**
     * setTimeout
     * @param timeout timeout
     */
    public void setTimeout(boolean timeout) {
        // Writes the timeout flag through to the item, where isTimeout reads it.
        adItem.setTimeout(timeout);
    }

    /**
     * Stored only on the wrapper and returned unchanged by getTrackingExtData.
     */
    public void setTrackingExtData(String trackingExtData) {
        this.trackingExtData = trackingExtData;
    }

    @Deprecated
    public boolean shouldMonitorDeeplinkConvert() {
        // Asks the strategy whether deeplink conversions should be reported for this ad.
        return IAdStrategy.impl.shouldReportDeepLinkConvert(this);
    }

    @Deprecated
    public boolean shouldMonitorDownloadConvert() {
        // Asks the strategy whether download conversions should be reported for this ad.
        return IAdStrategy.impl.shouldReportDownloadConvert(this);
    }

    /**
     * 是否需要在HTML5中跟踪下载
     * @return 是否需要在HTML5中跟踪下载
     */
    @Deprecated
    public boolean shouldMonitoringDownloadInHtml5() {
        // Asks the strategy whether downloads started inside an HTML5 page should be reported.
        return IAdStrategy.impl.shouldReportDownloadInHtml5(this);
    }

    @NonNull
    @Override
    public String toString() {
        // Builds the text from the JSON object that AdExtensionKt produces for the whole wrapper,
        // unlike getJSON, which serializes only the item.
        return AdExtensionKt.toJsonObject(this).toString();
    }

    /**
     * videoPlayOnFirstQuartile 视频播放第一个4分位
     */
    @Deprecated
    public void videoPlayOnFirstQuartile() {
        // Sends the first-quartile event straight to the item's video monitors, without the
        // strategy lookup used by trackVideoFirstQuartile.
        MMATracking.reportVideoPlayFirstQuartile(adItem.getVideoMonitors());
    }


    /**
     * videoPlayOnMidPoint 视频播放中点
     */
    @Deprecated
    public void videoPlayOnMidPoint() {
        // Sends the midpoint event straight to the item's video monitors.
        MMATracking.reportVideoPlayMidPoint(adItem.getVideoMonitors());
    }


    /**
     * videoPlayOnPause 视频播放暂停
     */
    @Deprecated
    public void videoPlayOnPause() {
        // Sends the pause event straight to the item's video monitors.
        MMATracking.reportVideoPlayPause(adItem.getVideoMonitors());
    }

    /**
     * videoPlayOnResume 视频播放重新开始
     */
    @Deprecated
    public void videoPlayOnResume() {
        // Sends the resume event; no strategy-backed track method reports resume.
        MMATracking.reportVideoPlayResume(adItem.getVideoMonitors());
    }

    /**
     * videoPlayOnStart 视频播放开始
     */
    @Deprecated
    public void videoPlayOnStart() {
        // Sends the start event straight to the item's video monitors.
        MMATracking.reportVideoPlayStart(adItem.getVideoMonitors());
    }

    /**
     * videoPlayOnThirdQuartile 视频播放第三个4分位
     */
    @Deprecated
    public void videoPlayOnThirdQuartile() {
        // Sends the third-quartile event straight to the item's video monitors.
        MMATracking.reportVideoPlayThirdQuartile(adItem.getVideoMonitors());
    }
}
