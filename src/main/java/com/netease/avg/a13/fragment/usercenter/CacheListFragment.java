/*
 * Shows the locally cached games as a list with download progress, a storage summary and an edit
 * mode for deleting records. Rows come from DBCacheManager's in-memory list, which is copied on
 * each refresh. Each row's status drives both its text and what a tap does: 1 downloading, 2
 * cached, 3 update available, 4 paused. Progress and network changes arrive as EventBus events on
 * the main thread, while two handler loops started in initRecyclerView poll the download manager
 * and refresh the storage label until onDestroyView removes them. selectedGames and currentGameId
 * are shared by the click handler, the rows, the events and the polls.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.UiConstants;
import com.netease.avg.a13.event.GameProgressEvent;
import com.netease.avg.a13.event.NetworkChangeEvent;
import com.netease.avg.a13.net.HttpCallback;
import com.netease.avg.a13.net.HttpClient;
import com.netease.avg.a13.base.BaseRecyclerAdapter;
import com.netease.avg.a13.base.BaseViewHolder;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.CommonBean;
import com.netease.avg.a13.bean.GameTotalConfigBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.ConfirmDialog;
import com.netease.avg.a13.common.download.DownLoadService;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.common.xrichtext.RichTextUtils;
import com.netease.avg.a13.db.GameConfigDaoUtils;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.DBCacheManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.ImageCatchUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Edit mode has no flag of its own: every handler treats a visible mBottomDel panel as edit mode
 * being on, and hiding it while clearing selectedGames is how the mode ends.
 */
@SuppressLint("ValidFragment")
public class CacheListFragment extends BasePageRecyclerViewFragment<GameConfigBean> {
    /**
     * Built on the first delete tap and reused afterwards. Its listener reads the selectedGames
     * field when confirm is pressed, so it deletes the current selection rather than the one
     * present when the dialog was built.
     */
    private ConfirmDialog deleteDialog;

    @BindView(R.id.bottom_delete)
    protected View mBottomDel;
    @BindView(R.id.check_all)
    protected TextView mCheckAll;
    @BindView(R.id.delete_all)
    protected TextView mDelAll;
    @BindView(R.id.edit)
    protected TextView mEditAll;
    /**
     * Storage summary label, rewritten by updateCacheSize on each storageRefreshTask run.
     */
    @BindView(R.id.have_size)
    protected TextView mHaveSize;

    /**
     * Replaced by a newly built dialog each time a paused row is resumed on a mobile connection.
     */
    private AlertDialog networkDialog;
    private LinearLayoutManager mLayoutManager;

    @Override
    public String setClassName() {
        // Same page key that the row click later passes as the source page to logPageShow.
        return "page_cache_list";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cache_list_layout, container, false);
    }

    public void onLoadFinished() {
    }

    /**
     * True from initRecyclerView until the first onResume, which uses it to skip one reload.
     */
    private boolean firstResume;

    @Override
    public void initRecyclerView() {
        // Registration here is paired with the unregister in onDestroyView; the two @Subscribe
        // methods receive nothing before this runs.
        firstResume = true;
        EventBus
                .getDefault().register(this);
        mAdapter = new CacheListAdapter(getActivity());
        mLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addOnItemTouchListener(
                new SwipeItemLayout
                        .OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        setTitle("缓存列表", true);
        setEmptyText("空空如也，快去找你喜欢的作品吧~");
        setEmptyImg(R.drawable.empty_3);
        // Once fewer than 10 tasks remain for the current game, mark it as cached; otherwise check again later
        downloadPollTask = new Runnable() {
            @Override
            public void run() {
                try {
                    boolean switched = false;
                    // Example: with 12 tasks left for the current game the test fails and the
                    // check waits another 5 s; once 9 remain, 9 < 10 lets the matching record be
                    // marked cached.
                    if (DownLoadService
                            .getDownLoadManager() !=
                            null && DownLoadService
                            .getDownLoadManager().getTaskNum(currentGameId) < 10) {
                        // Scans the DB cache list rather than the adapter's copy. Only the first
                        // record for the current game with status 1 or 2 is touched, and a record
                        // already at 2 is written as 2 again and still counts as a switch.
                        for (final GameConfigBean bean : DBCacheManager.getInstance().getGameConfigBeanList()) {
                            if (bean != null && (bean.getStatus() == 1 || bean.getStatus() == 2) && bean.getGameId() == currentGameId) {
                                bean.setStatus(2);
                                // Status 2 is persisted to the database before startAllTask is
                                // called and the list is rebound, so the row shows as cached.
                                GameConfigDaoUtils.getInstance().updateOne(bean);
                                DownLoadService
                                        .getDownLoadManager().startAllTask();
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                                switched = true;
                                break;
                            }
                        }
                    }
                    // While the manager is missing, 10 or more tasks remain or no row is switched,
                    // the check reposts itself every 5 s. Once a row is switched, or an exception is
                    // thrown, nothing reposts and polling stops.
                    if (!switched && mHandler != null && downloadPollTask != null) {
                        mHandler.postDelayed(downloadPollTask, 5000);
                    }
                } catch (Exception e) {

                }
            }
        };
        // The first check runs 5 s after the list is set up; later ones are reposted from inside
        // the task.
        mHandler.postDelayed(downloadPollTask, 5000);
        // Refreshes the storage label 1 s after setup and then every 4 s. Unlike the download
        // poll, it never stops by itself and runs until onDestroyView removes it.
        storageRefreshTask = new Runnable() {
            @Override
            public void run() {
                updateCacheSize();
                if (mHandler != null && storageRefreshTask != null) {
                    mHandler.postDelayed(storageRefreshTask, 4000);
                }
            }
        };
        mHandler.postDelayed(storageRefreshTask, 1000);
    }

    private Runnable downloadPollTask;
    private Runnable storageRefreshTask;

    /**
     * Sums, over every cached record, the part of its size already downloaded: size times baiFen
     * divided by 100. A record of size 200000 with baiFen 45 adds 90000, and because the product
     * is taken before the division, the result rounds down. If anything throws, the partial sum is
     * used, and the free size stays 0 when the throw comes before it is read.
     */
    private void updateCacheSize() {
        long cacheSize = 0;
        long freeSize = 0;
        try {
            List<GameConfigBean> gameList = DBCacheManager
                    .getInstance().getGameConfigBeanList();
            if (gameList != null) {
                for (GameConfigBean bean : gameList) {
                    if (bean != null) {
                        cacheSize = cacheSize + bean.getSize() * bean.getBaiFen() / 100;
                    }
                }
            }
            freeSize = RichTextUtils.getAvailableCacheSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String sizeStr = "";
        // A total of 0 or 1 is shown as zero cached without formatting; larger totals go through
        // getFormatSize, like the free space.
        if (cacheSize <= 1) {
            sizeStr = "已缓存0MB，剩余" + ImageCatchUtil.getFormatSize(freeSize) + "可用";
        } else {
            sizeStr = "已缓存" + ImageCatchUtil.getFormatSize(cacheSize) + "，剩余"
                    + ImageCatchUtil.getFormatSize(freeSize) + "可用";
        }
        // The timer can fire while the label is not bound, so the text is set only when the view
        // exists.
        if (mHaveSize != null) {
            mHaveSize.setText(sizeStr);
        }
    }

    private ProgressBar progressBar;

    private String speedText = "128KB/s";

    /**
     * Paging here only moves mOffset forward. hasMore returns mHasMore, which refreshList sets to
     * false, and header and footer are both off, so the whole list comes from one refresh.
     */
    class CacheListAdapter extends BasePageRecyclerViewAdapter<GameConfigBean> {
        /**
         * Holds the list object that mAdapterData refers to when the adapter is constructed, so
         * binding and removal read and change that same list.
         */
        List<GameConfigBean> mDataList = mAdapterData;

        public CacheListAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            View view = null;
            // Type 2 inflates the loading-more row; type 1 and any other value fall back to a
            // cache item row, so an unexpected type still yields a usable holder.
            switch (viewType) {
                case 1:
                    view = mInflater
                            .inflate(
                                    R.layout.cache_list_item_layout, parent, false);
                    holder = new CacheItemHolder(view);
                    break;
                case 2:
                    view = mInflater
                            .inflate(
                                    R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(view);
                    break;
                default:
                    view = mInflater
                            .inflate(
                                    R.layout.cache_list_item_layout, parent, false);
                    holder = new CacheItemHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof CacheItemHolder) {
                final GameConfigBean cacheItemBean =
                        mDataList.get(position);
                ((CacheItemHolder) holder).bindData(cacheItemBean, position);
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                // Binding the loading-more row advances the offset by one page, the same step
                // loadMore takes.
                accumulateOffset();
            }
        }

        @Override
        public void removeItemById(int gameId) {
            // After the base removal, the list is scanned for the last record with this game id.
            // That record is removed and the list rebound only if it is still present, so an id
            // with no match changes nothing.
            super.removeItemById(gameId);
            GameConfigBean temp = null;
            for (GameConfigBean bean : mDataList) {
                if (bean != null && bean.getGameId() == gameId) {
                    temp = bean;
                }
            }
            if (temp != null) {
                if (mDataList.contains(temp)) {
                    mDataList.remove(temp);
                    notifyDataSetChanged();
                }
            }
        }

        @Override
        public boolean hasMore() {
            // Returns the fragment's flag, which refreshList sets to false on every load.
            return mHasMore;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        public void accumulateOffset() {
            // Example: with mOffset 0 and mLimit 20 the offset becomes 20; nothing here fetches a
            // next page.
            mOffset = mOffset + mLimit;
        }

        @Override
        public void loadMore() {
            accumulateOffset();
        }
    }

    /**
     * Rows ticked in edit mode, holding the same bean objects as the adapter list, so contains and
     * remove in the row click rely on GameConfigBean's equals. Cleared when edit mode is entered
     * or left and after a deletion, through refreshList.
     */
    private List<GameConfigBean> selectedGames = new ArrayList<>();
    /**
     * Game treated as the active download. It is set by progress events, by binding a row with
     * status 1 and by resuming a paused row, and read by the download poll and the network
     * handler; it stays 0 until one of these runs.
     */
    private long currentGameId = 0;

    /**
     * Returns true only when edit mode was on and has just been closed, so a caller can tell
     * whether the back action was used up. Returns false when the panel is hidden or not yet
     * bound, and leaves the delete counter text as it was.
     */
    public boolean exitEditMode() {
        if (mBottomDel != null) {
            if (mBottomDel.getVisibility() != View.GONE) {
                mBottomDel.setVisibility(View.GONE);
                if (mEditAll != null) {
                    mEditAll.setText("编辑");
                }
                selectedGames.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                return true;
            }
        }
        return false;
    }

    @OnClick({R.id.ic_back, R.id.edit, R.id.check_all, R.id.delete_all})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                // Back first leaves edit mode with the same steps as exitEditMode, and pops the
                // fragment only when edit mode is already off.
                if (mBottomDel.getVisibility() != View.GONE) {
                    mBottomDel.setVisibility(View.GONE);
                    mEditAll.setText("编辑");
                    selectedGames.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }

                } else {
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
                break;
            case R.id.edit:
                // refreshList dims the edit button to 0.5 when the list is empty and bindData sets
                // it back to 1, so taps are ignored while no rows exist.
                if (!(mEditAll.getAlpha() < 1.0f)) {
                    // Selection is cleared both on entering and on leaving edit mode, so the size
                    // checks below always see zero: delete is dimmed and its count reads 0.
                    selectedGames.clear();
                    if (mBottomDel.getVisibility() == View.GONE) {
                        mBottomDel.setVisibility(View.VISIBLE);
                        mEditAll.setText("取消");
                    } else {
                        mBottomDel.setVisibility(View.GONE);
                        mEditAll.setText("编辑");
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    if (selectedGames.size() == 0) {
                        mDelAll.setAlpha(0.5f);
                    } else {
                        mDelAll.setAlpha(1);
                    }
                    mDelAll.setText("删除(" + selectedGames.size() + ")");
                }
                break;
            case R.id.check_all:
                // Compares the selected count with the row count. With 3 rows and 3 selected the
                // tap clears everything; with 1 of 3 selected it clears and re-adds all 3 in list
                // order, so no row appears twice.
                if (selectedGames.size() == mAdapter.getDataSize()) {
                    selectedGames.clear();
                    mCheckAll.setText("全选");
                } else {
                    selectedGames.clear();
                    for (int i = 0; i < mAdapter.getDataSize(); i++) {
                        selectedGames.add(
                                mAdapter.getData().get(i));
                    }
                    mCheckAll.setText("全不选");
                }
                // Rebinds so every checkbox matches the new selection; the delete button is then
                // dimmed when nothing is selected and its text shows the count.
                mAdapter.notifyDataSetChanged();
                if (selectedGames.size() == 0) {
                    mDelAll.setAlpha(0.5f);
                } else {
                    mDelAll.setAlpha(1);
                }
                mDelAll.setText("删除(" + selectedGames.size() + ")");
                break;
            case R.id.delete_all:
                // With an empty selection the delete tap does nothing.
                if (selectedGames.size() != 0) {
                    if (deleteDialog == null) {
                        deleteDialog = new ConfirmDialog(getContext(), "删除" + selectedGames.size()
                                + "条缓存记录？",
                                new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onCancel() {
                                        deleteDialog.dismiss();
                                    }

                                    @Override
                                    public void onConfirm() {
                                        // Passes the selectedGames list itself; deleteCacheItems
                                        // iterates it, and refreshList clears it only after the
                                        // loop has finished.
                                        deleteCacheItems(selectedGames);
                                        deleteDialog.dismiss();
                                    }
                                });
                    }
                    deleteDialog.show();
                    // setContent runs on every show because the constructor text holds the count
                    // from the first tap only. Example: built with 2 selected, a later tap with 5
                    // selected shows 5.
                    deleteDialog.setContent(
                            "删除" + selectedGames.size() + "条缓存记录？");
                }
                break;
        }
    }

    @Override
    public void loadData() {
        // Loading reads the local DB cache; no network request is made.
        refreshList();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void refreshList() {
        // Before views are bound there is no panel to test and nothing to show, so the call does
        // nothing.
        if (mBottomDel == null) {
            return;
        }
        // Paging is switched off, so hasMore reports false from here on; mHadLoadDataFromNet is
        // set even though the data comes from the local cache.
        mHasMore = false;
        mHadLoadDataFromNet = true;
        if (mBottomDel != null) {
            // A reload always leaves edit mode and drops the selection; rows are not rebound here,
            // and the new list goes to dataArrived.
            if (mBottomDel.getVisibility() != View.GONE) {
                mBottomDel.setVisibility(View.GONE);
                mEditAll.setText("编辑");
                selectedGames.clear();
            }
            // Copies the cache list into a new ArrayList, so later changes to the cache list do
            // not reach the adapter until the next refresh; a null cache list gives an empty list.
            List<GameConfigBean> list = new ArrayList<>();
            if (DBCacheManager.getInstance().getGameConfigBeanList() != null) {
                list.addAll(DBCacheManager.getInstance().getGameConfigBeanList());
            }
            // An empty list dims the edit button, which makes click ignore it.
            if (list.size() == 0) {
                mEditAll.setAlpha(0.5f);
            }
            // Offset 0 hands the list to the base class as the first page.
            dataArrived(0, list);
        }
    }

    protected void onLoadMore() {

    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    /**
     * For each selected record, deletes the download task, then the in-memory cache entry, then
     * the database row. An exception in any step ends the loop and leaves later records in place,
     * but the list is still refreshed from the cache afterwards.
     */
    private void deleteCacheItems(List<GameConfigBean> selectCaches) {
        try {
            for (GameConfigBean bean : selectCaches) {
                if (DownLoadService.
                        getDownLoadManager() != null) {
                    DownLoadService.
                            getDownLoadManager().deleteTask(bean);
                }
                DBCacheManager.getInstance().deleteOneBean(bean);
                GameConfigDaoUtils.getInstance().deleteOne(bean);
            }
        } catch (Exception e) {

        }
        // Runs after the iteration ends; because edit mode is still on, it clears selectedGames,
        // the very list that was passed in.
        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameProgressEvent event) {
        // A new game id triggers a full rebind so rows can change state; repeated events for the
        // same game only move the progress bar.
        if (event != null) {
            if (currentGameId != event.gameId) {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
            currentGameId = event.gameId;
            updateProgress(event);
        }
    }

    /**
     * Losing the connection or leaving Wi-Fi stops the current game's tasks and sets its rows to
     * status 4; a Wi-Fi connection starts all tasks and sets them to 1. Only the adapter's beans
     * for currentGameId change, and nothing is written to the database.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NetworkChangeEvent event) {
        if (event != null) {
            // Example: a connected mobile-data network still takes the stop branch, since its type
            // is not WIFI.
            if (!event.connected || NetWorkUtils.getNetWorkType
                    (getContext()) != NetWorkUtils.NetWorkType.WIFI) {
                if (DownLoadService.
                        getDownLoadManager() != null) {
                    DownLoadService.
                            getDownLoadManager().stopAllTask(currentGameId);
                }
                if (mAdapter.getData() != null) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        GameConfigBean bean = mAdapter.getData().get(i);
                        if (bean.getGameId() == currentGameId) {
                            bean.setStatus(4);
                        }
                    }
                }
            } else {
                if (DownLoadService.
                        getDownLoadManager() != null) {
                    DownLoadService.
                            getDownLoadManager().startAllTask();
                }
                if (mAdapter.getData() != null) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        GameConfigBean bean = mAdapter.getData().get(i);
                        if (bean.getGameId() == currentGameId) {
                            bean.setStatus(1);
                        }
                    }
                }
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Finds the first row for the event's game and copies that bean's stored percentage into
     * progressBar, the bar bindData last saw on a downloading row. A row already at status 2
     * triggers a rebind so it switches to the cached layout.
     */
    private void updateProgress(GameProgressEvent event) {
        List<GameConfigBean> list = mAdapter.getData();
        if (list != null) {
            for (GameConfigBean bean : list) {
                if (bean != null && bean.getGameId() == event.gameId) {
                    if (progressBar != null) {
                        progressBar.setProgress(bean.getBaiFen());
                    }
                    if (bean.getStatus() == 2) {
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Child views are looked up once per holder and reused on every bind.
     */
    class CacheItemHolder extends BaseRecyclerViewHolder {
        RoundImageView gameImage;
        TextView gameName;
        View hasUpdate;
        TextView speed;
        TextView sizeText;
        ProgressBar progress;
        View listBottom;
        View content;
        View headerLayout;
        ImageView checkbox;

        public CacheItemHolder(View itemView) {
            super(itemView);
            gameImage = (RoundImageView) itemView.findViewById(R.id
                    .game_image);
            gameName = (TextView) itemView.findViewById(R.id.game_name);
            hasUpdate = itemView.findViewById(R.id
                    .has_update);
            speed = (TextView) itemView.findViewById(R.id.speed);
            sizeText = (TextView) itemView.findViewById(R.id.size);
            progress = (ProgressBar) itemView.findViewById(R.id.progress);
            listBottom = itemView.findViewById(
                    R.id.list_bottom);
            content = itemView.findViewById(R.id.content);
            headerLayout = itemView.findViewById(R.id.header_layout);
            checkbox = (ImageView) itemView.findViewById(R.id.checkbox);
        }

        public void bindData(GameConfigBean cacheItemBean, int position) {
            // A null bean binds nothing and leaves the row showing its previous content.
            if (cacheItemBean == null) {
                return;
            }
            final GameConfigBean cacheItemBean1 = cacheItemBean;
            // A bound row means the list is not empty, so the edit button is re-enabled here.
            mEditAll.setAlpha(1f);
            // The checkbox header follows edit mode.
            if (mBottomDel.getVisibility() == View.VISIBLE) {
                headerLayout.setVisibility(View.VISIBLE);
            } else {
                headerLayout.setVisibility(View.GONE);
            }
            if (selectedGames.contains(cacheItemBean1)) {
                checkbox.setSelected(true);
            } else {
                checkbox.setSelected(false);
            }
            // Only the last row shows the bottom view: with 5 items, position 4 satisfies 5 == 4 +
            // 1.
            if (mAdapter != null && mAdapter.getItemCount() == position + 1) {
                listBottom.setVisibility(View.VISIBLE);
            } else {
                listBottom.setVisibility(View.GONE);
            }
            progress.setProgress(cacheItemBean1.getBaiFen());
            String sizeString = ImageCatchUtil.getFormatSize(cacheItemBean1.getSize());
            progress.setVisibility(View.VISIBLE);
            sizeText.setVisibility(View.VISIBLE);
            // Text colour and the visibility of progress and size are reset before the switch,
            // since a recycled holder may carry settings from another status.
            speed.setTextColor(getResources().getColor(R.color.text_color_99));
            switch (cacheItemBean1.getStatus()) {
                case 1:
                    speed.setText("下载中...");
                    // A downloading row hands its bar to updateProgress and makes its game the
                    // current one; when several rows are downloading, the last one bound wins.
                    progressBar = progress;
                    currentGameId = cacheItemBean1.gameId;
                    break;
                // Cached rows show the formatted size as the status text and hide the progress bar
                // and the size line.
                case 2:
                    if (TextUtils.isEmpty(ImageCatchUtil.getFormatSize(cacheItemBean1.getSize()))) {
                        speed.setText("58.3MB");
                    } else {
                        speed.setText(sizeString);
                    }
                    progress.setVisibility(View.GONE);
                    sizeText.setVisibility(View.GONE);
                    break;
                case 3:
                    speed.setText("有更新");
                    speed.setTextColor(Color.parseColor("#288CFF"));
                    progress.setVisibility(View.GONE);
                    sizeText.setVisibility(View.GONE);
                    break;
                // Paused rows keep the progress bar and size visible, so partial progress stays
                // shown.
                case 4:
                    speed.setTextColor(Color.parseColor("#288CFF"));
                    speed.setText("暂停中");
                    break;
                default:
                    break;
            }
            ImageLoadManager.getInstance().loadUrlImage(CacheListFragment.this,
                    cacheItemBean1.getGameCover(), gameImage);
            gameName.setText(cacheItemBean1.getGameName());
            // A stroke width on a FILL_AND_STROKE paint thickens the regular sans-serif name text.
            gameName.setTypeface(Typeface.create("sans-serif", Typeface
                    .NORMAL));
            gameName.getPaint().setStyle(Paint
                    .Style.FILL_AND_STROKE);
            gameName.getPaint().setStrokeWidth(UiConstants.TEXT_STROKE_WIDTH);
            if (TextUtils.isEmpty(ImageCatchUtil.getFormatSize(cacheItemBean1.getSize()))) {
                sizeText.setText("58.3MB");
            } else {
                sizeText.setText(sizeString);
            }
            // A new listener is built on each bind so it captures this row's bean and views.
            View.OnClickListener onClickListener
                    = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode a tap toggles the row in selectedGames and updates the delete
                    // and check-all buttons without rebinding the list.
                    if (mBottomDel.getVisibility() == View.VISIBLE) {
                        if (selectedGames
                                .contains(cacheItemBean1)) {
                            selectedGames.remove(cacheItemBean1);
                            checkbox.setSelected(false);
                        } else {
                            selectedGames.add(cacheItemBean1);
                            checkbox.setSelected(true);
                        }
                        if (selectedGames.size() == 0) {
                            mDelAll.setAlpha(0.5f);
                        } else {
                            mDelAll.setAlpha(1);
                        }
                        // Example: with 3 rows, ticking the third makes 3 == 3, so the check-all
                        // label switches to its select-none text.
                        if (selectedGames.size() == mAdapter.getDataSize()) {
                            mCheckAll.setText("全不选");
                        } else {
                            mCheckAll.setText("全选");
                        }
                        mDelAll.setText("删除(" + selectedGames.size() + ")");
                    } else {
                        // Outside edit mode the tap follows the status: 1 pauses, 2 opens the game
                        // detail page, 3 fetches the update, 4 resumes, and anything else does
                        // nothing.
                        switch (cacheItemBean1.getStatus()) {
                            case 1:
                                // Pausing writes status 4 to the database before stopping this
                                // game's tasks, then updates the label in place.
                                cacheItemBean1.setStatus(4);
                                GameConfigDaoUtils.getInstance().updateOne(cacheItemBean1);
                                if (DownLoadService.
                                        getDownLoadManager() != null) {
                                    DownLoadService.
                                            getDownLoadManager().stopAllTask(cacheItemBean1.gameId);
                                }
                                speed.setTextColor(Color.parseColor("#288CFF"));
                                speed.setText("暂停中");
                                break;
                            case 2:
                                // The page view is logged before the detail page opens; the long
                                // id is narrowed to int for both calls.
                                A13LogManager.getInstance().logPageShow(1, "page_cache_list",
                                        "page_game_detail", (int) cacheItemBean1.getGameId());
                                A13FragmentManager
                                        .getInstance().startShareActivity(getContext(), new
                                        GameDetailFragment((int)
                                        cacheItemBean1.getGameId(), cacheItemBean1.getGameName()));
                                break;
                            case 3:
                                // An update fetches the latest config, which drops the record
                                // while keeping its files, rebuilds the record and downloads
                                // again.
                                fetchGameConfig(cacheItemBean1);
                                break;
                            case 4:
                                // Free space stays 0 if the read throws, and 0 passes the check
                                // below.
                                long freeSpace = 0;
                                try {
                                    freeSpace = RichTextUtils.getAvailableCacheSize();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // A negative value means less than 300MB of storage is left
                                if (freeSpace < 0) {
                                    ToastUtil.getInstance().toastNoVersion("存储空间不足300MB，缓存不可用");
                                } else {
                                    // With no network only a toast is shown; mobile data asks
                                    // first through a dialog; any other type resumes straight
                                    // away.
                                    if (NetWorkUtils.getNetWorkType
                                            (getContext()) == NetWorkUtils.NetWorkType.NONE) {
                                        ToastUtil.getInstance().toastNoVersion("无网络，请链接网络后重试");
                                    } else if (NetWorkUtils.getNetWorkType
                                            (getContext()) == NetWorkUtils.NetWorkType.MOBILE) {
                                        networkDialog = new
                                                AlertDialog.Builder
                                                (getContext()).setTitle("网络提示")
                                                .setMessage("使用运营商网络下载？").setPositiveButton("下载", new
                                                DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int
                                                            which) {
                                                        // Resuming stops every task and then starts this
                                                        // game's tasks only. The row's status becomes 1 in
                                                        // memory only, and only when the manager exists.
                                                        if (DownLoadService.
                                                                getDownLoadManager() != null) {
                                                            DownLoadService.
                                                                    getDownLoadManager().stopAllTask();
                                                            currentGameId = cacheItemBean1.gameId;
                                                            DownLoadService.getDownLoadManager()
                                                                    .startAllTask(cacheItemBean1.gameId);
                                                            cacheItemBean1.setStatus(1);
                                                        }
                                                    }
                                                }).setNegativeButton("取消", new DialogInterface
                                                .OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int
                                                            which) {
                                                        dialog.dismiss();
                                                    }
                                                }).create();
                                        networkDialog.show();
                                    } else {
                                        if (DownLoadService
                                                .getDownLoadManager() != null) {
                                            DownLoadService
                                                    .getDownLoadManager().stopAllTask();
                                            currentGameId = cacheItemBean1.gameId;
                                            DownLoadService.getDownLoadManager().startAllTask
                                                    (cacheItemBean1.gameId);
                                            cacheItemBean1.setStatus(1);
                                            // Unlike the dialog path, this branch rebinds at once
                                            // so the row shows its downloading state.
                                            if (mAdapter != null) {
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            };
            // Setting the listener replaces the one attached by an earlier bind of this holder.
            mView.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters from EventBus and removes all three handler tasks, so no poll, storage
        // refresh or pending rebuild runs after the view is gone.
        super.onDestroyView();
        EventBus
                .getDefault().unregister(this);
        if (mHandler != null && downloadPollTask != null) {
            mHandler.removeCallbacks(downloadPollTask);
        }
        if (mHandler != null && storageRefreshTask != null) {
            mHandler.removeCallbacks(storageRefreshTask);
        }
        if (mHandler != null && cacheTask != null) {
            mHandler.removeCallbacks(cacheTask);
        }
    }

    /**
     * Requests the game's full config by id. A successful response is parsed with Gson into
     * gameTotalConfig and handed to cacheGameResources, and a failed request shows a network
     * toast. A null body, null data or parse error is dropped without feedback.
     */
    private void fetchGameConfig(final GameConfigBean bean) {
        String resourceUrl = "https://portal.example/avg-portal-api/game/" + bean.getGameId() + "/config/total";
        HttpClient
                .getInstance().getRequest(resourceUrl, (HashMap) null, new HttpCallback<CommonBean>() {
            @Override
            public void onResponse(CommonBean response) {
                handleConfig(response);
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.getInstance().toastNoVersion("网络异常，请稍后重试");
            }

            public void handleConfig(CommonBean data) {
                if (data != null) {
                    Gson gson = new Gson();
                    if (data.getData() != null) {
                        try {
                            GameTotalConfigBean config = gson.fromJson(data.getData(),
                                    GameTotalConfigBean.class);
                            // Stored in the field first because cacheGameResources reads the
                            // config from there rather than taking it as an argument.
                            gameTotalConfig = config;
                            cacheGameResources(bean);
                        } catch (Exception e) {

                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows initRecyclerView and is skipped. Later ones reload from the
        // cache and rebind, picking up records changed while another page was on top.
        if (!firstResume) {
            if (mAdapter != null) {
                refreshList();
                mAdapter.notifyDataSetChanged();
            }
        }
        firstResume = false;
    }

    /**
     * Holds the last rebuild posted by cacheGameResources, so onDestroyView can remove it if it
     * has not run yet.
     */
    Runnable cacheTask;

    // Rebuilds the cache record from the latest resource config and starts downloading it again
    private void cacheGameResources(final GameConfigBean cacheItemBean) {
        // The config is captured in a final local, so the posted task uses this config even if
        // gameTotalConfig is replaced before it runs.
        final
        GameTotalConfigBean resourceConfig = gameTotalConfig;
        final List imageList = new ArrayList<>();
        final List mediaList = new ArrayList<>();
        final List fontList = new ArrayList<>();
        // Audio, cv, font family and video entries all go into mediaList, and image and role
        // entries into imageList; fontList stays empty. A null config or resource section posts
        // nothing.
        if (resourceConfig != null && resourceConfig.getResource() != null) {
            if (resourceConfig.getResource().getAudio() != null) {
                mediaList.addAll(resourceConfig.getResource().getAudio());
            }
            if (resourceConfig.getResource().getCv() != null) {
                mediaList.addAll(resourceConfig.getResource().getCv());
            }
            if (resourceConfig.getResource().getFontFamilies() != null) {
                mediaList.addAll(resourceConfig.getResource().getFontFamilies());
            }
            if (resourceConfig.getResource().getVideo() != null) {
                mediaList.addAll(resourceConfig.getResource().getVideo());
            }
            if (resourceConfig.getResource().getImage() != null) {
                imageList.addAll(resourceConfig.getResource().getImage());
            }
            if (resourceConfig.getResource().getRoles() != null) {
                imageList.addAll(resourceConfig.getResource().getRoles());
            }
            cacheTask = new Runnable() {
                @Override
                public void run() {
                    final GameConfigBean bean = new GameConfigBean();
                    // Example: 40 image entries and 25 media entries give a total of 65, with 0
                    // done.
                    bean.setTotalNum(imageList.size() + mediaList.size());
                    bean.setNum(0);
                    bean.setTime(System.currentTimeMillis());
                    bean.setGameName(cacheItemBean.getGameName());
                    bean.setGameVersion(cacheItemBean.gameVersion);
                    bean.setGameVersion1(cacheItemBean.gameVersion1);
                    Gson gson = new Gson();
                    String json = gson.toJson(resourceConfig);
                    // The whole config is saved as JSON under the game id with a _resource suffix;
                    // its config text, when not empty, is saved under a _config suffix.
                    RichTextUtils.saveToFile(json, cacheItemBean.gameId + "_resource");
                    bean.setGameCover(cacheItemBean.gameCover);
                    if (resourceConfig != null && !TextUtils.isEmpty
                            (resourceConfig.getConfig())) {
                        String configText = resourceConfig.getConfig();
                        RichTextUtils.saveToFile(configText,
                                cacheItemBean.gameId + "_config");
                    }
                    bean.setGameId(cacheItemBean.gameId);
                    if (resourceConfig != null && resourceConfig.getResource() != null) {
                        bean.setSize(resourceConfig.getResource().getSize());
                    }
                    // The new record is written to the database with status 4, while the copy
                    // placed in the in-memory cache is then set to 1.
                    bean.setStatus(4);
                    try {
                        // The database delete is called with the new bean and any exception is
                        // ignored. The old bean is removed from the in-memory cache, and only then
                        // is the new record inserted.
                        GameConfigDaoUtils.getInstance().deleteOne(bean);
                    } catch (Exception e) {

                    }
                    DBCacheManager.getInstance().deleteOneBean(cacheItemBean);
                    GameConfigDaoUtils.getInstance().insertOne(bean);
                    bean.setStatus(1);
                    DBCacheManager.getInstance().updateOneBean(bean, 0, false);
                    // Downloads are queued only when the manager exists; either way the list is
                    // refreshed, and it scrolls to the top when it has rows.
                    if (DownLoadService.
                            getDownLoadManager() != null) {
                        DownLoadService.
                                getDownLoadManager()
                                .cacheGame("game", String.valueOf
                                        (cacheItemBean.gameId), imageList,
                                        mediaList, fontList, 0, true);
                    }
                    refreshList();
                    if (mRecyclerView != null && mAdapter != null && mAdapter.getDataSize() > 0) {
                        mRecyclerView.scrollToPosition(0);
                    }
                }
            };
            if (mHandler != null && cacheTask != null) {
                mHandler.post(cacheTask);
            }

        }
    }

    /**
     * Last config parsed by fetchGameConfig; cacheGameResources reads it right after it is set.
     */
    GameTotalConfigBean gameTotalConfig;
}
