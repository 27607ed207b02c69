/*
 * Bottom dialog that shows a price and lets the user switch between two payment methods before
 * paying. onCreate binds the views, pins the window to the bottom of the screen at full width, and
 * wires the listeners. payMethod is the only mutable state: either the exchange icon or the change
 * text flips it, and the pay button reads it. Tapping pay passes the current code to Callback.pay
 * and then dismisses, so the caller has to start the payment itself.
 */
package com.netease.avg.a13.common.view

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.netease.avg.a13.R
import com.netease.avg.a13.video.utils.UIUtils

/**
 * mPrice is shown in whole currency units with a fixed ".00" suffix. A non-empty name replaces the
 * pay button's label.
 */
class ChargeCouponPaySelectDialog(private val mContext: Activity, private val mPrice: Int, private val name: String, private val mCallback: Callback) : Dialog(mContext) {

    // 5: 微信支付, 4: 支付宝支付
    private var payMethod: Int = 5
    var mInflater: LayoutInflater? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.charge_coupon_pay_select_dialog_layout)

        val closeIcon: ImageView = findViewById(R.id.close_icon)
        val wxRl: RelativeLayout = findViewById(R.id.rl_wechat_pay)
        val payBtn: TextView = findViewById(R.id.img_pay)
        val payNum: TextView = findViewById(R.id.pay_num)
        val exchangeIcon: ImageView = findViewById(R.id.exchange_icon)
        val changeText: TextView = findViewById(R.id.change_text)
        val wxIcon: ImageView = findViewById(R.id.wechat_pay_icon)
        val lableText: TextView = findViewById(R.id.wechat_pay_text)

        mContext.windowManager.defaultDisplay
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM)  //显示在底部

            dialogWindow.decorView?.setPadding(0, 0, 0, 0)

            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)

            val lp = dialogWindow.attributes
            lp?.width = ViewGroup.LayoutParams.MATCH_PARENT //宽度可设置为全屏
            lp?.height = UIUtils.dp2Px(215)  //高度也可以自行设置
        }
        closeIcon.setOnClickListener {
            dismiss()
        }
        // pay runs before dismiss, so the callback gets the method that was selected at the moment
        // of the tap.
        payBtn.setOnClickListener {
            mCallback?.pay(payMethod)
            dismiss()
        }
        // Flips 4 to 5 or 5 to 4 and swaps the icon and label to match, so the displayed method
        // always agrees with the code sent to pay.
        exchangeIcon.setOnClickListener {
            if (payMethod == 4) {
                payMethod = 5
                wxIcon.setImageResource(R.drawable.wx_ic)
                lableText.text = "微信支付"
            } else if (payMethod == 5) {
                payMethod = 4
                wxIcon.setImageResource(R.drawable.coupon_alipay_icon)
                lableText.text = "支付宝支付"
            }
        }
        // Same toggle as the exchange icon, so either control flips the method. A change to one
        // block must be copied into the other, or the two taps will behave differently.
        changeText.setOnClickListener {
            if (payMethod == 4) {
                payMethod = 5
                wxIcon.setImageResource(R.drawable.wx_ic)
                lableText.text = "微信支付"
            } else if (payMethod == 5) {
                payMethod = 4
                wxIcon.setImageResource(R.drawable.coupon_alipay_icon)
                lableText.text = "支付宝支付"
            }
        }

        // For example, mPrice 30 displays ￥30.00. Because mPrice is an Int, the cents are always
        // shown as .00.
        payNum.text = "￥" + mPrice + ".00"
        if (!TextUtils.isEmpty(name)) {
            payBtn.text = name
        }
    }

    override fun show() {
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
    }

    interface Callback {
        fun pay(payMethod: Int)

        fun cancel()
    }
}
