/*
 * Holds error description text; ECPM_INVALID reads "invalid eCPM price."
 */
package com.netease.yq.common.adsdk.aggregation

object AdErrDesc {
    const val ECPM_INVALID = "无效的eCPM价格"
}
