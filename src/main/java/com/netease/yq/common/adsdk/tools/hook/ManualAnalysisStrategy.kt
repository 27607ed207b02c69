/*
 * Reports which activity an intent opens after an SDK ad click. When the top activity is the
 * configured launch activity, process first stores the target class and data string as splash jump
 * data. If AdAnalysis then holds an effective last-click record, it builds a JSON object from the
 * class name, the data string and every intent extra, and posts an "ad-103" event on the
 * AdAnalysis main handler. The last-click record is cleared in finally on every path, so one saved
 * click is reported for at most one intent. Exceptions are logged and posted as an
 * Issue.StartActivityHook issue.
 */
package com.netease.yq.common.adsdk.tools.hook

import android.content.Intent
import android.text.TextUtils

import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.tools.analysis.AdAnalysis
import com.netease.yq.common.adsdk.tools.analysis.AdAnalysisStrategy
import com.netease.yq.common.adsdk.tools.analysis.AdSplashAnalysisDataHelper
import com.netease.yq.common.adsdk.tools.issue.Issue
import com.netease.yq.common.adsdk.tools.issue.IssueTracker
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.track.AdTracker

import java.util.HashMap

import org.json.JSONObject

/**
 * activity进行拉端activity上报
 */
class ManualAnalysisStrategy : AdAnalysisStrategy {

    companion object {

        private const val TAG = "ManualAdAnalysisStrategy"

        private const val SCHEME_JD = "openjd://"

        private const val SCHEME_JD2 = "openapp.jdmobile://"

        private const val SCHEME_TB = "tbopen://"
    }

    /**
     * These helpers match by substring, so a fully qualified class name or a scheme anywhere in
     * the data string also matches.
     */
    private fun isCsj(clsName: String): Boolean {
        return clsName.contains("Stub_Standard_Activity")
    }

    private fun isMs(clsName: String): Boolean {
        return clsName.contains("MeishuWebviewActivity") || clsName.contains("DownLoadDialogActivity")
    }

    private fun isPlatform(clsName: String): Boolean {
        return clsName.contains("H5Activity")
    }

    /**
     * 判断是否拉其它应用
     */
    private fun isOtherApp(scheme: String): Boolean {
        return scheme.contains(SCHEME_JD)
                || scheme.contains(SCHEME_JD2)
                || scheme.contains(SCHEME_TB)
    }

    private fun isMarker(scheme: String): Boolean {
        return scheme.contains("tmast://")
                || scheme.contains("market://")
                || scheme.contains("samsungapps://")
                || scheme.contains("store://")
    }

    override fun process(intent: Intent?) {
        try {
            // A null intent, component or data string becomes "", so the splash jump data and the
            // report still run with empty values.
            val clsName = intent?.component?.className ?: ""
            val scheme = intent?.dataString ?: ""
            if (!TextUtils.isEmpty(YQAdSdk.topActivitySimpleName)) {
                // A null launch class yields null, which never equals the non-empty top activity
                // name, so nothing is recorded.
                if (YQAdSdk.sConfig.launchActivityClass?.simpleName == YQAdSdk.topActivitySimpleName) {
                    AdLog.d(TAG, "[hook] topActivity:${YQAdSdk.topActivitySimpleName}")
                    AdSplashAnalysisDataHelper.addJumpData(
                        AdSplashAnalysisDataHelper.AdAnalysisData(
                            clsName, scheme
                        )
                    )
                }
            }
            // Returning here still passes through finally, so an ineffective record is cleared as
            // well.
            if (!AdAnalysis.isEffectiveAdInfo()) {
                return
            }
            // Inside apply, this is the saved last-click record, which is where the adInfo below
            // comes from.
            AdAnalysis.getLastClickAdInfo()?.apply {
                val data = JSONObject()
                data.put("className", clsName)
                if (scheme.isNotEmpty()) {
                    data.put("scheme", scheme)
                }
                intent?.extras?.let { bundle ->
                    val keySet: Set<String?> = bundle.keySet() as Set<String>
                    for (key in keySet) {
                        val value = bundle.get(key)
                        // Arrays and iterables are joined with commas, so ["a","b"] becomes "a,b".
                        // Other values use toString, and a null value becomes the string "null".
                        if (value is Array<*>) {
                            data.put(key, value.joinToString(","))
                        } else if (value is Iterable<*>) {
                            data.put(key, value.joinToString(","))
                        } else {
                            data.put(key, value.toString())
                        }

                    }
                    log("Intent传参信息: $data")
                }
                // Copied to a local so the posted lambda reads this value when it runs later on
                // the main handler.
                val adInfo = this.adInfo
                AdAnalysis.get().mainHandler.post {
                    AdTracker.trackEventMap(
                        "ad-103",
                        HashMap<String, String>().apply {
                            put("ad_source", adInfo.adSource.toString())
                            put("adCategory", adInfo.category)
                            put("location", adInfo.location)
                            put("slotId", adInfo.slotId)
                            put("req_uid", adInfo.reqUid)
                            put("req_id", adInfo.localReqId)
                            // ext is a JSON string of the form
                            // {"sdkJump":{"className":…,"scheme":…,extras…}}.
                            put(
                                "ext", JSONObject().apply {
                                    put("sdkJump", data)
                                }.toString()
                            )
                        }
                    )
                    log("上报Hook埋点")
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            log("上报Hook埋点异常：${e.message}")
            // The issue report is posted to the main handler, like the normal report above.
            AdAnalysis.get().mainHandler.post {
                IssueTracker.track(
                    Issue.StartActivityHook,
                    "ManualAdAnalysisStrategy process $e msg: ${e.message}"
                )
            }
        } finally {
            // Cleared even after an exception, so a failed report cannot leak into the next
            // started activity.
            AdAnalysis.clearLastClickAdInfo()
        }
    }

    private fun log(msg: String) {
        AdLog.d(TAG, msg)
    }

}
