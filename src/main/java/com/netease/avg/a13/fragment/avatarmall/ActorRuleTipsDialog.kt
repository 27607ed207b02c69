/*
 * Shows a centered, full-width dialog with a close icon, a bolded title and a numbered list of
 * rules for paying to perform a custom role in a work. All setup happens in onCreate. The close
 * icon only dismisses the dialog, and the show and dismiss overrides add nothing to Dialog.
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
import android.widget.ImageView
import android.widget.TextView
import com.netease.avg.a13.R
import com.netease.avg.a13.util.CommonUtil

class ActorRuleTipsDialog(private val mContext: Activity) :
    Dialog(mContext) {

    var mInflater: LayoutInflater? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.actor_rule_tips_dialog_layout)

        val iconClose = findViewById<ImageView>(R.id.icon_close)
        val title = findViewById<TextView>(R.id.title)
        val tvContent = findViewById<TextView>(R.id.tv_content)

        mContext.windowManager.defaultDisplay
        window?.setGravity(Gravity.CENTER)
        // A transparent window background plus a MATCH_PARENT width lets the layout's own
        // drawables draw the visible card across the screen width; writing the attributes back
        // makes the window apply the new width.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp

        iconClose.setOnClickListener {
            dismiss()
        }

        CommonUtil.boldText(title)

        val ss = SpannableString.valueOf( "1. 您可支付次元币出演某一作品的定制角色。\n" +
                "2. 为了保障双方的权益，出演前您需打赏立下“预约之诺”（打赏金额可与作者协商）。一经打赏，不支持退款。作者将在打赏后14天内交付剧情。\n" +
                "3. 作者交付剧情后的7天内，您可确认剧情或者中止演出。确认剧情时，需要支付扣除打赏后的演出费用，交易达成，尾款不支持退款的噢。中止演出时，交易结束，该角色释放。如7天后您没有任何操作，则默认中止演出，交易结束。\n" +
                "4. 打赏成功后，您可在个人主页-通告的相应角色卡上，查看该角色的演出状态，包括确认剧情和中止演出等操作。\n" +
                "5. 确认剧情后，消耗的次元币数会作为用户在当前作品下进行的消费，计入粉丝值计算、投票票数计算等。\n" +
                "6. 确认剧情后，您可在作品详情页-特邀出演中查看自己的角色。\n\n")
        // Both spans use fixed character offsets into the text above, with an exclusive end, so
        // any edit to the rule text shifts what is bolded and the offsets must be recounted with
        // it.
        ss.setSpan(StyleSpan(Typeface.BOLD),64, 74, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        ss.setSpan(StyleSpan(Typeface.BOLD),146, 155, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        tvContent.text = ss
    }

    /**
     * show and dismiss only delegate to Dialog.
     */
    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }


}
