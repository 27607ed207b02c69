/*
 * Shows a fixed grid of image materials in a dialog pinned to the bottom of the screen. The user
 * ticks items one by one or all at once, then either saves the ticked images to the album or sends
 * each one as its own POST request. The `materials` list holds every shown item and
 * `selectMaterials` holds the ticked subset. Each item's `dialogSelected` flag mirrors that
 * membership, and the item click, the select-all row and `updateAllSelect` keep all three in step.
 * EventBus registration starts in `onCreate` and ends in `dismiss`, and a
 * `MaterialColloctFinishEvent` posted after collecting closes the dialog.
 */
package com.netease.avg.a13.editormobile.shareMaterial

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import avg.dialog.LoadingDialog2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import com.google.gson.Gson
import com.netease.avg.a13.R
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter
import com.netease.avg.a13.base.BaseRecyclerViewHolder
import com.netease.avg.a13.bean.BaseBean
import com.netease.avg.a13.bean.CollectMaterialReqBean
import com.netease.avg.a13.bean.ImageInfoBean
import com.netease.avg.a13.event.MaterialColloctFinishEvent
import com.netease.avg.a13.manager.ImageLoadManager
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.ToastUtil
import com.netease.avg.a13.video.utils.UIUtils

import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.atomic.AtomicInteger

class MaterialDynamicDialog(private val mContext: Activity, val images: MutableList<ImageInfoBean>, val gameId: Int, val categoryId: Int, val catalogId: Int) : Dialog(mContext) {

    /**
     * Every item passed in through `images`, copied once in onCreate, in the same order as the
     * grid.
     */
    private var materials = mutableListOf<ImageInfoBean>()
    /**
     * Ticked subset that holds the same instances as `materials`, which is why removing by
     * reference in the item click finds the right entry.
     */
    private var selectMaterials = mutableListOf<ImageInfoBean>()
    var mLinearLayoutManager: LinearLayoutManager? = null
    var mGridLayoutManager: GridLayoutManager? = null
    var mMaterialdapter: ChooseMaterialAdapter?= null
    var mInflater: LayoutInflater? = null
    /**
     * Created on the first collect and reused after that.
     */
    private var buyLoadingDialog: LoadingDialog2? = null
    /**
     * Select-all icon, assigned in onCreate, so updateAllSelect needs the views built before it
     * runs.
     */
    private lateinit var mSelectAll: ImageView

    /**
     * Balances the registration made in onCreate; the isRegistered check makes a second dismiss
     * harmless.
     */
    override fun dismiss() {
        super.dismiss()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dynamic_material_dialog_layout)
        val mRecyclerView = findViewById<RecyclerView>(R.id.choose_material_recycler)
        val downloadBtn = findViewById<TextView>(R.id.btn_download_list)
        val collectBtn = findViewById<TextView>(R.id.btn_collect_list)
        val closeBtn = findViewById<ImageView>(R.id.close_btn)
        val allSelectLayout = findViewById<LinearLayout>(R.id.all_select_alyout)
        mSelectAll = findViewById(R.id.select_all)

        mContext.windowManager.defaultDisplay
        val dialogWindow = window

        // Bottom gravity, zero decor padding and a transparent background let the layout sit flush
        // on the lower edge.
        dialogWindow?.run {
            setGravity(Gravity.BOTTOM)
            decorView?.setPadding(0, 0, 0, 0)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        //获取对话框当前的参数值
        val lp: WindowManager.LayoutParams? = dialogWindow?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        // Full width and a fixed height of 420 dp in pixels; these values only take effect once
        // the attributes are assigned back to the window below.
        lp?.height = UIUtils.dp2Px(420)
        // Registering here lets onEventMainThread receive the finish event that collectImage
        // posts.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        //将属性设置给窗口
        dialogWindow?.attributes = lp

        // Three columns, with vertical scrolling turned off in the layout manager itself.
        mGridLayoutManager = object : GridLayoutManager(context, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        mGridLayoutManager!!.orientation = RecyclerView.VERTICAL
        mMaterialdapter = ChooseMaterialAdapter(context)

        mRecyclerView.layoutManager = (mGridLayoutManager)
        mRecyclerView.adapter = mMaterialdapter
        // The adapter gets these same instances, so dialogSelected flags changed later show up
        // when items are rebound.
        materials.addAll(images)
        mMaterialdapter?.addData(materials)

        // Each ticked image's res is saved in turn, and one success toast follows the loop.
        downloadBtn.setOnClickListener {
            if (selectMaterials.isEmpty()) {
                ToastUtil.getInstance().toast("请选择图片")
            } else {
                for (image in selectMaterials) {
                    CommonUtil.saveToAlbum(mContext, image.res, false)
                }
                ToastUtil.getInstance().toast("下载成功")
            }
        }
        collectBtn.setOnClickListener {
            if (selectMaterials.isNullOrEmpty()) {
                ToastUtil.getInstance().toast("请选择图片")
            } else {
                // If any of the three ids is zero, the selection goes to
                // SelectMaterialDynamicDialog; only when all three are non-zero does collectImage
                // post directly.
                if (gameId == 0 || categoryId == 0 || catalogId == 0) {
                    val selectDialog = SelectMaterialDynamicDialog(mContext, selectMaterials)
                    selectDialog.show()
                } else {
                    collectImage()
                }
            }
        }
        closeBtn.setOnClickListener {
            dismiss()
        }
        // The toggle is decided by comparing sizes. With 2 of 5 ticked, all 5 become ticked; with
        // 5 of 5 ticked, all are cleared. The flags, the list and the icon are updated together.
        allSelectLayout.setOnClickListener {
            if (selectMaterials.size < materials.size) {
                selectMaterials.clear()
                selectMaterials.addAll(materials)
                materials.forEach {
                    it.dialogSelected = true
                }
                mMaterialdapter?.notifyDataSetChanged()
                mSelectAll.setImageResource(R.drawable.material_select_icon)

            } else {
                selectMaterials.clear()
                materials.forEach {
                    it.dialogSelected = false
                }
                mMaterialdapter?.notifyDataSetChanged()
                mSelectAll.setImageResource(R.drawable.cart_unselect)
            }
        }

    }

    /**
     * Compares counts only. For example, 0 materials with 0 ticked shows the selected icon.
     */
    fun updateAllSelect() {
        if (selectMaterials.size == materials.size) {
            mSelectAll.setImageResource(R.drawable.material_select_icon)
        } else {
            mSelectAll.setImageResource(R.drawable.cart_unselect)
        }
    }

    /**
     * Sends one request per ticked item. A shared AtomicInteger counts the replies across
     * callbacks so that the last successful reply can close the loader.
     */
    private fun collectImage() {
        if (buyLoadingDialog == null) {
            buyLoadingDialog = LoadingDialog2(mContext)
        }
        buyLoadingDialog?.show()
        buyLoadingDialog?.setMessage("收藏中...")

        // Fixed before the loop, so replies are counted against the selection size at the moment
        // of the call.
        val total = selectMaterials.size
        val index = AtomicInteger(0)
        for (item in selectMaterials) {
            val collect = CollectMaterialReqBean()
            collect.materialAlias = item.materialAlias
            collect.url = item.res
            collect.width = item.w
            collect.height = item.h
            // Pixel area; for example, w 800 and h 600 gives 480000.
            collect.size = item.w * item.h
            collect.fileType = item.fileType
            collect.categoryId = categoryId
            collect.catalogId = catalogId
            // Serialized before the launch, so each coroutine posts the request built for its own
            // item.
            val jsonString = Gson().toJson(collect)
            GlobalScope.launch(Dispatchers.IO) {
                val url = "http://editor.example/editor-api/game/$gameId/material"
                OkHttpManager.getInstance().postAsyn(url, jsonString, object : ResultCallback<BaseBean>() {
                    override fun onFailure(info: String) {
                        // A failure also advances the counter, so it counts toward total, but it
                        // closes the loader and shows its message right away.
                        index.incrementAndGet()
                        GlobalScope.launch(Dispatchers.Main) {
                            buyLoadingDialog?.dismiss()
                            ToastUtil.getInstance().toast(info)
                        }
                    }

                    override fun onResponse(bean: BaseBean?) {
                        // incrementAndGet returns the new value atomically, so concurrent
                        // callbacks each get a distinct count. With total 3, the replies get 1, 2
                        // and 3, and only the third passes the count check below.
                        val count = index.incrementAndGet()
                        // Only state code 200000 takes this branch; any other code, or a null
                        // bean, goes to the else branch.
                        if (bean?.state?.code == 200000) {
                            // UI updates run in a separate coroutine
                            GlobalScope.launch(Dispatchers.Main) {
                                // Skips the UI step if the dialog has already been closed.
                                if (!isShowing) {
                                    return@launch
                                }
                                // Fires once every request has answered, closing the
                                // loader and posting the event that makes this dialog dismiss
                                // itself.
                                if (count >= total) {
                                    buyLoadingDialog?.dismiss()
                                    EventBus.getDefault().post(MaterialColloctFinishEvent())
                                }
                            }
                        } else {
                            // A reply without the success code closes the loader and shows the
                            // server's message.
                            buyLoadingDialog?.dismiss()
                            ToastUtil.getInstance().toast(bean?.state?.message)
                        }
                    }
                })
            }

        }

    }

    override fun show() {
        super.show()
    }

    /**
     * Main-thread delivery lets dismiss work with the window; the event comes from collectImage
     * once the count reaches total.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MaterialColloctFinishEvent?) { //图片收藏成功
        dismiss()
    }

    /**
     * Single-page adapter with no header, footer or further pages, so its rows are exactly the
     * data passed to addData.
     */
    inner class ChooseMaterialAdapter(context: Context) : BasePageRecyclerViewAdapter<ImageInfoBean>(context) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
            val mView = mInflater!!.inflate(R.layout.dynamic_material_detail_item, parent, false)
            val viewHolder = ChooseMaterialItemViewHolder(mView)
            return viewHolder
        }

        override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
            // Binds only when the position lies within the current data.
            if (mAdapterData != null && mAdapterData.size > position) {
                val data = mAdapterData[position]
                val itemData = data as ImageInfoBean
                (holder as ChooseMaterialItemViewHolder).bindView(itemData, position)
            }
        }

        override fun loadMore() {
        }

        override fun hasMore(): Boolean {
            return false
        }

        override fun hasFooter(): Boolean {
            return false
        }

        override fun hasHeader(): Boolean {
            return false
        }

    }

    inner class ChooseMaterialItemViewHolder(view: View) : BaseRecyclerViewHolder(view) {
        /**
         * Returns early if the bean or the view is missing. Otherwise it sets the tick icon from
         * dialogSelected, loads res into the image and installs a click toggle.
         */
        fun bindView(bean: ImageInfoBean?, position: Int) {
            if (bean == null || mView == null) {
                return
            }
            val mSelected = itemView.findViewById<ImageView>(R.id.iv_select)

            if (bean.dialogSelected) {
                mSelected.setImageResource(R.drawable.cart_select)
            } else {
                mSelected.setImageResource(R.drawable.cart_unselect)
            }

            val mImageView = itemView.findViewById<ImageView>(R.id.avatar_image)
            if (context != null) {
                ImageLoadManager.getInstance().loadBoxCover(2, mContext, bean?.res, mImageView)
            }
            // Flips the flag, adds or removes the bean in selectMaterials, redraws the whole grid
            // and then refreshes the select-all icon. For example, ticking the last unticked item
            // of 4 makes the sizes 4 and 4, so the selected icon shows.
            itemView.setOnClickListener {
                if (bean.dialogSelected) {
                    bean.dialogSelected = false
                    selectMaterials.remove(bean)
                    mMaterialdapter?.notifyDataSetChanged()
                } else {
                    bean.dialogSelected = true
                    selectMaterials.add(bean)
                    mMaterialdapter?.notifyDataSetChanged()
                }
                updateAllSelect()
            }

        }
    }
}
