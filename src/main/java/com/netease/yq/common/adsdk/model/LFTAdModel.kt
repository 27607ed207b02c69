/*
 * Holds one ad slot's display, skip, media, sponsor, tracking and reward settings as a parcelable
 * data class that can be passed as route parameters, with defaults for every field, and derives a
 * reward type from two of them.
 */
package com.netease.yq.common.adsdk.model

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 　lft推广位数据模型
 */
@Keep
@Parcelize
@Deprecated("已废弃，不建议使用该对象，请使用Map传参")
data class LFTAdModel(
    var minShowSec: Int = 5,//广告最少展示时长（秒），<=0时：无序列帧，>0：有序列帧
    var needClick: Boolean = true,//广告结束前是否需要点击
    var minSkipSec: Int = 3,//广告多少秒可跳过
    var silentMode: Int = 1,//静音模式 1开声，2静音
    var videoUrl: String? = "",//file,mp4
    var imgUrl: String? = "",//file,jpg/png等图片
    var videoValidPlayDuration: Int = 0,//视频合法播放时长，用于埋点，0为不埋点
    var adSourceIcon: String? = "",//广告来源图标链接，用于"关于广告"界面
    var adSourceName: String? = "",//广告来源名称，，用于"关于广告"界面
    var sponsorAvatar: String? = "",//赞助商头像，用于"关于广告"界面
    var sponsorName: String? = "",//赞助商名称，用于"关于广告"界面
    var mainTitle: String? = "",//主标题
    var subTitle: String? = "",//副标题
    var orderId: String? = "",//订单号
    var hasNextAd: Boolean = true,//是否有下一个广告
    var trackParams: Map<String, String>? = null,//埋点参数
    var lastRewardInfo: LFTAdRewardInfoModel? = null,//上一个广告的奖励信息
    var nextRewardInfo: LFTAdRewardInfoModel? = null,//下一广告的奖励信息

    var showPlayNextAd: Boolean = true,//派发广告失败时是否自动播放下一个广告，默认自动播放
    var minStaySec: Int = 5,//广告最少停留时长（秒），进入下一个广告的时间
    var isShowPlatform: Boolean = false,//是否开启平台端逻辑
    var platformViewRatio: Double = 0.0,//平台端宽高比
    var type: Int? = 0,//广告位类型
    var welfareCenterTitle: String? = "",//福利中心标题
    var welfareCenterUrl: String? = "",
    var needMask: Boolean = false,//是否强制遮罩
    var remainingFoodStampCount: Int = 0,//剩余福票
) : IRouteParams {

    //推广位奖励类型  0：不允许跳过光也没有序列帧  1：没跳过+有序列帧可以领奖 2：可以跳过领奖
    fun rewardType(): Int {
        // The branches are tested in order and the first true one decides, so the type depends
        // only on minShowSec and needClick.
        return when {
            // With the defaults, minShowSec 5 and needClick true, the result is 1.
            minShowSec > 0 && needClick -> {
                1
            }
            // This branch is reached only when minShowSec is 0 or negative, so minShowSec 0 with
            // needClick true gives 2.
            needClick -> {
                2
            }
            else -> {
                // Whenever needClick is false the result is 0, whatever minShowSec holds.
                0
            }
        }
    }
}
