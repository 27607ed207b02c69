/*
 * Route parameters carried as one raw string, made parcelable through Parcelize imported under the
 * alias c.
 */
package com.netease.yq.common.adsdk.model

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize as c

/**
 * 用于带自定义参数的路由
 */
@Keep
@c
@Deprecated(
    "该Param使用fillMapFromJSONObject解析，对内部的JSONArray解析有问题，可以考虑使用@NewCustomRouteParams"
)
data class CustomRouteParams(
    var paramsString: String = ""
) : IRouteParams
