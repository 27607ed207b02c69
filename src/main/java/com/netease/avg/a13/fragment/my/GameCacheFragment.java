/*
 * Shows the games cached on the device as one unpaged list read from the download database, with
 * actions to pause, resume, update, pin, open and delete them, and keeps a summary of cached size
 * and free storage. loadGameList reads the rows on a worker thread and posts them to the main
 * thread, where they fill mBeanList and the adapter. loadGameStatus then requests server status
 * for the comma-joined ids, merges word count, cover, play time and finish flag into the same
 * rows, and buildVersionChange collects the finished rows that have a newer server version. Start,
 * stop and update actions run on worker threads through the manager held by DownLoadService and
 * report back through mOperateListener, which hides the operating dialog and rebuilds that update
 * list. EventBus events, registered in initRecyclerView and unregistered in onDestroyView, push
 * progress, reloads, pin changes and tab switches into this shared state, and mHandler carries
 * every view change back to the main thread.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.base.IsEmptyListener;
import com.netease.avg.a13.bean.GameStatusBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.MakeSureDialog;
import com.netease.avg.a13.common.download.DownLoadManager;
import com.netease.avg.a13.common.download.DownLoadService;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.event.AddGameToCacheEvent;
import com.netease.avg.a13.event.CacheFileSuccess;
import com.netease.avg.a13.event.CacheGameNumEvent;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.MissEditManyEvent;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.OperateToTopEvent;
import com.netease.avg.a13.event.PageToGameCacheEvent;
import com.netease.avg.a13.event.TopChangeEvent;
import com.netease.avg.a13.event.UserGameNumEvent;
import com.netease.avg.a13.event.YiDonEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.DBCacheManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.ImageCatchUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.avg.sdk.view.CommonLineDialog;
import com.netease.avg.sdk.view.GameDisReserveDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

/**
 * A paged list fragment whose adapter reports no further pages, so the whole cache is one page.
 * Edit mode has no flag of its own: rows, click handlers, back handling and the select-all logic
 * all test whether mBottomDel is visible.
 */
@SuppressLint("ValidFragment")
public class GameCacheFragment extends BasePageRecyclerViewFragment<GameConfigBean> {

    /**
     * Delete button of the edit bar; its text carries the number of checked rows, and its alpha
     * drops to 0.5 while nothing is checked.
     */
    @BindView(R.id.delete_all)
    public TextView mDelAll;
    /**
     * Edit bar; its visibility is the edit-mode state read throughout the fragment, and
     * loadGameList hides it again on every reload.
     */
    @BindView(R.id.bottom_delete)
    public View mBottomDel;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.have_size)
    public TextView mHaveSize;
    /**
     * Edit toggle; an alpha below 1 makes the click handler ignore it. It is dimmed when a load
     * returns no rows and restored as soon as any row binds.
     */
    @BindView(R.id.edit)
    public TextView mEditAll;
    @BindView(R.id.check_all)
    public TextView mCheckAll;
    @BindView(R.id.top_more)
    public View mTopMore;
    /**
     * Update-all entry; buildVersionChange sets alpha 1 only when at least one finished game has a
     * newer server version, and a dimmed entry ignores taps.
     */
    @BindView(R.id.top_more_text)
    public TextView mUpdateAll;
    /**
     * Start-all/pause-all label whose text and alpha come from bindStartAll; taps are ignored
     * while it is dimmed.
     */
    @BindView(R.id.top_more_text2)
    public TextView mStartAllGame;
    @BindView(R.id.start_all)
    public ImageView mStartAll;
    /**
     * Non-cancelable progress dialog for start, stop and update actions, shown through
     * mShowDialogRunnable and hidden through mDismissDialogRunnable.
     */
    private LoadingDialog2 mOperateDialog;
    /**
     * Shared completion callback for manager actions; it stays null until initRecyclerView creates
     * it, so every path that calls finish() on it relies on that setup having run.
     */
    private DownLoadManager.OperateListener mOperateListener;
    private Runnable mDismissDialogRunnable;
    private Runnable mShowDialogRunnable;
    private AlertDialog mNoNetDialog;
    /**
     * Status names from the last server response keyed by the game id as a string; an empty string
     * is stored when the server sends none.
     */
    private Map<String, String> mGameStatusMap = new HashMap<>();
    private Map<Integer, Integer> mGamePlayedTimeMap = new HashMap<>();
    /**
     * Whole last successful status response; getGameSize, getGameBean and getGameVersion search
     * its data, so before the first response they return -1 or null.
     */
    private GameStatusBean mGameStatusBean;
    /**
     * Ids of the loaded rows joined with commas, for example 12 and 34 give "12,34"; an empty
     * value makes loadGameStatus skip the request.
     */
    private String mGameIds = "";
    /**
     * Id of the last row bound as downloading, or of the last game reported by CacheFileSuccess.
     */
    private long mDowningId = 0;
    private MakeSureDialog mMakeSureDialog;
    private LoadingDialog2 mDelDialog;
    private Runnable mDelFinishRunnable;
    /**
     * Volatile because the loader thread resets it and the main thread sets and reads it. It is
     * true when any row has feature version 0; that blocks the status request and lets
     * PageToGameCacheEvent open the re-download dialog.
     */
    private volatile boolean mHaveOldVersion;
    /**
     * Last bean delivered by CacheFileSuccess, whose progress fields are copied into the matching
     * row.
     */
    private GameConfigBean sBean;
    private Runnable mUpdateRunnable;
    private Runnable mBindSizeRunnable;
    private boolean mShowHeader = true;
    /**
     * Rows from the database in their stored order; loadGameList and CacheGameNumEvent replace its
     * contents and hand it to dataArrived.
     */
    private List<GameConfigBean> mBeanList = new ArrayList<>();
    private IsEmptyListener mIsEmptyListener;
    /**
     * Rows chosen in edit mode, matched with contains and therefore with GameConfigBean equality.
     * deleteOne and isInvalid replace the list with a one-element list before deleting.
     */
    private List<GameConfigBean> mCheckedIds = new ArrayList<>();
    /**
     * Update targets built by buildVersionChange, or by the re-download dialog, and handed to the
     * manager by updateAll.
     */
    private List<GameConfigBean> mVerChangeList = new ArrayList<>();
    private CommonLineDialog mVersionDialog;
    private boolean mShowUpdate = true;
    /**
     * Same data as mGameStatusBean.getData(), read by getGameStatusBean for the discount label and
     * the invalid flag of each row.
     */
    private List<GameStatusBean.DataBean> mGameStatusBeans = new ArrayList<>();
    /**
     * Pin counter used as a six-digit prefix of a row's time. From 100000, pinning a row with time
     * 1700000000000 raises it to 100001 and gives 1000011700000000000, nineteen digits that still
     * fit in a long; substring(6) later recovers 1700000000000.
     */
    private long mTopNum = 100000;
    /**
     * Rows already reported as exposed, so each row is tracked at most once while this fragment
     * instance lives.
     */
    private List<GameConfigBean> mShowData = new ArrayList<>();
    /**
     * Source of the rough traffic estimate shown by updateGame when the size difference is
     * unknown.
     */
    private final Random mRandom = new Random();
    private Runnable mNotifyDataRunnable;
    private AlertDialog mMobileNetDialog;
    /**
     * 0 when no row can be started or paused, 1 when some row is downloading, paused or waiting, 2
     * when some row is downloading or out of space; bindStartAll sets it and startAllClick and the
     * list-bottom margin read it.
     */
    public int mStartAllStatus = 0;
    /**
     * Set in initRecyclerView and not read elsewhere in this class.
     */
    private boolean mFromOnCreate = true;
    private Runnable mReloadRunnable;
    /**
     * Time of the last accepted loadData call; calls within 500 ms of it are dropped.
     */
    private long mLastLoadTime;
    /**
     * Time of the last accepted CacheGameNumEvent refresh, used for the same 500 ms throttle.
     */
    private long mLastTime;
    /**
     * Time of the last accepted row tap; the click listener ignores taps within 200 ms of it.
     */
    private long mLastClickTime = 0;

    /**
     * Single-thread pool for the storage summary, created lazily by bindSize.
     */
    private ThreadPoolExecutor mDownloadUpdatePool;

    /**
     * Derives mStartAllStatus from the row statuses and styles the start-all label. Statuses [4,
     * 6] give 1 in the first pass and then 2 in the second, so the label offers pause-all;
     * statuses [2, 2] leave 0 and dim the label, which makes its taps ignored. It is synchronized
     * because it runs from loads, progress updates and the update runnable.
     */
    private synchronized void bindStartAll() {
        mStartAllStatus = 0;
        try {
            // Views may be unbound before creation or after destruction; returning here leaves the
            // status at 0.
            if (!isAdded() || mStartAll == null) {
                return;
            }
            if (mBeanList != null) {
                for (GameConfigBean bean : mBeanList) {
                    if (bean == null) {
                        continue;
                    }
                    if (bean.getStatus() == 1 || bean.getStatus() == 4 || bean.getStatus() == 7) {
                        mStartAllStatus = 1;
                        break;
                    }
                }
                // This pass runs after the first one, so any row that is downloading or out of
                // space overrides the start state with the pause state; a status-1 row always ends
                // at 2.
                for (GameConfigBean bean : mBeanList) {
                    if (bean == null) {
                        continue;
                    }
                    if (bean.getStatus() == 1 || bean.getStatus() == 6) {
                        mStartAllStatus = 2;
                        break;
                    }
                }
            }
            // Label and button are reset before the switch; none of the cases below makes
            // mStartAll visible again, so it stays hidden after every call.
            mStartAllGame.setText("全部开始");
            mStartAll.setVisibility(View.GONE);
            switch (mStartAllStatus) {
                case 0:
                    mStartAllGame.setAlpha(0.5f);
                    mStartAll.setVisibility(View.GONE);
                    break;
                case 1:
                    mStartAllGame.setAlpha(1f);
                    mStartAllGame.setText("全部开始");
                    break;
                case 2:
                    mStartAllGame.setAlpha(1f);
                    mStartAllGame.setText("全部暂停");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public RelativeLayout getEmptyView() {
        return (RelativeLayout) mInflater.inflate(R.layout.empty_view_trans_layout, mLoadContainerView, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_cache_layout, container, false);
        return view;
    }

    /**
     * Unregisters the bus registered in initRecyclerView and drops queued runnables so none runs
     * against destroyed views. Removing mBindSizeRunnable ends its six-second self-repost loop.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mBindSizeRunnable != null) {
            mHandler.removeCallbacks(mBindSizeRunnable);
        }
        if (mHandler != null && mNotifyDataRunnable != null) {
            mHandler.removeCallbacks(mNotifyDataRunnable);
        }
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mDelFinishRunnable != null) {
            mHandler.removeCallbacks(mDelFinishRunnable);
        }
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.removeCallbacks(mDismissDialogRunnable);
        }
    }

    /**
     * Returns an empty class name to the base fragment.
     */
    @Override
    public String setClassName() {
        return "";
    }

    /**
     * A game added to the cache triggers a full reload through the base class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddGameToCacheEvent event) {
        if (event == null) {
            return;
        }
        reLoadData();
    }

    /**
     * Pull-to-refresh waits 500 ms before reloading. The field holds only the newest runnable,
     * which is the one onDestroyView can remove.
     */
    @Override
    public void onRefresh() {
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                loadGameList();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 500);
        }
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void pagePause() {
    }

    @Override
    public void pageResume() {

    }

    /**
     * Adapter for the cache rows. It reports no header, footer or further pages, so the load-more
     * holder is only created if the base class asks for view type 2.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<GameConfigBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public void loadMore() {
            // Only advances the offset; no request is made here, and hasMore stays false.
            mOffset += mLimit;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 2 gets the load-more row; every other type inflates a cache item.
            switch (viewType) {
                case 2: {
                    View loadMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    LoadMoreViewHolder holder = new LoadMoreViewHolder(loadMoreView);
                    return holder;
                }
                default: {
                    View itemView = mInflater.inflate(R.layout.cache_list_item_layout, parent, false);
                    ItemViewHolder holder = new ItemViewHolder(itemView);
                    return holder;
                }
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                final GameConfigBean dataBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(dataBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        /**
         * After the base removal, it scans the data again for the game id. The last matching row
         * is kept in deleteBean and removed with a full redraw, and nothing changes when the id is
         * absent.
         */
        @Override
        public void deleteOneItem(int gameId) {
            super.deleteOneItem(gameId);
            GameConfigBean deleteBean = null;
            for (GameConfigBean bean : mAdapterData) {
                if (bean == null) {
                    continue;
                }
                if (bean.getGameId() == gameId) {
                    deleteBean = bean;
                }
            }
            if (deleteBean != null && mAdapterData.contains(deleteBean)) {
                mAdapterData.remove(deleteBean);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Holder for one cache row. bindView resets every changeable view on each bind because
     * recycled holders keep the state of the row they showed before.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public RoundImageView mGameImage;
        public TextView mGameName;
        public TextView mSpeed;
        public TextView mSize;
        public TextView mUpdateText;
        public ProgressBar mProgress;
        public View mListBottom;
        public View mContent;
        public View mHeaderLayout;
        public ImageView mCheckbox;
        public View mDoingLayout;
        public View mFinishLayout;
        public TextView mPlayTime;
        public TextView mPlay;
        public View mMaskLayout;
        public TextView mPlaySize;
        public View mNewTag;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = (RoundImageView) itemView.findViewById(R.id.game_image);
            mGameName = (TextView) itemView.findViewById(R.id.game_name);
            mSpeed = (TextView) itemView.findViewById(R.id.speed);
            mSize = (TextView) itemView.findViewById(R.id.size);
            mUpdateText = (TextView) itemView.findViewById(R.id.update_text);
            mProgress = (ProgressBar) itemView.findViewById(R.id.progress);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mContent = itemView.findViewById(R.id.content);
            mHeaderLayout = itemView.findViewById(R.id.header_layout);
            mCheckbox = (ImageView) itemView.findViewById(R.id.checkbox);
            mDoingLayout = itemView.findViewById(R.id.doing_layout);
            mFinishLayout = itemView.findViewById(R.id.finish_layout);
            mPlayTime = (TextView) itemView.findViewById(R.id.game_play_time);
            mPlay = (TextView) itemView.findViewById(R.id.play);
            mMaskLayout = itemView.findViewById(R.id.mask_layout);
            mPlaySize = (TextView) itemView.findViewById(R.id.play_size);
            mNewTag = itemView.findViewById(R.id.new_tag);
        }

        /**
         * Fills one row from its database bean and the optional server status entry, then attaches
         * click, long-click and touch listeners that capture this row and its position. A null
         * bean leaves the holder as it was.
         */
        public void bindView(final GameConfigBean dataBean, final int position) {
            if (dataBean == null) {
                return;
            }
            // Any bound row means the list is not empty, so the edit toggle is enabled again.
            mEditAll.setAlpha(1f);
            // In edit mode each row shows its checkbox header and the start-all button is hidden.
            if (mBottomDel.getVisibility() == View.VISIBLE) {
                mHeaderLayout.setVisibility(View.VISIBLE);
                mStartAll.setVisibility(View.GONE);
            } else {
                mHeaderLayout.setVisibility(View.GONE);
            }
            if (mCheckedIds.contains(dataBean)) {
                mCheckbox.setSelected(true);
            } else {
                mCheckbox.setSelected(false);
            }
            // The label starts as the formatted last online time plus an update suffix; finished
            // games replace it with the finished text, and a time of 0 hides it.
            StringBuilder updateText = new StringBuilder(CommonUtil.longTimeToYear(dataBean.getLastOnlineTime()));
            updateText.append(" 更新");
            if (dataBean.getIsFinish() == 1) {
                updateText = new StringBuilder("完结");
            }
            mUpdateText.setText(updateText);
            if (dataBean.getLastOnlineTime() == 0) {
                mUpdateText.setVisibility(View.GONE);
            } else {
                mUpdateText.setVisibility(View.VISIBLE);
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mUpdateText.getLayoutParams();
            // The status entry is null until the status request succeeds; the row then takes the
            // plain update-label style in the else branch.
            final GameStatusBean.DataBean tempBean = getGameStatusBean((int) dataBean.gameId);
            // A discount name overrides the label text and background, forces it visible, and sets
            // its height to 16 sp converted to pixels.
            if (tempBean != null && !TextUtils.isEmpty(tempBean.getDiscountName())) {
                mUpdateText.setVisibility(View.VISIBLE);
                mUpdateText.setBackgroundResource(R.drawable.discount_tag_bg);
                mUpdateText.setText(tempBean.getDiscountName());
                mUpdateText.setTextSize(11);
                params.height = CommonUtil.sp2px(getActivity(), 16);
            }else {
                mUpdateText.setTextSize(9.6f);
                mUpdateText.setBackgroundResource(R.drawable.bg_label_update);
                params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }
            mUpdateText.setLayoutParams(params);
            // Only the last row shows the list bottom. Its margin is twice dp_24 when start-all
            // status is nonzero and the position is above 4, that is from the sixth row on, and 0
            // otherwise.
            if (mAdapter != null && mAdapter.getItemCount() == position + 1) {
                mListBottom.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mListBottom.getLayoutParams();
                if (mStartAllStatus != 0 && position > 4) {
                    layoutParams.bottomMargin = CommonUtil.getDimens(getContext(), R.dimen.dp_24) * 2;
                } else {
                    layoutParams.bottomMargin = 0;
                }
                mListBottom.setLayoutParams(layoutParams);
            } else {
                mListBottom.setVisibility(View.GONE);
            }

            // getBaiFen is the download percentage used both for the bar and for the
            // downloaded-size estimate below.
            mProgress.setProgress(dataBean.getBaiFen());
            String s = ImageCatchUtil.getFormatSize1(dataBean.getSize());
            // Downloaded part is size times percent over 100, formatted as a number the branches
            // below read as megabytes: 1536.0 becomes 1.5 rounded half-up, giving "1.5G", and
            // 300.0 becomes "300.0M" and then "300M" once ".0" is removed.
            double size1 = ImageCatchUtil.getFormatSize_1(((double) dataBean.getSize() * dataBean.getBaiFen() / 100.0));
            String size2;
            if (size1 > 1024) {
                BigDecimal b = new BigDecimal(Double.toString(size1 / 1024));
                size2 = b.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
            } else {
                size2 = size1 + "M";
                size2 = size2.replace(".0", "");
            }
            mProgress.setVisibility(View.VISIBLE);
            try {
                // The play button text is the row's action state: the click handler compares it
                // with the continue text to choose between opening the game and updating it. Only
                // a finished row whose server version is higher switches to the update text and
                // pink colour; a missing server entry gives -1, which never exceeds a stored
                // version of -1 or more.
                mPlay.setText("续看");
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#43A4FF");
                if (dataBean.status == 2 && getGameVersion(dataBean.getGameId()) > dataBean.gameVersion) {
                    mPlay.setText("更新");
                    CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#FF7CC0");
                }
                mProgress.setProgressDrawable(getResources().getDrawable(R.drawable.cache_progress_bar_bg_dark));
            } catch (Exception e) {

            }
            // Defaults for an unfinished row: size and progress shown, grey speed text, the
            // in-progress layout and the tap mask visible, and no new tag or play-time line.
            mSize.setVisibility(View.VISIBLE);
            mSpeed.setTextColor(getResources().getColor(R.color.text_color_99));
            mFinishLayout.setVisibility(View.GONE);
            mDoingLayout.setVisibility(View.VISIBLE);
            mMaskLayout.setVisibility(View.VISIBLE);
            mNewTag.setVisibility(View.GONE);
            mPlayTime.setVisibility(View.GONE);
            // The play-time line gets a word-count prefix only when the count is above 0, followed
            // by the formatted reading time.
            StringBuilder build = new StringBuilder();
            if (dataBean.getWordCount() > 0) {
                build = new StringBuilder("字数：");
                build.append(CommonUtil.buildNum(dataBean.getWordCount()));
                build.append(" · ");
            }
            build.append("阅读：").append(CommonUtil.buildPlayTime(dataBean.getPlayedTime()));
            mPlayTime.setText(build);
            // Status 1 shows the downloading text, 2 the finished layout, 4 the paused text, 6 a
            // red low-storage warning and 7 the waiting text; other values keep the defaults set
            // above.
            switch (dataBean.getStatus()) {
                case 1:
                    mSpeed.setText("下载中");
                    // Remembers the game currently shown as downloading.
                    mDowningId = dataBean.gameId;
                    try {
                        mProgress.setProgressDrawable(getResources().getDrawable(R.drawable.cache_progress_bar_bg));

                    } catch (Exception e) {

                    }
                    // Mark the download as lacking storage when the card runs out of space
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The storage check runs off the main thread for each bind of a
                            // downloading row; when space is short the row is set to status 6 and
                            // written back, and the next bind shows the warning.
                            if (!SDCardUtil.hasMorSize() && dataBean != null && isAdded()) {
                                dataBean.setStatus(6);
                                DBCacheManager.getInstance().updateOneBean(dataBean, 2, true);
                            }
                        }
                    }).start();
                    break;
                case 2:
                    // A finished row shows its formatted full size in both size texts, with a
                    // fixed fallback text when formatting yields nothing.
                    if (TextUtils.isEmpty(s)) {
                        mSpeed.setText("58.3MB");
                        mPlaySize.setText("58.3MB");
                    } else {
                        mSpeed.setText(s);
                        mPlaySize.setText(s);
                    }
                    // hasNew equal to 1 shows the new tag on finished rows only, since the default
                    // above hides it.
                    if (dataBean.hasNew == 1) {
                        mNewTag.setVisibility(View.VISIBLE);
                    }
                    mPlayTime.setVisibility(View.VISIBLE);
                    mProgress.setVisibility(View.GONE);
                    mSize.setVisibility(View.GONE);
                    mDoingLayout.setVisibility(View.GONE);
                    mFinishLayout.setVisibility(View.VISIBLE);
                    mMaskLayout.setVisibility(View.GONE);
                    break;
                case 4:
                    mSpeed.setText("已暂停");
                    break;
                case 6:
                    mSpeed.setTextColor(Color.parseColor("#FF0000"));
                    mSpeed.setText("容量空间不足，请清理空间");
                    break;
                case 7:
                    mSpeed.setText("等待下载");
                    break;
                default:
                    break;
            }

            // Rows the server marks invalid show a fixed placeholder instead of loading their
            // cover.
            if (tempBean != null && tempBean.getIsInvalid() == 1) {
                mGameImage.setImageResource(R.drawable.game_invalid);
            } else {
                ImageLoadManager.getInstance().loadGameCover(1, GameCacheFragment.this, dataBean.getGameCover(), mGameImage);
            }
            // A time longer than 13 digits carries the pin prefix
            if (String.valueOf(dataBean.time).length() > 13) {
                CommonUtil.setTopName(dataBean.getGameName(), getActivity(), mGameName);
            } else {
                mGameName.setText(dataBean.getGameName());
            }
            // The size text reads downloaded over total, with "0M" when the downloaded part
            // formats to an empty string.
            if (TextUtils.isEmpty(s)) {
                mSize.setText("58.3MB");
            } else {
                if (TextUtils.isEmpty(size2)) {
                    size2 = "0M";
                }
                mSize.setText(size2 + "/" + s);
            }
            // One listener serves the whole row, the tap mask and the play button; the view passed
            // in decides the action.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps within 200 ms of the last accepted one are dropped; the absolute value
                    // keeps a backward clock change from blocking taps.
                    if (Math.abs(System.currentTimeMillis() - mLastClickTime) <= 200) {
                        return;
                    }
                    L.error("stop", "--11");
                    mLastClickTime = System.currentTimeMillis();
                    mShowUpdate = true;
                    // In edit mode a tap only toggles this row's selection and refreshes the
                    // delete count, its alpha and the select-all label.
                    if (mBottomDel.getVisibility() == View.VISIBLE) {
                        if (mCheckedIds.contains(dataBean)) {
                            mCheckedIds.remove(dataBean);
                            mCheckbox.setSelected(false);
                        } else {
                            mCheckedIds.add(dataBean);
                            mCheckbox.setSelected(true);
                        }
                        if (mCheckedIds.size() == 0) {
                            mDelAll.setAlpha(0.5f);
                        } else {
                            mDelAll.setAlpha(1f);
                        }
                        // When every adapter row is checked the label switches to unselect-all,
                        // matching the test the select-all button uses.
                        if (mCheckedIds.size() == mAdapter.getDataSize()) {
                            mCheckAll.setText("全不选");
                        } else {
                            mCheckAll.setText("全选");
                        }
                        mDelAll.setText("删除(" + mCheckedIds.size() + ")");
                    } else {
                        // Invalid games open a dialog with the server bulletin whose confirm
                        // deletes the row; no navigation happens.
                        if (tempBean != null && tempBean.getIsInvalid() == 1) {
                            isInvalid(dataBean, tempBean.getOfflineBulletin());
                        } else {
                            // The mask covers unfinished rows' content, so this opens the detail
                            // page and tracks both a click and a start-play event.
                            if (mMaskLayout.equals(v)) {
                                GameDetailHelper.jumpToGameDetail(getContext(), (int) dataBean.getGameId(), dataBean.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                    @Override
                                    public void onFragment(BaseFragment fragment) {
                                        HashMap<String, String> tempMap = new HashMap<>();
                                        tempMap.put("itemId", "" + dataBean.getGameId());
                                        tempMap.put("itemType", "GAME");
                                        tempMap.put("scene", "my_game");
                                        tempMap.put("module", "1");
                                        tempMap.put("moduleIndex", "" + (position + 1));
                                        tempMap.put("pos", "" + (position + 1));
                                        LofterTracker.trackEventMap("game-flow-clk", tempMap);
                                        HashMap<String, String> paramsMap = new HashMap<>();
                                        paramsMap.put("itemId", "" + dataBean.getGameId());
                                        paramsMap.put("itemType", "GAME");
                                        paramsMap.put("scene", "my_game");
                                        paramsMap.put("module", "1");
                                        LofterTracker.trackEventMap("game-start-play", paramsMap);
                                    }
                                });
                            } else if (mPlay.equals(v)) {
                                // The text set in bindView chooses the action: the continue text
                                // opens the game detail page, anything else goes to the update
                                // path.
                                if ("续看".equals(mPlay.getText())) {
                                    GameDetailHelper.jumpToGameDetail(getContext(), (int) dataBean.getGameId(), dataBean.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                        @Override
                                        public void onFragment(BaseFragment fragment) {

                                        }
                                    });
                                } else {
                                    // The latest server cover, name and version are copied into
                                    // the row before updating, so the download targets the newest
                                    // version. The size is copied after, so updateGame can still
                                    // compare it with the local size. Without a status entry for the game, the tap
                                    // starts no update.
                                    GameStatusBean.DataBean bean = getGameBean(dataBean.gameId);
                                    if (bean != null) {
                                        String cover = bean.getCover();
                                        if (!TextUtils.isEmpty(bean.getCoverGif()) && AppConfig.sUseCoverGif) {
                                            cover = bean.getCoverGif();
                                        }
                                        dataBean.setGameCover(cover);
                                        dataBean.setGameName(bean.getGameName());
                                        dataBean.setGameVersion(bean.getLatestVersionId());
                                        dataBean.setGameVersion1(bean.getLatestVersionId());
                                        updateGame(dataBean);
                                        dataBean.setSize(bean.getSize());
                                    }
                                }
                                // Click and start-play tracking is sent for both the continue and
                                // the update path, with 1-based positions.
                                HashMap<String, String> tempMap = new HashMap<>();
                                tempMap.put("itemId", "" + dataBean.getGameId());
                                tempMap.put("itemType", "GAME");
                                tempMap.put("scene", "my_game");
                                tempMap.put("module", "1");
                                tempMap.put("moduleIndex", "" + (position + 1));
                                tempMap.put("pos", "" + (position + 1));
                                LofterTracker.trackEventMap("game-flow-clk", tempMap);
                                HashMap<String, String> paramsMap = new HashMap<>();
                                paramsMap.put("itemId", "" + dataBean.getGameId());
                                paramsMap.put("itemType", "GAME");
                                paramsMap.put("scene", "my_game");
                                paramsMap.put("module", "1");
                                LofterTracker.trackEventMap("game-start-play", paramsMap);
                            } else {
                                // A tap on the row body acts by status. Downloading or
                                // out-of-space rows are stopped on a worker thread while the
                                // operating dialog shows; without a manager the listener finishes
                                // at once and a toast reports the failure.
                                switch (dataBean.getStatus()) {
                                    case 1:
                                    case 6:
                                        L.error("stop", "00");
                                        showDialog();
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (DownLoadService.getDownLoadManager() != null) {
                                                    DownLoadService.getDownLoadManager().stopGameDownload((int) dataBean.gameId, 4, mOperateListener, 1);
                                                } else {
                                                    mOperateListener.finish();
                                                    ToastUtil.getInstance().toast("服务异常，请稍后重试");
                                                }
                                            }
                                        }).start();
                                        break;
                                    case 4:
                                    case 7:
                                        // Paused or waiting rows resume only with a network;
                                        // otherwise the no-network dialog opens and the tap ends.
                                        if (NetWorkUtils.getNetWorkType(getActivity()).equals(NetWorkUtils.NetWorkType.NONE)) {
                                            if (mNoNetDialog != null) {
                                                mNoNetDialog.show();
                                            }
                                            try {
                                                // AlertDialog buttons exist only after show();
                                                // button1 is the positive button and button2 the
                                                // negative one. If the dialog is null or not shown,
                                                // the lookup throws and the catch keeps default
                                                // colours.
                                                Button no = (Button) mNoNetDialog.findViewById(android.R.id.button1);
                                                no.setTextColor(Color.parseColor("#FF7CC0"));
                                                Button yes = (Button) mNoNetDialog.findViewById(android.R.id.button2);
                                                yes.setTextColor(Color.parseColor("#999999"));
                                            } catch (Exception e) {

                                            }
                                            return;
                                        }
                                        showDialog();
                                        // Resumes with style 0 and the user flag set, whereas
                                        // updates use style 1 with the flag cleared.
                                        startDownload(dataBean, 0, true);
                                        break;
                                    case 2:
                                        // Finished rows open the detail page and pass the
                                        // position-based tracking source to the created detail
                                        // fragment.
                                        GameDetailHelper.jumpToGameDetail(getContext(), (int) dataBean.getGameId(), dataBean.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                            @Override
                                            public void onFragment(BaseFragment fragment) {
                                                HashMap<String, String> tempMap = new HashMap<>();
                                                tempMap.put("itemId", "" + dataBean.getGameId());
                                                tempMap.put("itemType", "GAME");
                                                tempMap.put("scene", "my_game");
                                                tempMap.put("module", "1");
                                                tempMap.put("moduleIndex", "" + (position + 1));
                                                tempMap.put("pos", "" + (position + 1));
                                                LofterTracker.trackEventMap("game-flow-clk", tempMap);
                                                String p1 = LofterTracker.getGameSource("my_game", "1", position + 1, position + 1);
                                                if (fragment instanceof GameDetailFragment) {
                                                    ((GameDetailFragment) fragment).setTrackSource(p1);
                                                }
                                            }
                                        });
                                        break;
                                    default:
                                        break;

                                }
                            }
                        }
                    }
                }
            };
            // The same three views share each listener so taps on any part of the row behave
            // alike.
            mView.setOnClickListener(listener);
            mMaskLayout.setOnClickListener(listener);
            mPlay.setOnClickListener(listener);

            // Outside edit mode a long press asks for a pin toggle by posting the game id with
            // type -1 and a flag of 1 when its time already carries a pin prefix. Returning true
            // consumes the press so no click follows.
            View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mShowUpdate = true;
                    if (mBottomDel.getVisibility() != View.VISIBLE) {
                        int topFlag = 0;
                        if (String.valueOf(dataBean.time).length() > 13) {
                            topFlag = 1;
                        }
                        EventBus.getDefault().post(new OperateToTopEvent(-1, (int) dataBean.gameId, topFlag));
                    }
                    return true;
                }
            };
            mView.setOnLongClickListener(longClickListener);
            mMaskLayout.setOnLongClickListener(longClickListener);
            mPlay.setOnLongClickListener(longClickListener);
            // Touch down clears mShowUpdate and touch up sets it; returning false lets click and
            // long-click handling continue.
            View.OnTouchListener onTouchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            mShowUpdate = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            mShowUpdate = true;
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            };
            mView.setOnTouchListener(onTouchListener);
            mMaskLayout.setOnTouchListener(onTouchListener);
            mPlay.setOnTouchListener(onTouchListener);
        }
    }

    /**
     * Asks for confirmation with dialog style 1; on confirm the checked list becomes just this row
     * and goes through the normal delete path.
     */
    private void deleteOne(final GameConfigBean dataBean) {
        final StringBuilder sb = new StringBuilder();
        sb.append("确定删除此作品缓存吗?");
        new GameDisReserveDialog(getActivity(), new GameDisReserveDialog.ClickListener() {
            @Override
            public void ok() {
                mCheckedIds = new ArrayList<>();
                mCheckedIds.add(dataBean);
                deleteItems(mCheckedIds);
            }

            @Override
            public void cancel() {

            }
        }, sb.toString(), 1).show();
    }

    /**
     * Shows the server bulletin, or a default invalid-content text when it is empty, in dialog
     * style 3; confirming deletes the row the same way deleteOne does.
     */
    private void isInvalid(final GameConfigBean dataBean1, String bulletin) {
        final StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(bulletin)) {
            sb.append(bulletin);
        } else {
            sb.append("该内容已失效，无法访问");
        }
        new GameDisReserveDialog(getActivity(), new GameDisReserveDialog.ClickListener() {
            @Override
            public void ok() {
                mCheckedIds = new ArrayList<>();
                mCheckedIds.add(dataBean1);
                deleteItems(mCheckedIds);
            }

            @Override
            public void cancel() {

            }
        }, sb.toString(), 3).show();
    }

    /**
     * Linear search of the last status response for the game's server size; -1 when there is no
     * response or no entry. updateGame subtracts the local size from it.
     */
    public long getGameSize(long id) {
        if (mGameStatusBean == null || mGameStatusBean.getData() == null) {
            return -1;
        }
        List<GameStatusBean.DataBean> list = mGameStatusBean.getData();
        for (GameStatusBean.DataBean bean : list) {
            if (bean == null) {
                continue;
            }
            if (bean.getId() == id) {
                return bean.getSize();
            }
        }
        return -1;
    }

    /**
     * Looks up a status entry by int id in mGameStatusBeans; any exception during the scan gives
     * null like a missing entry.
     */
    private GameStatusBean.DataBean getGameStatusBean(int id) {
        try {
            if (mGameStatusBeans == null) {
                return null;
            }
            for (GameStatusBean.DataBean bean : mGameStatusBeans) {
                if (bean == null) {
                    continue;
                }
                if (bean.getId() == id) {
                    return bean;
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Returns the server status entry for a game, or null before the first response or when the id
     * is absent.
     */
    public GameStatusBean.DataBean getGameBean(long id) {
        if (mGameStatusBean == null || mGameStatusBean.getData() == null) {
            return null;
        }
        List<GameStatusBean.DataBean> list = mGameStatusBean.getData();
        for (GameStatusBean.DataBean bean : list) {
            if (bean == null) {
                continue;
            }
            if (bean.getId() == id) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Returns the latest server version id, or -1 when unknown, so comparisons against a stored
     * version of -1 or more see no update.
     */
    public int getGameVersion(long id) {
        if (mGameStatusBean == null || mGameStatusBean.getData() == null) {
            return -1;
        }
        List<GameStatusBean.DataBean> list = mGameStatusBean.getData();
        for (GameStatusBean.DataBean bean : list) {
            if (bean == null) {
                continue;
            }
            if (bean.getId() == id) {
                return bean.getLatestVersionId();
            }
        }
        return -1;
    }

    /**
     * Deletes cached games behind a non-cancelable dialog. A worker thread stops the current
     * download, deletes the files, removes each game's task and restarts pending games, and only
     * then posts mDelFinishRunnable, which toasts when old-version rows existed, posts
     * MissEditManyEvent, reloads the list and dismisses the dialog. An empty list goes straight to
     * that finish step.
     */
    private void deleteItems(final List<GameConfigBean> list) {
        // The dialog is created once and reused; later calls only show it again.
        if (mDelDialog == null && isAdded()) {
            mDelDialog = new LoadingDialog2(getActivity());
            mDelDialog.setMessage("删除作品中...");
            mDelDialog.getWindow().setDimAmount(0);
            mDelDialog.setCanceledOnTouchOutside(false);
        }
        if (isAdded() && mDelDialog != null) {
            mDelDialog.show();
            mDelDialog.setMessage("删除作品中...");
            mDelDialog.setCancelable(false);
            mDelDialog.setCanceledOnTouchOutside(false);
        }
        mDelFinishRunnable = new Runnable() {
            @Override
            public void run() {
                if (mHaveOldVersion) {
                    ToastUtil.getInstance().toast("已删除，请重新下载哦");
                }
                EventBus.getDefault().post(new MissEditManyEvent());
                loadGameList();
                if (isAdded() && mDelDialog != null && mDelDialog.isShowing()) {
                    mDelDialog.dismiss();
                }
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (list.size() > 0) {
                    if (DownLoadService.getDownLoadManager() != null) {
                        // The running download is stopped before any files are deleted.
                        DownLoadService.getDownLoadManager().stopCurrentGameDownload();
                    }
                    DBCacheManager.getInstance().deleteFile(list, new DBCacheManager.DeleteFileListener() {
                        @Override
                        public void finish() {
                            for (GameConfigBean bean : list) {
                                if (DownLoadService.getDownLoadManager() != null) {
                                    DownLoadService.getDownLoadManager().deleteGameTask(bean);
                                }
                            }
                            if (DownLoadService.getDownLoadManager() != null) {
                                // Pending downloads restart only after the deletions; the finish
                                // callback is handed to mHandler so the reload and dismissal run
                                // on the main thread.
                                DownLoadService.getDownLoadManager().startPendingGame(new DownLoadManager.OperateListener() {
                                    @Override
                                    public void finish() {
                                        if (mHandler != null && mDelFinishRunnable != null) {
                                            mHandler.post(mDelFinishRunnable);
                                        }
                                    }
                                });
                            } else {
                                if (mHandler != null && mDelFinishRunnable != null) {
                                    mHandler.post(mDelFinishRunnable);
                                }
                            }
                        }
                    });
                } else {
                    if (mHandler != null && mDelFinishRunnable != null) {
                        mHandler.post(mDelFinishRunnable);
                    }
                }
            }
        }).start();
    }

    /**
     * Offers to re-download or delete every row with feature version 0, opening only when no such
     * dialog is showing and not cancelable by back. Re-download fills mVerChangeList with those
     * rows and goes through updateAllGame's network checks; delete passes them to deleteItems.
     */
    private void showNewVersionDialog() {
        if (mVersionDialog == null || !mVersionDialog.isShowing()) {
            mVersionDialog = new CommonLineDialog(getActivity(), new CommonLineDialog.ClickListener() {
                @Override
                public void ok() {
                    if (mBeanList != null && mVerChangeList != null) {
                        mVerChangeList.clear();
                        for (GameConfigBean gameConfigBean : mBeanList) {
                            if (gameConfigBean != null && gameConfigBean.getFeatureVersion() == 0) {
                                mVerChangeList.add(gameConfigBean);
                            }
                        }
                        updateAllGame();
                    }
                }

                @Override
                public void cancel() {
                    if (mBeanList != null) {
                        List<GameConfigBean> beanList = new ArrayList<>();
                        for (GameConfigBean gameConfigBean : mBeanList) {
                            if (gameConfigBean != null && gameConfigBean.getFeatureVersion() == 0) {
                                beanList.add(gameConfigBean);
                            }
                        }
                        deleteItems(beanList);
                    }
                }
            }, "由于素材缓存机制升级，旧机制缓存的作品需要删除后重新下载，敬请谅解", "重新下载", "删除历史缓存");
            mVersionDialog.show();
            mVersionDialog.setCancelable(false);
        }
    }

    /**
     * Sets up the list and registers this fragment on EventBus, then creates the dialogs and
     * runnables the rest of the class posts. It must run before any event, click or manager
     * callback, since mOperateListener and the runnables are null until here. It also starts the
     * six-second size loop and schedules exposure tracking.
     */
    @Override
    public void initRecyclerView() {
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mFromOnCreate = true;
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        setTitle("缓存列表", true);
        setEmptyText("大佬不多下载点作品吗？");
        setEmptyImg(R.drawable.empty_3);
        mOperateDialog = new LoadingDialog2(getActivity());
        mOperateDialog.setMessage("处理中...");
        mOperateDialog.getWindow().setDimAmount(0);
        mOperateDialog.setCanceledOnTouchOutside(false);
        mOperateDialog.setCancelable(false);
        // Manager actions call finish() from worker threads, so it only posts the dialog dismissal
        // and rebuilds the update list, which posts its own view change. A detached fragment
        // ignores the call.
        mOperateListener = new DownLoadManager.OperateListener() {
            @Override
            public void finish() {
                if (getActivity() == null) {
                    return;
                }
                disDialog();
                buildVersionChange();
            }
        };
        mDismissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mOperateDialog != null) {
                        mOperateDialog.dismiss();
                    }
                } catch (Exception e) {

                }
            }
        };
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mOperateDialog != null && !mOperateDialog.isShowing()) {
                        mOperateDialog.show();
                        mOperateDialog.setMessage("处理中...");
                        mOperateDialog.setCanceledOnTouchOutside(false);
                        mOperateDialog.setCancelable(false);
                    }
                } catch (Exception e) {

                }
            }
        };
        // Redraws all rows and recomputes the start-all state; CacheFileSuccess posts it after
        // each progress update.
        mUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                bindStartAll();
            }
        };
        // Refreshes the cache size summary every six seconds
        mBindSizeRunnable = new Runnable() {
            @Override
            public void run() {
                bindSize();
                if (mHandler != null && mBindSizeRunnable != null) {
                    mHandler.postDelayed(mBindSizeRunnable, 6000);
                }
            }
        };
        mHandler.post(mBindSizeRunnable);
        // No-network dialog reused by every action; both buttons post PageToGameCacheEvent, which
        // opens the re-download dialog only when old-version rows exist.
        mNoNetDialog = new AlertDialog.Builder(getContext())
                .setTitle("网络提示")
                .setMessage("网络未连接")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                        startActivity(intent);
                        EventBus.getDefault().post(new PageToGameCacheEvent());
                    }
                })
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        EventBus.getDefault().post(new PageToGameCacheEvent());
                    }
                })
                .create();
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is the idle state. Positions from the first visible up to, but not
                // including, the last visible index are each reported once as exposures with
                // 1-based positions.
                if (newState == 0) {
                    int end = mLinearLayoutManager.findLastVisibleItemPosition();
                    int start = mLinearLayoutManager.findFirstVisibleItemPosition();
                    for (int i = start; i < end; i++) {
                        final GameConfigBean dataBean = mAdapter.getData().get(i);
                        if (!mShowData.contains(dataBean)) {
                            mShowData.add(dataBean);
                            HashMap<String, String> tempMap = new HashMap<>();
                            tempMap.put("itemId", "" + dataBean.gameId);
                            tempMap.put("itemType", "GAME");
                            tempMap.put("scene", "my_game");
                            tempMap.put("module", "1");
                            tempMap.put("moduleIndex", "" + (i + 1));
                            tempMap.put("pos", "" + (i + 1));
                            LofterTracker.trackEventMap("game-flow-exp", tempMap);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Reports exposure for the first screen one second after setup, since no scroll has
        // happened yet.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int end = mLinearLayoutManager.findLastVisibleItemPosition();
                int start = mLinearLayoutManager.findFirstVisibleItemPosition();
                for (int i = start; i < end; i++) {
                    final GameConfigBean dataBean = mAdapter.getData().get(i);
                    if (!mShowData.contains(dataBean)) {
                        mShowData.add(dataBean);
                        HashMap<String, String> tempMap = new HashMap<>();
                        tempMap.put("itemId", "" + dataBean.gameId);
                        tempMap.put("itemType", "GAME");
                        tempMap.put("scene", "my_game");
                        tempMap.put("module", "1");
                        tempMap.put("moduleIndex", "" + (i + 1));
                        tempMap.put("pos", "" + (i + 1));
                        LofterTracker.trackEventMap("game-flow-exp", tempMap);
                    }
                }
            }
        }, 1000);
    }

    /**
     * Calls within 500 ms of the last accepted one are dropped; the absolute value keeps a
     * backward clock change from blocking loads.
     */
    @Override
    public void loadData() {
        if (Math.abs(System.currentTimeMillis() - mLastLoadTime) < 500) {
            return;
        }
        mLastLoadTime = System.currentTimeMillis();
        mReloadData = true;
        loadGameList();
    }

    /**
     * A show that is queued but has not run yet is removed first, so it cannot reopen the dialog
     * after this dismissal.
     */
    private void disDialog() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.post(mDismissDialogRunnable);
        }
    }

    /**
     * Posting lets worker threads and click handlers use it alike; the posted runnable skips
     * dialogs that are already showing.
     */
    private void showDialog() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.post(mShowDialogRunnable);
        }
    }

    /**
     * Collects finished rows whose stored version is below the server's latest. Each target is a
     * new bean with the id and the server version, name, size and cover, so the rows themselves
     * stay unchanged. A row at version 3 with server version 5 is counted, and a row without a
     * server entry compares against -1 and is not. The count sets the update-all alpha and is
     * posted as UserGameNumEvent type 1.
     */
    private void buildVersionChange() {
        try {
            mVerChangeList.clear();
            int num = 0;
            if (mBeanList != null) {
                for (GameConfigBean bean : mBeanList) {
                    if (bean == null) {
                        continue;
                    }
                    if (bean.status == 2) {
                        int bVer = getGameVersion(bean.getGameId());
                        if (bean.gameVersion < bVer) {
                            num++;
                            GameConfigBean tempBean = new GameConfigBean();
                            tempBean.setGameId(bean.gameId);
                            GameStatusBean.DataBean gameBean = getGameBean(bean.gameId);
                            if (gameBean != null) {
                                tempBean.setGameVersion(gameBean.getLatestVersionId());
                                tempBean.setGameName(gameBean.getGameName());
                                tempBean.setSize(gameBean.getSize());
                                String cover = gameBean.getCover();
                                if (!TextUtils.isEmpty(gameBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                                    cover = gameBean.getCoverGif();
                                }
                                tempBean.setGameCover(cover);
                            }
                            mVerChangeList.add(tempBean);
                        }
                    }
                }
            }
            if (mHandler != null) {
                // The count is copied into a final local so the posted runnable can capture it.
                int num1 = num;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The runnable may run after the fragment leaves its activity, so it
                            // re-checks before touching the view.
                            if (!isAdded() || isDetached()) {
                                return;
                            }
                            if (mUpdateAll != null) {
                                if (num1 > 0) {
                                    mUpdateAll.setAlpha(1f);
                                } else {
                                    mUpdateAll.setAlpha(0.5f);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }
            EventBus.getDefault().post(new UserGameNumEvent(1, num));
        } catch (Exception e) {

        }
    }

    /**
     * Reloads the rows from the database. It leaves edit mode and clears the selection, reads the
     * rows on a worker thread, then on the main thread rebuilds mBeanList, the id string, the
     * old-version flag and the empty state. After dataArrived and bindStartAll it requests server
     * status unless old-version rows were found.
     */
    private void loadGameList() {
        if (mBottomDel == null || mEditAll == null) {
            return;
        }
        // Loads started before the views exist or after the fragment has left are ignored.
        if (!isAdded() || isDetached()) {
            return;
        }
        synchronized (this) {
            mHasMore = false;
            mReloadData = true;
            // The list is cleared at once, before the worker thread has read anything.
            mBeanList.clear();
            if (mBottomDel.getVisibility() != View.GONE) {
                mBottomDel.setVisibility(View.GONE);
                mEditAll.setText("编辑");
                mCheckedIds.clear();
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Reset before each read so the scan below decides the flag from the current
                    // rows only.
                    mHaveOldVersion = false;
                    final List<GameConfigBean> dbList = DBCacheManager.getInstance().getGameConfigBeanList();
                    if (mHandler != null && isAdded() && !isDetached()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The fragment may detach while the database read runs, so the
                                // lifecycle and views are checked again on the main thread.
                                if (!isAdded() || isDetached()) {
                                    return;
                                }
                                if (mEditAll == null || mBeanList == null) {
                                    return;
                                }
                                mBeanList.clear();
                                if (dbList != null) {
                                    mBeanList.addAll(dbList);
                                }
                                StringBuilder sb = new StringBuilder("");
                                for (int i = 0; i < mBeanList.size(); i++) {
                                    GameConfigBean bean = mBeanList.get(i);
                                    if (bean == null) {
                                        continue;
                                    }
                                    if (bean.getFeatureVersion() == 0) {
                                        mHaveOldVersion = true;
                                    }
                                    // Times under 13 digits are replaced with the current time in
                                    // memory only; the stored row keeps its value.
                                    if (String.valueOf(bean.time).length() < 13) {
                                        bean.time = System.currentTimeMillis();
                                    }
                                    // The first entry's pin prefix is the current top counter
                                    if (i == 0) {
                                        if (String.valueOf(bean.time).length() > 13) {
                                            mTopNum = Long.parseLong(String.valueOf(bean.time).substring(0, 6));
                                        }
                                    }
                                    sb.append(bean.gameId);
                                    if (i != mBeanList.size() - 1) {
                                        sb.append(",");
                                    }
                                }
                                mGameIds = sb.toString();
                                // Index 0 is passed to the empty listener together with whether
                                // any rows were loaded.
                                if (mBeanList.size() == 0) {
                                    mEditAll.setAlpha(0.5f);
                                    if (mIsEmptyListener != null) {
                                        mIsEmptyListener.isEmpty(0, true);
                                    }
                                } else {
                                    if (mIsEmptyListener != null) {
                                        mIsEmptyListener.isEmpty(0, false);
                                    }
                                }
                                dataArrived(mBeanList);
                                bindStartAll();
                                // With old-version rows the status request is skipped, so
                                // discounts, invalid flags and update counts stay unset until
                                // those rows are dealt with.
                                if (!mHaveOldVersion) {
                                    loadGameStatus();
                                }
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * Fetches server status for the loaded ids. With no ids it only runs buildVersionChange, which
     * finds no targets and posts a count of 0. On success the first pass copies word count and
     * cover into each matching row, the second copies play time, online time, finish flag and
     * status names, then the update list is rebuilt and a redraw is posted. A failure only ends
     * the refresh indicator.
     */
    private void loadGameStatus() {
        if (mHaveOldVersion) {
            return;
        }
        if (TextUtils.isEmpty(mGameIds)) {
            buildVersionChange();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("gameId", String.valueOf(mGameIds));
            OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/cache/list", params, new ResultCallback<GameStatusBean>() {
                @Override
                public void onResponse(GameStatusBean response) {
                    if (response != null && response.getData() != null) {
                        try {
                            mGameStatusBeans = response.getData();
                            mGameStatusBean = response;
                            for (GameStatusBean.DataBean tempBean : mGameStatusBean.getData()) {
                                if (tempBean == null) {
                                    continue;
                                }
                                for (GameConfigBean bean : mBeanList) {
                                    if (bean == null) {
                                        continue;
                                    }
                                    if (bean.getGameId() == tempBean.getId()) {
                                        bean.setWordCount(tempBean.getWordCount());
                                        String cover = tempBean.getCover();
                                        // The animated cover replaces the still one only when the
                                        // app setting allows it and the server sent one.
                                        if (!TextUtils.isEmpty(tempBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                                            cover = tempBean.getCoverGif();
                                        }
                                        bean.setGameCover(cover);
                                        break;
                                    }
                                }
                            }
                            for (GameStatusBean.DataBean tempBean : response.getData()) {
                                if (tempBean == null) {
                                    continue;
                                }
                                for (GameConfigBean bean : mBeanList) {
                                    if (bean == null) {
                                        continue;
                                    }
                                    if (bean.getGameId() == tempBean.getId()) {
                                        bean.setPlayedTime(tempBean.getPlayedTime());
                                        bean.setLastOnlineTime(tempBean.getLastOnlineTime());
                                        bean.setIsFinish(tempBean.getIsFinish());
                                        break;
                                    }
                                }
                                if (TextUtils.isEmpty(tempBean.getCurrentStatusName())) {
                                    mGameStatusMap.put(String.valueOf(tempBean.getId()), "");
                                } else {
                                    mGameStatusMap.put(String.valueOf(tempBean.getId()), tempBean.getCurrentStatusName());
                                }
                            }
                        } catch (Exception e) {

                        }
                        buildVersionChange();
                        mNotifyDataRunnable = new Runnable() {
                            @Override
                            public void run() {
                                finishRefresh();
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        };
                        if (mHandler != null) {
                            mHandler.post(mNotifyDataRunnable);
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    finishRefresh();
                }
            });
        }
    }

    /**
     * Recomputes the cached-size summary off the main thread. It resumes downloads stopped for
     * lack of storage when space is back, otherwise redraws the rows, then sums the cached sizes
     * and posts the summary text. It is skipped while the delete dialog shows.
     */
    private void bindSize() {
        if (mDelDialog != null && mDelDialog.isShowing()) {
            return;
        }
        if (mDownloadUpdatePool == null) {
            // One worker with a queue of ten that drops the oldest queued task when full, so
            // repeated calls never queue more than ten. The idle thread ends after five seconds
            // because core threads may time out.
            mDownloadUpdatePool = new ThreadPoolExecutor(1, 1, 5, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(10),
                    Executors.defaultThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());
            mDownloadUpdatePool.allowCoreThreadTimeOut(true);
        }

        mDownloadUpdatePool.execute(new Runnable() {
            @Override
            public void run() {
                if (SDCardUtil.hasMorSize()) {
                    try {
                        if (DownLoadService.getDownLoadManager() != null) {
                            DownLoadService.getDownLoadManager().startLackStorageGame(null);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mAdapter == null || !isAdded()) {
                                    return;
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
                long haveInt = 0;
                double size = 0;
                try {
                    List<GameConfigBean> cacheGameBeanList = DBCacheManager.getInstance().getGameConfigBeanList();
                    if (cacheGameBeanList != null) {
                        for (GameConfigBean bean : cacheGameBeanList) {
                            if (bean == null) {
                                continue;
                            }
                            // Finished rows count their full size; others count size times percent
                            // over 100, both formatted as the megabyte values the branches below
                            // read.
                            if (bean.status == 2) {
                                size = size + ImageCatchUtil.getFormatSize_2(bean.getSize());
                            } else {
                                size = size + ImageCatchUtil.getFormatSize_1((double) bean.getSize() * bean.getBaiFen() / 100.0);
                            }
                        }
                    }
                    // Free space in bytes, compared below with 10485760, that is 10 times 1024
                    // times 1024.
                    haveInt = SDCardUtil.getHaveSize();
                } catch (Exception e) {

                }
                String sizeStr = "";
                // Free space of 10 MB or less is shown as 0M
                if (size <= 1) {
                    if (haveInt <= 10485760) {
                        sizeStr = "已缓存0MB，剩余0M可用";
                    } else {
                        sizeStr = "已缓存0MB，剩余" + ImageCatchUtil.getFormatSize1(haveInt) + "可用";
                    }
                } else {
                    String gameSize = "";
                    // Totals above 1024 are shown in G rounded half-up to one decimal, so 2150.0
                    // gives 2.1G. Smaller totals are cut to one decimal, so 512.37 gives 512.3M,
                    // and a trailing ".0" is dropped.
                    if (size > 1024) {
                        BigDecimal b = new BigDecimal(Double.toString(size / 1024));
                        gameSize = b.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
                    } else {
                        gameSize = new BigDecimal(Double.toString(size)).setScale(1, BigDecimal.ROUND_DOWN).toPlainString() + "M";
                        gameSize = gameSize.replace(".0", "");
                    }
                    if (haveInt <= 10485760) {
                        sizeStr = "已缓存" + gameSize + "，剩余0M可用";
                    } else {
                        sizeStr = "已缓存" + gameSize + "，剩余" + ImageCatchUtil.getFormatSize1(haveInt) + "可用";
                    }
                }
                final String finalSizeStr = sizeStr;
                // The fragment may have left while the worker ran, so the result is posted only
                // when still added, and checked again in the posted runnable.
                if (mHandler == null || !isAdded() || isDetached()) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mHaveSize == null || !isAdded() || isDetached()) {
                            return;
                        }
                        mHaveSize.setText(finalSizeStr);
                    }
                });
            }
        });
    }

    /**
     * Handles the header and edit-bar buttons. Buttons whose alpha is below 1 are treated as
     * disabled and ignore taps.
     */
    @OnClick({R.id.delete_all, R.id.top_more_text, R.id.start_all, R.id.top_more_text2, R.id.edit, R.id.ic_back, R.id.check_all})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.delete_all:
                if (mCheckedIds.size() == 0) {
                    return;
                }
                if (mMakeSureDialog == null) {
                    // The confirmation dialog is built once with the first count; setTitle below
                    // refreshes the count on each later show, and its confirm deletes the current
                    // mCheckedIds.
                    mMakeSureDialog = new MakeSureDialog(getContext(), "删除" + mCheckedIds.size() + "条缓存记录？", new MakeSureDialog.Listener() {
                        @Override
                        public void ok() {
                            mMakeSureDialog.dismiss();
                            deleteItems(mCheckedIds);
                        }

                        @Override
                        public void cancel() {
                            mMakeSureDialog.dismiss();
                        }
                    });
                }
                mMakeSureDialog.show();
                mMakeSureDialog.setTitle("删除" + mCheckedIds.size() + "条缓存记录？");
                break;
            case R.id.edit:
                if (mEditAll.getAlpha() < 1f) {
                    return;
                }
                // Switching edit mode either way clears the selection and resets the select-all
                // label, delete count and delete alpha.
                mCheckedIds.clear();
                mCheckAll.setText("全选");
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
                if (mCheckedIds.size() == 0) {
                    mDelAll.setAlpha(0.5f);
                } else {
                    mDelAll.setAlpha(1f);
                }
                mDelAll.setText("删除(" + mCheckedIds.size() + ")");
                break;
            case R.id.top_more_text:
                if (mUpdateAll.getAlpha() < 1) {
                    return;
                }
                updateAllGame();
                break;
            case R.id.top_more_text2:
                if (mStartAllGame.getAlpha() < 1) {
                    return;
                }
                startAllClick();
                break;
            // The floating start-all button uses the same gate and action as the header start-all
            // label.
            case R.id.start_all:
                if (mStartAllGame.getAlpha() < 1) {
                    return;
                }
                startAllClick();
                break;
            case R.id.check_all:
                // When every row is already checked the selection is cleared; otherwise it is
                // replaced by all adapter rows.
                if (mCheckedIds.size() == mAdapter.getDataSize()) {
                    mCheckedIds.clear();
                    mCheckAll.setText("全选");
                } else {
                    mCheckedIds.clear();
                    for (int i = 0; i < mAdapter.getDataSize(); i++) {
                        mCheckedIds.add(mAdapter.getData().get(i));
                    }
                    mCheckAll.setText("全不选");
                }
                mAdapter.notifyDataSetChanged();
                if (mCheckedIds.size() == 0) {
                    mDelAll.setAlpha(0.5f);
                } else {
                    mDelAll.setAlpha(1f);
                }
                mDelAll.setText("删除(" + mCheckedIds.size() + ")");
                break;
            case R.id.ic_back:
                // Back first leaves edit mode and only pops the fragment when edit mode is already
                // off.
                if (mBottomDel.getVisibility() != View.GONE) {
                    mBottomDel.setVisibility(View.GONE);
                    mEditAll.setText("编辑");
                    mCheckedIds.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    return;
                }
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * For back presses from outside; returns true when the press only closed edit mode, false when
     * the caller should handle it.
     */
    public boolean doBack() {
        if (mBottomDel != null && mBottomDel.getVisibility() != View.GONE) {
            mBottomDel.setVisibility(View.GONE);
            if (mEditAll != null) {
                mEditAll.setText("编辑");
            }
            mCheckedIds.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            return true;
        }
        return false;
    }

    /**
     * Start-all status 1 starts every game after the network checks; any other status stops every
     * game on a worker thread. Without a manager the listener finishes at once and a toast reports
     * the failure.
     */
    public void startAllClick() {
        if (DownLoadService.getDownLoadManager() != null) {
            if (mStartAllStatus == 1) {
                startAllGame();
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (DownLoadService.getDownLoadManager() != null) {
                            DownLoadService.getDownLoadManager().stopAllGame(mOperateListener);
                        }
                    }
                }).start();
            }
        } else {
            mOperateListener.finish();
            ToastUtil.getInstance().toast("服务异常，请稍后重试");
        }
    }

    /**
     * Starts an update for one game after a network check. With no network it shows the no-network
     * dialog; on mobile data it asks first, quoting the traffic as server size minus local size,
     * so 120 MB against 100 MB quotes 20 MB. Other network types update at once with style 1.
     * Cancelling the mobile dialog posts YiDonEvent type 3.
     */
    private void updateGame(final GameConfigBean bean) {
        if (bean == null) {
            return;
        }
        if (NetWorkUtils.getNetWorkType(getActivity()).equals(NetWorkUtils.NetWorkType.NONE)) {
            if (mNoNetDialog != null) {
                mNoNetDialog.show();
            }
            try {
                Button no = (Button) mNoNetDialog.findViewById(android.R.id.button1);
                no.setTextColor(Color.parseColor("#FF7CC0"));
                Button yes = (Button) mNoNetDialog.findViewById(android.R.id.button2);
                yes.setTextColor(Color.parseColor("#999999"));
            } catch (Exception e) {

            }
            return;
        } else if (NetWorkUtils.getNetWorkType(getActivity()).equals(NetWorkUtils.NetWorkType.MOBILE)) {
            long size = getGameSize(bean.gameId) - bean.getSize();
            // Unknown size difference: show a rough 4-16 MB estimate
            if (size <= 0) {
                // nextInt(4) plus 1 gives 1 to 4, so the estimate is 4, 8, 12 or 16 times 1024
                // times 1024 bytes.
                size = (mRandom.nextInt(4) + 1) * 4L * 1024L * 1024L;
            }
            String name = bean.gameName;
            String amount = ImageCatchUtil.getFormatSize1(size);
            mMobileNetDialog = new AlertDialog.Builder(getActivity())
                    .setTitle("网络提示")
                    .setMessage("当前为非wifi环境，\u300A" + name + "\u300B更新将会消耗" + amount + "流量")
                    .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startDownload(bean, 1, false);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            EventBus.getDefault().post(new YiDonEvent(null, false, 3));
                        }
                    }).create();
            mMobileNetDialog.show();
            try {
                Button no = (Button) mMobileNetDialog.findViewById(android.R.id.button1);
                no.setTextColor(Color.parseColor("#FF7CC0"));
                Button yes = (Button) mMobileNetDialog.findViewById(android.R.id.button2);
                yes.setTextColor(Color.parseColor("#999999"));
            } catch (Exception e) {

            }
            return;
        }
        startDownload(bean, 1, false);
    }

    /**
     * Same network gating as updateGame before updating every entry in mVerChangeList; cancelling
     * on mobile data posts PageToGameCacheEvent so the re-download dialog can reopen when
     * old-version rows exist.
     */
    private void updateAllGame() {
        if (NetWorkUtils.getNetWorkType(getActivity()).equals(NetWorkUtils.NetWorkType.NONE)) {
            if (mNoNetDialog != null) {
                mNoNetDialog.show();
            }
            try {
                Button no = (Button) mNoNetDialog.findViewById(android.R.id.button1);
                no.setTextColor(Color.parseColor("#FF7CC0"));
                Button yes = (Button) mNoNetDialog.findViewById(android.R.id.button2);
                yes.setTextColor(Color.parseColor("#999999"));
            } catch (Exception e) {

            }
            return;
        } else if (NetWorkUtils.getNetWorkType(getActivity()).equals(NetWorkUtils.NetWorkType.MOBILE)) {
            mMobileNetDialog = new AlertDialog.Builder(getContext())
                    .setTitle("网络提示")
                    .setMessage("当前为非wifi环境，是否开始全部下载？")
                    .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            updateAll();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            EventBus.getDefault().post(new PageToGameCacheEvent());
                        }
                    }).create();
            mMobileNetDialog.show();
            try {
                Button no = (Button) mMobileNetDialog.findViewById(android.R.id.button1);
                no.setTextColor(Color.parseColor("#FF7CC0"));
                Button yes = (Button) mMobileNetDialog.findViewById(android.R.id.button2);
                yes.setTextColor(Color.parseColor("#999999"));
            } catch (Exception e) {

            }
            return;
        }
        updateAll();
    }

    /**
     * Same network gating before starting every download; cancelling on mobile data does nothing
     * more.
     */
    private void startAllGame() {
        if (NetWorkUtils.getNetWorkType(getActivity()).equals(NetWorkUtils.NetWorkType.NONE)) {
            if (mNoNetDialog != null) {
                mNoNetDialog.show();
            }
            try {
                Button no = (Button) mNoNetDialog.findViewById(android.R.id.button1);
                no.setTextColor(Color.parseColor("#FF7CC0"));
                Button yes = (Button) mNoNetDialog.findViewById(android.R.id.button2);
                yes.setTextColor(Color.parseColor("#999999"));
            } catch (Exception e) {

            }
            return;
        } else if (NetWorkUtils.getNetWorkType(getActivity()).equals(NetWorkUtils.NetWorkType.MOBILE)) {
            mMobileNetDialog = new AlertDialog.Builder(getContext())
                    .setTitle("网络提示")
                    .setMessage("当前为非wifi环境，是否开始全部下载？")
                    .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startAll();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            mMobileNetDialog.show();
            try {
                Button no = (Button) mMobileNetDialog.findViewById(android.R.id.button1);
                no.setTextColor(Color.parseColor("#FF7CC0"));
                Button yes = (Button) mMobileNetDialog.findViewById(android.R.id.button2);
                yes.setTextColor(Color.parseColor("#999999"));
            } catch (Exception e) {

            }
            return;
        }
        startAll();
    }

    /**
     * Hands the row's id, version, name and cover to the manager with the given style and user
     * flag. Without a manager the listener finishes at once and a toast reports the failure; a
     * null bean is ignored.
     */
    private void startDownload(GameConfigBean bean, int style, boolean user) {
        if (bean != null) {
            if (DownLoadService.getDownLoadManager() != null) {
                DownLoadService.getDownLoadManager().addGameInfoToDB((int) bean.gameId, bean.getGameVersion(), bean.gameName, bean.getGameCover(), style, mOperateListener, user);
            } else {
                mOperateListener.finish();
                ToastUtil.getInstance().toast("服务异常，请稍后重试");
            }
        }
    }

    /**
     * Shows the operating dialog, then on a worker thread calls deleteAvgNetease before passing
     * mVerChangeList to the manager's update-all; completion arrives through mOperateListener.
     */
    private void updateAll() {
        showDialog();
        if (DownLoadService.getDownLoadManager() != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DBCacheManager.getInstance().deleteAvgNetease();
                    if (DownLoadService.getDownLoadManager() != null) {
                        DownLoadService.getDownLoadManager().updateAllGame(mOperateListener, mVerChangeList);
                    }
                }
            }).start();
        } else {
            mOperateListener.finish();
            ToastUtil.getInstance().toast("服务异常，请稍后重试");
        }
    }

    /**
     * Shows the operating dialog and starts every download on a worker thread; completion arrives
     * through mOperateListener.
     */
    private void startAll() {
        showDialog();
        if (DownLoadService.getDownLoadManager() != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (DownLoadService.getDownLoadManager() != null) {
                        DownLoadService.getDownLoadManager().startAllGame(mOperateListener);
                    }
                }
            }).start();
            return;
        } else {
            mOperateListener.finish();
            ToastUtil.getInstance().toast("服务异常，请稍后重试");
        }
    }

    /**
     * Sets edit mode from outside without the alpha gate of the edit button, always clearing the
     * selection and resetting the delete controls.
     */
    @Override
    public void showEditView(boolean isEdit) {
        mCheckedIds.clear();
        mCheckAll.setText("全选");
        if (isEdit) {
            mBottomDel.setVisibility(View.VISIBLE);
            mEditAll.setText("取消");
        } else {
            mBottomDel.setVisibility(View.GONE);
            mEditAll.setText("编辑");
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mCheckedIds.size() == 0) {
            mDelAll.setAlpha(0.5f);
        } else {
            mDelAll.setAlpha(1f);
        }
        mDelAll.setText("删除(" + mCheckedIds.size() + ")");
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Page identity sent with tracking events such as the clicks recorded in the row listener.
        mPageParamBean.setPageName("我的-作品-缓存");
        mPageParamBean.setPageUrl("/me/download");
        mPageParamBean.setPageDetailType("me_download");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Hiding takes effect at once; showing is delayed by AppConfig.sShowTopDelay. Any pending show
     * is removed first, so a hide within the delay wins. The runnable is created once and reused.
     */
    @Override
    public void showTopTitle(boolean isShow) {
        super.showTopTitle(isShow);
        if (mHandler != null && mShowTopTitleRunnable != null) {
            mHandler.removeCallbacks(mShowTopTitleRunnable);
        }
        if (isShow) {
            if (mShowTopTitleRunnable == null) {
                mShowTopTitleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        if (mEditAll != null) {
                            mEditAll.setVisibility(View.VISIBLE);
                            mTopMore.setVisibility(View.VISIBLE);
                        }
                    }
                };
            }
            if (mHandler != null) {
                mHandler.postDelayed(mShowTopTitleRunnable, AppConfig.sShowTopDelay);
            }
        } else {
            if (mEditAll != null && mTopMore != null) {
                mEditAll.setVisibility(View.GONE);
                mTopMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the re-download dialog only while old-version rows exist and the fragment is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final PageToGameCacheEvent event) {
        if (event == null) {
            return;
        }
        if (!mHaveOldVersion || !isAdded() || getActivity() == null) {
            return;
        }
        showNewVersionDialog();
    }

    /**
     * Applies a progress report to the matching row, unless a deletion is in progress. A report of
     * status 2 refetches server status so version and update state reflect the finished download.
     * The redraw is posted even when no row matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CacheFileSuccess event) {
        if (event == null || event.mBean == null) {
            return;
        }
        if (mDelDialog != null && mDelDialog.isShowing()) {
            return;
        }
        mDowningId = event.mBean.gameId;
        sBean = event.mBean;
        try {
            for (GameConfigBean bean : mBeanList) {
                if (bean == null) {
                    continue;
                }
                if (bean.gameId == sBean.gameId) {
                    bean.status = sBean.status;
                    bean.num = sBean.num;
                    bean.gameVersion = sBean.gameVersion;
                    bean.totalNum = sBean.totalNum;
                    bean.gameName = sBean.gameName;
                    bean.gameCover = sBean.gameCover;
                    bean.hasNew = sBean.hasNew;
                    bean.hasPlay = sBean.hasPlay;
                    if (event.mBean.status == 2) {
                        loadGameStatus();
                    }
                    break;
                }
            }
        } catch (Exception e) {

        }
        if (mHandler != null && mUpdateRunnable != null) {
            mHandler.post(mUpdateRunnable);
        }
    }

    /**
     * Refreshes the rows from DBCacheManager.list without a database read, at most once per 500
     * ms; events inside that window are dropped rather than delayed. It does not rebuild mGameIds
     * or request server status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CacheGameNumEvent event) {
        if (event == null) {
            return;
        }
        if (DBCacheManager.list == null || mAdapter == null) {
            return;
        }
        if (Math.abs(System.currentTimeMillis() - mLastTime) > 500) {
            mBeanList.clear();
            mBeanList.addAll(DBCacheManager.list);
            mHasMore = false;
            mReloadData = true;
            dataArrived(mBeanList);
            mLastTime = System.currentTimeMillis();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final MyFirstLayerChangeEvent event) {
        if (event == null) {
            return;
        }
        if (event.mPos == 0) {
            try {
                mRecyclerView.scrollToPosition(0);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Handles type -1 pin events. A remove flag of 1 asks to delete the row instead. Otherwise the
     * row's pin is toggled, written to the database, the static list is cleared and the list is
     * reloaded; an unknown id only reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final TopChangeEvent event) {
        if (event == null) {
            return;
        }
        if (event.mType != -1) {
            return;
        }
        if (mAdapter == null || mAdapter.getData() == null) {
            return;
        }
        if (event.mRemove == 1) {
            GameConfigBean tempBean = null;
            for (GameConfigBean bean : mAdapter.getData()) {
                if (bean == null) {
                    continue;
                }
                if (bean.getGameId() == event.mId) {
                    tempBean = bean;
                    break;
                }
            }
            if (tempBean != null) {
                deleteOne(tempBean);
            }
            return;
        }
        GameConfigBean tempBean = null;
        for (GameConfigBean bean : mAdapter.getData()) {
            if (bean == null) {
                continue;
            }
            if (bean.getGameId() == event.mId) {
                tempBean = bean;
                break;
            }
        }
        if (tempBean != null) {
            // Pinning prefixes the time with the top counter; unpinning strips the 6-digit prefix
            if (String.valueOf(tempBean.time).length() > 13) {
                tempBean.time = Long.parseLong(String.valueOf(tempBean.time).substring(6));
            } else {
                mTopNum += 1;
                tempBean.time = Long.parseLong(String.valueOf(mTopNum) + String.valueOf(tempBean.time));
            }
            // If stripping the prefix leaves fewer than 13 digits, the current time is used
            // instead.
            if (String.valueOf(tempBean.time).length() < 13) {
                tempBean.time = System.currentTimeMillis();
            }
            DBCacheManager.getInstance().updateOneBean(tempBean, 0,true);
            DBCacheManager.list.clear();
        }
        reLoadData();
    }

    /**
     * Switching to this tab scrolls to the top and reloads; failures are swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ChangeToMyTabEvent event) {
        if (event == null) {
            return;
        }
        try {
            mRecyclerView.scrollToPosition(0);
            reLoadData();
        } catch (Exception e) {

        }
    }
}
