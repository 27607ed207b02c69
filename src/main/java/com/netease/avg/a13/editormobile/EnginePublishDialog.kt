/*
 * Shows a publish sheet pinned to the bottom of the screen for one game. It offers a release
 * action, a reservation ("future publish") action, and a shareable test link with its expiry date.
 * onCreate wires the buttons, then starts four asynchronous requests whose responses fill nullable
 * fields that the click handlers read later, so a tap before a response arrives either does
 * nothing or skips a check. The game info passed through setGameInfo is a separate input that
 * decides whether the game counts as online and whether a reservation already exists. Both publish
 * paths first check the fetched publish status and explain a blocked state in a toast; otherwise
 * they open GameEditorInfoFragment in mode 1 or 2.
 */
package com.netease.avg.a13.editormobile

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import com.netease.avg.a13.R
import com.netease.avg.a13.bean.GameEditorInfoBean
import com.netease.avg.a13.bean.GameEditorTestLinkBean
import com.netease.avg.a13.bean.GameEditorWordCountBean
import com.netease.avg.a13.bean.GamePublishStatusInfoBean
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.ToastUtil
import java.util.HashMap

/**
 * mContext is an Activity rather than a plain Context because the code uses its windowManager and
 * runOnUiThread.
 */
class EnginePublishDialog(private val mContext: Activity, private val mGameId: Int) :
    Dialog(mContext) {

    /**
     * Both views are bound in onCreate, and the network callbacks write to them; this works
     * because those requests are started only at the end of onCreate.
     */
    private lateinit var mExpireTip: TextView
    private lateinit var mRebuildText: TextView

    /**
     * Filled by getEditorGameInfo and getPublishGameStatus only when a response carries non-null
     * data, and never cleared afterwards, so a failed request leaves them null.
     */
    private var mGameEditorInfo: GameEditorInfoBean? = null
    private var mGamePublishStatusInfo: GamePublishStatusInfoBean? = null


    var mInflater: LayoutInflater? = null

    /**
     * mTestLinkData is replaced each time a link is fetched or rebuilt; mWordCountData is set once
     * by getGameWordCount and gates both publish buttons.
     */
    private var mTestLinkData: GameEditorTestLinkBean.DataBean? = null
    private var mWordCountData: GameEditorWordCountBean.DataBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.engine_publish_dialog_layout)

        val futurePublish: TextView =
            findViewById(R.id.future_publish_text) as TextView
        var releasePublishLayout: RelativeLayout =
            findViewById(R.id.release_publish_layout) as RelativeLayout
        var futurePublishLayout: RelativeLayout =
            findViewById(R.id.future_publish_layout) as RelativeLayout
        var cancel: TextView = findViewById(R.id.cancel) as TextView
        var pulishCopy: LinearLayout = findViewById(R.id.pulish_copy) as LinearLayout
        var pulishRebuild: LinearLayout = findViewById(R.id.pulish_rebuild) as LinearLayout
        mRebuildText = findViewById(R.id.rebuild_text) as TextView
        mExpireTip = findViewById(R.id.expire_tip) as TextView

        val defaultDisplay = mContext.windowManager.defaultDisplay

        // Bottom gravity, zero decor padding, a transparent background and MATCH_PARENT width
        // together make the sheet span the screen edge to edge at the bottom.
        val window = window
        window?.setGravity(Gravity.BOTTOM)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT

        if (isFirstReservePublish()) {
            futurePublish.text = ""
        } else {
            futurePublish.text = ""
        }

        releasePublishLayout.setOnClickListener {
            // Status -1 blocks release. Reason 1 and reason 2 each get a specific message and any
            // other reason gets a generic one, and then the handler returns without publishing.
            // clickFuturePublish repeats the same check.
            if (null != mGamePublishStatusInfo && null != mGamePublishStatusInfo?.data && mGamePublishStatusInfo?.data?.status == -1){
                var reason = mGamePublishStatusInfo?.data?.reason
                var deniedMaterialCategoryNames = mGamePublishStatusInfo?.data?.deniedMaterialCategoryNames
                if (null != reason && reason == 1){
                    ToastUtil.getInstance().toast("作品正在审核中，无法再次发布，请等待审核完成~")
                }else if (null != reason && reason == 2){
                    if (null != deniedMaterialCategoryNames && deniedMaterialCategoryNames.isNotEmpty()){
                        var categories:String = ""
                        // Puts the separator after every name except the last, so ["A","B","C"]
                        // becomes A, separator, B, separator, C, and a single name is used as is;
                        // the fixed closing sentence is appended afterwards.
                        for ((i,item) in deniedMaterialCategoryNames.withIndex()){
                            if (deniedMaterialCategoryNames.size > 1){
                                if (i != deniedMaterialCategoryNames.size - 1){
                                    categories = categories + item + ""
                                }else{
                                    categories +=item
                                }
                            }else{
                                categories +=item
                            }
                        }
                        categories += "后再进行发布，违规素材名称已被标记为红色。"
                        ToastUtil.getInstance().toast(categories)
                    }else{
                        ToastUtil.getInstance().toast("你的素材内有违规素材，请删除素材后再发布新版本")
                    }
                }else{
                    ToastUtil.getInstance().toast("当前作品无法发布，请稍后再试~")
                }

                return@setOnClickListener
            }
            // An online game goes straight to the info fragment in mode 1. Otherwise the
            // word-count result is required, and the PublishResultDialog is shown in its place.
            if (isOnlineGame()){
                var fragment = GameEditorInfoFragment(mGameId,1)
                fragment.setFromPageParamInfo(null)
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                dismiss()
            }else{

                if (mWordCountData == null) {
                    return@setOnClickListener
                }

                PublishResultDialog(
                    mContext,
                    mWordCountData!!, 1, mGameId,
                    object : PublishResultDialog.Callback {
                        override fun confirm() {
                            dismiss()
                        }

                        override fun cancel() {
                            dismiss()
                        }
                    }).show()
                // This dialog closes as soon as the result dialog opens; the result dialog's
                // confirm and cancel callbacks call dismiss on it again.
                dismiss()
            }
        }
        // Decided once in onCreate from mGameInfo, so setGameInfo has to run before the first
        // show. Online games never get a reservation handler at all.
        if (isOnlineGame()){
            futurePublishLayout.visibility = View.GONE
        }else{
            futurePublishLayout.setOnClickListener {
                if (mWordCountData == null) {
                    return@setOnClickListener
                }

                // Without editor info the minimum falls back to 0. For example, a minimum of 3000
                // with a total of 2500 stops here with an alert naming 3000, while a total of 3000
                // passes.
                var minWordCount = mGameEditorInfo?.data?.minWordCountOnline ?: 0

                if (mWordCountData?.gameTotalWordCount != null && mWordCountData?.gameTotalWordCount!! < minWordCount){
                    EditGameAlertDialog(
                        mContext, "", "" + minWordCount + "字才能发布预约", object : EditGameAlertDialog.Listener{
                            override fun ok() {

                            }

                            override fun cancel() {

                            }
                        }).show()
                    return@setOnClickListener
                }

                // Applies only to a game that already has a reserveOnlineTime. It may reserve
                // again when the editor status is 6, or when that time is earlier than
                // newReserveLogicBeginTime from the publish status; otherwise an alert stops it.
                // If the status is not 6 and the publish status has no newReserveLogicBeginTime,
                // the click returns silently.
                if (!isFirstReservePublish()) {
                    if (mGameEditorInfo?.data?.status == 6 ||
                        mGameInfo?.data?.reserveOnlineTime!! <
                        (mGamePublishStatusInfo?.data?.newReserveLogicBeginTime ?: return@setOnClickListener)
                    ) {
                    } else {
                        EditGameAlertDialog(
                            mContext, "", "每部作品只能发布一次预约", object : EditGameAlertDialog.Listener{
                                override fun ok() {

                                }

                                override fun cancel() {

                                }
                            }).show()
                        return@setOnClickListener
                    }
                }

                // A first reservation needs confirmation in FirstPublishTipDialog.
                // clickFuturePublish runs only on confirm, and either choice closes this dialog.
                if (isFirstReservePublish()) {
                    FirstPublishTipDialog(mContext, object : FirstPublishTipDialog.Callback{
                        override fun confirm() {
                            clickFuturePublish()
                            dismiss()
                        }

                        override fun cancel() {
                            dismiss()
                        }
                    }).show()
                    return@setOnClickListener
                }

                clickFuturePublish()
                dismiss()
            }
        }
        cancel.setOnClickListener { dismiss() }
        // Copies the checked test URL followed by the invitation code as plain text. Without a
        // fetched link it only asks the user to generate one.
        pulishCopy.setOnClickListener {
            if (mTestLinkData != null) {
                val systemService =
                    mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clipData = ClipData.newPlainText(
                    "Label",
                    "" + CommonUtil.checkUrl("http://games.example/game/test/$mGameId") + "" + mTestLinkData!!.invitationCode
                )
                systemService?.setPrimaryClip(clipData)
                ToastUtil.getInstance().toast("")
            } else {
                ToastUtil.getInstance().toast("请先生成测试链接")
            }
        }
        // Shows a progress label and requests a new link; on success, buildTestLink resets the
        // label and the expiry text.
        pulishRebuild.setOnClickListener {
            mRebuildText.text = "正在重新生成"
            buildTestLink(mGameId)
        }
        // The order in which these requests are issued does not fix the order in which they
        // arrive. Each response writes only its own field, so the click handlers must cope with
        // any subset still being null.
        getTestLink(mGameId)
        getGameWordCount(mGameId)
        getEditorGameInfo(mGameId)
        getPublishGameStatus(mGameId)
    }

    /**
     * Runs on an IO coroutine. A response with data is stored silently, and a response without
     * data but with a state shows the server message. Failures are ignored, which leaves both
     * publish buttons inert.
     */
    private fun getGameWordCount(gameId: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            val url = "http://games.example/avg-editor-api/game/${gameId}/scene/word-count"
            val hashMap = HashMap<String, String>()
            OkHttpManager.getInstance().getAsyn(
                url,
                hashMap,
                object : ResultCallback<GameEditorWordCountBean?>() {
                    override fun onResponse(response: GameEditorWordCountBean?) {
                        if (response != null && response.data != null) {
                            mWordCountData = response.data
                            return
                        } else if (response != null && response.state != null) {
                            ToastUtil.getInstance().toast(response.state?.message)
                        }
                    }

                    override fun onFailure(e: String?) {

                    }
                })
        }
    }

    /**
     * Fetches the current test link and refreshes the expiry text. If the link has no invitation
     * code, it requests a new link at once through buildTestLink.
     */
    private fun getTestLink(gameId: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            val url = "http://games.example/avg-editor-api/game/${gameId}/test"
            val hashMap = HashMap<String, String>()
            OkHttpManager.getInstance().getAsyn(
                url,
                hashMap,
                object : ResultCallback<GameEditorTestLinkBean?>() {
                    override fun onResponse(response: GameEditorTestLinkBean?) {
                        if (response != null && response.data != null) {
                            mTestLinkData = response.data
                            // View updates are posted through runOnUiThread, so they run on the
                            // main thread whichever thread delivers the callback.
                            mContext.runOnUiThread {
                                if (mTestLinkData != null) {
                                    mExpireTip.text =
                                        "链接有效期至" + CommonUtil.longTimeToChineseDay(mTestLinkData!!.expireTime) + "；重新生成则旧链接失效"
                                }
                            }
                            if (mTestLinkData != null && TextUtils.isEmpty(mTestLinkData!!.invitationCode)) {
                                buildTestLink(gameId)
                            }
                            return
                        } else if (response != null && response.state != null) {
                            ToastUtil.getInstance().toast(response.state?.message)
                        }
                    }

                    override fun onFailure(e: String) {

                    }
                })
        }
    }

    /**
     * POSTs to create or replace the link for this game. Unlike the fetches, a failure here shows
     * the error text as a toast.
     */
    private fun buildTestLink(gameId: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            val url = "" + gameId + "/test"
            OkHttpManager.getInstance().postAsyn(
                url,
                "",
                object : ResultCallback<GameEditorTestLinkBean?>() {
                    override fun onResponse(response: GameEditorTestLinkBean?) {
                        if (response != null && response.data != null) {
                            mTestLinkData = response.data
                            mContext.runOnUiThread {
                                mRebuildText.text = ""
                                ToastUtil.getInstance().toast("")
                                if (mTestLinkData != null) {
                                    mExpireTip.text =
                                        "链接有效期至" + CommonUtil.longTimeToChineseDay(mTestLinkData!!.expireTime) + "；重新生成则旧链接失效"
                                }
                            }
                            return
                        } else if (response != null && response.state != null) {
                            ToastUtil.getInstance().toast(response.state?.message)
                        }
                    }

                    override fun onFailure(e: String) {
                        ToastUtil.getInstance().toast(e)
                    }
                })
        }

    }

    /**
     * Returns true whenever the game info, its data or its reserveOnlineTime is missing, so until
     * setGameInfo supplies a reservation time every game is treated as a first reservation.
     */
    private fun isFirstReservePublish(): Boolean {
        return mGameInfo?.data?.reserveOnlineTime == null
    }

    private var mGameInfo: GameEditorInfoBean? = null;

    /**
     * Only onCreate's one-time choices depend on when this is called; the click handlers read
     * mGameInfo at click time, so a later call still affects them.
     */
    fun setGameInfo(info: GameEditorInfoBean?) {
        mGameInfo = info
    }

    override fun show() {
        super.show()
    }

    companion object {
        private const val TAG = "EnginePublishDialog"
    }


    /**
     * Unregisters from the default EventBus only when registered, so the bus keeps no reference to
     * the closed dialog and dismiss can run more than once.
     */
    override fun dismiss() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.dismiss()
    }

    /**
     * Called directly rather than inside a coroutine. The stored info supplies minWordCountOnline
     * and the status 6 used by the reservation checks.
     */
    private fun getEditorGameInfo(gameId: Int) {
        var hashMap = HashMap<String, String>()
        OkHttpManager.getInstance().getAsyn(
            "" + gameId,
            hashMap,
            object : ResultCallback<GameEditorInfoBean>() {
                override fun onResponse(response: GameEditorInfoBean?) {
                    if (null != response && null != response.data) {
                        mGameEditorInfo = response
                    }
                }

                override fun onFailure(e: String?) {

                }

            }
        )
    }

    /**
     * The stored status supplies the -1 block check with its reason and denied category names,
     * plus newReserveLogicBeginTime for repeat reservations.
     */
    private fun getPublishGameStatus(gameId: Int) {
        var hashMap = HashMap<String, String>()
        OkHttpManager.getInstance().getAsyn(
            "" + gameId + "/status/publish",
            hashMap,
            object : ResultCallback<GamePublishStatusInfoBean>() {
                override fun onResponse(response: GamePublishStatusInfoBean?) {
                    if (null != response && null != response.data) {
                        mGamePublishStatusInfo = response
                    }
                }

                override fun onFailure(e: String?) {

                }

            }
        )
    }

    /**
     * Applies the same block check as the release button, then opens the info fragment in mode 2.
     * For games that are not online, it also calls setFromPageParamInfo(null) before starting the
     * fragment.
     */
    private fun clickFuturePublish() {
        if (null != mGamePublishStatusInfo && null != mGamePublishStatusInfo?.data && mGamePublishStatusInfo?.data?.status == -1) {
            var reason = mGamePublishStatusInfo?.data?.reason
            var deniedMaterialCategoryNames =
                mGamePublishStatusInfo?.data?.deniedMaterialCategoryNames
            if (null != reason && reason == 1) {
                ToastUtil.getInstance().toast("作品正在审核中，无法再次发布，请等待审核完成~")
            } else if (null != reason && reason == 2) {
                if (null != deniedMaterialCategoryNames && deniedMaterialCategoryNames.isNotEmpty()) {
                    var categories: String = ""
                    for ((i, item) in deniedMaterialCategoryNames.withIndex()) {
                        if (deniedMaterialCategoryNames.size > 1) {
                            if (i != deniedMaterialCategoryNames.size - 1) {
                                categories = categories + item + ""
                            } else {
                                categories += item
                            }
                        } else {
                            categories += item
                        }
                    }
                    categories += "后再进行发布，违规素材名称已被标记为红色。"
                    ToastUtil.getInstance().toast(categories)
                } else {
                    ToastUtil.getInstance().toast("你的素材内有违规素材，请删除素材后再发布新版本")
                }
            } else {
                ToastUtil.getInstance().toast("当前作品无法发布，请稍后再试~")
            }

            return
        }
        if (isOnlineGame()){
            var fragment = GameEditorInfoFragment(mGameId,2)
            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
        }else{
            var fragment = GameEditorInfoFragment(mGameId,2)

            fragment.setFromPageParamInfo(null)
            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
        }
    }

    /**
     * A game is online only when onlineTime is strictly positive; missing info, a null time or 0
     * all give false.
     */
    private fun isOnlineGame(): Boolean {
        if (mGameInfo?.data?.onlineTime != null && mGameInfo?.data?.onlineTime!! > 0){
            return true
        }
        return false
    }
}
