/*
 * Shows an ad's download-or-open confirmation window in its own activity and reports back to the
 * splash flow when it closes. startFromLaunchActivity puts the window type and source into the
 * intent bundle and stores the ad data and caller in companion fields. onCreate reads those
 * fields, shows an AdDownloadWindow and clears sAdInfo. Confirming the window runs
 * AdDownloadClickProcess.downloadOrOpenApp. Dismissing or cancelling the window calls finish,
 * which calls SplashAdFragmentManager.goNext.
 */
package com.netease.yq.common.adsdk.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.listener.DialogActionCallback
import com.netease.yq.common.adsdk.manager.SplashAdFragmentManager
import com.netease.yq.common.adsdk.tools.hook.BaseAdClickProcess
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.view.AdDownloadWindow

import kotlin.jvm.JvmStatic

class AdDownloadActivity : AppCompatActivity(), IAdStackActivity {

    companion object {

        const val TAG = "AdDownloadActivity"

        const val REQUEST_CODE_FROM_LAUNCH_ACTIVITY = 101010

        var context: Activity? = null

        var sMonitorParam: AdMonitorParam? = null

        var sAdInfo: AdInfo? = null

        @JvmStatic
        fun startFromLaunchActivity(context: Activity, source: Int, dialogType: Int, bundle: Bundle, adInfo: AdInfo?, monitorParam: AdMonitorParam?): Boolean {
            val intent = Intent(context, AdDownloadActivity::class.java)
            bundle.putInt("ad_down_load_type", dialogType)
            bundle.putInt("ad_down_load_source", source)
            intent.putExtra("ad_app_listener", bundle)

            return try {
                context.startActivity(intent)
                // These companion fields are set only after startActivity returns without
                // throwing; onCreate reads sAdInfo and sMonitorParam from here.
                this.context = context
                sAdInfo = adInfo
                sMonitorParam = monitorParam
                true
            } catch (e: Exception) {
                AdLog.e(TAG, "showAdDownloadWindow")
                false
            }
        }
    }

    private var adInfo: AdInfo? = null
    private var monitorParam: AdMonitorParam? = null

    override fun finish() {
        super.finish()
        AdLog.d("AdDownloadActivity finish()")
        // Every exit path reaches this call: dismiss, cancel, and the early return on missing
        // data.
        SplashAdFragmentManager.getInstance().goNext()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns off the splash activity's auto-jump while this window is shown.
        SplashAdFragmentManager.getInstance().updateSplashActivityAutoJumpFlag(false)
        AdLog.d("AdDownloadActivity onCreate()")
        setContentView(R.layout.yq_ad_activity_ad_download_window)
        theme.applyStyle(R.style.YQ_AD_PermissionActivityStyle, true)
        val adAppListener = intent.getBundleExtra("ad_app_listener")
        // If there is no ad data from startFromLaunchActivity or no bundle extra, the activity
        // closes at once, and finish still calls goNext.
        if (sAdInfo == null || adAppListener == null) {
            finish()
            return
        }
        this.adInfo = sAdInfo
        this.monitorParam = sMonitorParam
        // The window type comes from the bundle; on confirm, the source saved by
        // startFromLaunchActivity selects how downloadOrOpenApp acts.
        val disagreeDialog = AdDownloadWindow(this, adInfo!!, adAppListener.getInt("ad_down_load_type"), object : DialogActionCallback {

            override fun onConfirm() {
                AdDownloadClickProcess(this@AdDownloadActivity, adInfo, monitorParam)
                    .downloadOrOpenApp(adAppListener.getInt("ad_down_load_source"))
            }

            override fun onCancel() {}

            override fun onShow(dialog: DialogInterface?) {}
        })
        disagreeDialog.setOnDismissListener {
            finish()
        }
        disagreeDialog.setOnCancelListener {
            finish()
        }
        disagreeDialog.show()
        // Clearing this means a later launch without fresh ad data finishes immediately;
        // sMonitorParam is not cleared here.
        sAdInfo = null
    }

    override fun onDestroy() {
        super.onDestroy()
        AdLog.d("AdDownloadActivity onDestroy()")
        AdDownloadActivity.context = null
    }

    override fun onPause() {
        super.onPause()
        AdLog.d("AdDownloadActivity onPause()")
    }

    override fun onResume() {
        super.onResume()
        AdLog.d("AdDownloadActivity onResume()")
    }

    override fun onStart() {
        super.onStart()
        AdLog.d("AdDownloadActivity onStart()")
    }

    override fun onStop() {
        super.onStop()
        AdLog.d("AdDownloadActivity onStop()")
    }

    /**
     * Its four open callbacks are left empty, so the base class's downloadOrOpenApp does all the
     * work.
     */
    inner class AdDownloadClickProcess : BaseAdClickProcess {
        constructor(context: Context, adInfo: AdInfo?, monitorParam: AdMonitorParam?) : super(context, adInfo, monitorParam) {}
        override fun onOpenDownload(adInfo: AdInfo?) {}
        override fun onOpenDeeplink(adInfo: AdInfo?) {}
        override fun onOpenHtml5(adInfo: AdInfo?, openUrl: String?) {}
        override fun onOpenAppLauncher(adInfo: AdInfo?, packageName: String?) {}
    }

}
