/*
 * Centered dialog that shows a purchased SKU's name and its preview image, loaded through
 * loadVariableWaterPic. A loading indicator is shown and the content panel is kept invisible until
 * the image loads. The listener then reveals the panel on success, or shows a toast on failure.
 * Either way it closes the indicator. The close icon dismisses the dialog, and the water_use_first
 * row opens MallOrderListFragment.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.app.Activity
import android.app.Dialog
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
import com.netease.avg.a13.fragment.mall.MallOrderListFragment
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.manager.ImageLoadManager
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.DialogHelper
import com.netease.avg.a13.util.ToastUtil

class BuyWatermaskSuccessDialog(
    private val mContext: Activity,
    private val mSkuBean: AvatarMallSpuBean.DataBean.SkuBean?
) :
    Dialog(mContext) {
    /**
     * On failure the panel stays invisible, leaving only the close path.
     */
    var listener: ImageLoadManager.LoadMallComposePicListener? = null
    var mInflater: LayoutInflater? = null
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.buy_watermask_success_dialog_layout)
        val loadingImage = findViewById<ImageView>(R.id.loading_image)
        val tvSkuName = findViewById<TextView>(R.id.tv_sku_name)
        val downloadDialogPanel = findViewById<RelativeLayout>(R.id.download_dialog_panel)
        val icClose = findViewById<ImageView>(R.id.ic_close)
        val waterUseFirst = findViewById<LinearLayout>(R.id.water_use_first)
        val ivAvatarSku = findViewById<RoundImageView>(R.id.iv_avatar_sku)
        val d = mContext.windowManager.defaultDisplay
        window?.setGravity(Gravity.CENTER)

        //设置内容层背景色  透明
        window?.decorView?.setBackgroundColor(0)
        val wl = window?.attributes
        // Gravity is set both on the window and in its attributes, and the attributes are assigned
        // back so the change takes effect.
        wl?.gravity = Gravity.CENTER
        window?.attributes = wl
        listener = object : ImageLoadManager.LoadMallComposePicListener {
            override fun fail() {
                ToastUtil.getInstance().toast("加载失败")
                DialogHelper.getInstance().dismiss(loadingImage)
            }

            override fun success() {
                downloadDialogPanel.visibility = View.VISIBLE
                DialogHelper.getInstance().dismiss(loadingImage)
            }
        }
        val loadImageI = ImageLoadManager.getInstance()
        // The preview load starts before the indicator is shown and before the panel is hidden.
        loadImageI.loadVariableWaterPic(mContext, mSkuBean?.previewUrl, ivAvatarSku, listener)
        DialogHelper.getInstance().show(mContext, loadingImage, 200)
        downloadDialogPanel.visibility = View.INVISIBLE
        icClose.setOnClickListener { dismiss() }
        CommonUtil.boldText(tvSkuName)
        tvSkuName.text = mSkuBean?.name
        // Opens the order list without dismissing this dialog.
        waterUseFirst.setOnClickListener {
            A13FragmentManager.getInstance()
                .startActivity(mContext, MallOrderListFragment())
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }
}
