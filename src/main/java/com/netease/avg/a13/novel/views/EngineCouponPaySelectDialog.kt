/*
 * Shows a fixed-size centered dialog with a price and a single pay image whose payment code flips
 * between 4 and 5. payMethod starts at 5 and holds the current choice. Tapping either the swap
 * icon or its label switches the code, the icon and the label together. Tapping the pay image
 * passes the current code to Callback.pay and dismisses; the close icon dismisses without calling
 * cancel.
 */
package com.netease.avg.a13.novel.views

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.netease.avg.a13.R
import com.netease.avg.a13.video.utils.UIUtils

class EngineCouponPaySelectDialog(
    private val mContext: Activity,
    private val mPrice: Int,
    private val name: String,
    private val mCallback: Callback
) : Dialog(mContext) {
    var mInflater: LayoutInflater? = null
    /**
     * Each toggle changes this code and the displayed icon and label in the same step, so what the
     * user sees matches the code sent to pay.
     */
    private var payMethod = 5 // 4支付宝，5微信

    interface Callback {
        fun cancel()
        fun pay(payMethod: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.engien_coupon_pay_select_dialog_layout)

        val closeIcon = findViewById<ImageView>(R.id.close_icon)
        val wechatRl = findViewById<RelativeLayout>(R.id.rl_wechat_pay)
        val wechatIc = findViewById<ImageView>(R.id.img_pay)
        val buyNum = findViewById<TextView>(R.id.pay_num)
        val exchangeImg = findViewById<ImageView>(R.id.exchange_icon)
        val changeText = findViewById<TextView>(R.id.change_text)
        val wechatPayIcon = findViewById<ImageView>(R.id.wechat_pay_icon)
        val wechatPayText = findViewById<TextView>(R.id.wechat_pay_text)

        val dm = mContext.windowManager.defaultDisplay
        window?.setGravity(Gravity.CENTER)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        // Size is given in dp and converted to pixels: 347 wide by 215 high.
        lp?.width = UIUtils.dp2Px(347)
        lp?.height = UIUtils.dp2Px(215)

        closeIcon.setOnClickListener {
            dismiss()
        }

        wechatIc.setOnClickListener {
            mCallback?.pay(payMethod)
            dismiss()
        }

        // Starting from 5, one tap gives 4 with the alternate icon and text, and a second tap
        // returns to 5.
        exchangeImg.setOnClickListener {
            if (payMethod == 4) {
                payMethod = 5
                wechatPayIcon.setImageResource(R.drawable.wx_ic)
                wechatPayText.setText("微信支付")
            } else if (payMethod == 5) {
                payMethod = 4
                wechatPayIcon.setImageResource(R.drawable.coupon_alipay_icon)
                wechatPayText.setText("支付宝支付")
            }
        }

        // Duplicates the image's handler, so tapping the label behaves the same as tapping the
        // icon.
        changeText.setOnClickListener {
            if (payMethod == 4) {
                payMethod = 5
                wechatPayIcon.setImageResource(R.drawable.wx_ic)
                wechatPayText.setText("微信支付")
            } else if (payMethod == 5) {
                payMethod = 4
                wechatPayIcon.setImageResource(R.drawable.coupon_alipay_icon)
                wechatPayText.setText("支付宝支付")
            }
        }

        // The price is a whole number followed by a fixed ".00" after the prefix character; for
        // example, mPrice 30 shows "30.00".
        buyNum.setText("\uffe5${mPrice}.00")
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }

}
