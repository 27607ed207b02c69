/*
 * Shows a bottom-anchored, full-width dialog that lists the user's studios and lets the user pick
 * one, edit one, or open the create-studio dialog. loadUserStudio sends the request from an IO
 * coroutine and then moves to the main thread. There it fills StudioAdapter and switches between
 * the list and the empty layout. Each row is bound by StudioItemViewHolder, which highlights the
 * row whose id equals mStudioId and, on tap, posts ChangeStudioEvent and dismisses. The dialog
 * registers with EventBus in onCreate and onStart and unregisters in dismiss, and it reloads the
 * list on each UpdateStudioListEvent received while registered.
 */
package com.netease.avg.a13.common.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.avg.a13.R
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter
import com.netease.avg.a13.base.BaseRecyclerViewHolder
import com.netease.avg.a13.bean.StudioListBean
import com.netease.avg.a13.bean.StudioListBean.DataBean
import com.netease.avg.a13.event.ChangeStudioEvent
import com.netease.avg.a13.event.UpdateStudioListEvent
import com.netease.avg.a13.manager.ImageLoadManager
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * mStudioId is compared with each row's id to choose which row gets the highlighted background.
 */
class SelectGameStudioDialog(
    private val mContext: Activity,
    private val mStudioId: Int,
    private val callback: Callback
) :
    Dialog(mContext) {
    /**
     * Shown in place of the list when the response has no studios or does not carry the success
     * code.
     */
    lateinit var mEmptyLayout: LinearLayout
    var mAvatardapter: StudioAdapter? = null
    var mGridLayoutManager: GridLayoutManager? = null
    var mInflater: LayoutInflater? = null
    val datas: MutableList<DataBean> = ArrayList()
    /**
     * Assigned in onCreate; loadUserStudio is only started from onCreate, onStart or the event
     * handler, so its main-thread block runs after this is set.
     */
    lateinit var mStudioList: RecyclerView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.select_game_studio_dialog_layout)
        mStudioList = findViewById(R.id.studio_list)
        mEmptyLayout = findViewById(R.id.empty_layout)
        val create = findViewById<TextView>(R.id.new_studio_btn)
        val calTitle = findViewById<TextView>(R.id.title_create_studio)
        val close = findViewById<ImageView>(R.id.close)
        val manager: WindowManager = mContext.windowManager
        val display: Display = manager.defaultDisplay
        val w: Window? = window
        // w and window are the same Window; the transparent background leaves only the inflated
        // layout visible, and the attributes are written back so the MATCH_PARENT width takes
        // effect.
        w?.setGravity(Gravity.BOTTOM)
        val window = window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        w?.attributes = layoutParams

        //触摸dialog之外的地方dialog消失
        setCanceledOnTouchOutside(true)

        // A single-column grid, so rows stack vertically like a plain list.
        mGridLayoutManager = object : GridLayoutManager(context, 1) {}
        mGridLayoutManager!!.orientation = RecyclerView.VERTICAL
        mStudioList.layoutManager = mGridLayoutManager
        mAvatardapter = StudioAdapter(getContext())
        mStudioList.adapter = mAvatardapter
        // The list stays hidden until a successful response with at least one studio arrives.
        mStudioList.visibility = View.GONE

        // Passing null as the studio opens CreateGameStudioDialog in create mode, while the row
        // edit icon passes that row's data.
        create.setOnClickListener {
            val createGameStudioDialog = CreateGameStudioDialog(
                mContext,
                null,
                object : CreateGameStudioDialog.Callback {
                    override fun confirm() {

                    }

                    override fun cancel() {

                    }
                }
            )
            createGameStudioDialog.show()
        }

        calTitle.setOnClickListener {
            val createGameStudioDialog = CreateGameStudioDialog(
                mContext,
                null,
                object : CreateGameStudioDialog.Callback {
                    override fun confirm() {

                    }

                    override fun cancel() {

                    }
                })
            createGameStudioDialog.show()
        }

        close.setOnClickListener {
            dismiss()
        }

        loadUserStudio()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * onStart runs on every show, so the list is fetched again and registration is restored after
     * an earlier dismiss removed it.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        loadUserStudio()
    }

    /**
     * This pairs with the registration in onCreate and onStart. The isRegistered check keeps a repeated
     * dismiss from unregistering twice.
     */
    override fun dismiss() {
        super.dismiss()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    /**
     * Sends the studio request with an empty parameter map; onFailure does nothing, so on failure
     * the views keep whatever state they last had.
     */
    private fun loadUserStudio() {
        GlobalScope.launch(Dispatchers.IO) {
            val params = HashMap<String, String>()
            OkHttpManager.getInstance().getAsyn(
                "http://studio-api.example/portal-api/studio",
                params,
                object : ResultCallback<StudioListBean>() {
                    override fun onFailure(info: String) {
                    }

                    override fun onResponse(response: StudioListBean?) {
                        // 200000 is the success code of the studio list request
                        if (response != null && response.state != null && response.state.code == 200000) {
                            GlobalScope.launch(Dispatchers.Main) {
                                // A response that arrives after the dialog is dismissed is
                                // dropped, so the views of a hidden dialog are never changed.
                                if (isShowing) {
                                    // Clearing before adding makes each load replace the rows
                                    // instead of appending; when two loads overlap, the one whose
                                    // response lands last decides what is shown.
                                    mAvatardapter?.clearData()
                                    mAvatardapter?.addData(response.data)
                                    if (response.data.isEmpty()) {
                                        mStudioList.visibility = View.GONE
                                        mEmptyLayout.visibility = View.VISIBLE
                                    } else {
                                        mStudioList.visibility = View.VISIBLE
                                        mEmptyLayout.visibility = View.GONE
                                    }

                                }

                            }


                        } else {
                            // A null response, missing state or any other code is treated like an
                            // empty list and shows the empty layout.
                            GlobalScope.launch(Dispatchers.Main) {
                                if (isShowing) {
                                    mStudioList.visibility = View.GONE
                                    mEmptyLayout.visibility = View.VISIBLE
                                }
                            }

                        }
                    }
                })
        }
    }

    interface Callback {
        fun confirm()
        fun cancel()
    }

    /**
     * Paging, header and footer are all turned off and loadMore is empty, so the adapter shows
     * exactly the rows from the latest load.
     */
    inner class StudioAdapter(context: Context) :
        BasePageRecyclerViewAdapter<DataBean?>(context) {
        override fun hasMore(): Boolean {
            return false
        }

        override fun hasHeader(): Boolean {
            return false
        }

        override fun hasFooter(): Boolean {
            return false
        }

        override fun loadMore() {}
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseRecyclerViewHolder {
            // Inflated without attaching to parent, so the RecyclerView decides when to add the
            // row.
            val view = mInflater!!.inflate(R.layout.game_studio_select_item, parent, false)
            return StudioItemViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: BaseRecyclerViewHolder, position: Int) {
            // Skips binding when position is beyond the current data, for example if the adapter
            // was cleared while a bind was pending.
            if (mAdapterData != null && mAdapterData.size > position) {
                val data = mAdapterData[position]
                (viewHolder as StudioItemViewHolder).bindView(data, position)
            }
        }

    }

    inner class StudioItemViewHolder(view: View?) : BaseRecyclerViewHolder(view) {
        fun bindView(data: DataBean?, position: Int) {
            // A null row, or a holder without a view, is left unbound.
            if (data == null || mView == null) return
            val avatar: ImageView = itemView.findViewById(R.id.avatar_image)
            val changeIcon: ImageView = itemView.findViewById(R.id.studio_change_icon)
            val studioName: TextView = itemView.findViewById(R.id.studio_name)
            val review: RelativeLayout = itemView.findViewById(R.id.panel_layout)

            // Names of up to 15 characters are shown whole; a 20-character name shows its first 15
            // characters plus "...", which is 18 characters in all.
            if (data.studioName.length <= 15) {
                studioName.text = data.studioName
            } else {
                studioName.text = data.studioName.subSequence(0, 15).toString() + "..."
            }

            // The edit icon opens CreateGameStudioDialog with this row's data; the list is
            // refreshed when an UpdateStudioListEvent is received.
            changeIcon.setOnClickListener {
                val createGameStudioDialog = CreateGameStudioDialog(
                    mContext,
                    data,
                    object : CreateGameStudioDialog.Callback {
                        override fun confirm() {

                        }

                        override fun cancel() {

                        }
                    })
                createGameStudioDialog.show()
            }

            // Only the row whose id equals mStudioId gets the stroked background; all other rows
            // get the plain one.
            if (mStudioId == data.id) {
                review.setBackgroundResource(R.drawable.bg_fff1f5_color_stroke_ff799c_radius_6)
            } else {
                review.setBackgroundResource(R.drawable.bg_f7f8f9_color_radius_6)
            }

            if (context != null) {
                ImageLoadManager.getInstance()
                    .loadBoxCover(
                        2, mContext, data.logo,
                        avatar
                    )
            }

            // Tapping a row posts the chosen studio's name and id, then dismisses, which also
            // unregisters from EventBus.
            review.setOnClickListener {
                EventBus.getDefault().post(
                    ChangeStudioEvent(
                        data.studioName,
                        data.id
                    )
                )
                dismiss()
            }
        }

    }

    /**
     * Delivered on the main thread, and only while this dialog is registered, which is between
     * onCreate or onStart and dismiss.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(notifyFriendListEvent: UpdateStudioListEvent?) {
        if (notifyFriendListEvent != null) {
            loadUserStudio()
        }

    }

    /**
     * The list fetch is not started here but in onStart, which the dialog runs as part of showing.
     */
    override fun show() {
        super.show()
    }

}
