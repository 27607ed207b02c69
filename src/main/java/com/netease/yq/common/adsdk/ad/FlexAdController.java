/*
 * Serves ads for one category/location pair: it keeps an in-memory list of ad items, restores it
 * from preferences at init, and replaces and persists it whenever a network response arrives.
 * OnAdRequestComplete is where fetched items enter the cache, get written to preferences under a
 * key derived from the app id, category and location, and are pushed to the update listener and
 * any one-shot get callback. getAdItem and getAdList read that cache and, once the reload interval
 * has passed, re-post the inherited load runnable. An optional PrefetchAdController shares the
 * params and has its matching entries refreshed; the sync methods bypass the cache entirely.
 */
package com.netease.yq.common.adsdk.ad;

import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.netease.yq.common.adsdk.ad.document.AdConfig;
import com.netease.yq.common.adsdk.ad.document.AdImgCache;
import com.netease.yq.common.adsdk.ad.document.AdItem;
import com.netease.yq.common.adsdk.ad.document.ImageManager;
import com.netease.yq.common.adsdk.ad.listener.AdGetCallback;
import com.netease.yq.common.adsdk.ad.listener.AdPreFetchListener;
import com.netease.yq.common.adsdk.ad.listener.AdUpdateListner;
import com.netease.yq.common.adsdk.ad.net.GetAdItemRequester;
import com.netease.yq.common.adsdk.ad.net.PrefetchAdItemRequester;
import com.netease.yq.common.adsdk.ad.reponse.AdResponse;
import com.netease.yq.common.adsdk.ad.reponse.GetAdItemResponse;
import com.netease.yq.common.adsdk.ad.tool.AppLog;
import com.netease.yq.common.adsdk.ad.tool.Tools;
import com.netease.yq.common.adsdk.ad.util.AdUtil;
import com.netease.yq.common.adsdk.fetcher.ServerAdBuilder;
import com.netease.yq.common.adsdk.fetcher.ServerAdFetcher;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.log.AdSceneType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FlexAdController extends AdController implements AdPreFetchListener {

    /**
     * Created on the main thread, either directly or through a handler post from other threads.
     * Until that post runs it stays null, and syncLoadAd then returns an empty list.
     */
    private GetAdItemRequester syncRequester;
    /**
     * Only created by the constructor taking true; otherwise syncLoadAdForPre always returns an
     * empty list.
     */
    private PrefetchAdItemRequester syncRequesterForPre;

    /**
     * When true, a successful update that followed a non-expired local load also checks that every
     * cached image file exists and fetches any that are missing.
     */
    private boolean bAutoCheckImg = false;

    /**
     * Private, and only ever set to true, by loadLocalAd when nothing is stored or any stored item
     * has expired. It makes OnAdRequestComplete skip the image check.
     */
    private boolean bLocalAdExpired = false;

    /**
     * Non-null only after init was called with prefetch true. Its monitor guards the prefetch list
     * while OnAdRequestComplete rewrites it and while getAdItem picks an item.
     */
    private PrefetchAdController prefetchCtrl;

    private AdPreFetchListener adPreFetchListener;

    public FlexAdController() {
        super();
        // The requester must be built on the main thread, so a background caller defers creation
        // to the handler instead of building it here.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            syncRequester = new GetAdItemRequester(null);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    syncRequester = new GetAdItemRequester(null);
                    AdLog.d("FlexAd", "handler.post new GetAdItemRequester");
                }
            });
        }
    }
    private boolean isForPre = false;
    public FlexAdController(boolean isForPre) {
        super();
        if (isForPre) {
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                syncRequesterForPre = new PrefetchAdItemRequester(null);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        syncRequesterForPre = new PrefetchAdItemRequester(null);
                    }
                });
            }
        } else {
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                syncRequester = new GetAdItemRequester(null);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        syncRequester = new GetAdItemRequester(null);
                    }
                });
            }
        }
    }

    /**
     * Compares wall-clock milliseconds, so an item whose expire time equals the current instant
     * still counts as valid.
     */
    public static boolean isAdExpired(long expireTime) {
        long nowTime = new Date().getTime();
        return nowTime > expireTime;
    }


    private void loadLocalAd() {
        // The stored value is a JSON array of per-item JSON strings, written by
        // OnAdRequestComplete under the same md5Params key.
        String json_array = Tools.getPreference("netease_local_ad", md5Params());
        AppLog.i("Flex loadLocalAd json: " + json_array);

        if (Tools.isEmpty(json_array)) {
            // Nothing stored, either never fetched or cleared to "" after an empty response, is
            // treated like an expired cache.
            bLocalAdExpired = true;
        } else {
            // Cleared only when stored data exists, so an empty preference leaves the current
            // in-memory items untouched.
            cache.clear();
            try {
                JSONArray array = new JSONArray(json_array);
                for (int i = 0; i < array.length(); i++) {
                    String jsonString = array.getString(i);
                    AdItem item = AdUtil.fromJSON(jsonString);
                    if (item != null) {

                        AppLog.i("flex loadLocalAd item title: " + item.getMainTitle());

                        // Expired items are dropped one by one while the rest are kept. For
                        // example, three stored items with one expired leave two in the cache,
                        // with the flag set and mReqResult at 2.
                        if (isAdExpired(item.getExpireTime())) {
                            AppLog.w("flex ad is expired!!");
                            bLocalAdExpired = true;
                            mReqResult = 2;
                            continue;
                        } else {
                            cache.add(item);
                        }
                    } else {
                        AppLog.w("AdUtil.fromJSON return null.");
                    }
                }

                // The rotation hash and count are read only after the loop succeeds. A parse
                // exception leaves the cache partly filled and rollsItem not re-initialised.
                String ad_hash = Tools.getPreference("netease_local_ad", "hash_" + md5Params());
                // Also updates the inherited rolls_cnt, which decides whether getAdItem uses
                // rotation.
                int roll_cnt = rolls_cnt = Tools.getPreferenceInt("netease_local_ad", "rollcnt_" + md5Params());
                rollsItem.init(cache, ad_hash, roll_cnt);
            } catch (Exception e) {
                AppLog.e("flex loadLocalAd error.", e);
            }
        }
    }

    /**
     * String concatenation turns a missing category or location into the text "null". Two
     * controllers with the same app id and params therefore share one preference slot, which holds
     * the items, "hash_" and "rollcnt_" entries.
     */
    private String md5Params() {
        String cate  = params.get("category");
        String loc = params.get("location");
        return Tools.getMD5(AdConfig.getAppID() + cate + loc);
    }

    public void setAutoCheckImage(boolean bCheck) {
        bAutoCheckImg = bCheck;
    }

    @Override
    public void init(HashMap<String, String> p, boolean bLoadAd) {
        init(p, bLoadAd, false, false);
    }

    @Override
    public void init(HashMap<String, String> p, boolean bLoadAd, boolean prefetch) {
        init(p, bLoadAd, prefetch, false);
    }
    /**
     * Any failure while loading the local cache is swallowed, so init always goes on to set up
     * prefetching.
     */
    public void init(HashMap<String, String> p, boolean bLoadAd, boolean prefetch, boolean isImmediately) {
        super.init(p, bLoadAd, isImmediately);
        AppLog.i("FlexAdController send req:" + bLoadAd);
        try {
            // loadLocalAd builds its preference key from params, so it is called only after
            // super.init has run.
            loadLocalAd();
        } catch (Exception e) {
        }

        if (prefetch) {
            prefetchCtrl = new PrefetchAdController();
            prefetchCtrl.init(p, bLoadAd);
            // Registers this controller so prefetch results reach onAdPrefetch and then the
            // listener set through setAdPreFetchListener.
            prefetchCtrl.setAdPreFetchListener(this);
        }

    }

    private void checkCacheImage(List<AdItem> arrAdItem) {

        if (arrAdItem == null || arrAdItem.size() == 0) {
            return;
        }

        try {
            // 遍历所有广告，判断是否存在缓存图片文件
            for (AdItem ad : arrAdItem) {
                String url = ad.getImgURL();
                int pos = 0;
                // Image files are looked up by the MD5 of their URL in cache slot 0, matching what
                // this check expects the image loader to store.
                String key = Tools.getMD5File(url);
                if (!AdImgCache.checkFileExist(pos, key)) {
                    AppLog.w("aditem title : " + ad.getMainTitle() + " is not exist.");
                    // Passing a null callback only triggers the download, so the check does not
                    // wait for it. An exception on any item silently ends the loop for the rest.
                    ImageManager.getImage(url, null);
                } else {
                    AppLog.i("aditem title : " + ad.getMainTitle() + " exist.");
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void OnAdRequestComplete(AdResponse response) {
        // Clearing the in-flight requester is what lets the reload check in getAdItem and
        // getAdList fire again.
        requester = null;
        if (response != null) {
            mReqResult = response.iResult;
            if (mReqResult >= 0) {
                AppLog.d("FlexAdController OnAdRequestComplete in");
                if (response.getType() == 1) {
                    GetAdItemResponse rsp = (GetAdItemResponse) response;

                    AdItem[] arrAdItem = rsp.getAdItem();
                    // The cache is cleared for every type-1 success, so an empty response empties
                    // the in-memory ads.
                    cache.clear();
                    if (arrAdItem != null && arrAdItem.length > 0) {

                        JSONArray array = new JSONArray();
                        for (int i = 0; i < arrAdItem.length; i++) {
                            cache.add(arrAdItem[i]);
                            String json = AdUtil.toJson(arrAdItem[i]);
                            array.put(json);
                        }

                        rolls_cnt = rsp.getRollsCnt();
                        // These three writes keep the persisted items, hash and roll count in
                        // step, so that loadLocalAd can restore the same rotation state.
                        Tools.setPreference("netease_local_ad", md5Params(), array.toString());
                        Tools.setPreference("netease_local_ad", "hash_" + md5Params(), rsp.getAdHash());
                        Tools.setPreference("netease_local_ad", "rollcnt_" + md5Params(), rolls_cnt);

                        if(prefetchCtrl != null){
                            synchronized (prefetchCtrl) {
                                List<AdItem> list = prefetchCtrl.getPrefetchAds();
                                if (list != null) {
                                    for (int i = 0; i < arrAdItem.length; i++) {
                                        for (int j = 0; j < list.size(); j++) {
                                            // Prefetched entries are matched by id and replaced in
                                            // place with the fresh item. Entries with no match or
                                            // a null id are kept as they are.
                                            if (list.get(j).getId() != null && list.get(j).getId().equals(arrAdItem[i].getId())) {
                                                list.set(j, arrAdItem[i]);
                                            }
                                        }

                                    }
                                }
                                // Called even when getPrefetchAds returned null.
                                prefetchCtrl.updatePrefetchAds(list);
                            }
                        }

                    } else {
                        // Storing an empty string makes the next loadLocalAd treat the local cache
                        // as expired.
                        Tools.setPreference("netease_local_ad", md5Params(), "");
                    }
                    // Re-seeds the rotation with the new cache, hash and count. It runs for both
                    // non-empty and empty responses.
                    rollsItem.init(cache, rsp.getAdHash(), rsp.getRollsCnt());

                    // Both branches notify the listener. The expired-cache branch just skips the
                    // image check.
                    if (bLocalAdExpired == true) {
                        if (adUpdateListener != null) {
                            // 此分支只检查配置有效性，不检查缓存图片是否存在，之后获取广告还需要检查
                            adUpdateListener.onAdUpdate(this);
                        }
                    } else {
                        // 此处检查当前广告配置对应的缓存图片是否全部存在，不存在则重新从服务器拉取
                        if (bAutoCheckImg) {
                            checkCacheImage(cache);
                        }
                        if (adUpdateListener != null) {
                            adUpdateListener.onAdUpdate(this);
                        }
                    }

                }
            } else {
                if (adUpdateListener != null) {
                    adUpdateListener.onAdUpdate(this);
                }
            }
        } else {
            // A null response is recorded as -4. A negative iResult from the server is kept as it
            // came.
            mReqResult = -4;
            if (adUpdateListener != null) {
                adUpdateListener.onAdUpdate(this);
            }
        }
        // The callback is one-shot: it receives a read-only view of the cache and is dropped. It
        // fires on every completion, including failures and non-type-1 responses, where the cache
        // may be empty or stale.
        if (adGetCallback != null){
            adGetCallback.onAdGet(Collections.unmodifiableList(cache));
            adGetCallback = null;
        }

    }

    /**
     * 删除所有广告源为{@code adSource}且摘要为{@code summary}的广告。
     * @param adSource dsp广告源
     * @param summary 广告摘要
     */
    public void clearAdCacheByDspReqUid(int adSource, String summary) {
        if (TextUtils.isEmpty(summary)) {
            return;
        }

        // Matches are collected first and removed in a second pass, because removing inside the
        // for-each would fail with a ConcurrentModificationException.
        List<AdItem> tmpAdItemList = new ArrayList<AdItem>();
        for (AdItem adItem : cache) {
            if (adItem.getAdSource() == adSource && summary.equals(adItem.getReqUid())) {
                tmpAdItemList.add(adItem);
            }
        }

        for (AdItem adItem : tmpAdItemList) {
            cache.remove(adItem);
        }

        // The persisted copy is filtered by the same rule, re-serialised and written
        // asynchronously. The hash and roll count entries are left unchanged. If the stored string
        // is empty or any item fails to parse, the exception is swallowed and nothing is written.
        String pref = Tools.getPreference("netease_local_ad", md5Params());
        List<AdItem> adItemList = new ArrayList<AdItem>();
        try {
            JSONArray array = new JSONArray(pref);
            for (int i = 0; i < array.length(); i++) {
                String jsonString = array.getString(i);
                AdItem item = AdUtil.fromJSON(jsonString);
                if (item.getAdSource() == adSource && summary.equals(item.getReqUid())) {
                    continue;
                }
                adItemList.add(item);
            }

            JSONArray newArr = new JSONArray();
            for (int index = 0; index < adItemList.size(); index++) {
                String json = AdUtil.toJson(adItemList.get(index));
                newArr.put(index, json);
            }

            Tools.setPreferenceAsync("netease_local_ad", md5Params(), newArr.toString());
        } catch (Exception e) {

        }
    }

    /**
     * Restores from preferences only when the in-memory cache is empty. A non-empty cache is never
     * overwritten here.
     */
    public void reloadLocalAdCacheIfNecessary() {
        if (cache.isEmpty()) {
            loadLocalAd();
        }
    }

    /**
     * 获取广告
     */
    public List<AdInfo> getAdList(String locations, String category){

        List<AdInfo> adInfosList = new ArrayList<>();

        // The reload fires only with no request in flight, a non-zero interval and at least one
        // earlier load, and then only if the load was invalidated or intervalTime ms of uptime
        // have passed.
        if ((requester == null) && (intervalTime != 0) && (lastLoadTime != 0)) {
            long spentTime = SystemClock.uptimeMillis() - lastLoadTime;
            if (mInvalidLoadTime || (spentTime >= intervalTime)) {
                AppLog.w("Ad is reloaded"
                        + " category:" + params.get("category") + "."
                        + "location:" + params.get("location")
                );

                if (mInvalidLoadTime) {
                    // After an invalidation the cache is emptied before the reload, so this call
                    // returns null instead of stale ads.
                    cache.clear();
                    mInvalidLoadTime = false;
                }
                // Any pending load is removed first, so repeated calls queue at most one. The
                // reload runs later on the handler, and this call still answers from the current
                // cache.
                handler.removeCallbacks(mLoadAdRunnable);

                if (loop) {
                    handler.post(mLoadAdRunnable);
                }
            }
        }

        // Null means nothing cached, which is distinct from the empty list returned below.
        if (cache.size() == 0) {
            AppLog.w("getAdItem cache.size() is 0" + "  category:" + params.get("category"));
            return null;
        }

        // Filtering is not applied here: any non-empty category or locations yields an empty list.
        // Only both empty, e.g. (null, ""), returns every cached item.
        if (!TextUtils.isEmpty(category) || !Tools.isEmpty(locations)) {
            return adInfosList;
        } else {
            for (int i = 0; i < cache.size(); i++) {
                AdItem it = cache.get(i);
                AdInfo info = new AdInfo(it);
                adInfosList.add(info);
            }
        }
        return adInfosList;
    }

    public HashMap<String, List<AdInfo>> getAdListNewRequestMode(String appId, String locations, String category, AdSceneType adSceneType, Map<String, String> map){

        // Works independently of the cache, returning the fetcher's map directly, or null for
        // empty locations.
        if (locations.isEmpty()) {
            AdLog.e("【元气广告】", "getAdListNewRequestMode 查询信息流广告 locations.isEmpty()");
            return null;
        }

        ServerAdBuilder serverAdBuilder = new ServerAdBuilder.Builder(
                4,
                appId,
                locations,
                category)
                .setAdSceneType(adSceneType)
                .setExtras(map)
                .build();

        // The call is synchronous, so callers wait for the fetcher's result.
        return ServerAdFetcher.getInstance().syncRequestCommonAds(serverAdBuilder);
    }

    /** 当前缓存在本地的广告 */
    public List<AdInfo> getCachedAds(){
        // Unlike getAdList, this applies no reload check and returns an empty list, not null, when
        // nothing is cached.
        List<AdInfo> adInfosList = new ArrayList<>();
        for(AdItem item : cache){
            adInfosList.add(new AdInfo(item));
        }
        return adInfosList;
    }

    /**
     * 获取广告
     */
    @Override
    public AdItem getAdItem(String location, int idx, String category) {
        if ((requester == null) && (intervalTime != 0) && (lastLoadTime != 0)) {
            long spentTime = SystemClock.uptimeMillis() - lastLoadTime;
            if (mInvalidLoadTime || (spentTime >= intervalTime)) {
                AppLog.w("Ad is reloaded"
                                + " category:" + params.get("category") + "."
                                + "location:" + params.get("location")
                );

                if (mInvalidLoadTime) {
                    cache.clear();
                    mInvalidLoadTime = false;
                }
                handler.removeCallbacks(mLoadAdRunnable);

                if (loop) {
                    handler.post(mLoadAdRunnable);
                }
            }
        }

        if (cache.size() == 0) {
            AppLog.w("getAdItem cache.size() is 0" + "  category:" + params.get("category"));
            return null;
        }

        List<AdItem> items = new ArrayList<AdItem>();
        // When either filter is given, only non-null filters are compared. An empty location
        // string with category "a" therefore keeps only items whose location is exactly "" and
        // whose category is "a".
        if (TextUtils.isEmpty(location) && Tools.isEmpty(category)) {
            items.addAll(cache);
        } else {
            for (int i = 0; i < cache.size(); i++) {
                AdItem it = cache.get(i);
                boolean ok = true;
                if (category != null && !category.equals(it.getCategory())) {
                    ok = false;
                }
                if (location != null && !location.equals(it.getLocation())) {
                    ok = false;
                }
                if (!ok) {
                    continue;
                }
                items.add(it);
            }
        }

        AdItem item = null;
        int total = items.size();

        if (prefetchCtrl != null) {
            // With prefetching on, idx and rotation are ignored: the first matching item is
            // returned, and only if it has an id.
            synchronized (prefetchCtrl) {

                item = total > 0 ? items.get(0) : null;
                if (item != null && item.getId() != null) {
                    return item;
                } else {
                    return null;
                }

            }
        } else {

            // Rotation takes priority and draws from rollsItem, which was seeded with the whole
            // cache, so the location and category filter does not apply here.
            if (rolls_cnt > 0) {
                item = rollsItem.getLoopItem();
            } else if (idx == -2) {
                // 按各广告的比例随机选取
                int index;
                // Draws 0..99 and subtracts each item's rate until the value reaches zero or less.
                // With rates 30 and 70, a draw of 45 goes 45→15→-55 and picks the second item,
                // while a draw of 0 picks the first. If the rates sum below the draw, item stays
                // null.
                index = rand.nextInt(100);
                for (int i = 0; i < total; i++) {
                    AdItem it = items.get(i);
                    index = (int) (index - it.getRate());
                    if (index <= 0) {
                        item = it;
                        break;
                    }
                }
            } else {
                if (total == 0) {
                    return null;
                }
                // -1 means pick uniformly at random. Too-large indexes wrap: idx 7 with 3 items
                // becomes 1. Other negatives clamp to 0.
                if (idx == -1) {
                    idx = rand.nextInt(total);
                }
                if (idx >= total) {
                    idx = idx % total;
                }
                idx = Math.max(0, idx);
                idx = Math.min(total - 1, idx);
                item = items.get(idx);
                // The chosen position is written onto the shared cached item, so a later call can
                // overwrite it.
                item.setIndex(idx);
            }

        }

        return item;

    }

    @Override
    public void loadAd() {
        super.loadAd();
    }


    @Override
    public void setParams(HashMap<String, String> p) {
        super.setParams(p);
        // Keeps the prefetch controller on the same params, so both read and write the same
        // md5Params preference slot.
        if (prefetchCtrl != null) {
            prefetchCtrl.setParams(p);
        }
    }

    @Override
    public void onAdPrefetch(List<AdInfo> list) {
        // Results from prefetchCtrl pass straight through, and are dropped if no listener is set.
        if (adPreFetchListener != null) {
            adPreFetchListener.onAdPrefetch(list);
        }
    }


    public void setAdPreFetchListener(AdPreFetchListener adPreFetchListener) {
        this.adPreFetchListener = adPreFetchListener;
    }

    private AdGetCallback adGetCallback;
    public void loadAd(AdGetCallback listener) {
        // Set before loading so OnAdRequestComplete can deliver the result. A callback still
        // pending from an earlier call is replaced and never fires.
        this.adGetCallback = listener;
        loadAd();
    }

    // 同步请求广告
    public List<AdInfo> syncLoadAd(){
        List<AdInfo> result = new ArrayList<>();
        if(syncRequester == null){
            AdLog.e("FlexAdController", "syncLoadAd syncRequester == null");
            return result;
        }
        // Uses the current params for each call. The result is built only from this response and
        // never touches the cache, preferences or listeners.
        syncRequester.setParams(params);
        AdResponse resp = syncRequester.syncGetResponse();
        List<AdItem> list = new ArrayList<>();
        // A null response or any other response type yields an empty list, as does a type-1
        // response with no items.
        if (resp != null && resp instanceof GetAdItemResponse) {
            GetAdItemResponse rsp = (GetAdItemResponse) resp;
            AdItem[] arrAdItem = rsp.getAdItem();
            if (arrAdItem != null && arrAdItem.length > 0) {
                for (int i = 0; i < arrAdItem.length; i++) {
                    list.add(arrAdItem[i]);
                }
            }
        }
        for(AdItem item : list) {
            AdInfo info = new AdInfo(item);
            result.add(info);
        }
        return result;
    }

    // 同步请求广告
    public List<AdInfo> syncLoadAdForPre(){
        List<AdInfo> result = new ArrayList<>();
        if(syncRequesterForPre == null){
            return result;
        }
        // Same flow as syncLoadAd, with the prefetch requester. Its response counts only when it
        // is a GetAdItemResponse.
        syncRequesterForPre.setParams(params);
        AdResponse resp = syncRequesterForPre.syncGetResponse();
        List<AdItem> list = new ArrayList<>();
        if (resp != null && resp instanceof GetAdItemResponse) {
            GetAdItemResponse rsp = (GetAdItemResponse) resp;
            AdItem[] arrAdItem = rsp.getAdItem();
            if (arrAdItem != null && arrAdItem.length > 0) {
                for (int i = 0; i < arrAdItem.length; i++) {
                    list.add(arrAdItem[i]);
                }
            }
        }
        for(AdItem item : list) {
            AdInfo info = new AdInfo(item);
            result.add(info);
        }
        return result;
    }
}
