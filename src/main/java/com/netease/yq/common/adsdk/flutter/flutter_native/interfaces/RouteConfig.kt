/*
 * Enumerates Flutter routes as constants, each fixing a route name and a popup flag. The remaining
 * fields are mutable per-navigation data that default to empty, null, zero or false. Each enum
 * constant is a single instance, so values assigned to these vars are seen by every user of that
 * constant until they are changed or cleared.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.interfaces

import com.netease.yq.common.adsdk.flutter.flutter_native.sp_key_stragegy.IFlutterSpKeyStrategy
import com.netease.yq.common.adsdk.model.IRouteParams

enum class RouteConfig(
    var routeName: String = "",
    @Deprecated("使用[setMapRouteParams]")
    var routeParams: IRouteParams? = null,
    @Deprecated("跳转路由地方由外部传参，参见paramMap")
    var mapRouteParams: HashMap<String, Any>? = null,
    var scene: String? = null,
    var openTime: String? = null,
    var requestId: String? = null,
    var isPopup: Int = 0, // 0: 非弹窗, 1: 弹窗
    var spKeyStrategy: IFlutterSpKeyStrategy? = null,
    var blockBackKey: Boolean = false,
    var forceDarkMode: Boolean = false
) {
    /**
     * Of these constants, the page routes carry isPopup 1 and the dialog and popup-view routes
     * carry 0.
     */
    Yq_incentive_ad_page(routeName = "yq_incentive_ad_page", isPopup = 1),
    Yq_incentive_ad_dialog(routeName = "yq_incentive_ad_dialog", isPopup = 0),
    Yq_post_detail_ad_dialog(routeName = "yq_post_detail_ad_dialog", isPopup = 0),
    Yq_reward_alert_info(routeName = "yq_reward_alert_info", isPopup = 0),
    IncentiveAdPage(
        routeName = "incentiveAdPage",
        isPopup = 1
    ),
    IncentiveAdPopupView(
        routeName = "incentiveAdPopupView",
        isPopup = 0
    ),
    PostDetailAdPopupView(
        routeName = "postDetailAdPopupView",
        isPopup = 0
    ),
    ActivityRewardPopup(
        routeName = "activityRewardPopup",
        isPopup = 0
    ),
    AccessorySettingPage(
        routeName = "accessorySettingPage",
        isPopup = 1
    ); // 配饰设置页

    /**
     * Nulls both parameter holders. scene, openTime, requestId and the remaining fields keep
     * whatever was last assigned to them.
     */
    fun clearParams() {
        this.mapRouteParams = null
        this.routeParams = null
    }
}
