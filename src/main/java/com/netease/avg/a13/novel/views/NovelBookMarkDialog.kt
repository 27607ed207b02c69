/*
 * Shows a bottom-anchored dialog listing one novel's bookmarks, which are fetched from the server
 * and shown in a RecyclerView whose first row is a header for adding a bookmark. onCreate styles
 * the window, attaches ChapterAdapter and calls loadBookMarks, whose response replaces the adapter
 * data on the UI thread. Item rows open confirmation dialogs that either post a load event over
 * EventBus or call deleteBookMark, which reloads the list on success. While attached, the header
 * is registered on EventBus; it posts a save request when tapped and, on NovelAddBookMarkEvent,
 * refreshes the list and shows the new bookmark. Light and dark colors follow
 * AppTokenUtil.getNovelDarkLightMode(), where 1 selects the dark set.
 */
package com.netease.avg.a13.novel.views

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import com.google.gson.Gson
import com.netease.avg.a13.R
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter
import com.netease.avg.a13.base.BaseRecyclerViewHolder
import com.netease.avg.a13.bean.BaseBean
import com.netease.avg.a13.bean.NovelBaseBean
import com.netease.avg.a13.bean.NovelBookMaakListBean
import com.netease.avg.a13.bean.NovelBookMarkAppBean
import com.netease.avg.a13.bean.NovelBookMarkReqBean
import com.netease.avg.a13.event.NovelAddBookMarkEvent
import com.netease.avg.a13.event.NovelLoadSaveBookMarkEvent
import com.netease.avg.a13.event.NovelReadSaveBookMarkEvent
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.AppTokenUtil
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.ToastUtil
import com.netease.avg.sdk.util.AESUtil

import org.greenrobot.eventbus.ThreadMode

/**
 * mContext is the Activity used for the window manager, runOnUiThread and the child confirmation
 * dialogs. mNovelId is placed in every request URL and in the delete body.
 */
class NovelBookMarkDialog(private val mContext: Activity, private val mNovelId: Int) : Dialog(mContext) {

    var mInflater: LayoutInflater? = null
    var mLinearLayoutManager: LinearLayoutManager? = null
    /**
     * Stays null until onCreate runs; the network callbacks reach it through ?. so they do nothing
     * while it is null.
     */
    var mAdpter: ChapterAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.novel_book_mark_dialog_layout)

        val mRecyclerView = findViewById<RecyclerView>(R.id.bookmark_recycler)
        val baseLayout = findViewById<RelativeLayout>(R.id.base_view)
        val bookMarkTag = findViewById<TextView>(R.id.book_mark_tag)

        mContext.windowManager.defaultDisplay
        // The window sits at the bottom with zero decor padding and a transparent background, so
        // the visible edge is the layout's own top-rounded drawable chosen at the end of onCreate.
        window?.setGravity(Gravity.BOTTOM)

        val p = window?.decorView
        p?.setPadding(0, 0, 0, 0)

        window?.setBackgroundDrawableResource(android.R.color.transparent)

        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // This overrides the WRAP_CONTENT set just above, so the requested height is 650 sp
        // converted to pixels by CommonUtil.sp2px, and the width matches the parent.
        lp?.height = CommonUtil.sp2px(mContext, 650f)

        mLinearLayoutManager = LinearLayoutManager(mContext)
        mLinearLayoutManager?.setOrientation(LinearLayoutManager.VERTICAL)

        mAdpter = ChapterAdapter(mContext)
        mRecyclerView.layoutManager = mLinearLayoutManager
        mRecyclerView.adapter = mAdpter

        // The fetch is asynchronous, so the rows are filled in later from the callback, after the
        // theming below has already run.
        loadBookMarks()

        // A mode value of 1 selects the dark background and grey tag text; any other value uses
        // the light set.
        if (AppTokenUtil.getNovelDarkLightMode() == 1) {
            baseLayout.setBackgroundResource(R.drawable.bg_novel_book_dark_radius_top_18)
            bookMarkTag.setTextColor(Color.parseColor("#9B9B9B"))
        } else {
            baseLayout.setBackgroundResource(R.drawable.bg_color_fbfbfb_radius_top_18)
            bookMarkTag.setTextColor(Color.parseColor("#333333"))
        }
    }

    /**
     * Fetches the full bookmark list for mNovelId with a GET request and replaces the adapter
     * contents. The request is started from an IO coroutine, and UI changes are posted back
     * through mContext.runOnUiThread.
     */
    private fun loadBookMarks() {
        GlobalScope.launch(Dispatchers.IO) {
            val params = HashMap<String, String>()
            val url = "https://api.example/avg-portal-api/novel/" + mNovelId + "/bookmark"
            params["novelId"] = mNovelId.toString() + ""
            OkHttpManager.getInstance()
                .getAsyn(url, params, object : ResultCallback<NovelBaseBean>() {
                    override fun onResponse(bean: NovelBaseBean?) {
                        // The payload in bean.data is decoded with AESUtil.aes128Decode and parsed
                        // into NovelBookMaakListBean.Data. This happens before the state code is
                        // checked.
                        val json = AESUtil.aes128Decode(bean!!.data)
                        val data =
                                Gson().fromJson(json, NovelBookMaakListBean.Data::class.java)
                        // The parsed list is applied only when the state code equals 200000.
                        // Otherwise the server message is toasted and the rows already shown stay
                        // as they are.
                        if (bean.state != null && bean.state?.code == 200000) {
                            mContext.runOnUiThread {
                                // A full clear, add and notifyDataSetChanged runs on the UI thread
                                // because the adapter drives the RecyclerView. Nothing is merged,
                                // so each reload shows exactly the server's current list.
                                mAdpter?.clearData()
                                mAdpter?.addData(data.list)
                                mAdpter?.notifyDataSetChanged()
                            }
                        } else {
                            ToastUtil.getInstance().toast(bean.state?.message)
                        }
                    }

                    override fun onFailure(info: String) {
                        ToastUtil.getInstance().toast(info)
                    }
                })
        }
    }

    /**
     * Sends a DELETE request for one bookmark, with a JSON body carrying bookmarkId and novelId.
     * The path also contains both ids.
     */
    private fun deleteBookMark(bookMarkId: Int) {
        val req = NovelBookMarkReqBean()
        req.bookmarkId = bookMarkId
        req.novelId = mNovelId
        val json = Gson().toJson(req)

        val url = "https://api.example/avg-portal-api/novel/" + mNovelId + "/bookmark/" + bookMarkId
        OkHttpManager.getInstance().deleteAsyn(url, json, object : ResultCallback<BaseBean>() {
            override fun onResponse(bean: BaseBean?) {
                // On success it shows a toast and reloads the whole list rather than removing the
                // row locally. If bean is null, bean?.state is null, so the else branch runs and
                // shows nothing at all.
                if (bean?.state != null && bean.state?.code == 200000) {
                    ToastUtil.getInstance().toast("书签删除成功")
                    mContext.runOnUiThread {
                        loadBookMarks()
                    }
                } else {
                    if (bean?.state != null) {
                        ToastUtil.getInstance().toast(bean.state?.message)
                    }
                }
            }

            override fun onFailure(info: String) {
                ToastUtil.getInstance().toast(info)
            }
        })
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }

    /**
     * Lists bookmarks below a single header row. Data rows are therefore offset by one from
     * adapter positions.
     */
    inner class ChapterAdapter(context: Context) :
        BasePageRecyclerViewAdapter<NovelBookMaakListBean.DataBean>(context) {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseRecyclerViewHolder {
            val viewHolder: BaseRecyclerViewHolder
            // type 0 is the header; every other type is a bookmark item
            when (viewType) {
                0 -> {
                    val view = mInflater.inflate(
                        R.layout.novel_bookmark_header_layout,
                        parent,
                        false
                    )
                    viewHolder = HeaderViewHolder(view)
                }
                1 -> {
                    val view = mInflater.inflate(R.layout.novel_book_mark_item, parent, false)
                    viewHolder = ItemViewHolder(view)
                }
                else -> {
                    val view = mInflater.inflate(R.layout.novel_book_mark_item, parent, false)
                    viewHolder = ItemViewHolder(view)
                }
            }
            return viewHolder
        }

        override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
            if (holder is ItemViewHolder) {
                // The header takes adapter position 0, so position 3, for example, binds
                // mAdapterData[2] and passes 2 as the row index.
                val bean = mAdapterData[position - 1]
                holder.bindView(bean, position - 1)
            } else if (holder is HeaderViewHolder) {
                holder.bindView()
            }
        }

        /**
         * The list has a header and no footer, and hasMore is false with an empty loadMore, so
         * paging never fetches anything beyond the list that loadBookMarks returns.
         */
        override fun hasFooter(): Boolean {
            return false
        }

        override fun hasHeader(): Boolean {
            return true
        }

        override fun hasMore(): Boolean {
            return false
        }

        override fun loadMore() {

        }

    }

    /**
     * Header row offering to add a bookmark at the reader's position. It contains a bookmark
     * layout that is filled in from NovelAddBookMarkEvent.
     */
    inner class HeaderViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
        var mAddBookMak: RelativeLayout? = null
        var mBookMark: RelativeLayout? = null
        var mTitle: TextView? = null
        var mDesc: TextView? = null
        var mDelete: TextView? = null
        var mCreate: TextView? = null
        var mAddBookMarkIcon: ImageView? = null
        var mAddBookMarkText: TextView? = null

        init {
            mAddBookMak = itemView.findViewById(R.id.add_bookmark)
            mBookMark = itemView.findViewById(R.id.bookmark_layout)
            // Tapping the add button only posts NovelReadSaveBookMarkEvent. Tapping elsewhere on
            // the row also shows the bookmark layout and hides the add button before posting.
            mAddBookMak?.setOnClickListener {
                EventBus.getDefault().post(NovelReadSaveBookMarkEvent())
            }
            itemView.setOnClickListener {
                mBookMark?.visibility = View.VISIBLE
                mAddBookMak?.visibility = View.GONE
                EventBus.getDefault().post(NovelReadSaveBookMarkEvent())
            }
            mTitle = itemView.findViewById(R.id.chapter_title)
            mDesc = itemView.findViewById(R.id.chapter_content)

            mDelete = itemView.findViewById(R.id.delete)
            mCreate = itemView.findViewById(R.id.create_time)
            mAddBookMarkIcon = itemView.findViewById(R.id.add_bookmark_icon)
            mAddBookMarkText = itemView.findViewById(R.id.add_bookmark_text)

            // The header is subscribed only while its view is attached. EventBus throws if the
            // same subscriber registers twice, so the isRegistered check guards against
            // reattachment.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    if (!EventBus.getDefault().isRegistered(this@HeaderViewHolder)) {
                        EventBus.getDefault().register(this@HeaderViewHolder)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    EventBus.getDefault().unregister(this@HeaderViewHolder)
                }
            })

            // The same dark or light palette as ItemViewHolder is applied once here, and also
            // covers the add button's background, icon and text.
            if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                mAddBookMak?.setBackgroundResource(R.drawable.bg_book_mark_color_stroke_5_solid)
                mAddBookMarkIcon?.setImageResource(R.drawable.novel_book_mark_add_icon_dark)
                mAddBookMarkText?.setTextColor(Color.parseColor("#F58647"))
                mBookMark?.setBackgroundResource(R.drawable.book_mark_bg_dark)
                mTitle?.setTextColor(Color.parseColor("#9B9B9B"))
                mDesc?.setTextColor(Color.parseColor("#9B9B9B"))
                mCreate?.setTextColor(Color.parseColor("#6A6A6A"))
                mDelete?.setTextColor(Color.parseColor("#F58647"))
            } else {
                mAddBookMak?.setBackgroundResource(R.drawable.bg_main_color_stroke_5_solid_white)
                mAddBookMarkIcon?.setImageResource(R.drawable.novel_book_mark_add_icon)
                mAddBookMarkText?.setTextColor(Color.parseColor("#FF7CC0"))
                mBookMark?.setBackgroundResource(R.drawable.book_mark_bg)
                mTitle?.setTextColor(Color.parseColor("#333333"))
                mDesc?.setTextColor(Color.parseColor("#333333"))
                mCreate?.setTextColor(Color.parseColor("#999999"))
                mDelete?.setTextColor(Color.parseColor("#FF7CC0"))
            }
        }

        fun bindView() {

        }

        /**
         * Runs on the main thread when a bookmark has been added. It reloads the list from the
         * server and shows the event's title, description and formatted createTime in the header.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread(event: NovelAddBookMarkEvent?) {
            event?.let {
                loadBookMarks()
                mTitle?.setText(event.title)
                mDesc?.setText(event.desc)
                // Empty listeners replace the earlier ones, so once a bookmark is shown here,
                // tapping the row no longer posts a save event and tapping delete does nothing.
                itemView.setOnClickListener {

                }
                if (mDelete != null) {
                    mDelete?.setOnClickListener {

                    }
                }

                mCreate?.setText(CommonUtil.longTimeToNormalDate(event.createTime))
            }
        }
    }

    /**
     * One saved bookmark row. Its look is set once in init, and its text and listeners are rebound
     * in bindView every time the row is reused.
     */
    inner class ItemViewHolder(itemView: View?) : BaseRecyclerViewHolder(itemView) {
        var mTitle: TextView? = null
        var mDesc: TextView? = null
        var mDelete: TextView? = null
        var mCreate: TextView? = null
        var mBaseView: RelativeLayout? = null

        init {
            mTitle = itemView?.findViewById(R.id.chapter_title)
            mDesc = itemView?.findViewById(R.id.chapter_content)
            mDelete = itemView?.findViewById(R.id.delete)
            mCreate = itemView?.findViewById(R.id.create_time)
            mBaseView = itemView?.findViewById(R.id.base_view)

            if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                mBaseView?.setBackgroundResource(R.drawable.book_mark_bg_dark)
                mTitle?.setTextColor(Color.parseColor("#9B9B9B"))
                mDesc?.setTextColor(Color.parseColor("#9B9B9B"))
                mCreate?.setTextColor(Color.parseColor("#6A6A6A"))
                mDelete?.setTextColor(Color.parseColor("#F58647"))
            } else {
                mBaseView?.setBackgroundResource(R.drawable.book_mark_bg)
                mTitle?.setTextColor(Color.parseColor("#333333"))
                mDesc?.setTextColor(Color.parseColor("#333333"))
                mCreate?.setTextColor(Color.parseColor("#999999"))
                mDelete?.setTextColor(Color.parseColor("#FF7CC0"))
            }
        }

        /**
         * Does nothing when bean is null. Listeners are set or cleared on every call, so a
         * recycled row never keeps another bookmark's actions.
         */
        fun bindView(bean: NovelBookMaakListBean.DataBean?, position: Int) {
            bean?.let {
                if (bean != null && mView != null) {

                    // If the content does not parse, title, description and both click listeners
                    // are cleared for this row. The create time below is still shown because it
                    // sits outside the try.
                    try {
                        val gson = Gson()
                        // Newlines are stripped before parsing, and only this copy is used for the
                        // title and description.
                        val content = bean.content.replace("\n", "")
                        val bookMarkBean = gson
                            .fromJson<NovelBookMarkAppBean>(content, NovelBookMarkAppBean::class.java)
                        mTitle?.setText(bookMarkBean.title)
                        mDesc?.setText(bookMarkBean.desc)

                        itemView.setOnClickListener {
                            NovelLoadBookMarkDialog(
                                mContext,
                                object : NovelLoadBookMarkDialog.Callback {
                                    override fun confirm() {
                                        // The event carries bean.content unchanged, newlines
                                        // included, along with the bookmark id and chapter id. The
                                        // event is posted only after the user confirms in
                                        // NovelLoadBookMarkDialog.
                                        EventBus.getDefault().post(
                                            NovelLoadSaveBookMarkEvent(
                                                bean.id,
                                                bean.chapterId,
                                                bean.content
                                            )
                                        )
                                    }

                                    override fun cancel() {

                                    }

                                },
                                bookMarkBean.title
                            ).show()
                        }
                        if (mDelete != null) {
                            mDelete?.setOnClickListener {
                                NovelDeleteBookMarkDialog(
                                    mContext,
                                    object : NovelDeleteBookMarkDialog.Callback {
                                        override fun cancel() {

                                        }

                                        override fun confirm() {
                                            // Confirming deletes this bookmark on the server. On
                                            // success, deleteBookMark reloads the whole list.
                                            deleteBookMark(bean.id)
                                        }

                                    },
                                    bookMarkBean.title
                                ).show()
                            }
                        }
                    } catch (e: Exception) {
                        mTitle?.setText("")
                        mDesc?.setText("")
                        itemView.setOnClickListener(null)
                        mDelete?.setOnClickListener(null)
                    }

                    // createTime is formatted by CommonUtil.longTimeToNormalDate. It is set for
                    // every non-null bean, including rows whose content failed to parse.
                    mCreate?.setText(CommonUtil.longTimeToNormalDate(bean.createTime))
                }
            }
        }
    }
}
