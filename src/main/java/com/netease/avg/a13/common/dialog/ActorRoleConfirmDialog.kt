/*
 * Shows a confirmation dialog for paying to play a custom role in a game, with a first-time panel
 * that lists the rules and a normal panel otherwise. Tapping the play button opens recharge when
 * the cached user's coins plus a tenth of their credit fall short of the role's deposit; otherwise
 * it sends a pay request. A successful pay request starts polling the order status every 500 ms,
 * with checkNum and mCheckRunnable shared across the retries. When the order is paid, the dialog
 * clears the first-pay flag, posts PayActorSuccessEvent, shows ActorRoleSuccessDialog and
 * dismisses itself.
 */
package com.netease.avg.a13.common.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import org.greenrobot.eventbus.EventBus

import com.google.gson.Gson
import com.netease.avg.a13.AppConfig
import com.netease.avg.a13.R
import com.netease.avg.a13.bean.GameActorListBean
import com.netease.avg.a13.bean.GameDetailBean
import com.netease.avg.a13.bean.NovelPayOrderBean
import com.netease.avg.a13.bean.OrderStatusBean
import com.netease.avg.a13.event.PayActorSuccessEvent
import com.netease.avg.a13.fragment.usercenter.RechargeFragment
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.AppTokenUtil
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.ToastUtil
import com.netease.avg.sdk.bean.ActorPayParams

class ActorRoleConfirmDialog(
    private val mContext: Activity, val mData: GameActorListBean.DataBean,
    val isFirst: Boolean,
    val mGameDate: GameDetailBean.DataBean
) : Dialog(
    mContext
) {
    var mInflater: LayoutInflater? = null

    override fun show() {
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Counts the status checks for the current order. payActorRole resets it to 0 before the first
     * check, and checkOrderStatus gives up once it reaches 20, so at most 19 requests go out per
     * order.
     */
    var checkNum: Int = 0
    /**
     * Rebuilt on every check to re-run checkOrderStatus with the same payOrderId, so it can be
     * posted again after a 500 ms delay.
     */
    var mCheckRunnable: Runnable? = null

    /**
     * Polls one pay order until it is paid, fails, or the retry limit is hit. The counter is
     * incremented before the limit check, so the call that brings it to 20 only shows a failure
     * toast and sends nothing.
     */
    private fun checkOrderStatus(payOrderId: String) {
        mCheckRunnable = Runnable {
            checkOrderStatus(payOrderId)
        }
        checkNum++
        if (checkNum >= 20) {
            ToastUtil.getInstance().toastNoVersion("支付失败，请稍后重试")
            return
        }
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/pay/order/" + payOrderId + "/status", null,
            object : ResultCallback<OrderStatusBean>() {
                override fun onResponse(bean: OrderStatusBean?) {
                    if (bean != null && bean.data != null) {
                        // Status 1 means paid. The success dialog is created and this dialog
                        // dismissed on the UI thread, because the network callback may not run
                        // there.
                        if (bean.data.status == 1) {
                            AppTokenUtil.setFirstPayActor(false,AppConfig.sUserBean?.id?:0)
                            EventBus.getDefault().post(PayActorSuccessEvent())
                            mContext.runOnUiThread {
                                val dialog = ActorRoleSuccessDialog(mContext, mData, mGameDate)
                                dialog.show()
                                dismiss()
                            }
                        } else if (bean.data.status == 0 || bean.data.status ==2) {
                            if (mCheckRunnable != null) {
                                mContext.window.decorView.postDelayed(mCheckRunnable, 500)
                            }
                        } else {
                            ToastUtil.getInstance().toastNoVersion("支付，请稍后重试")
                        }
                    } else {
                        if (bean != null && bean.state != null) {
                            ToastUtil.getInstance().toast(bean.state.message)
                        }
                    }

                }

                // A network failure stops polling immediately, without retrying.
                override fun onFailure(info: String) {
                    ToastUtil.getInstance().toastNoVersion("支付失败，请稍后重试")
                }
            })
    }


    /**
     * Creates the pay order for role id. The type goes both into the JSON body and into a "type"
     * header. Only state code 200000 with data starts status polling.
     */
    private fun payActorRole(id: Int, type: Int, depositCoin: Int) {
        val orderBean = ActorPayParams()
        orderBean.type = type
        val headers = HashMap<String, String>()
        headers["type"] = "$type"
        OkHttpManager.getInstance().putAsynParam("http://api.example/avg-portal-api/game-guest-role/" + id + "/pay", Gson().toJson(orderBean), headers,
            object : ResultCallback<NovelPayOrderBean>() {
                override fun onResponse(bean: NovelPayOrderBean?) {
                    if (bean != null && bean.state != null && bean.state.code == 200000 && bean.data != null) {
                        checkNum = 0
                        checkOrderStatus(bean.data.payOrderId.toString())
                    } else {
                        // Code 523004 sends the user to recharge, passing their current coin
                        // balance, or 0 when no user is cached.
                        if (bean != null && bean.state != null && bean.state.code == 523004) {
                            mContext.runOnUiThread {
                                if (AppConfig.sUserBean == null) {
                                    A13FragmentManager.getInstance().startRechargeActivity(context, RechargeFragment(0))
                                } else {
                                    A13FragmentManager.getInstance().startRechargeActivity(context, RechargeFragment(AppConfig.sUserBean!!.coin))
                                }
                            }


                        } else {
                            // Any other outcome toasts the server message. A missing bean or state
                            // yields a null message, and the try block swallows whatever the toast
                            // call throws.
                            try {
                                ToastUtil.getInstance().toast(bean?.state?.message)
                            } catch (e: Exception) {

                            }
                        }
                    }
                }

                override fun onFailure(info: String) {

                }

            })
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The title feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.actor_role_confirm_dialog_layout)
        val normalPanel = findViewById<LinearLayout>(R.id.normal_panel)

        val firstPanel = findViewById<RelativeLayout>(R.id.first_panel)
        // 提示语 全局
        val tvContent = findViewById<TextView>(R.id.tv_content)
        val titleText = findViewById<TextView>(R.id.title_text)
        val gotoActor = findViewById<TextView>(R.id.goto_actor)
        val firstTvContent = findViewById<TextView>(R.id.first_tv_content)
        val firstTitleText = findViewById<TextView>(R.id.first_title_text)
        val firstGotoActor = findViewById<TextView>(R.id.first_goto_actor)
        val firstRule = findViewById<TextView>(R.id.first_rule)
        val depositCoin = findViewById<TextView>(R.id.deposit_coin)
        val depositCoin1 = findViewById<TextView>(R.id.deposit_coin_1)
        val tvClose = findViewById<ImageView>(R.id.tv_close)
        mContext.windowManager.defaultDisplay
        val window = window
        // A transparent background plus MATCH_PARENT width lets the layout's own panel define the
        // visible card across the full screen width.
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        val gameName = mGameDate.gameName
        val actorName = mData.name
        var invitation = mData.invitation
        // An empty invitation is replaced with a single space, so the indexOf searches below run
        // against a non-empty text.
        if (TextUtils.isEmpty(invitation)) {
            invitation = " "
        }
        // Only the first occurrence of the game name and of the role name is highlighted. A name
        // that is absent gives -1 and gets no span.
        val gameNameIndex = invitation.indexOf(gameName)
        val actorNameIndex = invitation.indexOf(actorName)
        val tvContentSpan = SpannableString(invitation)
        if (gameNameIndex >= 0) {//如果包含小说名称
            tvContentSpan.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF8ABB")),
                gameNameIndex,
                gameNameIndex + gameName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (actorNameIndex >= 0) {//如果包含小说角色名
            tvContentSpan.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF8ABB")),
                actorNameIndex,
                actorNameIndex + actorName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // A nickname longer than 9 characters is cut to 9 plus "...". For example, a 12-character
        // name becomes 12 characters of 9 letters and three dots.
        var orignNickNamName =
            if (AppConfig.sUserBean != null) AppConfig.sUserBean!!.userName else ""
        if (orignNickNamName.length > 9) {
            val resultName = orignNickNamName.subSequence(0, 9)
            orignNickNamName = "$resultName..."
        }
        val titleTextContent = "亲爱的 $orignNickNamName 老师："
        val titleTextContentSpan = SpannableString(titleTextContent)
        val spanSizeChange = RelativeSizeSpan(1.5f) //1.5f表示默认字体大小的1.5倍
        // The enlarged span starts at 4, the length of the three-character greeting plus its
        // space, and covers exactly the possibly shortened nickname. For a 12-character display
        // name, that is characters 4 to 16.
        titleTextContentSpan.setSpan(
            spanSizeChange,
            4,
            4 + orignNickNamName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // isFirst picks which panel is visible. Both panels receive the same invitation and title
        // spans.
        if (!isFirst) {
            normalPanel.visibility = View.VISIBLE
            firstPanel.visibility = View.GONE
            tvContent.text = tvContentSpan

            titleText.text = titleTextContentSpan
            gotoActor.setOnClickListener {
                //立即出演
                if (AppConfig.sUserBean != null &&
                    AppConfig.sUserBean!!.coin + AppConfig.sUserBean!!.creditTotal / 10 < mData.depositCoin
                ) {
                    A13FragmentManager.getInstance()
                        .startRechargeActivity(context, RechargeFragment(mData.depositCoin))
                } else {
                    payActorRole(mData.id, 1, mData.depositCoin)
                }

            }
            // The button label only changes when the same shortfall holds at creation time. The
            // label is not refreshed later, but each tap re-checks the balance.
            if (AppConfig.sUserBean != null &&
                AppConfig.sUserBean!!.coin + AppConfig.sUserBean!!.creditTotal / 10 < mData.depositCoin
            ) {
                gotoActor.text = "余额不足，前往充值"
            }
        } else {
            normalPanel.visibility = View.GONE
            firstPanel.visibility = View.VISIBLE
            firstTvContent.text = tvContentSpan
            firstTitleText.text = titleTextContentSpan
            firstGotoActor.setOnClickListener {
                //立即出演
                if (AppConfig.sUserBean != null &&
                    AppConfig.sUserBean!!.coin + AppConfig.sUserBean!!.creditTotal / 10 < mData.depositCoin
                ) {
                    A13FragmentManager.getInstance()
                        .startRechargeActivity(context, RechargeFragment(mData.depositCoin))
                } else {
                    payActorRole(mData.id, 1, mData.depositCoin)
                }

            }
            val first_rule = "鉴于您是首次出演，您必须要知晓的规则有："
            val span1 = "\n1. 您可支付次元币出演作品中的定制角色。"
            val span2 =
                "\n2. 为了保障双方的权益，出演前您需打赏立下“预约之诺”（打赏金额可与作者协商）。一经打赏，不支持退款，作者将在打赏后14天内交付剧情。"
            val span3 =
                "\n3. 作者交付剧情后的7天内，您可确认剧情或者中止演出。确认剧情时，需要支付扣除打赏后的演出费用，交易达成，尾款不支持退款的噢。中止演出时，交易结束，该角色释放。如7天后您没有任何操作，则默认中止演出，交易结束。"
            val span4 = "\n4. 打赏成功后，您可在个人主页-通告的相应角色卡上，查看该角色的演出状态。"
            // The trailing blank lines are part of the text, so the rule text ends with empty
            // space below it.
            val ssb =
                SpannableString.valueOf("$first_rule$span1$span2$span3$span4\n\n\n\n\n\n")


            // The bold ranges are fixed character offsets into the concatenated rule text. Editing
            // any rule string shifts the text under them, and an offset past the text length would
            // make setSpan throw.
            val styleSpansBold1 = StyleSpan(Typeface.BOLD)
            ssb.setSpan(
                styleSpansBold1,
                0,
                20,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            // 加粗两处“不支持退款”的提示
            val styleSpansBold2 = StyleSpan(Typeface.BOLD)
            // Per the comment above, this range and the next are meant to cover the two no-refund
            // phrases. Both are hard-coded offsets that must move with the text.
            ssb.setSpan(
                styleSpansBold2,
                84,
                94,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            val styleSpansBold3 = StyleSpan(Typeface.BOLD)
            ssb.setSpan(
                styleSpansBold3,
                166,
                175,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            firstRule.text = ssb

            if (AppConfig.sUserBean != null &&
                AppConfig.sUserBean!!.coin + AppConfig.sUserBean!!.creditTotal / 10 < mData.depositCoin
            ) {
                firstGotoActor.text = "余额不足，前往充值"
            }
        }
        // The deposit amount with the no-refund note is written to both panels' labels, whichever
        // panel is visible.
        depositCoin.text = CommonUtil.buildNum(mData.depositCoin) + "（不支持退款）"
        depositCoin1.text = CommonUtil.buildNum(mData.depositCoin) + "（不支持退款）"
        // Closing only dismisses the dialog. A status poll that is already running keeps going and
        // can still open the success dialog.
        tvClose.setOnClickListener {
            dismiss()
        }

    }

    interface Callback {
        fun confirm()

        fun cancel()
    }

}
