/*
 * Maps any string code to 999, just like ApiResultMsgMapper.
 */
package com.netease.yq.common.adsdk.reward

internal object SdkResultMsgMapper : (String) -> Int {
    override fun invoke(code: String): Int {
        return 999;
    }

}
