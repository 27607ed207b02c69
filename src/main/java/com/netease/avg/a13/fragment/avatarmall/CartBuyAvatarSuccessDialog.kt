/*
 * Shows a centered dialog after a cart purchase. It loads the SKU preview into a rounded image and
 * keeps the content panel hidden behind a loading indicator until the image load reports back. The
 * dialog title is the SKU name, with the item count added when more than one item was bought. All
 * views are wired in onCreate. The image-load callback is the only place that reveals the panel or
 * clears the loader. The "去查看" button opens the mall order list through A13FragmentManager without
 * closing this dialog.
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
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.netease.avg.a13.R
import com.netease.avg.a13.bean.AvatarShopCartListBean
import com.netease.avg.a13.common.view.RoundImageView
import com.netease.avg.a13.fragment.mall.MallOrderListFragment
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.manager.ImageLoadManager
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.DialogHelper
import com.netease.avg.a13.util.ToastUtil

/**
 * mSkuBean may be null: the preview URL then goes to the loader as null and the name falls back to
 * an empty string. count decides whether the "等N个商品" suffix is added to the title.
 */
class CartBuyAvatarSuccessDialog(private val mContext: Activity, private val mSkuBean: AvatarShopCartListBean.DataBean.ListBean?, val count: Int) : Dialog(mContext) {
    var mInflater: LayoutInflater? = null
    var mLinearLayoutManager: LinearLayoutManager? = null
    var listener: ImageLoadManager.LoadMallComposePicListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.cart_buy_avatar_success_dialog_layout)
        val loadingImage = findViewById<ImageView>(R.id.loading_image)
        val downloadDialogPanel = findViewById<RelativeLayout>(R.id.download_dialog_panel)
        val avatarImage = findViewById<RoundImageView>(R.id.iv_avatar_sku)
        val goto = findViewById<TextView>(R.id.btn_download_avatar)
        val tvSkuName = findViewById<TextView>(R.id.tv_sku_name)
        val returnBtn = findViewById<ImageView>(R.id.ic_close)
        mContext.windowManager.defaultDisplay
        val window = this.window
        // The window is null-checked before it is centered and its decor view made transparent, so
        // no default window background shows around the inflated layout.
        if (this.window != null) {
            window!!.setGravity(Gravity.CENTER)
            window.decorView.setBackgroundColor(Color.TRANSPARENT)
            val lp = window.attributes
            lp.gravity = Gravity.CENTER
            window.attributes = lp
        }
        // On success the panel becomes visible and the loading image is removed. On failure a
        // "加载失败" (load failed) toast appears and the loader is removed, but the panel stays
        // invisible.
        listener = object : ImageLoadManager.LoadMallComposePicListener {
            override fun success() {
                downloadDialogPanel.visibility = View.VISIBLE
                DialogHelper.getInstance().dismiss(loadingImage)
            }

            override fun fail() {
                ToastUtil.getInstance().toast("加载失败")
                DialogHelper.getInstance().dismiss(loadingImage)
            }

        }
        ImageLoadManager.getInstance().loadVariableWaterPic(mContext, mSkuBean?.previewUrl, avatarImage, listener)
        // The loader is shown with this same loadingImage view, which the callback above passes
        // back to DialogHelper.dismiss.
        DialogHelper.getInstance().show(mContext, loadingImage, 200)
        downloadDialogPanel.visibility = View.INVISIBLE
        mLinearLayoutManager = LinearLayoutManager(mContext).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        goto.text = "去查看"
        // Opens the order list as a new page but leaves this dialog showing; only the close icon
        // dismisses it.
        goto.setOnClickListener {
            val mallOrderListFragment = MallOrderListFragment()
            A13FragmentManager.getInstance().startActivity(mContext, mallOrderListFragment)
        }
        CommonUtil.boldText(tvSkuName)
        // Example: skuName "A" with count 3 gives "A等3个商品". A count of 1, 0 or less gives just
        // "A". A null bean gives "等3个商品" for count 3, or "" otherwise.
        tvSkuName.text = if(count > 1){
            (mSkuBean?.skuName ?: "") + "等${count}个商品"
        } else {
            mSkuBean?.skuName ?: ""
        }
        returnBtn.setOnClickListener {
            this.dismiss()
        }
        downloadDialogPanel.visibility = View.INVISIBLE
        // A goodsType of exactly 1 gets the transparent background. Any other value, or a null
        // bean, gets the rounded solid background.
        if(mSkuBean != null && mSkuBean.goodsType == 1){
            avatarImage.setBackgroundResource(R.drawable.ysf_action_bar_icon_transparent)
        } else {
            avatarImage.setBackgroundResource(R.drawable.bg_color_605e60_radius_11)
        }

    }


    public override fun show() {
        super.show()
    }

    public override fun dismiss() {
        super.dismiss()
    }

}
