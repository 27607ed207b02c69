package com.netease.yq.common.adsdk.flutter.flutter_native.bridge

/**
 * Native 暴露的方法名定义
 */
enum class NativeMethodName : IMethodName<MethodGroup> {
    // C - 网络
    c_network_requestNetwork,
    // C - 用户
    c_user_userData, c_user_bindPhone,
    // C - 视图
    c_view_pushPage, c_view_dismissPage, c_view_pageDisposed, c_view_clearBackgroundColor, c_view_embedNoticePop, c_view_scrollFakePlatformView, c_view_animatedFakePlatformView, c_view_addFakePlatformView, c_view_removeFakePlatformView, c_view_screenDP,
    // C - 数据
    c_data_setValueForKey, c_data_getValueForKey, c_device_getDeviceId, c_data_generalUUID, c_data_getTempData, c_data_setTempData, c_data_removeTempData,
    // C - 主题
    c_theme_currentAppThemeMode,
    // C - 埋点
    c_track_trackEvent, c_track_newTrackEvent, c_track_trackTimer,
    // C - 日志
    c_log_writeLog, c_log_errorLog,
    // C - 显示
    c_show_showToast, c_show_showLoading, c_show_hideLoading, c_show_showNetworkError,
    // C - 高度
    c_view_heightChanged,
    // B - 资源
    b_resource_getNosImage, b_resource_uploadFile,
    // B - 用户
    b_user_getSignAuth, b_user_userData,
    // B - 视图
    b_view_hideGuideToast,
    // B - 数据
    b_data_portraitData,
    // B - 分享
    b_share_share,
    // B - 帖子操作
    b_post_setPostDetailData, b_post_like, b_post_comment, b_post_recommend, b_post_enterErase,
    // B - 广告
    b_ad_awardStatus, b_ad_reportData, b_ad_loadNextAd,
    // B - 惊喜盒
    b_surprisebox_showed,
    // B - 设置
    b_setting_upgradeApp,
    // B - 送礼
    b_gift_sendGift,
    // B - 大图
    b_largepic_tryToSaveImage,
    /**
     * Every entry follows group_module_action, so action yields names such as "largepic_didEnter".
     */
    b_largepic_handleImageData,
    b_largepic_cantscreenshot,
    b_largepic_showMoreContent,
    b_largepic_setTransform,
    b_largepic_changeImageIndex,
    b_largepic_willEnter,
    b_largepic_didEnter,
    b_largepic_willExit,
    b_largepic_didExit,
    b_largepic_showDoubleTapLikeGuide,
    b_largepic_f2nchangePicShowType,
    b_largepic_pageTurning,
    b_largepic_changeSupportDirection,
    b_largepic_pcommentsData,
    // B - 用户
    b_user_isUserLogined,
    // B - 滚动
    b_scroll_scrollOffset,
    // B - 沉浸式
    b_immersive_scrollPost, b_immersive_showCollectionPop,
    // B - 大图
    b_largepic_changeNaviBarShow,
    b_largepic_showAddComment,
    // B - webview
    b_webview_f2nJsBridge,
    // T - 沉浸式 Flutter 追踪
    t_immersive_flutterTrace,
    /**
     * t_immersive_flutterTrace needs MethodGroup to keep declaring t, or its group lookup throws.
     */
    ;

    /**
     * Both enums resolve their prefixes into the same MethodGroup.
     */
    override fun groupValueOf(groupName: String): MethodGroup {
        return MethodGroup.valueOf(groupName)
    }
}
