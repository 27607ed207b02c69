/*
 * Lets the user choose which account a watermark shows (the app account, QQ or WeChat) and saves
 * that choice to the mall server. On create, the dialog defaults to the app account, filled from
 * AppConfig.sUserBean. It then fetches the stored watermark and switches to that account type once
 * the reply reaches the main thread. The three render methods and the two third-party text
 * watchers keep mAccountType, mAccountId and mAccountName in step with the views, and
 * updateConfirmBtn restyles the confirm button from those fields. Confirming opens
 * WatermaskConfirmDialog, whose WaterInfoConfirmEvent, received over EventBus, triggers the PUT
 * request and closes this dialog.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.netease.avg.a13.AppConfig
import com.netease.avg.a13.R
import com.netease.avg.a13.bean.AvatarMallUserWaterMaskBean
import com.netease.avg.a13.event.WaterInfoConfirmEvent
import com.netease.avg.a13.event.WaterInfoModifiefEvent
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.ToastUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Dialog tied to an Activity, which is kept to load drawables and to host the confirm dialog.
 */
class WatermaskInfoDialog : Dialog {

    var mInflater: LayoutInflater ?= null
    private lateinit var mRadioYiciyuan: RadioButton
    private lateinit var mRadioQq: RadioButton
    private lateinit var mRadioWeixin: RadioButton
    private lateinit var mBtnConfirm: TextView
    private lateinit var mEtUid: EditText
    private lateinit var mEtNickname: EditText
    private lateinit var mThirdEtUid: EditText
    private lateinit var mThirdEtNickname: EditText
    private lateinit var mTvUidLeng: TextView
    private lateinit var mTvNameLeng: TextView
    private lateinit var mTvUid: TextView
    /**
     * Name and id that confirm sends; they stay null until the user bean or typed text fills them.
     */
    private var mAccountName: String? = null
    private var mAccountId: String? = null
    // 1: app account, 2: QQ, 3: WeChat
    private var mAccountType: Int = 1
    private val mContext: Activity
    /**
     * Watermark from the server's info request; it stays null when the request fails or returns no
     * data, which updateWatermaskInfo treats as the app account.
     */
    var userWaterInfo: AvatarMallUserWaterMaskBean.DataBean ? = null

    constructor(context: Activity) : super(context) {
        this.mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.watermask_info_dialog_layout)
        mRadioYiciyuan = findViewById(R.id.radio_yiciyuan)
        mRadioQq = findViewById(R.id.radio_qq)
        mRadioWeixin = findViewById(R.id.radio_weixin)
        mEtUid = findViewById(R.id.et_uid)
        mTvUidLeng = findViewById(R.id.tv_uid_leng)
        mEtNickname = findViewById(R.id.et_nickname)
        mTvNameLeng = findViewById(R.id.tv_name_leng)
        mThirdEtUid = findViewById(R.id.third_et_uid)
        mThirdEtNickname = findViewById(R.id.third_et_nickname)
        val llRadioYiciyuan: LinearLayout = findViewById(R.id.ll_radio_yiciyuan)
        val llRadioQq:LinearLayout = findViewById(R.id.ll_radio_qq)
        val llRadioWeixin:LinearLayout = findViewById(R.id.ll_radio_weixin)
        val btnClose: ImageView = findViewById(R.id.ic_close)
        mBtnConfirm = findViewById(R.id.btn_confirm)
        val tvWatermaskType: TextView = findViewById(R.id.tv_watermask_type)
        mTvUid = findViewById(R.id.tv_uid)
        val tvNickname: TextView = findViewById(R.id.tv_nickname)

        // Registered here and unregistered in dismiss, so the confirm event is handled only
        // between creation and dismissal.
        EventBus.getDefault().register(this)
        mContext.windowManager.defaultDisplay
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        // Width fills the screen, and the transparent background lets the layout's own shape show.
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        // Starts on the app account before the server answers; loadUserWaterMask may switch the
        // selection later.
        mRadioYiciyuan.isChecked = true
        mRadioQq.isChecked = false
        mRadioWeixin.isChecked = false
        mAccountType = 1

        val userInfo = AppConfig.sUserBean
        if (userInfo != null) {
            // The app account's id and name are shown only as hints and copied into the fields
            // that confirm sends; for example, id 12345 gives a counter of 5/20.
            mEtUid.hint = userInfo.id.toString()
            mTvUidLeng.text = "${userInfo.id.toString().length}/20"
            mEtNickname.hint = userInfo.userName
            mTvNameLeng.text = "${userInfo.userName.length}/20"
            mAccountName = userInfo.userName
            mAccountId = userInfo.id.toString()
        }
        // The third-party inputs stay hidden until QQ or WeChat is chosen.
        mThirdEtUid.visibility = View.GONE
        mThirdEtNickname.visibility = View.GONE
        updateConfirmBtn()
        llRadioYiciyuan.setOnClickListener {
            renderYiciyuan()
        }
        llRadioQq.setOnClickListener {
            renderQQ()
        }
        llRadioWeixin.setOnClickListener {
            renderWeiXin()
        }
        // Typing in the third-party fields is the only way user input reaches mAccountId and
        // mAccountName; each keystroke rewrites the field, its counter and the button style.
        mThirdEtUid.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mAccountId = s.toString()
                // mAccountId is never null at this point, so after three typed characters the
                // counter reads 3/20.
                mTvUidLeng.text = "${mAccountId?.length}/20"
                updateConfirmBtn()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        mThirdEtNickname.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mAccountName = s.toString()
                mTvNameLeng.text = "${mAccountName?.length}/20"
                updateConfirmBtn()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        mBtnConfirm.setOnClickListener {
            // The confirm dialog gets the current type, name and id. The button stays clickable
            // even when they are blank, so the blank check happens later, in putUserWaterMask.
            val dialog = WatermaskConfirmDialog(mContext, mAccountType, mAccountName, mAccountId)
            dialog.show()
        }
        btnClose.setOnClickListener {
            dismiss()
        }
        loadUserWaterMask()
        CommonUtil.boldText(tvWatermaskType)
        CommonUtil.boldText(mTvUid)
        CommonUtil.boldText(tvNickname)
    }

    override fun show() {
        super.show()
    }

    /**
     * Posted when the user agrees in the confirm dialog; runs on the main thread and saves this
     * dialog's fields as they are when the event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WaterInfoConfirmEvent?) {
        putUserWaterMask(mAccountType, mAccountName, mAccountId)
        dismiss()
    }

    override fun dismiss() {
        super.dismiss()
        // Unregistering here stops later confirm events from reaching a closed dialog.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Switches to QQ input: hides the app-account fields, shows the third-party fields and resets
     * id, name and both counters to empty.
     */
    fun renderQQ() {
        mRadioYiciyuan.isChecked = false
        mRadioQq.isChecked = true
        mRadioWeixin.isChecked = false
        mAccountType = 2
        mEtUid.visibility = View.GONE
        mEtNickname.visibility = View.GONE
        mThirdEtUid.visibility = View.VISIBLE
        mThirdEtNickname.visibility = View.VISIBLE
        mAccountId = ""
        mTvUidLeng.text = "0/20"
        mAccountName = ""
        mTvNameLeng.text = "0/20"
        mTvUid.text = "QQ账号"
        updateConfirmBtn()
        // Clearing can fire the text watchers, but they only write back the same empty values and
        // 0/20 counters set above.
        mThirdEtUid.text.clear()
        mThirdEtNickname.text.clear()
    }

    /**
     * Same as renderQQ but with type 3 and the WeChat label.
     */
    fun renderWeiXin() {
        mRadioYiciyuan.isChecked = false
        mRadioQq.isChecked = false
        mRadioWeixin.isChecked = true
        mAccountType = 3
        mEtUid.visibility = View.GONE
        mEtNickname.visibility = View.GONE
        mThirdEtUid.visibility = View.VISIBLE
        mThirdEtNickname.visibility = View.VISIBLE
        mAccountId = ""
        mTvUidLeng.text = "0/20"
        mAccountName = ""
        mTvNameLeng.text = "0/20"
        mTvUid.text = "微信账号"
        updateConfirmBtn()
        mThirdEtUid.text.clear()
        mThirdEtNickname.text.clear()
    }

    fun renderYiciyuan() {
        mRadioYiciyuan.isChecked = true
        mRadioQq.isChecked = false
        mRadioWeixin.isChecked = false
        mAccountType = 1
        // Cleared first so any watcher callbacks run before the app-account values are copied in;
        // clearing afterwards would let the watchers overwrite mAccountId and mAccountName with
        // empty strings.
        mThirdEtUid.text.clear()
        mThirdEtNickname.text.clear()
        val userInfo = AppConfig.sUserBean
        if (userInfo != null) {
            mEtUid.hint = userInfo.id.toString()
            mTvUidLeng.text = "${userInfo.id.toString().length}/20"
            mEtNickname.hint = userInfo.userName
            mTvNameLeng.text = "${userInfo.userName.length}/20"
            mAccountName = userInfo.userName
            mAccountId = userInfo.id.toString()
        }
        mEtUid.visibility = View.VISIBLE
        mEtNickname.visibility = View.VISIBLE
        mThirdEtUid.visibility = View.GONE
        mThirdEtNickname.visibility = View.GONE
        // The app-account fields are read-only, so id and name come only from the user bean.
        mEtUid.isEnabled = false
        mEtNickname.isEnabled = false
        mTvUid.text = "账号UID"
        updateConfirmBtn()
    }

    /**
     * Changes only the background: the theme colour when both id and name are non-blank, grey
     * otherwise. The click listener stays active in both cases.
     */
    fun updateConfirmBtn() {
        if (!mAccountId.isNullOrBlank() && !mAccountName.isNullOrBlank()) {
            mBtnConfirm.background = ContextCompat.getDrawable(mContext, R.drawable.bg_theme_color_radius_20)
        } else {
            mBtnConfirm.background = ContextCompat.getDrawable(mContext, R.drawable.bg_cc_color_radius_20)
        }
    }

    /**
     * Maps the stored account type to its render method. An unknown type leaves the current
     * selection, and a null result falls back to the app account. Only the type is applied; the
     * stored id and nickname are not put into the fields.
     */
    fun updateWatermaskInfo() {
        if (userWaterInfo != null) {
            when(userWaterInfo!!.accountType) {
                1 -> {
                    renderYiciyuan()
                }
                2 -> {
                    renderQQ()
                }
                3 -> {
                    renderWeiXin()
                }
            }
        } else {
            renderYiciyuan()
        }
    }

    private fun loadUserWaterMask() {
        // The request starts from an IO coroutine, and each UI update in the callback is posted to
        // the Main dispatcher.
        GlobalScope.launch(Dispatchers.IO) {
            val params = HashMap<String, String>()
            OkHttpManager.getInstance().getAsyn("http://shop.example/portal-api/mall/user/watermark/info",
                params, object : ResultCallback<AvatarMallUserWaterMaskBean>() {
                    override fun onResponse(bean: AvatarMallUserWaterMaskBean?) {
                        // Success needs a non-null state with code 200000. Any other reply leaves
                        // userWaterInfo as it was but still refreshes, which selects the app
                        // account while it is null.
                        if (bean != null && bean.state != null && bean.state!!.code == 200000) {
                            userWaterInfo = bean.data
                            GlobalScope.launch(Dispatchers.Main) {
                                // Skips the update if the dialog closed before the reply arrived.
                                if (isShowing) {
                                    updateWatermaskInfo()
                                }
                            }
                        } else {
                            GlobalScope.launch(Dispatchers.Main) {
                                if (isShowing) {
                                    updateWatermaskInfo()
                                }
                            }
                        }
                    }

                    override fun onFailure(info: String) {
                        // On failure only a toast appears; userWaterInfo and the current selection
                        // are unchanged.
                        ToastUtil.getInstance().toast(info)
                    }
                })
        }
    }

    /**
     * Builds a DataBean from the arguments, serialises it with Gson and sends it as the PUT body.
     * A blank name or id stops before any request and shows a toast instead.
     */
    private fun putUserWaterMask(accountType: Int, accountName: String?, accountId: String?) {
        if (!accountName.isNullOrBlank() && !accountId.isNullOrBlank()) {
            val userWaterMaskBean = AvatarMallUserWaterMaskBean.DataBean()
            userWaterMaskBean.accountType = accountType
            userWaterMaskBean.accountId = accountId
            userWaterMaskBean.nickName = accountName
            val postBodyContent = Gson().toJson(userWaterMaskBean)
            GlobalScope.launch(Dispatchers.IO) {
                OkHttpManager.getInstance().putAsyn("http://shop.example/portal-api/mall/user/watermark/info",
                    postBodyContent, object : ResultCallback<AvatarMallUserWaterMaskBean>() {
                        override fun onResponse(bean: AvatarMallUserWaterMaskBean?) {
                            if (bean != null && bean.state != null && bean.state!!.code == 200000) {
                                ToastUtil.getInstance().toast("修改成功")
                                // Other screens learn of the change through
                                // WaterInfoModifiefEvent; this dialog has already been dismissed
                                // right after the request started.
                                EventBus.getDefault().post(WaterInfoModifiefEvent())

                            } else {
                                // Shows the server's message, which is null when the bean or its
                                // state is missing.
                                ToastUtil.getInstance().toast(bean?.state?.message)
                            }
                        }

                        override fun onFailure(info: String) {
                            ToastUtil.getInstance().toast(info)
                        }
                    })
            }
        } else {
            ToastUtil.getInstance().toast("UID或者昵称输入不可为空")
        }
    }
}
