/*
 * After a watermark is used, shows the SKU preview and name in a centered dialog. The content
 * panel stays hidden behind a loading indicator until the preview load reports back. The load
 * callback reveals the panel on success or shows a toast on failure, and clears the loader in both
 * cases. The close icon dismisses only the dialog, while the water_use_first row finishes the host
 * Activity.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.netease.avg.a13.R
import com.netease.avg.a13.bean.AvatarMallSpuBean
import com.netease.avg.a13.common.view.RoundImageView
import com.netease.avg.a13.manager.ImageLoadManager
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.DialogHelper
import com.netease.avg.a13.util.ToastUtil

/**
 * A null mSkuBean passes a null preview URL to the loader and leaves the name empty.
 */
class UseWatermaskSuccessDialog(private val mContext: Activity, private val mSkuBean: AvatarMallSpuBean.DataBean.SkuBean?) : Dialog(mContext) {
    var mInflater: LayoutInflater? = null
    var listener: ImageLoadManager.LoadMallComposePicListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.use_watermask_success_dialog_layout)
        val loadingImage = findViewById<ImageView>(R.id.loading_image)
        val downloadDialogPanel = findViewById<RelativeLayout>(R.id.download_dialog_panel)
        val avatarImage = findViewById<RoundImageView>(R.id.iv_avatar_sku)
        val returnBtn = findViewById<ImageView>(R.id.ic_close)
        val ll_goto = findViewById<LinearLayout>(R.id.water_use_first)
        val tvSkuName = findViewById<TextView>(R.id.tv_sku_name)
        mContext.windowManager.defaultDisplay
        val window = this.window
        // The window is centered with a transparent decor view only when one exists.
        if (this.window != null) {
            window!!.setGravity(Gravity.CENTER)
            window.decorView.setBackgroundColor(Color.TRANSPARENT)
            val lp = window.attributes
            lp.gravity = Gravity.CENTER
            window.attributes = lp
        }

        // Stored in a field and handed to the image loader, which calls back success or fail when
        // the preview load ends.
        listener = object : ImageLoadManager.LoadMallComposePicListener {

            override fun success() {
                downloadDialogPanel.visibility = View.VISIBLE
                DialogHelper.getInstance().dismiss(loadingImage)
            }

            // On failure the panel stays invisible; the "加载失败" toast and removal of the loader are
            // the only feedback.
            override fun fail() {
                ToastUtil.getInstance().toast("加载失败")
                DialogHelper.getInstance().dismiss(loadingImage)
            }

        }
        // The load is requested before the loader is shown. Both the show call and the callback's
        // dismiss use the same loadingImage view.
        ImageLoadManager.getInstance().loadVariableWaterPic(mContext, mSkuBean?.previewUrl, avatarImage,listener)
        DialogHelper.getInstance().show(mContext, loadingImage, 200)
        downloadDialogPanel.visibility = View.INVISIBLE
        returnBtn.setOnClickListener {
            this.dismiss()
        }
        // Finishes the Activity passed in rather than dismissing this dialog directly.
        ll_goto.setOnClickListener {
            mContext.finish()
        }
        CommonUtil.boldText(tvSkuName)
        // This uses SkuBean.name, unlike the cart dialog, which reads skuName. A null bean shows
        // an empty title.
        tvSkuName.text = mSkuBean?.name ?: ""
    }

    public override fun show() {


        super.show()


    }

    public override fun dismiss() {


        super.dismiss()
    }

}
