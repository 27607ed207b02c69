/*
 * Keeps per-slot records of bid prices from past auctions and returns a ranked, capped selection
 * of them when a new ad request asks for bid info. After each auction, addBidInfoAfterBiding turns
 * adapters into FeedbackBidInfo items and merges them into a recent-win map and a today's-highest
 * map. Both maps are stored as JSON in one SharedPreferences file. takeBidInfoObj gathers
 * cached-ad entries, the slot's recent-win list (consumed when read) and, when its conditions
 * hold, yesterday's highest list, then sorts them with BidInfoSorter, trims them to the limit size
 * and adds statistics. init must run first: takeBidInfoObj and addBidInfoAfterBiding return early
 * until it has, and init posts the loading of stored data to a background thread.
 */
package com.netease.ntunisdk.business.bidding;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ntunisdk.business.adn.adapter.AdAdapter;
import com.netease.ntunisdk.business.cache.AdCacheManager;
import com.netease.ntunisdk.business.cache.CacheEntry;
import com.netease.ntunisdk.business.cache.CacheManager;
import com.netease.ntunisdk.business.config.server.listener.GlobalConfigListener;
import com.netease.ntunisdk.business.engine.AdEngine;
import com.netease.ntunisdk.business.engine.AdRequest;
import com.netease.ntunisdk.business.fetchad.ssp.BidInfoSorter;
import com.netease.ntunisdk.service.ServiceLocator;
import com.netease.ntunisdk.service.AdService;
import com.netease.ntunisdk.stats.wa.WaStatReporter;
import com.netease.ntunisdk.util.SharedPrefsHelper;
import com.elravo.api.INoahBidInfoService;
import com.elravo.baseutil.CollectionUtil;
import com.elravo.baseutil.NumberUtil;
import com.elravo.baseutil.StringUtil;
import com.elravo.common.ThreadManager;
import com.elravo.external.fastjson.JSON;
import com.elravo.external.fastjson.JSONArray;
import com.elravo.external.fastjson.JSONObject;
import com.elravo.external.fastjson.TypeReference;
import com.elravo.external.fastjson.serializer.SerializerFeature;
import com.elravo.logger.util.RunLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The annotation stops shrinking tools from removing or renaming the class; the class implements
 * the bid-info service interface through one process-wide instance returned by getInstance.
 */
@Keep
public class FeedbackBidInfoManager implements INoahBidInfoService {

    private static final String TAG = "FeedbackBidInfoManager";

    /**
     * Values of the fb_bid_info_from global config read by getParseFrom: 0 stores only the winning
     * adapters after an auction, and any other value stores every bidding adapter.
     */
    private static final int PARSE_FROM_BID_WIN_LIST = 0;
    private static final int PARSE_FROM_ALL_BID_LIST = 1;
    /**
     * Default cap on the length of each stored slot list and of each returned list;
     * fb_bid_info_limit_size replaces it.
     */
    private static final int DEFAULT_LIMIT_SIZE = 5;
    /**
     * Multiplier for yesterday's highest bids when they are handed out; the string form is the
     * config default and the double is the fallback passed to NumberUtil.parseDouble.
     */
    private static final double DEFAULT_PRICE_COEFFICIENT = 1.0d;
    private static final String DEFAULT_PRICE_COEFFICIENT_STR = "1";

    /**
     * All three maps and the last-take date live in this one preferences file, each under its own
     * key below.
     */
    private static final String SP_NAME = "FeedbackBidInfo";
    /**
     * Holds the yyyy-MM-dd date (GMT+8) of the last take; updateLastExeDate writes it and
     * isFirstTimeTakeToday compares against it.
     */
    private static final String SP_KEY_LAST_EXECUTION_DATE = "last_take_data_date";
    private static final String YYYY_MM_DD = "yyyy-MM-dd";
    private static final String SP_KEY_HIGHEST_BID_INFO = "highest_bid_info";
    private static final String SP_KEY_YESTERDAY_HIGHEST_BID_INFO = "ytd_highest_bid_info";
    private static final String SP_KEY_RECENT_WIN_BID_INFO = "recent_win_bid_info";

    /**
     * Default comma-separated adn id list. Matching items are kept out of storage and out of
     * returned lists, and the list is passed to the cache queries; fb_bid_info_adn_black_list
     * overrides it.
     */
    private static final String DEFAULT_ADN_BLACK_LIST = "1,14,15,16";

    /**
     * Fixed count requested from the slot's rerank cache, independent of mLimitSize.
     */
    private static final int DEFAULT_EACH_PID_RERANK_AD_SIZE = 2;

    /**
     * Read in init and again whenever the config listener reports a change; used for merges, takes
     * and the AdCacheManager query.
     */
    private int mLimitSize = DEFAULT_LIMIT_SIZE;

    /**
     * Applied only to items taken from yesterday's highest list, and only to copies of them.
     */
    private double mPriceCoefficient = DEFAULT_PRICE_COEFFICIENT;

    /**
     * init sets this through compareAndSet, so repeated init calls do nothing; the take and add
     * paths check it before doing any work.
     */
    private final AtomicBoolean mInitialized = new AtomicBoolean(false);

    /**
     * 用来标记应用进程内第一次获取竞价数据 true:是，false：否
     */
    private final AtomicBoolean mIsFirstTimeTakeAfterColdStart = new AtomicBoolean(true);

    /**
     * 最近一次竞价
     */
    @Nullable
    private Map<String/*slotId*/, BidInfoWrapper> mRecentWinBidInfoMap;
    /**
     * Flipped on the background thread once the stored recent-win map has been read; its only use
     * is the cold-start init report.
     */
    private boolean mRecentWinInitialized;

    /**
     * 最高价 广告列表
     */
    @Nullable
    private Map<String/*slotId*/, BidInfoWrapper> mHighestBidInfoMap;
    /**
     * Flipped on the background thread right after the stored highest map has been read, before
     * the yesterday rollover runs; its only use is the cold-start init report.
     */
    private boolean mHighestInitialized;

    /**
     * 昨日最高价
     */
    @Nullable
    private Map<String/*slotId*/, BidInfoWrapper> mYtdHighestBidInfoMap;

    /**
     * Entries are compared to adnId strings with plain equality, and split does not trim, so a
     * space next to a comma in the config becomes part of the id.
     */
    @Nullable
    private List<String> mAdnBlackList; // 不需要加预估竞价的 adnId列表，值支持以逗号分隔

    /**
     * Slots that got a recent-win merge in this process. init creates it, an entry is appended on
     * every merge and none is removed, so a slot can appear several times.
     */
    @Nullable //广告源更新过的slot
    private List<String> mRecentWinUpdatedList;

    /**
     * Returns the single instance held by SingletonHolder, which is created when that holder class
     * is first initialized.
     */
    public static FeedbackBidInfoManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private FeedbackBidInfoManager() {
    }

    /**
     * The JVM runs class initialization once and under a lock, so the instance is created exactly
     * once without explicit synchronization.
     */
    public abstract static class SingletonHolder {
        public static final FeedbackBidInfoManager instance = new FeedbackBidInfoManager();

        public static FeedbackBidInfoManager getInstance() {
            return instance;
        }
    }

    /**
     * Convenience overload for AdRequest callers: the request's slot key is the adUnitId used for
     * config and storage, and its slot id is used only for the AdCacheManager lookup.
     */
    @Nullable
    public JSONObject takeBidInfoObj(@NonNull AdRequest adRequest) {
        if (!isInitialized()) {
            RunLog.i(TAG, "takeBidInfos, is not initialized");
            return null;
        }
        return takeBidInfoObj(adRequest.getSlotKey(), adRequest.getSlotId());
    }

    /**
     * Same selection as a JSON string, or null whenever takeBidInfoObj returns null.
     */
    @Nullable
    public String takeBidInfos(@NonNull AdRequest adRequest) {
        JSONObject bidInfoObj = takeBidInfoObj(adRequest);
        if (bidInfoObj != null) {
            return bidInfoObj.toString();
        }
        return null;
    }

    /**
     * Interface entry point that takes the ids directly and returns the JSON text or null.
     */
    @Override
    @Nullable
    public String takeBidInfos(@NonNull String adUnitId, @Nullable String slotId) {
        JSONObject bidInfoObj = takeBidInfoObj(adUnitId, slotId);
        if (bidInfoObj != null) {
            return bidInfoObj.toString();
        }
        return null;
    }

    /**
     * Builds the payload for one request. Returns null when not initialized or when
     * fb_take_bid_info_enable is off for the slot. Otherwise it always returns an object with
     * stat_info, plus adn_ad_list when at least one item was found. Every non-null return records
     * today's date, so later calls on the same day no longer count as the first take of the day.
     */
    @Nullable
    public JSONObject takeBidInfoObj(@NonNull String adUnitId, @Nullable String slotId) {
        if (!isInitialized()) {
            RunLog.i(TAG, "takeBidInfos, is not initialized");
            return null;
        }

        if (!takeBidInfoEnable(adUnitId)) {
            RunLog.i(TAG, "takeBidInfos, take bid info switch is off");
            return null;
        }

        // compareAndSet lets exactly one caller per process send the report of which stored maps
        // had finished loading, even when calls arrive concurrently.
        if (mIsFirstTimeTakeAfterColdStart.compareAndSet(true, false)) {
            RunLog.i(TAG, "takeBidInfos, is first time take bid info after cold start");
            WaStatReporter.reportInit(mRecentWinInitialized ? 1 : 0, mHighestInitialized ? 1 : 0);
        }

        RunLog.i(TAG, "takeBidInfos, slotId: " + adUnitId + ", start");

        JSONObject valueJson = new JSONObject();
        // isFirstTimeTakeToday is read before updateLastExeDate runs at the end of this method, so
        // only the first take on a given GMT+8 date sees true; that flag decides whether
        // yesterday's highest list is always included.
        List<FeedbackBidInfo> bidInfoList = getBidInfoList(adUnitId, slotId, isFirstTimeTakeToday());

        int cacheBidInfoCount = 0;
        int previousRoundBidInfoCount = 0;
        StringBuilder bidInfoAdvStringBuilder = new StringBuilder();

        if (!CollectionUtil.isEmpty(bidInfoList)) {
            JSONArray adListJson = new JSONArray();
            for (FeedbackBidInfo info : bidInfoList) {
                if (info == null) {
                    continue;
                }
                JSONObject itemJson = new JSONObject();
                // Compact keys: i holds the adn id, b the rounded bid, s the source, a the
                // advertiser.
                itemJson.put("i", info.adnId);
                itemJson.put("b", info.bid);
                itemJson.put("s", info.source);
                itemJson.put("a", info.advertiser);
                adListJson.add(itemJson);

                // Cache-derived items carry source 1. Recent-win and yesterday's items were stored
                // from auctions with source 0, so they count as previous-round items.
                if (info.source == 1) {
                    cacheBidInfoCount++;
                } else {
                    previousRoundBidInfoCount++;
                }

                // Each item appends adnId_price_advertiser_advertiserFrom_source_cacheType and
                // then &. For example, two items give X&Y&, and the cut below turns that into X&Y.
                bidInfoAdvStringBuilder.append(info.adnId).append("_")
                        .append(info.getPrice()).append("_")
                        .append(info.advertiser).append("_")
                        .append(info.advertiserFrom).append("_")
                        .append(info.source).append("_")
                        .append(info.cacheType).append("&");
                RunLog.i(TAG, adUnitId + " take adv = " + info.advertiser);
            }

            valueJson.put("adn_ad_list", adListJson);
        }

        // Statistics sent with every non-null payload: whether the slot's master switch is on, and
        // how many items came from caches versus earlier auctions.
        Map<String, String> map = new HashMap<>(5);
        map.put("bid_info_slot_enable", isFeedbackBidInfoEnable(adUnitId) ? "1" : "0");
        map.put("bid_info_cache_num", cacheBidInfoCount + "");
        map.put("bid_info_previous_num", previousRoundBidInfoCount + "");
        try {
            // trim leaves the trailing & alone, so substring removes exactly that last separator;
            // the try keeps a failure here from losing the rest of the payload.
            String advStr = bidInfoAdvStringBuilder.toString().trim();
            if (StringUtil.isNotEmpty(advStr)) {
                map.put("bid_info_adv_info", advStr.substring(0, advStr.length() - 1));
            }
        } catch (Throwable e) {
            RunLog.e(TAG, "stat bid_info_adv_info error", e);
        }
        valueJson.put("stat_info", map);

        // Runs even when no items were found, so an empty take still uses up the first take of the
        // day.
        updateLastExeDate();

        return valueJson;
    }

    /**
     * Collects candidates from up to three sources, each behind its own per-slot switch: cached
     * ads, the recent-win list and yesterday's highest list. When the slot's master switch is off,
     * it instead removes the slot from all three stored maps and returns null. The merged list is
     * sorted and cut to mLimitSize. For example, 3 cache items plus 4 recent-win items with a
     * limit of 5 keep the first 5 after sorting.
     */
    @Nullable
    private List<FeedbackBidInfo> getBidInfoList(@NonNull String adUnitId, @Nullable String slotId,
                                                 boolean isFirstTakeToday) {

        if (!isFeedbackBidInfoEnable(adUnitId)) {
            RunLog.i(TAG, "getBidInfoList, slotId: " + adUnitId + " , isFeedbackBidInfoEnable return false");
            clearCache(mHighestBidInfoMap, FeedbackBidInfoManager.SP_KEY_HIGHEST_BID_INFO, adUnitId);
            clearCache(mRecentWinBidInfoMap, FeedbackBidInfoManager.SP_KEY_RECENT_WIN_BID_INFO, adUnitId);
            clearCache(mYtdHighestBidInfoMap, FeedbackBidInfoManager.SP_KEY_YESTERDAY_HIGHEST_BID_INFO, adUnitId);
            return null;
        }

        RunLog.i(TAG, "getBidInfoList, slotId: " + adUnitId + ", start");

        List<FeedbackBidInfo> bidInfoList = new ArrayList<>();

        if (isCacheAdEnable(adUnitId)) {
            List<FeedbackBidInfo> cacheBidInfoList = getCacheAdBidInfoList(adUnitId, slotId);
            if (!CollectionUtil.isEmpty(cacheBidInfoList)) {
                bidInfoList.addAll(cacheBidInfoList);
                RunLog.i(TAG, "getBidInfoList, getCacheAdBidInfoList, slotId: " + adUnitId
                        + " , size: " + cacheBidInfoList.size());
            }
        }

        // Remembered so that yesterday's list can stand in when this slot has no recent-win data.
        boolean hasRecentWinInfo = false;
        if (isRecentWinAdEnable(adUnitId)) {
            List<FeedbackBidInfo> recentWinBidInfoList = getRecentWinBidInfoList(adUnitId);
            if (!CollectionUtil.isEmpty(recentWinBidInfoList)) {
                bidInfoList.addAll(recentWinBidInfoList);
                hasRecentWinInfo = true;
                RunLog.i(TAG, "getBidInfoList, getRecentWinBidInfoList, slotId: " + adUnitId
                        + " , size: " + recentWinBidInfoList.size());
            }
        }

        // Yesterday's list is added on the first take of the day, or whenever recent-win data was
        // missing and fb_bid_info_pre_page_enable is on; in both cases the slot's ytd switch must
        // also be on. Example: second take of the day, empty recent-win list, pre-page on, and the
        // list is included.
        if ((isFirstTakeToday
                || (!hasRecentWinInfo && fillPrePageDataEnable()))
                && isYesterdayHighestBidAdEnable(adUnitId)) {
            List<FeedbackBidInfo> yesterdayHighestBidInfoList = getYesterdayHighestBidInfoList(adUnitId);
            if (!CollectionUtil.isEmpty(yesterdayHighestBidInfoList)) {
                bidInfoList.addAll(yesterdayHighestBidInfoList);
                RunLog.i(TAG, "getBidInfoList, getYesterdayHighestBidInfoList, slotId: " + adUnitId
                        + " , size: " + yesterdayHighestBidInfoList.size());
            }
        }

        // Sorting runs after all sources are merged, so the cut below keeps the top items across
        // sources in BidInfoSorter's order, not per source.
        BidInfoSorter.sort(bidInfoList);

        // 数据数量未达到阈值，返回所有数据，若数量达到阈值，返回阈值个数的数据
        if (bidInfoList.size() > mLimitSize) {
            // subList returns a view backed by the merged list, which takeBidInfoObj only reads.
            bidInfoList = bidInfoList.subList(0, mLimitSize);
        }
        return bidInfoList;
    }

    /**
     * 获取库存 或 融合线库存广告上报数据
     */
    @NonNull
    private List<FeedbackBidInfo> getCacheAdBidInfoList(@NonNull String adUnitId, @Nullable String slotId) {
        // Rerank-cache entries come first when that switch is on, then AdCacheManager entries; the
        // two lists are simply joined and ordering is left to the later sort. The result is never
        // null, only possibly empty.
        List<FeedbackBidInfo> list = new ArrayList<>();

        if (isRerankAdEnable(adUnitId)) {
            List<FeedbackBidInfo> rerankCacheBidInfoList = getRerankCacheBidInfoList(adUnitId);
            if (!CollectionUtil.isEmpty(rerankCacheBidInfoList)) {
                for (FeedbackBidInfo info : rerankCacheBidInfoList) {
                    RunLog.d(TAG, "getBidInfoList, rerankCacheBidInfoList, slotId: " + adUnitId + " , adv = " + info.advertiser);
                }
                list.addAll(rerankCacheBidInfoList);
                RunLog.i(TAG, "getBidInfoList, getRerankCacheBidInfoList, slotId: " + adUnitId
                        + " , size: " + rerankCacheBidInfoList.size());
            }
        }

        // Queried whatever the rerank switch says, using the slot id, the current limit and the
        // blacklist.
        List<FeedbackBidInfo> heMaiBidInfoList = getExloadCacheBidInfoList(adUnitId, slotId);
        if (!CollectionUtil.isEmpty(heMaiBidInfoList)) {
            list.addAll(heMaiBidInfoList);
            RunLog.i(TAG, "getBidInfoList, getExloadCacheBidInfoList, slotId: " + adUnitId
                    + " , size: " + heMaiBidInfoList.size());
        }

        return list;
    }

    /**
     * 返回混出广告上报数据
     */
    @Nullable
    private List<FeedbackBidInfo> getExloadCacheBidInfoList(@NonNull String adUnitId, @Nullable String slotId) {
        // Passes mLimitSize and the blacklist to AdCacheManager and tags the results source 1 with
        // cacheType 0; returns null when it gets no entries back.
        List<CacheEntry> entries = AdCacheManager.getInstance().getEntries(adUnitId, slotId, mLimitSize, mAdnBlackList);
        if (CollectionUtil.isEmpty(entries)) {
            return null;
        }
        return convertFromEnity(entries, 1);
    } // end of getExloadCacheBidInfoList

    /**
     * Requests DEFAULT_EACH_PID_RERANK_AD_SIZE entries with the blacklist from the slot's
     * CacheManager and rounds each price. Items are tagged source 1 and cacheType 1; cacheType is
     * the value that tells them apart from AdCacheManager items in the stat string.
     */
    @Nullable
    private List<FeedbackBidInfo> getRerankCacheBidInfoList(@NonNull String adUnitId) {
        List<CacheEntry> entries = CacheManager.forSlot(adUnitId).getEntries(adUnitId, DEFAULT_EACH_PID_RERANK_AD_SIZE, mAdnBlackList);
        if (CollectionUtil.isEmpty(entries)) {
            return null;
        }
        List<FeedbackBidInfo> bidInfoList = new ArrayList<>();
        for (CacheEntry entry : entries) {
            FeedbackBidInfo info = new FeedbackBidInfo();
            info.adnId = entry.getAdnId();
            info.bid = Math.round(entry.getPrice());
            info.priority = entry.getPriority();
            info.advertiser = entry.getAdvertiser();
            info.advertiserFrom = entry.getAdvertiserFrom();
            info.source = 1;
            info.cacheType = 1;
            bidInfoList.add(info);
        }
        return bidInfoList;
    }


    /**
     * 取出并移除该slot最近一次竞价数据
     */
    @Nullable
    private List<FeedbackBidInfo> getRecentWinBidInfoList(@NonNull String slotId) {

        // Removes the slot's entry as it reads it, so a recent-win list is handed out at most
        // once. The list is returned if the slot was merged in this process, or otherwise if its
        // belongsDate is today or later; any other list is discarded. Whenever the key existed,
        // the finally block writes the reduced map back to storage, even on the discard and
        // early-return paths.
        boolean updated = false;
        try {
            if (null == mRecentWinBidInfoMap
                ||
                !mRecentWinBidInfoMap.containsKey(slotId)) { //总体为空，直接返回
                return null;
            } else {
                // The key is removed just below whatever happens next, so the map must be
                // persisted; the finally block checks this flag.
                updated = true;
            }
            BidInfoWrapper bidInfoWrapper = mRecentWinBidInfoMap.remove(slotId);
            if (null != bidInfoWrapper && bidInfoWrapper.isValid()) { //存在，删除，并且校验是否需要
                List<FeedbackBidInfo> winBidInfoList;
                // A slot merged by an auction in this process skips the date check.
                if (isRecentWinSlotUpdated(slotId)) {
                    winBidInfoList = bidInfoWrapper.bidInfoList;
                    filterByAdnId(winBidInfoList);
                } else {
                    Calendar belongsDateCalendar = createCalendar(bidInfoWrapper.belongsDate);
                    Calendar yesterdayCalendar = getYesterdayCalendar();
                    RunLog.d(TAG, "getRecentWinBidInfoList, slotId: " + slotId + " , belongsDateCalendar: " + (null == belongsDateCalendar ? 0l : belongsDateCalendar.getTimeInMillis()) + " , yesterdayCalendar: " + yesterdayCalendar.getTimeInMillis());

                    // A parsed belongsDate sits at midnight of its day, so after(yesterday
                    // midnight) holds only for today or later; an entry dated yesterday compares
                    // equal, fails the test and is dropped.
                    if (null != belongsDateCalendar && belongsDateCalendar.after(yesterdayCalendar)) { //在昨天之后
                        winBidInfoList = bidInfoWrapper.bidInfoList;
                        filterByAdnId(winBidInfoList);
                    } else {
                        winBidInfoList = null;
                    }
                }
                return winBidInfoList;
            }
            return null;
        } finally {
            if (updated) {
                saveBidInfoToSp(mRecentWinBidInfoMap, SP_KEY_RECENT_WIN_BID_INFO);
            }
        }
    } // end of getRecentWinBidInfoList


    /**
     * Removes one slot from the given map and rewrites that storage key only when something was
     * actually removed, so a slot that was never stored costs no write.
     */
    private void clearCache(@Nullable Map<String, BidInfoWrapper> map,
                            @NonNull String sharedPreferenceKey, @NonNull String slotId) {
        if (CollectionUtil.isEmpty(map)) {
            return;
        }

        BidInfoWrapper bidInfo = map.remove(slotId);

        if (bidInfo != null) {
            RunLog.d(TAG, "clear cache, slotId: " + slotId +
                    " ,isFeedbackBidInfoEnable return false, remove highestBidInfo and save: " + sharedPreferenceKey);
            saveBidInfoToSp(map, sharedPreferenceKey);
        }

    }

    /**
     * Merges a new auction's items into today's highest list for the slot. Existing items come
     * first, then new ones, deduplicated by FeedbackBidInfo's equals and hashCode through a
     * LinkedHashSet; the result is sorted, capped at mLimitSize, and the whole map is saved.
     * Example: 4 stored items and 3 new ones, one of them equal to a stored item, with a limit of
     * 5, give 6 unique items and the first 5 are kept.
     */
    private void addOrUpdateHighestBidInfo(@NonNull String adUnitId,
                                           @NonNull List<FeedbackBidInfo> latestBidInfoList) {

        RunLog.i(TAG, "addOrUpdateHighestBidInfo, slotId: " + adUnitId + " , size: " + latestBidInfoList.size());
        if (CollectionUtil.isEmpty(latestBidInfoList)) {
            return;
        }

        // getHighestBidInfoBySlotId replaces a wrapper that is invalid, or dated a parseable day
        // other than today, with a fresh one. So the merge usually starts from today's list or
        // from empty.
        BidInfoWrapper highestBidInfo = getHighestBidInfoBySlotId(adUnitId);
        List<FeedbackBidInfo> recentBidInfoList = highestBidInfo.bidInfoList;

        List<FeedbackBidInfo> bidInfoList;
        if (recentBidInfoList == null) {
            bidInfoList = new ArrayList<>(latestBidInfoList);
        } else {
            Set<FeedbackBidInfo> incomeSet = new LinkedHashSet<>(recentBidInfoList);
            incomeSet.addAll(latestBidInfoList);
            bidInfoList = new ArrayList<>(incomeSet);
        }

        BidInfoSorter.sort(bidInfoList);

        highestBidInfo.bidInfoList = bidInfoList.subList(0, Math.min(mLimitSize, bidInfoList.size()));
        saveBidInfoToSp(mHighestBidInfoMap, SP_KEY_HIGHEST_BID_INFO);
    }

    /**
     * Same merge, sort and cap as the highest list, but on the recent-win map and with no date
     * rollover: an existing wrapper keeps its belongsDate. The slot is then appended to
     * mRecentWinUpdatedList, so getRecentWinBidInfoList later returns its list without checking
     * the date.
     */
    private void addOrUpdateRecentWinBidInfo(@NonNull String slotId,
                                             @NonNull List<FeedbackBidInfo> latestBidInfoList) {
        RunLog.i(TAG, "addOrUpdateRecentWinBidInfo, slotId: " + slotId + " , size: " + latestBidInfoList.size());
        if (CollectionUtil.isEmpty(latestBidInfoList)) {
            return;
        }
        if (null == mRecentWinBidInfoMap) {
            mRecentWinBidInfoMap = new ConcurrentHashMap<>(4);
        }

        BidInfoWrapper highestBidInfo = mRecentWinBidInfoMap.get(slotId);
        if (null == highestBidInfo) {
            highestBidInfo = createHighestBidInfo();
            mRecentWinBidInfoMap.put(slotId, highestBidInfo);
        }
        List<FeedbackBidInfo> recentBidInfoList = highestBidInfo.bidInfoList;

        List<FeedbackBidInfo> bidInfoList;
        if (recentBidInfoList == null) {
            bidInfoList = new ArrayList<>(latestBidInfoList);
        } else {
            Set<FeedbackBidInfo> incomeSet = new LinkedHashSet<>(recentBidInfoList);
            incomeSet.addAll(latestBidInfoList);
            bidInfoList = new ArrayList<>(incomeSet);
        }

        BidInfoSorter.sort(bidInfoList);

        highestBidInfo.bidInfoList = bidInfoList.subList(0, Math.min(mLimitSize, bidInfoList.size()));
        saveBidInfoToSp(mRecentWinBidInfoMap, SP_KEY_RECENT_WIN_BID_INFO);

        if (null != mRecentWinUpdatedList) {
            mRecentWinUpdatedList.add(slotId);
        }
    }

    /**
     * True when the stored last-take date differs from today's GMT+8 date, including when nothing
     * is stored yet; any exception gives false, which leaves yesterday's list to the pre-page
     * rule.
     */
    private boolean isFirstTimeTakeToday() {
        try {
            return !TextUtils.equals(SharedPrefsHelper.getPrefs(AdEngine.getContext(), SP_NAME)
                            .getString(SP_KEY_LAST_EXECUTION_DATE, ""),
                    getSimpleDateFormat().format(new Date()));
        } catch (Throwable e) {
            RunLog.e(TAG, "isFirstTimeTakeToday", e);
        }

        return false;
    }

    /**
     * Written through apply. If formatting throws, an empty string is stored, and it never equals
     * a formatted date, so the next take again counts as the first of the day.
     */
    private void updateLastExeDate() {
        String currentDate = "";
        try {
            currentDate = getSimpleDateFormat().format(new Date());
        } catch (Throwable e) {
            RunLog.e(TAG, "updateLastExeDate", e);
        }

        SharedPrefsHelper.getPrefs(AdEngine.getContext(), SP_NAME)
                .edit()
                .putString(SP_KEY_LAST_EXECUTION_DATE, currentDate)
                .apply();
    }

    /**
     * Defaults to 1, which makes addBidInfoAfterBiding store the full bid list.
     */
    private int getParseFrom() {
        return ServiceLocator.getInstance().getSdkConfig().getGlobalSdkConfigInt("fb_bid_info_from", 1);
    }

    /**
     * Called after an auction. It picks the winner list or the full list per getParseFrom,
     * converts the kept adapters with source 0, merges them into both the recent-win and the
     * highest map, and then asks AdService to refresh feedback ads. Nothing is stored when not
     * initialized, when the chosen list is empty, or when the slot's master switch is off.
     */
    public void addBidInfoAfterBiding(@NonNull AdRequest adRequest,
                                      @Nullable List<AdAdapter> allBidList,
                                      @Nullable List<AdAdapter> bidWinList) {
        if (!isInitialized()) {
            RunLog.i(TAG, "addBidInfoAfterBiding, is not initialized");
            return;
        }
        String adUnitId = adRequest.getSlotKey();
        int parseFrom = getParseFrom();
        RunLog.d(TAG, "addBidInfoAfterBiding, slotId: " + adUnitId + " , from: " + parseFrom);

        List<AdAdapter> adList = parseFrom == PARSE_FROM_BID_WIN_LIST ? bidWinList : allBidList;
        if (CollectionUtil.isEmpty(adList)) {
            RunLog.i(TAG, "addBidInfoAfterBiding, slotId: " + adUnitId + " , adList is empty");
            return;
        }

        if (!isFeedbackBidInfoEnable(adUnitId)) {
            RunLog.i(TAG, "addBidInfoAfterBiding, slotId: " + adUnitId +
                    " , isFeedbackBidInfoEnable return false");
            return;
        }

        RunLog.i(TAG, "addBidInfoAfterBiding, slotId: " + adUnitId + " , addBidInfoAfterBiding, start");

        List<AdAdapter> validAdList = new ArrayList<>();
        for (AdAdapter adapter : adList) {
            RunLog.d(TAG, "addBidInfoAfterBiding, slotId: " + adUnitId + " , adnId: " + (adapter == null ? "" : adapter.getAdn().getId()));
            // Null adapters and blacklisted adns are skipped. The filtered list is what gets
            // stored below, and it decides whether the refresh is triggered.
            if (adapter != null && isAdnFeedbackBidInfoEnable(adapter.getAdn().getId())) {
                validAdList.add(adapter);
            }
        }

        if (CollectionUtil.isEmpty(validAdList)) {
            RunLog.i(TAG, "addBidInfoAfterBiding, slotId: " + adUnitId + " , validAdList is empty");
            return;
        }

        List<FeedbackBidInfo> latestBidInfoList = convert(validAdList, 0);
        // Both maps receive the same FeedbackBidInfo objects; each merge copies the references
        // into its own new list.
        addOrUpdateRecentWinBidInfo(adUnitId, latestBidInfoList);
        addOrUpdateHighestBidInfo(adUnitId, latestBidInfoList);

        // Reached only when at least one item was stored.
        AdService.getInstance().refreshFeedbackAds();
    }

    /**
     * The body runs once per process. The tracking list is created before the loads are posted,
     * the two map loads run later on ThreadManager, and the config values are read right here and
     * then kept current by the listener.
     */
    public void init() {
        if (mInitialized.compareAndSet(false, true)) {
            mRecentWinUpdatedList = new CopyOnWriteArrayList<>();
            initRecentWinBidInfo();
            initHighestBidInfo();
            initBidInfoLimitSize();
            initBidInfoAdnBlackList();
            initPriceCoefficient();
            registerGlobalConfigUpdateListener();
        }
    }

    private boolean isInitialized() {
        return mInitialized.get();
    }

    /**
     * New empty wrapper stamped with today's GMT+8 date; both the highest and the recent-win maps
     * use it. If formatting throws, belongsDate is left as constructed and the date checks cannot
     * parse it.
     */
    @NonNull
    private BidInfoWrapper createHighestBidInfo() {

        BidInfoWrapper info = new BidInfoWrapper();
        try {
            info.belongsDate = getSimpleDateFormat().format(new Date());
        } catch (Throwable e) {
            RunLog.e(TAG, "createHighestBidInfo", e);
        }

        return info;
    }

    /**
     * On a background thread, loads the highest and ytd maps and prunes the ytd map to entries
     * dated today or yesterday. It then walks the highest map: entries dated yesterday move into
     * the ytd map, entries with no usable date or dated neither today nor yesterday are removed,
     * and today's stay. Each map is rewritten only if it changed. Example: on day D, an entry
     * dated D-1 becomes yesterday's list and one dated D-2 is dropped.
     */
    private void initHighestBidInfo() {
        ThreadManager.post(1, new Runnable() {
            @Override
            public void run() {
                boolean needUpdateYtdSp = false;
                loadHighestBidInfoFromSp();
                mHighestInitialized = true;
                // The ytd load must come before the walk, because loadYtdHighestBidInfoFromSp
                // skips parsing when the field is already non-null; if the walk created the map
                // first, the stored entries would never be loaded.
                loadYtdHighestBidInfoFromSp(); //在前面加载，查看是否在其中
                needUpdateYtdSp |= removeInvalidBidInfoIfNeed(mYtdHighestBidInfoMap);

                if (!CollectionUtil.isEmpty(mHighestBidInfoMap)) {

                    boolean remove = false;
                    Calendar todayCalendar = getTodayCalendar();
                    Calendar yesterdayCalendar = getYesterdayCalendar();

                    Iterator<Map.Entry<String, BidInfoWrapper>> iterator = mHighestBidInfoMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, BidInfoWrapper> item = iterator.next();
                        if (StringUtil.isEmpty(item.getKey()) || item.getValue() == null) {
                            iterator.remove();
                            remove = true;
                        } else {
                            BidInfoWrapper bidInfoWrapper = item.getValue();
                            if (!bidInfoWrapper.isValid()) {
                                iterator.remove();
                                remove = true;
                            } else {
                                Calendar belongsDateCalendar = createCalendar(bidInfoWrapper.belongsDate);
                                if (belongsDateCalendar == null) {
                                    iterator.remove();
                                    remove = true;
                                } else if (isSameDay(yesterdayCalendar, belongsDateCalendar)) {
                                    if (mYtdHighestBidInfoMap == null) {
                                        mYtdHighestBidInfoMap = new ConcurrentHashMap<>(4);
                                    }
                                    // Overwrites any ytd entry for the same slot with the highest
                                    // list dated yesterday.
                                    mYtdHighestBidInfoMap.put(item.getKey(), item.getValue());
                                    iterator.remove();
                                    remove = true;
                                    needUpdateYtdSp = true;
                                } else if (!isSameDay(todayCalendar, belongsDateCalendar)) {
                                    iterator.remove();
                                    remove = true;
                                }
                            }
                        }
                    }

                    if (remove) {
                        saveBidInfoToSp(mHighestBidInfoMap, SP_KEY_HIGHEST_BID_INFO);
                    }

                } // end of !CollectionUtil.isEmpty

                if (needUpdateYtdSp) {
                    saveBidInfoToSp(mYtdHighestBidInfoMap, SP_KEY_YESTERDAY_HIGHEST_BID_INFO);
                }
            }
        });
    }

    /**
     * Today's GMT+8 midnight moved back one calendar day; Calendar.add handles month and year
     * boundaries.
     */
    @NonNull
    private Calendar getYesterdayCalendar() {
        Calendar yesterdayCalendar = getTodayCalendar();
        yesterdayCalendar.add(Calendar.DAY_OF_MONTH, -1);
        return yesterdayCalendar;
    }

    /**
     * Current instant in GMT+8 set to midnight, so it lines up with dates parsed by createCalendar
     * in the same zone.
     */
    @NonNull
    private Calendar getTodayCalendar() {
        Calendar todayCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        todayCalendar.set(Calendar.MINUTE, 0);
        todayCalendar.set(Calendar.SECOND, 0);
        todayCalendar.set(Calendar.MILLISECOND, 0);
        return todayCalendar;
    }

    /**
     * Loads the stored recent-win map on a background thread and drops entries not dated today or
     * yesterday, rewriting storage only if something was removed. Yesterday's entries survive
     * here, but getRecentWinBidInfoList still rejects them unless the slot was merged in this
     * process.
     */
    private void initRecentWinBidInfo() {
        ThreadManager.post(1, new Runnable() {
            @Override
            public void run() {
                loadRecentWinBidInfoFromSp();
                mRecentWinInitialized = true;
                if (removeInvalidBidInfoIfNeed(mRecentWinBidInfoMap)) {
                    saveBidInfoToSp(mRecentWinBidInfoMap, SP_KEY_RECENT_WIN_BID_INFO);
                }
            }
        });
    }

    /**
     * 返回是否需要更新sp
     */
    private boolean removeInvalidBidInfoIfNeed(@Nullable Map<String, BidInfoWrapper> hashMap) {
        // Removes entries with empty keys, null or invalid wrappers, unparseable dates, or dates
        // other than today and yesterday (GMT+8). Returns true when anything was removed so the
        // caller knows to save, and false for a null or empty map.
        RunLog.i(TAG, "removeInvalidBidInfoIfNeed");
        if (CollectionUtil.isEmpty(hashMap)) {
            return false;
        }
        boolean remove = false;
        Calendar todayCalendar = getTodayCalendar();
        Calendar yesterdayCalendar = getYesterdayCalendar();

        Iterator<Map.Entry<String, BidInfoWrapper>> iterator = hashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, BidInfoWrapper> item = iterator.next();
            if (StringUtil.isEmpty(item.getKey()) || item.getValue() == null) {
                iterator.remove();
                remove = true;
            } else {
                BidInfoWrapper bidInfoWrapper = item.getValue();

                if (!bidInfoWrapper.isValid()) {
                    iterator.remove();
                    remove = true;
                    continue;
                }
                Calendar belongsDateCalendar = createCalendar(bidInfoWrapper.belongsDate);
                if (belongsDateCalendar == null) {
                    iterator.remove();
                    remove = true;
                } else if (!isSameDay(todayCalendar, belongsDateCalendar)
                    && !isSameDay(yesterdayCalendar, belongsDateCalendar)) {
                    iterator.remove();
                    remove = true;
                }
            }
        }
        return remove;
    }

    /**
     * Parses a yyyy-MM-dd string in GMT+8 into a calendar at that day's midnight. Returns null for
     * empty input or a parse failure, which the pruning paths treat as an entry to remove.
     */
    @Nullable
    private static Calendar createCalendar(@Nullable String belongsDate) {
        if (StringUtil.isEmpty(belongsDate)) {
            return null;
        }
        try {
            Date date = getSimpleDateFormat().parse(belongsDate);
            if (date != null) {
                Calendar belongsDateCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
                belongsDateCalendar.setTime(date);
                return belongsDateCalendar;
            }
        } catch (Throwable e) {
            RunLog.e(TAG, "createCalendar error: " + e.getMessage());
        }
        return null;
    }

    /**
     * Parses the stored JSON only while the field is still null, so a map already created in
     * memory is kept and the stored one ignored. The parsed map is a HashMap, while maps created
     * in code are ConcurrentHashMap. A parse error leaves the field null.
     */
    private void loadHighestBidInfoFromSp() {
        String highestBidInfoStr = SharedPrefsHelper.getPrefs(AdEngine.getContext(), SP_NAME)
                .getString(SP_KEY_HIGHEST_BID_INFO, "");
        RunLog.d(TAG, "loadHighestBidInfoFromSp ,highestBidInfoStr: " + highestBidInfoStr);
        if (StringUtil.isEmpty(highestBidInfoStr)) {
            return;
        }
        try {
            if (null != mHighestBidInfoMap) {
                RunLog.d(TAG, "loadHighestBidInfoFromSp, mHighestBidInfoMap is not null, do not need to load");
                return;
            }
            mHighestBidInfoMap = JSON.parseObject(highestBidInfoStr, new TypeReference<HashMap<String, BidInfoWrapper>>() {
            });
        } catch (Throwable e) {
            RunLog.e(TAG, "loadHighestBidInfoFromSp, parseObject error: " + e.getMessage());
        }
    }

    /**
     * Same load rule as the highest map: the stored JSON is parsed only into a still-null field,
     * and an empty stored string means nothing is loaded.
     */
    private void loadRecentWinBidInfoFromSp() {
        RunLog.i(TAG, "loadRecentWinBidInfoFromSp");
        String recentWinBidInfoStr = SharedPrefsHelper.getPrefs(AdEngine.getContext(), SP_NAME)
                .getString(SP_KEY_RECENT_WIN_BID_INFO, "");
        RunLog.d(TAG, "loadRecentWinBidInfoFromSp," + "recentWinBidInfoStr: " + recentWinBidInfoStr);
        if (StringUtil.isEmpty(recentWinBidInfoStr)) {
            return;
        }
        try {
            if (null != mRecentWinBidInfoMap) {
                RunLog.d(TAG, "loadRecentWinBidInfoFromSp, mRecentWinBidInfoMap is not null, do not need to load");
                return;
            }
            mRecentWinBidInfoMap = JSON.parseObject(recentWinBidInfoStr, new TypeReference<HashMap<String, BidInfoWrapper>>() {
            });
        } catch (Throwable e) {
            RunLog.e(TAG, "loadRecentWinBidInfoFromSp, parseObject error: " + e.getMessage());
        }
    }

    /**
     * Same load rule for the ytd map; initHighestBidInfo calls it before the rollover walk for
     * that reason.
     */
    private void loadYtdHighestBidInfoFromSp() {
        String ytdHighestBidInfoStr = SharedPrefsHelper.getPrefs(AdEngine.getContext(), SP_NAME)
                .getString(SP_KEY_YESTERDAY_HIGHEST_BID_INFO, "");
        RunLog.d(TAG, "loadYtdHighestBidInfo,ytdHighestBidInfoStr: " + ytdHighestBidInfoStr);
        if (StringUtil.isEmpty(ytdHighestBidInfoStr)) {
            return;
        }
        try {
            if (null != mYtdHighestBidInfoMap) {
                RunLog.d(TAG, "loadYtdHighestBidInfo, ytdHighestBidInfoStr is not null, do not need to load");
                return;
            }
            mYtdHighestBidInfoMap = JSON.parseObject(ytdHighestBidInfoStr, new TypeReference<HashMap<String, BidInfoWrapper>>() {
            });
        } catch (Throwable e) {
            RunLog.e(TAG, "loadYtdHighestBidInfo, parseObject error: " + e.getMessage());
        }
    }

    /**
     * Returns the wrapper that new auction items merge into, creating the map if needed and always
     * putting the returned wrapper back under the slot. A valid wrapper dated yesterday is first
     * copied into the ytd map, which is saved, and is then replaced. A wrapper dated any other
     * non-today day is replaced, as is an invalid or missing one. One whose date does not parse is
     * kept. The caller saves the highest map.
     */
    @NonNull
    private BidInfoWrapper getHighestBidInfoBySlotId(@NonNull String adUnitId) {
        if (null == mHighestBidInfoMap) {
            mHighestBidInfoMap = new ConcurrentHashMap<>(4);
        }
        BidInfoWrapper highestBidInfoWrapper = mHighestBidInfoMap.get(adUnitId);
        if (null != highestBidInfoWrapper && highestBidInfoWrapper.isValid()) { //存在,检查是否与今天和昨天相关
            Calendar belongsDateCalendar = createCalendar(highestBidInfoWrapper.belongsDate);
            if (null != belongsDateCalendar) {
                Calendar todayCalendar = getTodayCalendar();

                Calendar yesterdayCalendar = getYesterdayCalendar();
                if (isSameDay(yesterdayCalendar, belongsDateCalendar)) { //日期等于昨天
                    if (null == mYtdHighestBidInfoMap) {
                        mYtdHighestBidInfoMap = new ConcurrentHashMap<>(4);
                    }
                    mYtdHighestBidInfoMap.put(adUnitId, highestBidInfoWrapper);
                    saveBidInfoToSp(mYtdHighestBidInfoMap, SP_KEY_YESTERDAY_HIGHEST_BID_INFO);
                }
                if (!isSameDay(todayCalendar, belongsDateCalendar)) { //不是今天
                    highestBidInfoWrapper = createHighestBidInfo();

                }
            }

        } else {
            highestBidInfoWrapper = createHighestBidInfo();
        }
        mHighestBidInfoMap.put(adUnitId, highestBidInfoWrapper);
        return highestBidInfoWrapper;
    }

    /**
     * Returns a scaled copy of yesterday's highest list for the slot, or null. A missing or
     * invalid wrapper, or one whose date does not parse, is removed from the map and from storage.
     * A wrapper with some other date stays in place and yields null.
     */
    @Nullable
    private List<FeedbackBidInfo> getYesterdayHighestBidInfoList(@NonNull String adUnitId) {
        if (null == mYtdHighestBidInfoMap || !mYtdHighestBidInfoMap.containsKey(adUnitId)) {
            return null;
        }
        BidInfoWrapper bidInfoWrapper = mYtdHighestBidInfoMap.get(adUnitId);
        List<FeedbackBidInfo> bidInfoList;
        if (null != bidInfoWrapper && bidInfoWrapper.isValid()) {
            Calendar belongsDateCalendar = createCalendar(bidInfoWrapper.belongsDate);

            if (null == belongsDateCalendar) {
                mYtdHighestBidInfoMap.remove(adUnitId);
                saveBidInfoToSp(mYtdHighestBidInfoMap, SP_KEY_YESTERDAY_HIGHEST_BID_INFO);
                return null;
            }

            boolean fromYesterday = isSameDay(getYesterdayCalendar(), belongsDateCalendar);
            if (fromYesterday) { //昨日，保留下了，不需要删除他
                // The copy keeps filterByAdnId removals out of the stored list. Each
                // FeedbackBidInfo item is copied before scaling, so stored bids keep their value.
                bidInfoList = new ArrayList<>(bidInfoWrapper.bidInfoList);
                filterByAdnId(bidInfoList);
                for (int i = 0; i < bidInfoList.size(); i++) {
                    FeedbackBidInfo info = copyBidInfo(bidInfoList.get(i));
                    // Example: bid 200 with coefficient 0.9 becomes round(180.0) = 180, and bid
                    // 155 with coefficient 1.5 becomes 233, because 232.5 rounds up.
                    info.bid = Math.round(info.bid * mPriceCoefficient);
                    bidInfoList.set(i, info);
                }
                return bidInfoList;
            }

        } else { //不存在
            mYtdHighestBidInfoMap.remove(adUnitId);
            saveBidInfoToSp(mYtdHighestBidInfoMap, SP_KEY_YESTERDAY_HIGHEST_BID_INFO);
        }
        return null;
    }


    /**
     * Copies each of the seven fields this class sets, so scaling the copy leaves the stored item
     * unchanged.
     */
    @NonNull
    private static FeedbackBidInfo copyBidInfo(@NonNull FeedbackBidInfo src) {
        FeedbackBidInfo info = new FeedbackBidInfo();
        info.adnId = src.adnId;
        info.bid = src.bid;
        info.priority = src.priority;
        info.advertiser = src.advertiser;
        info.advertiserFrom = src.advertiserFrom;
        info.source = src.source;
        info.cacheType = src.cacheType;
        return info;
    }

    /**
     * The per-slot switches here all default to on and count as on only when the config value is
     * exactly 1.
     */
    private boolean isCacheAdEnable(@NonNull String adUnitId) {
        return ServiceLocator.getInstance().getSdkConfig().getSlotConfigInt(adUnitId, "fb_bid_info_cache_ad_enable", 1) == 1;
    }

    private boolean isRerankAdEnable(@NonNull String adUnitId) {
        return ServiceLocator.getInstance().getSdkConfig().getSlotConfigInt(adUnitId, "fb_bid_info_rerank_ad_enable", 1) == 1;
    }

    private boolean isYesterdayHighestBidAdEnable(@NonNull String adUnitId) {
        return ServiceLocator.getInstance().getSdkConfig().getSlotConfigInt(adUnitId, "fb_bid_info_ytd_highest_enable", 1) == 1;
    }

    private boolean isRecentWinAdEnable(@NonNull String adUnitId) {
        return ServiceLocator.getInstance().getSdkConfig().getSlotConfigInt(adUnitId, "fb_bid_info_recent_win_enable", 1) == 1;
    }

    /**
     * A global switch, not a per-slot one: it lets yesterday's list fill in when a slot has no
     * recent-win data.
     */
    private boolean fillPrePageDataEnable() {
        return ServiceLocator.getInstance().getSdkConfig().getGlobalSdkConfigInt("fb_bid_info_pre_page_enable", 1) == 1;
    }

    /**
     * Later merges and takes use the new value; stored lists keep their length until they are next
     * merged, though every take still trims to the current limit.
     */
    private void initBidInfoLimitSize() {
        mLimitSize = ServiceLocator.getInstance().getSdkConfig().getGlobalSdkConfigInt("fb_bid_info_limit_size", DEFAULT_LIMIT_SIZE);
    }

    /**
     * A value that NumberUtil cannot parse falls back to 1.0, which leaves yesterday's bids
     * unscaled.
     */
    private void initPriceCoefficient() {
        String priceCoefficientStr = ServiceLocator.getInstance().getSdkConfig().getGlobalSdkConfigString("fb_bid_info_price_coef", DEFAULT_PRICE_COEFFICIENT_STR);
        mPriceCoefficient = NumberUtil.parseDouble(priceCoefficientStr, DEFAULT_PRICE_COEFFICIENT);
    }

    /**
     * Removes blacklisted adns in place, walking from the end so that removals do not shift
     * indexes still to be visited.
     */
    private void filterByAdnId(@Nullable List<FeedbackBidInfo> bidInfoList) {
        if (CollectionUtil.isEmpty(bidInfoList)) {
            return;
        }
        for (int i = bidInfoList.size() - 1; i >= 0; i--) {
            FeedbackBidInfo bidInfo = bidInfoList.get(i);
            if (!isAdnFeedbackBidInfoEnable(bidInfo.adnId)) {
                bidInfoList.remove(i);
            }
        }
    }

    /**
     * Serializes the whole map to JSON and stores it under the given key with apply. A null or
     * empty map stores an empty string, which the loaders treat as nothing stored.
     * Circular-reference detection is off, so repeated objects are written out in full rather than
     * as references.
     */
    private void saveBidInfoToSp(@Nullable Map<String, BidInfoWrapper> hashMap,
                                 @NonNull String sharedPreferencesKey) {
        RunLog.i(TAG, "saveBidInfoToSp: " + sharedPreferencesKey);
        String bidInfoStr = "";

        if (!CollectionUtil.isEmpty(hashMap)) {
            bidInfoStr = JSON.toJSONString(hashMap, SerializerFeature.DisableCircularReferenceDetect);
        }

        SharedPrefsHelper.getPrefs(AdEngine.getContext(),
                FeedbackBidInfoManager.SP_NAME).edit()
                .putString(sharedPreferencesKey, bidInfoStr)
                .apply();
    }

    /**
     * Rebuilds the blacklist from the comma-separated config and clears it when the value is
     * empty. The field is created once as a CopyOnWriteArrayList and later refilled in place;
     * exceptions are logged.
     */
    private void initBidInfoAdnBlackList() {
        try {
            String blackListStr = ServiceLocator.getInstance().getSdkConfig().getGlobalSdkConfigString("fb_bid_info_adn_black_list", DEFAULT_ADN_BLACK_LIST);
            if (StringUtil.isEmpty(blackListStr)) {
                if (!CollectionUtil.isEmpty(mAdnBlackList)) {
                    mAdnBlackList.clear();
                }
                return;
            }
            List<String> list = Arrays.asList(blackListStr.split(","));
            if (mAdnBlackList == null) {
                mAdnBlackList = new CopyOnWriteArrayList<>(list);
            } else {
                mAdnBlackList.clear();
                mAdnBlackList.addAll(list);
            }
        } catch (Throwable e) {
            RunLog.e(TAG, "initBidInfoAdnBlackList", e);
        }
    }

    /**
     * Subscribes to three global keys and reruns the matching reader, so the limit, blacklist and
     * coefficient follow config changes without a restart; fb_bid_info_from and the per-slot
     * switches are read on every use instead.
     */
    private void registerGlobalConfigUpdateListener() {
        ServiceLocator.getInstance().getSdkConfig()
                .addGlobalConfigListener(new GlobalConfigListener("fb_bid_info_limit_size",
                        "fb_bid_info_adn_black_list",
                        "fb_bid_info_price_coef") {
                    @Override
                    public void onConfigChanged(String key, Object value) {
                        if ("fb_bid_info_limit_size".equals(key)) {
                            initBidInfoLimitSize();
                        } else if ("fb_bid_info_adn_black_list".equals(key)) {
                            initBidInfoAdnBlackList();
                        } else if ("fb_bid_info_price_coef".equals(key)) {
                            initPriceCoefficient();
                        }
                    }
                });
    }

    /**
     * Compares calendar fields, so both calendars must share a time zone; every caller passes
     * calendars built in GMT+8.
     */
    private boolean isSameDay(@NonNull Calendar cal1, @NonNull Calendar cal2) {
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Master per-slot switch, off by default. While it is off, takes clear the slot's stored data
     * and auctions store nothing for it.
     */
    private boolean isFeedbackBidInfoEnable(@NonNull String adUnitId) {
        return ServiceLocator.getInstance().getSdkConfig().getSlotConfigInt(adUnitId, "fb_bid_info_slot_enable", 0) == 1;
    }

    /**
     * Controls only handing data out; it defaults to on and has no effect on storing.
     */
    private boolean takeBidInfoEnable(@NonNull String adUnitId) {
        return ServiceLocator.getInstance().getSdkConfig().getSlotConfigInt(adUnitId, "fb_take_bid_info_enable", 1) == 1;
    }

    /**
     * A null or empty blacklist lets every adn through.
     */
    private boolean isAdnFeedbackBidInfoEnable(@NonNull String adnId) {
        if (CollectionUtil.isEmpty(mAdnBlackList)) {
            return true;
        }

        return !mAdnBlackList.contains(adnId);
    }

    /**
     * Creates a new formatter on every call because SimpleDateFormat is not thread-safe, and the
     * posted loads and callers can format dates at the same time.
     */
    @NonNull
    private static SimpleDateFormat getSimpleDateFormat() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(YYYY_MM_DD, Locale.getDefault());

        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return simpleDateFormat;
    }

    /**
     * True once any recent-win merge for the slot has happened in this process; false while the
     * list is missing or empty.
     */
    private boolean isRecentWinSlotUpdated(@NonNull String adUnitId) {
        if (CollectionUtil.isEmpty(mRecentWinUpdatedList)) {
            return false;
        }
        return mRecentWinUpdatedList.contains(adUnitId);
    }

    /**
     * Builds auction-derived items with the given source and cacheType 0. refreshAdvertiser is
     * called on each adapter's ad data before the advertiser fields are read, and prices are
     * rounded, so 12.5 becomes 13.
     */
    @NonNull
    private List<FeedbackBidInfo> convert(@NonNull List<AdAdapter> adapterList, int source) {
        List<FeedbackBidInfo> list = new ArrayList<>();
        for (AdAdapter adapter : adapterList) {
            FeedbackBidInfo info = new FeedbackBidInfo();
            info.adnId = adapter.getAdn().getId();
            info.bid = Math.round(adapter.getPrice());
            info.priority = adapter.getAdData().getPriority();
            adapter.getAdData().refreshAdvertiser();
            info.advertiser = adapter.getAdData().getAdvertiser();
            info.advertiserFrom = adapter.getAdData().getAdvertiserFrom();
            info.source = source;
            info.cacheType = 0;
            list.add(info);
            RunLog.i(TAG, "covert: adv = " + info.advertiser);
        }
        return list;
    }

    /**
     * 混出COPY
     */
    @NonNull
    private List<FeedbackBidInfo> convertFromEnity(@NonNull List<CacheEntry> entries, int source) {
        // Same mapping for cache entries with cacheType 0; its only caller passes source 1.
        List<FeedbackBidInfo> list = new ArrayList<>();
        for (CacheEntry entry : entries) {
            FeedbackBidInfo info = new FeedbackBidInfo();
            info.adnId = entry.getAdnId();
            info.bid = Math.round(entry.getPrice());
            info.priority = entry.getPriority();
            info.advertiser = entry.getAdvertiser();
            info.advertiserFrom = entry.getAdvertiserFrom();
            info.source = source;
            info.cacheType = 0;
            list.add(info);
            RunLog.i(TAG, "covert: adv = " + info.advertiser);
        }
        return list;
    }

}
