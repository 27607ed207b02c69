/*
 * Cuts stack strings to a bounded length for reporting.
 */
package com.netease.yq.common.adsdk.track

import kotlin.math.min

object AdStackClipUtils {

    private const val _MAX_STACKS_LENGTH = 500

    /**
     * 为便于监控上报，对输入的堆栈字符串进行裁剪，使得堆栈长度不超过
     * [_MAX_STACKS_LENGTH]，并返回裁剪后的堆栈；输入为 null 时返回 "stacks is null"
     */
    fun clipStacks(stackString: String?): String {
        // Clamping to the string's own length keeps substring in range: 800 characters give the
        // first 500, and 120 give all 120.
        val length = min(stackString?.length ?: 0, _MAX_STACKS_LENGTH)
        return stackString?.substring(0, length) ?: "stacks is null"
    }

}
