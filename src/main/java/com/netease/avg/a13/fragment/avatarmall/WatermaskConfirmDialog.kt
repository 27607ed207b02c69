/*
 * Shows a centered confirmation dialog with an account id, a nickname and an account-type label
 * picked from accountType. The confirm button posts a WaterInfoConfirmEvent on the default
 * EventBus and then closes the dialog, while the modify button and the close icon only close it.
 * All views are looked up and filled in onCreate, so the constructor values are read once, when
 * the dialog is first created.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import org.greenrobot.eventbus.EventBus

import com.netease.avg.a13.R
import com.netease.avg.a13.event.WaterInfoConfirmEvent
import com.netease.avg.a13.util.CommonUtil

class WatermaskConfirmDialog(private val mContext: Activity, val accountType: Int, val nickName: String?, val accountId: String?) : Dialog(mContext) {
    var mInflater: LayoutInflater? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.watermask_confirm_dialog_layout)
        val tvWatermaskType: TextView = findViewById(R.id.tv_watermask_type)
        val tvUid: TextView = findViewById(R.id.tv_uid)
        val tvNickname: TextView = findViewById(R.id.tv_nickname)
        val tvWatermaskUid: TextView = findViewById(R.id.tv_watermask_uid)
        val tvWatermaskName: TextView = findViewById(R.id.tv_watermask_name)
        val tvWatermaskUserType: TextView = findViewById(R.id.tv_watermask_user_type)
        val btnModify: TextView = findViewById(R.id.btn_modify)
        val btnConfirm: TextView = findViewById(R.id.btn_confirm)
        val icClose: ImageView = findViewById(R.id.ic_close)
        val d: Display = mContext.getWindowManager().getDefaultDisplay()
        val lp: WindowManager.LayoutParams?
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        // Assigning the edited attributes back to the window is what makes it apply the new width.
        window?.attributes = lp
        CommonUtil.boldText(tvWatermaskType)
        CommonUtil.boldText(tvUid)
        CommonUtil.boldText(tvNickname)
        tvWatermaskUid.text = accountId
        tvWatermaskName.text = nickName
        // Values 1 and 2 each pick their own label pair, and every other value, such as 0 or 3,
        // falls through to the last pair; each branch sets both tvWatermaskUserType and the tvUid
        // caption together.
        if (accountType == 1) {
            tvWatermaskUserType.text = "易次元"
            tvUid.text = "易次元账号"
        } else if (accountType == 2) {
            tvWatermaskUserType.text = "QQ"
            tvUid.text = "QQ账号"
        } else {
            tvWatermaskUserType.text = "微信"
            tvUid.text = "微信账号"
        }
        btnModify.setOnClickListener { dismiss() }
        // Only this button posts the event, and the event carries no data, so subscribers must
        // already hold any account details they need.
        btnConfirm.setOnClickListener {
            EventBus.getDefault().post(WaterInfoConfirmEvent())
            dismiss()
        }
        icClose.setOnClickListener { dismiss() }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }

}
