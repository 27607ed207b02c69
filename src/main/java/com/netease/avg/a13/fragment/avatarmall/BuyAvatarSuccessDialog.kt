/*
 * Shows a post-purchase dialog that previews the bought avatar composited with one of the user's
 * owned watermarks, and lets the user download that composite or wear it as their profile avatar.
 * onCreate wires the views and a horizontal watermark picker, then fetches the owned watermarks on
 * an IO coroutine. The response chooses the starting watermark, loads a thumbnail composite into
 * the preview, and fills the picker; tapping an item moves the selection and reloads the
 * thumbnail. Both buttons build the same four request parameters with isThumbnail "0", unless the
 * SKU has several goods entries, in which case they open the order list. Wearing saves the
 * composite as a PNG, uploads it, then sends the returned URL in a user-info update.
 * mCurrentWatermask and the items' selected flags are the shared state that every preview and
 * button request reads.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.signature.ObjectKey

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.google.gson.Gson
import com.netease.avg.a13.R
import com.netease.avg.a13.avg_log.log.L
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter
import com.netease.avg.a13.base.BaseRecyclerViewHolder
import com.netease.avg.a13.bean.AvatarMallSpuBean
import com.netease.avg.a13.bean.BaseBean
import com.netease.avg.a13.bean.Constant
import com.netease.avg.a13.bean.UserOwnerWatermaskBean
import com.netease.avg.a13.bean.UserOwnerWatermaskBean.DataBean
import com.netease.avg.a13.common.view.RoundImageView
import com.netease.avg.a13.fragment.home.HorizontalRecyclerView
import com.netease.avg.a13.fragment.mall.MallOrderListFragment
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.manager.ImageLoadManager
import com.netease.avg.a13.manager.ImageLoadManager.LoadMallComposePicListener
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.DialogHelper
import com.netease.avg.a13.util.ToastUtil
import com.netease.avg.sdk.util.SDCardUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.io.File
import java.io.FileOutputStream
import java.util.HashMap

/**
 * mWatermaskId picks the starting watermark: 0 means the first owned one, any other value means
 * the owned watermark with that id.
 */
class BuyAvatarSuccessDialog(
    private val mContext: Activity,
    private val mSkuBean: AvatarMallSpuBean.DataBean.SkuBean?,
    private val mWatermaskId: Int
) : Dialog(mContext) {
    /**
     * Target of every composite load; its size is pinned after the first successful load.
     */
    private lateinit var mIvAvatarSku: RoundImageView
    var mLinearLayoutManager: LinearLayoutManager? = null
    private lateinit var mWatermaskChooseLayout: LinearLayout
    var mWatermaskdapter: ChooseWatermaskAdapter? = null
    private lateinit var mWatermaskChooseRecycler: HorizontalRecyclerView
    var mInflater: LayoutInflater? = null
    /**
     * Watermark used by all composite requests; it stays null until the owned list arrives, and
     * then its id is sent as the text "null".
     */
    private var mCurrentWatermask: DataBean? = null
    private lateinit var mLoadingImage: ImageView

    /**
     * Stays false until the first preview load succeeds, so the panel reveal and size pinning in
     * listener run only once.
     */
    var isFirstResume: Boolean = false
    /**
     * Callback for thumbnail preview loads, which end the loading indicator shown before each
     * load.
     */
    var listener: LoadMallComposePicListener? = null

    /**
     * Callback for full-size download loads; only a failure is reported, with a toast.
     */
    var downLoadListener: LoadMallComposePicListener? = null


    /**
     * Builds the dialog in order: views, window styling, load callbacks, picker, button actions,
     * then the watermark fetch, while the panel stays invisible until a preview arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.buy_avatar_success_dialog_layout)
        mLoadingImage = findViewById(R.id.loading_image)
        val downloadDialogPanel = findViewById<RelativeLayout>(R.id.download_dialog_panel)
        mIvAvatarSku = findViewById(R.id.iv_avatar_sku)
        mWatermaskChooseRecycler = findViewById(R.id.watermask_choose_recycler)
        val mBtnDownload = findViewById<TextView>(R.id.btn_download_avatar)
        val mBtnWearAvatar = findViewById<TextView>(R.id.btn_wear_avatar)
        val tvSkuName = findViewById<TextView>(R.id.tv_sku_name)
        val icClose = findViewById<ImageView>(R.id.ic_close)
        val llTips = findViewById<LinearLayout>(R.id.ll_tips)
        mWatermaskChooseLayout = findViewById(R.id.watermask_choose_layout)
        mContext.windowManager.defaultDisplay
        val window = this.window
        window?.setGravity(Gravity.CENTER)
        // A fully transparent decor background lets the layout's own panel shape show instead of
        // the default dialog frame.
        window?.decorView?.setBackgroundColor(0x00000000)
        val attributes = window?.attributes
        attributes?.gravity = Gravity.CENTER
        window?.attributes = attributes

        listener = object : LoadMallComposePicListener {
            override fun success() {
                // The panel is only revealed once the first composite picture has loaded
                if (!isFirstResume) {
                    downloadDialogPanel.visibility = View.VISIBLE
                    // After 100 ms the measured width and height are copied into the layout
                    // params, so later composites with other proportions cannot resize the
                    // preview.
                    mIvAvatarSku.postDelayed(Runnable {
                        val params: RelativeLayout.LayoutParams = mIvAvatarSku.layoutParams as RelativeLayout.LayoutParams
                        params.width = mIvAvatarSku.width
                        params.height = mIvAvatarSku.height
                        mIvAvatarSku.layoutParams = params
                    }, 100)
                }
                isFirstResume = true
                // Ends the indicator shown on mLoadingImage by loadOwnerWatermasks or by a picker
                // click.
                DialogHelper.getInstance().dismiss(mLoadingImage)
            }

            override fun fail() {
                ToastUtil.getInstance().toast("加载失败")
                DialogHelper.getInstance().dismiss(mLoadingImage)
            }
        }

        downLoadListener = object : LoadMallComposePicListener {
            override fun success() {
            }

            override fun fail() {
                ToastUtil.getInstance().toast("下载失败")
            }
        }

        mLinearLayoutManager = LinearLayoutManager(mContext)
        mLinearLayoutManager!!.orientation = LinearLayoutManager.HORIZONTAL
        mWatermaskdapter = ChooseWatermaskAdapter(mContext)
        mWatermaskChooseRecycler.layoutManager = mLinearLayoutManager
        mWatermaskChooseRecycler.adapter = mWatermaskdapter


        // The label follows the same rule as the click handler: more than one goods entry gives
        // the view-orders label, and null, empty or a single entry gives the download label.
        if (mSkuBean?.goodsList == null || mSkuBean.goodsList!!.isEmpty()) {
            mBtnDownload.text = "下载"
        } else {
            if (mSkuBean.goodsList!!.size > 1) {
                mBtnDownload.text = "去查看"
            } else {
                mBtnDownload.text = "下载"
            }
        }
        // Example: goodsList of size 3 opens MallOrderListFragment; size 0, size 1 or null
        // requests the full-size composite for the current watermark.
        mBtnDownload.setOnClickListener {
            if (mSkuBean?.goodsList == null || mSkuBean.goodsList!!.isEmpty()) {
                DialogHelper.getInstance().show(mContext, 1, 200)
                val params: HashMap<String, String> = HashMap<String, String>()
                params["avatarGoodsId"] = mSkuBean?.goodsId.toString()
                params["watermarkGoodsId"] = mCurrentWatermask?.id.toString()
                params["isThumbnail"] = "0"
                params["useDefaultInfo"] = "0"
                // The composite load starts from an IO coroutine, and downLoadListener reports
                // only its failure.
                GlobalScope.launch(Dispatchers.IO) {
                    ImageLoadManager.getInstance().loadMallComposePic(mContext, "http://portal.example/avg-portal-api/mall/watermark/composite/avatar", params, mIvAvatarSku, true, downLoadListener)
                }
            } else {
                if (mSkuBean.goodsList!!.size > 1) {
                    val mMallOrderListFragment = MallOrderListFragment()
                    A13FragmentManager.getInstance().startActivity(mContext, mMallOrderListFragment)
                } else {
                    DialogHelper.getInstance().show(mContext, 1, 200)
                    val params: HashMap<String, String> = HashMap<String, String>()
                    params["avatarGoodsId"] = mSkuBean?.goodsId.toString()
                    params["watermarkGoodsId"] = mCurrentWatermask?.id.toString()
                    params["isThumbnail"] = "0"
                    params["useDefaultInfo"] = "0"
                    GlobalScope.launch(Dispatchers.IO) {
                        ImageLoadManager.getInstance().loadMallComposePic(mContext, "http://portal.example/avg-portal-api/mall/watermark/composite/avatar", params, mIvAvatarSku, true, downLoadListener)
                    }
                }
            }
        }
        // Same branching as download, but a full-size composite is fetched through loadWearAvatar
        // and then set as the profile avatar.
        mBtnWearAvatar.setOnClickListener {
            if (mSkuBean?.goodsList == null || mSkuBean.goodsList!!.isEmpty()) {
                DialogHelper.getInstance().show(mContext, 1, 200)
                val params: HashMap<String, String> = HashMap<String, String>()
                params["avatarGoodsId"] = mSkuBean?.goodsId.toString()
                params["watermarkGoodsId"] = mCurrentWatermask?.id.toString()
                params["isThumbnail"] = "0"
                params["useDefaultInfo"] = "0"
                loadWearAvatar("http://portal.example/avg-portal-api/mall/watermark/composite/avatar", params)
            } else {
                if (mSkuBean.goodsList!!.size > 1) {
                    val mMallOrderListFragment = MallOrderListFragment()
                    A13FragmentManager.getInstance().startActivity(mContext, mMallOrderListFragment)
                } else {
                    DialogHelper.getInstance().show(mContext, 1, 200)
                    val params: HashMap<String, String> = HashMap<String, String>()
                    params["avatarGoodsId"] = mSkuBean?.goodsId.toString()
                    params["watermarkGoodsId"] = mCurrentWatermask?.id.toString()
                    params["isThumbnail"] = "0"
                    params["useDefaultInfo"] = "0"
                    loadWearAvatar("http://portal.example/avg-portal-api/mall/watermark/composite/avatar", params)
                }
            }
        }
        CommonUtil.boldText(tvSkuName)
        tvSkuName.text = mSkuBean?.name
        icClose.setOnClickListener {
            dismiss()
        }
        llTips.setOnClickListener {
            AvatarTipsDialog(mContext).show()
        }
        // Starts the watermark fetch; the first preview comes from its response, so nothing shows
        // until the request completes.
        loadOwnerWatermasks()
        downloadDialogPanel.visibility = View.INVISIBLE
        // goodsType 1 gets a transparent preview background; every other type gets the rounded
        // drawable.
        if (mSkuBean?.goodsType == 1) {
            mIvAvatarSku.setBackgroundResource(R.drawable.ysf_action_bar_icon_transparent)
        } else {
            mIvAvatarSku.setBackgroundResource(R.drawable.bg_color_605e60_radius_11)
        }
    }

    /**
     * Requests the user's owned watermarks and, on success, picks the initial watermark, loads its
     * thumbnail preview and fills the picker on the main thread.
     */
    private fun loadOwnerWatermasks() {
        GlobalScope.launch(Dispatchers.IO) {
            val params: HashMap<String, String> = HashMap<String, String>()
            OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/mall/user/watermark", params, object : ResultCallback<UserOwnerWatermaskBean>() {
                override fun onResponse(bean: UserOwnerWatermaskBean?) {
                    // Only state code 200000 counts as success; any other state shows the server
                    // message, and a null state shows nothing.
                    if (bean?.state != null && bean.state.code == 200000) {
                        GlobalScope.launch(Dispatchers.Main) {
                            // The dialog may have been dismissed while the request ran; the UI
                            // work is skipped then.
                            if (!isShowing) {
                                return@launch
                            }
                            // Example: mWatermaskId 0 takes element 0 (null on an empty list);
                            // mWatermaskId 7 takes the element with id 7, or null if none matches.
                            mCurrentWatermask = if (0 == mWatermaskId) {
                                bean.data?.getOrNull(0)
                            } else {
                                bean.data?.firstOrNull { it.id == mWatermaskId }
                            }
                            bean.data?.let {
                                // indexOf returns -1 when mCurrentWatermask is null or absent, so
                                // the picker only scrolls to a real match.
                                val index = it.indexOf(mCurrentWatermask)
                                if (index >= 0) {
                                    mWatermaskChooseRecycler.smoothScrollToPosition(index)
                                }
                            }
                            val params: HashMap<String, String> = HashMap<String, String>()
                            params["avatarGoodsId"] = mSkuBean?.goodsId.toString()
                            params["watermarkGoodsId"] = mCurrentWatermask?.id.toString()
                            params["isThumbnail"] = "1"
                            params["useDefaultInfo"] = "0"
                            // This indicator is closed by listener on success or failure.
                            DialogHelper.getInstance().show(mContext, mLoadingImage, 200)
                            ImageLoadManager.getInstance().loadVariableMallComposePic(mContext, "http://portal.example/avg-portal-api/mall/watermark/composite/avatar", params, mIvAvatarSku, listener)
                            // The flag is set before the adapter receives the data, so the first
                            // bind already highlights the chosen item.
                            mCurrentWatermask?.selected = true
                            mWatermaskdapter?.apply {
                                // An empty or null list hides the whole picker row; addData and
                                // the refresh still run.
                                if (bean.data == null || bean.data!!.isEmpty()) {
                                    mWatermaskChooseLayout.visibility = View.GONE
                                }
                                addData(bean.data)
                                notifyDataSetChanged()
                            }
                        }

                    } else {
                        // Switches to the main thread before showing the error toast.
                        GlobalScope.launch(Dispatchers.Main) {
                            if (bean?.state != null) {
                                ToastUtil.getInstance().toast(bean.state.message)
                            }
                        }
                    }
                }

                override fun onFailure(ajaxMessage: String) {
                    ToastUtil.getInstance().toast(ajaxMessage)
                }
            })
        }
    }

    /**
     * Fetches the full-size composite as a bitmap, saves it to the share picture directory and
     * uploads it; the UploadImageListener then sets it as the avatar.
     */
    private fun loadWearAvatar(url: String, params: HashMap<String, String>) {
        val mallComposePic = CommonUtil.getMallComposePic(url, params)
        // A timestamp signature gives each request its own Glide cache key, so a fresh composite
        // is fetched instead of a cached bitmap.
        Glide.with(mContext).asBitmap().load(CommonUtil.getGlideUrl(mallComposePic)).signature(ObjectKey(System.currentTimeMillis())).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
                try {
                    val directory = File(SDCardUtil.getSharePictureDir())
                    // The name carries the current millisecond time; an existing file with the
                    // same name is deleted first, and a failed delete is only logged.
                    val picFile = File(directory, "A13_mask_" + System.currentTimeMillis() + ".PNG")
                    if (picFile.exists()) {
                        if (!picFile.delete()) {
                            L.error("delete file fail " + picFile.absolutePath)
                        }
                    }
                    // use closes the stream even when compress or flush throws, and any exception
                    // lands in the catch below.
                    FileOutputStream(picFile).use { out ->
                        resource.compress(Bitmap.CompressFormat.PNG, 100, out)
                        out.flush()
                    }
                    val localImages: MutableList<String> = java.util.ArrayList()
                    localImages.add(picFile.absolutePath)
                    // The single saved path is uploaded; UploadImageListener takes the first
                    // returned URL.
                    ImageLoadManager.getInstance().upLoadFileToFp(0, localImages, UploadImageListener())
                } catch (e: Exception) {
                    L.error("save avatar fail " + e.message)
                    ToastUtil.getInstance().toast("保存失败")
                }
                // Runs after both the upload start and a caught exception, so the indicator never
                // outlives the save attempt.
                DialogHelper.getInstance().close()
            }

            // Load failure closes the indicator without any toast.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                DialogHelper.getInstance().close()
            }
        })
    }

    /**
     * Shows the owned watermarks as one complete list: no header, footer or paging, and loadMore
     * does nothing.
     */
    inner class ChooseWatermaskAdapter(mContext: Context?) : BasePageRecyclerViewAdapter<DataBean>(mContext) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
            val view = mInflater.inflate(R.layout.choose_small_watermask_mall_detail_item, parent, false)
            return ChooseWatermaskItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
            // Positions past the end of the data, or a null data list, bind nothing.
            if (mAdapterData != null && mAdapterData.size > position) {
                val item = mAdapterData[position]!!
                (holder as ChooseWatermaskItemViewHolder)?.bindView(item, position)
            }
        }

        override fun hasHeader(): Boolean {
            return false
        }

        override fun hasFooter(): Boolean {
            return false
        }

        override fun hasMore(): Boolean {
            return false
        }

        override fun loadMore() {}
    }

    /**
     * Binds one watermark item and makes tapping it the new selection.
     */
    inner class ChooseWatermaskItemViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
        fun bindView(item: DataBean?, position: Int) {
            if (item == null || mView == null) {
                return
            }
            val selectedIcon = itemView.findViewById<View>(R.id.avatar_image_select)
            val title = itemView.findViewById<TextView>(R.id.tv_name)
            // The selected item gets the highlight color and a marquee title; setting isSelected
            // and focusable lets the single-line TextView marquee scroll.
            if (item.selected) {
                selectedIcon.visibility = View.VISIBLE
                title.setTextColor(Color.parseColor("#FF7CC0"))
                title.ellipsize = TextUtils.TruncateAt.MARQUEE
                title.setSingleLine(true)
                title.isSelected = true
                title.isFocusable = true
                title.isFocusableInTouchMode = true
            } else {
                // Unselected items fall back to a gray title cut off with an ellipsis at the end.
                selectedIcon.visibility = View.GONE
                title.setTextColor(Color.parseColor("#333333"))
                title.ellipsize = TextUtils.TruncateAt.END
                title.setSingleLine(true)
            }
            val imageView = itemView.findViewById<ImageView>(R.id.avatar_image)
            if (context != null) {
                ImageLoadManager.getInstance().loadBoxCover(2, mContext, item.previewUrl, imageView)
            }
            title.text = item.name
            // Clears the old selection flag before moving it, then redraws the whole list and
            // loads a thumbnail composite for the new watermark.
            itemView.setOnClickListener {
                mCurrentWatermask?.selected = false
                mCurrentWatermask = item
                item.selected = true
                mWatermaskdapter?.notifyDataSetChanged()
                val params: HashMap<String, String> = HashMap<String, String>()
                params["avatarGoodsId"] = mSkuBean?.goodsId.toString()
                params["watermarkGoodsId"] = mCurrentWatermask?.id.toString()
                params["isThumbnail"] = "1"
                params["useDefaultInfo"] = "0"

                DialogHelper.getInstance().show(mContext, mLoadingImage, 200)
                // The result is reported to listener, which ends the indicator shown just above.
                ImageLoadManager.getInstance().loadMallComposePic(mContext, "http://portal.example/avg-portal-api/mall/watermark/composite/avatar", params, mIvAvatarSku, false, listener)
            }
        }

    }

    /**
     * Nested without inner, so it keeps no reference to the dialog; it only needs the returned URL
     * list.
     */
    class UploadImageListener : ImageLoadManager.UploadImageListener {
        override fun success(fpUrl: List<String>) {
            // Only the first URL is used, matching the single file uploaded by loadWearAvatar.
            editUserInfo(fpUrl[0], 1)
        }

        override fun progress(percent: Int) {}

        override fun fail(fail: Int, message: String) {
            // Failure code 503003 shows the server's message; every other code shows a generic
            // upload failure toast.
            if (fail == 503003) {
                ToastUtil.getInstance().toast(message)
            } else {
                ToastUtil.getInstance().toast("上传失败")
            }
        }

        /**
         * Sends the uploaded URL as the new avatar in a JSON user-info update; type 1 adds a
         * success toast on a 200000 response.
         */
        private fun editUserInfo(url: String, type: Int) {
            val userBean = Constant.EditUserBean()
            userBean.avatar = url
            val requestBody = Gson().toJson(userBean)
            OkHttpManager.getInstance().putAsyn("http://portal.example/avg-portal-api/user/info", requestBody, object : ResultCallback<BaseBean?>() {
                override fun onResponse(bean: BaseBean?) {
                    if (bean?.state != null && bean.state.code == 200000) {
                        if (type == 1) {
                            ToastUtil.getInstance().toast("已为您换上新头像~")
                        }
                    } else {
                        // A non-success response shows the server message only when a state is
                        // present.
                        if (bean?.state != null) {

                            ToastUtil.getInstance().toast(bean.state.message)
                        }
                    }
                }

                override fun onFailure(info: String) {
                    ToastUtil.getInstance().toast(info)
                }
            })
        }
    }

    /**
     * Only delegates to the base dialog; any coroutine or load already started keeps running after
     * dismissal.
     */
    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }
}
