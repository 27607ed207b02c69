/*
 * Presents the new-user reward in a dialog that cannot be cancelled, showing the point amount and
 * tip from mData, and lets the user claim it. Tapping the swap button sends a PUT for mission type
 * 12. On the success code, the app is told through EventBus to refresh its point balance. Then, on
 * the main thread and only if the dialog is still showing, a WelfareWithdrawFragment is opened and
 * the dialog is dismissed. For any other server state, the server's message is shown as a toast;
 * transport failures are ignored.
 */
package com.netease.avg.a13.fragment

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

import com.google.gson.Gson
import com.netease.avg.a13.R
import com.netease.avg.a13.bean.GetWelfareMissionBean
import com.netease.avg.a13.bean.GetWelfareResultBean
import com.netease.avg.a13.bean.WelfareListBean
import com.netease.avg.a13.event.UpdateQyCoinEvent
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.ToastUtil

class WelfareNewUserRewardDialog(private val mContext: Activity, private val mData: WelfareListBean.DataBean) : Dialog(mContext) {

    var mInflater: LayoutInflater? = null

    private fun claimNewUserReward() {
        val gson = Gson()
        val bean = GetWelfareMissionBean()
        // Mission type 12, serialized to JSON with Gson, forms the request body that tells the
        // server which mission is being claimed.
        bean.setMissionType(12)
        val json = gson.toJson(bean)
        OkHttpManager.getInstance().putAsyn("http://portal.example/avg-portal-api/welfare/mission/receive", json, object : ResultCallback<GetWelfareResultBean>() {
            override fun onResponse(data: GetWelfareResultBean?) {
                // Only state code 200000 counts as success. A response that has a state with
                // another code shows data.state.message, and a null body or null state does
                // nothing.
                if (data != null && data.state != null && data.state.code == 200000) {
                    // The event is posted before the isShowing check, so the balance refresh still
                    // happens if the dialog was closed while the request was in flight.
                    EventBus.getDefault().post(UpdateQyCoinEvent())
                    GlobalScope.launch(Dispatchers.Main) {
                        if (!isShowing) {
                            return@launch
                        }
                        val fragment = WelfareWithdrawFragment(true)
                        A13FragmentManager.getInstance().startShareActivity(context, fragment)
                        dismiss()
                    }
                } else if (data != null && data.state != null) {
                    ToastUtil.getInstance().toast(data.state.message)
                }
            }

            override fun onFailure(info: String) {

            }
        })
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.new_user_reward_dialog_layout)
        val swap_btn = findViewById<TextView>(R.id.swap_btn)
        val tail_tip = findViewById<TextView>(R.id.tail_tip)
        val point_text = findViewById<TextView>(R.id.point_text)
        val close_layout = findViewById<FrameLayout>(R.id.close_layout)

        val d = mContext.windowManager.defaultDisplay
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val p = window?.attributes  // 获取对话框当前的参数值
        p?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = p                      //设置生效
        // Back presses and taps outside the window do not close the dialog; in this code, only the
        // close layout and a successful claim dismiss it.
        setCancelable(false)
        swap_btn.setOnClickListener {
            claimNewUserReward()
        }
        tail_tip.text = mData.getTip()
        var content: String
        var yqCoin: String
        // Amounts that are zero or negative are displayed as 0, and the label is always the number
        // followed by the points suffix.
        if (mData.getYqCoin() > 0) {
            content = mData.getYqCoin().toString() + "积分"
            yqCoin = mData.getYqCoin().toString() + ""
        } else {
            content = 0.toString() + "积分"
            yqCoin = 0.toString() + ""
        }
        val spannableString = SpannableString(content)
        // The tint covers only the digits, starting at index 0. For example, getYqCoin() 88 gives
        // "88积分", where 0..2 is coloured and the suffix keeps the default colour.
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FFFFC5")),  0, 0 + yqCoin.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        point_text.text = spannableString
        // The font is loaded from the app's assets each time onCreate runs; createFromAsset throws
        // if the file is not present there.
        point_text.typeface = Typeface.createFromAsset(context.assets, "YouSheBiaoTiHei.ttf")
        close_layout.setOnClickListener {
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
