/*
 * Holds the per-URL state of one APK download notification: its id, builder and RemoteViews,
 * progress flags, saved file and size, plus a weak handle to the network Call so the call can be
 * cancelled or dropped.
 */
package com.netease.yq.common.adsdk.tools.download

import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import retrofit2.Call

import com.netease.yq.common.adsdk.ad.AdInfo

import java.io.File
import java.lang.ref.WeakReference

class NotifyView private constructor() {
    /**
     * Held weakly, so a Call referenced nowhere else can be collected, and then cancelRequest and
     * getRequest do nothing or return null.
     */
    private var requestWR: WeakReference<Call<*>>? = null
    var url: String? = null
    var urlKey: String? = null
    var notifyId: Int = 0
    var builder: NotificationCompat.Builder? = null
    var remoteViews: RemoteViews? = null
    var downloading = false
    var state = State.NOT_STARTED
    var file: File? = null
    var total = 0L
    var adInfo: AdInfo? = null

    constructor(notifyId: Int, builder: NotificationCompat.Builder, remoteViews: RemoteViews, url: String, adInfo: AdInfo) : this() {
        this.notifyId = notifyId
        this.builder = builder
        this.remoteViews = remoteViews
        this.url = url
        this.urlKey = ApkDownloadHelper.genUrlKey(url)
        this.adInfo = adInfo
        this.state = State.NOT_STARTED
    }

    fun saveRequest(call: Call<*>) {
        requestWR = WeakReference<Call<*>>(call)
    }

    fun cancelRequest() {
        requestWR?.get()?.cancel()
        requestWR?.clear()
    }

    /**
     * Drops the handle without cancelling the call.
     */
    fun clearRequest() {
        requestWR?.clear()
    }

    fun getRequest(): Call<*>? {
        return requestWR?.get()
    }

    enum class State {
        NOT_STARTED, STARTED, RESUMED, PAUSED, FINISHED
    }
}
