/*
 * Abstract task callback tied to a position, adding an immediate-latch-completion hook and an
 * optional fill notification.
 */
package com.netease.yq.common.adsdk.feeds.framework

/**
 * 基于对应的[pos]序号标记的任务回调
 */
abstract class PosTaskCallback(val pos: Int) : Task.Callback {
    abstract fun completeLatchImmediately()

    open fun onAdFilled(task: Task, result: TaskResult) {
    }
}
