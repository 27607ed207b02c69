/*
 * Shows a preview of an avatar goods SKU combined with one of the user's owned watermarks, and
 * lets the user act on the chosen combination. onCreate finds the views, builds two load listeners
 * and starts loadOwnerWatermasks. That request makes the first watermark current, loads a
 * thumbnail composite into mIvAvatarSku and fills the horizontal chooser; tapping an item swaps
 * mCurrentWatermask and loads a new thumbnail through the same `listener`. The button branches on
 * mUserPayOrderId: a nonzero id hands the full-size composite request to ImageLoadManager, while
 * zero loads it with Glide, saves a PNG, uploads it, and UploadImageListener puts the uploaded URL
 * as the user's avatar.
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

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import com.bumptech.glide.signature.ObjectKey

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.netease.avg.a13.R
import com.netease.avg.a13.avg_log.log.L
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter
import com.netease.avg.a13.base.BaseRecyclerViewHolder
import com.netease.avg.a13.bean.BaseBean
import com.netease.avg.a13.bean.Constant
import com.netease.avg.a13.bean.MallOrderListBean
import com.netease.avg.a13.bean.UserOwnerWatermaskBean
import com.netease.avg.a13.common.view.RoundImageView
import com.netease.avg.a13.fragment.home.HorizontalRecyclerView
import com.netease.avg.a13.manager.ImageLoadManager
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.DialogHelper
import com.netease.avg.a13.util.ToastUtil
import com.netease.avg.sdk.util.SDCardUtil

import java.io.File
import java.io.FileOutputStream

/**
 * mUserPayOrderId defaults to 1, so callers that omit it get the nonzero button branch; only an
 * explicit 0 selects the save-upload-and-set-avatar branch and relabels the button.
 */
class DownloadAvatarDialog(val mContext: Activity, val mSkuBean: MallOrderListBean.DataBean.ListBean.SkuBean?, private val mUserPayOrderId: Int = 1) : Dialog(mContext) {

    lateinit var mIvAvatarSku: RoundImageView
    lateinit var mLoadingImage: ImageView
    var mInflater: LayoutInflater? = null
    /**
     * Watermark whose id goes into every composite request. It is null until the list loads or
     * when the list is empty, and then `?.id.toString()` sends the text "null".
     */
    var mCurrentWatermask: UserOwnerWatermaskBean.DataBean? = null
    var mWatermaskdapter: ChooseWatermaskAdapter? = null
    var mLinearLayoutManager: LinearLayoutManager? = null
    /**
     * Stays false until the first successful preview load, so the panel reveal and size lock in
     * `listener` run once.
     */
    var isFirstResume = false
    lateinit var mWatermaskChooseLayout: LinearLayout
    lateinit var mDownloadLl: LinearLayout
    private lateinit var mLlTips: LinearLayout
    private val mViewList = mutableListOf<View>()
    /**
     * Shared by the initial preview and every chooser tap; both outcomes hide mLoadingImage.
     */
    var listener: ImageLoadManager.LoadMallComposePicListener? = null
    /**
     * Used only for the full-size request in the nonzero branch; only a failure produces feedback.
     */
    var downLoadListener: ImageLoadManager.LoadMallComposePicListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.download_avatar_dialog_layout)
        mLoadingImage = findViewById(R.id.loading_image)
        val downloadDialogPanel: RelativeLayout = findViewById(R.id.download_dialog_panel)
        mIvAvatarSku = findViewById(R.id.iv_avatar_sku)
        val watermaskChooseRecycler: HorizontalRecyclerView = findViewById(R.id.watermask_choose_recycler)
        val btnDownload: TextView = findViewById(R.id.btn_download)
        val icClose: ImageView = findViewById(R.id.ic_close)
        val tvSuccessTip: TextView = findViewById(R.id.tv_success_tip)
        mLlTips = findViewById(R.id.ll_tips)
        mDownloadLl = findViewById(R.id.download_ll)
        mWatermaskChooseLayout = findViewById(R.id.watermask_choose_layout)
        mContext.windowManager.defaultDisplay
        // Centers the window and clears the decor background, so only the layout's own panel is
        // visible.
        window?.setGravity(Gravity.CENTER)
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        window?.attributes = params

        mLinearLayoutManager = LinearLayoutManager(mContext)
        mLinearLayoutManager?.orientation = LinearLayoutManager.HORIZONTAL
        mWatermaskdapter = ChooseWatermaskAdapter(mContext)

        listener = object : ImageLoadManager.LoadMallComposePicListener {
            override fun success() {
                // On the first success, the panel hidden at the end of onCreate is revealed.
                if (!isFirstResume) {
                    downloadDialogPanel.visibility = View.VISIBLE
                    // After 100 ms the view has been measured. Its current width and height are
                    // written back as fixed layout params, so later composites loaded into the
                    // same view keep the size of the first.
                    mIvAvatarSku.postDelayed({
                        val params1 = mIvAvatarSku.layoutParams as RelativeLayout.LayoutParams
                        params1.width = mIvAvatarSku.width
                        params1.height = mIvAvatarSku.height
                        mIvAvatarSku.layoutParams = params1
                    }, 100)
                }
                isFirstResume = true
                DialogHelper.getInstance().dismiss(mLoadingImage)
            }

            override fun fail() {
                ToastUtil.getInstance().toast("加载失败")
                DialogHelper.getInstance().dismiss(mLoadingImage)
            }
        }

        downLoadListener = object : ImageLoadManager.LoadMallComposePicListener {
            override fun success() {

            }

            override fun fail() {
                ToastUtil.getInstance().toast("下载失败")
            }
        }

        watermaskChooseRecycler.layoutManager = mLinearLayoutManager
        watermaskChooseRecycler.adapter = mWatermaskdapter

        // Zero switches the button to the avatar-setting flow; its label changes here to match.
        if (mUserPayOrderId == 0) {
            btnDownload.text = "佩戴"
        }

        btnDownload.setOnClickListener {
            if (mUserPayOrderId != 0) {
                DialogHelper.getInstance().show(mContext, 1, 200L)
                val params1 = HashMap<String, String>()
                // Full-size request: isThumbnail is "0" here, while previews send "1". A null
                // mSkuBean sends "null" as the goods id.
                params1["avatarGoodsId"] = mSkuBean?.goodsId.toString()
                params1["watermarkGoodsId"] = mCurrentWatermask?.id.toString()
                params1["isThumbnail"] = "0"
                params1["useDefaultInfo"] = "0"
                // The load call runs on the IO dispatcher rather than the click thread.
                GlobalScope.launch(Dispatchers.IO){
                    ImageLoadManager.getInstance().loadMallComposePic(mContext, "http://portal.example/avg-portal-api/mall/watermark/composite/avatar", params1, mIvAvatarSku, true, downLoadListener)
                }
            } else {
                DialogHelper.getInstance().show(mContext, 1, 200L)
                val url2 = hashMapOf(Pair("avatarGoodsId", mSkuBean?.goodsId.toString()),
                        Pair("watermarkGoodsId", mCurrentWatermask?.id.toString()),
                        Pair("isThumbnail", "0"),
                        Pair("useDefaultInfo", "0"))
                val finalUrl = CommonUtil.getMallComposePic("http://portal.example/avg-portal-api/mall/watermark/composite/avatar", url2)
                // A signature from the current time gives each tap a distinct Glide cache key, so
                // a fresh composite is fetched instead of a cached bitmap.
                Glide.with(mContext).asBitmap().load(CommonUtil.getGlideUrl(finalUrl)).signature(ObjectKey(System.currentTimeMillis())).into(object:SimpleTarget<Bitmap>(){
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        DialogHelper.getInstance().close()
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        try {
                            // The file name carries a millisecond timestamp. Deleting an existing
                            // file only matters if two saves land in the same millisecond.
                            val tmpFileDir = File(SDCardUtil.getSharePictureDir())
                            val file = File(tmpFileDir, "A13_mask_" + System.currentTimeMillis() + ".PNG")
                            if (file.exists()) {
                                if (!file.delete()) {
                                    L.error("delete file fail " + file.absolutePath)
                                }
                            }
                            // `use` closes the stream even if compress throws. For PNG the quality
                            // argument 100 has no effect, because the format is lossless.
                            FileOutputStream(file).use { fos ->
                                resource.compress(Bitmap.CompressFormat.PNG, 100, fos)
                                fos.flush()
                            }
                            //上传
                            val tmpFileList = ArrayList<String>()
                            tmpFileList.add(file.absolutePath)
                            // One path is uploaded; UploadImageListener takes over from here and
                            // sets the uploaded image as the avatar.
                            ImageLoadManager.getInstance().upLoadFileToFp(0, tmpFileList, UploadImageListener())
                        } catch (e: Exception) {
                            L.error("save avatar fail " + e.message)
                            ToastUtil.getInstance().toast("下载失败")
                        }

                        // Closes the loading dialog shown at the click whatever the outcome.
                        // onLoadFailed closes it too, but without a toast.
                        DialogHelper.getInstance().close()
                    }
                })
            }
        }

        icClose.setOnClickListener {
            dismiss()
        }

        CommonUtil.boldText(tvSuccessTip)
        // Plain concatenation of nullable names; with a null mSkuBean the text becomes "nullnull".
        tvSuccessTip.text = mSkuBean?.spuName + mSkuBean?.skuName

        loadOwnerWatermasks()

        mLlTips.setOnClickListener {
            val tipsDialog = AvatarTipsDialog(mContext)
            tipsDialog.show()
        }

        // goodsType 1 gets a transparent background behind the image; every other type gets the
        // rounded background drawable.
        if (mSkuBean?.goodsType == 1){
            mIvAvatarSku.setBackgroundResource(R.drawable.ysf_action_bar_icon_transparent)
        } else {
            mIvAvatarSku.setBackgroundResource(R.drawable.bg_color_605e60_radius_11)
        }

        // INVISIBLE, unlike GONE, keeps the panel's layout space while it waits for the first
        // preview. The download row stays GONE until the watermark list arrives.
        mDownloadLl.visibility = View.GONE
        downloadDialogPanel.visibility = View.INVISIBLE
    }

    /**
     * Fetches the user's watermarks with an empty parameter map. Only a state code of 200000
     * counts as success; any other response toasts the server message when the state is present.
     */
    private fun loadOwnerWatermasks(){
        GlobalScope.launch(Dispatchers.IO){
            val url = "http://portal.example/avg-portal-api/mall/user/watermark"
            val params = HashMap<String, String>()
            OkHttpManager.getInstance().getAsyn(url, params, object : ResultCallback<UserOwnerWatermaskBean?>() {
                override fun onResponse(bean: UserOwnerWatermaskBean?) {
                    if (null != bean && null != bean.state && bean.state.code == 200000) {
                        GlobalScope.launch(Dispatchers.Main){
                            GlobalScope.launch(Dispatchers.Main){
                                // The response can arrive after the dialog is closed. Checking
                                // isShowing on the main thread stops the preview and chooser from
                                // being touched then.
                                if (!isShowing) return@launch
                                // The first watermark becomes current. An empty or null list
                                // leaves mCurrentWatermask null, and the preview is still
                                // requested with "null" as the watermark id.
                                mCurrentWatermask = bean.data?.firstOrNull()
                                val params1 = HashMap<String, String>()
                                params1["avatarGoodsId"] = mSkuBean?.goodsId.toString()
                                params1["watermarkGoodsId"] = mCurrentWatermask?.id.toString()
                                params1["isThumbnail"] = "1"
                                params1["useDefaultInfo"] = "0"
                                // The loading indicator shown here is dismissed by `listener` on
                                // success or failure.
                                DialogHelper.getInstance().show(mContext, mLoadingImage, 200)
                                ImageLoadManager.getInstance().loadVariableMallComposePic(mContext, "http://portal.example/avg-portal-api/mall/watermark/composite/avatar", params1, mIvAvatarSku, listener)
                                // The flag is set before the adapter binds, so the first item
                                // renders highlighted. Taps later clear it through
                                // mCurrentWatermask.
                                mCurrentWatermask?.selected = true
                                mWatermaskdapter?.let {
                                    // With no watermarks the chooser row is hidden, but the data
                                    // is still handed to the adapter and the download row is still
                                    // shown.
                                    if (bean.data == null || bean.data!!.isEmpty()) {
                                        mWatermaskChooseLayout.visibility = View.GONE
                                    }
                                    it.addData(bean.data)
                                    it.notifyDataSetChanged()
                                }
                                mDownloadLl.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        GlobalScope.launch(Dispatchers.Main){
                            if (null != bean && null != bean.state) {
                                ToastUtil.getInstance().toast(bean.state.message)
                            }
                        }
                    }
                }
                override fun onFailure(info: String) {
                    ToastUtil.getInstance().toast(info)
                }
            })
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }

    /**
     * An inner class, so holders can reach the dialog's current selection, loading view and
     * `listener`. The list is a single page: loadMore does nothing and hasMore is false.
     */
    inner class ChooseWatermaskAdapter(context: Context) : BasePageRecyclerViewAdapter<UserOwnerWatermaskBean.DataBean>(context) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
            val view = mInflater!!.inflate(R.layout.choose_small_watermask_mall_detail_item, parent, false)
            return ChooseWatermaskItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
            // Binds only positions inside mAdapterData; for any other position the holder is left
            // as it was.
            if (mAdapterData != null && mAdapterData.size > position) {
                val data = mAdapterData[position]!!
                val itemHolder = holder as ChooseWatermaskItemViewHolder
                itemHolder.bindView(data, position)
            }
        }

        override fun loadMore() {

        }

        override fun hasFooter(): Boolean {
            return false
        }

        override fun hasHeader(): Boolean {
            return false
        }

        override fun hasMore(): Boolean {
            return false
        }
    }

    inner class ChooseWatermaskItemViewHolder(view: View) : BaseRecyclerViewHolder(view) {

        /**
         * Returns early for a null item or a holder without a view. Otherwise it styles the item
         * by its selected flag, loads its preview and installs the tap handler.
         */
        fun bindView(data: UserOwnerWatermaskBean.DataBean?, index: Int) {
            if (data == null || mView == null) {
                return
            }

            val avatarImageSelect: View = itemView.findViewById(R.id.avatar_image_select)
            val tvName: TextView = itemView.findViewById(R.id.tv_name)
            // A marquee scrolls only while the TextView is selected and focusable. The selected
            // item therefore scrolls long names, and unselected items end with an ellipsis.
            if (data.selected) {
                avatarImageSelect.visibility = View.VISIBLE
                tvName.setTextColor(Color.parseColor("#FF7CC0"))
                tvName.ellipsize = TextUtils.TruncateAt.MARQUEE
                tvName.setSingleLine(true)
                tvName.isSelected = true
                tvName.isFocusable = true
                tvName.isFocusableInTouchMode = true
            } else {
                avatarImageSelect.visibility = View.GONE
                tvName.setTextColor(Color.parseColor("#333333"))
                tvName.ellipsize = TextUtils.TruncateAt.END
                tvName.setSingleLine(true)
            }
            val avatarImage: ImageView = itemView.findViewById(R.id.avatar_image)
            if (context != null) {
                ImageLoadManager.getInstance().loadBoxCover(2, mContext, data.previewUrl, avatarImage)
            }
            tvName.text = data.name

            // A tap first clears the old item's flag, then marks this one and refreshes the whole
            // list, so exactly one item stays highlighted. It then requests a new thumbnail
            // through `listener`.
            itemView.setOnClickListener {
                DialogHelper.getInstance().show(mContext, mLoadingImage, 200)
                mCurrentWatermask?.selected = false
                mCurrentWatermask = data
                data.selected = true
                mWatermaskdapter?.notifyDataSetChanged()
                val params = HashMap<String, String>()
                params["avatarGoodsId"] = mSkuBean?.goodsId.toString()
                params["watermarkGoodsId"] = mCurrentWatermask?.id.toString()
                params["isThumbnail"] = "1"
                params["useDefaultInfo"] = "0"
                ImageLoadManager.getInstance().loadMallComposePic(mContext, "http://portal.example/avg-portal-api/mall/watermark/composite/avatar", params, mIvAvatarSku, false, listener)
            }
        }
    }
    /**
     * A nested (not inner) class, so it holds no reference to the dialog. The avatar update
     * therefore does not depend on the dialog still being open.
     */
    class UploadImageListener : ImageLoadManager.UploadImageListener {

        /**
         * One file was uploaded, so the first URL is the saved composite; type 1 asks for the
         * confirmation toast.
         */
        override fun success(urls: MutableList<String>) {
            editUserInfo(urls[0], 1)
        }

        override fun fail(errorCode: Int, errorMsg: String) {
            // Code 503003 shows the server's own message; every other code shows a generic
            // upload-failure toast.
            if (errorCode == 503003) {
                ToastUtil.getInstance().toast(errorMsg)
            } else {
                ToastUtil.getInstance().toast("上传失败")
            }
        }

        override fun progress(index: Int) {

        }

        /**
         * Serializes an EditUserBean with only the avatar set and sends it as a PUT. The
         * confirmation toast appears only for type 1, and the only caller passes 1.
         */
        private fun editUserInfo(url: String, type: Int) {
            val params = Constant.EditUserBean()
            params.avatar = url
            val paramStr = Gson().toJson(params)
            val requestUrl = "http://portal.example/avg-portal-api/user/info"
            OkHttpManager.getInstance().putAsyn(requestUrl, paramStr, object : ResultCallback<BaseBean>() {
                override fun onResponse(bean: BaseBean?) {
                    // Success requires state code 200000. Any other response toasts the server
                    // message when one is present and is otherwise silent.
                    if (null != bean && null != bean.state && bean.state.code == 200000) {
                        if (type == 1) {
                            ToastUtil.getInstance().toast("已为您换上新头像~")
                        }
                    } else {
                        if (null != bean && null != bean.state) {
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
}
