/*
 * Asks the user to confirm deleting a given number of items from the cart. It reuses the
 * clear-confirm layout, replacing its title and message. The confirm and cancel buttons call
 * Listener.ok or Listener.cancel and then dismiss. The secondary constructor wraps a
 * DeleteConfirmCallback so that only confirmation triggers work.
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
import com.netease.avg.a13.util.CommonUtil

/**
 * count is only inserted into the message and is not validated. listener is reached only through
 * the two buttons, not through a back-key dismissal.
 */
class ShopCartDeleteConfirmDialog(private val mContext: Activity, val count: Int, val listener: Listener) : Dialog(mContext) {

    var mInflater: LayoutInflater? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Same layout as ShopCartClearConfirmDialog. The title is overwritten with "删除" (delete)
        // before it is bolded.
        this.setContentView(R.layout.shop_cart_clear_confirm_dialog_layout)
        val tv_title = findViewById<TextView>(R.id.tv_title)
        val tv_content = findViewById<TextView>(R.id.tv_content)
        val btn_cancel = findViewById<TextView>(R.id.btn_cancel)
        val btn_confirm = findViewById<TextView>(R.id.btn_confirm)
        mContext.windowManager.defaultDisplay
        val window = this.window
        if (this.window != null) {
            window!!.setGravity(Gravity.CENTER)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val p = window.attributes
            p.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = p
        }
        tv_title.setText("删除")
        CommonUtil.boldText(tv_title)
        // Example: count 2 gives "是否确认从购物车中删除2件商品？". A count of 0 or a negative value is shown as
        // given.
        tv_content.text = "是否确认从购物车中删除" + count + "件商品？"
        // Each handler calls the listener first and then closes the dialog, the same order as the
        // clear dialog.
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

    interface Listener {
        fun ok()
        fun cancel()
    }

    /**
     * Confirm-only form: deleteConfirmClick() runs on confirm, and cancel does nothing.
     */
    constructor(mContext: Activity, count: Int, callback: DeleteConfirmCallback) : this(mContext, count, object : Listener {
        override fun ok() = callback.deleteConfirmClick()
        override fun cancel() {}
    })

    /**
     * It takes no arguments, so the caller must already hold the items being deleted.
     */
    interface DeleteConfirmCallback {
        fun deleteConfirmClick()
    }

}
