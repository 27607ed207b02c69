/*
 * Sends one device-activation record per report call. report starts a coroutine on the global
 * scope, locks on the reporter, stores the app info and posts a JSON payload built from that info
 * plus device and build details. Errors are caught and printed, so callers never see a failure and
 * get no result back.
 */
package com.netease.cloudmusic.android.corona.statistic

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import com.netease.cloudmusic.android.corona.INetworkClient
import com.netease.cloudmusic.android.corona.monitor.AppInfo
import com.netease.cloudmusic.android.corona.util.CoronaUtils

import org.json.JSONObject

class ActiveReporter {

    /**
     * Written only inside report's locked block.
     */
    private lateinit var mAppInfo: AppInfo
    private fun getContent(appInfo: AppInfo): String {
        val contentObj = JSONObject()
        contentObj.put("deviceId", appInfo.deviceId)
        contentObj.put("userId", appInfo.userId)
        contentObj.put("appver", appInfo.appVersion)
        contentObj.put("os", "android")
        contentObj.put("osver", CoronaUtils.getOSVersion())
        // logtime is whole seconds as a string, e.g. 1700000123456 ms becomes "1700000123".
        contentObj.put("logtime", (System.currentTimeMillis() / 1000).toString())
        contentObj.put("action", "activeclient")

        val detailObj = JSONObject()
        // Joins version and build, e.g. appVersion "8.9" and builderVer "100" give "8.9.100".
        detailObj.put("appVersion", "${appInfo.appVersion}.${appInfo.builderVer}")
        detailObj.put("buildver", appInfo.builderVer)
        detailObj.put("appname", appInfo.appName)
        detailObj.put("_model", CoronaUtils.getMobileName())
        detailObj.put("_osName", "android")
        detailObj.put("_brand", CoronaUtils.getMobileBrand())
        detailObj.put("mspm", "NativeApplication")
        detailObj.put("_appChannel", appInfo.channel)
        detailObj.put("env", if (CoronaUtils.isAppDebug()) "debug" else "prod")
        contentObj.put("props", detailObj)
        return contentObj.toString()
    }

    private fun reportInner(appInfo: AppInfo, networkClient: INetworkClient) {
        val url = "https://collector.example/g/corona-log-receiver/api/activeclient/upload"
        try {
            networkClient.post(url, getContent(appInfo))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun report(info: AppInfo, networkClient: INetworkClient) {
        GlobalScope.launch {
            // The post runs inside the lock, so concurrent report calls send one at a time.
            synchronized(this@ActiveReporter) {
                mAppInfo = info
                reportInner(info, networkClient)
            }
        }
    }
}
