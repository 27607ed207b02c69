/*
 * A bottom-anchored dialog for creating a new studio or editing an existing one, chosen by whether
 * mData is null. Text watchers and the avatar event handler copy every edit into mNewStudioData,
 * and also into mData when editing, then refresh the confirm button's look. Confirm either POSTs
 * mNewStudioData as JSON or PUTs mData to a path ending in the studio id. The avatar is picked
 * elsewhere over EventBus: a tap posts UpdateStudioAvatarEvent and the chosen URL comes back as
 * StudioAvatarUrlEvent. The dialog registers with EventBus in onCreate and unregisters in dismiss.
 */
package com.netease.avg.a13.common.view

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import com.google.gson.Gson
import com.netease.avg.a13.R
import com.netease.avg.a13.bean.StudioCreateBean
import com.netease.avg.a13.bean.StudioListBean
import com.netease.avg.a13.bean.StudioModifyBean
import com.netease.avg.a13.event.StudioAvatarUrlEvent
import com.netease.avg.a13.event.UpdateStudioAvatarEvent
import com.netease.avg.a13.event.UpdateStudioListEvent
import com.netease.avg.a13.manager.ImageLoadManager
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.ToastUtil

import org.greenrobot.eventbus.ThreadMode

/**
 * A non-null mData puts the dialog in edit mode, and that object is changed in place as the user
 * types.
 */
public class CreateGameStudioDialog constructor(private val mContext: Activity, private var mData: StudioListBean.DataBean?, private val callback: CreateGameStudioDialog.Callback) : Dialog(mContext) {
    private lateinit var mAvatarImage: RoundImageView
    private lateinit var mStudioChangeAvatarTips: TextView
    private lateinit var mConfirm: TextView
    /**
     * Receives every edit in both modes, but only create mode sends it.
     */
    private val mNewStudioData: StudioListBean.DataBean = StudioListBean.DataBean()
    public var mInflater: LayoutInflater? = null

    /**
     * Checks logo, then name, then description; the first empty one shows a toast and stops, so
     * the user sees one hint at a time. JSON building and the request start on the IO dispatcher.
     */
    private fun createStudio() {
        if (TextUtils.isEmpty(mNewStudioData.logo)) {
            ToastUtil.getInstance().toast("请添加工作室头像")
            return
        }
        if (TextUtils.isEmpty(mNewStudioData.getStudioName())) {
            ToastUtil.getInstance().toast("请填写工作室名称")
            return
        }
        if (TextUtils.isEmpty(mNewStudioData.getDescription())) {
            ToastUtil.getInstance().toast("请添加工作室简介")
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            val requestStr = Gson().toJson(mNewStudioData)
            OkHttpManager.getInstance().postAsyn("http://studio-api.example/avg-portal-api/studio", requestStr, object : ResultCallback<StudioCreateBean>() {
                override fun onResponse(bean: StudioCreateBean?) {
                    // Success needs a non-null bean, a non-null state and code 200000. Any other
                    // response toasts the server message, which may itself be null. Each branch
                    // moves to the Main dispatcher because toasts and dismiss touch the UI.
                    if (bean != null && bean.state != null && bean.state.code == 200000) {
                        GlobalScope.launch(Dispatchers.Main) {
                            ToastUtil.getInstance().toast("创建成功")
                            EventBus.getDefault().post(UpdateStudioListEvent())
                            dismiss()
                        }
                    } else {
                        GlobalScope.launch(Dispatchers.Main) {
                            ToastUtil.getInstance().toast(bean?.state?.message)
                        }
                    }
                }

                override fun onFailure(info: String) {
                    GlobalScope.launch(Dispatchers.Main) {
                        ToastUtil.getInstance().toast(info)
                    }
                }
            })
        }
    }

    /**
     * Returns without a message when mData is null. Otherwise it runs the same three checks as
     * createStudio, but on mData, and appends studioId to the request path.
     */
    private fun modifyStudio(studioId: Int) {
        val data = mData ?: return
        if (TextUtils.isEmpty(data.logo)) {
            ToastUtil.getInstance().toast("请添加工作室头像")
            return
        }
        if (TextUtils.isEmpty(data.getStudioName())) {
            ToastUtil.getInstance().toast("请填写工作室名称")
            return
        }
        if (TextUtils.isEmpty(data.getDescription())) {
            ToastUtil.getInstance().toast("请添加工作室简介")
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            val requestStr = Gson().toJson(mData)
            val url = "http://studio-api.example/avg-portal-api/studio/" + studioId
            OkHttpManager.getInstance().putAsyn(url, requestStr, object : ResultCallback<StudioModifyBean>() {
                override fun onResponse(bean: StudioModifyBean?) {
                    if (bean != null && bean.state != null && bean.state.code == 200000) {
                        GlobalScope.launch(Dispatchers.Main) {
                            ToastUtil.getInstance().toast("修改成功")
                            EventBus.getDefault().post(UpdateStudioListEvent())
                            dismiss()
                        }
                    } else {
                        GlobalScope.launch(Dispatchers.Main) {
                            ToastUtil.getInstance().toast(bean?.state?.message)
                        }
                    }
                }

                override fun onFailure(info: String) {
                    GlobalScope.launch(Dispatchers.Main) {
                        ToastUtil.getInstance().toast(info)
                    }
                }
            })
        }
    }

    /**
     * Only changes opacity: 0.5 when logo, name or description is empty, 1 when all are filled.
     * Clicks still go through, and the checks in createStudio and modifyStudio do the blocking.
     * For example, in create mode with a logo and a name but no description, the button stays at
     * 0.5. Edit mode reads mData instead of mNewStudioData.
     */
    private fun updateConfirmBtn() {
        val data = mData
        if (data != null) {
            if (TextUtils.isEmpty(data.logo)) {
                mConfirm.setAlpha(0.5f)
                return
            } else if (TextUtils.isEmpty(data.getStudioName())) {
                mConfirm.setAlpha(0.5f)
                return
            } else if (TextUtils.isEmpty(data.getDescription())) {
                mConfirm.setAlpha(0.5f)
                return
            }
        } else {
            if (TextUtils.isEmpty(mNewStudioData.logo)) {
                mConfirm.setAlpha(0.5f)
                return
            } else if (TextUtils.isEmpty(mNewStudioData.getStudioName())) {
                mConfirm.setAlpha(0.5f)
                return
            } else if (TextUtils.isEmpty(mNewStudioData.getDescription())) {
                mConfirm.setAlpha(0.5f)
                return
            }
        }
        mConfirm.setAlpha(1f)
    }

    /**
     * Unregistering here stops avatar events from reaching a dialog that is no longer shown. The
     * isRegistered check keeps a second dismiss from unregistering again.
     */
    override fun dismiss() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.create_game_studio_dialog_layout)
        val avatarTips = findViewById<TextView>(R.id.studio_avatar_tips)
        val nameTip = findViewById<TextView>(R.id.studio_name_tip)
        val descTip = findViewById<TextView>(R.id.studio_desc_tip)
        val nameInput = findViewById<EditText>(R.id.studio_name_input)
        val nameNum = findViewById<TextView>(R.id.studio_name_num)
        val descInput = findViewById<EditText>(R.id.studio_desc_input)
        val descNum = findViewById<TextView>(R.id.studio_desc_num)
        mConfirm = findViewById(R.id.confirm)
        val closeView = findViewById<ImageView>(R.id.close)
        mAvatarImage = findViewById(R.id.avatar_image)
        mStudioChangeAvatarTips = findViewById(R.id.studio_change_avatar_tips)
        mContext.getWindowManager().getDefaultDisplay()
        val window = window
        // Pins the dialog to the bottom edge, full screen width, over a transparent background.
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.getAttributes()
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.setAttributes(lp)
        setCanceledOnTouchOutside(true)
        // Only the first character, the asterisk, is drawn in the accent colour to mark a required
        // field.
        var spannable = SpannableString.valueOf("* 工作室头像")
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#FB5A60")), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        avatarTips.setText(spannable)
        spannable = SpannableString.valueOf("* 工作室名称")
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#FB5A60")), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        nameTip.setText(spannable)
        spannable = SpannableString.valueOf("* 工作室简介")
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#FB5A60")), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        descTip.setText(spannable)
        nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Writes the name into both data objects and shows the length against 50, so 12
            // characters read "12/50". This code only displays the 50 and doesn't enforce it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mData?.let {
                    it.setStudioName(s.toString())
                }
                mNewStudioData.setStudioName(s.toString())
                nameNum.setText(s?.length.toString() + "/50")
                updateConfirmBtn()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        descInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Same flow as the name watcher, with a counter against 200.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mData?.setDescription(s.toString())
                mNewStudioData.setDescription(s.toString())
                descNum.setText(s?.length.toString() + "/200")
                updateConfirmBtn()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // The confirm path depends on mData at click time: edit sends a PUT, create sends a POST.
        mConfirm.setOnClickListener {
            if (mData != null) {
                // passes the edited studio's id
                modifyStudio(mData!!.id)
            } else {
                createStudio()
            }
        }
        closeView.setOnClickListener { dismiss() }
        // Only posts a request. The chosen image arrives later through onEventMainThread.
        mAvatarImage.setOnClickListener {
            EventBus.getDefault().post(UpdateStudioAvatarEvent())
        }
        // Registers only once, even if onCreate runs again before a dismiss.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Calling setText here fires the watchers above. That copies the existing name and
        // description into mNewStudioData, sets the counters and re-runs updateConfirmBtn. The
        // logo is not copied this way; mData already holds it.
        if (mData != null) {
            ImageLoadManager.getInstance().loadBoxCover(2, mContext, mData?.logo, mAvatarImage)
            nameInput.setText(mData?.studioName)
            descInput.setText(mData?.description)
            mStudioChangeAvatarTips.setVisibility(View.VISIBLE)
        }
        // Sets the starting opacity. A fresh create dialog has every field empty, so it opens at
        // 0.5.
        updateConfirmBtn()
    }

    /**
     * Runs on the main thread because it loads an image into a view. It shows the new avatar,
     * stores its URL in both data objects, reveals the change-avatar hint and refreshes the
     * button. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: StudioAvatarUrlEvent?) {
        event?.let {
            ImageLoadManager.getInstance().loadBoxCover(2, mContext, it.mAvatar, mAvatarImage)
            mData?.setLogo(it.mAvatar)
            mNewStudioData.setLogo(it.mAvatar)
            mStudioChangeAvatarTips.setVisibility(View.VISIBLE)
            updateConfirmBtn()
        }
    }

    interface Callback {
        fun confirm()
        fun cancel()
    }

    override fun show() {
        super.show()
    }

}
