/*
 * Context extensions that send intents through the in-process LocalBroadcastManager, which
 * getLocalBroadcast looks up on every call.
 */
package com.netease.yq.common.adsdk.ext

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * LocalBroadcastManager的扩展方法
 */

fun Context.sendLocalBroadcast(intent: Intent) {
    getLocalBroadcast().sendBroadcast(intent)
}

/**
 * Wraps the bare action in a new Intent with no extras.
 */
fun Context.sendLocalBroadcast(action: String) {
    getLocalBroadcast().sendBroadcast(Intent(action))
}

fun Context.getLocalBroadcast(): LocalBroadcastManager {
    return LocalBroadcastManager.getInstance(this)
}
