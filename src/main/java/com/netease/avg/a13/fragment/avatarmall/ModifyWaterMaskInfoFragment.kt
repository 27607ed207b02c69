/*
 * Shows and edits the user's watermark account info: an account type of 1, 2 or 3, plus an account
 * id and a nickname, which are sent as a JSON PUT on confirm. onViewCreated binds the views and
 * renders an empty state. It then wires the radio rows, text watchers and buttons, and fetches the
 * saved info on an IO coroutine, rendering it on the main thread through updateWatermaskInfo. The
 * render methods and the two text watchers all write mAccountType, mAccountId and mAccountName,
 * which is what confirm submits. Each render ends in updateConfirmBtn, and a successful save posts
 * a WaterInfoModifiefEvent and pops the fragment.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat

import org.greenrobot.eventbus.EventBus

import com.google.gson.Gson
import com.netease.avg.a13.AppConfig
import com.netease.avg.a13.R
import com.netease.avg.a13.base.BaseFragment
import com.netease.avg.a13.bean.AvatarMallUserWaterMaskBean
import com.netease.avg.a13.event.WaterInfoModifiefEvent
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.ToastUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.util.HashMap

class ModifyWaterMaskInfoFragment @SuppressLint("ValidFragment") constructor() : BaseFragment() {
    private lateinit var mBtnConfirm: TextView
    private lateinit var mRadioYiciyuan: RadioButton
    private lateinit var mRadioQq: RadioButton
    private lateinit var mRadioWeixin: RadioButton
    /**
     * Account id submitted on confirm. The render methods set it, from AppConfig.sUserBean for
     * type 1 and from userWaterInfo or empty for types 2 and 3, and the mThirdEtUid watcher
     * overwrites it on every edit.
     */
    private var mAccountId: String? = null
    private lateinit var mThirdEtUid: EditText
    private lateinit var mTvUidLeng: TextView
    /**
     * Nickname submitted on confirm, written the same way as mAccountId but by the
     * mThirdEtNickname watcher.
     */
    private var mAccountName: String? = null
    private lateinit var mThirdEtNickname: EditText
    private lateinit var mTvNameLeng: TextView
    /**
     * Disabled fields that only show the type 1 id and name as hints; types 2 and 3 hide them and
     * use mThirdEtUid and mThirdEtNickname instead.
     */
    private lateinit var et_uid: EditText
    private lateinit var et_nickname: EditText
    private lateinit var mTvUid: TextView
    /**
     * Sent as accountType: 1 from renderYiciyuan and renderDefault, 2 from renderQQ, 3 from
     * renderWeiXin, matching the cases updateWatermaskInfo reads back.
     */
    private var mAccountType = 1
    /**
     * Stays null until a load succeeds; while null, updateWatermaskInfo falls back to
     * renderDefault.
     */
    var userWaterInfo: AvatarMallUserWaterMaskBean.DataBean? = null
    /**
     * Leaves no radio checked and both values empty, so updateConfirmBtn picks the grey
     * background; mAccountType is still 1, so a confirm from this state sends type 1.
     */
    fun renderDefault() {
        mRadioYiciyuan.isChecked = false
        mRadioQq.isChecked = false
        mRadioWeixin.isChecked = false
        mAccountType = 1
        et_uid.hint = ""
        mTvUidLeng.text = "0/20"
        et_nickname.hint = ""
        mTvNameLeng.text = "0/20"
        et_uid.visibility = View.VISIBLE
        et_nickname.visibility = View.VISIBLE
        mThirdEtUid.visibility = View.GONE
        mThirdEtNickname.visibility = View.GONE
        et_uid.isEnabled = false
        et_nickname.isEnabled = false
        mAccountName = ""
        mAccountId = ""
        mTvUid.text = "账号UID"
        updateConfirmBtn()
        // Any text removed here passes through the watchers once they are attached, which also set
        // mAccountId and mAccountName to empty.
        mThirdEtUid.text.clear()
        mThirdEtNickname.text.clear()
    }

    /**
     * With isInitRender true (a tap on the row) the inputs start empty; with false (after the
     * load) they are prefilled from userWaterInfo when it is non-null.
     */
    fun renderQQ(isInitRender: Boolean) {
        mRadioYiciyuan.isChecked = false
        mRadioQq.isChecked = true
        mRadioWeixin.isChecked = false
        mAccountType = 2
        et_uid.visibility = View.GONE
        et_nickname.visibility = View.GONE
        mThirdEtUid.visibility = View.VISIBLE
        mThirdEtNickname.visibility = View.VISIBLE
        if (isInitRender) {
            mAccountId = ""
            mAccountName = ""
            mTvUidLeng.text = "0/20"
            mTvNameLeng.text = "0/20"
            mThirdEtUid.text.clear()
            mThirdEtNickname.text.clear()
        } else {
            // The run block ends in assignments, so it returns Unit, which is non-null; the also
            // block therefore runs whenever userWaterInfo is non-null, and the elvis branch only
            // when it is null.
            userWaterInfo?.run {
                mAccountId = accountId
                mAccountName = nickName
            }?.also {
                mTvUidLeng.text = "" + mAccountId?.length + "/20"
                mTvNameLeng.text = "" + mAccountName?.length + "/20"
                // Appending fires the text watchers, which copy the field text back into
                // mAccountId and mAccountName and refresh the counters, e.g. accountId "12345"
                // shows "5/20".
                mThirdEtUid.text.append(mAccountId)
                mThirdEtNickname.text.append(mAccountName)
            } ?: run {
                mAccountId = ""
                mAccountName = ""
                mTvUidLeng.text = "0/20"
                mTvNameLeng.text = "0/20"
                mThirdEtUid.text.clear()
                mThirdEtNickname.text.clear()
            }
        }
        mTvUid.text = "QQ账号"
        updateConfirmBtn()
    }

    /**
     * Same flow as renderQQ for type 3, differing only in the checked radio, mAccountType and the
     * label text.
     */
    fun renderWeiXin(isInitRender: Boolean) {
        mRadioYiciyuan.isChecked = false
        mRadioQq.isChecked = false
        mRadioWeixin.isChecked = true
        mAccountType = 3
        et_uid.visibility = View.GONE
        et_nickname.visibility = View.GONE
        mThirdEtUid.visibility = View.VISIBLE
        mThirdEtNickname.visibility = View.VISIBLE
        if (isInitRender) {
            mAccountId = ""
            mAccountName = ""
            mTvUidLeng.text = "0/20"
            mTvNameLeng.text = "0/20"
            mThirdEtUid.text.clear()
            mThirdEtNickname.text.clear()
        } else {
            userWaterInfo?.run {
                mAccountId = accountId
                mAccountName = nickName
            }?.also {
                mTvUidLeng.text = "" + mAccountId?.length + "/20"
                mTvNameLeng.text = "" + mAccountName?.length + "/20"
                mThirdEtUid.text.append(mAccountId)
                mThirdEtNickname.text.append(mAccountName)
            } ?: run {
                mAccountId = ""
                mAccountName = ""
                mTvUidLeng.text = "0/20"
                mTvNameLeng.text = "0/20"
                mThirdEtUid.text.clear()
                mThirdEtNickname.text.clear()
            }
        }
        mTvUid.text = "微信账号"
        updateConfirmBtn()
    }

    /**
     * Type 1 takes id and name from AppConfig.sUserBean instead of user input and shows them as
     * hints in the disabled fields, e.g. id 1024 gives hint "1024" and counter "4/20".
     */
    fun renderYiciyuan() {
        mRadioYiciyuan.isChecked = true
        mRadioQq.isChecked = false
        mRadioWeixin.isChecked = false
        mAccountType = 1
        // Clearing must come before the sUserBean values are stored, because any text removed here
        // reaches the watchers, which would otherwise overwrite mAccountId and mAccountName with
        // empty strings afterwards.
        mThirdEtUid.text.clear()
        mThirdEtNickname.text.clear()
        // When sUserBean is null, mAccountId, mAccountName and the hints keep whatever the
        // watchers or the previous render left.
        if (AppConfig.sUserBean != null) {
            et_uid.hint = AppConfig.sUserBean.getId().toString()
            mTvUidLeng.text =
                    AppConfig.sUserBean.getId().toString().length.toString() + "/20"
            et_nickname.hint = AppConfig.sUserBean.getUserName()
            mTvNameLeng.text =
                    AppConfig.sUserBean.getUserName().length.toString() + "/20"
            mAccountName = AppConfig.sUserBean.getUserName()
            mAccountId = AppConfig.sUserBean.getId().toString()
        }
        et_uid.visibility = View.VISIBLE
        et_nickname.visibility = View.VISIBLE
        mThirdEtUid.visibility = View.GONE
        mThirdEtNickname.visibility = View.GONE
        et_uid.isEnabled = false
        et_nickname.isEnabled = false
        mTvUid.text = "账号UID"
        updateConfirmBtn()
    }

    /**
     * Every lateinit view is bound before renderDefault because all render methods and
     * updateConfirmBtn touch them. The watchers are attached after renderDefault, and the load
     * starts last so its main-thread render finds everything wired.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRadioYiciyuan = view.findViewById(R.id.radio_yiciyuan)
        mRadioQq = view.findViewById(R.id.radio_qq)
        mRadioWeixin = view.findViewById(R.id.radio_weixin)
        val mTvWaterMaskType = view.findViewById<TextView>(R.id.tv_watermask_type)
        val ll_radio_yiciyuan = view.findViewById<LinearLayout>(R.id.ll_radio_yiciyuan)
        val ll_radio_qq = view.findViewById<LinearLayout>(R.id.ll_radio_qq)
        val ll_radio_weixin = view.findViewById<LinearLayout>(R.id.ll_radio_weixin)
        et_uid = view.findViewById(R.id.et_uid)
        et_nickname = view.findViewById(R.id.et_nickname)
        mThirdEtUid = view.findViewById(R.id.third_et_uid)
        mTvUidLeng = view.findViewById(R.id.tv_uid_leng)
        mThirdEtNickname = view.findViewById(R.id.third_et_nickname)
        mTvNameLeng = view.findViewById(R.id.tv_name_leng)
        mTvUid = view.findViewById(R.id.tv_uid)
        val ic_back = view.findViewById<ImageView>(R.id.ic_back)
        mBtnConfirm = view.findViewById(R.id.btn_confirm)
        val mTvNickName = view.findViewById<TextView>(R.id.tv_nickname)
        CommonUtil.boldText(mTvWaterMaskType)
        renderDefault()
        ll_radio_yiciyuan.setOnClickListener { v -> renderYiciyuan() }
        // Row taps pass isInitRender true, so switching type starts the QQ and WeiXin inputs empty
        // instead of reusing loaded values.
        ll_radio_qq.setOnClickListener { v -> renderQQ(true) }
        ll_radio_weixin.setOnClickListener { v -> renderWeiXin(true) }
        mThirdEtUid.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
            ) {

            }

            // Each change copies the whole text into mAccountId, e.g. "abc" gives the counter
            // "3/20", then rechecks the confirm background.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mAccountId = s.toString()
                mTvUidLeng.text = "" + mAccountId?.length + "/20"
                updateConfirmBtn()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        mThirdEtNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mAccountName = s.toString()
                mTvNameLeng.text = "" + mAccountName?.length + "/20"
                updateConfirmBtn()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Submits whatever mAccountType, mAccountName and mAccountId hold at that moment; the
        // click is handled regardless of which background updateConfirmBtn chose.
        mBtnConfirm.setOnClickListener { v ->
            CommonUtil.hideSoftInput(mThirdEtNickname, activity)
            CommonUtil.hideSoftInput(mThirdEtUid, activity)
            putUserWaterMask(mAccountType, mAccountName, mAccountId)
        }
        ic_back.setOnClickListener { v ->
            A13FragmentManager.getInstance().popTopFragment(activity)
        }
        loadUserWaterMask()
        CommonUtil.boldText(mTvWaterMaskType)
        CommonUtil.boldText(mTvUid)
        CommonUtil.boldText(mTvNickName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.modify_watermask_fragment_layout, container, false)
    }

    /**
     * Fixed page metadata written into the inherited mPageParamBean.
     */
    override fun setPageParamInfo() {
        super.setPageParamInfo()
        mPageParamBean.setPageName("水印信息页")
        mPageParamBean.setPageUrl("/mall/watermarkInfo")
        mPageParamBean.setPageDetailType("mall_watermarkInfo")
        mPageParamBean.setPageType("WEBSITE")
    }

    override fun setClassName(): String {
        return ""
    }

    /**
     * Swaps only the background: grey when either value is null, empty or whitespace, theme colour
     * otherwise. Example: id "123" with name " " counts as blank, so it stays grey. requireContext
     * throws when the fragment is not attached.
     */
    fun updateConfirmBtn() {
        if (mAccountId.isNullOrBlank()
                || mAccountName.isNullOrBlank()
        ) {
            mBtnConfirm.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_cc_color_radius_20
            )
            return
        }
        mBtnConfirm.background = ContextCompat.getDrawable(
                requireContext(), R.drawable.bg_theme_color_radius_20
        )
    }

    /**
     * Maps the loaded accountType to a render. Values 1, 2 or 3 pick the matching method, any
     * other value matches no branch and leaves the view as is, and a null userWaterInfo renders
     * the empty default.
     */
    fun updateWatermaskInfo(isInitRender: Boolean) {
        //更新当前watermask信息
        userWaterInfo?.run {
            when (accountType) {
                1 -> renderYiciyuan()
                2 -> renderQQ(isInitRender)
                3 -> renderWeiXin(isInitRender)
            }
        } ?: run {
            renderDefault()
        }
    }

    /**
     * Fetches the saved info with an empty parameter map from an IO coroutine; every view update
     * from the callback is relaunched on Dispatchers.Main.
     */
    private fun loadUserWaterMask() {
        GlobalScope.launch(Dispatchers.IO) {
            val param = HashMap<String, String>()
            OkHttpManager.getInstance()
                    .getAsyn(
                            "https://portal.example/avg-portal-api/mall/user/watermark/info",
                            param,
                            object :
                                    ResultCallback<AvatarMallUserWaterMaskBean>() {
                                override fun onFailure(info: String) {
                                    ToastUtil.getInstance().toast(info)
                                }

                                override fun onResponse(response: AvatarMallUserWaterMaskBean?) {
                                    // Only a response whose state code equals 200000 replaces
                                    // userWaterInfo. Otherwise it keeps its earlier value (null on
                                    // the first load), so the same updateWatermaskInfo(false) call
                                    // then ends in renderDefault.
                                    if (response != null && response.getState() != null && response.getState()
                                                    .getCode() == 200000
                                    ) {
                                        userWaterInfo = response.getData()
                                        GlobalScope.launch(Dispatchers.Main) {
                                            // Skips rendering once the fragment is no longer
                                            // added, since the render methods reach requireContext
                                            // and the bound views.
                                            if (isAdded && !isDetached) {
                                                updateWatermaskInfo(false)
                                            }
                                        }
                                    } else {
                                        GlobalScope.launch(Dispatchers.Main) {
                                            if (isAdded && !isDetached) {
                                                updateWatermaskInfo(false)
                                            }
                                        }
                                    }
                                }
                            })
        }
    }

    /**
     * Serialises a new DataBean holding type, accountId and nickName with Gson and sends it as the
     * body of a PUT from an IO coroutine.
     */
    private fun putUserWaterMask(type: Int, nickName: String?, accountId: String?) {
        val userWaterBean = AvatarMallUserWaterMaskBean.DataBean()
        userWaterBean.accountType = type
        userWaterBean.accountId = accountId
        userWaterBean.nickName = nickName
        val json = Gson().toJson(userWaterBean)
        GlobalScope.launch(Dispatchers.IO) {
            OkHttpManager.getInstance()
                    .putAsyn(
                            "https://portal.example/avg-portal-api/mall/user/watermark/info", json,
                            object :
                                    ResultCallback<AvatarMallUserWaterMaskBean>() {
                                override fun onFailure(info: String) {
                                    ToastUtil.getInstance().toast(info)
                                }

                                override fun onResponse(response: AvatarMallUserWaterMaskBean?) {
                                    if (response != null && response.getState() != null && response.getState()
                                                    .getCode() == 200000
                                    ) {
                                        ToastUtil.getInstance().toast("修改成功")
                                        EventBus.getDefault()
                                                .post(WaterInfoModifiefEvent())
                                        // The toast and event happen even when the fragment has
                                        // left the screen; only the pop is skipped when mHandler
                                        // is null or the fragment is not added.
                                        if (mHandler == null || !isAdded) {
                                            return
                                        }
                                        A13FragmentManager.getInstance()
                                                .popTopFragment(activity)
                                    } else {
                                        // Any other result toasts the server message;
                                        // response?.state?.message is null when the response or
                                        // its state is null.
                                        ToastUtil.getInstance()
                                                .toast(response?.state?.message)
                                    }
                                }
                            })
        }
    }
}
