/*
 * Shows a bottom-anchored, full-width dialog with two buttons that turn a per-user AI
 * summoned-role switch on (1) or off (0). onCreate inflates the layout, styles the window and
 * wires both buttons. Each click first dismisses the dialog. Only when the stored value for the
 * current user differs from the chosen one does it save the value locally, send it to the server
 * through updateAiSummonedRoleSwitch and show a toast. The server call is asynchronous, and the
 * local value is already saved before any reply arrives.
 */
package com.netease.avg.a13.common.view

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.google.gson.Gson
import com.netease.avg.a13.R
import com.netease.avg.a13.bean.AigcSwitchBean
import com.netease.avg.a13.bean.BaseBean
import com.netease.avg.a13.fragment.community.DynamicHomeMainFragment
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.AppTokenUtil
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.ToastUtil

class SummonedRoleDialog : Dialog {

    interface Callback {
        fun cancel()
        fun confirm()
    }

    private val mContext: Activity
    var mInflater: LayoutInflater? = null
    private val callback: Callback

    constructor(
        mContext: Activity,
        callback: Callback
    ) : super(mContext) {
        this.mContext = mContext
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.summoned_role_dialog_layout)

        val tvEnter = findViewById<TextView>(R.id.tv_enter)
        val tvNotEnter = findViewById<TextView>(R.id.tv_not_enter)
        mContext.getWindowManager().getDefaultDisplay()
        // Dialog.getWindow() is nullable, so each window step is guarded; the transparent
        // background replaces the default dialog frame with the layout's own drawing.
        if (window != null) {
            window!!.setGravity(Gravity.BOTTOM)
        }
        if (window != null) {
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // The MATCH_PARENT width set on lp is applied by assigning lp back to the window just
        // below.
        val lp = if (window != null) window!!.attributes else null
        if (lp != null) lp.width = WindowManager.LayoutParams.MATCH_PARENT
        if (window != null) {
            window!!.attributes = lp
        }
        setCanceledOnTouchOutside(false)
        tvEnter.setOnClickListener {
            dismiss()
            // Example: stored value 0 and a tap on enter saves 1, sends 1 and shows the toast; a
            // second tap on enter while already 1 only dismisses.
            if (AppTokenUtil.getAiSummonedRoleSwitch(CommonUtil.getUserId()) != 1) {
                AppTokenUtil.setAiSummonedRoleSwitch(1, CommonUtil.getUserId())
                updateAiSummonedRoleSwitch(1)
                ToastUtil.getInstance().toast("请重启APP更新设置")
            }
        }
        tvNotEnter.setOnClickListener {
            dismiss()
            if (AppTokenUtil.getAiSummonedRoleSwitch(CommonUtil.getUserId()) != 0) {
                AppTokenUtil.setAiSummonedRoleSwitch(0, CommonUtil.getUserId())
                updateAiSummonedRoleSwitch(0)
                ToastUtil.getInstance().toast("请重启APP更新设置")
            }
        }
    }

    /**
     * Serializes an AigcSwitchBean holding aigcAbleOpen with Gson and sends it as the body of an
     * asynchronous PUT; the JSON field names come from that bean.
     */
    private fun updateAiSummonedRoleSwitch(aigcAbleOpen: Int) {
        val str: String = "https://api.example/avg-portal-api/user/aigc/open"
        val gson = Gson()
        val bean = AigcSwitchBean()
        bean.setAigcAbleOpen(aigcAbleOpen)
        val param: String = gson.toJson(bean)
        OkHttpManager.getInstance().putAsyn(str, param, object : ResultCallback<BaseBean>() {
            override fun onResponse(response: BaseBean?) {
                // A state code of 200000 returns silently; any other state has its message shown,
                // and a null response or a null state shows nothing.
                if (response != null && response.getState() != null && response.getState()
                        .getCode() == 200000
                ) {
                    return
                }
                // Show the server's message when the update was not accepted
                if (response != null && response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage())
                }
            }

            // Network failures are ignored, so the switch value saved locally can differ from the
            // server's.
            override fun onFailure(info: String) {
            }
        })
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }
}
