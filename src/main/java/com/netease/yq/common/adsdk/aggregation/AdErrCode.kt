package com.netease.yq.common.adsdk.aggregation

/**
 * SDK 错误码，一般长度为 7
 */
object AdErrCode {

    /**
     * SUCCESS is a JvmField val rather than a const. SDK codes are 7 digits, grouped by prefix:
     * 1357xxx common, 1358xxx SSP, 1359xxx business. The ad source and reward codes below are
     * short numbers outside that scheme.
     */
    @JvmField
    val SUCCESS: Int = 0
    //------------------公用错误码------------------//
    /**
     * 未定义错误
     */
    const val ERR_UNDEFINED = 1357000

    /**
     * slot id 非法
     */
    const val ERR_INVALID_SLOT_ID = 1357001

    /**
     * 广告 View 为 null
     */
    const val ERR_NO_AD_VIEW = 1357002

    /**
     * SDK 未初始化
     */
    const val ERR_NOT_INITIALIZED = 1357003

    /**
     * token 非法
     */
    const val ERR_INVALID_TOKEN = 1357004

    /**
     * SDK 初始化失败
     */
    const val ERR_INITIALIZED_FAIL = 1357005

    /**
     * 其他异常
     */
    const val ERR_EXCEPTION = 1357006

    /**
     * 非法的 context
     */
    const val ERR_INVALID_CONTEXT = 1357007

    /**
     * 不支持的 AdView 类型
     */
    const val ERR_AD_VIEW_TYPE_NOT_SUPPORTED = 1357008

    /**
     * AdView 的 images 为空
     */
    const val ERR_AD_VIEW_NO_IMAGES = 1357009

    /**
     * 聚合广告结果为异常状态，比如 isSuccess 为 true 但是 data 为 null
     */
    const val ERR_AD_RESULT_INVALID = 1357010

    /**
     * 文字链接广告无链接
     */
    const val ERR_NO_URL = 1357011

    /**
     * GIF 广告资源下载失败
     */
    const val ERR_GIF_DOWNLOAD_FAIL = 1357012

    /**
     * Image 广告资源下载失败
     */
    const val ERR_IMG_DOWNLOAD_FAIL = 1357013

    /**
     * 激励视频无奖励信息
     */
    const val ERR_NO_REWARD_INFO = 1357014

    /**
     * 非法的 adm 信息
     */
    const val ERR_INVALID_ADM = 1357015
    //------------------各SSP错误码(1358xxx)------------------//
    /**
     * 优量汇无 token
     */
    const val ERR_YLH_NO_TOKEN = 1358001
    //------------------各业务错误码(1359xxx)------------------//
    /**
     * 业务内部错误码，占位使用
     */
    const val ERR_BZ_DUMMY = 1359000

    //------------------广告源错误码------------------//

    /**
     * 穿山甲开屏超时错误
     */
    const val ERR_CSJ_SPLASH_TIMEOUT = 23

    //------------------激励视频错误码------------------//

    /**
     * 激励视频轮询错误
     */

    const val REWARD_ERR_POLL = 1

    /**
     * 激励视频SDK验证错误
     */

    const val REWARD_ERR_SDK_VERIFY = 2

}
