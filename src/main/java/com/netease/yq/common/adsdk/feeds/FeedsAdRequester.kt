/*
 * Builds the request parameters for feed ad loads and hands them to a FlexAdController.
 * createAdController makes a controller with this requester's category, a location of "-1" and an
 * extJson of install time, channel and OS. getAdList and getMadrsAdList then replace that
 * controller's params with the requested locations, an optional reqId and a richer extJson, and
 * block on syncLoadAd. The scene type is mapped to a category string, which selects both the
 * per-scene SDK info and the bidding tokens. getAdListNewRequestMode builds nothing and hands the
 * call to the controller.
 */
package com.netease.yq.common.adsdk.feeds

import android.util.Log
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.AdManager
import com.netease.yq.common.adsdk.ad.FlexAdController
import com.netease.yq.common.adsdk.dsp.csjBidding.CsjBiddingAdManager
import com.netease.yq.common.adsdk.dsp.gdt.GdtAdManager
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.ContextHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdSceneType
import com.netease.yq.common.adsdk.tools.log.FeedsLog
import org.json.JSONException
import org.json.JSONObject

class FeedsAdRequester(private val category: String) {

    /**
     * Cached between calls and shared by both list methods. It is fetched again only while it is
     * null or empty, so a successful fetch is reused for every later request.
     */
    private var ylhBuyerId: String? = null//广点通BuyerId

    companion object {
        const val TAG = "FeedsAdRequester"
    }

    @MainThread
    fun createAdController(): FlexAdController {
        // The capacity of 2 is only a sizing hint. The map grows as extJson and reqId are added.
        val params = HashMap<String, String>(2)
        params["category"] = category
        params["location"] = "-1"
        // If building the JSON throws, extJson is left out and the controller is still created
        // with only category and location.
        try {
            val extJson = JSONObject().apply {
                put("appInstallTime", AndroidHelper.getFirstInstallTime())
                YQAdSdk.sConfig?.getChannel()?.let {
                    put("appChannel", it)
                }
                put("os", "android")
            }.toString()
            params["extJson"] = extJson
        } catch (e: JSONException) {
        }
        return AdManager.getInstance().creatFlexAdController(params, false, false)
    }

    /**
     * locations为逗号分隔的多个位置，一次请求
     */
    @WorkerThread
    fun getAdList(adController: FlexAdController, locations: String, reqId: String?,
                     adSceneType: AdSceneType, ext: Map<String, String>?): List<AdInfo> {
        // An empty locations string returns an empty list before the controller's params are
        // touched, so its earlier params stay in place.
        if (locations.isEmpty()) {
            AdLog.e(TAG, "getAdList 查询信息流广告 locations.isEmpty()")
            return ArrayList()
        }
        val params = HashMap<String, String>(2)
        params["category"] = category
        params["location"] = locations
        // reqId is sent only when the caller supplies one. A null reqId omits the key.
        if (reqId != null) {
            params["reqId"] = reqId
        }
        Log.d(TAG, "locationSize=${locations.split(",").size}")

        try {
            val rootObj = JSONObject()
            rootObj.run {
                put("appInstallTime", AndroidHelper.getFirstInstallTime())
                YQAdSdk.sConfig?.getChannel()?.let {
                    put("appChannel", it)
                }
                put("os", "android")

                // If getBuyerId returns null, put with a null value leaves the "ylhBuyerId" key
                // out of the JSON.
                if (ylhBuyerId.isNullOrEmpty())
                    ylhBuyerId = GdtAdManager.getBuyerId()
                val ylhSdkInfo = getFeedsYlhSdkInfo(adSceneType)
                put("ylhBuyerId", ylhBuyerId)
                put("ylhSdkInfo", ylhSdkInfo)
                put("wxInstalled", if (GdtAdManager.isWxInstalled(ContextHelper.getAppContext())) 1 else 0)
                // Caller extras are written after the built-in keys, so an extra named "os" or
                // "appChannel" overwrites the built-in value. Entries with a null key or value are
                // skipped.
                ext?.let {
                    for ((key, value) in it) {
                        if (key != null && value != null)
                            put(key, value)
                    }
                }
                //feeds穿山甲token串传递
                val category = convertAdSceneTypeToAdCategory(adSceneType)
                // Tokens are requested per location. For example, "3,5" is split into ["3","5"]
                // under the category mapped from the scene.
                val csjTokens = CsjBiddingAdManager.getFeedsTokensByAdCategoryLocations(category, locations.split(","))
                FeedsLog.i(adSceneType, "FeedsAdRequester-getAdList", "csjTokens:${csjTokens.length()}")
                put("csjToken", csjTokens)
            }
            val extJson = rootObj.toString()
            params["extJson"] = extJson
        } catch (e: JSONException) {
            AdLog.e(TAG, "getAdList 查询信息流广告异常 $e")
        }
        // The whole params map is replaced, so the location, reqId or extJson of an earlier call
        // does not carry over to this one.
        adController.params = params
        return adController.syncLoadAd()
    }

    /**
     * Builds the same request as getAdList. The only difference is that extra values may be any
     * object JSONObject.put accepts, such as numbers or nested JSON, not only strings.
     */
    @WorkerThread
    fun getMadrsAdList(adController: FlexAdController, locations: String, reqId: String?,
                       adSceneType: AdSceneType, ext: Map<String, Any>?): List<AdInfo> {
        if (locations.isEmpty()) {
            AdLog.e(TAG, "getAdList 查询信息流广告 locations.isEmpty()")
            return ArrayList()
        }
        val params = HashMap<String, String>(2)
        params["category"] = category
        params["location"] = locations
        if (reqId != null) {
            params["reqId"] = reqId
        }
        Log.d(TAG, "locationSize=${locations.split(",").size}")

        try {
            val rootObj = JSONObject()
            rootObj.run {
                put("appInstallTime", AndroidHelper.getFirstInstallTime())
                YQAdSdk.sConfig?.getChannel()?.let {
                    put("appChannel", it)
                }
                put("os", "android")
                if (ylhBuyerId.isNullOrEmpty())
                    ylhBuyerId = GdtAdManager.getBuyerId()
                val ylhSdkInfo = getFeedsYlhSdkInfo(adSceneType)
                put("ylhBuyerId", ylhBuyerId)
                put("ylhSdkInfo", ylhSdkInfo)
                put("wxInstalled", if (GdtAdManager.isWxInstalled(ContextHelper.getAppContext())) 1 else 0)
                ext?.let {
                    for ((key, value) in it) {
                        if (key != null && value != null)
                            put(key, value)
                    }
                }
                //feeds穿山甲token串传递
                val category = convertAdSceneTypeToAdCategory(adSceneType)
                val csjTokens = CsjBiddingAdManager.getFeedsTokensByAdCategoryLocations(category, locations.split(","))
                FeedsLog.i(adSceneType, "FeedsAdRequester-getAdList", "csjTokens:${csjTokens.length()}")
                put("csjToken", csjTokens)
            }
            val extJson = rootObj.toString()
            params["extJson"] = extJson
        } catch (e: JSONException) {
            AdLog.e(TAG, "getAdList 查询信息流广告异常 $e")
        }
        adController.params = params
        return adController.syncLoadAd()
    }

    /**
     * Each listed feed scene maps to its own category, for example VideoFeeds to "VIDEOINTERVAL".
     * Every other scene falls back to "EXPLOREFEEDNATIVE".
     */
    private fun convertAdSceneTypeToAdCategory(adSceneType: AdSceneType): String {
        val str = "EXPLOREFEEDNATIVE"
        return when (adSceneType) {
            AdSceneType.TagRecommendFeeds -> {
                "TAGNATIVE"
            }
            AdSceneType.TagNewFeeds -> {
                "TAGNEW"
            }
            AdSceneType.TagHotFeeds -> {
                "TAGHOT"
            }
            AdSceneType.SearchFeeds -> {
                "SEARCHNATIVE"
            }
            AdSceneType.PostDetailFeeds -> {
                "SINGLEPOSTPAGE"
            }
            AdSceneType.VideoFeeds -> {
                "VIDEOINTERVAL"
            }
            else -> str
        }
    }

    /**
     * 获取feeds广点通sdkInfo
     */
    private fun getFeedsYlhSdkInfo(adSceneType: AdSceneType): String {
        val category = convertAdSceneTypeToAdCategory(adSceneType)
        // A missing SDK info for the category becomes an empty string, so "ylhSdkInfo" is always
        // present in extJson.
        return GdtAdManager.getSdkInfoByAdCategory(category) ?: ""
    }

    @WorkerThread
    fun getAdListNewRequestMode(adController: FlexAdController, locations: String, reqId: String?,
                                adSceneType: AdSceneType, ext: Map<String, String>?)
            : HashMap<String, List<AdInfo>>? {
        // No extJson is built here. The controller receives this requester's category with the
        // caller's arguments and returns a map of ad lists, which may be null.
        return adController.getAdListNewRequestMode(category, locations, reqId, adSceneType, ext)
    }
}
