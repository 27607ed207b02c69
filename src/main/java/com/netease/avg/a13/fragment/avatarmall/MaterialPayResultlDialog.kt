/*
 * Shows a full-width, centered result message after a material purchase. A single flag picks the
 * message, icon, button text, button background and button text color. In both outcomes the button
 * only dismisses the dialog, so any retry or navigation is left to whoever shows it.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import com.netease.avg.a13.R

/**
 * sucess is fixed at construction and read once in onCreate. Showing the other outcome needs a new
 * dialog.
 */
class MaterialPayResultlDialog(private val mContext: Activity, private val sucess: Boolean) : Dialog(mContext) {
    var mInflater: LayoutInflater? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.material_buy_result_dialog_layout)
        val tv_content = findViewById<TextView>(R.id.tv_content)
        val img_result = findViewById<ImageView>(R.id.img_result)
        val btn_confirm = findViewById<TextView>(R.id.btn_confirm)
        mContext.windowManager.defaultDisplay
        val window = this.window
        // Setting the width to MATCH_PARENT on the window attributes stretches the dialog across
        // the screen, and the transparent background lets the layout define its own shape.
        if (this.window != null) {
            window!!.setGravity(Gravity.CENTER)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val p = window.attributes
            p.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = p
        }
        // true shows "购买成功" (purchase succeeded) with "前往使用". false shows "购买失败，请重试" (purchase
        // failed, retry) with "重新购买" and the failure styling.
        if(sucess){
            tv_content.text = "购买成功"
            btn_confirm.text = "前往使用"
            img_result.setImageResource(R.drawable.material_buy_success_icon)
            btn_confirm.setBackgroundResource(R.drawable.bg_ff799c_color_radius_20)
            btn_confirm.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            tv_content.text = "购买失败，请重试"
            btn_confirm.text = "重新购买"
            img_result.setImageResource(R.drawable.material_buy_fail_icon)
            btn_confirm.setBackgroundResource(R.drawable.bg_fb5a69_color_stroke_30)
            btn_confirm.setTextColor(Color.parseColor("#FB5A60"))
        }


        // The same handler serves both outcomes and only closes the dialog.
        btn_confirm.setOnClickListener {
            this.dismiss()
        }
    }


    public override fun show() {
        super.show()
    }

    public override fun dismiss() {
        super.dismiss()
    }

}
