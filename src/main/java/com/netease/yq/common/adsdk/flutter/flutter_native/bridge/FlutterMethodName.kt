package com.netease.yq.common.adsdk.flutter.flutter_native.bridge

/**
 * Flutter 工程暴露的方法名定义
 */
enum class FlutterMethodName : IMethodName<MethodGroup> {
    // C - 功能
    c_theme_updateFlutterDarkThemeMode,
    // C - 引擎
    c_engine_handshake,
    // C - 视图
    c_view_setRoute, c_view_viewDispose, c_view_userTouchBack, c_view_hideKeyboard, c_view_lifeCycle, c_fragment_lifeCycle,
    /**
     * c_view_embedNoticePop is also declared in NativeMethodName. The two enums are separate
     * types, so one name can exist on both sides.
     */
    c_view_embedNoticePop,
    // C - 新手
    c_guide_canShowGuide_independent, c_guide_increaseGuideShowCount_independent,
    // C - 字体下载
    c_font_download,
    // B - 支付
    b_pay_coinChanged, b_update_userbag, b_pay_paySuccessDismissPage, b_pay_packUnlockCollection,
    // B - 新手
    b_guide_onReceiveMsg, b_guide_increaseGuideShowCount, b_guide_milestoneInteractive, b_guide_canShowGuide, b_guide_onGuideDismiss, b_guide_onGuideShow,
    // B - 大图
    b_largepic_actions, b_largepic_n2fchangePicShowType,
    // B - 滚动
    b_scroll_changeScrollPosition,
    // B - 用户
    b_user_loginSuccess,
    // B - 评论
    b_qcomment_parsepid, b_qcomment_parseXYpos,
    // B - webview
    b_webview_n2fJsBridge,
    // B - 评论
    b_comment_countChange, b_comment_pidLocation,
    // B - 图片下载
    b_photo_downloadProgress,
    // B - 数据
    b_data_update,
    // B - 详情底栏点赞推荐
    b_largepic_like_from_article_bottom_bar, b_largepic_upvote_from_article_bottom_bar,
    // B - 广告
    b_ad_upToGrade, b_ad_clickJump, b_ad_platformStatus,
    ;

    /**
     * Resolves the segment before the first underscore. MethodGroup.valueOf throws
     * IllegalArgumentException for a prefix that has no constant.
     */
    override fun groupValueOf(groupName: String): MethodGroup {
        return MethodGroup.valueOf(groupName)
    }
}
