/*
 * Shows the games cached on the device as a list, with download progress, storage use, pause,
 * start, update and delete controls, and an edit mode for deleting several items at once. loadData
 * and loadGameList read the rows from DBCacheManager on a worker thread and post them back to the
 * main thread, where they fill mBeanList and reach the adapter through dataArrived. loadGameStatus
 * then asks the server for each game's latest data, and buildVersionChange finds the finished
 * games that have a newer version, which turns on the "update all" button. EventBus events from
 * the download layer, pinning and tab changes keep the rows current, and several handler runnables
 * are held in fields so that onDestroyView can cancel them. A game is pinned to the top by putting
 * a six-digit counter in front of its 13-digit millisecond time field.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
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
import com.netease.avg.a13.common.bigpic.MakeSureDialogV2;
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
import com.netease.avg.a13.event.ClickGameCacheEditEvent;
import com.netease.avg.a13.event.GameCacheEditStatusEvent;
import com.netease.avg.a13.event.MissEditManyEvent;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.MyFragmentV2RefreshEvent;
import com.netease.avg.a13.event.MyFragmentV2ScrollEnableEvent;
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
 * A paged list fragment with paging turned off: the adapter reports no header, no footer and no
 * more pages, so the whole cache list arrives in one dataArrived call.
 */
public class GameCacheFragmentV2 extends BasePageRecyclerViewFragment<GameConfigBean> {

    /**
     * Game id, as text, mapped to the server's current status name; loadGameStatus fills it and
     * stores an empty string when the name is blank.
     */
    private Map<String, String> mGameStatusMap = new HashMap<>();
    private Map<Integer, Integer> mGamePlayedTimeMap = new HashMap<>();
    /**
     * Comma-joined ids of the cached games built by loadGameList, for example "3,8,15"; it is sent
     * as the gameId query parameter, and when it is empty loadGameStatus skips the request.
     */
    private String mGameIds = "";

    @BindView(R.id.edit)
    public TextView mEditAll;

    @BindView(R.id.edit_icon)
    public ImageView mEditIcon;

    @BindView(R.id.delete_all)
    public TextView mDelAll;

    @BindView(R.id.bottom_delete)
    public View mBottomDel;

    @BindView(R.id.top_more)
    public View mTopMore;

    @BindView(R.id.inner_op_layout)
    public RelativeLayout mInnerOpLayout;

    @BindView(R.id.check_all)
    public TextView mCheckAll;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.op_layout)
    public RelativeLayout mOpLayout;

    @BindView(R.id.top_more_text)
    public TextView mUpdateAll;

    @BindView(R.id.top_more_text2)
    public TextView mStartAllGame;

    /**
     * Result of bindStartAll: 0 means no row can be started or paused, 1 means some row can be
     * started, 2 means some row is downloading or out of space. It picks the label of the
     * start/pause button and the action of startAllClick.
     */
    public int mStartAllStatus = 0;

    @BindView(R.id.have_size)
    public TextView mHaveSize;

    @BindView(R.id.op_all_download)
    public TextView mOpAllDownload;

    @BindView(R.id.op_all_pause)
    public TextView mOpAllPause;

    /**
     * Non-cancelable "processing" dialog. It is shown through showDialog while a start, stop or
     * update runs and is dismissed from mOperateListener.
     */
    private LoadingDialog2 mOperateDialog;
    private DownLoadManager.OperateListener mOperateListener;
    private Runnable mShowDialogRunnable;
    private Runnable mDismissDialogRunnable;
    /**
     * Created once on the first "delete selected" click and reused; click refreshes its title with
     * the current selection count each time.
     */
    private MakeSureDialog mMakeSureDialog;
    private Runnable mUpdateRunnable;
    private Runnable mBindSizeRunnable;
    private boolean mFromOnCreate = true;
    /**
     * Id of the game last reported as downloading, set from CacheFileSuccess events and while
     * binding a status-1 row.
     */
    private long mDowningId = 0;
    private AlertDialog mNoNetDialog;
    private AlertDialog mMobileNetDialog;
    private long mLastClickTime;
    private GameConfigBean sBean;
    private boolean mShowHeader = true;

    /**
     * Rows currently in the list, in the order DBCacheManager returned them. Download events
     * update these objects in place, so the adapter sees the change after a notify.
     */
    private List<GameConfigBean> mBeanList = new ArrayList<>();
    /**
     * Rows ticked in edit mode. It holds the bean objects, so contains and remove depend on
     * GameConfigBean equality. The single-item delete paths replace this list with a new one-item
     * list.
     */
    private List<GameConfigBean> mCheckedIds = new ArrayList<>();
    /**
     * Games queued for the "update all" action. buildVersionChange refills it with fresh beans
     * that carry server data, and the old-version dialog refills it with the old-format rows.
     */
    private List<GameConfigBean> mVerChangeList = new ArrayList<>();
    private boolean mShowUpdate = true;
    /**
     * Server status entries from the last successful loadGameStatus, searched by getGameStatusBean
     * while binding rows.
     */
    private List<GameStatusBean.DataBean> mGameStatusBeans = new ArrayList<>();
    private GameStatusBean mGameStatusBean;
    /**
     * True when any cached row has feature version 0. While it is set, loadGameStatus makes no
     * request, and a PageToGameCacheEvent opens the re-download dialog. It is volatile because
     * loadGameList clears it on a worker thread and sets it on the main thread.
     */
    private volatile boolean mHaveOldVersion;
    private CommonLineDialog mVersionDialog;

    /**
     * Time of the last applied CacheGameNumEvent, used to drop events that arrive within 500 ms of
     * it.
     */
    private long mLastTime;
    /**
     * Created lazily by bindSize. It has one thread and a queue of 10, and when the queue is full
     * the oldest pending size task is dropped, so slow storage reads cannot pile up tasks every 6
     * seconds.
     */
    private ThreadPoolExecutor mDownloadUpdatePool;
    private Runnable mNotifyDataRunnable;
    /**
     * Six-digit prefix used to pin games. Each pin adds one and puts the result in front of the
     * 13-digit time, so a later pin gets a larger number. loadGameList reloads it from the first
     * row when that row is pinned.
     */
    private long mTopNum = 100000;

    /**
     * Beans already reported as shown, so the exposure loops send each bean's exposure event only
     * once while this fragment lives.
     */
    private List<GameConfigBean> mShowData = new ArrayList<>();
    private IsEmptyListener mIsEmptyListener;
    private Runnable mReloadRunnable;
    private final Random mRandom = new Random();
    /**
     * Time of the last accepted loadData call, so a call within 500 ms of it is ignored.
     */
    private long mLastLoadTime;

    @SuppressLint("ValidFragment")
    public GameCacheFragmentV2() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_cache_layout_v2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public RelativeLayout getEmptyView() {
        return (RelativeLayout) mInflater.inflate(R.layout.empty_view_trans_layout,
                mLoadContainerView, false);
    }

    @Override
    public void initRecyclerView() {
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mFromOnCreate = true;
        // Registered here and unregistered in onDestroyView. Every @Subscribe handler in
        // this class depends on this pairing.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener
                (getContext()));
        mRecyclerView.setAdapter(mAdapter);
        setTitle("缓存列表", true);
        setEmptyText("大佬不多下载点作品吗？");
        setEmptyImg(R.drawable.empty_3);

        // A zero dim amount keeps the list visible behind the dialog, and the dialog cannot be
        // closed by touch or back, so the user cannot act on the list while an operation runs.
        mOperateDialog = new LoadingDialog2(getActivity());
        mOperateDialog.setMessage("处理中...");
        mOperateDialog.getWindow().setDimAmount(0);
        // 设置点击屏幕Dialog不消失
        mOperateDialog.setCanceledOnTouchOutside(false);
        // 设置点击返回键Dialog不消失
        mOperateDialog.setCancelable(false);

        // Called by DownLoadManager when a start, stop, update or add ends, and called directly
        // when the service is missing. It can run on a worker thread, for example from the stop
        // thread in the row click, so it hides the dialog through a posted runnable, and
        // buildVersionChange posts its own UI change.
        mOperateListener = new DownLoadManager.OperateListener() {
            @Override
            public void finish() {
                if (getActivity() != null) {
                    disDialog();
                    buildVersionChange();
                }
            }
        };
        // Posted to the main handler by disDialog. Exceptions are swallowed because dismissing can
        // fail once the window is gone.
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
        // Shows the dialog only if it is not already showing, so several showDialog calls in a row
        // open it once.
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mOperateDialog != null && !mOperateDialog.isShowing()) {
                        mOperateDialog.show();
                        mOperateDialog.setMessage("处理中...");
                        // 设置点击屏幕Dialog不消失
                        mOperateDialog.setCanceledOnTouchOutside(false);
                        // 设置点击返回键Dialog不消失
                        mOperateDialog.setCancelable(false);
                    }
                } catch (Exception e) {

                }
            }
        };
        // Posted after each CacheFileSuccess event; it redraws every row and recomputes the
        // start/pause button from the updated mBeanList.
        mUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                bindStartAll();
            }
        };
        // 更新容量
        mBindSizeRunnable = new Runnable() {
            @Override
            public void run() {
                // Reschedules itself every 6000 ms after each run, so the storage line keeps
                // refreshing until onDestroyView removes the callback.
                bindSize();
                if (mHandler != null && mBindSizeRunnable != null) {
                    mHandler.postDelayed(mBindSizeRunnable, 6000);
                }
            }
        };
        // Starts the storage refresh loop at once instead of waiting for the first 6-second delay.
        mHandler.post(mBindSizeRunnable);

        // One reusable no-network dialog. Both buttons post a PageToGameCacheEvent, which reopens
        // the old-version dialog when old-format caches remain.
        mNoNetDialog = new AlertDialog.Builder(getContext()).setTitle("网络提示")
                .setMessage("网络未连接")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(intent);
                        EventBus.getDefault().post(new PageToGameCacheEvent());
                    }
                })
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        EventBus.getDefault().post(new PageToGameCacheEvent());
                    }
                }).create();

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://空闲状态
                        // When scrolling stops, every visible position below the data size that
                        // has not been reported yet gets one exposure event with a 1-based
                        // position. For example, first 2 and last 5 report positions 3 to 6. The
                        // lower bound is clamped to 0 because the layout manager returns -1 when
                        // nothing is visible.
                        int lastItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                        int firstItemPosition = mLinearLayoutManager
                                .findFirstVisibleItemPosition();
                        //上报可见条目的曝光
                        for (int i = Math.max(firstItemPosition, 0); i <= lastItemPosition && i < mAdapter.getDataSize(); i++) {
                            GameConfigBean homeFlowBean = mAdapter
                                    .getData().get(
                                            i);
                            if (!mShowData.contains(homeFlowBean)) {
                                mShowData.add(homeFlowBean);
                                Map<String, String> itemParams = new HashMap<>();
                                itemParams.put("itemId", homeFlowBean.gameId + "");
                                itemParams.put("itemType", "GAME");
                                itemParams.put("scene", "my_game");
                                itemParams.put("module", "1");
                                itemParams.put("moduleIndex", (i + 1) + "");
                                itemParams.put("pos", (i + 1) + "");
                                LofterTracker.trackEventMap("game-flow-exp", itemParams);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


            }
        });
        // Same exposure pass run once, 1000 ms after setup, so the rows that are visible before
        // any scroll are reported too.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int lastItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                int firstItemPosition = mLinearLayoutManager
                        .findFirstVisibleItemPosition();
                //上报可见条目的曝光
                for (int i = Math.max(firstItemPosition, 0); i <= lastItemPosition && i < mAdapter.getDataSize(); i++) {
                    GameConfigBean homeFlowBean = mAdapter
                            .getData().get(
                                    i);
                    if (!mShowData.contains(homeFlowBean)) {
                        mShowData.add(homeFlowBean);
                        Map<String, String> itemParams = new HashMap<>();
                        itemParams.put("itemId", homeFlowBean.gameId + "");
                        itemParams.put("itemType", "GAME");
                        itemParams.put("scene", "my_game");
                        itemParams.put("module", "1");
                        itemParams.put("moduleIndex", (i + 1) + "");
                        itemParams.put("pos", (i + 1) + "");
                        LofterTracker.trackEventMap("game-flow-exp", itemParams);
                    }
                }
            }
        }, 1000);
    }

    @Override
    public void showEditView(boolean simpleMode) {
        mCheckedIds.clear();
        mCheckAll.setText("全选");
        if (simpleMode) {
            mBottomDel.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new GameCacheEditStatusEvent(true));
            mEditIcon.setImageResource(R.drawable.my_edit_finish_icon);
            mInnerOpLayout.setVisibility(View.GONE);
        } else {
            mBottomDel.setVisibility(View.GONE);
            EventBus.getDefault().post(new GameCacheEditStatusEvent(false));
            mEditIcon.setImageResource(R.drawable.my_edit_icon);
            mInnerOpLayout.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new MyFragmentV2ScrollEnableEvent(true));
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mCheckedIds.size() == 0) {
            mDelAll.setAlpha(0.5f);
        } else {
            mDelAll.setAlpha(1.0f);
        }
        mDelAll.setText("删除(" + mCheckedIds.size() + ")");
    }

    private LoadingDialog2 mDelDialog;
    private Runnable mDelFinishRunnable;

    /**
     * Deletes the given games: it stops the active download, removes their files, download tasks
     * and database rows, restarts the pending queue, and then reloads the list on the main thread.
     * The worker thread holds the only reference to the list, so callers must not change it during
     * the delete.
     */
    private void deleteItems(final List<GameConfigBean> list) {
        // The delete dialog is built once and reused. While it shows, bindSize and
        // CacheFileSuccess handling stop so that they do not act on rows being removed.
        if (mDelDialog == null && isAdded()) {
            mDelDialog = new LoadingDialog2(getActivity());
            mDelDialog.setMessage("删除作品中...");
            mDelDialog.getWindow().setDimAmount(0);
            // 设置点击屏幕Dialog不消失
            mDelDialog.setCanceledOnTouchOutside(false);
        }
        if (isAdded() && mDelDialog != null) {
            mDelDialog.show();
            mDelDialog.setMessage("删除作品中...");
            mDelDialog.setCancelable(false);
            // 设置点击屏幕Dialog不消失
            mDelDialog.setCanceledOnTouchOutside(false);
        }
        // Stored in a field so onDestroyView can remove it if the fragment goes away before the
        // delete ends. It toasts when old-format caches were present, ends multi-edit in other
        // screens, reloads from the database and closes the dialog.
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
        // File and database work runs off the main thread. Every path ends by posting
        // mDelFinishRunnable, including an empty list, so the dialog always closes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (list.size() > 0) {
                    if (DownLoadService.getDownLoadManager() != null) {
                        // Stops the download in progress first, so that its files are not being
                        // written while deleteFile removes them.
                        DownLoadService.getDownLoadManager().stopCurrentGameDownload();
                    }
                    DBCacheManager.getInstance().deleteFile(list, new DBCacheManager
                            .DeleteFileListener() {
                        @Override
                        public void finish() {
                            // Task and row removal run only after the files are gone, inside the
                            // file-delete callback, so a row is never dropped while its files are
                            // still on disk.
                            for (GameConfigBean bean : list) {
                                if (DownLoadService.getDownLoadManager() != null) {
                                    DownLoadService.getDownLoadManager().deleteGameTask(bean);
                                }
                                DBCacheManager.getInstance().deleteOneBean(bean);
                            }
                            // Resumes the download queue with whatever is still pending, and
                            // finishes the delete only when that call reports back.
                            if (DownLoadService.getDownLoadManager() != null) {
                                DownLoadService.getDownLoadManager().startPendingGame(new
                                        DownLoadManager.OperateListener()

                                        {
                                            @Override
                                            public void finish() {
                                                if (mHandler != null && mDelFinishRunnable
                                                        !=
                                                        null) {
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
     * Action of the start/pause button. Status 1 starts everything, with the network checks in
     * startAllGame. Any other status stops every download on a worker thread, with no dialog
     * shown. The click handler only calls this when the button is not dimmed, so status 0 does not
     * reach it that way.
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
     * Back-key hook: in edit mode it leaves edit mode, clears the selection and returns true to
     * consume the key; otherwise it returns false so the caller handles back.
     */
    public boolean doBack() {
        if (mBottomDel != null && mBottomDel.getVisibility() != View.GONE) {
            mBottomDel.setVisibility(View.GONE);
            EventBus.getDefault().post(new GameCacheEditStatusEvent(false));
            if (mEditIcon != null) {
                mEditIcon.setVisibility(View.VISIBLE);
                mEditIcon.setImageResource(R.drawable.my_edit_icon);
                mInnerOpLayout.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new MyFragmentV2ScrollEnableEvent(true));
            }
            mCheckedIds.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Names and types this page for tracking through the page parameters that the row clicks pass
     * to the game detail screen.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的-作品-缓存");
        mPageParamBean.setPageUrl("/me/download");
        mPageParamBean.setPageDetailType("me_download");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Ignores a call that comes within 500 ms of the previous accepted one (in either direction,
     * because of Math.abs), so repeated base-class triggers do not start several database reads.
     */
    @Override
    public void loadData() {
        long temp = System.currentTimeMillis() - mLastLoadTime;
        if (Math.abs(temp) < 500) {
            return;
        }
        mLastLoadTime = System.currentTimeMillis();
        mReloadData = true;
        loadGameList();
    }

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

    @Override
    public void showTopTitle(boolean needShow) {
        super.showTopTitle(needShow);
        if (mHandler != null && mShowTopTitleRunnable != null) {
            mHandler.removeCallbacks(mShowTopTitleRunnable);
        }
        if (needShow) {
            if (null == mShowTopTitleRunnable) {
                mShowTopTitleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        mTopMore.setVisibility(View.GONE);
                        mOpLayout.setVisibility(View.VISIBLE);
                    }
                };
            }
            if (mHandler != null) {
                mHandler.postDelayed(mShowTopTitleRunnable, AppConfig.sShowTopDelay);
            }

        } else {
            if (mOpLayout != null) {
                mTopMore.setVisibility(View.GONE);
                mOpLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refreshes the "cached / free" line. It also marks rows for low storage or restarts games
     * paused for lack of space, and all the storage and database reads run on mDownloadUpdatePool.
     */
    private void bindSize() {
        // Skipped while a delete is running, because the rows being summed are being removed.
        if (mDelDialog != null && mDelDialog.isShowing()) {
            return;
        }
        if (null == mDownloadUpdatePool) {
            mDownloadUpdatePool = new ThreadPoolExecutor(1, 1, 5, TimeUnit.SECONDS,
                    new ArrayBlockingQueue<Runnable>(10), Executors.defaultThreadFactory(), new
                    ThreadPoolExecutor.DiscardOldestPolicy());
            mDownloadUpdatePool.allowCoreThreadTimeOut(true);
        }
        mDownloadUpdatePool.execute(new Runnable() {
            @Override
            public void run() {
                // When space is short, only the rows are redrawn, and row binding marks
                // downloading games as out of space. When there is room again, the download
                // manager is asked to restart games paused for lack of storage.
                if (!SDCardUtil.hasMorSize()) {
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mAdapter != null && isAdded()) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                } else {
                    try {
                        if (DownLoadService.getDownLoadManager() != null) {
                            DownLoadService.getDownLoadManager().startLackStorageGame(null);
                        }
                    } catch (Exception e) {

                    }
                }
                // Finished games (status 2) count their whole size and the others count size times
                // percent / 100. For example, a size of 200 at 40 percent adds the formatted value
                // of 80. Any exception leaves the running totals as they are.
                double size = 0;
                long free = 0;
                try {
                    List<GameConfigBean> gameConfigBeanList = DBCacheManager.getInstance()
                            .getGameConfigBeanList();
                    if (gameConfigBeanList != null) {
                        for (GameConfigBean bean : gameConfigBeanList) {
                            if (bean != null) {
                                if (bean.status == 2) {
                                    size += ImageCatchUtil.getFormatSize_2(bean.getSize());
                                } else {
                                    size += ImageCatchUtil.getFormatSize_1(((double) bean.getSize()
                                            * (double) bean.getBaiFen()) / 100);
                                }
                            }
                        }
                    }
                    free = SDCardUtil.getHaveSize();
                } catch (Exception e) {

                }
                final String s;
                // A total of 1 or less shows as 0MB. Free space at or below 10485760 bytes (10 x
                // 1024 x 1024) is always shown as 0M.
                if (size <= 1) {
                    if (free <= 10485760) {
                        s = "已缓存0MB，剩余0M可用";
                    } else {
                        s = "已缓存0MB，剩余" + ImageCatchUtil.getFormatSize1(free) + "可用";
                    }
                } else {
                    String t;
                    // Totals above 1024 are divided by 1024 and shown with one decimal, rounded
                    // half up (1536 gives "1.5G"). Smaller totals keep one decimal, rounded down,
                    // with ".0" removed (12.37 gives "12.3M", 12.0 gives "12M").
                    if (size > 1024) {
                        BigDecimal b = new BigDecimal(Double.toString(size / 1024));
                        t = b.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
                    } else {
                        BigDecimal b = new BigDecimal(Double.toString(size));
                        t = (b.setScale(1, BigDecimal.ROUND_DOWN).toPlainString() + "M").replace
                                (".0", "");
                    }
                    if (free <= 10485760) {
                        s = "已缓存" + t + "，剩余0M可用";
                    } else {
                        s = "已缓存" + t + "，剩余" + ImageCatchUtil.getFormatSize1(free) + "可用";
                    }
                }
                // The text is set on the main thread, and only if the fragment is still attached
                // both when the task is posted and when it runs.
                if (mHandler != null && isAdded() && !isDetached()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mHaveSize != null && isAdded() && !isDetached()) {
                                mHaveSize.setText(s);
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Finds the start/pause state from mBeanList and updates that button. The second loop runs
     * after the first and overwrites it, so any downloading (1) or out-of-space (6) row gives 2,
     * "pause all". For example, statuses {4, 1} give 1 after the first loop and then 2.
     */
    private synchronized void bindStartAll() {
        // Reset first so that an empty or detached list leaves status 0, the dimmed button.
        mStartAllStatus = 0;
        try {
            if (!isAdded()) {
                return;
            }
            if (mBeanList != null) {
                for (GameConfigBean bean : mBeanList) {
                    if (bean != null) {
                        if (bean.getStatus() == 1 || bean.getStatus() == 4 || bean.getStatus() == 7) {
                            mStartAllStatus = 1;
                            break;
                        }
                    }
                }
                for (GameConfigBean bean : mBeanList) {
                    if (bean != null) {
                        if (bean.getStatus() == 1 || bean.getStatus() == 6) {
                            mStartAllStatus = 2;
                            break;
                        }
                    }
                }
            }
            mOpAllPause.setText("全部开始");
            // The dimmed alpha doubles as the disabled flag: click only calls startAllClick when
            // the alpha is at least 1.0.
            switch (mStartAllStatus) {
                case 0:
                    mOpAllPause.setAlpha(0.5f);
                    break;
                case 1:
                    mOpAllPause.setAlpha(1.0f);
                    mOpAllPause.setText("全部开始");
                    break;
                case 2:
                    mOpAllPause.setAlpha(1.0f);
                    mOpAllPause.setText("全部暂停");
                    break;
            }
        } catch (Exception e) {

        }

    }

    /**
     * Shows the processing dialog and asks the download manager to start every game on a worker
     * thread. mOperateListener closes the dialog when the manager reports back, or right away when
     * the service is missing.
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
        } else {
            mOperateListener.finish();
            ToastUtil.getInstance().toast("服务异常，请稍后重试");
        }
    }

    /**
     * Network gate before starting everything. With no network it shows the settings dialog, on
     * mobile data it asks first, and on any other connection it starts right away.
     */
    private void startAllGame() {
        if (NetWorkUtils.getNetWorkType(getActivity()).equals(NetWorkUtils.NetWorkType.NONE)) {
            if (mNoNetDialog != null) {
                mNoNetDialog.show();
            }
            try {
                // The button colors are set after show because an AlertDialog's buttons exist only
                // once it has been shown. Any lookup failure is ignored, so the dialog keeps the
                // default colors.
                Button p = (Button) mNoNetDialog.findViewById(android.R.id.button1);
                p.setTextColor(Color.parseColor("#FF7CC0"));
                Button n = (Button) mNoNetDialog.findViewById(android.R.id.button2);
                n.setTextColor(Color.parseColor("#999999"));
            } catch (Exception e) {

            }
        } else {
            if (NetWorkUtils.getNetWorkType(getActivity()).equals(NetWorkUtils.NetWorkType.MOBILE)) {
                // A new confirmation dialog is built on every call and replaces the previous
                // reference in mMobileNetDialog.
                mMobileNetDialog = new AlertDialog.Builder(getContext()).setTitle("网络提示")
                        .setMessage("当前为非wifi环境，是否开始全部下载？")
                        .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                startAll();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).create();
                mMobileNetDialog.show();
                try {
                    Button p = (Button) mMobileNetDialog.findViewById(android.R.id.button1);
                    p.setTextColor(Color.parseColor("#FF7CC0"));
                    Button n = (Button) mMobileNetDialog.findViewById(android.R.id.button2);
                    n.setTextColor(Color.parseColor("#999999"));
                } catch (Exception e) {

                }
            } else {
                startAll();
            }
        }
    }

    /**
     * Shows the processing dialog, and on a worker thread first runs DBCacheManager's
     * deleteAvgNetease step and then hands mVerChangeList to updateAllGame on the download
     * manager.
     */
    private void updateAll() {
        showDialog();
        if (DownLoadService.getDownLoadManager() != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DBCacheManager.getInstance().deleteAvgNetease();
                    if (DownLoadService.getDownLoadManager() != null) {
                        DownLoadService.getDownLoadManager().updateAllGame(mOperateListener,
                                mVerChangeList);
                    }
                }
            }).start();
        } else {
            mOperateListener.finish();
            ToastUtil.getInstance().toast("服务异常，请稍后重试");
        }
    }

    /**
     * Network gate for "update all". It has the same three branches as startAllGame, but
     * cancelling the mobile-data prompt posts PageToGameCacheEvent, which reopens the old-version
     * dialog while old-format caches remain.
     */
    private void updateAllGame() {
        if (NetWorkUtils.getNetWorkType(getActivity()).equals(NetWorkUtils.NetWorkType.NONE)) {
            if (mNoNetDialog != null) {
                mNoNetDialog.show();
            }
            try {
                Button p = (Button) mNoNetDialog.findViewById(android.R.id.button1);
                p.setTextColor(Color.parseColor("#FF7CC0"));
                Button n = (Button) mNoNetDialog.findViewById(android.R.id.button2);
                n.setTextColor(Color.parseColor("#999999"));
            } catch (Exception e) {

            }
        } else {
            if (NetWorkUtils.getNetWorkType(getActivity()).equals(NetWorkUtils.NetWorkType.MOBILE)) {
                mMobileNetDialog = new AlertDialog.Builder(getContext()).setTitle("网络提示")
                        .setMessage("当前为非wifi环境，是否开始全部下载？")
                        .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                updateAll();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                EventBus.getDefault().post(new PageToGameCacheEvent());
                            }
                        }).create();
                mMobileNetDialog.show();
                try {
                    Button p = (Button) mMobileNetDialog.findViewById(android.R.id.button1);
                    p.setTextColor(Color.parseColor("#FF7CC0"));
                    Button n = (Button) mMobileNetDialog.findViewById(android.R.id.button2);
                    n.setTextColor(Color.parseColor("#999999"));
                } catch (Exception e) {

                }
            } else {
                updateAll();
            }
        }
    }

    /**
     * Updates a single game after the same network checks. On mobile data the prompt states the
     * expected traffic, and the download is started with num 1 and changeUrl false.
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
                Button p = (Button) mNoNetDialog.findViewById(android.R.id.button1);
                p.setTextColor(Color.parseColor("#FF7CC0"));
                Button n = (Button) mNoNetDialog.findViewById(android.R.id.button2);
                n.setTextColor(Color.parseColor("#999999"));
            } catch (Exception e) {

            }
        } else {
            if (NetWorkUtils.getNetWorkType(getActivity()).equals(NetWorkUtils.NetWorkType.MOBILE)) {
                // Expected traffic is the server size minus the local size. The caller copies the
                // server size into the bean only after this call, so the two still differ. For
                // example, 50000000 - 30000000 shows 20000000 bytes formatted.
                long random = getGameSize(bean.gameId) - bean.getSize();
                if (random <= 0) {
                    // When the server size is unknown (getGameSize gives -1) or not larger, a
                    // random 4, 8, 12 or 16 x 1024 x 1024 bytes is shown instead.
                    random = (mRandom.nextInt(4) + 1) * 4 * 1024 * 1024;
                }
                String gameName = bean.gameName;
                String gameSize = ImageCatchUtil.getFormatSize1(random);
                mMobileNetDialog = new AlertDialog.Builder(getActivity()).setTitle("网络提示")
                        .setMessage("当前为非wifi环境，《" + gameName + "》更新将会消耗" + gameSize + "流量")
                        .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                startDownload(bean, 1, false);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                EventBus.getDefault().post(new YiDonEvent(null, false, 3));
                            }
                        }).create();
                mMobileNetDialog.show();
                try {
                    Button p = (Button) mMobileNetDialog.findViewById(android.R.id.button1);
                    p.setTextColor(Color.parseColor("#FF7CC0"));
                    Button n = (Button) mMobileNetDialog.findViewById(android.R.id.button2);
                    n.setTextColor(Color.parseColor("#999999"));
                } catch (Exception e) {

                }
            } else {
                startDownload(bean, 1, false);
            }
        }
    }

    /**
     * Records the game in the download manager's database with the given num and changeUrl. Row
     * resume passes (0, true) and updates pass (1, false). With no service it ends the operation
     * at once and shows an error toast.
     */
    private void startDownload(GameConfigBean bean, int num, boolean changeUrl) {
        if (bean == null) {
            return;
        }
        if (DownLoadService.getDownLoadManager() != null) {
            DownLoadService.getDownLoadManager().addGameInfoToDB((int) bean.gameId, bean
                    .getGameVersion(), bean.gameName, bean.getGameCover(), num, mOperateListener,
                    changeUrl);
        } else {
            mOperateListener.finish();
            ToastUtil.getInstance().toast("服务异常，请稍后重试");
        }
    }

    /**
     * Removes a show that is posted but has not run before it posts the dismiss, so a fast
     * operation cannot leave the dialog open after it ends.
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
     * Posted rather than shown directly so it can be called from worker threads and cancelled by
     * disDialog.
     */
    private void showDialog() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.post(mShowDialogRunnable);
        }
    }

    /**
     * Reloads the list from the database. It leaves edit mode, reads the rows on a new thread,
     * then rebuilds mBeanList, the id string, the pin counter and the empty state on the main
     * thread before it fetches server status. It is synchronized, but the lock covers only the
     * main-thread part and the thread start.
     */
    private synchronized void loadGameList() {
        // mBottomDel and mEditAll are bound views, so a null means the view is not created or
        // already destroyed, and nothing is loaded.
        if (mBottomDel == null || mEditAll == null || !isAdded() || isDetached()) {
            return;
        }
        // Paging is off and the next dataArrived replaces the adapter data instead of appending to
        // it.
        mHasMore = false;
        mReloadData = true;
        mBeanList.clear();
        // A reload always leaves edit mode, because the ticked beans will not be in the new list.
        if (mBottomDel.getVisibility() != View.GONE) {
            mBottomDel.setVisibility(View.GONE);
            EventBus.getDefault().post(new GameCacheEditStatusEvent(false));
            mCheckedIds.clear();
            mEditIcon.setVisibility(View.VISIBLE);
            mEditIcon.setImageResource(R.drawable.my_edit_icon);
            mInnerOpLayout.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new MyFragmentV2ScrollEnableEvent(true));
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Cleared before the read and set again on the main thread below, so the flag
                // shows only the rows of this load.
                mHaveOldVersion = false;
                final List<GameConfigBean> dbList = DBCacheManager.getInstance().getGameConfigBeanList();
                if (mHandler != null && isAdded() && !isDetached()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again inside the posted task because the fragment can detach
                            // between the post and the run.
                            if (!isAdded() || isDetached()) {
                                return;
                            }
                            if (mEditAll != null && mBeanList != null) {
                                mBeanList.clear();
                                if (dbList != null) {
                                    mBeanList.addAll(dbList);
                                }
                                StringBuilder sb = new StringBuilder("");
                                for (int i = 0; i < mBeanList.size(); i++) {
                                    GameConfigBean bean = mBeanList.get(i);
                                    if (bean != null) {
                                        if (bean.getFeatureVersion() == 0) {
                                            mHaveOldVersion = true;
                                        }
                                        // A time with fewer than 13 digits is replaced by the
                                        // current time on the in-memory bean only, so each row has
                                        // at least the length of a millisecond time. The pin
                                        // checks test for lengths above 13.
                                        int num_add = String.valueOf(bean.time).length();
                                        if (num_add < 13) {
                                            bean.time = System.currentTimeMillis();
                                        }
                                        // When the first row is pinned (more than 13 digits), its
                                        // first six digits become mTopNum, so the next pin starts
                                        // above the counter stored in that row.
                                        if (i == 0) {
                                            int num = String.valueOf(bean.time).length();
                                            if (num > 13) {
                                                mTopNum = Long.parseLong(String.valueOf
                                                        (bean.time).substring(0, 6));
                                            }
                                        }
                                        // Ids are joined with commas, with none after the last
                                        // index; the result becomes the server query in
                                        // loadGameStatus.
                                        sb.append(bean.gameId);
                                        if (i != mBeanList.size() - 1) {
                                            sb.append(",");
                                        }
                                    }
                                }
                                mGameIds = sb.toString();
                                // An empty list dims the edit icon, tells the listener it is empty
                                // and hides the operation bar. Binding any row sets the icon back
                                // to full alpha.
                                if (mBeanList.size() == 0) {
                                    mEditIcon.setAlpha(0.5f);
                                    if (mIsEmptyListener != null) {
                                        mIsEmptyListener.isEmpty(0, true);
                                    }
                                    mOpLayout.setVisibility(View.INVISIBLE);
                                } else {
                                    if (mIsEmptyListener != null) {
                                        mIsEmptyListener.isEmpty(0, false);
                                    }
                                    mOpLayout.setVisibility(View.VISIBLE);
                                }
                                // Order matters: the adapter gets the rows first, then the button
                                // state is computed from mBeanList, then server status is
                                // requested for the ids collected above.
                                dataArrived(mBeanList);
                                bindStartAll();
                                loadGameStatus();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Toggles edit mode from the edit button or a ClickGameCacheEditEvent. Entering locks the
     * parent's scrolling and exiting unlocks it. The selection is cleared either way and the
     * delete button is reset to a dimmed "删除(0)".
     */
    private void changeEditStatus() {
        mCheckedIds.clear();
        mCheckAll.setText("全选");
        if (mBottomDel.getVisibility() == View.GONE) {
            mBottomDel.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new GameCacheEditStatusEvent(true));
            mEditIcon.setImageResource(R.drawable.my_edit_finish_icon);
            EventBus.getDefault().post(new MyFragmentV2ScrollEnableEvent(false));
            mInnerOpLayout.setVisibility(View.GONE);
        } else {
            mBottomDel.setVisibility(View.GONE);
            EventBus.getDefault().post(new GameCacheEditStatusEvent(false));
            mEditIcon.setVisibility(View.VISIBLE);
            mEditIcon.setImageResource(R.drawable.my_edit_icon);
            EventBus.getDefault().post(new MyFragmentV2ScrollEnableEvent(true));
            mInnerOpLayout.setVisibility(View.VISIBLE);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        if (mCheckedIds.size() == 0) {
            mDelAll.setAlpha(0.5f);
        } else {
            mDelAll.setAlpha(1.0f);
        }
        mDelAll.setText("删除(" + mCheckedIds.size() + ")");
    }

    /**
     * Shown for a game the server marks as invalid. It uses the server's bulletin text, or a
     * default message when that text is empty, and confirming deletes only that game.
     */
    private void isInvalid(final GameConfigBean bean, String content) {
        StringBuilder sb;
        if (!TextUtils.isEmpty(content)) {
            sb = new StringBuilder(content);
        } else {
            sb = new StringBuilder("该内容已失效，无法访问");
        }
        new GameDisReserveDialog(getActivity(), new GameDisReserveDialog.ClickListener() {
            @Override
            public void ok() {
                // The selection field is replaced by a new one-item list, so any earlier ticks are
                // dropped from it.
                mCheckedIds = new ArrayList<>();
                mCheckedIds.add(bean);
                deleteItems(mCheckedIds);
            }

            @Override
            public void cancel() {

            }
        }, sb.toString(), 3).show();
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void pagePause() {

    }

    @Override
    public void pageResume() {

    }

    /**
     * Opens the old-format re-download dialog whenever this event comes while old caches remain
     * and the fragment is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PageToGameCacheEvent event) {
        if (event != null && mHaveOldVersion && isAdded() && getActivity() != null) {
            showNewVersionDialog();
        }
    }

    /**
     * Copies the status, progress and metadata of an updated cached game into its row in
     * mBeanList, then posts a redraw. Events that come during a delete are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CacheFileSuccess event) {
        if (event != null && event.mBean != null) {
            if (mDelDialog != null && mDelDialog.isShowing()) {
                return;
            }
            GameConfigBean bean = event.mBean;
            mDowningId = bean.gameId;
            sBean = bean;
            try {
                // Only the first row with the same game id is updated. Rows not in the list are
                // skipped, but the redraw is still posted.
                for (GameConfigBean dataBean : mBeanList) {
                    if (dataBean != null) {
                        if (dataBean.gameId == sBean.gameId) {
                            int status = sBean.status;
                            dataBean.status = status;
                            dataBean.num = sBean.num;
                            dataBean.gameVersion = sBean.gameVersion;
                            dataBean.totalNum = sBean.totalNum;
                            dataBean.gameName = sBean.gameName;
                            dataBean.gameCover = sBean.gameCover;
                            dataBean.hasNew = sBean.hasNew;
                            dataBean.hasPlay = sBean.hasPlay;
                            // A finished download asks the server again so the new row gets its
                            // word count, cover and version data.
                            if (status == 2) {
                                loadGameStatus();
                            }
                            break;
                        }
                    }
                }
            } catch (Exception e) {

            }

            if (mHandler != null && mUpdateRunnable != null) {
                mHandler.post(mUpdateRunnable);
            }
        }
    }

    /**
     * Replaces the rows with the shared DBCacheManager.list snapshot. It waits for a snapshot to
     * exist and drops events within 500 ms of the last applied one. Unlike loadGameList, it does
     * not fetch server status or rebuild mGameIds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CacheGameNumEvent event) {
        if (event != null) {
            if (DBCacheManager.list == null) {
                return;
            }
            if (mAdapter != null) {
                long temp = System.currentTimeMillis() - mLastTime;
                if (Math.abs(temp) <= 500) {
                    return;
                }
                mBeanList.clear();
                mBeanList.addAll(DBCacheManager.list);
                mHasMore = false;
                mReloadData = true;
                dataArrived(mBeanList);
                mLastTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Adapter with no header, no footer and no further pages. View type 2 inflates a load-more
     * row, and every other type inflates a cache row.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<GameConfigBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {
            // Only moves the page offset forward; with hasMore false, no further page is requested
            // from here.
            mOffset = mOffset + mLimit;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder;
            View view;
            switch (viewType) {
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(view);
                    break;
                default:
                    view = mInflater.inflate(R.layout.cache_list_item_layout_v2, parent, false);
                    holder = new ItemViewHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                GameConfigBean model = mAdapterData.get(position);
                ItemViewHolder itemViewHolder = ((ItemViewHolder) holder);
                itemViewHolder.bindView(model, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        /**
         * Also removes the bean with this id from mAdapterData and redraws. If several beans share
         * the id, the last one found is removed.
         */
        @Override
        public void deleteOneItem(int id) {
            super.deleteOneItem(id);
            GameConfigBean bean = null;
            for (GameConfigBean dataBean : mAdapterData) {
                if (dataBean != null) {
                    if (dataBean.getGameId() == id) {
                        bean = dataBean;
                    }
                }
            }
            if (bean != null && mAdapterData.contains(bean)) {
                mAdapterData.remove(bean);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Holds the views of one cache row. bindView sets all of them again on every bind because
     * holders are reused across rows.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public RoundImageView mGameImage;
        public TextView mGameName;
        public TextView mSpeed;
        public TextView mSize;
        public View mContent;
        public TextView mUpdateText;
        public ProgressBar mProgress;
        public View mListBottom;
        public View mHeaderLayout;
        public ImageView mCheckbox;
        public TextView mPlayTime;
        public TextView mReadTime;
        public View mDoingLayout;
        public View mFinishLayout;
        public TextView mPlay;
        public View mMaskLayout;
        public TextView mPlaySize;
        public View mNewTag;
        public RelativeLayout mDiscountLayout;
        public TextView mDiscountText;
        public ImageView mFinishState;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = (RoundImageView) itemView.findViewById(R.id.game_image);
            mGameName = (TextView) itemView.findViewById(R.id.game_name);
            mSpeed = (TextView) itemView.findViewById(R.id.speed);
            mSize = (TextView) itemView.findViewById(R.id.size);
            mUpdateText = (TextView) itemView.findViewById(R.id.update_text);
            mProgress = itemView.findViewById(R.id.progress);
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
            mDiscountLayout = (RelativeLayout) itemView.findViewById(R.id.discount_layout);
            mDiscountText = (TextView) itemView.findViewById(R.id.discount_text);
            mFinishState = (ImageView) itemView.findViewById(R.id.finish_state);
            mReadTime = (TextView) itemView.findViewById(R.id.read_time);
        }

        /**
         * Binds one row: edit checkbox, update date, discount label, sizes, progress, the label
         * and color of the play button, status text, cover and name. It then installs the click,
         * long-press and touch listeners, which capture this row's bean and position.
         */
        public void bindView(GameConfigBean itemData, final int position) {
            if (itemData != null) {
                mEditIcon.setAlpha(1.0f);
                final GameConfigBean dataBean = itemData;
                final GameStatusBean.DataBean statusBean = getGameStatusBean((int) dataBean
                        .gameId);
                StringBuilder playTime;
                // The checkbox header shows only while the delete bar is visible, so the same bind
                // serves both modes.
                if (mBottomDel.getVisibility() == View.VISIBLE) {
                    mHeaderLayout.setVisibility(View.VISIBLE);
                } else {
                    mHeaderLayout.setVisibility(View.GONE);
                }
                if (mCheckedIds.contains(dataBean)) {
                    mCheckbox.setSelected(true);
                } else {
                    mCheckbox.setSelected(false);
                }

                playTime = new StringBuilder(CommonUtil.longTimeToYear(dataBean
                        .getLastOnlineTime()));

                mFinishState.setVisibility(View.INVISIBLE);
                if (dataBean.getIsFinish() == 1) {
                    mFinishState.setVisibility(View.VISIBLE);
                    mFinishState.setImageResource(R.drawable.my_finish_icon);
                }

                if (dataBean.getLastOnlineTime() != 0) {
                    mUpdateText.setVisibility(View.VISIBLE);
                }
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)
                        mUpdateText.getLayoutParams();
                mUpdateText.setTextSize(9.6f);
                mUpdateText.setBackgroundResource(R.drawable.bg_label_update);
                layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mUpdateText.setLayoutParams(layoutParams1);
                playTime = new StringBuilder(CommonUtil.longTimeToYear(dataBean
                        .getLastOnlineTime()));
                playTime.append(" 更新");
                if (dataBean.getIsFinish() == 1) {
                    mPlaySize.setVisibility(View.GONE);
                } else {
                    mPlaySize.setText(playTime);
                    mPlaySize.setVisibility(View.VISIBLE);
                }

                if (statusBean != null && !TextUtils.isEmpty(statusBean.getDiscountName())) {
                    mDiscountLayout.setVisibility(View.VISIBLE);
                    mDiscountText.setText(statusBean.getDiscountName());
                } else {
                    mDiscountLayout.setVisibility(View.GONE);
                }

                // Only the last row shows the bottom spacer. When a start/pause action exists and
                // the list has more than five rows, it gets a margin of twice dp_24; otherwise the
                // margin is 0.
                if (mAdapter != null && mAdapter.getItemCount() == position + 1) {
                    mListBottom.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                            mListBottom.getLayoutParams();
                    if (mStartAllStatus != 0 && position > 4) {
                        layoutParams.bottomMargin = CommonUtil.getDimens(getContext(), R.dimen
                                .dp_24) * 2;
                    } else {
                        layoutParams.bottomMargin = 0;
                    }
                    mListBottom.setLayoutParams(layoutParams);
                } else {
                    mListBottom.setVisibility(View.GONE);
                }
                mProgress.setProgress(dataBean.getBaiFen());

                String haveSize = ImageCatchUtil.getFormatSize3(dataBean.getSize());
                String haveSize2 = "";
                // Downloaded amount for the "done/total" text: size times percent / 100, shown in
                // G above 1024 with one decimal, rounded half up.
                double size = ImageCatchUtil.getFormatSize_1(((double) dataBean.getSize() *
                        (double) dataBean.getBaiFen()) / 100);
                if (size > 1024) {
                    BigDecimal b = new BigDecimal(Double.toString(size / 1024));
                    haveSize2 = b.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + " G";
                } else {
                    haveSize2 = size + " M";
                    haveSize2 = haveSize2.replace(".0", "");
                }

                mProgress.setVisibility(View.VISIBLE);
                try {
                    // The default label is "续看". A finished game whose server latest version is
                    // above the local one shows "更新" in pink, and the click handler branches on
                    // this label.
                    mPlay.setText("续看");
                    CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#43A4FF");
                    if (dataBean.status == 2) {
                        int gameVersion = getGameVersion(dataBean.gameId);
                        if (gameVersion > dataBean.gameVersion) {
                            mPlay.setText("更新");
                            CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#FF7CC0");
                        }
                    }
                    mProgress.setProgressDrawable(getResources().getDrawable(R.drawable
                            .cache_progress_bar_bg_dark));
                } catch (Exception e) {

                }
                mSize.setVisibility(View.VISIBLE);
                mSpeed.setTextColor(getResources().getColor(R.color.text_color_99));
                mFinishLayout.setVisibility(View.GONE);
                mDoingLayout.setVisibility(View.VISIBLE);
                mMaskLayout.setVisibility(View.VISIBLE);
                mNewTag.setVisibility(View.GONE);
                mPlayTime.setVisibility(View.GONE);

                playTime = new StringBuilder("字数：" + CommonUtil.buildNum(dataBean.getWordCount
                        ()) + " · 阅读：" + CommonUtil.buildPlayTime(dataBean.getPlayedTime()));

                mPlayTime.setText(playTime);

                StringBuilder readTime;
                readTime = new StringBuilder();
                readTime.append("阅读：" + CommonUtil.buildPlayTime(dataBean.getPlayedTime()));
                mReadTime.setText(readTime);
                mReadTime.setVisibility(View.GONE);
                mUpdateText.setVisibility(View.GONE);

                // Status codes as this switch uses them: 1 downloading, 4 paused, 2 finished
                // (shows the finish layout and hides progress and mask), 6 out of storage (red
                // text), 7 waiting. Any other value keeps the defaults set above.
                switch (dataBean.getStatus()) {
                    case 1:
                        mSpeed.setText("下载中");
                        mDowningId = dataBean.gameId;
                        try {
                            mProgress.setProgressDrawable(getResources().getDrawable(R.drawable
                                    .cache_progress_bar_bg));
                        } catch (Exception e) {

                        }
                        // Each bind of a downloading row checks free space on a new thread. When
                        // it is short, the bean is set to 6 and written back with updateOneBean,
                        // so the next refresh shows the out-of-space text.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (!SDCardUtil.hasMorSize()) {
                                    if (dataBean == null || !isAdded()) {
                                        return;
                                    }
                                    dataBean.setStatus(6);
                                    DBCacheManager.getInstance().updateOneBean(dataBean, 2, true);
                                }
                            }
                        }).start();
                        break;
                    case 4:
                        mSpeed.setText("已暂停");
                        break;
                    case 2:
                        mUpdateText.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(haveSize)) {
                            mSpeed.setText(haveSize);
                            mUpdateText.setText(haveSize);
                        } else {
                            // When the formatted size text is empty, the fixed text "58.3MB" is
                            // shown instead.
                            mSpeed.setText("58.3MB");
                            mUpdateText.setText("58.3MB");
                        }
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
                    case 6:
                        mSpeed.setTextColor(Color.parseColor("#FF0000"));
                        mSpeed.setText("容量空间不足，请清理空间");
                        break;
                    case 7:
                        mSpeed.setText("等待下载");
                        break;

                }
                // Invalid games get a fixed cover. Clicking them opens the invalid-game dialog in
                // place of any other action.
                if (statusBean != null && statusBean.getIsInvalid() == 1) {
                    mGameImage.setImageResource(R.drawable.game_invalid);
                } else {
                    ImageLoadManager.getInstance().loadGameCover(1, GameCacheFragmentV2.this,
                            dataBean.getGameCover(), mGameImage);
                }
                // A time longer than 13 digits means pinned, and the name is drawn through
                // setTopName.
                if (String.valueOf(dataBean.time).length() > 13) {
                    CommonUtil.setTopName(dataBean.getGameName(), getActivity(), mGameName);
                } else {
                    mGameName.setText(dataBean.getGameName());
                }
                if (TextUtils.isEmpty(haveSize)) {
                    mSize.setText("58.3MB");
                } else {
                    String t = haveSize;
                    if (TextUtils.isEmpty(haveSize2)) {
                        haveSize2 = "0M";
                    }
                    mSize.setText(haveSize2 + "/" + t);
                }
                // One listener serves the row, the mask and the play button, and decides by the
                // view it gets. Clicks within 200 ms of the previous one in this fragment are
                // ignored.
                View.OnClickListener l = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Math.abs(System.currentTimeMillis() - mLastClickTime) <= 200) {
                            return;
                        }
                        L.error("stop", "--11");
                        mLastClickTime = System.currentTimeMillis();
                        mShowUpdate = true;
                        // In edit mode a click only toggles this bean in the selection. It updates
                        // the checkbox, the delete count and alpha, and shows "全不选" once every row
                        // is ticked.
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
                                mDelAll.setAlpha(1.0f);
                            }
                            if (mCheckedIds.size() == mAdapter.getDataSize()) {
                                mCheckAll.setText("全不选");
                            } else {
                                mCheckAll.setText("全选");
                            }
                            mDelAll.setText("删除(" + mCheckedIds.size() + ")");
                        } else {
                            if (statusBean != null && statusBean.getIsInvalid() == 1) {
                                isInvalid(dataBean, statusBean.getOfflineBulletin());
                            } else if (mMaskLayout.equals(v)) {
                                GameDetailHelper.jumpToGameDetail(getContext(), (int) dataBean
                                        .getGameId(), dataBean.getGameName(), 1, mPageParamBean,
                                        new GameDetailHelper
                                                .OnFragmentInstance() {
                                    @Override
                                    public void onFragment(BaseFragment fragment) {
                                        Map<String, String> itemParams = new HashMap<>();
                                        itemParams.put("itemId", dataBean.getGameId() + "");
                                        itemParams.put("itemType", "GAME");
                                        itemParams.put("scene", "my_game");
                                        itemParams.put("module", "1");
                                        itemParams.put("moduleIndex", (position + 1) + "");
                                        itemParams.put("pos", (position + 1) + "");
                                        LofterTracker.trackEventMap("game-flow-clk", itemParams);

                                        Map<String, String> params = new HashMap<>();
                                        params.put("itemId", dataBean.getGameId() + "");
                                        params.put("itemType", "GAME");
                                        params.put("scene", "my_game");
                                        params.put("module", "1");
                                        LofterTracker.trackEventMap("game-start-play", params);
                                    }
                                });
                            } else if (mPlay.equals(v)) {
                                // Branches on the label set in bindView. "续看" opens the detail
                                // page. Anything else first copies the server's latest cover,
                                // name and version into the bean, starts the update through
                                // updateGame, and copies the size after, so updateGame can still
                                // compare it with the local size.
                                if ("续看".equals(mPlay.getText())) {
                                    GameDetailHelper.jumpToGameDetail(getContext(), (int)
                                            dataBean.getGameId(), dataBean.getGameName(), 1,
                                            mPageParamBean, new GameDetailHelper
                                                    .OnFragmentInstance() {
                                        @Override
                                        public void onFragment(BaseFragment fragment) {
                                        }
                                    });
                                } else {
                                    GameStatusBean.DataBean gameBean = getGameBean(dataBean
                                            .gameId);
                                    if (gameBean != null) {
                                        String cover = gameBean.getCover();
                                        if (!TextUtils.isEmpty(gameBean.getCoverGif())
                                                && AppConfig.sUseCoverGif) {
                                            cover = gameBean.getCoverGif();
                                        }
                                        dataBean.setGameCover(cover);
                                        dataBean.setGameName(gameBean.getGameName());
                                        dataBean.setGameVersion(gameBean.getLatestVersionId());
                                        dataBean.setGameVersion1(gameBean.getLatestVersionId());
                                        updateGame(dataBean);
                                        dataBean.setSize(gameBean.getSize());
                                    }
                                }
                                Map<String, String> itemParams = new HashMap<>();
                                itemParams.put("itemId", dataBean.getGameId() + "");
                                itemParams.put("itemType", "GAME");
                                itemParams.put("scene", "my_game");
                                itemParams.put("module", "1");
                                itemParams.put("moduleIndex", (position + 1) + "");
                                itemParams.put("pos", (position + 1) + "");
                                LofterTracker.trackEventMap("game-flow-clk", itemParams);
                                Map<String, String> params = new HashMap<>();
                                params.put("itemId", dataBean.getGameId() + "");
                                params.put("itemType", "GAME");
                                params.put("scene", "my_game");
                                params.put("module", "1");
                                LofterTracker.trackEventMap("game-start-play", params);
                            } else {
                                // A click on the row itself acts by status: downloading or out of
                                // space pauses (target status 4), paused or waiting resumes when
                                // there is a network, and finished opens the game detail with a
                                // tracking source.
                                switch (dataBean.getStatus()) {
                                    case 1:
                                    case 6:
                                        L.error("stop", "00");
                                        showDialog();
                                        // The stop call runs on a worker thread; mOperateListener
                                        // closes the dialog shown above and recomputes the update
                                        // list when it ends.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (DownLoadService.getDownLoadManager() != null) {
                                                    DownLoadService.getDownLoadManager()
                                                            .stopGameDownload((int) dataBean.gameId,
                                                                    4, mOperateListener, 1);
                                                } else {
                                                    mOperateListener.finish();
                                                    ToastUtil.getInstance().toast("服务异常，请稍后重试");
                                                }
                                            }
                                        }).start();
                                        break;
                                    case 4:
                                    case 7:
                                        if (NetWorkUtils.getNetWorkType(getActivity()).equals
                                                (NetWorkUtils.NetWorkType.NONE)) {
                                            if (mNoNetDialog != null) {
                                                mNoNetDialog.show();
                                            }
                                            try {
                                                Button p = (Button) mNoNetDialog.findViewById
                                                        (android.R.id.button1);
                                                p.setTextColor(Color.parseColor("#FF7CC0"));
                                                Button n = (Button) mNoNetDialog.findViewById
                                                        (android.R.id.button2);
                                                n.setTextColor(Color.parseColor("#999999"));
                                            } catch (Exception e) {

                                            }
                                            // Returns before showDialog, so with no network the
                                            // processing dialog never appears.
                                            return;
                                        }
                                        showDialog();
                                        startDownload(dataBean, 0, true);
                                        break;
                                    case 2:
                                        GameDetailHelper.jumpToGameDetail(getContext(), (int)
                                                        dataBean.getGameId(), dataBean
                                                        .getGameName(),
                                                mPageParamBean, new GameDetailHelper
                                                        .OnFragmentInstance() {
                                                    @Override
                                                    public void onFragment(BaseFragment
                                                                                   fragment) {
                                                        Map<String, String> itemParams = new
                                                                HashMap<>();
                                                        itemParams.put("itemId", dataBean
                                                                .getGameId() + "");
                                                        itemParams.put("itemType", "GAME");
                                                        itemParams.put("scene", "my_game");
                                                        itemParams.put("module", "1");
                                                        itemParams.put("moduleIndex", (position +
                                                                1) + "");
                                                        itemParams.put("pos", (position + 1) +
                                                                "");
                                                        LofterTracker.trackEventMap("game-flow-clk",
                                                                itemParams);
                                                        // The detail screen gets its tracking source from
                                                        // the same scene, module and 1-based position used
                                                        // in the click event.
                                                        String source = LofterTracker
                                                                .getGameSource("my_game", "1",
                                                                        position + 1, position + 1);
                                                        if (fragment instanceof GameDetailFragment) {
                                                            ((GameDetailFragment) fragment).setTrackSource(source);
                                                        }
                                                    }
                                                });
                                        break;
                                }
                            }
                        }
                    }
                };
                // The listeners are attached again on every bind so that they capture the current
                // bean and position of this recycled holder.
                mView.setOnClickListener(l);
                mMaskLayout.setOnClickListener(l);
                mPlay.setOnClickListener(l);
                // A long press outside edit mode posts OperateToTopEvent with this game's id, and
                // type 1 when the row is already pinned or 0 when not. It always returns true, so
                // no click follows the long press.
                View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mShowUpdate = true;
                        if (mBottomDel.getVisibility() != View.VISIBLE) {
                            int type = 0;
                            if (String.valueOf(dataBean.time).length() > 13) {
                                type = 1;
                            }
                            EventBus.getDefault().post(new OperateToTopEvent(-1, (int)
                                    dataBean.gameId, type));
                        }
                        return true;
                    }
                };
                mView.setOnLongClickListener(onLongClickListener);
                mMaskLayout.setOnLongClickListener(onLongClickListener);
                mPlay.setOnLongClickListener(onLongClickListener);
                // Returns false so the touch still reaches the click and long-press handling.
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
                        }
                        return false;
                    }
                };
                mView.setOnTouchListener(onTouchListener);
                mMaskLayout.setOnTouchListener(onTouchListener);
                mPlay.setOnTouchListener(onTouchListener);
            }
        }
    }

    /**
     * Finds this game's entry in the last server response, or null before a response or when the
     * id is missing.
     */
    private GameStatusBean.DataBean getGameStatusBean(int id) {
        GameStatusBean.DataBean dataBean = null;
        try {
            if (mGameStatusBeans != null) {
                for (GameStatusBean.DataBean bean : mGameStatusBeans) {
                    if (bean != null) {
                        if (bean.getId() == id) {
                            dataBean = bean;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return dataBean;
    }

    /**
     * Scrolls back to the top when the parent switches to its first layer (position 0).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFirstLayerChangeEvent event) {
        if (event != null) {
            if (event.mPos == 0) {
                try {
                    mRecyclerView.scrollToPosition(0);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Handles pin events of type -1: with mRemove 1 it asks to delete the game, otherwise it
     * toggles the game's pin and reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopChangeEvent event) {
        if (event != null) {
            if (event.mType == -1) {
                if (mAdapter != null && mAdapter.getData() != null) {
                    GameConfigBean top = null;
                    if (event.mRemove == 1) {
                        for (GameConfigBean dataBean : mAdapter.getData
                                ()) {
                            if (dataBean != null) {
                                if (dataBean.getGameId() == event.mId) {
                                    top = dataBean;
                                    break;
                                }
                            }
                        }
                        if (top != null) {
                            deleteOne(top);
                        }
                    } else {
                        for (GameConfigBean dataBean : mAdapter.getData
                                ()) {
                            if (dataBean != null) {
                                if (dataBean.getGameId() == event.mId) {
                                    top = dataBean;
                                    break;
                                }
                            }
                        }
                        if (top != null) {
                            // Unpinning drops the six-digit prefix. For example,
                            // 1000011234567890123 becomes 1234567890123.
                            if (String.valueOf(top.time).length() > 13) {
                                top.time = Long.parseLong(String.valueOf(top.time).substring(6));
                            } else {
                                // Pinning raises the counter and puts it in front of the time. For
                                // example, counter 100000 and time 1234567890123 give
                                // 1000011234567890123, which still fits in a long.
                                mTopNum = mTopNum + 1;
                                String topTime = String.valueOf(mTopNum) + String.valueOf(top.time);
                                top.time = Long.parseLong(topTime);
                            }

                            // A result shorter than 13 digits is replaced by the current time, so
                            // the stored value always has at least millisecond length.
                            int check = String.valueOf(top.time).length();
                            if (check < 13) {
                                top.time = System.currentTimeMillis();
                            }
                            DBCacheManager.getInstance().updateOneBean(top, 0, true);
                            // The shared snapshot is cleared after the write, so no
                            // CacheGameNumEvent can restore the old pin state.
                            DBCacheManager.list.clear();
                        }
                        reLoadData();
                    }
                }
            }
        }
    }

    /**
     * A game added to the cache triggers a full reload through the base class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddGameToCacheEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    /**
     * Returning to this tab scrolls to the top and reloads; a failure in either step is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event != null) {
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClickGameCacheEditEvent gameCacheEditEvent) {
        if (gameCacheEditEvent != null) {
            changeEditStatus();
        }
    }

    /**
     * Server size of the game from the last response, or -1 when there is no response or no entry,
     * which updateGame treats as unknown.
     */
    public long getGameSize(long gameId) {
        long size = -1;
        if (mGameStatusBean != null && mGameStatusBean.getData() != null) {
            for (GameStatusBean.DataBean bean : mGameStatusBean.getData
                    ()) {
                if (bean != null) {
                    if (bean.getId() == gameId) {
                        size = bean.getSize();
                        break;
                    }
                }
            }
        }
        return size;
    }

    /**
     * Server latest version of the game, or -1 when unknown, so a missing entry is never taken as
     * a newer version.
     */
    public int getGameVersion(long gameId) {
        int version = -1;
        if (mGameStatusBean != null && mGameStatusBean.getData() != null) {
            for (GameStatusBean.DataBean bean : mGameStatusBean.getData
                    ()) {
                if (bean != null) {
                    if (bean.getId() == gameId) {
                        version = bean.getLatestVersionId();
                        break;
                    }
                }
            }
        }
        return version;
    }

    /**
     * Full server entry of the game, or null; the update paths copy its cover, name, version and
     * size.
     */
    public GameStatusBean.DataBean getGameBean(long gameId) {
        if (mGameStatusBean != null && mGameStatusBean.getData() != null) {
            for (GameStatusBean.DataBean bean : mGameStatusBean.getData
                    ()) {
                if (bean != null) {
                    if (bean.getId() == gameId) {
                        return bean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Rebuilds mVerChangeList from the finished rows whose local version is below the server's
     * latest. It enables or dims "update all" and reports the count through UserGameNumEvent with
     * type 1. All errors are swallowed.
     */
    private void buildVersionChange() {
        try {
            int num = 0;
            mVerChangeList.clear();
            if (mBeanList != null) {

                for (GameConfigBean bean : mBeanList) {
                    if (bean != null) {
                        if (bean.status == 2) {
                            // With no server entry the version is -1, so the row is never counted.
                            int version = getGameVersion(bean.getGameId());
                            if (bean.gameVersion < version) {
                                num++;
                                // A new bean holding only the id and the server's version, name,
                                // size and cover is queued, so the row shown in the list is not
                                // changed.
                                GameConfigBean configBean = new GameConfigBean();
                                configBean.setGameId(bean.gameId);
                                GameStatusBean.DataBean gameBean = getGameBean(bean.gameId);
                                if (gameBean != null) {
                                    configBean.setGameVersion(gameBean.getLatestVersionId());
                                    configBean.setGameName(gameBean.getGameName());
                                    configBean.setSize(gameBean.getSize());
                                    String cover = gameBean.getCover();
                                    if (!TextUtils.isEmpty(gameBean.getCoverGif()) &&
                                            AppConfig.sUseCoverGif) {
                                        cover = gameBean.getCoverGif();
                                    }
                                    configBean.setGameCover(cover);
                                }
                                mVerChangeList.add(configBean);
                            }

                        }
                    }
                }
            }
            // Copied into a final for the posted task; the alpha is the flag that click reads to
            // allow "update all".
            final int n = num;
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!isAdded() || isDetached()) {
                                return;
                            }
                            if (mOpAllDownload != null) {
                                if (n > 0) {
                                    mOpAllDownload.setAlpha(1.0f);
                                } else {
                                    mOpAllDownload.setAlpha(0.5f);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }

            EventBus.getDefault().post(new UserGameNumEvent(1, num));
        } catch (Exception ignore) {
        }
    }

    /**
     * Requests each cached game's server data for the ids in mGameIds, merges it into mBeanList,
     * then rebuilds the update list and redraws.
     */
    private void loadGameStatus() {
        // No request while old-format caches exist; the user must first re-download or delete them
        // through the old-version dialog.
        if (mHaveOldVersion) {
            return;
        }
        // With no ids there is nothing to ask for, but buildVersionChange still runs so that
        // "update all" is dimmed for the empty list.
        if (TextUtils.isEmpty(mGameIds)) {
            buildVersionChange();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(mGameIds));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/cache/list",
                params, new ResultCallback<GameStatusBean>() {

                    @Override
                    public void onResponse(GameStatusBean response) {
                        // A null response or null data returns with no refresh and no
                        // finishRefresh call; only onFailure clears the refresh spinner.
                        if (response != null && response.getData() != null) {
                            try {
                                mGameStatusBeans = response.getData();
                                mGameStatusBean = response;
                                // The first pass copies word count and cover, and uses the GIF
                                // cover only when one exists and AppConfig.sUseCoverGif is on.
                                // Matching is by game id, and only the first matching row is
                                // updated.
                                for (GameStatusBean.DataBean bean : mGameStatusBean.getData()) {
                                    if (bean != null) {
                                        for (GameConfigBean dataBean : mBeanList) {
                                            if (dataBean != null) {
                                                if (dataBean.getGameId() == bean.getId()) {
                                                    dataBean.setWordCount(bean.getWordCount());
                                                    String cover = bean.getCover();
                                                    if (!TextUtils.isEmpty(bean
                                                            .getCoverGif()) && AppConfig
                                                            .sUseCoverGif) {
                                                        cover = bean.getCoverGif();
                                                    }
                                                    dataBean.setGameCover(cover);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                // The second pass copies played time, last update time and finish
                                // state, and records each game's status name in mGameStatusMap.
                                for (GameStatusBean.DataBean bean : response.getData()) {
                                    if (bean != null) {
                                        for (GameConfigBean dataBean : mBeanList) {
                                            if (dataBean != null) {
                                                if (dataBean.getGameId() == bean.getId()) {
                                                    dataBean.setPlayedTime(bean.getPlayedTime());
                                                    dataBean.setLastOnlineTime(bean
                                                            .getLastOnlineTime());
                                                    dataBean.setIsFinish(bean.getIsFinish());
                                                    break;
                                                }
                                            }
                                        }
                                        if (TextUtils.isEmpty(bean.getCurrentStatusName())) {
                                            mGameStatusMap.put(String.valueOf(bean.getId()),
                                                    "");
                                        } else {
                                            mGameStatusMap.put(String.valueOf(bean.getId()),
                                                    bean.getCurrentStatusName());
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                            // Runs even when the merge throws, so the update count always follows
                            // the latest response.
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

                    // A failed request only stops the refresh spinner; the rows keep the last
                    // merged server data.
                    @Override
                    public void onFailure(String msg) {
                        finishRefresh();
                    }
                });
    }

    /**
     * Pull-to-refresh tells the parent to refresh too, and reloads the list 500 ms later. The
     * runnable is kept in a field so onDestroyView can cancel it.
     */
    @Override
    public void onRefresh() {
        EventBus.getDefault().post(new MyFragmentV2RefreshEvent());
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                loadGameList();
            }
        };
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.postDelayed(mReloadRunnable, 500);
        }

    }

    /**
     * Asks for confirmation before deleting a single game. Confirming replaces the selection with
     * this one bean and deletes it.
     */
    private void deleteOne(final GameConfigBean dataBean) {

        final MakeSureDialogV2 dialog = new MakeSureDialogV2(getContext(), "确定删除此作品缓存吗？", "本设备缓存将移除", new MakeSureDialogV2
                .Listener() {
            @Override
            public void ok() {
                mCheckedIds = new ArrayList<>();
                mCheckedIds.add(dataBean);
                deleteItems(mCheckedIds);
            }

            @Override
            public void cancel() {
            }
        }, "确定", "#FF7CC0");

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Offers the choice for old-format caches (feature version 0): one action deletes them all,
     * the other queues them in mVerChangeList and runs updateAllGame. A new dialog is built only
     * when none is showing, and it cannot be cancelled.
     */
    private void showNewVersionDialog() {
        if (mVersionDialog == null || !mVersionDialog.isShowing()) {
            mVersionDialog = new CommonLineDialog(getActivity(), new CommonLineDialog
                    .ClickListener() {
                @Override
                public void cancel() {
                    if (mBeanList != null) {
                        List<GameConfigBean> oldList = new ArrayList<>();
                        for (GameConfigBean dataBean : mBeanList) {
                            if (dataBean != null) {
                                if (dataBean.getFeatureVersion() == 0) {
                                    oldList.add(dataBean);
                                }
                            }
                        }
                        deleteItems(oldList);
                    }
                }

                @Override
                public void ok() {
                    if (mBeanList != null && mVerChangeList != null) {
                        mVerChangeList.clear();
                        for (GameConfigBean dataBean : mBeanList) {
                            if (dataBean != null) {
                                if (dataBean.getFeatureVersion() == 0) {
                                    mVerChangeList.add(dataBean);
                                }
                            }
                        }
                        updateAllGame();
                    }
                }
            }, "由于素材缓存机制升级，旧机制缓存的作品需要删除后重新下载，敬请谅解", "重新下载", "删除历史缓存");
            mVersionDialog.show();
            mVersionDialog.setCancelable(false);
        }
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    /**
     * Handles the toolbar and bottom-bar buttons. The two update buttons and the two start/pause
     * buttons each share one action.
     */
    @OnClick({R.id.edit, R.id.edit_icon, R.id.delete_all, R.id.ic_back, R.id.check_all,
            R.id.op_all_download, R.id.op_all_pause, R.id.top_more_text2, R.id.top_more_text})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.edit:
            case R.id.edit_icon:
                changeEditStatus();
                break;
            case R.id.delete_all:
                // Delete with nothing ticked does nothing; otherwise it asks first and then
                // deletes the ticked beans.
                if (mCheckedIds.size() == 0) {
                    return;
                }
                if (mMakeSureDialog == null) {
                    mMakeSureDialog = new MakeSureDialog(getContext(),
                            "删除" + mCheckedIds.size() + "条缓存记录？", new MakeSureDialog.Listener() {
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

                // The dialog is reused, so its title is set again on every show to match the
                // current count.
                mMakeSureDialog.setTitle("删除" + mCheckedIds.size() + "条缓存记录？");
                break;
            case R.id.check_all:
                // Toggles between all ticked and none ticked. Full selection is detected by
                // comparing counts with the adapter's data size.
                if (mCheckedIds.size() == mAdapter.getDataSize()) {
                    mCheckedIds.clear();
                    mCheckAll.setText("全选");
                } else {
                    mCheckedIds.clear();
                    for (int i = 0; i < mAdapter.getDataSize(); i++) {
                        mCheckedIds.add(mAdapter.getData()
                                .get(i));
                    }
                    mCheckAll.setText("全不选");
                }

                mAdapter.notifyDataSetChanged();
                if (mCheckedIds.size() == 0) {
                    mDelAll.setAlpha(0.5f);
                } else {
                    mDelAll.setAlpha(1.0f);
                }
                mDelAll.setText("删除(" + mCheckedIds.size() + ")");
                break;
            case R.id.op_all_download:
            case R.id.top_more_text:
                // Runs only when buildVersionChange has enabled the button by setting full alpha.
                if (mOpAllDownload.getAlpha() >= 1.0f) {
                    updateAllGame();
                }
                break;
            case R.id.op_all_pause:
            case R.id.top_more_text2:
                // Runs only when bindStartAll has enabled the button, that is, when the status is
                // 1 or 2.
                if (mOpAllPause.getAlpha() >= 1.0f) {
                    startAllClick();
                }
                break;
            case R.id.ic_back:

                // Back leaves edit mode first, in the same way as doBack. Outside edit mode it
                // pops this fragment.
                if (mBottomDel.getVisibility() != View.GONE) {
                    mBottomDel.setVisibility(View.GONE);
                    EventBus.getDefault().post(new GameCacheEditStatusEvent(false));
                    mEditIcon.setVisibility(View.VISIBLE);
                    mEditIcon.setImageResource(R.drawable.my_edit_icon);
                    mInnerOpLayout.setVisibility(View.VISIBLE);
                    mCheckedIds.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    EventBus.getDefault().post(new MyFragmentV2ScrollEnableEvent(true));
                } else {
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
                break;
        }
    }

}
