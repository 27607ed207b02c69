/*
 * Keeps an in-memory pool of loaded ad results for each scene so later requests can reuse them.
 * saveAds merges new results into a scene's list, sorts it with the price comparator and drops
 * entries from the front of the sorted list beyond cacheMaxSize. getHighestAd first purges expired
 * or no longer valid entries, then picks from the tail of that list, optionally filtered by
 * CacheType. Both methods hold one lock while changing the map and call the EntryListener inside
 * it for each dropped entry, and a returned entry stays in the pool until removeAd is called for
 * it.
 */
package com.netease.yq.common.adsdk.cache

import android.util.Log
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.model.FeedsAdInfo
import com.netease.yq.common.adsdk.tools.ContextHelper
import com.netease.yq.common.adsdk.tools.preference.AdPreferenceHelper
import java.util.Comparator
import java.util.EnumMap

/**
 * 广告SDK扩展，广告缓存池
 * */
class AdCachePool {

    companion object {
        const val TAG = "AdCachePool"

        @JvmStatic
        val instance: AdCachePool by lazy { AdCachePool() }
    }

    // 缓存池 开关
    var enableCacheMode = AdPreferenceHelper.getAdCachePoolMode() == 1

    // 缓存池 上限
    var cacheMaxSize = AdPreferenceHelper.getAdCachePoolSize()

    /**
     * Expired is reported by cleanExpired, also for entries that fail isValid; Overflow is
     * reported by abandonSurplus when a scene holds more than cacheMaxSize entries.
     */
    enum class RemoveReason {
        Expired, Overflow
    }

    /**
     * Called synchronously while the pool lock is held, once for each entry that has already been
     * taken out of its list.
     */
    interface EntryListener {
        // 缓存池条目移除回调
        fun onEntryRemoved(taskResult: TaskResult, removeReason: RemoveReason)
    }

    /**
     * Each scene owns a separate list in sceneAdsMap, so sorting, limits and cleaning apply per
     * scene.
     */
    enum class CacheScene {
        Splash, // 冷启动
        Feeds, // 信息流
        Reward, // 激励视频
    }

    // 填充类别
    enum class CacheType {
        /**
         * Selects which filter getHighestAd applies; a null CacheType uses the whole scene list.
         */
        Reward_Again, // 跳过后复播
        Reward_Sign_In, // 签到
        Game_Reward, // 游戏内激励视频
    }

    /**
     * Guards changes to sceneAdsMap and its lists in saveAds, removeAd and getHighestAd.
     */
    private val lock = Any()

    /**
     * Lists are stored sorted by comparator after saveAds; a scene with no entry yet has no list
     * and reads as empty.
     */
    private val sceneAdsMap = EnumMap<CacheScene, MutableList<TaskResult>>(CacheScene::class.java)

    /**
     * The order is whatever compareAdPrice returns; abandonSurplus and getHighestAd both treat the
     * end of the sorted list as the end to keep and serve.
     */
    private val comparator = Comparator<TaskResult> { o1, o2 ->
        AggregationAdUtil.compareAdPrice(o1.ad, o2.ad)
    }

    /**
     * Removes in place through the iterator, so the loop survives the removal, each entry whose ad
     * is null, whose expiry time has been reached, or whose SDK object no longer passes isValid.
     */
    private fun cleanExpired(list: MutableList<TaskResult>, entryListener: EntryListener?, logger: PageWork.Logger?) {
        if (list.isEmpty()) {
            return
        }
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val taskResult = iterator.next()
            val ad = taskResult.ad
            // Expiry is inclusive: an ad whose expireTimeInMillis equals the current time is
            // already dropped. isValid runs only when the first two tests pass.
            if (ad == null || System.currentTimeMillis() >= ad.expireTimeInMillis || !isValid(taskResult)) {
                iterator.remove()
                entryListener?.onEntryRemoved(taskResult, RemoveReason.Expired)
            }
        }
    }

    /**
     * Walks backward from the end so the last cacheMaxSize entries survive. Example: five entries
     * with cacheMaxSize 3 keep indices 4, 3 and 2 and remove 1 and 0 as Overflow; a size of 0 or
     * less empties the list.
     */
    private fun abandonSurplus(list: MutableList<TaskResult>, entryListener: EntryListener?, logger: PageWork.Logger?) {
        if (list.isEmpty()) {
            return
        }
        val iterator = list.listIterator(list.size)
        var count = 0
        while (iterator.hasPrevious()) {
            val previous = iterator.previous()
            ++count
            if (count > cacheMaxSize) {
                logger?.i(TAG, "abandonSurplus count++:$count bidPrice:${previous.ad?.bidPrice} bidFactor:${previous.ad?.bidFactor}")
                iterator.remove()
                entryListener?.onEntryRemoved(previous, RemoveReason.Overflow)
            }
        }
    }

    /**
     * 保存广告到缓存池，和原有的广告一起排序，并丢弃排名靠后的广告
     * newList 新广告, entryListener 放弃用户回调, logger 日志回调
     * */
    fun saveAds(scene: CacheScene, newList: List<TaskResult>, entryListener: EntryListener?, logger: PageWork.Logger? = null) {
        // An empty batch returns before taking the lock and leaves the pool unchanged.
        if (newList.isEmpty()) {
            logger?.i(TAG, "$scene 没有新广告需要保存至缓存池")
            return
        }
        synchronized(lock) {
            // An existing list is appended to in place, then replaced below by a sorted copy;
            // duplicates in newList or already in the pool are not filtered.
            val originList = sceneAdsMap[scene] ?: mutableListOf()

            logger?.i(TAG, "$scene saveAds, originList size:${originList.size}, newList size:${newList.size}")
            for (newAd in newList) {
                // Marks each result as coming from the pool before it is stored.
                newAd.cached = true
                originList.add(newAd)
            }
            logger?.i(TAG, "$scene saveAds, before sort & abandon, mergedList size:${originList.size}")
            // sortedWith returns a new list, so abandonSurplus trims the copy that becomes the
            // stored list.
            val mergedList = originList.sortedWith(comparator).toMutableList()
            abandonSurplus(mergedList, entryListener, logger)
            sceneAdsMap[scene] = mergedList
            logger?.i(TAG, "缓存$scene saveAds, after sort & abandon, mergedList size:${mergedList.size}")
            //打印日志
            for (taskResult in mergedList) {
                // Logs every remaining entry on each save, in sorted order.
                Log.d(TAG,"【广告缓存日志】${scene} 缓存池中数据 ${taskResult.ad?.adInfoString}")
            }
        }
    }

    /**
     * 清除缓存池中指定广告
     * */
    fun removeAd(scene: CacheScene, result: TaskResult, logger: PageWork.Logger? = null) {
        // Reads the map outside the lock only to skip scenes with no list; the removal itself is
        // locked.
        val originList = sceneAdsMap[scene] ?: return
        logger?.i(TAG, "$scene removeAd, originList size:${originList.size}")
        synchronized(lock) {
            // Removes by equality and calls no EntryListener.
            sceneAdsMap[scene]?.remove(result)
        }
    }

    /**
     * 从缓存池获取最高价格的广告
     * */
    fun getHighestAd(scene: CacheScene, entryListener: EntryListener? = null, logger: PageWork.Logger? = null, cacheScene: CacheType? = null, cacheSize: Int? = 1): TaskResult? {
        // cacheSize picks the n-th entry counted from the end; null or a value below 1 becomes 1.
        val currentCacheSize = if(cacheSize == null || cacheSize < 1) 1 else cacheSize
        synchronized(lock) {
            val list = sceneAdsMap[scene] ?: return null
            if (!list.isNullOrEmpty()) {
                // Purges the stored list itself, so expired entries leave the pool even when
                // nothing is returned.
                cleanExpired(list, entryListener, logger)
            }
        // Each CacheType keeps only the ads its AggregationAdUtil check accepts, in sorted order,
        // and indexes from the end of that filtered list.
        when(cacheScene){
            CacheType.Reward_Again->{
                val filterList = mutableListOf<TaskResult>().apply {
                    for (taskResult in list){
                        if(AggregationAdUtil.isRewardAgainCacheAd(taskResult.ad)){
                            add(taskResult)
                        }
                    }
                }
                // Example: five matching ads with cacheSize 2 give index 3, the second from the
                // end; cacheSize 8 is capped at 5 and gives index 0. An empty filter result
                // returns null.
                return if(filterList.isEmpty()){
                    null
                } else filterList[filterList.size - (currentCacheSize.coerceAtMost(filterList.size))]
            }
            CacheType.Reward_Sign_In->{
                val filterList = mutableListOf<TaskResult>().apply {
                    for (taskResult in list){
                        if(AggregationAdUtil.isRewardSignInCacheAd(taskResult.ad)){
                            add(taskResult)
                        }
                    }
                }
                return if(filterList.isEmpty()){
                    null
                } else filterList[filterList.size - (currentCacheSize.coerceAtMost(filterList.size))]
            }
            CacheType.Game_Reward->{
                val filterList = mutableListOf<TaskResult>().apply {
                    for (taskResult in list){
                        if(AggregationAdUtil.isGameRewardCacheAd(taskResult.ad)){
                            add(taskResult)
                        }
                    }
                }
                return if(filterList.isEmpty()){
                    null
                } else filterList[filterList.size - (currentCacheSize.coerceAtMost(filterList.size))]
            }
            else->{
                // Without a CacheType the whole cleaned list is used; a list left empty by
                // cleaning returns null.
                return if(!list.isNullOrEmpty()){
                    list[list.size - currentCacheSize.coerceAtMost(list.size)]
                } else null
            }
        }
        }
    }

    /**
     * Returns null when the pool is switched off, so callers skip caching. STARTUP maps to Splash,
     * the six listed page categories map to Feeds, and any other value, including null, gives
     * null; no category maps to Reward.
     */
    fun getSceneByCategory(category: String?): CacheScene? {
        if (!enableCacheMode) {
            return null
        }
        return when (category) {
            // 启动页
            "STARTUP" -> CacheScene.Splash
            "TAGHOT",
            "TAGNEW",
            "SINGLEPOSTPAGE",
            "SEARCHNATIVE",
            "EXPLOREFEEDNATIVE",
            "TAGNATIVE" -> CacheScene.Feeds
            else -> null
        }
    }

    /**
     * Counts stored entries without purging, so expired or invalid ads are still included until
     * getHighestAd cleans the list.
     */
    fun getCacheCount(scene: CacheScene): Int {
        val list = sceneAdsMap[scene]
        return if (list.isNullOrEmpty()) {
            0
        } else {
            list.size
        }
    }

    /**
     * Dispatches on the wrapped ad type and, for each network it recognises, asks the loaded SDK
     * object whether it can still be shown; the first passing check returns true. The BEIZI
     * client-bidding source and Csj ads pass without any object check.
     */
    private fun isValid(taskResult: TaskResult): Boolean {
        when (val adInfo = taskResult.wrapAdInfo()) {
            is FeedsAdInfo -> {
                if (AggregationAdUtil.isGdtAd(adInfo.adInfo)) {
                    if (adInfo.gdtAd != null && adInfo.gdtAd!!.isValid) {
                        return true
                    }
                }
                if (AggregationAdUtil.isMSAd(adInfo.adInfo)) {
                    if (adInfo.msAd!= null && adInfo.msAd!!.isAdValid) {
                        return true
                    }
                }
                if (AggregationAdUtil.isZYAd(adInfo.adInfo)) {
                    if (adInfo.zyAdLoader!= null && adInfo.zyAdLoader!!.isValid) {
                        return true
                    }
                }
                if ((adInfo.adInfo?.adSource == AdInfo.AD_SOURCE_BEIZI_CLIENT_BIDDING) || AggregationAdUtil.isCsjAd(adInfo.adInfo) || AggregationAdUtil.isCsjBiddingAd(adInfo.adInfo)) {
                    return true
                }
            }
            is SplashAdInfo -> {
                // For GDT the ad may sit in either the splash object or the feeds object, so both
                // are checked.
                if (AggregationAdUtil.isGdtAd(adInfo.adInfo)) {
                    if (adInfo.gdtAd != null && adInfo.gdtAd!!.isValid) {
                        return true
                    }
                    if (adInfo.gdtFeedsAd != null && adInfo.gdtFeedsAd!!.isValid) {
                        return true
                    }
                }
                if (AggregationAdUtil.isMSAd(adInfo.adInfo)) {
                    if (adInfo.msAd!= null && adInfo.msAd!!.isAdValid) {
                        return true
                    }
                }
                if (AggregationAdUtil.isZYAd(adInfo.adInfo)) {
                    if (adInfo.zyAd!= null && adInfo.zyAd!!.isValid) {
                        return true
                    }
                }
                if ((adInfo.adInfo?.adSource == AdInfo.AD_SOURCE_BEIZI_CLIENT_BIDDING) || AggregationAdUtil.isCsjAd(adInfo.adInfo) || AggregationAdUtil.isCsjBiddingAd(adInfo.adInfo)) {
                    return true
                }
                // For BD either object being ready is enough; the native response check needs the
                // application context.
                if (AggregationAdUtil.isBDAd(adInfo.adInfo)) {
                    if (adInfo.bdAd != null && adInfo.bdAd!!.isReady) {
                        return true
                    }
                    if (adInfo.bdNativeResponse != null && adInfo.bdNativeResponse!!.isReady(ContextHelper.getAppContext())) {
                        return true
                    }
                }
                if (AggregationAdUtil.isKSAd(adInfo.adInfo)) {
                    if (adInfo.ksSplashScreenAd != null && adInfo.ksSplashScreenAd!!.isAdEnable) {
                        return true
                    }
                }
            }
            is RewardAdInfo -> {
                // Reward results may hold the ad in one of several object kinds per network, so
                // each is checked in turn.
                if (AggregationAdUtil.isGdtAd(adInfo.adInfo)) {
                    if (adInfo.gdtAd != null && adInfo.gdtAd!!.isValid) {
                        return true
                    }
                    if (adInfo.gdtFeedAd != null && adInfo.gdtFeedAd!!.isValid) {
                        return true
                    }
                    if (adInfo.gdtInterstitialAd != null && adInfo.gdtInterstitialAd!!.isValid) {
                        return true
                    }
                }
                if (AggregationAdUtil.isMSAd(adInfo.adInfo)) {
                    if (adInfo.msFeedAd!= null && adInfo.msFeedAd!!.isAdValid) {
                        return true
                    }
                    if (adInfo.msSplashAd != null && adInfo.msSplashAd!!.isAdValid) {
                        return true
                    }
                }
                if (AggregationAdUtil.isZYAd(adInfo.adInfo)) {
                    if (adInfo.zySplashAd != null && adInfo.zySplashAd!!.isValid) {
                        return true
                    }
                    if (adInfo.zyAdLoader!= null && adInfo.zyAdLoader!!.isValid) {
                        return true
                    }
                }
                if ((adInfo.adInfo?.adSource == AdInfo.AD_SOURCE_BEIZI_CLIENT_BIDDING) || AggregationAdUtil.isCsjAd(adInfo.adInfo) || AggregationAdUtil.isCsjBiddingAd(adInfo.adInfo)) {
                    return true
                }
                if (AggregationAdUtil.isBDAd(adInfo.adInfo)) {
                    if (adInfo.bdRewardVideoAd != null && adInfo.bdRewardVideoAd!!.isReady) {
                        return true
                    }
                    if (adInfo.bdFeedNative != null && adInfo.bdFeedNative!!.isReady(ContextHelper.getAppContext())) {
                        return true
                    }
                }
                if (AggregationAdUtil.isKSAd(adInfo.adInfo)) {
                    if (adInfo.ksRewardVideoAd != null && adInfo.ksRewardVideoAd!!.isAdEnable) {
                        return true
                    }
                }
            }
            is RewardFeedsAdInfo -> {
                // This type has no KS check, so KS ads wrapped this way fall through to false.
                if (AggregationAdUtil.isGdtAd(adInfo.adInfo)) {
                    if (adInfo.gdtAd != null && adInfo.gdtAd!!.isValid) {
                        return true
                    }
                }
                if (AggregationAdUtil.isMSAd(adInfo.adInfo)) {
                    if (adInfo.msAd!= null && adInfo.msAd!!.isAdValid) {
                        return true
                    }
                }
                if (AggregationAdUtil.isZYAd(adInfo.adInfo)) {
                    if (adInfo.zyAdLoader!= null && adInfo.zyAdLoader!!.isValid) {
                        return true
                    }
                }
                if ((adInfo.adInfo?.adSource == AdInfo.AD_SOURCE_BEIZI_CLIENT_BIDDING) || AggregationAdUtil.isCsjAd(adInfo.adInfo) || AggregationAdUtil.isCsjBiddingAd(adInfo.adInfo)) {
                    return true
                }
                if (AggregationAdUtil.isBDAd(adInfo.adInfo)) {
                    if (adInfo.bdNativeResponse != null && adInfo.bdNativeResponse!!.isReady(ContextHelper.getAppContext())) {
                        return true
                    }
                }
            }
        }
        // Reached when no check passed, including unknown wrapper types, which makes cleanExpired
        // drop the entry as Expired.
        return false
    }
}
