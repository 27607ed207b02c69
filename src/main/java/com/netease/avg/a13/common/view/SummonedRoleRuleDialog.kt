/*
 * Shows a centred, full-width modal dialog with the summoning feature's rule text. In that text
 * the agreement titles are tinted and tappable, and the no-refund sentence is bold. onCreate sets
 * up the window, styles the text with spans and wires three buttons. The confirm and cancel
 * buttons each report to the Callback before dismissing, while the close icon only dismisses.
 * Tapping a title opens its page through CommonUtil.openUrl with the host Activity.
 */
package com.netease.avg.a13.common.view

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import com.netease.avg.a13.R
import com.netease.avg.a13.util.CommonUtil

class SummonedRoleRuleDialog constructor(mContext: Activity,callback:Callback) : Dialog(mContext) {
    var mInflater: LayoutInflater? = null
    /**
     * The Activity is kept so the ClickableSpan handlers can pass it to CommonUtil.openUrl.
     */
    private val mContext = mContext
    /**
     * This is called only from the two text buttons. The close icon bypasses it.
     */
    private val callback = callback

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.summoned_role_rule_dialog_layout)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        val tvKnow = findViewById<TextView>(R.id.tv_know)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val closeIcon = findViewById<FrameLayout>(R.id.close_icon)
        mContext.getWindowManager().getDefaultDisplay()
        val window = getWindow()
        if (window != null) {
            window.setGravity(Gravity.CENTER)
        }
        // The background is made transparent so only the layout's own drawn background shows
        // behind the content.
        val window1 = getWindow()
        if (window1 != null) {
            window1.setBackgroundDrawableResource(android.R.color.transparent)
        }
        val window2 = getWindow()
        var window3: WindowManager.LayoutParams? = null
        if (window2 != null) {
            window3 = window2.getAttributes()
        }
        // The width is forced to MATCH_PARENT, and the change takes effect only once the params
        // are written back with setAttributes below.
        if (window3 != null) {
            window3.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        val window4 = getWindow()
        if (window4 != null) {
            window4.setAttributes(window3)
        }
        // Touching outside will not close the dialog. Back-key cancellation is left at the Dialog
        // default, and it calls neither callback method.
        setCanceledOnTouchOutside(false)

        val rule = "欢迎您使用云帆易次元“召唤角色功能”！\n每次召唤角色需要消耗次元币。只有成功召唤才扣除次元币或消耗免费次数，因召唤结果敏感等因素导致没有成功召唤的，不扣除次元币或消耗免费次数。有成功召唤结果的，已支付次元币不支持退款。\n为了使您更清晰地理解召唤角色功能，请您仔细阅读《云帆易次元“召唤角色功能”服务规则》（以下简称“本规则”）。本规则是《云帆【易次元】平台使用许可及服务协议》的特别条款，本规则与《云帆【易次元】平台使用许可及服务协议》有冲突的，以本规则为准。\n如您未满18周岁，请在监护人的陪同下阅读本规则，并在取得监护人对本规则全部内容的同意之后，方可使用召唤角色功能。您以任何形式开通或使用云帆易次元召唤角色功能，都视为您已阅读并同意接受本规则的约束。"
        val spannableString = SpannableString(rule)
        // The platform agreement title appears twice in the rule text. indexOf finds the first
        // copy and lastIndexOf finds the second, so each gets its own tint and click span. If the
        // title appeared only once, both would cover the same range. Each searched phrase must
        // occur verbatim, because a -1 index would make setSpan reject the range.
        val start1 = rule.indexOf("《云帆【易次元】平台使用许可及服务协议》")
        val end1 = start1 + "《云帆【易次元】平台使用许可及服务协议》".length
        val colorSpan1 = ForegroundColorSpan(Color.parseColor("#288CFF"))
        spannableString.setSpan(colorSpan1, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val start2 =  rule.lastIndexOf("《云帆【易次元】平台使用许可及服务协议》")
        val end2 =  start2 + "《云帆【易次元】平台使用许可及服务协议》".length
        val colorSpan2 = ForegroundColorSpan(Color.parseColor("#288CFF"))
        spannableString.setSpan(colorSpan2, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            // Not calling super skips ClickableSpan's default link colour and underline. The
            // colour then comes only from the separate ForegroundColorSpan.
            override fun updateDrawState(ds: TextPaint) {
                // 取消下划线
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                CommonUtil.openUrl(
                    mContext,
                    "https://rules.example/eula_1.0.0.html",
                    null
                )
            }
        }, start1,end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                // 取消下划线
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                CommonUtil.openUrl(
                    mContext,
                    "https://rules.example/eula_1.0.0.html",
                    null
                )
            }
        }, start2,end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The feature-rules title gets the same blue tint, but its click span opens a different
        // page from the agreement spans.
        val start3 =  rule.indexOf("《云帆易次元“召唤角色功能”服务规则》")
        val end3 =  start3 + "《云帆易次元“召唤角色功能”服务规则》".length
        val colorSpan3 = ForegroundColorSpan(Color.parseColor("#288CFF"))
        spannableString.setSpan(colorSpan3, start3, end3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                // 取消下划线
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                CommonUtil.openUrl(
                    mContext,
                    "https://rules.example/appHelp/ai-role-protocol.html",
                    null
                )
            }
        }, start3,end3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        // Only the no-refund sentence is bolded, with its end computed from the phrase length.
        val start4 =  rule.indexOf("有成功召唤结果的，已支付次元币不支持退款。")
        spannableString.setSpan(StyleSpan(Typeface.BOLD), start4,start4 + "有成功召唤结果的，已支付次元币不支持退款。".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        tvContent.text = spannableString
        // LinkMovementMethod is required for the ClickableSpan onClick handlers to receive taps.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvKnow.setOnClickListener {
            // The callback runs before dismiss, so it is called while the dialog is still showing.
            callback.confirm()
            dismiss()
        }
        tvCancel.setOnClickListener {
            callback.cancel()
            dismiss()
        }
        closeIcon.setOnClickListener {
            dismiss()
        }
    }

    /**
     * This only delegates to Dialog and adds no behaviour.
     */
    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }

    /**
     * confirm is fired by the acknowledge button and cancel by the cancel button. Neither is fired
     * by the close icon.
     */
    interface Callback {
        fun confirm()
        fun cancel()
    }
}
