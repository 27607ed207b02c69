/*
 * Builds bidding tokens for the TTAdSdk ad manager from slot ids listed in a CsjSdkModel parsed
 * from preferences. init() must run first, because every slot lookup reads csjSdkModel and returns
 * null or nothing while it is unset. Each lookup filters model.categories by category string,
 * location and slotIdType. The matching token getter then builds an AdSlot through
 * CsjAdSlotFactory and calls getBiddingToken. Every token getter that takes a slotId shares
 * csjTokenMap, keyed only by slotId, while the splash and draw-normal token getters skip that
 * cache and ask the SDK on each call.
 */
package com.netease.yq.common.adsdk.dsp.csjBidding

import com.bytedance.sdk.openadsdk.TTAdSdk
import com.netease.yq.common.adsdk.dsp.csj.CsjAdManager
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjAdSlotFactory
import com.netease.yq.common.adsdk.model.CsjCategory
import com.netease.yq.common.adsdk.model.CsjSdkModel
import com.netease.yq.common.adsdk.tools.gson.JsonHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.tools.preference.AdPreferenceHelper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object CsjBiddingAdManager {
    const val TAG = "CsjBiddingAdManager"
    /**
     * Null until init() sets it, and it may stay null because the result of JsonHelper.fromJson is
     * stored as is; while null, every lookup below yields null.
     */
    var csjSdkModel: CsjSdkModel? = null
    /**
     * Cache keyed by slotId alone, with no part for token kind, so a token built by one getter is
     * returned by any other getter asked for the same slotId. Nothing in this object removes
     * entries. A stored null or empty value counts as a miss, so the next call asks the SDK again
     * and overwrites it.
     */
    val csjTokenMap = HashMap<String, String?>()

    /**
     * Returns the cached token for slotId, or else builds a draw AdSlot, asks the SDK and caches
     * the answer even when it is null. A null slotId returns null without touching the cache.
     */
    private fun getFeedsDrawTokenBySlotId(slotId: String?): String? {
        if (slotId == null)
            return null
        if (!csjTokenMap[slotId].isNullOrEmpty()) {
            AdLog.i(TAG, "信息流使用缓存csjToken slotId:$slotId")
            return csjTokenMap[slotId]
        }
        val adSlot = CsjAdSlotFactory.createAdSlotBuilderForDraw(slotId).build()
        val csjToken: String? = TTAdSdk.getAdManager().getBiddingToken(adSlot, false, 9)

        AdLog.i(TAG, "信息流创建csjToken slotId:$slotId")
        csjTokenMap[slotId] = csjToken
        return csjToken
    }

    /**
     * Same flow as getFeedsDrawTokenBySlotId but with the feeds AdSlot builder and a different
     * last getBiddingToken argument. Since both share csjTokenMap, a slotId first served as draw
     * gets the draw token back here.
     */
    private fun getFeedsNormalTokenBySlotId(slotId: String?): String? {
        if (slotId == null)
            return null
        if (!csjTokenMap[slotId].isNullOrEmpty()) {
            AdLog.i(TAG, "信息流使用缓存csjToken slotId:$slotId")
            return csjTokenMap[slotId]
        }
        val adSlot = CsjAdSlotFactory.createAdSlotBuilderForFeeds(slotId).build()
        val csjToken: String? = TTAdSdk.getAdManager().getBiddingToken(adSlot, false, 5)

        AdLog.i(TAG, "信息流创建csjToken slotId:$slotId")
        csjTokenMap[slotId] = csjToken
        return csjToken
    }

    /**
     * Keeps categories whose category equals adCategory, whose locations contain location and
     * whose slotId is non-empty, in model order. Returns null when the model or its categories are
     * null; a category with null locations never matches.
     */
    private fun getSlotIdsByAdCategoryLocation(adCategory: String?, location: String?): List<CsjCategory>? {
        var slotIds: List<CsjCategory>? = null
        csjSdkModel?.let { model ->
            slotIds = model.categories?.filter { it.category == adCategory && it.locations?.contains(location) == true && !it.slotId.isNullOrEmpty() }
        }
        return slotIds
    }

    /**
     * Concatenates the matches for each location in order, so a category listed under two
     * requested locations appears twice. Null results for a location are skipped, so the result is
     * empty rather than null.
     */
    private fun getSlotIdsByAdCategoryLocationList(adCategory: String?, locations: List<String>): List<CsjCategory> {
        val slotIds = mutableListOf<CsjCategory>()
        locations.forEach { location ->
            val list = getSlotIdsByAdCategoryLocation(adCategory, location)
            list?.let { slotIds.addAll(it) }
        }
        return slotIds
    }

    @JvmStatic
    fun init() {
        // Calling init again replaces the model but keeps every csjTokenMap entry, so tokens for
        // unchanged slotIds are still served from the cache.
        csjSdkModel = JsonHelper.fromJson(AdPreferenceHelper.getCsjBidding(), CsjSdkModel::class.java)
        SplashLog.i(AdType.CsjBidding, TAG, "init --begin")
    }

    /**
     * Takes the first VIDEOINTERVAL category with a non-empty slotId, ignoring location and
     * slotIdType; returns null if none matches or the model is unset.
     */
    fun getDrawNormalSlotId(): String? {
        var slotId: String? = null
        csjSdkModel?.let { model ->
            slotId = model.categories?.firstOrNull { it.category == "VIDEOINTERVAL" && !it.slotId.isNullOrEmpty() }?.slotId
        }
        return slotId
    }

    /**
     * Asks the SDK on every call, because this path neither reads nor fills csjTokenMap.
     */
    fun getDrawNormalToken(): String? {
        val slotId = getDrawNormalSlotId() ?: return null
        val adSlot = CsjAdSlotFactory.createAdSlotBuilderForDraw(slotId).build()
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, false, 9)
    }

    @Throws(JSONException::class)
    fun getFeedsTokensByAdCategoryLocations(adCategory: String, locations: List<String>): JSONArray {
        val category = getSlotIdsByAdCategoryLocationList(adCategory, locations)
        // 按slotId去重，保留首次出现的
        val csjSlotSet = hashSetOf<String?>()
        category.forEach { csjCategory ->
            csjSlotSet.add(csjCategory.slotId)
        }
        // The set starts with every slotId, and remove returns true only the first time, so the
        // filter keeps first occurrences. Example: A, B, A gives the set {A, B}; the first A and B
        // are kept, and the second A is dropped because it is already removed, giving A, B.
        val finalCategory = category.filter { csjCategory ->
            csjSlotSet.remove(csjCategory.slotId)
        }
        val array = JSONArray()
        finalCategory.forEach {
            val obj = JSONObject()
            obj.put("slotId", it.slotId)
            if (it.slotIdType == 2)
                obj.put("token", getFeedsNormalTokenBySlotId(it.slotId))
            else
                obj.put("token", getFeedsDrawTokenBySlotId(it.slotId))
            array.put(obj)
        }
        return array
    }

    /**
     * Uses the game-reward builder with true as the second getBiddingToken argument, unlike the
     * feeds getters; the cache rules match the other getters that take a slotId.
     */
    fun getGameRewardDrawFeedToken(slotId: String?): String? {
        if (slotId == null)
            return null
        if (!csjTokenMap[slotId].isNullOrEmpty()) {
            AdLog.i(TAG, "使用缓存csjToken slotId:$slotId")
            return csjTokenMap[slotId]
        }
        val adSlot = CsjAdSlotFactory.createAdSlotBuilderForGameReward(slotId).build()
        val csjToken: String? = TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 9)
        AdLog.i(TAG, "创建csjToken slotId:$slotId")
        csjTokenMap[slotId] = csjToken
        return csjToken
    }

    /**
     * Returns the GAMEREWARD slot ids for location with slotIdType 5, in model order. The result
     * is null if the model or its categories are null, and empty if none match.
     */
    fun getGameRewardDrawSlotIds(location: String): List<String?>? {
        var slotIds: List<String?>? = null
        csjSdkModel?.let { model ->
            val allSlotId = model.categories?.filter { it.category == "GAMEREWARD" && it.locations?.contains(location) == true && !it.slotId.isNullOrEmpty() && it.slotIdType == 5 }
            slotIds = allSlotId?.map { imageSlot -> imageSlot.slotId }
        }
        return slotIds
    }

    /**
     * Same as getGameRewardDrawFeedToken except for the last getBiddingToken argument; the two
     * share one cache entry per slotId.
     */
    fun getGameRewardFeedToken(slotId: String?): String? {
        if (slotId == null)
            return null
        if (!csjTokenMap[slotId].isNullOrEmpty()) {
            AdLog.i(TAG, "使用缓存csjToken slotId:$slotId")
            return csjTokenMap[slotId]
        }
        val adSlot = CsjAdSlotFactory.createAdSlotBuilderForGameReward(slotId).build()
        val csjToken: String? = TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 5)
        AdLog.i(TAG, "创建csjToken slotId:$slotId")
        csjTokenMap[slotId] = csjToken
        return csjToken
    }

    /**
     * Same filter as getGameRewardDrawSlotIds but keeps slotIdType 2.
     */
    fun getGameRewardFeedsSlotId(location: String): List<String?>? {
        var slotIds: List<String?>? = null
        csjSdkModel?.let { model ->
            val allSlotId = model.categories?.filter { it.category == "GAMEREWARD" && it.locations?.contains(location) == true && !it.slotId.isNullOrEmpty() && it.slotIdType == 2 }
            slotIds = allSlotId?.map { imageSlot -> imageSlot.slotId }
        }
        return slotIds
    }

    /**
     * Returns the REWARDVIDEO slot ids with slotIdType 5 and no location filter, unlike the
     * location-based reward lookups below.
     */
    fun getRewardDrawFeedsSlotId(): List<String?>? {
        var slotIds: List<String?>? = null
        csjSdkModel?.let { model ->
            val allSlotId = model.categories?.filter { it.category == "REWARDVIDEO" && !it.slotId.isNullOrEmpty() && it.slotIdType == 5 }
            slotIds = allSlotId?.map { imageSlot -> imageSlot.slotId }
        }
        return slotIds
    }

    /**
     * Builds from the reward-feeds builder with false as the second argument; a value cached for
     * the same slotId by any getter is returned first.
     */
    fun getRewardDrawFeedsToken(slotId: String?): String? {
        if (slotId == null)
            return null
        if (!csjTokenMap[slotId].isNullOrEmpty()) {
            AdLog.i(TAG, "使用缓存csjToken slotId:$slotId")
            return csjTokenMap[slotId]
        }
        val adSlot = CsjAdSlotFactory.createAdSlotBuilderForRewardFeeds(slotId).build()
        val csjToken: String? = TTAdSdk.getAdManager().getBiddingToken(adSlot, false, 9)
        AdLog.i(TAG, "创建csjToken slotId:$slotId")
        csjTokenMap[slotId] = csjToken
        return csjToken
    }

    /**
     * The slotIdType 2 counterpart of getRewardDrawFeedsSlotId, also without a location filter.
     */
    fun getRewardFeedsSlotId(): List<String?>? {
        var slotIds: List<String?>? = null
        csjSdkModel?.let { model ->
            val allSlotId = model.categories?.filter { it.category == "REWARDVIDEO" && !it.slotId.isNullOrEmpty() && it.slotIdType == 2 }
            slotIds = allSlotId?.map { imageSlot -> imageSlot.slotId }
        }
        return slotIds
    }

    fun getRewardFeedsToken(slotId: String?): String? {
        if (slotId == null)
            return null
        if (!csjTokenMap[slotId].isNullOrEmpty()) {
            AdLog.i(TAG, "使用缓存csjToken slotId:$slotId")
            return csjTokenMap[slotId]
        }
        val adSlot = CsjAdSlotFactory.createAdSlotBuilderForRewardFeeds(slotId).build()
        val csjToken: String? = TTAdSdk.getAdManager().getBiddingToken(adSlot, false, 5)
        AdLog.i(TAG, "创建csjToken slotId:$slotId")
        csjTokenMap[slotId] = csjToken
        return csjToken
    }

    /**
     * Returns the REWARDVIDEO slot ids for location with slotIdType 4.
     */
    fun getRewardInterstitialSlotId(location: String): List<String?>? {
        var slotIds: List<String?>? = null
        csjSdkModel?.let { model ->
            val allSlotId = model.categories?.filter { it.category == "REWARDVIDEO" && it.locations?.contains(location) == true && !it.slotId.isNullOrEmpty() && it.slotIdType == 4 }
            slotIds = allSlotId?.map { imageSlot -> imageSlot.slotId }
        }
        return slotIds
    }

    /**
     * Uses the reward-interstitial builder and caches the result under slotId like the other
     * getters that take a slotId.
     */
    fun getRewardInterstitialToken(slotId: String?): String? {
        if (slotId == null)
            return null
        if (!csjTokenMap[slotId].isNullOrEmpty()) {
            AdLog.i(TAG, "使用缓存csjToken slotId:$slotId")
            return csjTokenMap[slotId]
        }
        val adSlot = CsjAdSlotFactory.createAdSlotBuilderForRewardInterstitial(slotId).build()
        val csjToken: String? = TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 8)
        AdLog.i(TAG, "创建csjToken slotId:$slotId")
        csjTokenMap[slotId] = csjToken
        return csjToken
    }

    /**
     * Returns the REWARDVIDEO slot ids for location with slotIdType 3.
     */
    fun getRewardNormalSlotIds(location: String): List<String?>? {
        var slotIds: List<String?>? = null
        csjSdkModel?.let { model ->
            val allSlotId = model.categories?.filter { it.category == "REWARDVIDEO" && it.locations?.contains(location) == true && !it.slotId.isNullOrEmpty() && it.slotIdType == 3 }
            slotIds = allSlotId?.map { imageSlot -> imageSlot.slotId }
        }
        return slotIds
    }

    fun getRewardNormalToken(slotId: String?): String? {
        if (slotId == null)
            return null
        if (!csjTokenMap[slotId].isNullOrEmpty()) {
            AdLog.i(TAG, "使用缓存csjToken slotId:$slotId")
            return csjTokenMap[slotId]
        }
        val adSlot = CsjAdSlotFactory.createAdSlotBuilderForRewardNormal(slotId).build()
        val csjToken: String? = TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 7)
        AdLog.i(TAG, "创建csjToken slotId:$slotId")
        csjTokenMap[slotId] = csjToken
        return csjToken
    }

    /**
     * Uses the sign-in builder with the same arguments as getRewardNormalToken; because the cache
     * is shared, a slotId served by both returns whichever token was cached first.
     */
    fun getRewardSignInToken(slotId: String?): String? {
        if (slotId == null) {
            return null
        }
        if (!csjTokenMap[slotId].isNullOrEmpty()) {
            AdLog.i(TAG, "使用缓存csjToken slotId:$slotId")
            return csjTokenMap[slotId]
        }
        val adSlot = CsjAdSlotFactory.createAdSlotBuilderForRewardSignInFeeds(slotId).build()
        val csjToken: String? = TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 7)
        AdLog.i(TAG, "创建csjToken slotId:$slotId")
        csjTokenMap[slotId] = csjToken
        return csjToken
    }

    /**
     * Takes the first STARTUP slot with slotIdType 5; the splash lookups pick one slot rather than
     * a list and ignore location.
     */
    fun getSplashDrawFeedsSlotId(): String? {
        var slotId: String? = null
        csjSdkModel?.let { model ->
            slotId = model.categories?.firstOrNull { it.category == "STARTUP" && !it.slotId.isNullOrEmpty() && it.slotIdType == 5 }?.slotId
        }
        return slotId
    }

    /**
     * Not cached, like getDrawNormalToken. Both splash feeds getters use
     * createAdSlotBuilderForSplashFeeds and differ only in the slot picked and the last
     * getBiddingToken argument.
     */
    fun getSplashDrawFeedsToken(): String? {
        val slotId = getSplashDrawFeedsSlotId() ?: return null
        val adSlot = CsjAdSlotFactory.createAdSlotBuilderForSplashFeeds(slotId).build()
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, false, 9)
    }

    fun getSplashFeedsSlotId(): String? {
        var slotId: String? = null
        csjSdkModel?.let { model ->
            slotId = model.categories?.firstOrNull { it.category == "STARTUP" && !it.slotId.isNullOrEmpty() && it.slotIdType == 2 }?.slotId
        }
        return slotId
    }

    fun getSplashFeedsToken(): String? {
        val slotId = getSplashFeedsSlotId() ?: return null
        val adSlot = CsjAdSlotFactory.createAdSlotBuilderForSplashFeeds(slotId).build()
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, false, 5)
    }

    /**
     * Takes the first STARTUP slot with slotIdType 1.
     */
    fun getSplashNormalSlotId(): String? {
        var slotId: String? = null
        csjSdkModel?.let { model ->
            slotId = model.categories?.firstOrNull { it.category == "STARTUP" && !it.slotId.isNullOrEmpty() && it.slotIdType == 1 }?.slotId
        }
        return slotId
    }

    /**
     * Uses the splash-normal builder with true as the second argument and is not cached.
     */
    fun getSplashNormalToken(): String? {
        val slotId = getSplashNormalSlotId() ?: return null
        val adSlot = CsjAdSlotFactory.createAdSlotBuilderForSplashNormal(slotId).build()
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 3)
    }

    @JvmStatic
    fun isInitialized(): Boolean {
        return CsjAdManager.isInitialized()
    }
}
