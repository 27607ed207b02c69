/*
 * Centered dialog that describes one honor title from the mTitle bean. It shows the title's image,
 * a shortened role name, and a sentence built from the day count and a shortened title name. An
 * extra notice appears unless the title's status is 1. All content is filled in once in onCreate,
 * and the dialog closes through the close icon or a touch outside it.
 */
package com.netease.avg.a13.common.view

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import com.netease.avg.a13.R
import com.netease.avg.a13.bean.HonorTitleListBean
import com.netease.avg.a13.manager.ImageLoadManager

class HonorTitleTipDialog(private val mContext: Activity,private val mTitle: HonorTitleListBean.DataBean.Title,private val callback: Callback) : Dialog(mContext) {

    var mInflater: LayoutInflater? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.honortitle_tip_dialog_layout)

        val lvText: TextView = findViewById(R.id.lv_text)
        val honorTitleTip: TextView = findViewById(R.id.honor_title_tip)
        val invoidTip: TextView = findViewById(R.id.invoid_tip)
        val lvImg: ImageView = findViewById(R.id.lv_img)
        val close: ImageView = findViewById(R.id.close)
        mContext.windowManager.defaultDisplay
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER)
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)

            val lp = dialogWindow.attributes
            lp?.width = ViewGroup.LayoutParams.MATCH_PARENT //宽度可设置为全屏
            dialogWindow.attributes = lp
        }
        setCanceledOnTouchOutside(true)

        // The title's image field is loaded into lvImg through the shared ImageLoadManager
        // instance.
        ImageLoadManager.getInstance().loadBoxCover(2,mContext,mTitle.image,lvImg)
        // Names longer than five characters are cut to their first four plus "...", so a
        // six-character name shows four characters and an ellipsis. A name of exactly five
        // characters is kept whole.
        if (mTitle.roleName.length > 5){
            lvText.text = mTitle.roleName.subSequence(0,4).toString()+"..."
        }else{
            lvText.text = mTitle.roleName
        }
        // The title name follows the same rule, more than five characters becomes four plus "...",
        // before it goes into the sentence.
        var titleName = mTitle.roleTitleName
        if (titleName.length > 5){
            titleName = titleName.subSequence(0,4).toString()+"..."
        }
        // The day count and the shortened title name are joined into a fixed Chinese sentence. For
        // example, days 7 gives text that starts with 近7天对.
        honorTitleTip.text = "近"+mTitle.days+"天对"+titleName+"角色连续比心可获得"
        // Status 1 hides invoid_tip. Any other status value shows it.
        if (mTitle.status == 1){
            invoidTip.visibility = View.GONE
        }else {
            invoidTip.visibility = View.VISIBLE
        }
        close.setOnClickListener {
            dismiss()
        }

    }

    override fun show() {
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
    }

    interface Callback {
        fun confirm()
        fun cancel()
    }


}
