/*
 * Defines the abstract unit that loads one ad for one slot, plus the factory that decides which
 * concrete loader to build. A Task keeps the Android context, the category string, the inserted
 * position, the AdInfo and a PageWork.Logger, and subclasses implement execute, which runs on the
 * main thread and reports through Callback with a TaskResult. newTask switches on the category
 * string and then walks a chain of AggregationAdUtil checks on the AdInfo; the first check that
 * passes picks the subclass, so the order of the checks is part of the behaviour. After a load
 * attempt, trackFillResult writes the outcome and elapsed time into the AdInfo and hands it to
 * AdNewTracker. updateAd can later swap the AdInfo and also pushes the new one into any TaskResult
 * the task already holds.
 */
package com.netease.yq.common.adsdk.feeds.framework

import android.content.Context

import androidx.annotation.MainThread

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.feeds.framework.baidu.BDInterstitialTask
import com.netease.yq.common.adsdk.feeds.framework.baidu.BDRewardDrawFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.baidu.BDRewardFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.baidu.BDRewardSignDrawFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.baidu.BDRewardSignFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.baidu.BDRewardTask
import com.netease.yq.common.adsdk.feeds.framework.baidu.BDSplashDrawFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.baidu.BDSplashFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.baidu.BDSplashTask
import com.netease.yq.common.adsdk.feeds.framework.beizi.BZFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.beizi.BZInterstitialTask
import com.netease.yq.common.adsdk.feeds.framework.beizi.BZRewardFeedsV2Task
import com.netease.yq.common.adsdk.feeds.framework.beizi.BZRewardSignInFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.beizi.BZSplashTask
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjDrawTask
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjFeedsDrawTask
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjInterstitialTask
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjRewardDrawFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjRewardFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjRewardSignInDrawFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjRewardSignInFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjRewardTask
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjSplashDrawFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjSplashFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjSplashTask
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjTask
import com.netease.yq.common.adsdk.feeds.framework.csjBidding.CsjBiddingDrawTask
import com.netease.yq.common.adsdk.feeds.framework.csjBidding.CsjBiddingFeedsDrawTask
import com.netease.yq.common.adsdk.feeds.framework.csjBidding.CsjBiddingInterstitialTask
import com.netease.yq.common.adsdk.feeds.framework.csjBidding.CsjBiddingRewardDrawFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.csjBidding.CsjBiddingRewardFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.csjBidding.CsjBiddingRewardSignInDrawFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.csjBidding.CsjBiddingRewardSignInFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.csjBidding.CsjBiddingRewardTask
import com.netease.yq.common.adsdk.feeds.framework.csjBidding.CsjBiddingSplashDrawFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.csjBidding.CsjBiddingSplashFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.csjBidding.CsjBiddingSplashTask
import com.netease.yq.common.adsdk.feeds.framework.csjBidding.CsjBiddingTask
import com.netease.yq.common.adsdk.feeds.framework.dsp.DspDrawTask
import com.netease.yq.common.adsdk.feeds.framework.gdt.GdtDrawTask
import com.netease.yq.common.adsdk.feeds.framework.gdt.GdtFeedsDrawTask
import com.netease.yq.common.adsdk.feeds.framework.gdt.GdtInterstitialTask
import com.netease.yq.common.adsdk.feeds.framework.gdt.GdtRewardFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.gdt.GdtRewardSignInFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.gdt.GdtRewardTask
import com.netease.yq.common.adsdk.feeds.framework.gdt.GdtSplashDrawFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.gdt.GdtSplashFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.gdt.GdtSplashTask
import com.netease.yq.common.adsdk.feeds.framework.gdt.GdtTask
import com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall.GdtWaterfallDrawTask
import com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall.GdtWaterfallFeedsDrawTask
import com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall.GdtWaterfallInterstitialTask
import com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall.GdtWaterfallRewardFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall.GdtWaterfallRewardSignInFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall.GdtWaterfallRewardTask
import com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall.GdtWaterfallSplashDrawFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall.GdtWaterfallSplashFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall.GdtWaterfallSplashTask
import com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall.GdtWaterfallTask
import com.netease.yq.common.adsdk.feeds.framework.huichuan.HCRewardFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.huichuan.HCRewardSignInFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.huichuan.HCRewardTask
import com.netease.yq.common.adsdk.feeds.framework.huichuan.HCSplashFeedTask
import com.netease.yq.common.adsdk.feeds.framework.huichuan.HCSplashTask
import com.netease.yq.common.adsdk.feeds.framework.huichuan.HCTask
import com.netease.yq.common.adsdk.feeds.framework.kuaishou.KSInterstitialTask
import com.netease.yq.common.adsdk.feeds.framework.kuaishou.KSRewardFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.kuaishou.KSRewardSignFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.kuaishou.KSRewardTask
import com.netease.yq.common.adsdk.feeds.framework.kuaishou.KSSplashDrawFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.kuaishou.KSSplashFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.kuaishou.KSSplashTask
import com.netease.yq.common.adsdk.feeds.framework.ms.MSInterstitialTask
import com.netease.yq.common.adsdk.feeds.framework.ms.MSRewardFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.ms.MsRewardSignInFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.ms.MsSplashTask
import com.netease.yq.common.adsdk.feeds.framework.ms.MsTask
import com.netease.yq.common.adsdk.feeds.framework.qidian.QDDrawFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.qidian.QDFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.qidian.QDRewardFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.qidian.QDRewardTask
import com.netease.yq.common.adsdk.feeds.framework.qidian.QDSplashFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.qidian.QDSplashTask
import com.netease.yq.common.adsdk.feeds.framework.sigmob.SigmobRewardFeedTask
import com.netease.yq.common.adsdk.feeds.framework.sigmob.SigmobRewardSignInFeedTask
import com.netease.yq.common.adsdk.feeds.framework.sigmob.SigmobRewardTask
import com.netease.yq.common.adsdk.feeds.framework.sigmob.SigmobSplashFeedTask
import com.netease.yq.common.adsdk.feeds.framework.sigmob.SigmobSplashTask
import com.netease.yq.common.adsdk.feeds.framework.sigmob.SigmobTask
import com.netease.yq.common.adsdk.feeds.framework.zy.ZYInterstitialTask
import com.netease.yq.common.adsdk.feeds.framework.zy.ZYRewardFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.zy.ZYRewardSignInFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.zy.ZYSplashDrawTask
import com.netease.yq.common.adsdk.feeds.framework.zy.ZYSplashTask
import com.netease.yq.common.adsdk.feeds.framework.zy.ZYTask
import com.netease.yq.common.adsdk.log.AdModuleType
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.preference.AdPreferenceHelper
import com.netease.yq.common.adsdk.track.AdNewTracker

import kotlin.jvm.JvmStatic

import org.json.JSONObject

/**
 * Base type of every object newTask returns. The constructor arguments are copied into read-only
 * properties by the init block, except ad, which stays replaceable through updateAd.
 */
abstract class Task(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    logger: PageWork.Logger
) {
    /**
     * States a task can be marked with. Only PENDING is ever assigned in this class, as the
     * starting value of status; nothing here moves a task to REQUESTING, FILLED, FAILED or
     * INVALID.
     */
    enum class AdTaskStatus {
        PENDING, REQUESTING, FILLED, FAILED, INVALID
    }

    /**
     * Held for the task's whole life, so whatever Context is passed in, an Activity for example,
     * stays reachable for as long as the task object does.
     */
    val context: Context
    /**
     * Nullable. newTask hands some subclasses a rewritten value instead of the caller's category:
     * the literal REWARDVIDEO in the sign-in case, and EXPLOREFEEDNATIVE for
     * AVG_EXPLOREFEEDNATIVE.
     */
    val category: String?
    var ad: AdInfo?

    val insertedPos: Int

    /**
     * Passed in by the caller; newTask forwards this same instance to whichever subclass it
     * constructs.
     */
    val logger: PageWork.Logger
    /**
     * Starts at PENDING, and this class never assigns it again.
     */
    var status = AdTaskStatus.PENDING

    /**
     * Stays null until something outside these methods assigns it; updateAd forwards a replacement
     * AdInfo to it only when it is non-null.
     */
    var result: TaskResult? = null

    /**
     * The properties above are declared without initializers, so this block must give every val
     * its value; Kotlin runs it before any subclass initializer, so subclasses can read these
     * properties safely from their own init code.
     */
    init {
        this.context = context
        this.category = category
        this.insertedPos = insertedPos
        this.ad = ad
        this.logger = logger
    }

    /**
     * Returns null unless a subclass overrides it. newTask passes ad.slotId into most subclass
     * constructors, but this base version never reads it.
     */
    open fun getSdkSlotId(): String?
        = null

    /**
     * Writes the result of one fill attempt onto ad and reports it through AdNewTracker.track309.
     * The cost time is the current time minus beginTime in milliseconds: a beginTime taken 850 ms
     * earlier records 850. A null errorCode is stored as 0, a null errorMsg as an empty string,
     * and filter is always set to false. Each setter uses a safe call, so with a null ad nothing
     * is written, but track309 is still called, with null.
     */
    fun trackFillResult(isFillSuccess: Boolean = false, beginTime: Long, errorCode: Int? = 0, errorMsg: String? = "") {
        ad?.setIsSuccess(isFillSuccess)
        // beginTime has to come from System.currentTimeMillis at the start of the request for this
        // difference to mean anything. toInt keeps only the low 32 bits of the Long, so a gap
        // longer than about 24.8 days would wrap around to a wrong value.
        ad?.setCostTime((System.currentTimeMillis() - beginTime).toInt())
        ad?.setErrorCode(errorCode ?: 0)
        ad?.setErrorMsg(errorMsg ?: "")
        ad?.setFilter(false)
        // Runs after every setter, so the tracker sees the success flag, cost time, error code,
        // message and filter that were just written.
        AdNewTracker.track309(ad)
    }

    /**
     * Replaces the AdInfo this task works with and keeps result in step, so a TaskResult created
     * before the swap does not go on carrying the old ad. Passing null clears ad here and forwards
     * null to the result as well.
     */
    fun updateAd(ad: AdInfo?) {
        this.ad = ad
        // result is a mutable property, so Kotlin will not smart-cast it after the null check;
        // that is why the non-null assertion is needed on the call.
        if (null != result) result!!.updateAd(ad)
    }

    /**
     * Starts the load. Callers must invoke it on the main thread, and the outcome comes back
     * through onTaskSuccess or onTaskFailure on the given callback, each carrying a TaskResult.
     */
    @MainThread
    abstract fun execute(callback: Callback)

    /**
     * Each subclass reports its numeric ad source here. Inside this class the value is never read;
     * newTask looks at ad.adSource and the AggregationAdUtil checks instead.
     */
    abstract fun getAdSource(): Int

    /**
     * Each subclass supplies its own name; nothing in this class reads it.
     */
    abstract fun getName(): String

    /**
     * Receives the end of a task. Both methods carry a TaskResult and are annotated for the main
     * thread, so an implementation can work with UI objects directly.
     */
    interface Callback {
        @MainThread
        fun onTaskSuccess(result: TaskResult)

        @MainThread
        fun onTaskFailure(result: TaskResult)
    }

    companion object {
        /**
         * 通过ad信息请求对应sdk
         *
         * @param extra 扩展参数
         * @return 对应的任务，不支持的类型返回 null
         */
        @JvmStatic
        fun newTask(
            context: Context,
            category: String?,
            insertedPos: Int,
            ad: AdInfo?,
            logger: PageWork.Logger,
            extra: JSONObject? = null
        ): Task? {
            // A null ad returns at once, before any log params are updated or any reward setting
            // is written.
            if (ad == null) return null
            // Stays null unless some branch assigns it. This is how every unsupported combination
            // of category and ad reaches the caller as null.
            var task: Task? = null
            // Matches on exact strings. Because category is nullable, a null or unlisted value
            // falls through to else. Inside each case the first check that passes decides the
            // task, so reordering the checks changes which subclass a given AdInfo gets.
            when (category) {
                "REWARDVIDEO" -> {
                    // Reward video slots. Before any task is chosen, putRewardSetting is called
                    // with extra, false, and the cold-boot wait time from AdPreferenceHelper
                    // (converted with toInt) as both time arguments. The same extra object is then
                    // handed to whichever reward subclass gets built below.
                    AggregationAdUtil.putRewardSetting(extra, false, AdPreferenceHelper.getWaitTimeForColdBoot().toInt(), AdPreferenceHelper.getWaitTimeForColdBoot().toInt())
                    // Tags the ad as Reward with a label made of its category and location joined
                    // by a hyphen, so a category of REWARDVIDEO and a location of 2 give
                    // REWARDVIDEO-2. This runs before any branch is chosen, so it happens even
                    // when no task is built.
                    ad.updateLogParams(AdModuleType.Reward, ad.category + "-" + ad.location)
                    // Server-delivered ads are checked before every other source. This is the only
                    // reward branch whose task gets no slotId.
                    if (AggregationAdUtil.isOurServerAd(ad)) {
                        // Reward subclasses here take their arguments in the order slotId, logger,
                        // extra. The splash subclasses in the next case take extra before logger.
                        task = DefaultRewardTask(context, category, insertedPos, ad, logger, extra)
                    } else if (AggregationAdUtil.isCsjBiddingAd(ad)) {
                        //穿山甲bidding
                        if (AggregationAdUtil.isCsjBiddingInterstitialAd(ad)) {
                            //插屏bidding
                            task = CsjBiddingInterstitialTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                        } else if (AggregationAdUtil.isCsjBiddingFeedsAd(ad)) {
                            //信息流bidding
                            task = CsjBiddingRewardFeedsTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                        } else if (AggregationAdUtil.isCsjBiddingFeedsDrawAd(ad)) {
                            //Draw信息流bidding
                            task = CsjBiddingRewardDrawFeedsTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                        } else {
                            //激励视频bidding
                            task = CsjBiddingRewardTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                        }
                    } else if (AggregationAdUtil.isCsjAd(ad)) {
                        //穿山甲非bidding
                        if (AggregationAdUtil.isCsjInterstitialAd(ad)) {
                            //插屏非bidding
                            task = CsjInterstitialTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                        } else if (AggregationAdUtil.isCsjFeedsAd(ad)) {
                            //信息流非bidding
                            task = CsjRewardFeedsTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                        } else if (AggregationAdUtil.isCsjFeedsDrawAd(ad)) {
                            //Draw信息流非bidding
                            task = CsjRewardDrawFeedsTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                        } else {
                            //激励视频非bidding
                            task = CsjRewardTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                        }
                    } else if (AggregationAdUtil.isGdtAd(ad)) {
                        //优量汇
                        if (AggregationAdUtil.isGdtInterstitialAd(ad)) {
                            // Within this source, interstitial is checked first. Feeds and draw
                            // then share GdtRewardFeedsTask, and anything else drops into the
                            // waterfall checks below.
                            task = GdtInterstitialTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                        } else if (AggregationAdUtil.isGdtFeedsAd(ad) || AggregationAdUtil.isGdtDrawAd(ad)) {
                            //信息流非waterfall
                            task = GdtRewardFeedsTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                        } else {
                            //waterfall
                            if (AggregationAdUtil.isGdtWaterfallInterstitialAd(ad)) {
                                // Waterfall interstitial ads are checked first among the waterfall
                                // variants, matching the order used for the non-waterfall checks
                                // above.
                                task = GdtWaterfallInterstitialTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                            } else if (AggregationAdUtil.isGdtWaterfallFeedsAd(ad) || AggregationAdUtil.isGdtWaterfallFeedsDrawAd(ad)) {
                                // Waterfall feeds and waterfall feeds-draw share one subclass,
                                // just as plain feeds and draw share GdtRewardFeedsTask above.
                                task = GdtWaterfallRewardFeedsTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                            } else if (AggregationAdUtil.isGdtWaterfallRewardAd(ad)) {
                                // Only ads that pass isGdtWaterfallRewardAd get the waterfall
                                // reward task; any other ad goes to the final fallback.
                                task = GdtWaterfallRewardTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                            } else {
                                // Reached by an ad of this source that passed none of the
                                // interstitial, feeds, draw or waterfall checks, so GdtRewardTask
                                // is the catch-all for the source.
                                task = GdtRewardTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                            }
                        }
                    } else if (ad.adSource == AdInfo.AD_SOURCE_BEIZI_CLIENT_BIDDING) {
                        //倍孜
                        if (AggregationAdUtil.isBZFeedsAd(ad)) {
                            //信息流
                            task = BZRewardFeedsV2Task(context, category, insertedPos, ad, ad.slotId, logger, extra)
                        } else if (AggregationAdUtil.isBZInterstitialAd(ad)) {
                            //插屏广告
                            task = BZInterstitialTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                        }
                    } else if (AggregationAdUtil.isMSAd(ad)) {
                        //美数
                        if (AggregationAdUtil.isMSFeedsAd(ad)) {
                            // This source handles only feeds and interstitial; an ad that is
                            // neither leaves task null. The BZ branch just above works the same
                            // way, except that it is selected by comparing adSource with
                            // AD_SOURCE_BEIZI_CLIENT_BIDDING directly rather than through an
                            // AggregationAdUtil check.
                            task = MSRewardFeedsTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                        } else if (AggregationAdUtil.isMSInterstitialAd(ad)) {
                            // There is no fallback else here, unlike the BD and KS branches below.
                            task = MSInterstitialTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                        }
                    } else if (AggregationAdUtil.isZYAd(ad)) {
                        // 章鱼
                        if (AggregationAdUtil.isZYFeedsAd(ad)) {
                            // ZY follows the same pattern as MS: feeds or interstitial, otherwise
                            // task stays null.
                            task = ZYRewardFeedsTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                        } else if (AggregationAdUtil.isZYInterstitialAd(ad)) {
                            task = ZYInterstitialTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                        }
                    } else if (AggregationAdUtil.isBDAd(ad)) {
                        // 百度
                        if (AggregationAdUtil.isBDFeedsAd(ad)) {
                            // BD tests feeds, then draw, then interstitial. Unlike MS and ZY it
                            // always builds something, because BDRewardTask is the fallback.
                            task = BDRewardFeedsTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                        } else if (AggregationAdUtil.isBDDrawAd(ad)) {
                            // Draw ads get a task of their own here, while the GDT branch above
                            // sends draw and feeds to the same subclass.
                            task = BDRewardDrawFeedsTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                        } else if (AggregationAdUtil.isBDInterstitialAd(ad)) {
                            task = BDInterstitialTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                        } else {
                            // Any BD ad that is not feeds, draw or interstitial ends up here.
                            task = BDRewardTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                        }
                    } else if (AggregationAdUtil.isKSAd(ad)) {
                        // KS has no draw check in this case, so a KS draw ad that fails
                        // isKSFeedsAd and isKSInterstitialAd falls through to KSRewardTask.
                        if (AggregationAdUtil.isKSFeedsAd(ad)) {
                            task = KSRewardFeedsTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                        } else if (AggregationAdUtil.isKSInterstitialAd(ad)) {
                            task = KSInterstitialTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                        } else {
                            // This is the fallback for the KS source, so every KS ad gets a task.
                            task = KSRewardTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                        }
                    } else if (AggregationAdUtil.isHCAd(ad)) {
                        //汇川
                        if (AggregationAdUtil.isHCRewardAd(ad)) {
                            // HC checks reward before feeds. An HC ad that matches neither leaves
                            // task null.
                            task = HCRewardTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                        } else if (AggregationAdUtil.isHCFeedsAd(ad)) {
                            // HC feeds ads are reached only after the reward check has failed.
                            task = HCRewardFeedsTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                        }
                    } else if (AggregationAdUtil.isSigmobAd(ad)) {
                        //SIGMOB
                        if (AggregationAdUtil.isSigmobRewardAd(ad)) {
                            // Sigmob follows the same reward-then-feeds order as HC, with no
                            // fallback. Below it, the QD checks use isQDRewardAd and isQDFeedsAd
                            // directly, with no separate source check first.
                            task = SigmobRewardTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                        } else if (AggregationAdUtil.isSigmobFeedAd(ad)) {
                            // A Sigmob ad that matches neither the reward nor the feed check
                            // leaves task null.
                            task = SigmobRewardFeedTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                        }
                    } else if (AggregationAdUtil.isQDRewardAd(ad)) {
                        //奇点激励视频
                        task = QDRewardTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                    } else if (AggregationAdUtil.isQDFeedsAd(ad)) {
                        //奇点信息流
                        task = QDRewardFeedsTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                    }
                }
                "STARTUP" -> {
                    // Splash slots, tagged Splash. Unlike the reward case, putRewardSetting is not
                    // called here, and every splash subclass takes extra before logger.
                    ad.updateLogParams(AdModuleType.Splash, ad.category + "-" + ad.location)
                    // Server ads are checked first here as well.
                    if (AggregationAdUtil.isOurServerAd(ad)) {
                        // The server splash task receives neither slotId nor extra.
                        task = DefaultSplashTask(context, category, insertedPos, ad, logger)
                    } else if (AggregationAdUtil.isCsjBiddingAd(ad)) {
                        //穿山甲bidding
                        if (AggregationAdUtil.isCsjBiddingFeedsAd(ad)) {
                            // For CSJ bidding splash, feeds is checked before feeds-draw. This
                            // case has no interstitial check, so any other CSJ bidding ad gets the
                            // plain splash task.
                            task = CsjBiddingSplashFeedsTask(context, category, insertedPos, ad, ad.slotId, extra, logger)
                        } else if (AggregationAdUtil.isCsjBiddingFeedsDrawAd(ad)) {
                            // The feeds-draw variant is reached only when the plain feeds check
                            // failed.
                            task = CsjBiddingSplashDrawFeedsTask(context, category, insertedPos, ad, ad.slotId, extra, logger)
                        } else {
                            // The catch-all for CSJ bidding ads in this case.
                            task = CsjBiddingSplashTask(context, category, insertedPos, ad, ad.slotId, extra, logger)
                        }
                    } else if (AggregationAdUtil.isCsjAd(ad)) {
                        //穿山甲非bidding
                        if (AggregationAdUtil.isCsjFeedsAd(ad)) {
                            //信息流非bidding
                            task = CsjSplashFeedsTask(context, category, insertedPos, ad, ad.slotId, extra, logger)
                        } else if (AggregationAdUtil.isCsjFeedsDrawAd(ad)) {
                            //Draw信息流非bidding
                            task = CsjSplashDrawFeedsTask(context, category, insertedPos, ad, ad.slotId, extra, logger)
                        } else {
                            //开屏非bidding
                            task = CsjSplashTask(context, category, insertedPos, ad, ad.slotId, extra, logger)
                        }
                    } else if (AggregationAdUtil.isGdtAd(ad)) {
                        //优量汇
                        if (AggregationAdUtil.isGdtFeedsAd(ad)) {
                            //信息流广告
                            task = GdtSplashFeedsTask(context, category, insertedPos, ad, ad.slotId, extra, logger)
                        } else if (AggregationAdUtil.isGdtWaterfallFeedsAd(ad)) {
                            //Waterfall信息流广告
                            task = GdtWaterfallSplashFeedsTask(context, category, insertedPos, ad, ad.slotId, extra, logger)
                        } else if (AggregationAdUtil.isGdtWaterfallFeedsDrawAd(ad)) {
                            //Waterfall Draw信息流广告
                            task = GdtWaterfallSplashDrawFeedsTask(context, category, insertedPos, ad, ad.slotId, extra, logger)
                        } else if (AggregationAdUtil.isGdtDrawAd(ad)) {
                            //Draw广告
                            task = GdtSplashDrawFeedsTask(context, category, insertedPos, ad, ad.slotId, extra, logger)
                        } else if (AggregationAdUtil.isGdtWaterfallSplashAd(ad)) {
                            //Waterfall开屏广告
                            task = GdtWaterfallSplashTask(context, category, insertedPos, ad, ad.slotId, extra, logger)
                        } else {
                            // The order of checks here is feeds, waterfall feeds, waterfall
                            // feeds-draw, draw, then waterfall splash. An ad of this source that
                            // passes none of them gets GdtSplashTask, so every such ad gets some
                            // splash task.
                            task = GdtSplashTask(context, category, insertedPos, ad, ad.slotId, extra, logger)
                        }
                    } else if (ad.adSource == AdInfo.AD_SOURCE_BEIZI_CLIENT_BIDDING) {
                        //倍孜
                        task = BZSplashTask(context, category, insertedPos, ad, ad.slotId, extra, logger)
                    } else if (AggregationAdUtil.isZYAd(ad)) {
                        // 章鱼
                        if (AggregationAdUtil.isZYDrawAd(ad)) {
                            // ZY splash splits only on draw; every other ZY ad becomes
                            // ZYSplashTask.
                            task = ZYSplashDrawTask(context, category, insertedPos, ad, ad.slotId, extra, logger)
                        } else {
                            // The catch-all for ZY ads in this case.
                            task = ZYSplashTask(context, category, insertedPos, ad, ad.slotId, extra, logger)
                        }
                    } else if (AggregationAdUtil.isMSAd(ad)) {
                        // 美数
                        task = MsSplashTask(context, category, insertedPos, ad, ad.slotId, extra, logger)
                    } else if (AggregationAdUtil.isBDAd(ad)) {
                        // 百度
                        if (AggregationAdUtil.isBDFeedsAd(ad)) {
                            // BD splash splits on feeds and then draw, with BDSplashTask as the
                            // fallback. The MS branch just above builds MsSplashTask for any MS ad
                            // without further checks.
                            task = BDSplashFeedsTask(context, category, insertedPos, ad, ad.slotId, extra, logger)
                        } else if (AggregationAdUtil.isBDDrawAd(ad)) {
                            // Draw splash is reached only when the feeds check failed.
                            task = BDSplashDrawFeedsTask(context, category, insertedPos, ad, ad.slotId, extra, logger)
                        } else {
                            // The catch-all for BD ads in this case.
                            task = BDSplashTask(context, category, insertedPos, ad, ad.slotId, extra, logger)
                        }
                    } else if (AggregationAdUtil.isKSAd(ad)) {
                        // KS splash uses isKSDrawFeedsAd, a check the reward case does not use, so
                        // KS draw ads get their own task here.
                        if (AggregationAdUtil.isKSFeedsAd(ad)) {
                            task = KSSplashFeedsTask(context, category, insertedPos, ad, ad.slotId, extra, logger)
                        } else if (AggregationAdUtil.isKSDrawFeedsAd(ad)) {
                            task = KSSplashDrawFeedsTask(context, category, insertedPos, ad, ad.slotId, extra, logger)
                        } else {
                            // The catch-all for KS ads in this case.
                            task = KSSplashTask(context, category, insertedPos, ad, ad.slotId, extra, logger)
                        }
                    } else if (AggregationAdUtil.isHCAd(ad)) {
                        //汇川
                        if (AggregationAdUtil.isHCFeedsAd(ad)) {
                            // HC splash tests feeds before splash. An HC ad that matches neither
                            // leaves task null.
                            task = HCSplashFeedTask(context, category, insertedPos, ad, ad.slotId, extra, logger)
                        } else if (AggregationAdUtil.isHCSplashAd(ad)) {
                            // Splash-format HC ads are reached only after the feeds check failed.
                            task = HCSplashTask(context, category, insertedPos, ad, ad.slotId, extra, logger)
                        }
                    } else if (AggregationAdUtil.isSigmobAd(ad)) {
                        //SIGMOB
                        if (AggregationAdUtil.isSigmobSplashAd(ad)) {
                            // Sigmob splash tests splash before feed, with no fallback.
                            task = SigmobSplashTask(context, category, insertedPos, ad, ad.slotId, extra, logger)
                        } else if (AggregationAdUtil.isSigmobFeedAd(ad)) {
                            // A Sigmob ad that matches neither check leaves task null.
                            task = SigmobSplashFeedTask(context, category, insertedPos, ad, ad.slotId, extra, logger)
                        }
                    } else if (AggregationAdUtil.isQDAd(ad)) {
                        //奇点
                        if (AggregationAdUtil.isQDSplashAd(ad)) {
                            // Unlike the reward case, splash first requires isQDAd and then splits
                            // into splash or feeds; a QD ad that matches neither is left null.
                            task = QDSplashTask(context, category, insertedPos, ad, ad.slotId, extra, logger)
                        } else if (AggregationAdUtil.isQDFeedsAd(ad)) {
                            // The QD feeds ad is reached only when the splash check failed.
                            task = QDSplashFeedsTask(context, category, insertedPos, ad, ad.slotId, extra, logger)
                        }
                    }
                }
                "VIDEOINTERVAL" -> {
                    // Video interval slots, tagged Video. Each accepted source maps to exactly one
                    // draw task, with no format checks and no extra argument. Only server, CSJ
                    // bidding, CSJ, GDT bidding and GDT waterfall ads are handled, and every other
                    // source returns null.
                    ad.updateLogParams(AdModuleType.Video, ad.category + "-" + ad.location)
                    if (AggregationAdUtil.isOurServerAd(ad)) {
                        // Server ads get DspDrawTask, which takes no slotId.
                        task = DspDrawTask(context, category, insertedPos, ad, logger)
                    } else if (AggregationAdUtil.isCsjBiddingAd(ad)) {
                        // Bidding is tested before the broader CSJ check, so an ad that passes
                        // both goes to CsjBiddingDrawTask.
                        task = CsjBiddingDrawTask(context, category, insertedPos, ad, ad.slotId, logger)
                    } else if (AggregationAdUtil.isCsjAd(ad)) {
                        // Reached only by CSJ ads that failed the bidding check.
                        task = CsjDrawTask(context, category, insertedPos, ad, ad.slotId, logger)
                    } else if (AggregationAdUtil.isGdtBiddingAd(ad)) {
                        // This case uses isGdtBiddingAd, not isGdtAd, to pick GdtDrawTask.
                        task = GdtDrawTask(context, category, insertedPos, ad, ad.slotId, logger)
                    } else if (AggregationAdUtil.isGdtWaterfallAd(ad)) {
                        // Waterfall is tested after bidding, so an ad passing both gets
                        // GdtDrawTask.
                        task = GdtWaterfallDrawTask(context, category, insertedPos, ad, ad.slotId, logger)
                    }
                }
                "REWARDVIDEO_SIGN_IN" -> {
                    // 签到广告按 REWARDVIDEO 类别创建任务
                    ad.updateLogParams(AdModuleType.Reward, ad.category + "-" + ad.location)
                    // The ad is tagged as Reward, but every task in this case is built with the
                    // literal REWARDVIDEO as its category rather than REWARDVIDEO_SIGN_IN. The
                    // checks are flat source-and-format tests instead of a source check followed
                    // by format checks, and most matches write one debug line naming the kind
                    // chosen.
                    if (AggregationAdUtil.isOurServerAd(ad)) {
                        AdLog.d("签到api广告")
                        // The server sign-in task gets no slotId and no extra.
                        task = DefaultRewardSignInTask(context, "REWARDVIDEO", insertedPos, ad, logger)
                    } else if (AggregationAdUtil.isCsjBiddingFeedsAd(ad)) {
                        AdLog.d("签到穿山甲bidding信息流广告")
                        // CSJ bidding checks come before the non-bidding CSJ checks, so an ad
                        // passing both bidding and plain feeds tests gets the bidding task.
                        task = CsjBiddingRewardSignInFeedsTask(context, "REWARDVIDEO", insertedPos, ad, ad.slotId, logger)
                    } else if (AggregationAdUtil.isCsjBiddingFeedsDrawAd(ad)) {
                        AdLog.d("签到穿山甲Bidding信息流Draw广告")
                        task = CsjBiddingRewardSignInDrawFeedsTask(context, "REWARDVIDEO", insertedPos, ad, ad.slotId, logger)
                    } else if (AggregationAdUtil.isCsjFeedsAd(ad)) {
                        AdLog.d("签到穿山甲信息流广告")
                        task = CsjRewardSignInFeedsTask(context, "REWARDVIDEO", insertedPos, ad, ad.slotId, logger)
                    } else if (AggregationAdUtil.isCsjFeedsDrawAd(ad)) {
                        AdLog.d("签到穿山甲draw信息流广告")
                        // CSJ draw feeds is the last CSJ option. Every other ad goes on to the
                        // nested checks below.
                        task = CsjRewardSignInDrawFeedsTask(context, "REWARDVIDEO", insertedPos, ad, ad.slotId, logger)
                    } else {
                        // GDT waterfall feeds and feeds-draw are tested before plain GDT feeds or
                        // draw, so an ad passing both sets gets the waterfall task.
                        if (AggregationAdUtil.isGdtWaterfallFeedsAd(ad) || AggregationAdUtil.isGdtWaterfallFeedsDrawAd(ad)) {
                            AdLog.d("签到优量汇Waterfall信息流广告")
                            // Both waterfall variants share one sign-in subclass.
                            task = GdtWaterfallRewardSignInFeedsTask(context, "REWARDVIDEO", insertedPos, ad, ad.slotId, logger)
                        } else {
                            if (AggregationAdUtil.isGdtFeedsAd(ad) || AggregationAdUtil.isGdtDrawAd(ad)) {
                                AdLog.d("签到优量汇信息流广告")
                                // Plain GDT feeds and draw share one sign-in subclass here; this
                                // case uses isGdtDrawAd for the draw test.
                                task = GdtRewardSignInFeedsTask(context, "REWARDVIDEO", insertedPos, ad, ad.slotId, logger)
                            } else if (AggregationAdUtil.isMSFeedsAd(ad)) {
                                AdLog.d("签到美数信息流广告")
                                // Only the feeds format of this source is accepted for sign-in;
                                // its interstitial ads reach the unsupported log.
                                task = MsRewardSignInFeedsTask(context, "REWARDVIDEO", insertedPos, ad, ad.slotId, logger)
                            } else if (AggregationAdUtil.isBZFeedsAd(ad)) {
                                AdLog.d("签到倍孜信息流广告")
                                task = BZRewardSignInFeedsTask(context, "REWARDVIDEO", insertedPos, ad, ad.slotId, logger)
                            } else if (AggregationAdUtil.isZYFeedsAd(ad)) {
                                AdLog.d("签到章鱼信息流广告")
                                task = ZYRewardSignInFeedsTask(context, "REWARDVIDEO", insertedPos, ad, ad.slotId, logger)
                            } else if (AggregationAdUtil.isBDFeedsAd(ad)) {
                                AdLog.d("签到百度信息流广告")
                                // BD is the one source here with separate sign-in tasks for feeds
                                // and for draw.
                                task = BDRewardSignFeedsTask(context, "REWARDVIDEO", insertedPos, ad, ad.slotId, logger)
                            } else if (AggregationAdUtil.isBDDrawAd(ad)) {
                                AdLog.d("签到百度draw信息流广告")
                                task = BDRewardSignDrawFeedsTask(context, "REWARDVIDEO", insertedPos, ad, ad.slotId, logger)
                            } else if (AggregationAdUtil.isKSFeedsAd(ad)) {
                                AdLog.d("签到快手信息流广告")
                                // KS sign-in accepts only isKSFeedsAd; KS draw ads fall to the
                                // unsupported log.
                                task = KSRewardSignFeedsTask(context, "REWARDVIDEO", insertedPos, ad, ad.slotId, logger)
                            } else if (AggregationAdUtil.isHCFeedsAd(ad)) {
                                AdLog.d("签到汇川信息流广告")
                                task = HCRewardSignInFeedsTask(context, "REWARDVIDEO", insertedPos, ad, ad.slotId, logger)
                            } else if (AggregationAdUtil.isSigmobFeedAd(ad)) {
                                // Sigmob is the only match in this case that writes no debug line.
                                task = SigmobRewardSignInFeedTask(context, "REWARDVIDEO", insertedPos, ad, ad.slotId, logger)
                            } else if (AggregationAdUtil.isQDFeedsAd(ad)) {
                                AdLog.d("签到奇点NativeView信息流广告")
                                // This QD subclass is the same one the reward case uses for QD
                                // feeds, and it is the only sign-in choice that receives extra.
                                task = QDRewardFeedsTask(context, "REWARDVIDEO", insertedPos, ad, ad.slotId, logger, extra)
                            } else {
                                // An unmatched ad only gets a debug log with its adSource, and
                                // task stays null.
                                AdLog.d("签到其他类型广告 暂不支持 " + ad.adSource)
                            }
                        }
                    }
                }
                "POSTBOTTOM", "AVG_EXPLOREFEEDNATIVE", "UPDATEPOST", "RESCENTER", "COMMENT", "GAMEREWARD" -> run {
                    // run gives this case a block in which a local category can shadow the
                    // parameter. The when above has already matched on the original value, and the
                    // subclasses below receive the shadowed one; assignments to task inside the
                    // lambda still set the outer variable.
                    var category = category
                    // AVG_EXPLOREFEEDNATIVE is renamed to EXPLOREFEEDNATIVE before any task is
                    // built. The other five categories in this case pass through unchanged.
                    if ("AVG_EXPLOREFEEDNATIVE" == category) {
                        //AVG_EXPLOREFEEDNATIVE 复用 EXPLOREFEEDNATIVE
                        category = "EXPLOREFEEDNATIVE"
                    }
                    // These six categories are tagged as Reward as well, and the label still uses
                    // the ad's own category and location, not the rewritten category.
                    ad.updateLogParams(AdModuleType.Reward, ad.category + "-" + ad.location)
                    if (AggregationAdUtil.isOurServerAd(ad)) {
                        // Unlike the sign-in case, the server task here keeps the (possibly
                        // rewritten) category instead of the literal REWARDVIDEO.
                        task = DefaultRewardSignInTask(context, category, insertedPos, ad, logger)
                    } else if (AggregationAdUtil.isCsjBiddingFeedsAd(ad)) {
                        //穿山甲bidding信息流
                        task = CsjBiddingRewardSignInFeedsTask(context, category, insertedPos, ad, ad.slotId, logger)
                    } else if (AggregationAdUtil.isCsjBiddingFeedsDrawAd(ad)) {
                        //穿山甲bidding Draw信息流
                        task = CsjBiddingRewardSignInDrawFeedsTask(context, category, insertedPos, ad, ad.slotId, logger)
                    } else if (AggregationAdUtil.isCsjFeedsAd(ad)) {
                        //穿山甲非bidding信息流
                        task = CsjRewardSignInFeedsTask(context, category, insertedPos, ad, ad.slotId, logger)
                    } else if (AggregationAdUtil.isCsjFeedsDrawAd(ad)) {
                        // The order of the CSJ checks matches the sign-in case: bidding feeds,
                        // bidding draw, feeds, then draw.
                        task = CsjRewardSignInDrawFeedsTask(context, category, insertedPos, ad, ad.slotId, logger)
                    } else {
                        // Waterfall GDT variants take precedence over plain GDT here too.
                        if (AggregationAdUtil.isGdtWaterfallFeedsAd(ad) || AggregationAdUtil.isGdtWaterfallFeedsDrawAd(ad)) {
                            task = GdtWaterfallRewardSignInFeedsTask(context, category, insertedPos, ad, ad.slotId, logger)
                        } else {
                            if (AggregationAdUtil.isGdtFeedsAd(ad) || AggregationAdUtil.isGdtFeedsDrawAd(ad)) {
                                // At this point the draw test is isGdtFeedsDrawAd, whereas the
                                // sign-in case uses isGdtDrawAd at the same point.
                                task = GdtRewardSignInFeedsTask(context, category, insertedPos, ad, ad.slotId, logger)
                            } else if (AggregationAdUtil.isMSFeedsAd(ad)) {
                                // From here on, only feeds-format ads are accepted per source,
                                // except for BD, which also accepts draw.
                                task = MsRewardSignInFeedsTask(context, category, insertedPos, ad, ad.slotId, logger)
                            } else if (AggregationAdUtil.isBZFeedsAd(ad)) {
                                task = BZRewardSignInFeedsTask(context, category, insertedPos, ad, ad.slotId, logger)
                            } else if (AggregationAdUtil.isZYFeedsAd(ad)) {
                                task = ZYRewardSignInFeedsTask(context, category, insertedPos, ad, ad.slotId, logger)
                            } else if (AggregationAdUtil.isBDFeedsAd(ad)) {
                                task = BDRewardSignFeedsTask(context, category, insertedPos, ad, ad.slotId, logger)
                            } else if (AggregationAdUtil.isBDDrawAd(ad)) {
                                // A BD draw ad gets the same draw sign-in task as in the sign-in
                                // case.
                                task = BDRewardSignDrawFeedsTask(context, category, insertedPos, ad, ad.slotId, logger)
                            } else if (AggregationAdUtil.isKSFeedsAd(ad)) {
                                // KS sign-in feeds tasks are shared with the sign-in case.
                                task = KSRewardSignFeedsTask(context, category, insertedPos, ad, ad.slotId, logger)
                            } else if (AggregationAdUtil.isHCFeedsAd(ad)) {
                                //汇川信息流
                                task = HCRewardSignInFeedsTask(context, category, insertedPos, ad, ad.slotId, logger)
                            } else if (AggregationAdUtil.isQDFeedsAd(ad)) {
                                //奇点信息流
                                AdLog.d("【QD-LOG】⬇ Step3 游戏激励 奇点NativeView信息流广告 slotId=" + ad.slotId)
                                // This is the only branch in this case that receives extra and
                                // logs the slotId of the chosen ad.
                                task = QDRewardFeedsTask(context, category, insertedPos, ad, ad.slotId, logger, extra)
                            } else {
                                // Logs adSource and slotType for anything unmatched, including
                                // Sigmob feeds, which this case does not test. task stays null.
                                AdLog.d("其他类型广告 暂不支持 " + ad.adSource + " " + ad.slotType)
                            }
                        }
                    }
                }
                "TAGHOT", "TAGNEW", "SINGLEPOSTPAGE", "SEARCHNATIVE", "EXPLOREFEEDNATIVE", "TAGNATIVE" -> {
                    // Feed list slots, tagged Feed. For each source the narrower draw check runs
                    // before the broader one: CsjBiddingFeedsDraw before CsjBidding, CsjFeedsDraw
                    // before Csj, GdtWaterfallFeedsDraw before GdtWaterfall, GdtFeedsDraw before
                    // GdtBidding, and QDDraw before QDFeeds. Swapping any pair would send draw ads
                    // to the general task.
                    ad.updateLogParams(AdModuleType.Feed, ad.category + "-" + ad.location)
                    if (AggregationAdUtil.isOurServerAd(ad)) {
                        // Server feed ads get DefaultTask with no slotId.
                        task = DefaultTask(context, category, insertedPos, ad, logger)
                    } else if (AggregationAdUtil.isCsjBiddingFeedsDrawAd(ad)) {
                        // Bidding draw is checked first of all the CSJ options.
                        task = CsjBiddingFeedsDrawTask(context, category, insertedPos, ad, ad.slotId, logger)
                    } else if (AggregationAdUtil.isCsjBiddingAd(ad)) {
                        task = CsjBiddingTask(context, category, insertedPos, ad, ad.slotId, logger)
                    } else if (AggregationAdUtil.isCsjFeedsDrawAd(ad)) {
                        task = CsjFeedsDrawTask(context, category, insertedPos, ad, ad.slotId, logger)
                    } else if (AggregationAdUtil.isCsjAd(ad)) {
                        // The broadest CSJ check comes last among them, catching ads that failed
                        // both bidding checks and the draw check.
                        task = CsjTask(context, category, insertedPos, ad, ad.slotId, logger)
                    } else if (AggregationAdUtil.isGdtWaterfallFeedsDrawAd(ad)) {
                        // Waterfall draw is checked before the general waterfall test.
                        task = GdtWaterfallFeedsDrawTask(context, category, insertedPos, ad, ad.slotId, logger)
                    } else if (AggregationAdUtil.isGdtWaterfallAd(ad)) {
                        // The waterfall checks come before the bidding ones, so an ad passing both
                        // a waterfall and a bidding check gets a waterfall task.
                        task = GdtWaterfallTask(context, category, insertedPos, ad, ad.slotId, logger)
                    } else if (AggregationAdUtil.isGdtFeedsDrawAd(ad)) {
                        task = GdtFeedsDrawTask(context, category, insertedPos, ad, ad.slotId, logger)
                    } else if (AggregationAdUtil.isGdtBiddingAd(ad)) {
                        // GDT ads that pass none of the checks above and also fail isGdtBiddingAd
                        // fall through to the remaining sources.
                        task = GdtTask(context, category, insertedPos, ad, ad.slotId, logger)
                    } else if (ad.adSource == AdInfo.AD_SOURCE_BEIZI_CLIENT_BIDDING) {
                        //倍孜
                        task = BZFeedsTask(context, category, insertedPos, ad, ad.slotId, logger)
                    } else if (AggregationAdUtil.isZYAd(ad)) {
                        // ZY and MS each build one task with no format split, while the BZ branch
                        // before them is selected by comparing adSource directly.
                        task = ZYTask(context, category, insertedPos, ad, ad.slotId, logger)
                    } else if (AggregationAdUtil.isMSAd(ad)) {
                        task = MsTask(context, category, insertedPos, ad, ad.slotId, logger)
                    } else if (AggregationAdUtil.isHCFeedsAd(ad)) {
                        // HC and Sigmob are accepted here only in feeds form; their other formats
                        // return null.
                        task = HCTask(context, category, insertedPos, ad, ad.slotId, logger)
                    } else if (AggregationAdUtil.isSigmobFeedAd(ad)) {
                        task = SigmobTask(context, category, insertedPos, ad, ad.slotId, logger)
                    } else if (AggregationAdUtil.isQDDrawAd(ad)) {
                        // QD draw is checked before QD feeds.
                        task = QDDrawFeedsTask(context, category, insertedPos, ad, ad.slotId, logger)
                    } else if (AggregationAdUtil.isQDFeedsAd(ad)) {
                        // QD is the last source checked in this case; anything not matched by now
                        // leaves task null.
                        task = QDFeedsTask(context, category, insertedPos, ad, ad.slotId, logger)
                    }
                }
                else -> {
                    // Any other category, null included, is tagged Other and gets no task. The
                    // call returns null after the ad's log params have already been updated.
                    ad.updateLogParams(AdModuleType.Other, ad.category + "-" + ad.location)
                }
            }
            // May be null even for a listed category, whenever no check in that case matched the
            // AdInfo.
            return task
        }

    }

}
