/*
 * Tree of negative-feedback options, each with a code, description and optional nested child
 * options.
 */
package com.netease.yq.common.adsdk.model

import androidx.annotation.Keep

@Keep
data class AdNegativeFeedbackInfo(
    val code: String?,
    val desc: String?,
    val child: List<AdNegativeFeedbackInfo>?
)
