/*
 * Result callback for one log send; CrashMonitor relays each outcome to CoronaEventListener.
 */
package com.netease.cloudmusic.android.corona.monitor

interface LogResult {

    fun onSuccess(name:String?, message:String?)

    fun onFailure(name:String?, message:String?, errMsg:String?)
}
