/*
 * Holds two decimal values, apiVal defaulting to 3 and sdkVal to 5.
 */
package com.netease.yq.common.adsdk.reward.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class FastAgainConfig(val apiVal: BigDecimal = BigDecimal(3.0), val sdkVal: BigDecimal = BigDecimal(5.0))
