/*
 * Callback receiving an action's optional log body on success, or with an error message on
 * failure.
 */
package com.netease.cloudmusic.android.corona.statistic

interface StatisticResultCallback {
    fun success(action: String, logBody: String?)

    fun failure(action: String, logBody: String?, errorMsg: String)
}
