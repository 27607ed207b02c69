/*
 * Catalogue of trackable events, each pairing a category string, a numeric code and a Chinese
 * description. IssueTracker flattens an entry into an analytics map, and SplashLog.track appends
 * its name to a buffer. Codes are unique across entries while type strings repeat, so code is the
 * field that tells entries apart.
 */
package com.netease.yq.common.adsdk.tools.issue

/**
 * type is the category sent as the type field, code is sent as text, and msg is nullable in the
 * constructor even though every entry here supplies one.
 */
enum class Issue(
    /**
     * 类型
     */
    val type: String,
    /**
     * 编号
     */
    val code: Int,
    /**
     * 描述
     */
    val msg: String?
    ) {

    /**
     * Success steps 1 to 5 trace one post-reward ad request in order, from order creation to the
     * ad starting to show.
     */
    PostRewardAdIssueSuccess1("PostRewardAd", 1, "创建订单成功，开始请求madr"),
    PostRewardAdIssueSuccess2("PostRewardAd", 2, "madr返回"),
    PostRewardAdIssueSuccess3("PostRewardAd", 3, "准备上报ad-80"),
    PostRewardAdIssueSuccess4("PostRewardAd", 4, "完成竞价，准备show"),
    PostRewardAdIssueSuccess5("PostRewardAd", 5, "开始展示或播放"),//开始展示

    PostRewardAdIssueFail100("PostRewardAd", 100, "无法show"),
    PostRewardAdIssueFail101("PostRewardAd", 101, "视频播放失败"),
    PostRewardAdIssueFail102("PostRewardAd",102,"单日志页看激励广告后，应用进程被杀掉"),

    GlobalAdIssueFail103("GlobalAd",103,"SDK广告eCPM价格异常"),

    SplashAdIssueFail200("SplashAd", 200, "task计数溢出"),
    SplashAdIssueFail201("SplashAd", 201, "waitForSplashAd"),
    SplashAdIssueFail202("SplashAd", 202, "优量汇未初始化"),
    SplashAdIssueFail203("SplashAd", 203, "穿山甲未初始化"),
    SplashAdIssueFail204("SplashAd", 204, "竞得无广告"),
    SplashAdIssueFail205("SplashAd", 205, "优量汇容器错误"),
    SplashAdIssueFail206("SplashAd", 206, "渲染失败"),
    SplashAdIssueFail207("SplashAd", 207, "已展示广告"),
    SplashAdIssueFail208("SplashAd", 208, "热启动流程异常"),

    SplashAdIssueSuccess300("SplashAd", 300, "有付费且开始竞价"),
    SplashAdIssueSuccess301("SplashAd", 301, "有付费且竞价成功"),
    SplashAdIssueSuccess302("SplashAd",302,"快速回到主线程"),

    AppBoot310("AppBoot",310,"app冷启动-隐私弹窗"),
    AppBoot311("AppBoot",311,"app冷启动-广告耗时"),
    AppBoot312("AppBoot",312,"app冷启动-无广告耗时"),

    YLHError313("YLHException",313,"优量汇视频异常"),

    REWARDAD314("RewardAd",314,"激励广告竞胜未曝光-activity销毁中"),
    REWARDAD315("RewardAd",315,"激励广告竞胜未曝光-广告对象为空"),
    REWARDAD316("RewardAd",316,"激励广告竞胜未曝光-不支持广告类型"),

    DeviceInfoTextureSize("DeviceInfo",400,"TextureSize"),

    LaXinServerReturn200("LaXin",500,"接口返回200"),
    LaXinWillJump("LaXin",501,"开始跳转"),
    LaXinWillRequest("LaXin",502,"开始请求"),
    LaXinServerReturnRaw("LaXin",503,"接口返回"),
    LaXinServerRequestFail("LaXin",504,"请求错误"),

    StartActivityHook("Hook",601,"页面跳转Hook"),
    FLUTTER_INIT_ON_THREAD("ANR_OPT",700,"flutter初始化报错"),
    ;


}
