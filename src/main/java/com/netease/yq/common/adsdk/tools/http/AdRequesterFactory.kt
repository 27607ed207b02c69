/*
 * Builds the string parameter maps for reward-video and splash ad requests, and passes each map to
 * AdManager's creatFlexAdController, either creating a new FlexAdController or refilling one the
 * caller passes in. Each map carries category, location, usually a reqId, and an extJson string.
 * For full requests, private helpers add GDT buyer/SDK info and CSJ bidding slotId/token pairs
 * into that JSON object in place, before it is serialized. The splash GDT values are cached in two
 * volatile fields and reused across splash requests.
 */
package com.netease.yq.common.adsdk.tools.http

import com.netease.yq.common.adsdk.ad.AdManager
import com.netease.yq.common.adsdk.ad.FlexAdController
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.csj.CsjAdManager
import com.netease.yq.common.adsdk.dsp.csjBidding.CsjBiddingAdManager
import com.netease.yq.common.adsdk.dsp.gdt.GdtAdManager
import com.netease.yq.common.adsdk.model.AdConfigModel
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.ContextHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.RewardLog
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.tools.preference.AdPreferenceHelper

import java.util.UUID

import kotlin.jvm.JvmStatic
import kotlin.jvm.Volatile

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object AdRequesterFactory {

    const val TAG = "AdRequesterFactory"

    const val SPLASH_CATEGORY = "STARTUP"
    const val SPLASH_LOCATION = "1"

    /**
     * Filled lazily by addSplashGdtInfoForExtJson only while null or empty, so later splash
     * requests reuse the first non-empty value. Reward requests do not read this field and query
     * GdtAdManager on every call.
     */
    @Volatile
    var gdtSplashBuyerId: String? = null

    @Volatile
    var gdtSplashSdkInfo: String? = null

    /** 激励视频广告位 category = REWARDVIDEO */
    const val REWARD_CATEGORY = "REWARDVIDEO"
    const val REWARD_LOCATION = "10000"
    const val REWARD_LOCATION_POST_DETAIL = "10001"   //帖子内奖励
    const val REWARD_LOCATION_SECOND = "10004"

    /**
     * These values overlap the ones above: SIGN_IN equals REWARD_LOCATION ("10000") and
     * REWARD_YCY_LOCATION equals REWARD_LOCATION_POST_DETAIL ("10001").
     */
    const val REWARD_YCY_LOCATION_SIGN_IN = "10000"
    const val REWARD_YCY_LOCATION = "10001"
    const val REWARD_YCY_LOCATION_AGAIN = "10002"

    const val REWARD_YCY_DEFAULT_ORDER_ID = "99999"
    const val REWARD_YCY_DEFAULT_NEXT_ORDER_ID = "88888"


    /**
     * 用于拉取激励视频json请求参数
     */
    private fun addRewardVideoGdtInfoForExtJson(extJson: JSONObject) : JSONObject {
        // Any exception is caught and the same object is returned with whatever keys were put
        // before the failure. For example, if isWxInstalled throws, ylhBuyerId and ylhSdkInfo are
        // already in extJson.
        try {
            val buyerId = GdtAdManager.getBuyerId()
            val sdkInfo = GdtAdManager.getRewardVideoSdkInfo()
            extJson.put("ylhBuyerId", buyerId)
            extJson.put("ylhSdkInfo", sdkInfo)
            extJson.put("wxInstalled", if (GdtAdManager.isWxInstalled(ContextHelper.getAppContext())) 1 else 0)
        } catch (e: Exception) {
            AdLog.e(TAG, "addRewardVideoGdtInfoForExtJson $e")
        }

        return extJson
    }

    /**
     * 激励视频携带所有广告位的Token，并告知服务端每个Token对应的广告位
     */
    private fun addRewardVideoCsjTokenForExtJson(extJson: JSONObject, location:String) : JSONObject {
        // Tokens are gathered from three lists in order: normal, interstitial, then feeds. The
        // feeds list ignores location. Pairs with an empty slotId or token are skipped, and a
        // slotId present in two lists is added twice.
        try {
            val csjTokenArray = JSONArray()
            CsjBiddingAdManager.getRewardNormalSlotIds(location)?.forEach { slotId ->
                val token = CsjBiddingAdManager.getRewardNormalToken(slotId)
                if (!slotId.isNullOrEmpty() && !token.isNullOrEmpty()) {
                    val slotIdToken = JSONObject().apply {
                        put("slotId", slotId)
                        put("token", token)
                    }
                    csjTokenArray.put(slotIdToken)
                }
            }
            CsjBiddingAdManager.getRewardInterstitialSlotId(location)?.forEach { slotId ->
                val token = CsjBiddingAdManager.getRewardInterstitialToken(slotId)
                if (!slotId.isNullOrEmpty() && !token.isNullOrEmpty()) {
                    val slotIdToken = JSONObject().apply {
                        put("slotId", slotId)
                        put("token", token)
                    }
                    csjTokenArray.put(slotIdToken)
                }
            }
            CsjBiddingAdManager.getRewardFeedsSlotId()?.forEach { slotId ->
                val token = CsjBiddingAdManager.getRewardFeedsToken(slotId)
                if (!slotId.isNullOrEmpty() && !token.isNullOrEmpty()) {
                    val slotIdToken = JSONObject().apply {
                        put("slotId", slotId)
                        put("token", token)
                    }
                    csjTokenArray.put(slotIdToken)
                }
            }
            RewardLog.i(AdType.CsjBidding, "addRewardVideoCsjTokenForExtJson", "rewardCsjTokens:${csjTokenArray.length()}")
            // Written as an array even when no pair was collected, unless an exception occurred
            // earlier in the block.
            extJson.put("csjToken", csjTokenArray)
        } catch (e: Exception) {
            AdLog.e(TAG, "err: $e")
        }

        return extJson
    }


    /**
     * 创建激励视频广告请求
     * @return FlexAdController
     */
    fun createRewardAdRequester(category: String, location:String,
                                orderId: String?, reqId: String?, playAgainCount:Int,
                                prefetch: Boolean, serverBeginTime: Long): FlexAdController {
        // reqId is left out of the map when null, and orderId is left out of extJson when null.
        // playAgainCount goes into both extJson and callback, while playAgain is always sent as 0.
        val map = HashMap<String, String>()
        map["category"] = category
        map["location"] = location

        if (reqId != null) {
            map["reqId"] = reqId
        }

        val extJson = JSONObject().apply {
            put("appInstallTime", AndroidHelper.getFirstInstallTime())
            if (orderId != null) {
                put("orderId", orderId)
            }
            put("playAgainCount", playAgainCount)
            put("playAgain", 0)
        }

        // Both helpers mutate extJson in place, so they must run before the toString below, or
        // their fields would be missing from the request.
        addRewardVideoGdtInfoForExtJson(extJson)
        addRewardVideoCsjTokenForExtJson(extJson, location)
        map["extJson"] = extJson.toString()

        val callbackJson = JSONObject().apply {
            // Booleans are sent as 1/0, for example prefetch = true gives "prefetched":1.
            put("prefetched", if (prefetch) 1 else 0)
            put("playAgainCount", playAgainCount)
            put("serverBeginTime", serverBeginTime)
        }
        map["callback"] = callbackJson.toString()

        return AdManager.getInstance().creatFlexAdController(map, false, false)
    }

    /**
     * Collects slotIds of CSJ SDK categories whose category is STARTUP and whose slotId is
     * non-empty, then returns a single-element array [{"adSource":1016,"slotIds":[...]}]. Example:
     * categories STARTUP/"a", REWARDVIDEO/"b", STARTUP/"" give slotIds ["a"]. If csjSdkModel or
     * its categories are null, slotIds is an empty array.
     */
    private fun genSlotIdConf(): JSONArray {
        val slotId = mutableListOf<String>()
        CsjAdManager.csjSdkModel?.categories?.let { list ->
            val categories =
                list.filter {
                    it.category == SPLASH_CATEGORY && !it.slotId.isNullOrEmpty()
                }
            categories.forEach { category ->
                category.slotId?.let { slotId.add(it) }
            }
        }

        return JSONArray().apply {
            val slotIds = JSONArray()
            slotId.forEachIndexed { index, slotId ->
                slotIds.put(index, slotId)
            }
            put(0, JSONObject().apply {
                put("adSource", 1016)
                put("slotIds", slotIds)
            })
        }
    }

    @JvmStatic
    fun getAdPlaceKey(adCategory: String, adLocation: String): String {
        // Example: getAdPlaceKey("STARTUP", "1") returns "STARTUP_1".
        return "${adCategory}_$adLocation"
    }

    /**
     * Refills the given controller with a full splash request: slotIdConf, GDT info and CSJ
     * bidding tokens. If a JSONException escapes the block, the map is sent without an extJson
     * key, because the assignment happens only after the object is fully built.
     */
    fun createSplashAdRequester(flexAdController: FlexAdController, hotBoot: Boolean): FlexAdController {
        val map = hashMapOf<String, String>(
            "category" to SPLASH_CATEGORY,
            "location" to SPLASH_LOCATION,
            "duration" to AdConfigModel.getFeedAdConfigExt().spreadDuration.toString(),
            "reqId" to AdTrackerUtil.getReqId()
        )
        try {
            JSONObject().apply {
                put("appInstallTime", AndroidHelper.getFirstInstallTime())
                // hotBoot = true is sent as wakeupBoot 1, otherwise 0.
                put("wakeupBoot", if (hotBoot) 1 else 0)
                put("slotIdConf", genSlotIdConf())
                addSplashGdtInfoForExtJson(this, hotBoot)
                addSplashCsjBiddingForExtJson(this)
            }.also {
                map["extJson"] = it.toString()
            }
        } catch (e: JSONException) {
        }

        return AdManager.getInstance().creatFlexAdController(flexAdController, map, false, false)
    }


    private fun addSplashGdtInfoForExtJson(extJson: JSONObject, isWakeBoot: Boolean): JSONObject {
        try {
            // Only an empty cache triggers a GdtAdManager call, so a value cached once is never
            // refreshed while it stays non-empty.
            if (gdtSplashBuyerId.isNullOrEmpty()) {
                gdtSplashBuyerId = GdtAdManager.getBuyerId()
            }
            if (gdtSplashSdkInfo.isNullOrEmpty()) {
                gdtSplashSdkInfo = GdtAdManager.getSplashSdkInfo()
            }
            extJson.put("ylhBuyerId", gdtSplashBuyerId)
            extJson.put("ylhSdkInfo", gdtSplashSdkInfo)
            extJson.put("wxInstalled", if (GdtAdManager.isWxInstalled(ContextHelper.getAppContext())) 1 else 0)
            SplashLog.i(AdType.GDT, "addSplashGdtInfoForExtJson", "buyerId=$gdtSplashBuyerId sdkInfo=$gdtSplashSdkInfo")
        } catch (e: Exception) {
            AdLog.e("addSplashGdtInfoForExtJson", "err: $e")
        }

        return extJson
    }


    /**
     * Creates a new controller for a preload request. Unlike the other splash builders, reqId is a
     * fresh random UUID rather than AdTrackerUtil's value, and extJson holds only appInstallTime
     * and pre = 1, with no GDT or CSJ data.
     */
    fun createPreloadSplashAdRequester(): FlexAdController {
        val map = hashMapOf<String, String>(
            "category" to SPLASH_CATEGORY,
            "location" to SPLASH_LOCATION,
            "duration" to AdConfigModel.getFeedAdConfigExt().spreadDuration.toString(),
            "reqId" to UUID.randomUUID().toString()
        )
        try {
            JSONObject().apply {
                put("appInstallTime", AndroidHelper.getFirstInstallTime())
                put("pre", 1)
            }.also {
                map["extJson"] = it.toString()
            }
        } catch (e: JSONException) {
        }
        return AdManager.getInstance().creatFlexAdController(map, false, false)
    }


    /**
     * Refills the given controller with a minimal splash request: wakeupBoot is fixed at 0, and
     * slotIdConf, GDT info and CSJ tokens are omitted.
     */
    fun createSplashAdRequesterForPre(flexAdController: FlexAdController): FlexAdController {
        val map = hashMapOf<String, String>(
            "category" to SPLASH_CATEGORY,
            "location" to SPLASH_LOCATION,
            "duration" to AdConfigModel.getFeedAdConfigExt().spreadDuration.toString(),
            "reqId" to AdTrackerUtil.getReqId()
        )
        try {
            JSONObject().apply {
                put("appInstallTime", AndroidHelper.getFirstInstallTime())
                put("wakeupBoot", 0)
            }.also {
                map["extJson"] = it.toString()
            }
        } catch (e: JSONException) {
        }
        return AdManager.getInstance().creatFlexAdController(flexAdController, map, false, false)
    }


    /**
     * The stored preference string is parsed twice, once as a single {slotId, token} object and
     * once as an array of such objects. At most one parse can succeed for a given string, and the
     * other's failure is caught and logged. If the string is null or empty, csjToken is written as
     * an empty array.
     */
    private fun addSplashCsjBiddingForExtJson(extJson: JSONObject): JSONObject {
        try {
            val csjTokenArray = JSONArray()
            val localJson = AdPreferenceHelper.getCsjBiddingSplashTokenConf()
            SplashLog.i(AdType.CsjBidding, "addSplashCsjBiddingForExtJson", "read local json:$localJson")
            if (!localJson.isNullOrEmpty()) {

                val bsNormalSlotId = CsjBiddingAdManager.getSplashNormalSlotId()
                // This live token is replaced by the stored token whenever the normal pair is
                // added.
                var tokenAddNormal = CsjBiddingAdManager.getSplashNormalToken()
                var addNormal = false
                try {
                    JSONObject(localJson).let { obj ->
                        val localJsonSlotId: String = obj.optString("slotId")
                        val localJsonToken: String = obj.optString("token")

                        // The pair is added only when the current normal slot id is non-empty,
                        // equals the stored slotId, and the stored token is non-empty. Example:
                        // normal slot "s1" with stored {"slotId":"s1","token":"t"} adds
                        // {"slotId":"s1","token":"t"}.
                        if (!bsNormalSlotId.isNullOrEmpty() && bsNormalSlotId == localJsonSlotId && !localJsonToken.isNullOrEmpty()) {
                            tokenAddNormal = localJsonToken
                            addNormal = true
                        }
                    }
                } catch (e: Exception) {
                    AdLog.e(TAG, "addSplashCsjBiddingForExtJson json to JSONObject err:$e")
                }
                if (addNormal) {
                    val slotIdToken = JSONObject().apply {
                        put("slotId", bsNormalSlotId)
                        put("token", tokenAddNormal)
                    }
                    csjTokenArray.put(slotIdToken)
                }

                try {
                    JSONArray(localJson).let { jsonArray ->
                        val filter =  arrayListOf(
                            CsjBiddingAdManager.getSplashNormalSlotId(), CsjBiddingAdManager.getSplashFeedsSlotId(), CsjBiddingAdManager.getSplashDrawFeedsSlotId()
                        )

                        val length = jsonArray.length()
                        for (i in 0 until length) {
                            // getJSONObject throws on a non-object element. That ends the loop
                            // early, but entries added before it stay, since the exception is
                            // caught outside the loop.
                            jsonArray.getJSONObject(i).let {
                                val localSlotId = it.optString("slotId")
                                if (!localSlotId.isNullOrEmpty() && filter.contains(localSlotId)) {
                                    // The stored entry object is added as-is, including any fields
                                    // beyond slotId and token.
                                    csjTokenArray.put(it)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    AdLog.e(TAG, "addSplashCsjBiddingForExtJson json to JSONArray err:$e")
                }
            }

            SplashLog.i(AdType.CsjBidding, "addSplashCsjBiddingForExtJson", "csjTokens:${csjTokenArray.length()}")
            // csjToken holds the matched normal pair first (object form), followed by the filtered
            // array entries (array form).
            extJson.put("csjToken", csjTokenArray)
        } catch (e: Exception) {
            AdLog.e(TAG, "err: $e")
        }

        return extJson
    }
}
