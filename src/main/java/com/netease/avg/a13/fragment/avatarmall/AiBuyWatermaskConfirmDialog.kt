/*
 * Tells the user, in a centered full-width dialog, that the paid watermark named skuName they are
 * using must be bought first. Cancel only closes the dialog. Confirm opens
 * AvatarMallDetailFragment for spuId and skuId through A13FragmentManager from the host activity,
 * then closes the dialog.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.app.Activity
import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.netease.avg.a13.R
import com.netease.avg.a13.manager.A13FragmentManager

class AiBuyWatermaskConfirmDialog(private val mContext: Activity, private val skuName: String?, private val spuId: Int, private val skuId: Int) :
    Dialog(mContext) {

    var mInflater: LayoutInflater? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ai_buywatermask_confirm_dialog_layout)

        val tvContent = findViewById<TextView>(R.id.tv_content)
        val btnCancel = findViewById<TextView>(R.id.btn_cancel)
        val btnConfirm = findViewById<TextView>(R.id.btn_confirm)

        mContext.windowManager.defaultDisplay
        window?.setGravity(Gravity.CENTER)
        // Transparent background and full width let the layout's own background define the visible
        // card.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        val ss = SpannableString("您当前正在使用付费水印 “$skuName” ，需购买后才可使用哦")
        // Index 12 is the opening quote mark, so for a skuName of "ABC" (length 3) the span 12..17
        // bolds both quote marks and the name. skuName must be non-null here, because the end
        // offset is computed with !!.
        ss.setSpan(StyleSpan(Typeface.BOLD),12, skuName?.length!! + 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvContent.text = ss

        btnCancel.setOnClickListener {
            dismiss()
        }

        btnConfirm.setOnClickListener {
            // The detail screen is started from mContext, the activity that owns this dialog, and
            // the dialog is dismissed only after that call returns.
            val fragment = AvatarMallDetailFragment(spuId, true, skuId)
            A13FragmentManager.getInstance().startActivity(mContext, fragment)
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }


}
