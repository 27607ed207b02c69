/*
 * Helpers that keep a width/height aspect ratio within 1.0 to 16/9. AdAspectRatioTransformation
 * uses the clamp.
 */
package com.netease.yq.common.adsdk.tools.image

object ImageRatioUtils {
    const val LANDSCAPE_MAX_RATIO = 16f / 9f // 横图下1.778是最大宽高比
    const val MIN_RATIO = 1f / 1f // 最小宽高比

    // 根据固定高度计算更新后的宽度
    fun calculateWidth(fixedHeight: Int, aspectRatio: Float): Int {
        return (fixedHeight * aspectRatio).toInt()
    }

    // 限制宽高比
    fun getLimitedAspectRatio(originalRatio: Float): Float {
        // Portrait ratios below 1 become 1, and ratios above about 1.778 become 16/9.
        return originalRatio.coerceIn(MIN_RATIO, LANDSCAPE_MAX_RATIO)
    }

    // 校验宽高比是否有效
    fun isValidAspectRatio(width: Int, height: Int): Boolean {
        // Non-positive sizes are rejected before the division, which rules out dividing by zero.
        if (width <= 0 || height <= 0) return false

        val ratio = width.toFloat() / height
        return ratio in MIN_RATIO..LANDSCAPE_MAX_RATIO
    }
}
