/*
 * Carries an id and a numeric status for a reward order; isStatusComplete reports whether status
 * equals STATUS_COMPLETE, and any other value counts as not complete.
 */
package com.netease.yq.common.adsdk.reward.model

import androidx.annotation.Keep

/**
 * Defaults give id 0 with status STATUS_INITIAL.
 */
@Keep
data class RewardOrderStatus(val id: Long = 0L, val status: Int = STATUS_INITIAL) {

    companion object {

        /**
         * 发放状态：初始状态
         */
        const val STATUS_INITIAL = 0

        /**
         * 发放状态：发放完成
         */
        const val STATUS_COMPLETE = 1

    }

    /**
     * 是否已经发放完成
     */
    fun isStatusComplete(): Boolean = status == STATUS_COMPLETE
}
