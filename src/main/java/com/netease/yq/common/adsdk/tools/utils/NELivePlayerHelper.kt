/*
 * Initialises the NELivePlayer SDK with a default NESDKConfig, then installs a LivePlayerFactory
 * in LivePlayerHolder. The factory captures the given context and uses it to load native libraries
 * through ReLinker each time a player is created.
 */
package com.netease.yq.common.adsdk.tools.utils

import android.content.Context
import android.os.Build
import android.util.Log
import pl.droidsonroids.relinker.ReLinker
import app.player.LivePlayerFactory
import app.player.LivePlayerHolder
import com.netease.neliveplayer.sdk.NELivePlayer
import com.netease.neliveplayer.sdk.model.NESDKConfig
import kotlin.jvm.JvmStatic

object NELivePlayerHelper {
    const val TAG = "NELivePlayerHelper"

    @JvmStatic
    fun init(context: Context) {
        val config = NESDKConfig()
        NELivePlayer.init(context, config)

        LivePlayerHolder.factory = object : LivePlayerFactory {
            override fun onCreatePlayer(): NELivePlayer? {
                // Any Throwable, including native link errors, is logged and becomes null, so
                // callers of onCreatePlayer get no player rather than an exception.
                return try {
                    NELivePlayer.create { libName -> ReLinker.loadLibrary(context, libName) }
                } catch (ex: Throwable) {
                    Log.d(TAG, "onCreatePlayer() exception:${ex.message}")
                    null
                }
            }

            override fun shouldEnableHardwareDecoder(): Boolean {
                // Hardware decoding is enabled only on API level 26 (Android O) and above.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            }
        }
    }
}
