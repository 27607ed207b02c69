/*
 * Shows a centered full-width dialog confirming that the current user took a role in a game.
 * onCreate writes the game name in title brackets and a "user plays role" line built from the
 * truncated user and role names. It also loads the user's avatar and wires the close icon. When
 * AppConfig.sUserBean is null, the name becomes empty and no avatar is loaded.
 */
package com.netease.avg.a13.common.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import com.netease.avg.a13.AppConfig
import com.netease.avg.a13.R
import com.netease.avg.a13.bean.GameActorListBean
import com.netease.avg.a13.bean.GameDetailBean
import com.netease.avg.a13.common.view.RoundImageView
import com.netease.avg.a13.manager.ImageLoadManager

class ActorRoleSuccessDialog(
    private val mContext: Activity,
    val mData: GameActorListBean.DataBean,
    val mGameDate: GameDetailBean.DataBean
) :
    Dialog(mContext) {


    var mInflater: LayoutInflater? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.actor_role_success_dialog_layout)
        val gameName = findViewById<TextView>(R.id.game_name_text)
        val content = findViewById<TextView>(R.id.tv_content)
        val iconClose = findViewById<ImageView>(R.id.tv_close)
        val avatar = findViewById<RoundImageView>(R.id.avatar)

        mContext.windowManager.defaultDisplay
        //设置显示的位置
        val window = window //获取窗口对象
        window?.setGravity(Gravity.CENTER) //设置对话框位置
        window?.setBackgroundDrawableResource(android.R.color.transparent) //对话框的背景色
        val lp = window?.attributes // 获取对话框当前的参数值
        lp?.width = -1
        // The edited attributes are written back so the -1 (MATCH_PARENT) width takes effect.
        window?.attributes = lp
        gameName.text = "《" + mGameDate.gameName + "》"
        var userName: String
        if (AppConfig.sUserBean != null) {
            userName = AppConfig.sUserBean.userName
        } else {
            userName = ""
        }
        // Names longer than 9 characters keep the first 9 plus "...", so a 12-character name shows
        // 9 characters and the ellipsis. Role names are cut at 4 the same way, so "ABCDEF" becomes
        // "ABCD...".
        if (userName.length > 9) {
            userName = userName.subSequence(0, 9).toString() + "..."
        }
        var roleName = mData.name
        if (roleName.length > 4) {
            roleName = roleName.subSequence(0, 4).toString() + "..."
        }
        content.text = "$userName 饰「$roleName」"
        if (AppConfig.sUserBean != null) {
            ImageLoadManager.getInstance().loadCardImage(mContext, AppConfig.sUserBean.avatar, avatar)
        }

        iconClose.setOnClickListener {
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
        fun confirm()

        fun cancel()
    }

}
