/*
 * Bottom-sheet payment dialog that shows a price and an item name, lets the user pick one of two
 * payment rows, and reports the chosen method code through Callback.pay. payMethod starts at 5,
 * the same code the rl_wechat_pay row sets. Each row tap overwrites it and swaps the select and
 * unselect icons, and the pay button then hands over the current value and dismisses.
 */
package com.netease.avg.a13.novel.views

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.netease.avg.a13.R

class CouponPaySelectDialog(private val mContext: Activity, private val mPrice: Double, private val name: String, private val mCallback: Callback) : Dialog(mContext) {
    var mInflater: LayoutInflater? = null
    /**
     * Code passed to pay(); it stays 5 if neither row is tapped before paying.
     */
    private var payMethod = 5

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.coupon_pay_select_dialog_layout)
        val closeIcon: ImageView = findViewById(R.id.close_icon)
        val rlAliPay: RelativeLayout = findViewById(R.id.rl_ali_pay)
        val aliPaySelect: ImageView = findViewById(R.id.ali_pay_select)
        val wechatPaySelect: ImageView = findViewById(R.id.wechat_pay_select)
        val rlWechatPay: RelativeLayout = findViewById(R.id.rl_wechat_pay)
        val tvPay: TextView = findViewById(R.id.tv_pay)
        val payNum: TextView = findViewById(R.id.pay_num)
        val nameText: TextView = findViewById(R.id.name_text)
        val d: Display = mContext.getWindowManager().getDefaultDisplay()
        val lp: WindowManager.LayoutParams?
        window?.setGravity(Gravity.BOTTOM)
        window?.getDecorView()?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        closeIcon.setOnClickListener() {
            dismiss()
        }
        // The rl_ali_pay row stores 4 and moves the selected icon to its own check image.
        rlAliPay.setOnClickListener {
            payMethod = 4
            aliPaySelect.setImageResource(R.drawable.cart_select)
            wechatPaySelect.setImageResource(R.drawable.cart_unselect)

        }
        rlWechatPay.setOnClickListener {
            payMethod = 5
            aliPaySelect.setImageResource(R.drawable.cart_unselect)
            wechatPaySelect.setImageResource(R.drawable.cart_select)

        }

        // Only this button reaches the callback; closing through closeIcon reports nothing to the
        // caller.
        tvPay.setOnClickListener(){
            if (mCallback != null) {
                mCallback!!.pay(payMethod)
            }
            dismiss()
        }
        // Two decimals in the default locale, so an mPrice of 12.5 shows as ￥12.50 and 3 shows as
        // ￥3.00.
        payNum.text = "￥" + String.format("%.2f", mPrice)
        nameText.text = name
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }

    interface Callback {
        fun cancel()
        fun pay(payMethod:Int)
    }
}
