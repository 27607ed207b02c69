/*
 * A task that fetches nothing: execute reports success to the callback at once, with a
 * DspDrawTaskResult built from the insertion position and the given AdInfo. Whether that result
 * counts as successful is left to DspDrawTaskResult.isSuccess, which needs a non-null AdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.dsp

import android.content.Context
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task

/**
 * Dsp插入任务
 */
class DspDrawTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    override fun execute(callback: Task.Callback) {
        callback.onTaskSuccess(DspDrawTaskResult.withSuccess(insertedPos, ad))
    }

    override fun getName(): String {
        return "DspDrawTask"
    }

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }
}
