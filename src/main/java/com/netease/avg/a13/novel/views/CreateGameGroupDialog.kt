/*
 * Shows a centered dialog with one text field that either creates a new favorite-game group
 * (groupId 0) or renames an existing one (any other groupId). onCreate wires the views and a
 * TextWatcher that enables the confirm button only while the field has text. A confirm tap either
 * goes to create, which sends a PUT and reports the server's new id, or calls Callback.create
 * directly with the edited name. dismiss hides the soft keyboard first, so draftTitle must already
 * have been assigned by onCreate before dismiss runs.
 */
package com.netease.avg.a13.novel.views

import android.app.Activity
import android.app.Dialog
import android.os.Build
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
import android.widget.TextView
import com.google.gson.Gson
import com.netease.avg.a13.AppConfig
import com.netease.avg.a13.R
import com.netease.avg.a13.bean.AddGameGroupParam
import com.netease.avg.a13.bean.GameGroupChangeBean
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CreateGameGroupDialog(
    private val mContext: Activity,
    private val groupName: String,
    private val groupId: Long,
    private val mCallback: Callback
) : Dialog(mContext) {
    var mInflater: LayoutInflater? = null
    lateinit var draftTitle: EditText

    /**
     * cancel fires only from the close icon. For a new group, create receives the server's id and
     * an empty name; for a rename, it receives the unchanged groupId and the new text.
     */
    interface Callback {
        fun cancel()
        fun create(groupId: Long, groupName: String)
    }

    /**
     * Hides the keyboard before the window closes, so the keyboard is not left open over the
     * activity.
     */
    override fun dismiss() {
        CommonUtil.hideSoftInput(draftTitle, mContext)
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.create_game_group_dialog_layout)

        val tvContent = findViewById<TextView>(R.id.tv_content)
        draftTitle = findViewById(R.id.draft_title)
        val closeIcon = findViewById<ImageView>(R.id.close)
        val confirmBtn = findViewById<View>(R.id.confirm_btn)

        val dm = mContext.windowManager.defaultDisplay
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp

        CommonUtil.boldText(tvContent)

        tvContent.text = "新建分组"

        draftTitle.text.clear()

        closeIcon.setOnClickListener {
            mCallback.cancel()
            dismiss()
        }

        draftTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Empty text sets the invalid background and makes the button unclickable; any
            // non-empty text restores the valid background and clickability.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        confirmBtn.setBackgroundResource(R.drawable.create_game_group_confirm_valid)
                        confirmBtn.isClickable = true
                    } else {
                        confirmBtn.setBackgroundResource(R.drawable.create_game_group_confirm_invalid)
                        confirmBtn.isClickable = false
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // The watcher is registered before this step, so appending groupName in rename mode also
        // switches the confirm button to its valid state.
        if (groupId == 0L) {
            tvContent.text = "新建分组"
            draftTitle.text.clear()
        } else {
            tvContent.text = "重命名"
            draftTitle.text.append(groupName)
        }

        // The non-empty check repeats the watcher's rule, so a tap on an empty field does nothing.
        // Creating a group waits for the server before dismissing; a rename calls back and
        // dismisses at once.
        confirmBtn.setOnClickListener {
            if (draftTitle.text.isNotEmpty()) {
                if (groupId == 0L) {
                    create(draftTitle.text.toString())
                } else {
                    if (mCallback != null) {
                        mCallback.create(groupId, draftTitle.text.toString())
                    }
                    dismiss()
                }
            }
        }

        // The field takes focus here, and the keyboard request is posted 500 ms later on the
        // confirm button's message queue.
        if (Build.VERSION.SDK_INT >= 26) {
            draftTitle.isFocusable = true
        }
        draftTitle.isFocusableInTouchMode = true
        draftTitle.requestFocus()

        // 显示软键盘
        confirmBtn.postDelayed({
            CommonUtil.showSoftInput(draftTitle, mContext)
        }, 500)
    }

    /**
     * Serializes the name into AddGameGroupParam and sends it as a JSON body with a PUT request.
     */
    private fun create(groupName: String) {
        val addGameGroupParam = AddGameGroupParam()
        addGameGroupParam.groupName = groupName
        OkHttpManager.getInstance().putAsyn(
            "http://portal.example/avg-portal-api/game/favorite/group",
            Gson().toJson(addGameGroupParam),
            object : ResultCallback<GameGroupChangeBean>() {
                override fun onFailure(info: String) {
                }

                override fun onResponse(response: GameGroupChangeBean?) {
                    // A response with data counts as success. If AppConfig.sGroupList exists but
                    // is empty, group info is reloaded through CommonUtil.getGameGroupInfo(0).
                    // dismiss is launched on Dispatchers.Main, so the window closes on the main
                    // thread whichever thread delivers the response.
                    if (response?.data != null) {
                        if (AppConfig.sGroupList != null && AppConfig.sGroupList.size == 0) {
                            CommonUtil.getGameGroupInfo(0)
                        }
                        if (mCallback != null) {
                            mCallback.create(response.data.id, "")
                        }
                        GlobalScope.launch(Dispatchers.Main) {
                            dismiss()
                        }
                    } else if (response?.state != null) {
                        ToastUtil.getInstance().toastCenter(response.state.message)
                    }
                }
            })
    }

    override fun show() {
        super.show()
    }

}
