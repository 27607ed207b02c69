/*
 * App identity attached to reports; only userId can change, through Corona.changeAccount.
 */
package com.netease.cloudmusic.android.corona.monitor

class AppInfo(
    val appVersion: String,
    val appSource: String,
    val builderVer: String,
    val deviceId: String = "",
    var userId: String = "0",
    val channel: String = "",
    val appName: String
)
