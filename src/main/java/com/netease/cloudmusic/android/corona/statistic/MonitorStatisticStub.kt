/*
 * Queues log requests onto one dedicated background thread. logJSON hands work to the executor,
 * which asks the configured processor to build a log body and then, unless the interceptor
 * refuses, passes it to the processor's asynchronous upload. Tasks run one at a time in submission
 * order.
 */
package com.netease.cloudmusic.android.corona.statistic

import com.netease.cloudmusic.android.corona.monitor.AppInfo
import com.netease.cloudmusic.android.corona.util.CoronaUtils

import java.util.concurrent.Executors

import org.json.JSONObject

class MonitorStatisticStub(private val monitorConfiguration: MonitorStatisticConfiguration) {
    private val mDispatcher = Executors.newSingleThreadExecutor { r ->
        Thread(
            r,
            "MonitorStatistic"
        )
    }

    /**
     * After shutdown the task is dropped without notice, and its callback is never called.
     */
    private fun submitSafely(task: () -> Unit) {
        if (!mDispatcher.isTerminated && !mDispatcher.isShutdown) {
            mDispatcher.submit(task)
        }
    }

    private fun uploadLog(
        action: String,
        logBody: String?,
        resultCallback: StatisticResultCallback
    ) {
        CoronaUtils.log(FILTER_TAG, "action=$action, log=$logBody")
        val interceptor = monitorConfiguration.interceptor
        // A rejection reports failure through the callback instead of uploading.
        if (interceptor != null && interceptor.intercept()) {
            resultCallback.failure(action, logBody, "interceptor reject")
            return
        }
        // With no processor, nothing uploads and the callback is not called; logBody is also null
        // in that case.
        monitorConfiguration.processor?.uploadLogAsync(action, logBody, resultCallback)
    }

    fun logJSON(
        action: String,
        json: JSONObject,
        appInfo: AppInfo,
        resultCallback: StatisticResultCallback
    ) {
        submitSafely {
            val logBody = monitorConfiguration.processor?.generateLogBody(
                action,
                json,
                appInfo,
                emptyMap<String, Any?>()
            )
            uploadLog(action, logBody, resultCallback)
        }
    }

    companion object {
        private const val FILTER_TAG = "Corona"
    }
}
