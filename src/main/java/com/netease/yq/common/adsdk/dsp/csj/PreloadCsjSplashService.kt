/*
 * Preloads one CSJ splash ad per entry of a given ad list and keeps each rendered ad in a map
 * keyed by slot id, from which a caller later picks one to show. preloadWithAdList clears that
 * map, bumps a generation counter and starts one load per entry. Each SplashAdListener captures
 * the generation when it is created and stores its ad on render success only if no newer preload
 * has started since. queryValidAndHighestAd drops records that have no ad, have no info or are
 * past expiry, then picks either the highest price or the first slot in list order, depending on
 * comparePriceManually.
 */
package com.netease.yq.common.adsdk.dsp.csj

import android.content.Context
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.ContextHelper
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import java.math.BigDecimal

class PreloadCsjSplashService {

    class AdRecord(
        val slotId: String? = null,
        val splashAd: CSJSplashAd? = null,
        val adInfo: AdInfo? = null
    ) {
        /**
         * Effective price is bidPrice times bidFactor, e.g. 10 with factor 0.8 gives 8.0; null
         * when adInfo, bidPrice or bidFactor is null.
         */
        fun price(): BigDecimal? {
            return adInfo?.bidPrice?.multiply(adInfo.bidFactor ?: return null)
        }
    }

    /**
     * Selects the rule in queryValidAndHighestAd: true ranks by price(), false ranks by position
     * in adList.
     */
    private var comparePriceManually = false

    private var adList: List<AdInfo>? = null

    private val adRecordMap = HashMap<String, AdRecord>()

    /**
     * Listeners compare their captured value against this one, so callbacks that arrive late from
     * a superseded list are dropped.
     */
    private var loadGeneration = 0

    /**
     * A null record, or one without adInfo or adItem, counts as not expired; expireTime is
     * compared against currentTimeMillis, so it is in epoch milliseconds.
     */
    private fun isAdExpired(adTime: AdRecord?): Boolean {
        val adItem = adTime?.adInfo?.adItem ?: return false
        return System.currentTimeMillis() >= adItem.expireTime
    }

    fun hasCachedAd(): Boolean {
        val tempMap = HashMap<String, AdRecord>()
        for ((slotId, oneAd) in adRecordMap) {
            if ((oneAd.splashAd != null) && !isAdExpired(oneAd)) {
                tempMap[slotId] = oneAd
            }
        }
        return tempMap.isNotEmpty()
    }

    fun isAdCacheNeedUpdate(adTime: AdRecord): Boolean {
        val adItem = adTime.adInfo?.adItem ?: return false
        // True when already expired or when fewer than 1,800,000 ms (30 minutes) remain, e.g. an
        // ad expiring 20 minutes from now returns true; records without adItem return false.
        return (System.currentTimeMillis() >= adItem.expireTime) || (adItem.expireTime - System.currentTimeMillis() < 1800 * 1000L)
    }

    fun preloadWithAdList(context: Context, adList: List<AdInfo>?) {
        this.adList = adList
        // The null list is stored before returning, so order-based selection then finds nothing,
        // while cached records and the generation are left as they were.
        if (adList == null) {
            return
        }

        // Clearing and bumping the generation before any load starts means callbacks from the
        // previous list can no longer write into the new cache.
        adRecordMap.clear()
        loadGeneration++
        val screenHeight =
            AndroidHelper.getScreenHeightPixels() + AndroidHelper.getStatusBarHeight(context)

        for (info in this.adList!!) {
            var adNativeLoader = TTAdManagerHolder.get().createAdNative(context)
            // Express height converts the pixel height (screen plus status bar) to dp and adds 0.5
            // without truncating, so 2340 px at density 3.0 passes 780.5; the image size uses raw
            // pixels.
            var adSlot = AdSlot.Builder()
                .setCodeId(info.slotId)
                .setExpressViewAcceptedSize(
                    AndroidHelper.getScreenWidthDip().toFloat(),
                    (screenHeight / ContextHelper.getApp().resources.displayMetrics.density + 0.5f)
                )
                .setImageAcceptedSize(
                    AndroidHelper.getScreenWidthPixels(),
                    screenHeight
                )
                .build()

            SplashLog.i(AdType.CSJ, TAG, "load csj sdk slotId:${info.slotId}")
            // Each load gets its own listener bound to that entry's slot and info, with
            // WAIT_TIME_MS as the timeout.
            adNativeLoader.loadSplashAd(
                adSlot,
                SplashAdListener(info.slotId, info),
                WAIT_TIME_MS
            )
        }
    }

    fun queryValidAndHighestAd(): AdRecord? {
        val tempMap = HashMap<String, AdRecord>()

        for ((slotId, oneAd) in adRecordMap) {
            if ((oneAd.splashAd != null) && (oneAd.adInfo != null) && !isAdExpired(oneAd)) {
                tempMap[slotId] = oneAd
            }
        }

        // 优先选择ecpm最高那条
        var tempHighestAdRecord: AdRecord? = null

        if (comparePriceManually) {

            // Ascending by price with missing prices as zero, so lastKey is the highest, e.g.
            // prices 5 and 8 pick the 8 slot; slots with equal prices compare equal and collapse
            // into a single entry.
            val highestAdRecord = tempMap.toSortedMap { o1, o2 ->
                (adRecordMap[o1]?.price() ?: BigDecimal(0)).compareTo(
                    adRecordMap[o2]?.price() ?: BigDecimal(
                        0
                    )
                )
            }

            if (highestAdRecord.isNotEmpty()) {
                tempHighestAdRecord = highestAdRecord[highestAdRecord.lastKey()]
            }
            // Returning here skips the log below, which only runs for order-based selection.
            return tempHighestAdRecord
        } else {
            // The first slot in adList that has a valid cached record wins, so list order is the
            // priority; blank slot ids are skipped.
            if (!adList.isNullOrEmpty()) {
                for (oneAdInfo in adList!!) {

                    val oneSlotId = oneAdInfo.slotId
                    if (oneSlotId.isNullOrEmpty()) {
                        continue
                    }
                    val record = tempMap[oneSlotId]
                    if (record != null) {
                        tempHighestAdRecord = record
                        break
                    }

                }
            }
        }

        SplashLog.i(
            AdType.CSJ,
            TAG,
            "queryValidAndHighestAd cached slotIds:${adRecordMap.keys}, picked slotId:${tempHighestAdRecord?.slotId}, adSource:${tempHighestAdRecord?.adInfo?.adSource} bidPrice:${tempHighestAdRecord?.adInfo?.bidPrice}, expired:${
                isAdExpired(tempHighestAdRecord)
            }"
        )

        return tempHighestAdRecord
    }

    fun clearCachedAds() {
        adRecordMap.clear()
    }

    /**
     * Declared inner so it can read loadGeneration and write adRecordMap of the owning service.
     */
    inner class SplashAdListener(
        private val slotId: String?,
        private val adInfo: AdInfo?
    ) : TTAdNative.CSJSplashAdListener {
        /**
         * Captured at construction, which happens inside the preload loop after the increment.
         */
        private val generation = loadGeneration

        /**
         * Load success and both failure callbacks do nothing; only a rendered ad reaches the
         * cache.
         */
        override fun onSplashLoadSuccess(splashAd: CSJSplashAd?) {
        }

        override fun onSplashLoadFail(error: CSJAdError?) {
        }

        override fun onSplashRenderSuccess(splashAd: CSJSplashAd?) {
            // A null slotId is never cached, nor is a result from an earlier list.
            if (generation != loadGeneration) return
            val id = slotId ?: return
            adRecordMap[id] = AdRecord(id, splashAd, adInfo)
        }

        override fun onSplashRenderFail(
            splashAd: CSJSplashAd?,
            error: CSJAdError?
        ) {
        }
    }

    companion object {

        const val TAG = "CsjPreloadSplashService"

        const val WAIT_TIME_MS = 5000

    }


}
