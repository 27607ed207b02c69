/*
 * Shows a bottom-anchored sheet with one role's details from mData, and in casting mode lets the
 * user take the role. onCreate does all the work in order: it binds the views, sizes the window,
 * registers on EventBus, and fills the name, three icon rows, the notice, the description and the
 * optional profile rows. It then picks casting mode or read-only mode from isOnline and
 * mGameDate.reserve. The EventBus registration made in onCreate stays active until dismiss. During
 * that time a PayActorSuccessEvent rewrites the casting button, so the button must already be
 * assigned when the event arrives.
 */
package com.netease.avg.a13.common.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import com.google.gson.Gson
import com.netease.avg.a13.AppConfig
import com.netease.avg.a13.R
import com.netease.avg.a13.bean.GameActorListBean
import com.netease.avg.a13.bean.GameDetailBean
import com.netease.avg.a13.bean.RoleDetailBean
import com.netease.avg.a13.common.view.MTextView
import com.netease.avg.a13.common.view.RoundImageView
import com.netease.avg.a13.event.PayActorSuccessEvent
import com.netease.avg.a13.fragment.avatarmall.ActorRuleTipsDialog
import com.netease.avg.a13.manager.ImageLoadManager
import com.netease.avg.a13.manager.LoginManager
import com.netease.avg.a13.util.AppTokenUtil
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.ToastUtil
import com.netease.avg.a13.video.utils.UIUtils

import org.greenrobot.eventbus.ThreadMode

class ActorRoleInfoDialog(
    private val mContext: Activity,
    val mData: GameActorListBean.DataBean,
    val isOnline: Boolean,
    val mGameDate: GameDetailBean.DataBean,
    val isFirst: Boolean
) :
    Dialog(mContext) {

    /**
     * Assigned in onCreate before the EventBus registration there, so the event handler that reads
     * it can only run after it is set.
     */
    private lateinit var mGotoActor: TextView

    var mInflater: LayoutInflater? = null

    /**
     * Undoes the registration made in onCreate. The isRegistered check makes a repeated dismiss,
     * or a dismiss before onCreate, do nothing extra.
     */
    override fun dismiss() {
        super.dismiss()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.actor_role_info_dialog_layout)
        val roleNameText = findViewById<TextView>(R.id.role_name_text)
        val actorTitle = findViewById<TextView>(R.id.actor_title)
        val personRelateText = findViewById<MTextView>(R.id.person_relate_text)
        val sceneText = findViewById<MTextView>(R.id.scene_text)
        val actingText = findViewById<MTextView>(R.id.actting_text)
        val roleNoticeText = findViewById<TextView>(R.id.role_notice_text)
        val roleNoticeLayout = findViewById<LinearLayout>(R.id.role_notice_layout)
        val roleDescText = findViewById<TextView>(R.id.role_desc_text)
        val roleDescLayout = findViewById<LinearLayout>(R.id.role_desc_layout)
        val roleAgeLayout = findViewById<LinearLayout>(R.id.role_age_layout)
        val roleAgeText = findViewById<TextView>(R.id.role_age_text)
        val roleStarLayout = findViewById<LinearLayout>(R.id.role_star_layout)
        val roleStarText = findViewById<TextView>(R.id.role_star_text)
        val roleLocalLayout = findViewById<LinearLayout>(R.id.role_local_layout)
        val roleLocalText = findViewById<TextView>(R.id.role_local_text)
        val roleIdentityLayout = findViewById<LinearLayout>(R.id.role_identity_layout)
        val roleIdentityText = findViewById<TextView>(R.id.role_identity_text)
        val roleCharacterLayout = findViewById<LinearLayout>(R.id.role_character_layout)
        val roleCharacterText = findViewById<TextView>(R.id.role_character_text)
        val roleHobbyLayout = findViewById<LinearLayout>(R.id.role_hobby_layout)
        val roleHobbyText = findViewById<TextView>(R.id.role_hobby_text)
        val roleSkillLayout = findViewById<LinearLayout>(R.id.role_skill_layout)
        val roleSkillText = findViewById<TextView>(R.id.role_skill_text)
        val roleDeclarationLayout = findViewById<LinearLayout>(R.id.role_declaration_layout)
        val roleDeclarationText = findViewById<TextView>(R.id.role_declaration_text)

        val userAvatarLayout = findViewById<RelativeLayout>(R.id.user_avatar_layout)
        var actorTip = findViewById<TextView>(R.id.actor_tip)
        mGotoActor = findViewById<TextView>(R.id.goto_actor)
        var coinIcon = findViewById<ImageView>(R.id.coin_icon)
        val roleBg = findViewById<RoundImageView>(R.id.role_bg)
        val userAvatar = findViewById<RoundImageView>(R.id.user_avatar)

        val presentCoin = findViewById<TextView>(R.id.present_coin)
        var iconClose = findViewById<ImageView>(R.id.icon_close)

        mContext.windowManager.defaultDisplay
        //设置显示的位置
        val window = window //获取窗口对象
        window?.setGravity(Gravity.BOTTOM) //设置对话框位置
        window?.decorView?.setPadding(0, 0, 0, 0) //设置边距
        window?.setBackgroundDrawableResource(android.R.color.transparent) //对话框的背景色
        val lp = window?.attributes // 获取对话框当前的参数值
        // -1 is MATCH_PARENT. The height is first set to -2 (WRAP_CONTENT), and the 650sp value on
        // the next line replaces it.
        lp?.width = -1
        lp?.height = -2 //如果想变小则设置此处
        lp?.height = CommonUtil.sp2px(mContext, 650f)
        // The guard keeps a second onCreate on the same instance from registering twice, which
        // EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        roleNameText.text = mData.name
        CommonUtil.boldText(roleNameText)
        CommonUtil.boldText(actorTitle)

        // Each of the three rows below builds its label the same way. The drawable gets explicit
        // 65x20dp bounds so the ImageSpan has a size to draw at. The span then covers only index
        // 0, the U+FFFC placeholder, and the space and text follow it.
        var d13 = mContext.resources.getDrawable(R.drawable.person_relate_text_icon)
        d13.setBounds(0, 0, UIUtils.dp2Px(65), UIUtils.dp2Px(20))// 设置边界
        var imgSpan13 = ImageSpan(d13)
        var personName = SpannableString("\uFFFC " + mData.relation)
        personName.setSpan(imgSpan13, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // 用ImageSpan对象替换首个占位字符
        personRelateText.setMText(personName)
        personRelateText.setTextColor(Color.parseColor("#999999"))
        personRelateText.invalidate()

        var d16 = mContext.resources.getDrawable(R.drawable.scene_text_icon)
        d16.setBounds(0, 0, UIUtils.dp2Px(65), UIUtils.dp2Px(20))// 设置边界
        var imgSpan16 = ImageSpan(d16)
        var scene = ""
        // Values 1, 2 and 3 select the main, side and extra story labels. Any other value,
        // including 0, falls through to the custom-story label.
        scene = if (mData.appearScene == 1) {
            "主线剧情"
        } else if (mData.appearScene == 2) {
            "支线剧情"
        } else if (mData.appearScene == 3) {
            "番外剧情"
        } else {
            "定制剧情"
        }
        var sceneString = SpannableString("\uFFFC " + scene)
        sceneString.setSpan(imgSpan16, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // 用ImageSpan对象替换首个占位字符
        sceneText.setMText(sceneString)
        sceneText.setTextColor(Color.parseColor("#999999"))
        sceneText.invalidate()

        var d17 = mContext.resources.getDrawable(R.drawable.acting_text_icon)
        d17.setBounds(0, 0, UIUtils.dp2Px(65), UIUtils.dp2Px(20))// 设置边界
        var imgSpan17 = ImageSpan(d17)
        // The word count is formatted by CommonUtil.buildNum, and the character-count unit is
        // appended after it.
        var actingString =
            SpannableString("\uFFFC " + CommonUtil.buildNum(mData.appearWordCount) + "字")
        actingString.setSpan(imgSpan17, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // 用ImageSpan对象替换首个占位字符
        actingText.setMText(actingString)
        actingText.setTextColor(Color.parseColor("#999999"))
        actingText.invalidate()


        // A null or empty notice hides its whole section rather than showing an empty label. The
        // description below follows the same rule.
        if (!TextUtils.isEmpty(mData.attention)) {
            roleNoticeText.text = mData.attention
        } else {
            roleNoticeLayout.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(mData.description)) {
            roleDescText.text = mData.description
        } else {
            roleDescLayout.visibility = View.GONE
        }

        // additionalInfo holds a JSON profile parsed into BriefBean. Each field only switches its
        // row to VISIBLE when it is non-empty. Rows for empty fields, and all rows when
        // additionalInfo is empty, keep whatever visibility the layout gives them.
        if (!TextUtils.isEmpty(mData.additionalInfo)) {
            val roleInfo = Gson().fromJson<RoleDetailBean.DataBean.RoleInfoBean.BriefBean>(
                mData.additionalInfo,
                RoleDetailBean.DataBean.RoleInfoBean.BriefBean::class.java
            )
            if (!TextUtils.isEmpty(roleInfo.age)) {
                roleAgeLayout.visibility = View.VISIBLE
                roleAgeText.text = roleInfo.age
            }

            if (!TextUtils.isEmpty(roleInfo.constellation)) {
                roleStarLayout.visibility = View.VISIBLE
                roleStarText.text = roleInfo.constellation
            }
            if (!TextUtils.isEmpty(roleInfo.residence)) {
                roleLocalLayout.visibility = View.VISIBLE
                roleLocalText.text = roleInfo.residence
            }

            if (!TextUtils.isEmpty(roleInfo.position)) {
                roleIdentityLayout.visibility = View.VISIBLE
                roleIdentityText.text = roleInfo.position
            }

            if (!TextUtils.isEmpty(roleInfo.character)) {
                roleCharacterLayout.visibility = View.VISIBLE
                roleCharacterText.text = roleInfo.character
            }

            if (!TextUtils.isEmpty(roleInfo.hobby)) {
                roleHobbyLayout.visibility = View.VISIBLE
                roleHobbyText.text = roleInfo.hobby
            }

            if (!TextUtils.isEmpty(roleInfo.ability)) {
                roleSkillLayout.visibility = View.VISIBLE
                roleSkillText.text = roleInfo.ability
            }

            if (!TextUtils.isEmpty(roleInfo.declaration)) {
                roleDeclarationLayout.visibility = View.VISIBLE
                roleDeclarationText.text = roleInfo.declaration
            }
        }
        // Casting mode needs both an online game and reserve != 1. For example, isOnline true with
        // reserve 1 goes to the read-only branch, which still shows the price.
        if (isOnline && mGameDate.reserve != 1) {
            val tips = "出演须知"
            var ssb = SpannableStringBuilder(tips)
            var u = UnderlineSpan()
            // 18 is the value of Spanned.SPAN_INCLUSIVE_INCLUSIVE, and the underline covers the
            // whole label.
            ssb.setSpan(u, 0, ssb.length, 18)
            actorTip.setText(ssb)

            // A logged-out user is sent to login and this dialog closes. Otherwise the confirm
            // dialog opens on top, and this dialog stays open and registered so the payment event
            // can still update its button.
            mGotoActor.setOnClickListener {
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(mContext, null)
                    dismiss()
                    return@setOnClickListener
                }
                ActorRoleConfirmDialog(mContext, mData, isFirst, mGameDate).show()
            }
            actorTip.setOnClickListener {
                ActorRuleTipsDialog(mContext).show()
            }

            // For creativeType 3 the full background image is used. The avatar is taken from the
            // role avatar, then userAvatar, then the logged-in user's avatar. Every other type
            // hides the avatar area and uses the card image.
            if (mGameDate.creativeType != 3) {
                userAvatarLayout.visibility = View.GONE
                ImageLoadManager.getInstance().loadCardImage(mContext, mData.image, roleBg)
            } else {
                ImageLoadManager.getInstance().loadCardImage(mContext, mData.bgFullImgUrl, roleBg)
                if (!TextUtils.isEmpty(mData.avatar)) {
                    ImageLoadManager.getInstance().loadCardImage(mContext, mData.avatar, userAvatar)
                } else if (!TextUtils.isEmpty(mData.userAvatar)) {
                    ImageLoadManager.getInstance().loadCardImage(
                        mContext,
                        mData.userAvatar,
                        userAvatar
                    )
                } else {
                    if (AppConfig.sUserBean != null && !TextUtils.isEmpty(AppConfig.sUserBean.avatar)) {
                        ImageLoadManager.getInstance().loadCardImage(
                            mContext,
                            AppConfig.sUserBean.avatar,
                            userAvatar
                        )
                    }
                }
            }
            presentCoin.visibility = View.VISIBLE
            // coinIcon is left alone here, so its visibility in casting mode comes from the
            // layout.
            presentCoin.text = CommonUtil.buildNum(mData.appearCoin.toLong())
        } else {
            // Read-only mode removes both the rules link and the casting button. Its avatar chain
            // stops after userAvatar and does not fall back to the logged-in user.
            actorTip.visibility = View.GONE
            mGotoActor.visibility = View.GONE
            if (mGameDate.creativeType != 3) {
                userAvatarLayout.visibility = View.GONE
                ImageLoadManager.getInstance().loadCardImage(mContext, mData.image, roleBg)
            } else {
                ImageLoadManager.getInstance().loadCardImage(mContext, mData.bgFullImgUrl, roleBg)
                if (!TextUtils.isEmpty(mData.avatar)) {
                    ImageLoadManager.getInstance().loadCardImage(mContext, mData.avatar, userAvatar)
                } else if (!TextUtils.isEmpty(mData.userAvatar)) {
                    ImageLoadManager.getInstance().loadCardImage(
                        mContext,
                        mData.userAvatar,
                        userAvatar
                    )
                }
            }
            // In read-only mode the price and coin icon appear together only for reserve == 1.
            // Otherwise both are hidden.
            if (mGameDate.reserve == 1) {
                presentCoin.visibility = View.VISIBLE
                coinIcon.visibility = View.VISIBLE
                presentCoin.text = CommonUtil.buildNum(mData.appearCoin.toLong())
            } else {
                presentCoin.visibility = View.GONE
                coinIcon.visibility = View.GONE
            }
        }
        iconClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * This handler is delivered on the main thread while the dialog is registered. It marks the
     * button as reserved and replaces its listener with a toast, so further taps no longer open
     * the confirm dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PayActorSuccessEvent) {
        mGotoActor.setText("预定中")
        mGotoActor.setBackgroundResource(R.drawable.actor_acted_btn_bg)
        mGotoActor.setOnClickListener {
            ToastUtil.getInstance().toast("已预订")
        }
    }

    override fun show() {
        super.show()
    }

}
