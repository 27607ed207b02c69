/*
 * Preloads splash ads: a throttled call fetches an ad list on an IO thread, keeps only CSJ ads and
 * passes them to the shared preload service on the main thread. The lazy singleton holds that
 * service and the last accepted call time. A call is skipped if it comes within the configured
 * interval or if the service still holds a valid highest ad.
 */
package com.netease.yq.common.adsdk.manager

import android.os.SystemClock

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.dsp.csj.PreloadCsjSplashService
import com.netease.yq.common.adsdk.tools.ContextHelper
import com.netease.yq.common.adsdk.tools.http.AdRequesterFactory
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PreloadSplashManager {
  /**
   * Zero means no preload has run yet, which turns the interval check off.
   */
  private var lastPreloadTimeMs: Long = 0L

  companion object {
    const val TAG = "PreloadSplashManager"

    val instance: PreloadSplashManager by lazy {
      PreloadSplashManager()
    }
  }

  val preloadCsjSplashService: PreloadCsjSplashService = PreloadCsjSplashService()

  fun preloadAd() {
    val preloadInterval = AdConfigManager.getPreloadIntervalSec()
    // Uses monotonic uptime; with a 30 second interval, a call 20000 ms after the last one is
    // skipped and one 31000 ms after proceeds.
    if (lastPreloadTimeMs > 0 && SystemClock.elapsedRealtime() - lastPreloadTimeMs
      <= preloadInterval * 1000
    ) {
      SplashLog.e(AdType.CSJ, TAG, "call preload too quickly: $preloadInterval")
      return
    }

    val ad = preloadCsjSplashService.queryValidAndHighestAd()
    if (ad?.slotId != null && ad.adInfo != null) {
      SplashLog.e(
        AdType.CSJ,
        TAG,
        "highest ad still ready, slotId:${ad.slotId}, adSource:${ad.adInfo?.adSource} price:${ad.adInfo?.bidPrice}"
      )
      return
    }

    SplashLog.i(AdType.CSJ, TAG, "request madr from preload")
    Observable.create<List<AdInfo>> {
      val requester = AdRequesterFactory.createPreloadSplashAdRequester()
      it.onNext(requester.syncLoadAd())
    }.subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        SplashLog.i(AdType.CSJ, TAG, "preloadAd adList size:${it.size}")
        val csjAdList = arrayListOf<AdInfo>()
        it.forEach { adInfo ->
          if (AggregationAdUtil.isCsjAd(adInfo)) {
            csjAdList.add(adInfo)
          }
        }
        preloadCsjSplashService.preloadWithAdList(ContextHelper.getAppContext(), csjAdList)
      }, {
        SplashLog.e(AdType.CSJ, TAG, "preloadAd for exception: $it")
      })

    // Set when the request starts, not when it ends, so a failed or still running request also
    // throttles later calls.
    lastPreloadTimeMs = SystemClock.elapsedRealtime()
  }
}
