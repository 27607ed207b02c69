/*
 * Shows a dimmed, bottom-anchored dialog offering to create a game or an AI role, plus a close
 * icon. Creating a game opens GamelCreateFragment through A13FragmentManager and logs the click.
 * Creating an AI role checks a per-user flag: if it is unset, SummonedRoleRuleDialog is shown, and
 * its confirm sets the flag and opens SummonRoleGenFragment; otherwise the fragment opens
 * directly. Each of the three actions dismisses this dialog, and dismiss also unregisters it from
 * the default EventBus when it is registered.
 */
package com.netease.avg.a13.editormobile

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import org.greenrobot.eventbus.EventBus
import com.netease.avg.a13.R
import com.netease.avg.a13.common.view.SummonedRoleRuleDialog
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.manager.A13LogManager
import com.netease.avg.a13.summonRole.SummonRoleGenFragment
import com.netease.avg.a13.util.AppTokenUtil
import com.netease.avg.a13.util.CommonUtil

class CreateGameOrRoleDialog : Dialog {

    private val mContext: Activity
    var mInflater: LayoutInflater? = null

    constructor(
        mContext: Activity
    ) : super(mContext) {
        this.mContext = mContext
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.create_game_role_dialog_layout)

        val imgIconClose = findViewById<ImageView>(R.id.close_icon)
        val imgCreateGame = findViewById<ImageView>(R.id.create_game)
        val imgCreateAi = findViewById<ImageView>(R.id.create_ai_role)
        mContext.getWindowManager().getDefaultDisplay()
        if (window != null) {
            window!!.setGravity(Gravity.BOTTOM)
        }
        if (window != null) {
            // Removing the decor view's padding lets the content span the full width set below.
            window!!.decorView?.setPadding(0, 0, 0, 0)
        }
        if (window != null) {
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
        if (window != null) {
            // Dim runs from 0 (none) to 1 (fully dark); 0.8 darkens what lies behind the dialog
            // heavily.
            window!!.setDimAmount(0.8f)
        }
        val lp = if (window != null) window!!.attributes else null

        if (lp != null) lp.width = WindowManager.LayoutParams.MATCH_PARENT
        if (lp != null) lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        imgIconClose.setOnClickListener {
            dismiss()
        }

        // The fragment is started before the click is logged and the dialog dismissed; context
        // here is the dialog's own context.
        imgCreateGame.setOnClickListener {
            val createGameFragment = GamelCreateFragment()
            A13FragmentManager.getInstance().startActivity(context, createGameFragment)
            logClick("create_game_button")
            dismiss()
        }

        imgCreateAi.setOnClickListener {
            // The agreement dialog appears once per user: after confirm sets the flag, later taps
            // go straight to the generation fragment, while cancel leaves the flag unset so it
            // shows again next time.
            if (!AppTokenUtil.getHasShowSummonedRoleAgreementDialog(CommonUtil.getUserId())) {
                val dialog =
                    SummonedRoleRuleDialog(mContext, object : SummonedRoleRuleDialog.Callback {
                        override fun cancel() {

                        }

                        override fun confirm() {
                            AppTokenUtil.setHasShowSummonedRoleAgreementDialog(
                                true,
                                CommonUtil.getUserId()
                            )
                            val summonRoleFragment =
                                SummonRoleGenFragment("{\"payload\":\"{\\\"category\\\":1}\"}")
                            A13FragmentManager.getInstance().startActivity(context, summonRoleFragment)
                        }

                    })
                dialog.show()
            } else {
                val summonRoleFragment =
                    SummonRoleGenFragment("{\"payload\":\"{\\\"category\\\":1}\"}")
                A13FragmentManager.getInstance().startActivity(context, summonRoleFragment)
            }
            // The agreement dialog is built on mContext, not on this dialog, so it stays open and
            // its confirm still runs after this one is dismissed.
            dismiss()
        }
    }

    /**
     * Reports a click on the editor home page with fixed page fields; only clickId varies between
     * calls.
     */
    private fun logClick(clickId: String?) {
        A13LogManager.getInstance().logPageClick(
            0,
            "/editor/home",
            "/editor/home",
            "editor_home",
            "editor_home",
            "editor",
            "editor",
            clickId,
            "",
            0
        )
    }

    override fun show() {
        super.show()
    }

    override fun dismiss() {
        // Registration is checked first, so unregister is only called for an instance that is
        // subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.dismiss()
    }
}
