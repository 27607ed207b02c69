/*
 * Bottom-anchored reader menu dialog for one novel. It fetches the novel's detail to show the
 * title, author, cover and an author follow toggle, then fetches the chapter list and shows a
 * short filtered set of chapters. Both responses carry AES-encoded JSON in NovelBaseBean.data,
 * which is decoded, parsed with Gson and applied to views through the activity's runOnUiThread.
 * The chapter request is started from the detail response, so mData is already set when the
 * chapter list is rendered. Menu buttons reach the reader only through EventBus posts, and
 * AppTokenUtil.getNovelDarkLightMode() == 1 selects the dark colours and drawables throughout.
 */
package com.netease.avg.a13.novel.views

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.netease.avg.a13.R
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter
import com.netease.avg.a13.base.BaseRecyclerViewHolder
import com.netease.avg.a13.bean.NovelBaseBean
import com.netease.avg.a13.bean.NovelChapterListBean
import com.netease.avg.a13.bean.NovelPortalBean
import com.netease.avg.a13.common.view.RoundImageView
import com.netease.avg.a13.event.NovelMenuClickDarkLightEvent
import com.netease.avg.a13.event.NovelMenuClickSettingEvent
import com.netease.avg.a13.event.NovelOpenChapterEvent
import com.netease.avg.a13.event.NovelResetChapterEvent
import com.netease.avg.a13.event.NovelSettingDarkLightEvent
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.manager.A13LogManager
import com.netease.avg.a13.manager.ImageLoadManager
import com.netease.avg.a13.manager.UserLikeManager
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.novel.fragments.NovelDetailFragment
import com.netease.avg.a13.util.AppTokenUtil
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.ToastUtil
import com.netease.avg.sdk.bean.PageParamBean
import com.netease.avg.sdk.util.AESUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The dialog is registered on EventBus from the end of onCreate until dismiss. The Activity is
 * kept as mContext so network callbacks can post view updates with runOnUiThread.
 */
class NovelReadMenuDialog(mContext: Activity, mNovelId: Int, mChapterId: Int) :
    Dialog(mContext) {
    /**
     * The chapter the reader has open. It is emphasised in the list and is the second fallback
     * when choosing which chapters to show.
     */
    private val mChapterId: Int
    /**
     * Used to build both request URLs and the paths logged when opening the detail page.
     */
    private val mNovelId: Int
    var mInflater: LayoutInflater? = null
    lateinit var mNovelTitle: TextView
    lateinit var mNovelAuthor: TextView
    lateinit var mNovelFollow: TextView
    lateinit var mNovelCover: RoundImageView
    lateinit var mNovelCategoryTitle: TextView
    lateinit var mLine: View
    lateinit var mDefaultCoverImg: RoundImageView
    lateinit var mDefaultCover: FrameLayout
    /**
     * Nullable and null-checked at every use, so the cover code still runs if findViewById returns
     * null for these ids.
     */
    private var mCoverNovelName: VerticalText? = null
    private var mCoverNovelAuthor: VerticalText? = null
    lateinit var mDarkLightText: TextView
    lateinit var mDarkLightIcon: ImageView
    lateinit var mBaseView: RelativeLayout
    lateinit var mMenuStatusBottom: LinearLayout
    lateinit var mIvReadSettingIcon: ImageView
    lateinit var mTvReadSettingText: TextView
    lateinit var mMenuOpenIcon: ImageView
    lateinit var mMenuOpenText: TextView
    lateinit var mMenuResetIcon: ImageView
    lateinit var mMenuResetText: TextView
    private val mContext: Activity = mContext
    /**
     * Latest parsed novel detail. It is null until the detail response arrives, and the follow
     * button ignores clicks while it is null. Its authorIsFocus is changed in place after a follow
     * or unfollow succeeds.
     */
    private var mData: NovelPortalBean.Data? = null
    /**
     * Created in onCreate before loadDetail starts, so a chapter response always finds an adapter
     * to fill.
     */
    var mAdpter: ChapterAdapter? = null
    var mLinearLayoutManager: LinearLayoutManager? = null
    /**
     * Only authorIsFocus == 1 counts as followed. Any other value, or null data, takes the
     * unfollowed branch and, when data exists, normalises the flag to 0. Mode 0 uses the light
     * colours and backgrounds; any other mode uses one shared dark background in both states. The
     * success toast appears only on the followed branch, and only when showToast is true.
     */
    private fun changeLikeStatus(data: NovelPortalBean.Data?, showToast: Boolean = false) {
        if (data != null && data.authorIsFocus == 1) {
            data.authorIsFocus = 1
            mNovelFollow!!.text = "已关注"
            if (AppTokenUtil.getNovelDarkLightMode() == 0) {
                mNovelFollow!!.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                if (mNovelFollow != null) {
                    mNovelFollow!!.setTextColor(Color.parseColor("#9B9B9B"))
                }
            }
            if (AppTokenUtil.getNovelDarkLightMode() == 0) {
                mNovelFollow!!.setBackgroundResource(R.drawable.novel_menu_dialog_followed_color_radius_30)
            } else {
                if (mNovelFollow != null) {
                    mNovelFollow!!.setBackgroundResource(R.drawable.novel_menu_dialog_color_radius_30_dark)
                }
            }
            if (showToast) {
                ToastUtil.getInstance().toast("关注成功")
            }
        } else {
            if (data != null) {
                data.authorIsFocus = 0
            }
            mNovelFollow!!.text = "+关注"
            if (AppTokenUtil.getNovelDarkLightMode() == 0) {
                mNovelFollow!!.setTextColor(Color.parseColor("#5A514B"))
            } else {
                if (mNovelFollow != null) {
                    mNovelFollow!!.setTextColor(Color.parseColor("#9B9B9B"))
                }
            }
            if (AppTokenUtil.getNovelDarkLightMode() == 0) {
                mNovelFollow!!.setBackgroundResource(R.drawable.novel_menu_dialog_color_radius_30)
            } else {
                if (mNovelFollow != null) {
                    mNovelFollow!!.setBackgroundResource(R.drawable.novel_menu_dialog_color_radius_30_dark)
                }
            }
        }
    }

    /**
     * Maps 0..5 to the six default cover drawables, indexed by novel id modulo 6. It is filled
     * near the end of onCreate, and the detail response's UI runnable reads it.
     */
    val srcCover: MutableMap<Int, Int> = LinkedHashMap()
    /**
     * Logs the page click with the detail-page descriptor first and the reader descriptor second,
     * then opens NovelDetailFragment through A13FragmentManager. The dialog itself stays open.
     */
    private fun gotoNovelDetail() {
        val pageParamBean = PageParamBean()
        pageParamBean.setPageName("小说详情页")
        pageParamBean.setPageType("novel_detail")
        pageParamBean.setPageUrl("/novel/detail/$mNovelId")

        val pageParamBean1 = PageParamBean()
        pageParamBean1.setPageType("novel_reader")
        pageParamBean1.setPageUrl("/novel/reader/$mNovelId")

        A13LogManager.getInstance().logNovelPageClick(pageParamBean, pageParamBean1, mNovelId)

        val novelDetailFragment = NovelDetailFragment(mNovelId)
        A13FragmentManager.getInstance().startActivity(context, novelDetailFragment)
    }

    /**
     * Requests the novel detail and decodes response.data with AESUtil.aes128Decode before Gson
     * parsing. Unlike loadChapters, it does not check state.code; any non-null data is parsed.
     */
    private fun loadDetail() {
        val params: MutableMap<String, String> = HashMap()
        val url = "http://novel-portal.example/avg-portal-api/novel/$mNovelId"
        OkHttpManager.getInstance().getAsyn(url, params, object : ResultCallback<NovelBaseBean>() {
            override fun onResponse(response: NovelBaseBean?) {
                if (response != null && response.data != null) {
                    val result = AESUtil.aes128Decode(response.data)
                    val data: NovelPortalBean.Data = Gson().fromJson(
                        result, NovelPortalBean.Data::class.java
                    )
                    // The Gson parse above runs on the callback's thread; only the view changes
                    // are posted to the UI thread.
                    mContext!!.runOnUiThread(Runnable {
                        mNovelTitle!!.text = data.name
                        mNovelAuthor!!.text = data.authorName

                        // With no cover URL, the framed default cover with vertical title and
                        // author replaces the network image; otherwise the image is loaded into
                        // mNovelCover and the default frame is hidden.
                        if (TextUtils.isEmpty(data.cover)) {
                            //默认背景
                            mDefaultCover!!.visibility = View.VISIBLE
                            mNovelCover!!.visibility = View.INVISIBLE
                            // Names longer than 10 characters are cut to the first 7 plus "...".
                            // For example, a 12-character name shows 7 characters and the
                            // ellipsis, while a 10-character name is shown whole.
                            if (data.name.length > 10) {
                                if (mCoverNovelName != null) {
                                    mCoverNovelName!!.text =
                                        data.name.substring(0, 7) + "..."
                                }
                            } else {
                                if (mCoverNovelName != null) {
                                    mCoverNovelName!!.text = data.name
                                }
                            }
                            if (mCoverNovelName != null) {
                                mCoverNovelName!!.requestLayout()
                            }

                            // Authors longer than 4 characters keep the first 4; " 著" is appended
                            // in both cases. For example, a 6-character name becomes its first 4
                            // characters followed by " 著".
                            if (data.authorName.length > 4) {
                                if (mCoverNovelAuthor != null) {
                                    mCoverNovelAuthor!!.text =
                                        data.authorName.substring(0, 4) + " 著"
                                }
                            } else {
                                if (mCoverNovelAuthor != null) {
                                    mCoverNovelAuthor!!.text =
                                        data.authorName + " 著"
                                }
                            }
                            if (mCoverNovelAuthor != null) {
                                mCoverNovelAuthor!!.requestLayout()
                            }


                        } else {
                            mDefaultCover!!.visibility = View.INVISIBLE
                            mNovelCover!!.visibility = View.VISIBLE
                            ImageLoadManager.getInstance()
                                .loadLocalVideoCover(mContext, data.cover, mNovelCover)
                        }

                        // Styles the follow button from the server's authorIsFocus without a
                        // toast.
                        changeLikeStatus(data, false)

                        //默认背景
                        val random: Int = data.id % 6
                        // For example, id 14 gives 14 % 6 = 2, which maps to novel_book_cover_3. A
                        // key with no entry, such as a negative remainder from a negative id,
                        // leaves the image unchanged.
                        if (srcCover[random] != null) {
                            mDefaultCoverImg!!.setImageResource(srcCover[random]!!)
                        }
                    })
                    // Assigned on the callback thread before loadChapters is called, so the
                    // chapter runnable can read isFinish and the follow button becomes active.
                    mData = data
                    loadChapters()
                } else {
                    // A null response or null data shows the server's state message, if any, and
                    // no chapter request is made.
                    ToastUtil.getInstance().toast(response?.state?.message)
                }
            }

            // A transport failure leaves the header empty, and no chapter request follows.
            override fun onFailure(info: String) {
            }
        })
    }

    /**
     * Unregisters before closing so no NovelSettingDarkLightEvent reaches a dismissed dialog. The
     * isRegistered check makes repeated dismiss calls harmless.
     */
    override fun dismiss() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.dismiss()
    }

    /**
     * Every lateinit view is bound here before anything that reads it. updateDarkLight and the
     * network runnables touch these views, so they must run only after these findViewById calls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.novel_read_menu_dialog_layout)

        val recyclerView =
            findViewById<RecyclerView>(R.id.watermask_choose_recycler)
        mNovelTitle = findViewById<TextView>(R.id.novel_title)
        mNovelAuthor = findViewById<TextView>(R.id.novel_author)
        mNovelFollow = findViewById<TextView>(R.id.novel_follow)
        mNovelCover = findViewById<RoundImageView>(R.id.novel_cover)
        mDefaultCoverImg = findViewById<RoundImageView>(R.id.default_cover_img)
        mDefaultCover = findViewById<FrameLayout>(R.id.default_cover)
        val menuOpen = findViewById<LinearLayout>(R.id.mune_open)
        val readSetting = findViewById<LinearLayout>(R.id.read_setting)
        val menuReset = findViewById<LinearLayout>(R.id.menu_reset)
        val darkLight = findViewById<LinearLayout>(R.id.dark_light)
        mDarkLightText = findViewById<TextView>(R.id.dark_light_text)
        mDarkLightIcon = findViewById<ImageView>(R.id.dark_light_icon)
        mBaseView = findViewById<RelativeLayout>(R.id.base_view)
        mNovelCategoryTitle = findViewById<TextView>(R.id.novel_category_title)
        mLine = findViewById<View>(R.id.line)
        mMenuStatusBottom = findViewById<LinearLayout>(R.id.menu_status_bottom)
        mIvReadSettingIcon = findViewById<ImageView>(R.id.iv_read_setting_icon)
        mMenuOpenIcon = findViewById<ImageView>(R.id.menu_open_icon)
        mMenuOpenText = findViewById<TextView>(R.id.menu_open_text)
        mMenuResetIcon = findViewById<ImageView>(R.id.menu_reset_icon)
        mMenuResetText = findViewById<TextView>(R.id.menu_reset_text)
        mTvReadSettingText = findViewById<TextView>(R.id.tv_read_setting_text)

        //noinspection deprecation
        val display = mContext!!.windowManager.defaultDisplay

        // Anchors the dialog to the bottom edge, full width, with no decor padding and a
        // transparent window background.
        window?.setGravity(Gravity.BOTTOM)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Replaces the WRAP_CONTENT height set on the previous line with a fixed 650sp converted
        // to pixels.
        params?.height = CommonUtil.sp2px(mContext, 650F)

        mLinearLayoutManager = LinearLayoutManager(mContext)
        mLinearLayoutManager!!.orientation = RecyclerView.VERTICAL
        mAdpter = ChapterAdapter(mContext)
        recyclerView.layoutManager = mLinearLayoutManager
        recyclerView.adapter = mAdpter

        // The cover, the default cover, the title and the author all open the novel detail page.
        mNovelCover!!.setOnClickListener { view -> gotoNovelDetail() }
        mDefaultCover!!.setOnClickListener { view -> gotoNovelDetail() }
        mNovelTitle!!.setOnClickListener { view -> gotoNovelDetail() }
        mNovelAuthor!!.setOnClickListener { view -> gotoNovelDetail() }

        // The follow toggle sends the opposite of the current state to UserLikeManager.
        mNovelFollow!!.setOnClickListener { view ->
            //取消关注或关注
            if (mData == null) return@setOnClickListener
            // Captured at click time; the success callback flips the flag based on this snapshot,
            // not on mData's state when the reply arrives.
            val isLiked: Boolean = mData!!.authorIsFocus != 0
            UserLikeManager.getInstance()
                .userFoucs(mContext, !isLiked, mData!!.authorId,
                    object : UserLikeManager.UserLikeManagerListener {
                        override fun success(result: String) {
                            if (mContext != null) {
                                // mData is updated and restyled on the UI thread, and
                                // changeLikeStatus is asked to show the "关注成功" toast, which
                                // appears only when the result is followed.
                                mContext.runOnUiThread {
                                    if (mData != null) {
                                        if (!isLiked) {
                                            mData!!.authorIsFocus = 1
                                        } else {
                                            mData!!.authorIsFocus = 0
                                        }
                                        changeLikeStatus(mData, true)
                                    }
                                }
                            }
                        }

                        override fun fail(msg: String) {
                            ToastUtil.getInstance().toast(msg)
                        }
                    })
        }

        mCoverNovelName = findViewById<VerticalText>(R.id.novel_name)
        if (mCoverNovelName != null) {
            mCoverNovelName!!.setTextSize(7f, 4f)
        }
        mCoverNovelAuthor = findViewById<VerticalText>(R.id.novel_author_vertical)
        if (mCoverNovelAuthor != null) {
            mCoverNovelAuthor!!.setTextSize(5f, 4f)
        }

        // Starts the detail request and, through it, the chapter request. It runs before srcCover
        // is filled below.
        loadDetail()
        // The menu button only closes the dialog.
        menuOpen.setOnClickListener { view -> dismiss() }
        //阅读设置
        readSetting.setOnClickListener {
            // Closes the menu first, then asks the reader over EventBus to open its settings.
            dismiss()
            EventBus.getDefault().post(NovelMenuClickSettingEvent())
        }
        menuReset.setOnClickListener {
            // Closes the menu, then posts NovelResetChapterEvent for the reader to handle.
            dismiss()
            EventBus.getDefault().post(NovelResetChapterEvent())
        }
        // The day/night button does not dismiss. The dialog restyles itself only when a
        // NovelSettingDarkLightEvent is delivered to onEventMainThread1.
        darkLight.setOnClickListener { EventBus.getDefault().post(NovelMenuClickDarkLightEvent()) }
        // Keys 0..5 match every possible non-negative result of id % 6 used in loadDetail.
        srcCover.put(0, R.drawable.novel_book_cover_1)
        srcCover.put(1, R.drawable.novel_book_cover_2)
        srcCover.put(2, R.drawable.novel_book_cover_3)
        srcCover.put(3, R.drawable.novel_book_cover_4)
        srcCover.put(4, R.drawable.novel_book_cover_5)
        srcCover.put(5, R.drawable.novel_book_cover_6)

        // Applies the current mode to the header and bottom bar straight away. It runs again after
        // the chapter list arrives.
        updateDarkLight()
        // Registered last, after every view exists, because the subscriber calls loadChapters,
        // whose runnable styles those views.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    //加载章节
    private fun loadChapters() {
        // The request is issued from an IO coroutine in GlobalScope. Its result is applied on the
        // UI thread: the adapter is cleared and refilled, the status line is set and the colours
        // are reapplied.
        GlobalScope.launch(Dispatchers.IO) {
            //加载所有章节
            val params: MutableMap<String, String> = java.util.HashMap()
            val url = "http://novel-portal.example/avg-portal-api/novel/" + mNovelId + "/chapter"
            params["novelId"] = "" + mNovelId
            OkHttpManager.getInstance()
                .getAsyn(url, params, object : ResultCallback<NovelBaseBean>() {
                    override fun onResponse(response: NovelBaseBean?) {
                        // Only state code 200000 is treated as success; anything else shows the
                        // server message.
                        if (response != null && response.state?.code == 200000) {
                            val result = AESUtil.aes128Decode(response.data)
                            val data: NovelChapterListBean.Data = Gson().fromJson(
                                result, NovelChapterListBean.Data::class.java
                            )
                            mContext!!.runOnUiThread(Runnable {
                                if (mAdpter != null) {
                                    // Cleared before refilling, so a reload from a dark/light
                                    // event replaces the list instead of appending to it.
                                    mAdpter!!.clearData()
                                }
                                var chapterList: MutableList<NovelChapterListBean.DataBean> =
                                    ArrayList()
                                // First choice is every chapter with read == 1. If none, the
                                // chapter whose id equals mChapterId is used. If still none, only
                                // the first chapter is shown. For example, with chapters 1 to 5
                                // and none read while chapter 3 is open, only chapter 3 is listed.
                                var tempDatas = data.list
                                for (item in tempDatas) {
                                    if (item.read == 1) {
                                        chapterList.add(item)
                                    }
                                }
                                if (chapterList.isEmpty()) {
                                    tempDatas = data.list
                                    for (item in tempDatas) {
                                        if (item.id == mChapterId) {
                                            chapterList.add(item)
                                        }
                                    }
                                }
                                if (chapterList.isEmpty()) {
                                    chapterList = data.list.subList(0, 1)
                                }
                                mAdpter?.addData(chapterList)

                                if (mData != null && mData!!.isFinish == 0) {
                                    // Unfinished novels show the total chapter count from the full
                                    // list, not from the filtered list. For example, 5 chapters
                                    // gives "连载至5章".
                                    mNovelCategoryTitle?.setText("连载至" + data.list.size + "章")
                                }

                                if (mData != null && mData!!.isFinish == 1) {
                                    mNovelCategoryTitle?.setText("已完结")
                                }
                                // Reapplies header colours after the chapter data arrives, which
                                // also covers a reload triggered by a mode change.
                                updateDarkLight()
                            })
                        } else {
                            ToastUtil.getInstance().toast(response?.state?.message)
                        }
                    }

                    // A transport failure leaves the previous list and status line unchanged.
                    override fun onFailure(info: String) {
                    }
                })
        }
    }

    /**
     * Binds one chapter row. Colours depend on the mode at bind time, so rows restyle only when
     * they are rebound, as after loadChapters refills the adapter.
     */
    inner class ItemViewHolder(itemView: View?) : BaseRecyclerViewHolder(itemView) {
        var titleTx: TextView? = null
        var olIcon: TextView? = null
        var itemLine: View? = null
        fun bindView(item: NovelChapterListBean.DataBean?, position: Int) {
            // Returns early when the item or the base holder's mView is null, so such a row keeps
            // whatever it showed before.
            if (item == null || mView == null) {
                return
            }
            if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                if (titleTx != null) {
                    titleTx!!.setTextColor(Color.parseColor("#9B9B9B"))
                }
                if (olIcon != null) {
                    olIcon!!.setTextColor(Color.parseColor("#F58647"))
                }
                if (itemLine != null) {
                    itemLine!!.setBackgroundColor(Color.parseColor("#464646"))
                }
            } else {
                if (titleTx != null) {
                    titleTx!!.setTextColor(Color.parseColor("#5A514B"))
                }
                if (olIcon != null) {
                    olIcon!!.setTextColor(Color.parseColor("#FF7CC0"))
                }
                if (itemLine != null) {
                    itemLine!!.setBackgroundColor(Color.parseColor("#F0E9E5"))
                }
            }
            // Every row starts fully opaque because recycled holders may still carry the 0.7 alpha
            // of a non-current row.
            if (titleTx != null) {
                titleTx!!.text = item.title
                titleTx!!.setAlpha(1f)
            }

            //区分当前章节
            if (item.id == mChapterId) {
                // In light mode the current chapter is drawn in black. In dark mode its colour
                // matches the other rows, so only the alpha difference marks it.
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    if (titleTx != null) {
                        titleTx!!.setTextColor(Color.parseColor("#9B9B9B"))
                    }
                } else {
                    if (titleTx != null) {
                        titleTx!!.setTextColor(Color.parseColor("#000000"))
                    }
                }
            } else {
                // Non-current rows are dimmed to alpha 0.7; light mode also uses the lighter
                // #5A514B text.
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    if (titleTx != null) {
                        titleTx!!.setTextColor(Color.parseColor("#9B9B9B"))
                    }
                } else {
                    if (titleTx != null) {
                        titleTx!!.setTextColor(Color.parseColor("#5A514B"))
                    }
                }
                if (titleTx != null) {
                    titleTx!!.setAlpha(0.7f)
                }
            }

            // The marker view is shown only for opt == 1 and removed from layout (GONE) otherwise.
            if (item.opt == 1) {
                if (olIcon != null) {
                    olIcon!!.visibility = View.VISIBLE
                }
            } else {
                if (olIcon != null) {
                    olIcon!!.visibility = View.GONE
                }
            }
            // Resets NovelRichView.mNoAdTextNum to 0, asks the reader to open this chapter by id,
            // then closes the menu.
            itemView.setOnClickListener { view ->
                NovelRichView.mNoAdTextNum = 0
                EventBus.getDefault().post(NovelOpenChapterEvent(item.id))
                dismiss()
            }
        }

        init {
            // Each child view is null when the holder is built without an item view; bindView
            // null-checks each one.
            titleTx = if (itemView != null) itemView.findViewById<TextView>(R.id.chapter_title) else null
            olIcon = if (itemView != null) itemView.findViewById<TextView>(R.id.has_ol_icon) else null
            itemLine = if (itemView != null) itemView.findViewById<View>(R.id.line) else null
        }
    }

    /**
     * Single-page adapter: there is no paging, header or footer, so every position is a chapter
     * row.
     */
    inner class ChapterAdapter : BasePageRecyclerViewAdapter<NovelChapterListBean.DataBean> {
        override fun loadMore() {}
        override fun hasMore(): Boolean {
            return false
        }

        override fun hasHeader(): Boolean {
            return false
        }

        override fun hasFooter(): Boolean {
            return false
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            type: Int
        ): BaseRecyclerViewHolder {
            val view = mInflater.inflate(
                R.layout.novel_menu_chapter_item,
                parent, false
            )
            return ItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
            // Positions at or beyond the data size are skipped instead of throwing.
            if (mAdapterData != null && mAdapterData.size > position) {
                val domain =
                    mAdapterData[position] as NovelChapterListBean.DataBean
                (holder as ItemViewHolder).bindView(domain, position)
            }
        }

        constructor(context: Context?) : super(context)
    }

    /**
     * Restyles the header, the follow button and the bottom menu bar for the current mode. The
     * dark/light button's label shows the mode it switches to: "日间" in dark mode, "夜间" otherwise.
     */
    private fun updateDarkLight() {
        if (AppTokenUtil.getNovelDarkLightMode() == 1) {
            mDarkLightText.text = "日间"
            mDarkLightIcon.setImageResource(R.drawable.novel_setting_light_light)
        } else {
            mDarkLightText.text = "夜间"
            mDarkLightIcon.setImageResource(R.drawable.novel_read_dark)
        }

        // Mode 1 uses the dark backgrounds and greys; any other value uses the light palette.
        if (AppTokenUtil.getNovelDarkLightMode() == 1) {
            if (mBaseView != null) {
                mBaseView.setBackgroundResource(R.drawable.bg_dark_novel_menu_radius_top_18)
            }
            if (mNovelTitle != null) {
                mNovelTitle.setTextColor(Color.parseColor("#9B9B9B"))
            }
            if (mNovelAuthor != null) {
                mNovelAuthor.setTextColor(Color.parseColor("#9B9B9B"))
            }
            if (mNovelFollow != null) {
                mNovelFollow.setTextColor(Color.parseColor("#9B9B9B"))
            }
            if (mNovelFollow != null) {
                // Both follow states share this dark background and colour, so no followed-state
                // pass is needed in this branch.
                mNovelFollow.setBackgroundResource(R.drawable.novel_menu_dialog_color_radius_30_dark)
            }
            if (mNovelCategoryTitle != null) {
                mNovelCategoryTitle.setTextColor(Color.parseColor("#9B9B9B"))
            }
            if (mLine != null) {
                mLine.setBackgroundColor(Color.parseColor("#464646"))
            }
            if (mMenuStatusBottom != null) {
                mMenuStatusBottom.setBackgroundColor(Color.parseColor("#242424"))
            }
            mIvReadSettingIcon.setImageResource(R.drawable.novel_read_settings_dark)
            mTvReadSettingText.setTextColor(Color.parseColor("#94918D"))
            mMenuOpenIcon.setImageResource(R.drawable.novel_read_menu_dark)
            mMenuOpenText.setTextColor(Color.parseColor("#94918D"))
            mMenuResetIcon.setImageResource(R.drawable.novel_read_refresh_dark)
            mMenuResetText.setTextColor(Color.parseColor("#94918D"))
            // Overrides the icon chosen at the top of this method, so in dark mode the final icon
            // is novel_settings_dark_tolight_icon.
            mDarkLightIcon.setImageResource(R.drawable.novel_settings_dark_tolight_icon)
            mDarkLightText.setTextColor(Color.parseColor("#94918D"))
            mDarkLightText.text = "日间"
            // The menu-open entry is always shown in its selected drawable and orange text, in
            // both modes.
            mMenuOpenIcon.setImageResource(R.drawable.novel_read_menu_dark_select)
            mMenuOpenText.setTextColor(Color.parseColor("#F58647"))
        } else {
            if (mBaseView != null) {
                mBaseView.setBackgroundResource(R.drawable.bg_color_novel_menu_radius_top_18)
            }
            if (mNovelTitle != null) {
                mNovelTitle.setTextColor(Color.parseColor("#5A514B"))
            }
            if (mNovelAuthor != null) {
                mNovelAuthor.setTextColor(Color.parseColor("#999999"))
            }
            if (mNovelFollow != null) {
                mNovelFollow.setTextColor(Color.parseColor("#5A514B"))
            }
            if (mNovelFollow != null) {
                mNovelFollow.setBackgroundResource(R.drawable.novel_menu_dialog_color_radius_30)
            }
            // The lines above reset the follow button to the unfollowed light style, so a followed
            // author is restyled here. changeLikeStatus is called without a toast.
            if (mData?.authorIsFocus == 1) {
                changeLikeStatus(mData)
            }
            if (mNovelCategoryTitle != null) {
                mNovelCategoryTitle.setTextColor(Color.parseColor("#999999"))
            }
            if (mLine != null) {
                mLine.setBackgroundColor(Color.parseColor("#F0E9E5"))
            }
            if (mMenuStatusBottom != null) {
                mMenuStatusBottom.setBackgroundColor(Color.parseColor("#F9F8F7"))
            }
            mIvReadSettingIcon.setImageResource(R.drawable.novel_read_settings)
            mTvReadSettingText.setTextColor(Color.parseColor("#5A514B"))
            mMenuOpenIcon.setImageResource(R.drawable.novel_read_menu)
            mMenuOpenText.setTextColor(Color.parseColor("#5A514B"))
            mMenuResetIcon.setImageResource(R.drawable.novel_read_refresh)
            mMenuResetText.setTextColor(Color.parseColor("#5A514B"))
            mDarkLightIcon.setImageResource(R.drawable.novel_read_dark)
            mDarkLightText.setTextColor(Color.parseColor("#5A514B"))
            mDarkLightText.text = "夜间"
            mMenuOpenIcon.setImageResource(R.drawable.novel_read_menu_dark_select)
            mMenuOpenText.setTextColor(Color.parseColor("#F58647"))
        }
    }

    /**
     * Delivered on the main thread while the dialog is registered. It reloads the chapters, whose
     * completion rebinds rows and calls updateDarkLight with the new mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread1(event: NovelSettingDarkLightEvent?) {
        if (event != null) {
            loadChapters()
        }
    }

    /**
     * Assigns the constructor arguments to the private vals declared without initialisers at the
     * top of the class.
     */
    init {
        this.mNovelId = mNovelId
        this.mChapterId = mChapterId
    }

    /**
     * Defers to Dialog.show. Dialog calls onCreate on the first show, which starts the network
     * loads and the EventBus registration.
     */
    override fun show() {
        super.show()
    }
}
