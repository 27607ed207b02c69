/*
 * Ad SDK configuration with app credentials and per-category settings; isValid only requires a
 * non-empty appId.
 */
package com.netease.yq.common.adsdk.model

import androidx.annotation.Keep

@Keep
class CsjSdkModel {
    var appId: String? = null
    var appName: String? = null
    var appSecret: String? = null
    /**
     * Each entry is one CsjCategory.
     */
    var categories: List<CsjCategory>? = null
    val isValid get() = !appId.isNullOrEmpty()
    var ahead: Boolean = false

    override fun toString(): String {
        return "CsjSdkModel(appId=$appId, appName=$appName, appSecret=$appSecret, categories=$categories, ahead=$ahead)"
    }
}
