/*
 * Turns a monitor event into a JSON log line and posts it to a fixed collector URL.
 * generateLogBody wraps the caller's JSON under props beside user, app version, OS and a seconds
 * timestamp. uploadLogAsync posts that text on the IO dispatcher and reports success only when the
 * response parses with code 200. Every other outcome goes to the callback's failure, including a
 * null body, a blank or non-200 reply, and a thrown exception.
 */
package com.netease.cloudmusic.android.corona.statistic

import android.annotation.SuppressLint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import com.netease.cloudmusic.android.corona.INetworkClient
import com.netease.cloudmusic.android.corona.monitor.AppInfo
import com.netease.cloudmusic.android.corona.util.CoronaUtils

import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import org.json.JSONObject

const val UPLOAD_URL =
    "https://collector.example/g/corona-log-receiver/api/errorlog/upload"

class RealTimeMonitorStatisticProcessor(private val networkClient: INetworkClient) :
    StatisticProcessor {
    /**
     * Builds an in-memory zip with one entry named by the current nanoTime and holding the body as
     * UTF-8. The zip stream is closed before the bytes are read, so the archive's closing
     * directory is already written.
     */
    private fun getCompressFileData(logBody: String): ByteArray {
        ByteArrayOutputStream().use { byteOutputStream ->
            ZipOutputStream(byteOutputStream).use { zipOutputStream ->
                zipOutputStream.putNextEntry(ZipEntry(System.nanoTime().toString()))
                zipOutputStream.write(logBody.toByteArray(Charsets.UTF_8))
                zipOutputStream.closeEntry()
            }
            return byteOutputStream.toByteArray()
        }
    }

    override fun generateLogBody(
        action: String,
        json: JSONObject,
        appInfo: AppInfo,
        otherAppendLogInfo: Map<String, Any?>
    ): String {
        val dataJson = JSONObject()
        // deviceId is left out when blank, while userId is always written.
        if (!appInfo.deviceId.isBlank()) {
            dataJson.put("deviceId", appInfo.deviceId)
        }
        dataJson.put("userId", appInfo.userId)
        dataJson.put("appVer", appInfo.appVersion)
        dataJson.put("os", "android")
        dataJson.put("osver", CoronaUtils.getOSVersion())
        // Here logtime is a number of seconds, not a string as in the active report.
        dataJson.put("logtime", System.currentTimeMillis() / 1000)
        dataJson.put("action", action)
        dataJson.put("props", json)
        return dataJson.toString()
    }

    @SuppressLint("ForbidDeprecatedUsageError", "CheckResult")
    override fun uploadLogAsync(
        action: String,
        logBody: String?,
        callback: StatisticResultCallback
    ) {
        if (logBody == null) {
            callback.failure(action, logBody, "logBody null")
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            try {
                CoronaUtils.log(
                    "Corona",
                    "url ${UPLOAD_URL}, logBody $logBody"
                )
                val result = networkClient.post(UPLOAD_URL, logBody)
                // A reply that is not JSON or lacks code throws a JSONException, which reaches the
                // catch and becomes a failure.
                if (!result.isBlank() && JSONObject(result).getInt("code") == 200) {
                    callback.success(action, logBody)
                } else {
                    callback.failure(action, logBody, "message upload failed")
                }
            } catch (e: Exception) {
                // A null exception message becomes an empty reason.
                callback.failure(action, logBody, e.message ?: "")
                e.printStackTrace()
            }
        }
    }
}
