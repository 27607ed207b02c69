/*
 * Maps every message string to the fixed code 999, whatever its content.
 */
package com.netease.yq.common.adsdk.aggregation

internal object SdkResultMsgCode : (String) -> Int {

    override fun invoke(msg: String): Int {
        return 999
    }
}
