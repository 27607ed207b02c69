/*
 * Shows a bottom sheet of actions for one editor game: open the maker, view details, edit info,
 * test-play and, for some status values, delete the game or cancel its reservation. The
 * constructor supplies the game id, the parameter for the detail fragment, the status that picks
 * the destructive action, and the name used when playing. onCreate sizes the window and wires each
 * row, and each row closes the sheet once its action has started. A destructive action first asks
 * for confirmation. It then sends a request from an IO coroutine, and the callback posts
 * FetchEditorGameEvent on success and shows toasts on the main dispatcher.
 */
package com.netease.avg.a13.editormobile

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import avg.dialog.LoadingDialog2
import org.greenrobot.eventbus.EventBus
import com.google.gson.Gson
import com.netease.avg.a13.R
import com.netease.avg.a13.bean.BaseBean
import com.netease.avg.a13.bean.H5GamePreviewPayloadBean
import com.netease.avg.a13.event.FetchEditorGameEvent
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.ToastUtil

class GameEditorMoreDialog(
    private val mContext: Activity,
    private val mGameId: Int,
    private val flutterParam: String,
    private val status: Int,
    private val mGameName: String = ""
) : Dialog(mContext) {
    var mInflater: LayoutInflater? = null

    /**
     * Drops any EventBus registration before closing, so every path that dismisses the sheet,
     * including the network callbacks, goes through this check.
     */
    override fun dismiss() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.dismiss()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.game_editor_more_dialog_layout)
        val makeGameLayout: LinearLayout = findViewById(R.id.make_game_layout)
        val lookupMenuLayout: LinearLayout = findViewById(R.id.lookup_menu_layout)
        val editGameLayout: LinearLayout = findViewById(R.id.edit_game_layout)
        val testGameLayout: LinearLayout = findViewById(R.id.test_game_layout)
        val cancelReserveOrDeleteText: TextView = findViewById(R.id.cancel_reserve_delete_text)
        val cancelReserveOrDeleteIv: ImageView = findViewById(R.id.cancel_reserve_delete_iv)
        val cancelReserveLayout: LinearLayout = findViewById(R.id.cancel_reserve_layout)
        val cancelBtn: TextView = findViewById(R.id.cancel_btn)
        mContext.windowManager.defaultDisplay
        // The window can be null when the dialog is not yet attached. Bottom gravity, zero decor
        // padding and a transparent background let the content layout span the full width at the
        // bottom.
        val window: Window? = this.window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            window.decorView.setPadding(0, 0, 0, 0)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val lp: WindowManager.LayoutParams = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The final height is 360 converted by CommonUtil.sp2px, which replaces the
            // WRAP_CONTENT value assigned on the line above.
            lp.height = CommonUtil.sp2px(mContext, 360f)
        }
        // Each navigation row starts its screen through the Activity and only then dismisses, so
        // the new screen does not depend on this dialog staying open.
        makeGameLayout.setOnClickListener {
            CommonUtil.openGameMaker(mContext, mGameId)
            dismiss()
        }
        lookupMenuLayout.setOnClickListener {
            val detailFragment: GameEditorDetailFlutterFragment = GameEditorDetailFlutterFragment(
                flutterParam
            )
            A13FragmentManager.getInstance().startActivity(mContext, detailFragment)
            dismiss()
        }
        editGameLayout.setOnClickListener {
            val editorGameInfoFragment = GameEditorInfoFragment(mGameId, 4)
            A13FragmentManager.getInstance().startActivity(mContext, editorGameInfoFragment)
            dismiss()
        }
        // Builds the preview payload, which Gson serialises to JSON and passes to playGame with
        // the game id and name.
        testGameLayout.setOnClickListener {
            val bean = H5GamePreviewPayloadBean()
            bean.gameMode = 1
            bean.isReset = true
            // This sheet closes before the loading dialog appears. The loading dialog is created
            // on the Activity, so it stays visible after the sheet is gone.
            dismiss()
            val loadingDialog2 =
                LoadingDialog2(mContext)
            loadingDialog2.setCanceledOnTouchOutside(false)
            loadingDialog2.show()
            loadingDialog2.setMessage("")
            A13FragmentManager.getInstance().playGame(
                mContext,
                mGameId, mGameName, Gson().toJson(bean),null
            )

            // A main-looper handler hides the loading dialog after 1000 ms, whether or not
            // playGame has finished. The isShowing check skips a dialog that is already closed.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                if (loadingDialog2.isShowing) {
                    loadingDialog2.dismiss()
                }
            }, 1000L)
        }
        // Only some states offer the delete or cancel-reservation action; the rest hide it.
        when (status) {
            // Statuses 3 and 0 turn the row into a delete action with the delete icon. Confirming
            // starts deleteGame before the sheet closes, so the request runs on regardless of the
            // dialog.
            3, 0 -> {
                cancelReserveOrDeleteText.setText("删除")
                cancelReserveOrDeleteIv.setImageResource(R.drawable.game_editor_delete_game)
                cancelReserveLayout.setOnClickListener {
                    val editGameCommonDialog =
                        EditGameCommonDialog(mContext, object : EditGameCommonDialog.Listener {
                            override fun ok() {
                                deleteGame(mGameId)
                                dismiss()
                            }

                            override fun cancel() {
                                dismiss()
                            }
                        }, "确认删除", "删除后不可恢复，是否确认删除", "确认","取消")
                    editGameCommonDialog.show()
                }
            }
            // Status 6 changes only the label and keeps the layout's own icon. Confirming calls
            // cancelReserveGame.
            6 -> {
                cancelReserveOrDeleteText.setText("取消预约")
                cancelReserveLayout.setOnClickListener {
                    val editGameCommonDialog =
                        EditGameCommonDialog(mContext, object : EditGameCommonDialog.Listener {
                            override fun ok() {
                                cancelReserveGame(mGameId)
                                dismiss()
                            }

                            override fun cancel() {
                                dismiss()
                            }
                        },
                            "取消预约发布",
                            "取消预约发布后作品不会在排行榜等位置进行曝光，确认取消预约吗？", "确认取消预约","关闭")
                    editGameCommonDialog.show()
                }
            }
            else -> {
                cancelReserveLayout.visibility = View.GONE
            }
        }
        cancelBtn.setOnClickListener { dismiss() }
    }

    override fun show() {
        super.show()
    }

    /**
     * Sends a PUT with an empty body to the game's version/offline endpoint from an IO coroutine.
     * Only a non-null response whose state code equals 200000 counts as success: it posts
     * FetchEditorGameEvent, then shows a toast and dismisses. Any other response toasts the
     * server's message, or null when the response or its state is missing, and also dismisses.
     */
    private fun cancelReserveGame(gameId: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            val url = "http://api.example/avg-editor-api/game/" + gameId + "/version/offline"
            OkHttpManager.getInstance().putAsyn(url, "", object : ResultCallback<BaseBean?>() {
                override fun onResponse(response: BaseBean?) {
                    if (response != null && response.state != null && response.state.code == 200000) {
                        EventBus.getDefault().post(FetchEditorGameEvent())
                        // Toasts and dismissal are moved to the main dispatcher because the
                        // callback is not assumed to run on the main thread.
                        GlobalScope.launch(Dispatchers.Main) {
                            ToastUtil.getInstance().toast("取消预约成功")
                            dismiss()
                        }
                    } else {
                        GlobalScope.launch(Dispatchers.Main) {
                            ToastUtil.getInstance().toast(if (response != null && response.state != null) response.state.message else null)
                            dismiss()
                        }
                    }
                }

                // A transport failure only shows the info text. It neither dismisses the sheet nor
                // posts an event.
                override fun onFailure(info: String) {
                    GlobalScope.launch(Dispatchers.Main) {
                        ToastUtil.getInstance().toast(info)
                    }
                }
            })
        }
    }

    /**
     * Follows the same flow as cancelReserveGame, but issues an HTTP DELETE on the game URL
     * itself.
     */
    private fun deleteGame(gameId: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            val url = "http://api.example/avg-editor-api/game/" + gameId
            OkHttpManager.getInstance().deleteAsyn(url, "", object : ResultCallback<BaseBean?>() {
                override fun onResponse(response: BaseBean?) {
                    if (response != null && response.state != null && response.state.code == 200000) {
                        EventBus.getDefault().post(FetchEditorGameEvent())
                        GlobalScope.launch(Dispatchers.Main) {
                            ToastUtil.getInstance().toast("删除成功")
                            dismiss()
                        }
                    } else {
                        GlobalScope.launch(Dispatchers.Main) {
                            ToastUtil.getInstance()
                                .toast(if (response != null && response.state != null) response.state.message else null)
                            dismiss()
                        }
                    }
                }

                // As with the reservation request, a failure only shows a toast and leaves the
                // sheet open.
                override fun onFailure(info: String) {
                    GlobalScope.launch(Dispatchers.Main) {
                        ToastUtil.getInstance().toast(info)
                    }
                }
            })
        }
    }
}
