/*
 * Shows a confirmation dialog with an Alipay account and name, and submits the withdrawal exchange
 * for `id` once the user confirms. The confirm button first notifies the caller through
 * `Callback.iknow`, then `whitdrawAlipay` serialises a `WithdrawAlipayReqBean` and sends it with
 * `OkHttpManager.aesPutAsyn`. When the server returns code 200000, the dialog closes, opens
 * `WelfareAlipayResultFragment` with `cash`, posts `UpdateQyCoinEvent` and clears the stored
 * unlock-reward time for this user and `id`. The other button opens
 * `WelfareAlipayWithdrawFragment` with the same `id` and `cash` instead.
 */
package com.netease.avg.a13.fragment

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import org.greenrobot.eventbus.EventBus

import com.google.gson.Gson
import com.netease.avg.a13.AppConfig
import com.netease.avg.a13.R
import com.netease.avg.a13.avg_log.log.L
import com.netease.avg.a13.bean.BaseBean
import com.netease.avg.a13.bean.WithdrawAlipayReqBean
import com.netease.avg.a13.event.UpdateQyCoinEvent
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.AppTokenUtil
import com.netease.avg.a13.util.ToastUtil

/**
 * `id` is the only value put into the request body, while `cash` is only forwarded to the two
 * fragments for display and is never sent to the server.
 */
class WelfareAlipayConfirmDialog(private val mContext: Activity,
                                 private val name: String,
                                 private val accout: String,
                                 private val id: Int,
                                 private val cash: Float,
                                 private val mCallback: Callback)
    : Dialog(mContext) {
    var mInflater: LayoutInflater? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.welfare_alipay_confirm_dialog_layout)
        val close: TextView = findViewById(R.id.i_know)
        val reward: TextView = findViewById(R.id.switch_user)
        val accoutText: TextView = findViewById(R.id.alipay_phone)
        val nameText: TextView = findViewById(R.id.alipay_name)
        mContext.windowManager.defaultDisplay
        // The window is centred and its background made transparent, and its width is set to
        // `MATCH_PARENT`; when there is no window `lp` stays null and nothing is assigned.
        if (window != null) {
            window!!.setGravity(Gravity.CENTER)
        }
        if (window != null) {
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
        val lp = if (window != null) window!!.attributes else null
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        if (window != null) {
            window!!.attributes = lp
        }
        // `iknow` runs before the request is even sent, so the caller is notified whether or not
        // the withdrawal later succeeds.
        close.setOnClickListener {
            mCallback.iknow()
            whitdrawAlipay()
        }
        // This button leaves without calling the server and hands the same `id` and `cash` to the
        // withdraw fragment before dismissing.
        reward.setOnClickListener {
            val fragment = WelfareAlipayWithdrawFragment(id, cash)
            A13FragmentManager.getInstance().startShareActivity(context, fragment)
            dismiss()
        }
        accoutText.text = accout
        nameText.text = name
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }

    private fun whitdrawAlipay() {
        val req = WithdrawAlipayReqBean()
        req.id = id
        val json = Gson().toJson(req)
        OkHttpManager.getInstance().aesPutAsyn("http://api.example/avg-portal-api/welfare/exchange/alipay", json, object : ResultCallback<BaseBean?>() {
            override fun onResponse(response: BaseBean?) {
                // A response without a state is ignored silently: no toast, and the dialog stays
                // open.
                if (response?.state == null) {
                    return
                }
                if (response.state!!.code == 200000) {
                    // Dismissing and starting the fragment touch views, so they are posted through
                    // `runOnUiThread` to run on the main thread whatever thread delivered the
                    // response.
                    mContext.runOnUiThread {
                        dismiss()
                        val fragment = WelfareAlipayResultFragment(cash)
                        A13FragmentManager.getInstance().startShareActivity(this@WelfareAlipayConfirmDialog.context, fragment)
                        EventBus.getDefault().post(UpdateQyCoinEvent())
                        // The stored time is reset only when a user is loaded and a positive value
                        // exists for that user and `id`; for example, a stored 0 means no write
                        // happens.
                        if (AppConfig.sUserBean != null && AppTokenUtil.getWelfareWithdrawUnlockRewardTime(AppConfig.sUserBean.id, id) > 0) {
                            AppTokenUtil.setWelfareWithdrawUnlockRewardTime(0, AppConfig.sUserBean.id, id)
                        }
                    }
                } else {
                    // Any code other than 200000 shows the server's message, and the dialog stays
                    // open so the user can try again.
                    ToastUtil.getInstance().toast(response.state!!.message)
                }
            }

            // Failures are only logged together with the request JSON; the user sees nothing and
            // the dialog stays open.
            override fun onFailure(info: String) {
                L.error("error", "json : $json")
            }
        })
    }


    interface Callback {
        fun iknow()
    }
}
