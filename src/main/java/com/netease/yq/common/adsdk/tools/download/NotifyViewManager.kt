/*
 * Keeps one NotifyView per download URL in a concurrent map and drives the matching system
 * notification, which is built from a custom RemoteViews layout. createNotifyView must run first
 * for a URL: it assigns an id, builds the views and posts the notification. The other methods look
 * the entry up by URL and do nothing when it is absent. Progress and state updates edit the shared
 * RemoteViews under one lock, then rebuild and repost under the same id. The pause helpers cancel
 * stored calls and mark entries paused, so only one download runs at a time.
 */
package com.netease.yq.common.adsdk.tools.download

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import retrofit2.Call

import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.tools.ContextHelper
import com.netease.yq.common.adsdk.tools.log.AdLog

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object NotifyViewManager {
    const val TAG = "NotifyViewManager"
    /**
     * Keyed by the raw URL, so a second createNotifyView for the same URL replaces the earlier
     * entry.
     */
    private val urlViewMap: MutableMap<String, NotifyView?> = ConcurrentHashMap()
    private val remoteViewsLock = Any()
    private val notificationManager: NotificationManager
    const val APK_NOTIFICATION_ID_START = 10000
    const val APK_NOTIFICATION_ID_END = 11000
    /**
     * Ids are taken by incrementing first, so the first id handed out is 10001.
     */
    private var notifyIdCnt = AtomicInteger(APK_NOTIFICATION_ID_START)
    fun getExistingNotifyId(url: String): Int {
        val notifyView: NotifyView? = queryNotifyView(url)
        // 0 means no entry, and real ids start above 10000, so 0 never collides with one.
        return if (notifyView != null) notifyView.notifyId else 0
    }

    fun clearRequest(url: String) {
        queryNotifyView(url)?.clearRequest()
    }

    fun queryNotifyView(url: String): NotifyView? {
        return urlViewMap[url]
    }

    fun queryNotifyViewState(url: String): NotifyView.State? {
        val notifyView = urlViewMap[url]
        return notifyView?.state
    }

    fun createNotifyView(context: Context, url: String, adInfo: AdInfo, icon: Bitmap?) {
        var cnt = notifyIdCnt.incrementAndGet()
        // Keeps ids within 10001..11000. After 11000 the next increment gives 11001, which exceeds
        // the end, so the counter is replaced and this call gets 10001 again.
        if (cnt > APK_NOTIFICATION_ID_END) {
            notifyIdCnt = AtomicInteger(APK_NOTIFICATION_ID_START)
            cnt = notifyIdCnt.incrementAndGet()
        }
        val remoteViews = createRemoteViews(context, cnt, url, adInfo, icon)
        AdLog.d(TAG, "createNotifyView notifyId:$cnt url:$url adSource:${adInfo.adSource}")
        // Auto-cancel lets a tap dismiss the notification, and cleanNotVisibleNotification later
        // drops entries whose notification is gone.
        val builder =
            NotificationCompat.Builder(context, "lofter_notification_low")
                .setSmallIcon(context.applicationInfo.icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.yq_ad_ic_logo_rect))
                .setCustomContentView(remoteViews)
                .setCustomBigContentView(remoteViews)
                .setAutoCancel(true)
        // Stored before the first post so that later lookups by URL already find it.
        urlViewMap[url] = NotifyView(cnt, builder, remoteViews, url, adInfo)
        val notification = builder.build()
        notificationManager.notify(cnt, notification)
    }

    fun setDownloading(url: String, downloading: Boolean) {
        queryNotifyView(url)?.downloading = downloading
    }

    fun updateNotifyViewByState(url: String, newState: NotifyView.State) {
        val viewUpdateState = queryNotifyView(url)
        if (viewUpdateState != null) {
            // The new state is recorded even when the views are missing, so queryNotifyViewState
            // still reflects it.
            viewUpdateState.state = newState
            if (viewUpdateState.remoteViews != null && viewUpdateState.builder != null && viewUpdateState.notifyId > 0) {
                // RemoteViews queues each setter as an action on the shared object, so these edits
                // and the build that snapshots them are serialized with progress updates.
                synchronized(remoteViewsLock) {
                    AdLog.d(TAG, "updateNotifyViewByState notifyId:${viewUpdateState.notifyId} state:$newState")
                    when (newState) {
                        NotifyView.State.FINISHED -> {
                            viewUpdateState.remoteViews!!.setTextViewText(R.id.ad_download_btn, "安装")
                            // Passing total as both current and total shows the full size, and the
                            // text ends with the finished suffix because state was just set to
                            // FINISHED. If total was never saved (0), it falls back to the generic
                            // downloading text.
                            viewUpdateState.remoteViews!!.setTextViewText(
                                R.id.ad_download_info,
                                getDownloadInfo(viewUpdateState.total, viewUpdateState.total, viewUpdateState.state)
                            )
                            viewUpdateState.remoteViews!!.setProgressBar(
                                R.id.ad_download_progress, 100, 100, false)
                        }
                        NotifyView.State.PAUSED -> {
                            viewUpdateState.remoteViews!!.setTextViewText(R.id.ad_download_btn, "继续")
                        }
                        else -> {
                            // NOT_STARTED, STARTED and RESUMED all show the pause label.
                            viewUpdateState.remoteViews!!.setTextViewText(R.id.ad_download_btn, "暂停")
                        }
                    }
                    updateRemoteViewsTextColor(viewUpdateState.remoteViews!!)
                    // Reposting under the same id replaces the visible notification rather than
                    // adding a new one.
                    notificationManager.notify(viewUpdateState.notifyId, viewUpdateState.builder?.build())
                }
            }
        }
    }

    fun updateNotifyViewByProgress(url: String, progress: Int, current: Long, total: Long) {
        val viewUpdateState = queryNotifyView(url)
        if (viewUpdateState != null) {
            // Any progress report moves the entry to STARTED, overriding an earlier PAUSED.
            viewUpdateState.state = NotifyView.State.STARTED
            if (viewUpdateState.remoteViews != null && viewUpdateState.builder != null && viewUpdateState.notifyId > 0) {
                val downloadInfo = getDownloadInfo(current, total, viewUpdateState.state)
                synchronized(remoteViewsLock) {
                    viewUpdateState.remoteViews!!.setTextViewText(R.id.ad_download_info, downloadInfo)
                    viewUpdateState.remoteViews!!.setTextViewText(R.id.ad_download_btn, "暂停")
                    // Without a known size the bar is hidden; progress is read as a value out of a
                    // max of 100.
                    if (total > 0) {
                        viewUpdateState.remoteViews!!.setViewVisibility(R.id.ad_download_progress, View.VISIBLE)
                        viewUpdateState.remoteViews!!.setProgressBar(
                            R.id.ad_download_progress, 100, progress, false)
                    } else {
                        viewUpdateState.remoteViews!!.setViewVisibility(R.id.ad_download_progress, View.GONE)
                    }
                    updateRemoteViewsTextColor(viewUpdateState.remoteViews!!)
                    notificationManager.notify(viewUpdateState.notifyId, viewUpdateState.builder?.build())
                }
            }
        }
    }

    fun cancelNotifyView(url: String) {
        val notifyView = queryNotifyView(url)
        // Only removes the notification from the shade; the map entry stays until
        // removeNotifyView.
        if (notifyView != null && notifyView.remoteViews != null && notifyView.notifyId > 0) {
            notificationManager.cancel(notifyView.notifyId)
        }
    }

    fun removeNotifyView(url: String): NotifyView? {
        return urlViewMap.remove(url)
    }

    fun pauseOtherNotifyViewIfDownloading(url: String) {
        //停止其他正在下载的任务，实现串行
        val iterator: MutableIterator<Map.Entry<String, NotifyView?>> = urlViewMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key
            val value = entry.value
            if (url != key && value!!.downloading) {
                // The call is cancelled before the views switch to the paused label, and the flag
                // is cleared last, so isDownloading stays true until both steps are done.
                cancelRequest(key)
                updateNotifyViewByState(key, NotifyView.State.PAUSED)
                value.downloading = false
            }
        }
    }

    fun pauseAnyNotifyViewIfDownloading() {
        //停止正在下载的任务
        val iterator: MutableIterator<Map.Entry<String, NotifyView?>> = urlViewMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key
            val value = entry.value
            // Unlike the method above, no URL is spared, so every running download is paused.
            if (value!!.downloading) {
                cancelRequest(key)
                updateNotifyViewByState(key, NotifyView.State.PAUSED)
                value.downloading = false
            }
        }
    }

    /**
     * Returns false for an unknown URL.
     */
    fun isDownloading(url: String): Boolean {
        val notifyView = queryNotifyView(url)
        return notifyView?.downloading ?: false
    }

    fun saveRequest(url: String, call: Call<*>) {
        queryNotifyView(url)?.saveRequest(call)
    }

    fun getRequest(url: String): Call<*>? {
        return queryNotifyView(url)?.getRequest()
    }

    fun cancelRequest(url: String) {
        queryNotifyView(url)?.cancelRequest()
    }

    fun cleanNotVisibleNotification() {
        // ConcurrentHashMap iterators tolerate removal during the loop, so removeNotifyView can
        // run while iterating.
        val iterator = urlViewMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key
            val value = entry.value
            if (value != null) {
                // An id of 0 marks an entry with no posted notification, and it is dropped
                // together with entries whose notification was dismissed.
                if (value.notifyId == 0 || !ApkDownloadHelper.isNotificationVisible(value.notifyId)) {
                    removeNotifyView(key)
                }
            }
        }
    }

    fun saveApkFile(url: String, file: File) {
        queryNotifyView(url)?.file = file
    }

    fun saveTotalApkSize(url: String, total: Long) {
        queryNotifyView(url)?.total = total
    }

    private fun createRemoteViews(context: Context, notifyId: Int, url: String?, adInfo: AdInfo, icon: Bitmap?): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.yq_ad_apk_download_remote_view)
        initClickListener(context, notifyId, url, remoteViews)
        remoteViews.setTextViewText(R.id.ad_master_name, adInfo.productName)
        remoteViews.setTextViewText(R.id.ad_download_info, "下载中...")
        updateRemoteViewsTextColor(remoteViews)

        // Falls back to the bundled logo when no icon bitmap is supplied.
        icon?.let {
            remoteViews.setImageViewBitmap(R.id.ad_master_icon, icon)
        } ?: run {
            remoteViews.setImageViewResource(R.id.ad_master_icon, R.drawable.yq_ad_ic_logo_rect)
        }

        return remoteViews
    }

    private fun initClickListener(context: Context, notifyId: Int, url: String?, remoteViews: RemoteViews) {
        //更新点击事件
        val intent = Intent("com.lofter.android.ad.remoteViews.resume_pause_install")
        intent.putExtra("url", url)
        // Using notifyId as the request code keeps one PendingIntent per notification. Intents
        // that differ only in extras count as equal, so with a shared code FLAG_UPDATE_CURRENT
        // would give every button the url extra of the last one.
        val pendingIntent1 = PendingIntent.getBroadcast(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        remoteViews.setOnClickPendingIntent(R.id.ad_download_btn, pendingIntent1)
    }

    private fun getDownloadInfo(current: Long, total: Long, state: NotifyView.State): String {
        // An unknown or zero size gives only the generic downloading text.
        if (total <= 0) {
            return "下载中..."
        }
        val sb = StringBuilder()
        // Both sizes use the unit picked from total. For example, current 2621440 and total
        // 5242880 give "2.50MB / 5.00MB, " followed by the state text.
        val currentSize = if (total >= 1024 * 1024 * 1024) {
            String.format("%.2fGB", current.toDouble() / (1024 * 1024 * 1024))
        } else {
            String.format("%.2fMB", current.toDouble() / (1024 * 1024))
        }
        val totalSize = if (total >= 1024 * 1024 * 1024) {
            String.format("%.2fGB", total.toDouble() / (1024 * 1024 * 1024))
        } else {
            String.format("%.2fMB", total.toDouble() / (1024 * 1024))
        }
        sb.append(currentSize).append(" / ").append(totalSize).append(", ")
        when (state) {
            NotifyView.State.PAUSED -> sb.append("已暂停，点击继续")
            NotifyView.State.FINISHED -> sb.append("下载完成")
            else -> sb.append("正在下载")
        }
        return sb.toString()
    }

    /**
     * Sets fixed dark and grey text colors, independent of the notification theme; this runs on
     * creation and on every update.
     */
    fun updateRemoteViewsTextColor(remoteViews: RemoteViews) {
        remoteViews.setTextColor(R.id.ad_master_name, Color.parseColor("#2E2E2E"))
        remoteViews.setTextColor(R.id.ad_download_info, Color.parseColor("#8F8F8F"))
    }

    init {
        // Fetched once, when the object is first accessed, so ContextHelper must already hold the
        // application by then.
        notificationManager = ContextHelper.getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
}
