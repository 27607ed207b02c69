/*
 * Extends the waterfall ad view with a reward widget for ads that the helper marks as reward ads.
 * setupAdInfo runs the base binding and then showRewardAd. showRewardAd resizes the root
 * container, shows or hides the reward container, and for reward ads fills in the jump title,
 * reward icon and description, app logo and source label before sending an exposure event.
 * initAdView must run first, because every later step works only with the views it found. Dark
 * mode swaps the card's drawables and colors, and the end of a watch asks the helper to check the
 * award status.
 */
package com.netease.yq.common.adsdk.waterfall

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.feeds.framework.ext.adSourceNameCompat
import com.netease.yq.common.adsdk.feeds.framework.ext.loadNormalImage
import com.netease.yq.common.adsdk.feeds.framework.ext.applyHeightFromSdk
import com.netease.yq.common.adsdk.feeds.framework.ext.applyVisibleFromSdk
import com.netease.yq.common.adsdk.feeds.framework.ext.applyInvisibleFromSdk
import com.netease.yq.common.adsdk.model.FeedsAdInfo
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.waterfall.reward.RewardVerifyListener
import com.netease.yq.common.adsdk.waterfall.reward.YQAdRewardType
import com.netease.yq.common.view.YQLinearLayout

/**
 * 激励挂件广告
 */
open class YQWaterfallRewardAdViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : YQWaterfallAdView(context, attrs, defStyleAttr) {

    /**
     * These view references are looked up by initAdView and stay null until then, so the code
     * reaches them through safe calls or nullable-receiver extensions.
     */
    private var adCard: View? = null
    private var adTitleArrow: ImageView? = null
    private var adTitleLayout: YQLinearLayout? = null
    private var adButton: ImageView? = null
    private var adButtonLabel: ImageView? = null

    private var adAppLogo: ImageView? = null
    private var adRewardIcon: ImageView? = null
    private var adJumpTitle: TextView? = null
    private var adRewardDesc: TextView? = null
    private var adSourceText: TextView? = null

    /**
     * These sizes are converted from dp to pixels once, at construction. They are the logo's
     * square size, the root height for reward ads, and the cap that calculateAdHeight applies to
     * reward ad content.
     */
    private val appLogoSize = AndroidHelper.dip2px(18f)
    private val rewardAdHeight = AndroidHelper.dip2px(206f)
    private val backgroundAdHeight = AndroidHelper.dip2px(194f)

    /**
     * Passed to the helper's award-status check each time a watch ends; it may be null.
     */
    open var rewardVerifyListener: RewardVerifyListener? = null

    companion object {
        const val TAG = "YQWaterfallRewardAdViewV2"
    }

    /**
     * Sends event ad-110 with the ad's reqUid under req_uid, or an empty value when the ad has no
     * ad info.
     */
    private fun reportRewardAdExposureEvent(ad: FeedsAdInfo) {
        val adParam = mutableMapOf<String, String>()
        adParam["req_uid"] = ad.adInfo?.reqUid ?: ""
        AdTracker.trackEventMap(
            "ad-110", adParam
        )
    }

    private fun showRewardAd(feedsAdInfo: FeedsAdInfo?, position: Int) {
        // A null ad leaves the view unchanged.
        feedsAdInfo ?: return

        // Any failure while binding is caught and logged, so it does not escape setupAdInfo. Every
        // step after the failing one is skipped, including the exposure event.
        try {
            val bizId = feedsAdInfo.bizId
            val rewardContainer = inflateView?.findViewById<View>(R.id.reward_ad_container)
            val isReward = isRewardAd(feedsAdInfo, position)

            // 这里更新一次视图高度，包括启用和禁用
            rootContainer?.applyHeightFromSdk(if (isReward) rewardAdHeight else ViewGroup.LayoutParams.WRAP_CONTENT)
            rewardContainer.applyVisibleFromSdk(isReward)
            // A non-reward ad stops here, after the height is reset to WRAP_CONTENT and the
            // container is toggled. No reward content is filled in and no ad-110 event is sent.
            if (!isReward) return

            val minStaySec = feedsAdInfo.adInfo?.minStaySec ?: 0
            // For example, minStaySec 15 gives a title naming a 15 s stay. Zero, a negative value
            // or missing ad info gives the plain jump title.
            val jumpTitle = if (minStaySec > 0) "跳转应用停留${minStaySec}s" else "跳转应用"
            adJumpTitle?.text = jumpTitle

            val rewardInfo = adHelper.findRewardInfo(bizId)
            // Only the food-coupons reward type gets its own icon. Any other type, or no reward
            // info for this bizId, uses the default icon.
            val rewardType = if (YQAdRewardType.FOOD_COUPONS.value == rewardInfo?.rewardType)
                R.drawable.yq_ad_feed_reward_ad_v2_food_stamps
            else
                R.drawable.yq_ad_feed_reward_ad_v2_default
            adRewardIcon?.setImageResource(rewardType)

            var rewardDesc = rewardInfo?.rewardName ?: ""
            // The count suffix is added only for a positive count. Name "X" with count 3 gives
            // "Xx3", count 0 leaves just "X", and missing reward info gives empty text.
            if ((rewardInfo?.rewardCount ?: 0) > 0) {
                rewardDesc += "x${rewardInfo?.rewardCount}"
            }
            adRewardDesc?.text = rewardDesc

            loadNormalImage(adAppLogo, appLogoUrl, appLogoSize, appLogoSize, R.drawable.yq_ad_feed_reward_ad_v2_app_logo)

            val adInfo = feedsAdInfo.adInfo
            adSourceText?.text = adInfo.adSourceNameCompat()

            val isShowAdSource = adInfo?.adItem?.extraData?.showAdFlag == 1
            val isGdt = AggregationAdUtil.isGdtAd(adInfo)
            log(msg = "showRewardAd isShowAdSource:$isShowAdSource isGdt:$isGdt")
            // The argument is true only when showAdFlag is 1 and the ad is not a Gdt ad. A null ad
            // info, adItem or extraData counts as not 1.
            adSourceText.applyInvisibleFromSdk(isShowAdSource && !isGdt)

            reportRewardAdExposureEvent(feedsAdInfo)
        } catch (e: Throwable) {
            AdLog.e("TryCatchExtension", e.toString())
        }
    }

    /**
     * Applies one theme's resources to the reward card. The color arguments are resource ids that
     * are resolved through colorCompat, and the title layout's color goes through its helper as
     * the normal background color.
     */
    private fun updateRewardAdStyle(
        bgRes: Int,
        arrowRes: Int,
        layoutColor: Int,
        textColor: Int,
        descColor: Int,
        buttonRes: Int,
        labelRes: Int
    ) {
        adCard?.setBackgroundResource(bgRes)
        adTitleArrow?.setImageResource(arrowRes)
        adTitleLayout?.helper?.setBackgroundColorNormal(colorCompat(layoutColor))
        adJumpTitle?.setTextColor(colorCompat(textColor))
        adRewardDesc?.setTextColor(colorCompat(descColor))
        adButton?.setImageResource(buttonRes)
        adButtonLabel?.setImageResource(labelRes)
    }

    /**
     * Delegating to the helper means the same position-aware rule decides both the height cap and
     * whether the widget is shown.
     */
    override fun isRewardAd(ad: FeedsAdInfo, position: Int): Boolean {
        return adHelper.isRewardAd(ad, position)
    }

    /**
     * For reward ads, a base height above backgroundAdHeight is lowered to it and a smaller one is
     * kept. Other ads always keep the base height.
     */
    override fun calculateAdHeight(ad: FeedsAdInfo, position: Int, adWidth: Int, adHeight: Int): Int {
        val height = super.calculateAdHeight(ad, position, adWidth, adHeight)
        if (isRewardAd(ad, position)) {
            return height.coerceAtMost(backgroundAdHeight)
        }
        return height
    }

    /**
     * Only the reward card is added as an extra click view, and only after initAdView has found
     * it; otherwise the list is empty.
     */
    override fun customClickViews(): List<View> = mutableListOf<View>().apply {
        adCard?.let { add(it) }
    }

    /**
     * The base lookup runs first, and then each reward view is found by its id.
     */
    override fun initAdView() {
        super.initAdView()
        adCard = findView(R.id.reward_ad_card)
        adTitleArrow = findView(R.id.reward_ad_title_arrow)
        adTitleLayout = findView(R.id.reward_ad_title_layout)
        adButton = findView(R.id.reward_ad_button)
        adButtonLabel = findView(R.id.reward_ad_button_label)
        adAppLogo = findView(R.id.reward_ad_app_logo)
        adRewardIcon = findView(R.id.reward_ad_body_image)
        adJumpTitle = findView(R.id.reward_ad_jump_title)
        adRewardDesc = findView(R.id.reward_ad_reward_desc)
        adSourceText = findView(R.id.reward_ad_source_text)
    }

    /**
     * The base dark-mode handling runs first. Then the reward card is restyled with either the
     * dark or the light set of drawables and colors.
     */
    override fun onDarkModeChanged(isDark: Boolean) {
        super.onDarkModeChanged(isDark)
        if (isDark) {
            updateRewardAdStyle(
                bgRes = R.drawable.yq_ad_feed_reward_ad_v2_bg_dark,
                arrowRes = R.drawable.yq_ad_feed_reward_ad_v2_arrow_dark,
                layoutColor = R.color.yq_ad_lofter_black_alpha20_common,
                textColor = R.color.yq_ad_white,
                descColor = R.color.yq_ad_white,
                buttonRes = R.drawable.yq_ad_feed_reward_ad_v2_button_dark,
                labelRes = R.drawable.yq_ad_feed_reward_ad_v2_label_dark
            )
        } else {
            updateRewardAdStyle(
                bgRes = R.drawable.yq_ad_feed_reward_ad_v2_bg,
                arrowRes = R.drawable.yq_ad_feed_reward_ad_v2_arrow,
                layoutColor = R.color.yq_ad_lofter_white_alpha80_common,
                textColor = R.color.yq_ad_text_tertiary,
                descColor = R.color.yq_ad_text_primary,
                buttonRes = R.drawable.yq_ad_feed_reward_ad_v2_button,
                labelRes = R.drawable.yq_ad_feed_reward_ad_v2_label
            )
        }
    }

    /**
     * The base binding runs before showRewardAd, so the reward widget is filled in only after the
     * base view has been set up for this ad and position.
     */
    override fun setupAdInfo(activity: Activity, holder: RecyclerView.ViewHolder, ad: FeedsAdInfo, position: Int, isDspAd: Boolean) {
        super.setupAdInfo(activity, holder, ad, position, isDspAd)
        showRewardAd(ad, position)
    }

    /**
     * After the base watch-end handling, asks the helper to check the award status, passing
     * rewardVerifyListener.
     */
    override fun onAdWatchEndWrapper() {
        super.onAdWatchEndWrapper()
        adHelper.checkAwardStatus(rewardVerifyListener)
    }

    /**
     * Forwards the bizId to the helper's clear.
     */
    fun clear(bizId: String) {
        adHelper.clear(bizId)
    }

}
