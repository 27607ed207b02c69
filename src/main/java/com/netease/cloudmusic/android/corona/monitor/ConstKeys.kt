/*
 * Names the log tag and a set of report field keys as constants, so that code building report maps
 * can share one spelling per field.
 */
package com.netease.cloudmusic.android.corona.monitor

const val CORONA_TAG = "Corona"

const val KEY_LOG_TIME = "logtime"
const val KEY_OS = "os"
const val KEY_APP_VER = "appVer"
const val KEY_OS_VER = "osver"
const val KEY_BUILD_VER = "buildver"
const val KEY_DEVICE_ID = "deviceId"
const val KEY_USER_ID = "userId"
const val KEY_APP_CHANNEL = "_appChannel"
const val KEY_APP_NAME = "appname"
const val KEY_NETSTATUS = "netstatus"
const val KEY_MOBILE_BRAND = "_brand"
const val KEY_MOBILE_MODEL = "_model"
const val KEY_OS_NAME = "_osName"
const val KEY_ACTION = "action"
const val KEY_PROPS = "props"
const val KEY_RUNTIME = "runtime"
