/*
 * Takes a typed title and passes it to Callback.confirm, whose Boolean result decides whether the
 * dialog closes, while cancel always closes it. onCreate builds a centred, full-width window with
 * no title bar, clears the input field and wires the two buttons.
 */
package com.netease.avg.a13.novel.views

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import com.netease.avg.a13.R
import com.netease.avg.a13.util.CommonUtil

class NovelMoveOutlineDialog(private val mContext: Activity, private val mCallback: Callback) : Dialog(mContext) {

    var mInflater: LayoutInflater? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, or the feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.novel_move_outline_dialog_layout)

        val tvContent = findViewById<TextView>(R.id.tv_content)
        val btnCancel = findViewById<TextView>(R.id.btn_cancel)
        val btnConfirm = findViewById<TextView>(R.id.btn_confirm)
        val edit = findViewById<EditText>(R.id.draft_title)

        val display = mContext.windowManager.defaultDisplay
        val window = window
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams

        CommonUtil.boldText(tvContent)
        btnCancel.text = "取消"
        btnConfirm.text = "确定"

        // Empties the title field every time the dialog's content is created, so no earlier text
        // is carried over.
        edit.text.clear()

        btnConfirm.setOnClickListener {
            // A false return leaves the dialog and the typed title in place so the user can edit
            // and retry. A true return dismisses the dialog. Empty input is passed through
            // unchanged.
            if (mCallback.confirm(edit.text.toString())){
                dismiss()
            }
        }

        btnCancel.setOnClickListener {
            mCallback.cancel()
            dismiss()
        }

    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }

    interface Callback {
        fun confirm(title : String) : Boolean
        fun cancel()
    }


}
