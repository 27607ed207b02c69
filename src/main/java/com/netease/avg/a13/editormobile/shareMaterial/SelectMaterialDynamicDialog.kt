/*
 * Bottom-sheet dialog that walks the user through picking a game, then a material category, then a
 * catalog folder, and then sends each of the given images to that folder. One RecyclerView shows
 * the choices for the current step. selectStep (0 game, 1 category, 2 folder, 3 done) decides
 * which SelectNode fields a row shows and what a tap on it does, and each tap hands off to a
 * refresh method that redraws the step header and refills the list. The game list and the chosen
 * game's catalogs are fetched on IO coroutines into gameSet and mCatalogData, which the refresh
 * methods read later. The collect button is enabled only once a folder is chosen; collectImage
 * then sends one request per image and closes the dialog when the last response to arrive is a
 * success.
 */
package com.netease.avg.a13.editormobile.shareMaterial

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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import avg.dialog.LoadingDialog2
import org.greenrobot.eventbus.EventBus

import com.google.gson.Gson
import com.netease.avg.a13.R
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter
import com.netease.avg.a13.base.BaseRecyclerViewHolder
import com.netease.avg.a13.bean.BaseBean
import com.netease.avg.a13.bean.CatalogListBean
import com.netease.avg.a13.bean.CollectMaterialReqBean
import com.netease.avg.a13.bean.GameListBean
import com.netease.avg.a13.bean.ImageInfoBean
import com.netease.avg.a13.event.MaterialColloctFinishEvent
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.ToastUtil
import com.netease.avg.a13.video.utils.UIUtils

import java.util.HashMap

/**
 * mContext is an Activity because onCreate reads its window manager and the loading dialog is
 * built on it. images holds the materials to collect; when it is empty, collect only shows a
 * toast.
 */
class SelectMaterialDynamicDialog(private val mContext: Activity, val images: List<ImageInfoBean>) : Dialog(mContext) {
    /**
     * Choice lists for the three steps. gameSet is filled by loadUserGameList, bgSet by initData,
     * and dirSet is rebuilt from mCatalogData each time the folder step opens.
     */
    private val gameSet = mutableListOf<SelectNode>()
    private val bgSet = mutableListOf<SelectNode>()
    private val dirSet = mutableListOf<SelectNode>()
    /**
     * Current picks start as blank nodes with id 0 and empty names. After a tap, each one points
     * at the tapped node in its list.
     */
    private var gameSelect: SelectNode = SelectNode()
    private var bgSelect: SelectNode = SelectNode()
    private var dirSelect: SelectNode = SelectNode()

    var mMaterialdapter: ChooseMaterialAdapter? = null

    var mInflater: LayoutInflater? = null

    private lateinit var mSelectBtn:ImageView
    private lateinit var mSelectLayout: FrameLayout
    var mLinearLayoutManager: LinearLayoutManager? = null
    var mGridLayoutManager: GridLayoutManager? = null
    /**
     * 0 shows games, 1 categories, 2 folders, 3 means all three are picked. bindView reads it to
     * choose row text and click action, and the header taps set it back.
     */
    private var selectStep = 0
    private lateinit var mGameSelectLayout: RelativeLayout
    private lateinit var mBgSelectLayout: RelativeLayout
    private lateinit var mDirSelectLayout: RelativeLayout
    private lateinit var mSelectDot1: ImageView
    private lateinit var mSelectDot2: ImageView
    private lateinit var mSelectDot3: ImageView
    private lateinit var mSelectLine1: View
    private lateinit var mSelectLine2: View
    private lateinit var mGameSelectName: TextView
    private lateinit var mGameSelectedArrow: ImageView
    private lateinit var mGameUnselectArrow: ImageView
    private lateinit var mBgSelectName: TextView
    private lateinit var mBgSelectedArrow: ImageView
    private lateinit var mBgUnselectArrow: ImageView
    private lateinit var mDirSelectName: TextView
    private lateinit var mDirSelectedArrow: ImageView
    private lateinit var mDirUnselectArrow: ImageView
    /**
     * Latest catalog response for the chosen game. loadCatalogData sets it from its callback, and
     * picking a different game sets it to null.
     */
    private var mCatalogData:CatalogListBean? = null

    /**
     * One class serves all three levels: a game node fills only gameId/gameName, a category node
     * only bgId/bgName, and a folder node only dirId/dirName. selected sets the row text color and
     * is reset to false whenever a list is shown again.
     */
    inner class SelectNode {
        var gameId = 0
        var gameName = ""
        var bgId = 0
        var bgName = ""
        var dirId = 0
        var dirName = ""
        var selected = false
    }

    /**
     * Created on the first collect and reused on later ones.
     */
    private var buyLoadingDialog: LoadingDialog2? = null
    /**
     * Builds one request per image from the current game, category and folder picks and posts each
     * on its own IO coroutine. Responses are counted so that the success path closes the dialog
     * only when it handles the last response.
     */
    private fun collectImage() {
        if (images.isEmpty()) {
            ToastUtil.getInstance().toast("请选择收藏素材")
            return
        }
        if (buyLoadingDialog == null) {
            buyLoadingDialog = LoadingDialog2(mContext)
        }
        buyLoadingDialog?.show()
        buyLoadingDialog?.setMessage("收藏中...")
        // Every response increments it, success or not, and each success compares its own snapshot
        // of it with images.size.
        var count = 0
        for (image in images) {
            val req = CollectMaterialReqBean()
            req?.materialAlias = image.materialAlias
            req?.url = image.res
            req?.width = image.w
            req?.height = image.h
            // size is the pixel count, for example 1920 x 1080 gives 2073600.
            req?.size = image.w * image.h
            req?.fileType = image.fileType
            req?.categoryId = bgSelect.bgId
            req?.catalogId = dirSelect.dirId
            // The JSON is built before the coroutine launches, so each request carries this
            // image's fields as they were in this loop pass.
            val json = Gson().toJson(req)
            GlobalScope.launch(Dispatchers.IO) {
                // gameSelect.gameId is read when the coroutine runs, not when the loop queued it.
                val url = "http://material-editor.example/editor-api/game/" + gameSelect.gameId + "/material"
                OkHttpManager.getInstance().postAsyn(url, json, object : ResultCallback<BaseBean>() {
                    override fun onResponse(bean: BaseBean?) {
                        // Capturing the value here lets the main-thread block below compare this
                        // response's position, not whatever count reaches later.
                        val finished = ++count
                        if (bean != null && bean?.state?.code == 200000) {
                            // UI work moves to the main thread. If the dialog was already closed,
                            // nothing is posted.
                            GlobalScope.launch(Dispatchers.Main) {
                                if (!isShowing) {
                                    return@launch
                                }
                                // only the last finished upload closes the dialog
                                if (finished < images.size) {
                                    return@launch
                                }
                                buyLoadingDialog?.dismiss()
                                val event = MaterialColloctFinishEvent()
                                EventBus.getDefault().post(event)
                                dismiss()
                            }
                        } else {
                            // A non-success response hides the loading dialog and shows the server
                            // message. The collect dialog stays open.
                            buyLoadingDialog?.dismiss()
                            ToastUtil.getInstance().toast(bean?.state?.message)
                            return
                        }
                    }

                    // A transport failure behaves like a non-success response: the loader is
                    // hidden and the failure text is shown.
                    override fun onFailure(info: String) {
                        buyLoadingDialog?.dismiss()
                        ToastUtil.getInstance().toast(info)
                    }
                })
            }
        }
    }

    /**
     * Fixed single-page adapter: no paging, header or footer. The refresh methods swap its
     * contents with clearData then addData.
     */
    inner class ChooseMaterialAdapter(context: Context) : BasePageRecyclerViewAdapter<SelectNode>(context) {
        override fun hasMore(): Boolean {
            return false
        }

        override fun loadMore() {

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
            // Every row uses the same item layout. What it shows is decided at bind time from
            // selectStep.
            val v = mInflater.inflate(R.layout.select_material_item, parent, false)
            return ChooseMaterialItemViewHolder(v)
        }

        override fun hasHeader(): Boolean {
            return false
        }

        override fun hasFooter(): Boolean {
            return false
        }

        override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
            // Returns without binding when the adapter has no data or the position is past the
            // end, so a row can be bound after its list was cleared without error.
            val data = mAdapterData ?: return
            if (data.size <= position) {
                return
            }
            val bean = data.get(position)!!
            (holder as ChooseMaterialItemViewHolder).bindView(bean, position)
        }

    }

    inner class ChooseMaterialItemViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
        /**
         * Sets the row color from selected, then picks the label field and click action for the
         * current step. Because the refresh methods clear and re-add the list after each step
         * change, rows are bound again with the listener for the new step. The tapped row turns
         * the highlight color at once, before its list is replaced.
         */
        fun bindView(data: SelectNode?, position: Int) {
            data ?: return
            mView ?: return
            val nameTv = itemView.findViewById<TextView>(R.id.name)
            if (data.selected) {
                nameTv.setTextColor(Color.parseColor("#FF799C"))
            } else {
                nameTv.setTextColor(Color.parseColor("#212121"))
            }
            // At step 0 a tap records the game and opens the category step, which also starts that
            // game's catalog request.
            if (selectStep == 0) {
                nameTv.text = data.gameName
                itemView.setOnClickListener {
                    selectStep = 1
                    // Keeps a reference to the node inside gameSet, not a copy. Another game
                    // drops the previous game's folders.
                    if (gameSelect.gameId != data.gameId) {
                        mCatalogData = null
                    }
                    gameSelect = data
                    nameTv.setTextColor(Color.parseColor("#FF799C"))
                    selectedGameRefresh(gameSelect.gameName, gameSelect.gameId)
                }
            } else if (selectStep == 1) {
                nameTv.text = data.bgName
                itemView.setOnClickListener {
                    selectStep = 2
                    // Like gameSelect, this keeps the node from bgSet itself. Its bgId becomes the
                    // categoryId of later uploads and the filter for the folder list.
                    bgSelect = data
                    nameTv.setTextColor(Color.parseColor("#FF799C"))
                    selectedBgRefresh(gameSelect.gameName, bgSelect.bgName)
                }
            } else if (selectStep == 2) {
                nameTv.text = data.dirName
                itemView.setOnClickListener {
                    // Step 3 shows no list. selectedDirRefresh clears it and enables the collect
                    // button.
                    selectStep = 3
                    dirSelect = data
                    nameTv.setTextColor(Color.parseColor("#FF799C"))
                    selectedDirRefresh(gameSelect.gameName, bgSelect.bgName, dirSelect.dirName)
                }
            }
        }
    }

    /**
     * Fills the category list in display order background (1), standing figure (5), picture (2),
     * so list order is not id order. It is called once from onCreate, and bgSet is never cleared.
     */
    private fun initData() {
        // 分类选择: 1背景 2图片 5立绘
        var item = SelectNode()
        item.bgName = "背景"
        item.bgId = 1
        bgSet?.add(item)
        item = SelectNode()
        item.bgName = "立绘"
        item.bgId = 5
        bgSet?.add(item)
        item = SelectNode()
        item.bgName = "图片"
        item.bgId = 2
        bgSet?.add(item)
    }

    /**
     * Inflates the layout and binds all views, which the lateinit fields need before any refresh
     * method runs. It then sizes the window, wires the adapter, and starts at the game step while
     * the game list loads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.select_dynamic_material_dialog_layout)
        val mRecyclerView = findViewById<RecyclerView>(R.id.choose_material_recycler)
        var closeBtn = findViewById<ImageView>(R.id.close_btn)

        mSelectLayout = findViewById<FrameLayout>(R.id.select_layout)
        mGameSelectLayout = findViewById<RelativeLayout>(R.id.game_select_layout)
        mSelectBtn = findViewById<ImageView>(R.id.select_btn)
        mBgSelectLayout = findViewById<RelativeLayout>(R.id.bg_select_layout)
        mDirSelectLayout = findViewById<RelativeLayout>(R.id.dir_select_layout)
        mSelectDot1 = findViewById<ImageView>(R.id.select_dot_1)
        mSelectDot2 = findViewById<ImageView>(R.id.select_dot_2)
        mSelectDot3 = findViewById<ImageView>(R.id.select_dot_3)
        mSelectLine1 = findViewById<View>(R.id.select_line_1)
        mSelectLine2 = findViewById<View>(R.id.select_line_2)

        mGameSelectName = findViewById<TextView>(R.id.game_select_name)
        mGameSelectedArrow = findViewById<ImageView>(R.id.game_selected_arrow)
        mGameUnselectArrow = findViewById<ImageView>(R.id.game_unselect_arrow)
        mBgSelectName = findViewById<TextView>(R.id.bg_select_name)
        mBgSelectedArrow = findViewById<ImageView>(R.id.bg_selected_arrow)
        mBgUnselectArrow = findViewById<ImageView>(R.id.bg_unselect_arrow)
        mDirSelectName = findViewById<TextView>(R.id.dir_select_name)
        mDirSelectedArrow = findViewById<ImageView>(R.id.dir_selected_arrow)
        mDirUnselectArrow = findViewById<ImageView>(R.id.dir_unselect_arrow)

        val windowManager = mContext.getWindowManager()
        val display = windowManager.defaultDisplay
        // The dialog sits at the bottom of the screen, full width and 350dp high, with a
        // transparent background and no decor padding, so it shows as a bottom sheet.
        window?.setGravity(Gravity.BOTTOM)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        //获取对话框当前的参值
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT //宽度
        params?.height = UIUtils.dp2Px(350)
        window?.setAttributes(params)

        // A one-span grid lays rows out as a single vertical column.
        mGridLayoutManager = object : GridLayoutManager(context, 1) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        mGridLayoutManager?.orientation = GridLayoutManager.VERTICAL
        mMaterialdapter = ChooseMaterialAdapter(getContext())
        mRecyclerView.setLayoutManager(mGridLayoutManager)
        mRecyclerView.setAdapter(mMaterialdapter)

        // bgSet must be filled before the first game tap, because selectedGameRefresh shows it.
        initData()

        closeBtn.setOnClickListener {
            dismiss()
        }

        // The collect area stays disabled until selectedDirRefresh enables it, so this runs only
        // after all three picks are made.
        mSelectLayout?.setOnClickListener {
            collectImage()
        }
        // Shows the game step with the still-empty gameSet. loadUserGameList adds the games to the
        // list when they arrive.
        unSelectGameRefresh()
        loadUserGameList()

        // The header rows jump back to an earlier step. Picks made so far stay in gameSelect,
        // bgSelect and dirSelect until new taps replace them.
        mGameSelectLayout?.setOnClickListener {
            selectStep = 0
            unSelectGameRefresh()
            mSelectBtn.setImageResource(R.drawable.select_game_undone)
            mSelectBtn.isEnabled = false
        }
        // Going back to the category step calls selectedGameRefresh, which sends the catalog
        // request again.
        mBgSelectLayout?.setOnClickListener {
            selectStep = 1
            selectedGameRefresh(gameSelect.gameName, gameSelect.gameId)
            mSelectBtn.setImageResource(R.drawable.select_game_undone)
            mSelectBtn.isEnabled = false
        }
        // Going back to the folder step rebuilds the folder list from the mCatalogData held now.
        mDirSelectLayout?.setOnClickListener {
            selectStep = 2
            selectedBgRefresh(gameSelect.gameName, bgSelect.bgName)
            mSelectBtn.setImageResource(R.drawable.select_game_undone)
            mSelectBtn.isEnabled = false
        }
    }

    /**
     * Resets the header to the game step: one unselected dot, only the game row visible with its
     * prompt, and the list refilled with gameSet.
     */
    private fun unSelectGameRefresh() {
        mSelectDot1.visibility = View.VISIBLE
        mSelectDot1.setImageResource(R.drawable.unselected_material_icon)
        mSelectLine1.visibility = View.GONE
        mSelectDot2.visibility = View.GONE
        mSelectLine2.visibility = View.GONE
        mSelectDot3.visibility = View.GONE

        mGameSelectLayout.visibility = View.VISIBLE
        mGameSelectName.text = "请选择作品"
        mGameSelectName.setTextColor(Color.parseColor("#FF799C"))
        mGameSelectedArrow.visibility = View.GONE
        mGameUnselectArrow.visibility = View.VISIBLE
        mBgSelectLayout.visibility = View.GONE
        mDirSelectLayout.visibility = View.GONE

        for (item in gameSet) {
            item.selected = false
        }

        // Clearing before adding keeps the list from showing the previous step's rows in front of
        // the games.
        mMaterialdapter?.clearData()
        mMaterialdapter?.addData(gameSet)

        mSelectBtn.setImageResource(R.drawable.select_game_undone)
        mSelectBtn.isEnabled = false
        mSelectLayout?.isEnabled = false
    }

    /**
     * Starts the catalog request for this game. The folder list is built from whatever
     * mCatalogData holds when a category is tapped. If this request has not returned by then, that
     * is this game's earlier data, or null, which gives an empty list.
     */
    private fun selectedGameRefresh(gameName: String, gameId:Int) {
        mSelectDot1.visibility = View.VISIBLE
        mSelectDot1.setImageResource(R.drawable.selected_material_icon)
        mSelectLine1.visibility = View.VISIBLE
        mSelectDot2.visibility = View.VISIBLE
        mSelectDot2.setImageResource(R.drawable.unselected_material_icon)
        mSelectLine2.visibility = View.GONE
        mSelectDot3.visibility = View.GONE

        mGameSelectLayout.visibility = View.VISIBLE
        mGameSelectName.text = gameName
        mGameSelectName.setTextColor(Color.parseColor("#212121"))
        mGameSelectedArrow.visibility = View.VISIBLE
        mGameUnselectArrow.visibility = View.GONE
        mBgSelectLayout.visibility = View.VISIBLE
        mBgSelectName.text = "请选择分类"
        mBgSelectName.setTextColor(Color.parseColor("#FF799C"))
        mBgSelectedArrow.visibility = View.GONE
        mBgUnselectArrow.visibility = View.VISIBLE

        mDirSelectLayout.visibility = View.GONE

        for (item in bgSet) {
            item.selected = false
        }

        mMaterialdapter?.clearData()
        mMaterialdapter?.addData(bgSet)

        // Every entry into this step sends a fresh catalog request, including a tap on the
        // category header.
        loadCatalogData(gameId)
        mSelectBtn.setImageResource(R.drawable.select_game_undone)
        mSelectBtn.isEnabled = false
        mSelectLayout?.isEnabled = false
    }

    /**
     * Shows the folder step with the game and category filled in. It builds dirSet from the
     * catalogs of the chosen category held in mCatalogData; when no catalogs have arrived, the
     * list stays empty.
     */
    private fun selectedBgRefresh(gameName: String, bgName:String) {
        mSelectDot1.visibility = View.VISIBLE
        mSelectDot1.setImageResource(R.drawable.selected_material_icon)
        mSelectLine1.visibility = View.VISIBLE
        mSelectDot2.visibility = View.VISIBLE
        mSelectDot2.setImageResource(R.drawable.selected_material_icon)
        mSelectLine2.visibility = View.VISIBLE
        mSelectDot3.visibility = View.VISIBLE
        mSelectDot3.setImageResource(R.drawable.unselected_material_icon)

        mGameSelectLayout.visibility = View.VISIBLE
        mGameSelectName.text = gameName
        mGameSelectName.setTextColor(Color.parseColor("#212121"))
        mGameSelectedArrow.visibility = View.VISIBLE
        mGameUnselectArrow.visibility = View.GONE
        mBgSelectLayout.visibility = View.VISIBLE
        mBgSelectName.text = bgName
        mBgSelectName.setTextColor(Color.parseColor("#212121"))
        mBgSelectedArrow.visibility = View.VISIBLE
        mBgUnselectArrow.visibility = View.GONE

        mDirSelectLayout.visibility = View.VISIBLE
        mDirSelectName.text = "请选择文件夹"
        mDirSelectName.setTextColor(Color.parseColor("#FF799C"))
        mDirSelectedArrow.visibility = View.GONE
        mDirUnselectArrow.visibility = View.VISIBLE

        // dirSet is rebuilt from scratch each time, so folders from an earlier category or game do
        // not remain.
        dirSet.clear()
        var list = mCatalogData?.data
        if (list != null) {
            // only user-owned catalogs of the chosen category
            for (catalog in list) {
                // For example, with the standing-figure category picked (bgId 5), a catalog with
                // categoryId 5 and ownerId 0 is skipped, while one with categoryId 5 and ownerId
                // 12 becomes a folder node.
                if (catalog.categoryId == bgSelect.bgId && catalog.ownerId != 0) {
                    var dirItem = SelectNode()
                    dirItem.dirId = catalog.id
                    dirItem.dirName = catalog.catalogName
                    dirSet.add(dirItem)
                }
            }
        }
        for (item in dirSet) {
            item.selected = false
        }

        mMaterialdapter?.clearData()
        mMaterialdapter?.addData(dirSet)
        mSelectBtn.setImageResource(R.drawable.select_game_undone)
        mSelectBtn.isEnabled = false
        mSelectLayout?.isEnabled = false
    }

    /**
     * Marks all three steps done, shows the three picked names, and enables the collect button.
     */
    private fun selectedDirRefresh(gameName: String, bgName:String, dirName:String) {
        mSelectDot1.visibility = View.VISIBLE
        mSelectDot1.setImageResource(R.drawable.selected_material_icon)
        mSelectLine1.visibility = View.VISIBLE
        mSelectDot2.visibility = View.VISIBLE
        mSelectDot2.setImageResource(R.drawable.selected_material_icon)
        mSelectLine2.visibility = View.VISIBLE
        mSelectDot3.visibility = View.VISIBLE
        mSelectDot3.setImageResource(R.drawable.selected_material_icon)

        mGameSelectLayout.visibility = View.VISIBLE
        mGameSelectName.text = gameName
        mGameSelectName.setTextColor(Color.parseColor("#212121"))
        mGameSelectedArrow.visibility = View.VISIBLE
        mGameUnselectArrow.visibility = View.GONE
        mBgSelectLayout.visibility = View.VISIBLE
        mBgSelectName.text = bgName
        mBgSelectName.setTextColor(Color.parseColor("#212121"))
        mBgSelectedArrow.visibility = View.VISIBLE
        mBgUnselectArrow.visibility = View.GONE

        mDirSelectLayout.visibility = View.VISIBLE
        mDirSelectName.text = dirName
        mDirSelectName.setTextColor(Color.parseColor("#212121"))
        mDirSelectedArrow.visibility = View.VISIBLE
        mDirUnselectArrow.visibility = View.GONE

        mSelectBtn.setImageResource(R.drawable.select_game_done)
        mSelectBtn.isEnabled = true
        mSelectLayout?.isEnabled = true
        // The list is emptied because step 3 has nothing left to pick. A tap on a header row
        // brings a list back.
        mMaterialdapter?.clearData()
    }

    /**
     * Posts an empty JSON body to the game's catalog endpoint. On success, it stores the response
     * only when gameId still matches the current pick, so a late reply for a game the user has
     * since left does not overwrite the newer game's data.
     */
    private fun loadCatalogData(gameId: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            val url = "http://material-editor.example/editor-api/game/" + gameId + "/material/catalog"
            OkHttpManager.getInstance().postAsyn(url, "{}", object : ResultCallback<CatalogListBean?>() {
                override fun onResponse(bean: CatalogListBean?) {
                    if (bean != null && bean?.state?.code == 200000 && gameId == gameSelect.gameId) {
                        mCatalogData = bean
                    }
                }

                // On failure mCatalogData keeps its current value, which is null right after a
                // game change. The folder list then comes out empty.
                override fun onFailure(info: String) {
                }
            })
        }
    }

    /**
     * Requests one page of the user's games, starting at offset 0 with limit 100. No further page
     * is requested, since the adapter's hasMore returns false. Called once, from onCreate.
     */
    private fun loadUserGameList() {
        GlobalScope.launch(Dispatchers.IO) {
            val params : MutableMap<String, String> = HashMap()
            params["offset"] = "0"
            params["limit"] = "100"
            params["sourceType"] = "2"
            OkHttpManager.getInstance().getAsyn("http://material-editor.example/editor-api/game", params, object : ResultCallback<GameListBean?>() {
                override fun onResponse(response: GameListBean?) {
                    if (response != null && response.state?.code == 200000) {
                        val list = response.data.list
                        for (item in list) {
                            // Each game becomes a node with only gameId and gameName set. The
                            // nodes are added to gameSet from the callback, before the main-thread
                            // hand-off.
                            var game = SelectNode()
                            game.gameName = item.gameName
                            game.gameId = item.id
                            gameSet.add(game)
                        }
                        // If the dialog has been closed, the list is not updated.
                        GlobalScope.launch(Dispatchers.Main) {
                            if (!isShowing) {
                                return@launch
                            }
                            // addData appends to whatever the adapter holds. At startup that is
                            // the empty game list that unSelectGameRefresh put in place.
                            mMaterialdapter?.addData(gameSet)
                        }
                    }
                }

                override fun onFailure(info: String) {
                }
            })
        }
    }

    /**
     * Reached from the close button and from the last successful upload in collectImage. Both
     * overrides only delegate to Dialog.
     */
    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }
}
