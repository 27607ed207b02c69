/*
 * Shows a dialog with an ad's app details before download: icon, name, version, developer, update
 * time and an introduction, plus links that open privacy and permissions pages in
 * AdWebViewActivity. onCreate sizes the window and then calls initView, which binds the views,
 * hides each row whose AdInfo field is empty and routes clicks to onClick. onStart sends the
 * "ad-70" tracking event. The start button sends "ad-71", calls onConfirm and sets the confirmed
 * flag, then dismisses. The dismiss override reads that flag to decide whether to report onCancel,
 * then clears it.
 */
package com.netease.yq.common.adsdk.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.imageloader.ImageLoader
import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.activity.AdWebViewActivity
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.listener.DialogActionCallback
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.ContextHelper
import com.netease.yq.common.adsdk.track.AdTracker
import imageloader.core.url.UrlCrop
import java.text.SimpleDateFormat
import java.util.HashMap

/**
 * windowActionCallback is a var, so callers can attach or replace the listener after the dialog is
 * constructed.
 */
class AdDownloadWindow(
    val ctx: Context,
    val adInfo: AdInfo?,
    val type: Int,
    var windowActionCallback: DialogActionCallback? = null
) : Dialog(ctx, R.style.yq_ad_AlphaDialog), View.OnClickListener {

    private lateinit var container: ConstraintLayout
    private lateinit var appIcon: ImageView
    private lateinit var appName: TextView
    private lateinit var appIntroduce: TextView
    private var appIntroduceBottom: TextView? = null
    private lateinit var appPrivacy: TextView
    private lateinit var appPermissions: TextView
    private lateinit var startLoadBtn: TextView
    private lateinit var closeBtn: ImageView
    private lateinit var closeArea: View
    private lateinit var appVersion: TextView
    private lateinit var appDeveloper: TextView
    private lateinit var appUpdateTime: TextView
    private var indicator0: View? = null
    /**
     * Set only by the start button, just before dismiss runs. It is cleared inside dismiss, so
     * each later dismissal of the same instance reports onCancel again.
     */
    private var confirmed = false

    companion object {
        const val AD_APP_BUNDLE = "ad_app_listener"
        const val AD_DOWN_LOAD_SOURCE = "ad_down_load_source"
        const val AD_DOWN_LOAD_TYPE = "ad_down_load_type"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.yq_ad_ad_download_complex_window)
        // With no window, initView is skipped too, so no views are bound and no click listeners
        // are attached.
        val window = window ?: return
        window.setBackgroundDrawableResource(R.color.yq_ad_transparent)
        val attributes = window.attributes
        // The width is the screen width minus the pixel value of 40dp taken twice, once per side.
        // For example, a 1080px screen where 40dp converts to 120px gives 1080 - 240 = 840px.
        attributes.width =
            AndroidHelper.getScreenWidthPixels() - AndroidHelper.dip2px(40f) * 2
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = attributes
        initView()
    }

    override fun onStart() {
        super.onStart()
        // Tracking happens only when adInfo is present. It uses the same keys that onClick sends
        // for "ad-71", so the two events can be matched.
        adInfo?.let {
            val map = HashMap<String, String>()
            map.put("adId", it.id)
            map.put("ad_type", it.adType.toString())
            map.put("ad_source", it.adSource.toString())
            map.put("wenmanType", it.isWenmanType.toString())
            map.put("URL", it.actionUrl)
            map.put("flightId", it.flightId)
            map.put("slotId", it.slotId)
            map.put("advertiserType", it.advertiserType)
            map.put("req_uid", it.adItem.reqUid)
            AdTracker.trackEventMap("ad-70", map)
        }
    }

    private fun initView() {
        // This one pixel size serves as the requested URL width and height and as the target size,
        // and the image is center-cropped to a square.
        val iconSrc = AndroidHelper.dip2px(68f)

        // These lookups use !!, so a layout missing any of these ids throws here.
        // appIntroduceBottom and indicator0 are nullable and tolerate being absent.
        appIcon = findViewById(R.id.ad_app_icon)!!
        if (adInfo?.appIcon.isNullOrEmpty()) {
            appIcon.visibility = View.GONE
        } else {
            appIcon.visibility = View.VISIBLE
            ImageLoader
                .get(ctx)
                .load(adInfo?.appIcon)
                .target(appIcon)
                .asBitmap()
                .urlWidth(iconSrc)
                .urlHeight(iconSrc)
                .size(iconSrc, iconSrc)
                .crop(UrlCrop.CENTER)
                .request()
        }

        appName = findViewById(R.id.ad_app_name)!!
        // The product name is preferred and the package name is the fallback. If both are null,
        // the text is set to null.
        appName.text = adInfo?.productName ?: adInfo?.appPackageName
        appIntroduce = findViewById(R.id.ad_app_introduce)!!
        appPrivacy = findViewById(R.id.ad_app_privacy)!!
        appPermissions = findViewById(R.id.ad_app_permissions)!!
        appIntroduceBottom = findViewById(R.id.ad_app_introduce_bottom)
        indicator0 = findViewById(R.id.indicator_0)
        startLoadBtn = findViewById(R.id.ad_start_load_btn)
        closeBtn = findViewById(R.id.close_icon)!!
        closeArea = findViewById(R.id.ad_close_area)!!
        appVersion = findViewById(R.id.ad_app_version)
        appDeveloper = findViewById(R.id.ad_app_developer)
        appUpdateTime = findViewById(R.id.ad_app_updatetime)
        container = findViewById(R.id.card_view)!!
        // swallow clicks on the card itself
        container.setOnClickListener { }
        // Each optional row follows the same pattern: hide it when its field is null or empty,
        // otherwise fill a formatted string resource.
        if (adInfo?.appVersion.isNullOrEmpty()) {
            appVersion.visibility = View.GONE
        } else {
            appVersion.text =
                String.format(ContextHelper.getResources().getString(R.string.yq_ad_load_window_version), adInfo?.appVersion)
        }
        if (adInfo?.appDeveloper.isNullOrEmpty()) {
            appDeveloper.visibility = View.GONE
        } else {
            appDeveloper.text = String.format(
                ContextHelper.getResources().getString(R.string.yq_ad_load_window_developer),
                adInfo?.appDeveloper
            )
        }
        // A non-empty appInfoUrl takes priority: the tappable bottom row and its indicator are
        // shown, and the inline introduction is hidden. appInfo is shown inline only when there is
        // no URL.
        if (!adInfo?.appInfoUrl.isNullOrEmpty()) {
            appIntroduceBottom?.visibility = View.VISIBLE
            indicator0?.visibility = View.VISIBLE
            appIntroduce.visibility = View.GONE
            appIntroduceBottom?.setOnClickListener {
                AdWebViewActivity.start(this@AdDownloadWindow.context, adInfo?.appInfoUrl, null)
            }
        } else if (!adInfo?.appInfo.isNullOrEmpty()) {
            appIntroduceBottom?.visibility = View.GONE
            indicator0?.visibility = View.GONE
            appIntroduce.visibility = View.VISIBLE
        } else {
            appIntroduceBottom?.visibility = View.GONE
            indicator0?.visibility = View.GONE
            appIntroduce.visibility = View.GONE
        }
        // This check runs after the block above and only sets the text or hides the view. When
        // appInfoUrl is set, appInfo text is filled in but stays hidden.
        if (adInfo?.appInfo.isNullOrEmpty()) {
            appIntroduce.visibility = View.GONE
        } else {
            appIntroduce.text =
                String.format(
                    ContextHelper.getResources().getString(R.string.yq_ad_load_window_introduce),
                    adInfo?.appInfo
                )
        }
        if (adInfo?.appUpdateTime.isNullOrEmpty()) {
            appUpdateTime.visibility = View.GONE
        } else {
            try {
                // appUpdateTime must be epoch milliseconds as a decimal string. It is formatted in
                // the device's default time zone. A non-numeric value throws in toLong and lands
                // in the catch, which hides the row.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
                appUpdateTime.text =
                    String.format(
                        ContextHelper.getResources().getString(R.string.yq_ad_load_window_update_time),
                        dateFormat.format(adInfo?.appUpdateTime?.toLong())
                    )
                appUpdateTime.visibility = View.VISIBLE
            } catch (e: Exception) {
                appUpdateTime.visibility = View.GONE
            }
        }
        // All five listeners go to onClick, which tells them apart by view id.
        appPrivacy.setOnClickListener(this)
        appPermissions.setOnClickListener(this)
        startLoadBtn.setOnClickListener(this)
        closeBtn.setOnClickListener(this)
        closeArea.setOnClickListener(this)
    }

    override fun dismiss() {
        // onCancel runs on every dismiss except the one that follows the confirm button, which
        // reports only onConfirm.
        super.dismiss()
        if (!confirmed && null != windowActionCallback) {
            windowActionCallback!!.onCancel()
        }
        // Resetting here means a confirm affects only the single dismiss that follows it.
        confirmed = false
    }

    override fun onClick(v: View?) {
        // Each branch only decides whether to close, and dismiss is called once after the when.
        var dismiss = false
        when (v?.id) {
            R.id.ad_app_privacy -> {
                // The privacy and permissions links leave the dialog open. The "advertise" flag is
                // passed to the web view activity in the extras bundle.
                AdWebViewActivity.start(v.context, adInfo?.appPrivacyUrl, Bundle().apply {
                    putBoolean("advertise", true)
                })
            }
            R.id.ad_app_permissions -> {
                AdWebViewActivity.start(v.context, adInfo?.appPermissionsUrl, Bundle().apply {
                    putBoolean("advertise", true)
                })
            }
            R.id.ad_start_load_btn -> {
                // The "ad-71" event is skipped when adInfo is null, but onConfirm and the dismiss
                // still happen.
                adInfo?.run {
                    val params = HashMap<String, String>()
                    params.put("adId", id)
                    params.put("ad_type", adType.toString())
                    params.put("ad_source", adSource.toString())
                    params.put("wenmanType", isWenmanType.toString())
                    params.put("URL", actionUrl)
                    params.put("flightId", flightId)
                    params.put("slotId", slotId)
                    params.put("advertiserType", advertiserType)
                    params.put("req_uid", adItem.reqUid)
                    AdTracker.trackEventMap("ad-71", params)
                }
                // onConfirm runs before the dialog is dismissed, and that dismiss() does not
                // report onCancel.
                windowActionCallback?.onConfirm()
                // This must be set before dismiss at the end of onClick runs, because the dismiss
                // override reads it to suppress onCancel.
                confirmed = true
                dismiss = true
            }
            // Closing does not set confirmed, so the dismiss that follows reports onCancel.
            R.id.close_icon,
            R.id.ad_close_area -> {
                dismiss = true
            }
        }
        if (dismiss) {
            dismiss()
        }
    }

}
