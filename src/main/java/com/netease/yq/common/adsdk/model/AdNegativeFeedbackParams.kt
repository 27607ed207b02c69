/*
 * Details of one ad sent with a negative-feedback report, plus mutable identifiers set after
 * construction.
 */
package com.netease.yq.common.adsdk.model

import androidx.annotation.Keep

@Keep
data class AdNegativeFeedbackParams(
    val category: String?,
    val location: String?,
    val adId: String?,
    val adSource: String?,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val videoUrl: String?,
    val deeplink: String?,
    val targetUrl: String?,
    val uuid: String?,
) {
    /**
     * These body properties are outside the data class equals, hashCode, toString and copy.
     */
    var uid: String? = null
    var userId: String? = null
    var code: String? = null
    var slotId: String? = null
    var logUrl: String? = null
}
