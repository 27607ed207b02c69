/*
 * Splices ad items into each page of a feed, placing them at absolute positions that an
 * FeedsAdLocationHolder ties to ad locations. For each page it reserves null slots for configured
 * positions, walks items pushed past the old page end to pick up further positions, and drops
 * positions already served by cached results. It then requests ads for the joined location string
 * through FeedsAdRequester, runs a PageWork bidding round, and inserts winners whose position
 * falls inside the page. Winners beyond the page end go into surplusResults for later pages, and a
 * call with no usable ads inserts only those cached results. The fetcher keeps pageCount,
 * surplusResults, the latest pageWork and every PageWork it made across calls. clear resets page
 * state between feed reloads and destroy releases BEIZI loaders; the insert methods block and are
 * marked for worker threads, while tracking events are posted to the main thread.
 */
package com.netease.yq.common.adsdk.feeds

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils

import androidx.annotation.WorkerThread

import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.feeds.framework.beizi.BZFeedsTask
import com.netease.yq.common.adsdk.model.FeedsAdInfo
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdSceneType
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.FeedsLog
import com.netease.yq.common.adsdk.tools.preference.AdPreferenceHelper
import com.netease.yq.common.adsdk.tools.utils.ToastUtil
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker

import java.util.HashMap
import java.util.TreeMap
import java.util.UUID

/**
 * @param adItemCreator used to create an {T} using {FeedsAdInfo}
 */
class FeedsAdFetcher<T>(
        private val context: Context,
        private val category: String,
        private val adSceneType: AdSceneType,
        private val adItemCreator: (feedsAdInfo: FeedsAdInfo) -> T) {

    /**
     * Holds the tag for the page-work completion logs; each insert method declares a local TAG
     * that shadows it, so those logs name it as FeedsAdFetcher.TAG.
     */
    companion object {
        const val TAG = "FeedsAdFetcher"
    }

    /**
     * Maps absolute inserted positions to ad locations and back for this category, and keeps the
     * request ids that clear() resets.
     */
    private val adLocationHolder = FeedsAdLocationHolder(category)
    /**
     * One requester and one controller are made per fetcher and reused for every request it sends,
     * including those from updateFeedAd.
     */
    private val adRequester = FeedsAdRequester(category)
    private val adController = adRequester.createAdController()

    /**
     * Counts insert calls, including calls with empty pages, since it is incremented before the
     * empty check; it is only logged and clear() sets it back to 0.
     */
    private var pageCount = 0

    /**
     * Holds bidding winners whose position lay beyond the page they were bid for, keyed by
     * absolute position. As a TreeMap it iterates in ascending position, which the insertion loops
     * rely on so that each ad lands at its absolute index.
     */
    private val surplusResults = TreeMap<Int, TaskResult?>()

    /**
     * Holds the most recently created PageWork, replaced on each request; getAdCount reads it.
     */
    var pageWork: PageWork? = null

    /**
     * Main-looper handler used to post tracking events from the worker thread that runs the insert
     * methods.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Every page work created by this fetcher, kept so that the BEIZI ad loaders of their
     * tasks can be destroyed in [destroy].
     */
    private val pastPageWorkList = mutableListOf<PageWork>()

    /**
     * Resets per-feed state: page counter, cached surplus results and request ids in the holder.
     * pageWork and pastPageWorkList are left as they are, so destroy still reaches every loader.
     */
    fun clear() {
        pageCount = 0

        surplusResults.clear()
        adLocationHolder.clearReqIds()
    }

    /**
     * Destroys the BEIZI ad loaders of all page works created so far.
     */
    fun destroy() {
        // Walks every PageWork this fetcher has made and destroys the loader of each BZFeedsTask
        // in both the client-side and the server bidding pipes; other task types are not touched.
        for (pageWork in pastPageWorkList) {
            pageWork.biddingPipes.forEach { biddingPipe ->
                biddingPipe.getTasks().forEach { task ->
                    if (task is BZFeedsTask) {
                        task.adLoader?.destroy()
                    }
                }
            }

            // serverBiddingPipes is nullable and is skipped when it is null.
            pageWork.serverBiddingPipes?.forEach { biddingPipe ->
                biddingPipe.getTasks().forEach { task ->
                    if (task is BZFeedsTask) {
                        task.adLoader?.destroy()
                    }
                }
            }
        }
    }

    /**
     * Returns the page with ads inserted, or the page itself when nothing applies. It blocks
     * through the ad request and the bidding, so it must not run on the main thread.
     */
    @WorkerThread
    fun insertAds(pageItems: List<T>?,
                  pageStartPos: Int /* used cross feed */,
                  ext: Map<String, String>? = null): List<T> {
        // The category is part of the tag, so logs from several feeds can be told apart.
        val TAG = "FeedsAdFetcher-$category-insertAds"

        val startTime = SystemClock.uptimeMillis()
        FeedsLog.i(adSceneType, TAG, "pageCount:$pageCount pageStartPos:$pageStartPos pageItems:${pageItems?.size ?: 0}")
        // Incremented before the empty check, so empty pages are counted too.
        ++pageCount

        // A null or empty page yields a new empty list, and no request is made.
        if (pageItems.isNullOrEmpty()) {
            return ArrayList()
        }

        /* there might be 'pre-occupied' ads which will shift normal items to the right later */
        val adLocations = pageItems.indices
                .mapNotNull { i -> adLocationHolder.getAdLocationByInsertedPos(pageStartPos + i) }

        // With no configured position in this page, the input list is returned unchanged. No
        // request is made and cached surplus results are not inserted on this path.
        if (adLocations.isEmpty()) {
            return pageItems
        }

        // Ascending order makes the null placeholders go in left to right, so each relative index
        // stays correct as the list grows.
        var adLocationsList = adLocations.sortedBy { adLocation -> adLocation.insertedPos }.toMutableList()

        FeedsLog.i(adSceneType,
            TAG, "before adding preoccupied ads, pageItems:${pageItems.size}, adLocations:$adLocationsList")

        // Works on a nullable copy in which null marks a slot reserved for an ad; the caller's
        // list is not changed.
        val newItems: MutableList<T?> = ArrayList(pageItems)
        adLocationsList.forEach { adLocation ->
            if (adLocation.insertedPos in pageStartPos until newItems.size + pageStartPos) {
                // Example: pageStartPos 20 with 10 items and locations at 22 and 25 gives a null
                // at index 2, then index 5, and newItems grows to 12.
                newItems.add(adLocation.insertedPos - pageStartPos, null)
            }
        }

        FeedsLog.i(adSceneType,
            TAG, "after adding preoccupied ads, pageItems:${pageItems.size}, newItems:${newItems.size}}, then do jumping the queue if necessary")

        // Placeholders push original items past the old page end. Those items now sit at absolute
        // positions that may also be configured, so the loop below inspects the overflow region.
        if (newItems.size > pageItems.size) {
            // i starts at the first pushed-out index; j is the current end of the list and moves
            // right each time another placeholder is inserted.
            var i = pageItems.size
            var j = newItems.size
            var flag = true
            var checkLoop = 20
            while (i < j) {
                // Only real items are checked; placeholders are skipped.
                if (newItems[i] != null) {
                    val adLocation2 = adLocationHolder.getAdLocationByInsertedPos(pageStartPos + i)
                    if (adLocation2 != null) {
                        adLocationsList.add(adLocation2)
                        // Inserting null at i pushes the item to i+1, and the next iteration
                        // checks that item at its new absolute position. Example: start 0, 5
                        // items, a location at 3, then i=5 holds the old item 4; if position 5 is
                        // configured too, a null goes in and j becomes 7.
                        newItems.add(i, null)

                        /* should add 'j' for the added one; but if 'flag' is false, don't add it anymore */
                        if (flag) {
                            ++j
                        }

                        FeedsLog.i(adSceneType,
                            TAG, "new ad jumps the queue: (insertedPos:${adLocation2.insertedPos}, location:${adLocation2.location}, i:$i, j:$j, loopCount:$checkLoop)")

                        /* guards against an endless loop */
                        if (checkLoop > 0 && --checkLoop == 0) {
                            FeedsLog.e(adSceneType,
                                TAG, "loopCount has decreased to 0, high probability is that internal error happens!")
                            if (YQAdSdk.sConfig.canShowToast()) {
                                ToastUtil.showToast("发现页广告配置异常，请联系开发!")
                            }
                            flag = false
                        }
                    }
                }
                ++i
            }
        }

        // Re-sorted because locations found in the overflow walk were appended at the end.
        adLocationsList = adLocationsList.sortedBy { adLocation -> adLocation.insertedPos }.toMutableList()
        FeedsLog.i(adSceneType,
            TAG, "after jumping a queue, pageItems:${pageItems.size}, newItems:${newItems.size}}, adLocations:${adLocationsList}")

        /* positions that already have a cached surplus result are not requested again */
        val iterator = adLocationsList.iterator()
        // Removes positions already held in surplusResults. Those are filled from the cache later,
        // so requesting them again would produce a duplicate result for the same slot.
        while (iterator.hasNext()) {
            val adLocation = iterator.next()
            if (surplusResults.containsKey(adLocation.insertedPos)) {
                iterator.remove()
                FeedsLog.i(adSceneType,
                    TAG, "remove insertedPos(${adLocation.insertedPos}) in adLocations for already cached in surplusResults")
            }
        }

        FeedsLog.i(adSceneType, TAG, "doing ad request, adLocations:$adLocationsList")

        // Throws if any remaining location is null. Locations are joined with the default ", " and
        // every space is stripped: ["a","b c"] becomes "a,bc".
        val locationsStr = adLocationsList.map { adLocation -> adLocation.location!! }
                .joinToString(transform = { location -> location })
                .replace(" ", "")
        // One UUID is shared by every location in this request and written onto each AdLocation
        // object.
        val reqId = UUID.randomUUID().toString()
        adLocationsList.forEach { adLocation -> adLocation.reqId = reqId }
        // Blocking request for all remaining locations at once.
        val adList = adRequester.getAdList(adController, locationsStr, reqId, adSceneType, ext)
        FeedsLog.i(adSceneType,
            TAG, "ad request finished, STAGE1 total cost:${SystemClock.uptimeMillis() - startTime}ms adList:${adList.size} reqId:$reqId")

        // Buckets returned ads by location for tracking only; ads with a null or empty location
        // are left out.
        val adListGroupedByLocation = HashMap<String, MutableList<AdInfo>>()
        adList.forEach { adInfo ->
            if (adInfo.location.isNullOrEmpty()) {
                return@forEach
            }
            if (adListGroupedByLocation[adInfo.location] == null) {
                adListGroupedByLocation[adInfo.location!!] = mutableListOf()
            }
            adListGroupedByLocation[adInfo.location]!!.add(adInfo)
        }

        // Posts one "ad-80" event per returned location to the main thread; the map is built when
        // the posted block runs.
        adListGroupedByLocation.forEach { (location, adList) ->
            handler.post {
                AdTracker.trackEventMap("ad-80", mapOf(
                    "adCategory" to category,
                    "location" to location,
                    "req_id" to reqId,
                    "ext" to AdTrackerUtil.genExtForRet(adList)
                ))
            }
        }

        // An empty response still lets cached results for this page be inserted.
        if (adList.isEmpty()) {
            return insertSurplusResultsIfNecessary(pageStartPos, pageItems)
        }

        // Ads without a location cannot be mapped to a position, so they are dropped before
        // grouping.
        val nonEmptyAdList = adList.filter { adInfo -> !adInfo.location.isNullOrEmpty() }
        if (nonEmptyAdList.isEmpty()) {
            return insertSurplusResultsIfNecessary(pageStartPos, pageItems)
        }

        // Builds log-only summaries; insertedPos is -1 when the ad's location is not among the
        // requested ones.
        val locAdList = nonEmptyAdList
                .map { adInfo -> SimpleAd(
                        adLocationsList.find { adLocation -> adInfo.location == adLocation.location }
                                ?.insertedPos ?: -1, adInfo.location, adInfo.adSource
                ) }
                .sortedBy { simpleAd -> simpleAd.insertedPos }
        FeedsLog.i(adSceneType, TAG, "returned ads:${locAdList.size} all:${locAdList.map { ssp -> "(insertedPos:${ssp.insertedPos}, adSource:${ssp.adSource}, location:${ssp.location})" }}")

        /* group ads by insertedPos */
        val posAdsGroup = TreeMap<Int, MutableList<AdInfo>?>()
        // Groups ads by the position that the holder maps to their location, not by the requested
        // list. Ads whose location the holder does not know are dropped.
        nonEmptyAdList.forEach { adInfo ->
            val adLocation = adLocationHolder.getAdLocationByLocation(adInfo.location!!)
            if (adLocation != null) {
                val key = adLocation.insertedPos
                val value = posAdsGroup[key] ?: mutableListOf()
                value.add(adInfo)
                posAdsGroup[key] = value
            }
        }
        // Reached when every returned location is unknown to the holder, which is logged as an
        // internal error.
        if (posAdsGroup.isEmpty()) {
            FeedsLog.e(adSceneType, TAG, "posAdsGroup is still empty, high probability is that internal error happens!")
            if (YQAdSdk.sConfig.canShowToast()) {
                ToastUtil.showToast("发现页返回广告分组异常，请联系开发!")
            }
            return insertSurplusResultsIfNecessary(pageStartPos, pageItems)
        }
        // Orders each group by bidPrice, highest first; this only replaces the values of existing
        // keys.
        posAdsGroup.forEach { (key, value) ->
            posAdsGroup[key] = value?.sortedByDescending { adInfo -> adInfo.bidPrice }?.toMutableList()
        }

        // Bidding input is the position groups, a logger that forwards to FeedsLog with this scene
        // type, and a callback that logs the elapsed time. The PageWork is also recorded so
        // destroy can reach its loaders.
        pageWork = PageWork(context, category, posAdsGroup, object : PageWork.Logger {
            override fun e(tag: String?, msg: String?) {
                FeedsLog.e(adSceneType, tag, msg)
            }

            override fun i(tag: String?, msg: String?) {
                FeedsLog.i(adSceneType, tag, msg)
            }

            override fun e(adType: AdType, tag: String?, msg: String?) {
                FeedsLog.e(adSceneType, adType, tag, msg)
            }

            override fun i(adType: AdType, tag: String?, msg: String?) {
                FeedsLog.i(adSceneType, adType, tag, msg)
            }
        }, {
            AdLog.i(FeedsAdFetcher.TAG, "page work finished, cost:${SystemClock.uptimeMillis() - startTime}ms")
        }).also {
            pastPageWorkList.add(it)
        }
        // Runs the bidding; its results are read right after this call.
        pageWork!!.executeAndWait()

        // Position-to-TaskResult winners of this round.
        val biddingResults = pageWork!!.getBiddingResults()
        FeedsLog.i(adSceneType, TAG, "STAGE2 total cost:${SystemClock.uptimeMillis() - startTime}ms biddingResults:${biddingResults.size}")

        if (biddingResults.isEmpty()) {
            return insertSurplusResultsIfNecessary(pageStartPos, pageItems)
        }

        /* find preoccupied positions for 'null' in newItems */
        val positions = mutableListOf<Int>()
        val pageFinalItems = mutableListOf<T>()
        // Splits the working list into the placeholder indices, which are only logged, and the
        // original items in order. Ads are then inserted by absolute position rather than into the
        // null slots.
        newItems.forEachIndexed { index, item ->
            if (item == null) {
                positions += index
            }
            if (item != null) {
                pageFinalItems += item
            }
        }
        FeedsLog.i(adSceneType, TAG, "filter: newItems${positions} is preoccupied null")

        /* combine biddingResults and surplusResults together to check which items need to be inserted */
        val resultMap = TreeMap<Int, TaskResult?>()
        // Moves every cached result into resultMap and empties the cache. Results that still do
        // not fit are put back by the loop below.
        val surplusIt = surplusResults.iterator()
        while (surplusIt.hasNext()) {
            val (pos, taskResult) = surplusIt.next()
            resultMap[pos] = taskResult

            /* remove those who were already taken out in the very first place */
            surplusIt.remove()
        }
        // Added after the cached entries, so a fresh result for the same position replaces the
        // cached one.
        biddingResults.forEach { (pos, taskResult) ->
            resultMap[pos] = taskResult
        }

        val totalAdList = mutableListOf<AdInfo>()
        // Collects the wrapped AdInfo of each winner; each entry has its own try, so one failing
        // wrapAdInfo is logged without stopping the rest.
        biddingResults.entries.forEach {
            try {
                (it.value.wrapAdInfo() as? FeedsAdInfo)?.adInfo?.let { info -> totalAdList += info }
            } catch (e: Throwable) {
                AdLog.e("TryCatchExtension", e.toString())
            }
        }

        val insertedStr = StringBuilder()
        var insertedCount = 0
        // Goes in ascending position, and the in-page range grows with each insertion. Example:
        // start 0, 5 items, results at 2, 4 and 6: inserting at 2 makes size 6, 4 is within 0..5,
        // and then 6 is within 0..6, giving 8 items with ads at 2, 4 and 6.
        resultMap.entries.forEach {
            val pos = it.key
            // Null results are skipped.
            val taskResult = it.value ?: return@forEach
            when {
                pos in pageStartPos until pageStartPos + pageFinalItems.size -> {
                    insertedStr.append("(pos:${taskResult.pos} adSource:${taskResult.getAdSource()} location:${taskResult.ad?.location}),")
                    // The cast to FeedsAdInfo throws if wrapAdInfo returns any other type.
                    pageFinalItems.add(pos - pageStartPos, adItemCreator.invoke(taskResult.wrapAdInfo() as FeedsAdInfo))
                    ++insertedCount
                }
                // A result past the end is cached for a later page. A result below pageStartPos
                // matches neither branch and is dropped.
                pos >= pageFinalItems.size + pageStartPos -> {
                    FeedsLog.i(adSceneType, TAG, "pos ${pos} exceeds pageStartPos(${pageStartPos}) + newItems(${pageFinalItems.size})")
                    // A non-null return means a result at this position was overwritten; the error
                    // is logged only when toasts are enabled.
                    if (surplusResults.put(pos, taskResult) != null) {
                        if (YQAdSdk.sConfig.canShowToast()) {
                            FeedsLog.e(adSceneType,
                                TAG, "pos $pos contains previous result not used, high probability is that internal error happens!")
                            ToastUtil.showToast("发现页广告重复请求，请联系开发!")
                        }
                    }
                }
            }
        }
        // Trims the trailing comma left by the last appended entry.
        if (insertedStr.isNotEmpty() && insertedStr.last() == ',') {
            insertedStr.deleteCharAt(insertedStr.lastIndex)
        }
        FeedsLog.i(adSceneType,
            TAG, "at last, pageCount:${pageCount}, pageStartPos:$pageStartPos, pageItems:${pageItems.size}, newItems:${pageFinalItems.size}, inserted $insertedCount:{$insertedStr}")

        // Empties the results map after its entries have been inserted or cached.
        biddingResults.clear()

        return pageFinalItems
    }

    /**
     * Picks the split request flow when YQAdSdk.requestMode is 1, otherwise the insertAds flow;
     * both return the page with ads inserted.
     */
    fun insertAdsNewMode(pageItems: List<T>?,
                         pageStartPos: Int,
                         ext: Map<String, String>? = null): List<T> {
        if (YQAdSdk.requestMode == 1) {
            return insertAdsNewRequestMode(pageItems, pageStartPos, ext)
        }
        return insertAds(pageItems, pageStartPos, ext)
    }

    /**
     * Builds placeholders and requested locations the same way as insertAds. The PageWork is made
     * first with no groups, and the response comes back as separate SDK and API lists that fill
     * its bidding pipes before a single blocking run.
     */
    @WorkerThread
    fun insertAdsNewRequestMode(pageItems: List<T>?,
                                pageStartPos: Int,
                                ext: Map<String, String>? = null): List<T> {
        // Local tag naming this flow per category.
        val TAG = "FeedsAdFetcher-$category-insertAdsNewMode"

        val startTime = SystemClock.uptimeMillis()
        FeedsLog.i(adSceneType, TAG, "pageCount:$pageCount pageStartPos:$pageStartPos pageItems:${pageItems?.size ?: 0}")
        // Counted before the empty check, as in insertAds.
        ++pageCount

        if (pageItems.isNullOrEmpty()) {
            return ArrayList()
        }

        /* there might be 'pre-occupied' ads which will shift normal items to the right later */
        val adLocations = pageItems.indices
                .mapNotNull { i -> adLocationHolder.getAdLocationByInsertedPos(pageStartPos + i) }

        if (adLocations.isEmpty()) {
            // No configured position in this page: returned unchanged, with no request.
            return pageItems
        }

        var adLocationsList = adLocations.sortedBy { adLocation -> adLocation.insertedPos }.toMutableList()

        FeedsLog.i(adSceneType,
            TAG, "before adding preoccupied ads, pageItems:${pageItems.size}, adLocations:$adLocationsList")

        val newItems: MutableList<T?> = ArrayList(pageItems)
        adLocationsList.forEach { adLocation ->
            if (adLocation.insertedPos in pageStartPos until newItems.size + pageStartPos) {
                // Null placeholders are inserted in ascending order, as in insertAds.
                newItems.add(adLocation.insertedPos - pageStartPos, null)
            }
        }

        FeedsLog.i(adSceneType,
            TAG, "after adding preoccupied ads, pageItems:${pageItems.size}, newItems:${newItems.size}}, then do jumping the queue if necessary")

        // Walks items pushed past the old page end, as in insertAds.
        if (newItems.size > pageItems.size) {
            var i = pageItems.size
            var j = newItems.size
            var flag = true
            var checkLoop = 20
            while (i < j) {
                if (newItems[i] != null) {
                    val adLocation2 = adLocationHolder.getAdLocationByInsertedPos(pageStartPos + i)
                    if (adLocation2 != null) {
                        adLocationsList.add(adLocation2)
                        // Reserves the slot and pushes the item one place right.
                        newItems.add(i, null)

                        /* should add 'j' for the added one; but if 'flag' is false, don't add it anymore */
                        if (flag) {
                            ++j
                        }

                        FeedsLog.i(adSceneType,
                            TAG, "new ad jumps the queue: (insertedPos:${adLocation2.insertedPos}, location:${adLocation2.location}, i:$i, j:$j, loopCount:$checkLoop)")

                        /* guards against an endless loop */
                        if (checkLoop > 0 && --checkLoop == 0) {
                            FeedsLog.e(adSceneType,
                                TAG, "loopCount has decreased to 0, high probability is that internal error happens!")
                            if (YQAdSdk.sConfig.canShowToast()) {
                                ToastUtil.showToast("发现页广告配置异常，请联系开发!")
                            }
                            flag = false
                        }
                    }
                }
                ++i
            }
        }

        // Re-sorted because overflow locations were appended at the end.
        adLocationsList = adLocationsList.sortedBy { adLocation -> adLocation.insertedPos }.toMutableList()
        FeedsLog.i(adSceneType,
            TAG, "after jumping a queue, pageItems:${pageItems.size}, newItems:${newItems.size}}, adLocations:${adLocationsList}")

        /* positions that already have a cached surplus result are not requested again */
        val iterator = adLocationsList.iterator()
        while (iterator.hasNext()) {
            val adLocation = iterator.next()
            // Positions already cached are not requested again.
            if (surplusResults.containsKey(adLocation.insertedPos)) {
                iterator.remove()
                FeedsLog.i(adSceneType,
                    TAG, "remove insertedPos(${adLocation.insertedPos}) in adLocations for already cached in surplusResults")
            }
        }

        FeedsLog.i(adSceneType, TAG, "doing ad request, adLocations:$adLocationsList")

        // Comma-joined, space-free location list; a null location throws here.
        val locationsStr = adLocationsList.map { adLocation -> adLocation.location!! }
                .joinToString(transform = { location -> location })
                .replace(" ", "")
        // Single request id written onto every requested location.
        val reqId = UUID.randomUUID().toString()
        adLocationsList.forEach { adLocation -> adLocation.reqId = reqId }

        val totalAdList = ArrayList<AdInfo>()
        // Created with an empty position map; its pipes are filled from the response further down.
        pageWork = PageWork(context, category, TreeMap<Int, MutableList<AdInfo>?>(), object : PageWork.Logger {
            override fun e(tag: String?, msg: String?) {
                FeedsLog.e(adSceneType, tag, msg)
            }

            override fun i(tag: String?, msg: String?) {
                FeedsLog.i(adSceneType, tag, msg)
            }

            override fun e(adType: AdType, tag: String?, msg: String?) {
                FeedsLog.e(adSceneType, adType, tag, msg)
            }

            override fun i(adType: AdType, tag: String?, msg: String?) {
                FeedsLog.i(adSceneType, adType, tag, msg)
            }
        }, {
            AdLog.i(FeedsAdFetcher.TAG, "page work finished, cost:${SystemClock.uptimeMillis() - startTime}ms")
        }).also {
            pastPageWorkList.add(it)
        }
        // The wait time comes from the stored feed load timeout and is set before the request, so
        // the wait below uses it.
        pageWork?.updateWaitTime(AdPreferenceHelper.getAdFeedLoadTimeoutMs())
        pageWork?.waitForTimeout()

        // Returns a map keyed by "SDK_KEY" and "API_KEY"; a null map or a missing key contributes
        // no ads.
        val adListNewRequestMode = adRequester.getAdListNewRequestMode(adController, locationsStr, reqId, adSceneType, ext)
        val sdkAdList = adListNewRequestMode?.get("SDK_KEY")
        val apiAdList = adListNewRequestMode?.get("API_KEY")
        // SDK ads later go to the client-side bidding pipes.
        if (sdkAdList != null) {
            totalAdList.addAll(sdkAdList)
            AdLog.d("【元气广告】", "【广告填充】信息流 sdk 返回成功：" + sdkAdList.size)
        }
        // API ads later go to the server bidding pipes.
        if (apiAdList != null) {
            totalAdList.addAll(apiAdList)
            AdLog.d("【元气广告】", "【广告填充】信息流 api 返回成功：" + apiAdList.size)
        }
        FeedsLog.i(adSceneType,
            TAG, "ad request finished, STAGE1 total cost:${SystemClock.uptimeMillis() - startTime}ms adList:${totalAdList.size} reqId:$reqId")

        // Groups ads by location for tracking; entries without a location are skipped.
        val adListGroupedByLocation = HashMap<String, MutableList<AdInfo>>()
        totalAdList.forEach { adInfo ->
            if (adInfo.location.isNullOrEmpty()) {
                return@forEach
            }
            if (adListGroupedByLocation[adInfo.location] == null) {
                adListGroupedByLocation[adInfo.location!!] = mutableListOf()
            }
            adListGroupedByLocation[adInfo.location]!!.add(adInfo)
        }

        adListGroupedByLocation.forEach { (location, adList) ->
            handler.post {
                AdTracker.trackEventMap("ad-80", mapOf(
                    "adCategory" to category,
                    "location" to location,
                    "req_id" to reqId,
                    "ext" to AdTrackerUtil.genExtForRet(adList)
                ))
                // Also sends a 304 event with the location's inserted position, or 0 when the
                // holder does not know the location.
                AdNewTracker.track304(category, location, reqId,
                    adLocationHolder.getAdLocationByLocation(location)?.insertedPos ?: 0)
            }
        }

        // Nothing returned: only cached results for this page are inserted.
        if (totalAdList.isEmpty()) {
            return insertSurplusResultsIfNecessary(pageStartPos, pageItems)
        }

        // Ads without a location cannot be placed, so they are filtered out.
        val nonEmptyAdList = totalAdList.filter { adInfo -> !adInfo.location.isNullOrEmpty() }.toMutableList()
        if (nonEmptyAdList.isEmpty()) {
            return insertSurplusResultsIfNecessary(pageStartPos, pageItems)
        }

        // Log-only summaries; -1 marks a location not in the requested list.
        val locAdList = nonEmptyAdList
                .map { adInfo -> SimpleAd(
                        adLocationsList.find { adLocation -> adInfo.location == adLocation.location }
                                ?.insertedPos ?: -1, adInfo.location, adInfo.adSource
                ) }
                .sortedBy { simpleAd -> simpleAd.insertedPos }
        FeedsLog.i(adSceneType, TAG, "returned ads:${locAdList.size} all:${locAdList.map { ssp -> "(insertedPos:${ssp.insertedPos}, adSource:${ssp.adSource}, location:${ssp.location})" }}")

        // Feeds SDK ads into the pipes, resolving each location to its inserted position, with 0
        // when the holder has none.
        pageWork?.updateBiddingPipes(sdkAdList, { location ->
            adLocationHolder.getAdLocationByLocation(location)?.insertedPos ?: 0
        }, false)
        // Feeds API ads into the server pipes using the same position resolver.
        pageWork?.updateServerBiddingPipes(apiAdList, { location ->
            adLocationHolder.getAdLocationByLocation(location)?.insertedPos ?: 0
        }, false)

        // True only when the group map exists and is empty after the pipes were updated; a null
        // pageWork or a null map lets the flow continue.
        if (pageWork?.posAdsGroup?.isEmpty() == true) {
            FeedsLog.e(adSceneType, TAG, "posAdsGroup is still empty, high probability is that internal error happens!")
            if (YQAdSdk.sConfig.canShowToast()) {
                ToastUtil.showToast("发现页返回广告分组异常，请联系开发!")
            }
            return insertSurplusResultsIfNecessary(pageStartPos, pageItems)
        }

        AdLog.d("【元气广告】", "【广告填充】信息流 开始填充任务")
        // Runs the filled pipes; the bidding results are read right after.
        pageWork!!.syncExecuteAndWaitWithNewStrategy()
        AdLog.d("【元气广告】", "【广告填充】信息流 填充任务执行完成")

        val biddingResults = pageWork!!.getBiddingResults()
        AdLog.d("【元气广告】", "【广告填充】信息流 竞价完成：$biddingResults")
        FeedsLog.i(adSceneType, TAG, "STAGE2 total cost:${SystemClock.uptimeMillis() - startTime}ms biddingResults:${biddingResults.size}")

        // No winners: cached results for this page are inserted instead.
        if (biddingResults.isEmpty()) {
            return insertSurplusResultsIfNecessary(pageStartPos, pageItems)
        }

        /* find preoccupied positions for 'null' in newItems */
        val positions = mutableListOf<Int>()
        val pageFinalItems = mutableListOf<T>()
        // Keeps the original items in order and logs the placeholder indices.
        newItems.forEachIndexed { index, item ->
            if (item == null) {
                positions += index
            }
            if (item != null) {
                pageFinalItems += item
            }
        }
        FeedsLog.i(adSceneType, TAG, "filter: newItems${positions} is preoccupied null")

        /* combine biddingResults and surplusResults together to check which items need to be inserted */
        val resultMap = TreeMap<Int, TaskResult?>()
        // Drains the cache into resultMap; entries that still fall past the page end are put back
        // below.
        val surplusIt = surplusResults.iterator()
        while (surplusIt.hasNext()) {
            val (pos, taskResult) = surplusIt.next()
            resultMap[pos] = taskResult

            /* remove those who were already taken out in the very first place */
            surplusIt.remove()
        }
        // Fresh results override cached ones at the same position.
        biddingResults.forEach { (pos, taskResult) ->
            resultMap[pos] = taskResult
        }

        val resultAdList = mutableListOf<AdInfo>()
        // Each wrapAdInfo call is guarded separately, so failures are only logged.
        biddingResults.entries.forEach {
            try {
                (it.value.wrapAdInfo() as? FeedsAdInfo)?.adInfo?.let { info -> resultAdList += info }
            } catch (e: Throwable) {
                AdLog.e("TryCatchExtension", e.toString())
            }
        }

        val insertedStr = StringBuilder()
        var insertedCount = 0
        // Ascending insertion over a growing range, with the same arithmetic as insertAds.
        resultMap.entries.forEach {
            val pos = it.key
            val taskResult = it.value ?: return@forEach
            when {
                pos in pageStartPos until pageStartPos + pageFinalItems.size -> {
                    insertedStr.append("(pos:${taskResult.pos} adSource:${taskResult.getAdSource()} location:${taskResult.ad?.location}),")
                    // Throws if wrapAdInfo does not return a FeedsAdInfo.
                    pageFinalItems.add(pos - pageStartPos, adItemCreator.invoke(taskResult.wrapAdInfo() as FeedsAdInfo))
                    ++insertedCount
                }
                // Past the page end: cached for a later page; positions before pageStartPos are
                // dropped.
                pos >= pageFinalItems.size + pageStartPos -> {
                    FeedsLog.i(adSceneType, TAG, "pos ${pos} exceeds pageStartPos(${pageStartPos}) + newItems(${pageFinalItems.size})")
                    // Overwriting an unused cached result is reported only when toasts are
                    // enabled.
                    if (surplusResults.put(pos, taskResult) != null) {
                        if (YQAdSdk.sConfig.canShowToast()) {
                            FeedsLog.e(adSceneType,
                                TAG, "pos $pos contains previous result not used, high probability is that internal error happens!")
                            ToastUtil.showToast("发现页广告重复请求，请联系开发!")
                        }
                    }
                }
            }
        }
        if (insertedStr.isNotEmpty() && insertedStr.last() == ',') {
            insertedStr.deleteCharAt(insertedStr.lastIndex)
        }
        FeedsLog.i(adSceneType,
            TAG, "at last, pageCount:${pageCount}, pageStartPos:$pageStartPos, pageItems:${pageItems.size}, newItems:${pageFinalItems.size}, inserted $insertedCount:{$insertedStr}")

        // Emptied once its entries have been consumed.
        biddingResults.clear()

        return pageFinalItems
    }

    /**
     * Fallback when no new ads are available. It returns pageItems itself when the cache is empty,
     * otherwise a copy with cached results inserted by absolute position.
     */
    private fun insertSurplusResultsIfNecessary(pageStartPos: Int, pageItems: List<T>): List<T> {
        if (surplusResults.isEmpty()) {
            return pageItems
        }

        val TAG = "FeedsAdFetcher-$category-insertSurplusResultsIfNecessary"

        FeedsLog.i(adSceneType, TAG, "surplusResults not empty:${surplusResults.keys}")

        val newItems: MutableList<T> = ArrayList(pageItems)

        var inserted = 0
        val insertedStr = StringBuilder()
        surplusResults.entries.forEach {
            val pos = it.key
            val taskResult = it.value ?: return@forEach

            // The range is fixed to the original page size, and entries stay in surplusResults.
            // Example: start 10, 5 items, cached at 12 and 16: 12 goes in at index 2, while 16
            // falls outside 10..14 and stays cached.
            if (pos !in pageStartPos until pageStartPos + pageItems.size) {
                return@forEach
            }

            insertedStr.append("(pos:${taskResult.pos} adSource:${taskResult.getAdSource()} location:${taskResult.ad?.location}),")
            // Ascending TreeMap order keeps each relative index correct after earlier insertions.
            newItems.add(pos - pageStartPos, adItemCreator.invoke(taskResult.wrapAdInfo() as FeedsAdInfo))
            ++inserted
        }
        // Removes the trailing comma of the log string.
        if (insertedStr.isNotEmpty() && insertedStr.last() == ',') {
            insertedStr.deleteCharAt(insertedStr.lastIndex)
        }
        FeedsLog.i(adSceneType,
            TAG, "at last insert surplus only, pageCount:${pageCount}, pageStartPos:$pageStartPos, pageItems:${pageItems.size}, newItems:${newItems.size}, inserted $inserted:{$insertedStr}")

        return newItems
    }

    /**
     * Requests a replacement for one ad's location and runs the same grouping and bidding as
     * insertAds. It returns an item built from the first bidding result, or null at any step that
     * produces nothing.
     */
    @WorkerThread
    fun updateFeedAd(ad: AdInfo?, ext: Map<String, String>? = null): T? {
        // The tag string is the same as in insertAds, so these logs appear under that name.
        val TAG = "FeedsAdFetcher-$category-insertAds"

        AdLog.i(TAG, "更新信息流广告  adSource= ${ad?.adSource} " + " location=${ad?.location}")
        // Without a location there is nothing to request.
        if (ad == null || TextUtils.isEmpty(ad.location)) {
            AdLog.i(TAG, "更新信息流广告 传入广告对象为空或者缺少location信息")
            return null
        }
        // This request id is only used in logs and tracking; it is not stored on any AdLocation.
        val reqId = UUID.randomUUID().toString()
        val startTime = SystemClock.uptimeMillis()
        val locationsStr = ad.location!!
        // Blocking request for the single location.
        val adList = adRequester.getAdList(adController, locationsStr, reqId, adSceneType, ext)
        AdLog.i(TAG, "更新信息流广告  reqId:$reqId locationsStr:$locationsStr adList(${adList.size}):$adList")

        val adListGroupedByLocation = HashMap<String, MutableList<AdInfo>>()
        adList.forEach { adInfo ->
            if (adInfo.location.isNullOrEmpty()) {
                return@forEach
            }
            if (adListGroupedByLocation[adInfo.location] == null) {
                adListGroupedByLocation[adInfo.location!!] = mutableListOf()
            }
            adListGroupedByLocation[adInfo.location]!!.add(adInfo)
        }

        // Posts one "ad-80" tracking event per returned location to the main thread.
        adListGroupedByLocation.forEach { (location, adList) ->
            handler.post {
                AdTracker.trackEventMap("ad-80", mapOf(
                    "adCategory" to category,
                    "location" to location,
                    "req_id" to reqId,
                    "ext" to AdTrackerUtil.genExtForRet(adList)
                ))
            }
        }

        if (adList.isEmpty()) {
            AdLog.e(TAG, "更新信息流广告 adList.isEmpty() 1")
            return null
        }

        val nonEmptyAdList = adList.filter { adInfo -> !adInfo.location.isNullOrEmpty() }
        if (nonEmptyAdList.isEmpty()) {
            AdLog.e(TAG, "更新信息流广告 adList.isEmpty() 2")
            return null
        }

        /* group ads by insertedPos */
        val posAdsGroup = TreeMap<Int, MutableList<AdInfo>?>()
        // Groups by the holder's position for each location, dropping unknown locations.
        nonEmptyAdList.forEach { adInfo ->
            val adLocation = adLocationHolder.getAdLocationByLocation(adInfo.location!!)
            if (adLocation != null) {
                val key = adLocation.insertedPos
                val value = posAdsGroup[key] ?: mutableListOf()
                value.add(adInfo)
                posAdsGroup[key] = value
            }
        }
        if (posAdsGroup.isEmpty()) {
            AdLog.i(TAG, "更新信息流广告 发现页返回广告分组异常，请联系开发!")
            return null
        }
        // Highest bid first within each position.
        posAdsGroup.forEach { (key, value) ->
            posAdsGroup[key] = value?.sortedByDescending { adInfo -> adInfo.bidPrice }?.toMutableList()
        }

        // Replaces pageWork and records the new one for destroy.
        pageWork = PageWork(context, category, posAdsGroup, object : PageWork.Logger {
            override fun e(tag: String?, msg: String?) {
                FeedsLog.e(adSceneType, tag, msg)
            }

            override fun i(tag: String?, msg: String?) {
                FeedsLog.i(adSceneType, tag, msg)
            }

            override fun e(adType: AdType, tag: String?, msg: String?) {
                FeedsLog.e(adSceneType, adType, tag, msg)
            }

            override fun i(adType: AdType, tag: String?, msg: String?) {
                FeedsLog.i(adSceneType, adType, tag, msg)
            }
        }, {
            AdLog.i(FeedsAdFetcher.TAG, "page work finished, cost:${SystemClock.uptimeMillis() - startTime}ms")
        }).also {
            pastPageWorkList.add(it)
        }

        // Runs the bidding before its results are read.
        pageWork!!.executeAndWait()
        val biddingResults = pageWork!!.getBiddingResults()

        if (biddingResults.isEmpty()) {
            AdLog.e(TAG, "更新信息流广告 biddingResults.isEmpty()")
            return null
        }
        val taskResults = ArrayList<TaskResult>()
        // Copies the winners into a list in the map's iteration order; the first one is used.
        biddingResults.forEach { (_, taskResult) ->
            taskResults += taskResult
        }

        if (taskResults.isEmpty()) {
            AdLog.e(TAG, "更新信息流广告 taskResults.isEmpty()")
            return null
        }

        // Null when the first winner does not wrap a FeedsAdInfo.
        val feedsAdInfo = convertTaskResultToFeedsAdInfo(taskResults[0])
        return if (feedsAdInfo != null) {
            var result = adItemCreator.invoke(feedsAdInfo)
            AdLog.i(TAG, "更新信息流广告 查询到广告：$result")
            result
        } else {
            AdLog.e(TAG, "更新信息流广告 return null")
            null
        }
    }

    /**
     * Returns null instead of throwing when wrapAdInfo yields anything other than FeedsAdInfo.
     */
    private fun convertTaskResultToFeedsAdInfo(taskResult: TaskResult): FeedsAdInfo? {
        val any = taskResult.wrapAdInfo()
        return if (any is FeedsAdInfo) any else null
    }

    /**
     * 0 when no PageWork has been created yet; otherwise reflects only the latest one.
     */
    fun getAdCount() = pageWork?.getAdCount() ?: 0

    /**
     * Exposes the holder's position lookup to callers; null when no location is configured there.
     */
    fun getAdLocationByInsertedPos(insertedPos: Int): FeedsAdLocationHolder.AdLocation? {
        return adLocationHolder.getAdLocationByInsertedPos(insertedPos)
    }

    /**
     * Short description of a returned ad, used for logging.
     */
    data class SimpleAd(val insertedPos: Int,
                        val location: String?,
                        val adSource: Int)
}
