/*
 * Loads ads for one category and location pair, caches them, and hands out single items on
 * request. init() stores the params and triggers loadAd. loadAd starts a GetAdItemRequester, which
 * calls back into OnAdRequestComplete with the response. A successful response refills the cache,
 * sets the reload interval, and primes the shared RollsItem, and each outcome is reported to the
 * update listener. Reloads are lazy: getAdItem schedules one on the main-thread handler once the
 * interval has passed or the cache has been marked invalid. syncObj guards parsing against the
 * locked getAd path.
 */
package com.netease.yq.common.adsdk.ad;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.netease.yq.common.adsdk.ad.document.AdItem;
import com.netease.yq.common.adsdk.ad.listener.AdUpdateListner;
import com.netease.yq.common.adsdk.ad.net.GetAdItemRequester;
import com.netease.yq.common.adsdk.ad.net.IAdResponseListener;
import com.netease.yq.common.adsdk.ad.reponse.AdResponse;
import com.netease.yq.common.adsdk.ad.reponse.GetAdItemResponse;
import com.netease.yq.common.adsdk.ad.tool.AppLog;
import com.netease.yq.common.adsdk.ad.tool.Tools;
import com.netease.yq.common.adsdk.ad.util.AdRollsCtrl;
import com.netease.yq.common.adsdk.ad.util.RollsItem;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdController implements IAdResponseListener {

    public static final String LOCAL_AD_PREFERENCES = "netease_local_ad";
    public static final String DATA_SPOT_AD = "spotad";

    /**
     * Holds the last request result. It is -1 before any response, -4 when the response was null,
     * and -2 when the load should be retried after 5 seconds. Values of zero or more mean success.
     */
    public int mReqResult = -1;

    /**
     * When this is greater than zero, getAdItem ignores the index and hands out items in rotation
     * through rollsItem.
     */
    public int rolls_cnt = 0;
    /**
     * A copy-on-write list lets getAdItem iterate it while a response clears and refills it,
     * without a ConcurrentModificationException.
     */
    public List<AdItem> cache = new CopyOnWriteArrayList<AdItem>();
    public GetAdItemRequester requester;
    public Handler handler = null;

    public boolean loop = true;
    /**
     * 10 * 60 * 1000 = 600000 ms, that is 10 minutes. The same value is used again when a response
     * gives no positive next time.
     */
    public final long DEFAULT_TIME = 10 * 60 * 1000;
    public long intervalTime = DEFAULT_TIME;
    /**
     * Stays 0 until the first parsed response, and the reload check in getAdItem is skipped while
     * it is 0. The value is in SystemClock.uptimeMillis() units.
     */
    public long lastLoadTime = 0;

    public Random rand = new Random();

    public HashMap<String, String> params = new HashMap<String, String>();

    public Object tag;

    public AdUpdateListner adUpdateListener;
    // 是否需要重新拉取数据
    public boolean mInvalidLoadTime = false;
    // 解析数据的同步锁
    public Object syncObj = new Object();

    public RollsItem rollsItem = null;

    /**
     * One shared Runnable instance is used, so that removeCallbacks can drop any pending load
     * before a new one is posted.
     */
    public Runnable mLoadAdRunnable = new Runnable() {
        @Override
        public void run() {
            loadAd();
        }
    };

    // 清除本地缓存
    public static void clearlocalAd() {
        try {
            SharedPreferences cache = AdManager.getInstance().getContent().getSharedPreferences("ntesaddata", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = cache.edit();
            editor.putString("spotad", "");
            editor.commit();

            SharedPreferences sp = AdManager.getInstance().getContent().getSharedPreferences(LOCAL_AD_PREFERENCES, Activity.MODE_PRIVATE);
            SharedPreferences.Editor etor = sp.edit();
            etor.clear();
            etor.commit();
        } catch (Exception e) {

        }
    }

    public AdController() {
        // Bound to the main looper, so posted loads and retries run on the UI thread whichever
        // thread created the controller.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void OnAdRequestComplete(AdResponse responce) {
        // Cleared first, so that getAdItem can schedule the next reload once this request is done.
        requester = null;
        if (responce != null) {
            AppLog.d("AdController OnAdRequestComplete in category:" + params.get("category")
                    + "." + "location:" + params.get("location"));

            mReqResult = responce.iResult;
            if (mReqResult >= 0) {
                // Only type 1 responses are cast and parsed. A successful response of any other
                // type updates mReqResult but does not notify the listener.
                if (responce.getType() == 1) {
                    synchronized (syncObj) {
                        GetAdItemResponse response = (GetAdItemResponse) responce;
                        parseAdResponce(response);
                    }

                    if (adUpdateListener != null) {
                        adUpdateListener.onAdUpdate(this);
                    }
                }
            } else if (mReqResult == -2) {
                // Any pending load is removed first, so a retry never runs twice. The 5000 ms
                // retry is posted only while loop is still true, which means it is not posted
                // after destroy().
                handler.removeCallbacks(mLoadAdRunnable);
                if (adUpdateListener != null) {
                    adUpdateListener.onAdUpdate(this);
                }
                if (loop) {
                    handler.postDelayed(mLoadAdRunnable, 5000);
                }
            } else {
                if (adUpdateListener != null) {
                    adUpdateListener.onAdUpdate(this);
                }
            }
        } else {
            mReqResult = -4;
            if (adUpdateListener != null) {
                adUpdateListener.onAdUpdate(this);
            }
        }
    }

    public void destroy() {
        // Clearing loop makes any load that is already queued return early from loadAd. Resetting
        // lastLoadTime turns off the lazy reload check.
        loop = false;
        lastLoadTime = 0;
        handler.removeCallbacks(mLoadAdRunnable);
        if (requester != null) {
            requester.cancel(true);
        }
        params.clear();

        synchronized (syncObj) {
            cache.clear();
            if (rollsItem != null) {
                AdRollsCtrl.remove(rollsItem);
            }
        }

        AdManager.getInstance().removeController(this);
    }

    public AdInfo getAd() {
        return getAd(null);
    }

    public AdUpdateListner getAdUpdateListener() {
        return adUpdateListener;
    }

    public AdInfo getAd(String location) {
        return getAd(location, -2);
    }

    /**
     * Before picking an item, this may post a reload, but the pick itself still comes from the
     * current cache. Null or empty location and category filters match everything. The index
     * selects the pick: -2 draws by item rate, -1 picks uniformly at random, and any other value
     * is a position. For a position, values at or above size wrap around, so with a size of 3 an
     * index of 7 gives 7 % 3 = 1. Other negative values fall back to 0. A rotating rollsItem
     * overrides all of these choices.
     */
    public AdItem getAdItem(String location, int index, String category) {

        // 推荐从控制器获取广告的时候，计算广告需要重新加载时间
        if (requester == null && intervalTime != 0 && lastLoadTime != 0) {
            long currentTime = SystemClock.uptimeMillis();
            long checkTime = currentTime - lastLoadTime;
            // 广告重加载
            if (mInvalidLoadTime || checkTime >= intervalTime) {
                AppLog.w("Ad is reloaded category:" + params.get("category") + "." + "location:" + params.get("location"));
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

        List<AdItem> adList = null;
        int currentIndex;
        if (cache.size() == 0) {
            AppLog.w("getAdItem cache.size() is 0  category:" + params.get("category"));
            return null;
        } else {
            adList = new ArrayList<AdItem>();
            // Each non-null filter has to match exactly, so passing only a category keeps every
            // location within that category.
            if (!TextUtils.isEmpty(location) || !Tools.isEmpty(category)) {
                for (AdItem uri : cache) {
                    boolean flag = true;
                    if (category != null && !category.equals(uri.getCategory())) {
                        flag = false;
                    }

                    if (location != null && !location.equals(uri.getLocation())) {
                        flag = false;
                    }

                    if (flag) {
                        adList.add(uri);
                    }
                }
            } else {
                adList.addAll(cache);
            }

            int size = adList.size();

            currentIndex = 0;

            if (size == 0) {
                AppLog.w("getAdItem adList.size() is 0 category:" + params.get("category"));
                return null;
            }

            if (rolls_cnt > 0) {
                return rollsItem.getLoopItem();
            }

            if (index == -2) {
                // Draws a value from 0 to 99 and subtracts each item's rate in list order,
                // returning the first item at which the value reaches 0 or below. With rates 30
                // and 50, a draw of 45 gives 15 and then -35, so the second item is returned. With
                // rates 30 and 20, a draw of 60 never reaches 0, and the method returns null.
                int rate = rand.nextInt(100);
                for (int i = 0; i < adList.size(); i++) {
                    AdItem item = adList.get(i);
                    rate -= item.getRate();
                    if (rate <= 0) {
                        return item;
                    }
                }

                AppLog.w("getAdItem last return null.");
                return null;
            } else if (index == -1) {
                currentIndex = rand.nextInt(size);
            } else {
                if (index >= size) {
                    index = index % size;
                }

                if (index < 0) {
                    currentIndex = 0;
                } else {
                    if (index >= size) {
                        currentIndex = size - 1;
                    } else {
                        currentIndex = index;
                    }
                }
            }
        }

        AdItem item = adList.get(currentIndex);
        // Records the chosen position within the filtered list, not within the full cache.
        item.setIndex(currentIndex);
        return item;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public int getReqResult() {
        return mReqResult;
    }

    public Object getTag() {
        return tag;
    }

    public void init(HashMap<String, String> params) {
        init(params, true);
    }

    public void init(HashMap<String, String> params, boolean loadNow) {
        init(params, loadNow, false);
    }

    /**
     * The params must contain non-empty "category" and "location" values, or a RuntimeException is
     * thrown. By then the old params and the cache have already been cleared. With isBlock set,
     * the request starts on the calling thread. Otherwise it is posted to the main-thread handler.
     */
    public void init(HashMap<String, String> params, boolean loadNow, boolean isBlock) {
        lastLoadTime = 0;
        loop = true;
        this.params.clear();
        this.params.putAll(params);

        cache.clear();

        String category = params.get("category");
        String location = params.get("location");

        if (Tools.isEmpty(category)) {
            throw new RuntimeException("params must contain 'category'");
        }

        if (Tools.isEmpty(location)) {
            throw new RuntimeException("params must contain 'location'");
        }

        // Gets the RollsItem for this pair from AdRollsCtrl. parseAdResponce initialises it and
        // destroy() removes it.
        rollsItem = AdRollsCtrl.getRolls(category, location);

        if (loadNow) {
            if (isBlock) {
                loadAd();
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadAd();
                    }
                });
            }
        }
    }

    public void invalidLoadTime() {
        mInvalidLoadTime = true;
    }

    public boolean paramsEqual(HashMap<String, String> params) {
        if (params != null) {
            // Compares the entries of the two maps, so two separate maps holding the same keys and
            // values count as equal.
            return this.params.equals(params);
        }
        return false;
    }

    @SuppressWarnings("unused")
    public void loadAd() {
        AppLog.i("AdController loadAd in category:" + params.get("category") + " location:" + params.get("location"));
        if (!loop) {
            return;
        }

        // Only one request is kept in flight at a time. Starting a new load cancels the previous
        // one.
        if (requester != null) {
            requester.cancel(true);
        }

        requester = new GetAdItemRequester(params);
        AppLog.d("AdController before startRequest!");
        requester.StartRequest(this);
    }

    @SuppressWarnings("unused")
    public void parseAdResponce(GetAdItemResponse response) {

        // Sets the start of the reload interval from the moment the response is parsed, not from
        // when the request was sent.
        lastLoadTime = SystemClock.uptimeMillis();

        if (response.getNextTime() > 0) {
            // nextTime is in seconds, for example 120 becomes 120000 ms. The 1000L keeps the
            // multiplication in long arithmetic.
            intervalTime = response.getNextTime() * 1000L;
        } else {
            intervalTime = 10 * 60 * 1000;
        }

        AdItem[] uris = response.getAdItem();
        rolls_cnt = response.getRollsCnt();

        // The cache is replaced, not merged, so an empty or null item array leaves it empty.
        cache.clear();

        if (uris != null && uris.length > 0) {
            for (AdItem uri : uris) {
                cache.add(uri);
            }
        }

        rollsItem.init(cache, response.getAdHash(), rolls_cnt);
    }

    public void setAdUpdateListener(AdUpdateListner adUpdateListener) {
        this.adUpdateListener = adUpdateListener;
    }

    public void setParams(HashMap<String, String> params) {
        // Maps that lack either key are ignored, and the current params are kept unchanged.
        if (params == null || !params.containsKey("category") || !params.containsKey("location")) {
            return;
        }

        this.params.clear();
        try {
            this.params.putAll(params);
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
    }

    public AdInfo getAd(String category, String location) {
        return getAd(category, location, -2);
    }

    public AdInfo getAd(String location, int index) {
        // This overload calls getAdItem without taking syncObj, while the three-argument overload
        // takes the lock.
        AdItem item = getAdItem(location, index, null);
        if (item == null) {
            return null;
        }

        return new AdInfo(item);
    }

    public AdInfo getAd(String category, String location, int index) {
        AdItem item;
        synchronized (syncObj) {
            item = getAdItem(location, index, category);
        }
        if (item == null) {
            return null;
        }
        return new AdInfo(item);
    }

    public void setTag(Object o) {
        tag = o;
    }

    public List<AdItem> getCache() {
        return cache;
    }
}
