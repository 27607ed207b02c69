/*
 * Asks the user to confirm clearing expired and already-purchased items from the cart, and reports
 * the choice through Listener. Each button calls its listener method first and then dismisses. The
 * secondary constructor adapts a ClearConfirmCallback into a Listener for callers that only act on
 * confirmation.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.netease.avg.a13.R
import com.netease.avg.a13.bean.AvatarShopCartListBean
import com.netease.avg.a13.util.CommonUtil

/**
 * listener is reached only from the two buttons. Closing by the back key or an outside touch (the
 * Dialog default) calls neither ok nor cancel.
 */
class ShopCartClearConfirmDialog(private val mContext: Activity, val listener: Listener) : Dialog(mContext) {

    var mInflater: LayoutInflater? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.shop_cart_clear_confirm_dialog_layout)
        val tv_title = findViewById<TextView>(R.id.tv_title)
        val tv_content = findViewById<TextView>(R.id.tv_content)
        val btn_cancel = findViewById<TextView>(R.id.btn_cancel)
        val btn_confirm = findViewById<TextView>(R.id.btn_confirm)
        mContext.windowManager.defaultDisplay
        val window = this.window
        // The window is made full width with a transparent background, matching the other dialogs
        // in this package.
        if (this.window != null) {
            window!!.setGravity(Gravity.CENTER)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val p = window.attributes
            p.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = p
        }
        CommonUtil.boldText(tv_title)
        // The question text is fixed here and overrides whatever the layout holds.
        tv_content.text = "是否确认清除商品列表中的已失效和已购买商品？"
        // The listener runs before dismiss, so its callback executes while the dialog is still
        // showing.
        btn_cancel.setOnClickListener {
            listener.cancel()
            this.dismiss()
        }
        btn_confirm.setOnClickListener {
            listener.ok()
            this.dismiss()
        }

    }


    public override fun show() {
        super.show()
    }

    public override fun dismiss() {
        super.dismiss()
    }

    /**
     * ok is bound to the confirm button and cancel to the cancel button. Each is called at most
     * once per click.
     */
    interface Listener {
        fun ok()
        fun cancel()
    }

    /**
     * Confirm-only form: clearConfirmClick(null) runs on confirm, and cancel does nothing.
     */
    constructor(mContext: Activity, callback: ClearConfirmCallback) : this(mContext, object : Listener {
        override fun ok() = callback.clearConfirmClick(null)
        override fun cancel() {}
    })

    /**
     * Implementers must accept a null bean, because the adapting constructor never supplies one.
     */
    interface ClearConfirmCallback {
        fun clearConfirmClick(bean: AvatarShopCartListBean.DataBean.ListBean?)
    }

}
