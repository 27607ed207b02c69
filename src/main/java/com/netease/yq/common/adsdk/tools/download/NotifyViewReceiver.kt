/*
 * Handles taps on the pause/resume/install button of a download notification, keyed by the URL
 * carried in the broadcast. The receiver looks up the NotifyView for that URL in NotifyViewManager
 * and picks an action from its state. A finished download has its notification cleared and its APK
 * installed, or a package-added broadcast is sent if the app is already installed. A paused
 * download is resumed, and any other state is paused. Resume and pause are debounced on a
 * main-looper handler: each tap cancels the pending action and posts a new one 100 ms later, so
 * only the last tap in a quick burst takes effect.
 */
package com.netease.yq.common.adsdk.tools.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.netease.yq.common.adsdk.ad.AdInfoConvertTools
import com.netease.yq.common.adsdk.ad.document.MMATracking
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.LofterHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.system.AppChangeManager

/**
 * @Describe
 *  通知栏 暂停/安装 按钮广播接收器
 */
class NotifyViewReceiver : BroadcastReceiver() {

  companion object {
    const val TAG = "NotifyViewReceiver"
    // Action
    const val ACTION_RESUME_PAUSE_INSTALL = "com.lofter.android.ad.remoteViews.resume_pause_install"
    // Data Key
    const val KEY_URL = "url"
    // Jitter Prevention
    const val JITTER_GUARD_TIME = 100L
  }

  /**
   * Bound to the main looper so the debounced actions run on the UI thread;
   * removeCallbacksAndMessages(null) clears every pending runnable on this handler, not just one
   * for the current URL.
   */
  private val handler: Handler = Handler(
    Looper.getMainLooper()
  )

  override fun onReceive(
    context: Context,
    intent: Intent
  ) {
    AdLog.i(TAG,
      "onReceive action:" + intent.action)
    if (ACTION_RESUME_PAUSE_INSTALL == intent.action) {
      val url: String? = intent.getStringExtra(KEY_URL)
      AdLog.i(TAG,
        "onReceive url:$url")
      // Without a URL there is no key to look up a notification, so the broadcast is ignored.
      if (url == null) {
        return
      }

      val manager = NotifyViewManager
      val notifyView = manager.queryNotifyView(url)
      // An unknown URL, for example one whose notification was already removed, does nothing.
      if (notifyView != null) {
        val isVisible = ApkDownloadHelper.isNotificationVisible(notifyView.notifyId)
        AdLog.i(TAG,
          "onReceive find view state:${notifyView.state} notifyId:${notifyView.notifyId} visible:$isVisible url:$url")
        if (notifyView.state == NotifyView.State.FINISHED) {
          // The view is cancelled and removed before installing, so a second tap on the same
          // notification finds nothing and cannot start a second install.
          manager.cancelNotifyView(url)
          manager.removeNotifyView(url)
          val file = notifyView.file
          if (file != null) {
            // The package name is read from the APK file itself; null means it could not be read,
            // and the file is then deleted in the else branch.
            val pkgName =
              AndroidHelper.extractPackageName(context,
                file)
            AdLog.d(TAG,
              "onReceive file:$file pkgName:$pkgName url:$url")

            if (null != pkgName) {
              // Install-start tracking is sent only when the view carries ad info.
              notifyView.adInfo?.let {
                AdInfoConvertTools.trackInstallStart(
                  it,
                  MMATracking.getEventTrackMonitorByAdSource(
                    notifyView.adInfo!!.adSource
                  )
                )
              }
              // If the package is already installed, no installer is opened; a package-added
              // broadcast is sent instead.
              if (AndroidHelper.hasInstallPackage(context,
                  pkgName))
              // 已安装
                AppChangeManager.instance
                  .sendPackageAddedBroadcast(pkgName)
              else
              // 未安装
                AndroidHelper.installApp(
                  context,
                  file
                )
            } else {
              file.delete()
            }
          }
        } else if (notifyView.state == NotifyView.State.PAUSED) {
          // 速度过快, 防抖动防误触
          handler.removeCallbacksAndMessages(null)
          // Runs 100 ms after the last tap. Other downloads are paused first, then this view is
          // marked RESUMED, and then the resume service is started.
          handler.postDelayed({
            AdLog.d(TAG,
              "onReceive confirm resume download url:$url")
            // 先暂停一下当前可能正在下载的广告
            manager.pauseOtherNotifyViewIfDownloading(url)
            manager.updateNotifyViewByState(url,
              NotifyView.State.RESUMED)
            LofterHelper.startAdResumeDownloadService(
              context,
              notifyView.url,
              notifyView.adInfo
            )
          },
            JITTER_GUARD_TIME
          )
        } else {
          // 速度过快, 防抖动防误触
          handler.removeCallbacksAndMessages(null)
          handler.postDelayed({
            AdLog.d(TAG,
              "onReceive confirm pause download url:$url")
            // Any state other than FINISHED or PAUSED counts as downloading. The request is
            // cancelled before the state is set to PAUSED.
            manager.cancelRequest(url)
            manager.updateNotifyViewByState(url,
              NotifyView.State.PAUSED)
          },
            JITTER_GUARD_TIME
          )
        }
      }

    }
  }

}
