/*
 * Shows the signed-in user's collected games and game groups as a paged RecyclerView, followed by
 * a block of recommended games, with an edit mode for multi-selecting rows to pin, group or
 * remove. A load starts in loadData, which calls loadGameList. That fetches one page and sometimes
 * chains loadRecommendGame; the data then passes through bindData to dataArrived, which posts the
 * adapter update to mHandler. About 100 ms after each bind or delete, mEditStatusRunnable
 * re-derives the edit button state and the empty view. EventBus events from other screens trigger
 * reloads, pins and removals, and these share mCheckedIds, mEditing, mDataLoading and the
 * recommendation counters with the click handlers. The Adapter counts recommendations after the
 * collected rows only outside edit mode, so any position at or past getDataSize() is a
 * recommendation.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.a13.util.CommomUtil;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.CollectGameBaen;
import com.netease.avg.a13.bean.CollectionGameCountBean;
import com.netease.avg.a13.bean.GameCollectRecommendBean;
import com.netease.avg.a13.bean.NewGameCollectParam;
import com.netease.avg.a13.bean.TopBusinessBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.bigpic.MakeSureDialog2;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.GameCollectEvent;
import com.netease.avg.a13.event.GameGroupChangeEvent;
import com.netease.avg.a13.event.GameReserveEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.OpenGameDetailEvent;
import com.netease.avg.a13.event.OperateToTopEvent;
import com.netease.avg.a13.event.PlayGameEvent;
import com.netease.avg.a13.event.TopChangeEvent;
import com.netease.avg.a13.event.UserGameNumEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserCollectManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.view.GameDisReserveDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Paging fields such as mAdapter, mOffset, mLimit, mHasMore, mReloadData and mHandler come from
 * BasePageRecyclerViewFragment. This class only decides when to fetch and how the rows are shown.
 */
public class GameCollectFragment extends BasePageRecyclerViewFragment<CollectGameBaen.DataBean> {

    /**
     * Views bound by ButterKnife. mBottomDel is the bottom action bar holding the pin, group and
     * remove buttons, and it is visible only while mEditing is true.
     */
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.edit)
    public TextView mEditAll;
    @BindView(R.id.check_all)
    public TextView mCheckAll;
    @BindView(R.id.top_all)
    public TextView mTopAll;
    @BindView(R.id.delete_all)
    public TextView mDelAll;
    @BindView(R.id.bottom_delete)
    public View mBottomDel;

    /**
     * True while the list is in multi-select mode. It changes Adapter.getItemCount
     * (recommendations are hidden), shows the checkbox header on each row, and makes row clicks
     * toggle selection instead of navigating.
     */
    private boolean mEditing;

    /**
     * The current selection, held as bean references and matched with contains/remove, so it
     * follows whatever equality DataBean defines. TopChangeEvent and the invalid-item dialog
     * replace it with a one-element list to remove a single item through deleteAll.
     */
    private List<CollectGameBaen.DataBean> mCheckedIds = new ArrayList<>();

    /**
     * mDeleteRunnable hides the edit bar after a pin or delete succeeds, and mEditStatusRunnable
     * re-syncs the edit state after every bind. mReloadRunnable is the delayed pull-to-refresh
     * action; all three are removed from mHandler in onDestroyView.
     */
    private Runnable mDeleteRunnable;
    private Runnable mEditStatusRunnable;
    private Runnable mReloadRunnable;

    /**
     * Set when initRecyclerView runs. The LoginChangeEvent handler ignores events that arrive
     * within 1000 ms of this time.
     */
    private long mStartTime;

    /**
     * True when none of the selected items is already pinned. The top_all click then sends type 0
     * (pin) and otherwise type 1 (unpin), and the row click handler recomputes it.
     */
    private boolean mAllTop = true;
    /**
     * Gates posting GameCollectEvent after a successful delete. Nothing in this class reassigns
     * it, so that event is posted on every successful delete.
     */
    private boolean mShowHeader = true;
    /**
     * Guards against overlapping list loads. Network callbacks set it from their own threads,
     * hence volatile, and loadGameList checks it before starting a non-collect request.
     */
    private volatile boolean mDataLoading = false;

    /**
     * Accumulator for the chained multi-page reload in loadGameList(offset, limit, size). It is
     * cleared when that chain starts at offset 0 and handed to dataArrived once enough rows are
     * collected.
     */
    private List<CollectGameBaen.DataBean> mDataList = new ArrayList<>();
    /**
     * Recommended games shown after the collected rows. The list is synchronized because it is
     * filled in a posted runnable and read by onBindViewHolder and bindData.
     */
    private List<CollectGameBaen.DataBean> mRecommendList = Collections.synchronizedList(new ArrayList<CollectGameBaen.DataBean>());
    /**
     * Size of the last recommendation response. Unlike mRecommendListNum, it does not drop when a
     * recommended game is collected, so it keeps the "no more recommendations" footer and forces
     * recommendations to be reloaded on later first-page loads.
     */
    private int mHaveRecommendList;
    /**
     * Number of recommendation rows currently appended to the adapter count. bindData decrements
     * it when a recommended game gets collected.
     */
    private int mRecommendListNum;
    /**
     * Set after any recommendation callback returns and reset in onDestroyView. Signed-out loads
     * use it to decide whether the empty view can already be shown.
     */
    private boolean mHadLoadRecommend;
    /**
     * Heading text shown above the first recommendation row and as the title of the bottom "no
     * more recommendations" footer.
     */
    private String mHeaderString = "为你推荐";
    /**
     * Items already reported with a "game-flow-exp" exposure event, so each game is reported once
     * per load; loadData clears it.
     */
    private List<CollectGameBaen.DataBean> mShowData = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public GameCollectFragment() {
    }

    @Override
    public String setClassName() {
        // An empty class name is returned here.
        return "";
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public RelativeLayout getEmptyView() {
        // Inflates the transparent empty layout against mLoadContainerView for layout params only,
        // without attaching it.
        return (RelativeLayout) mInflater.inflate(R.layout.empty_view_trans_layout, mLoadContainerView, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_collect_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When mViewPageGray is 1 the whole page is rendered in grayscale.
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
    }

    @Override
    public void setPageParamInfo() {
        // Page name, URL and type feed mPageParamBean, which is passed on to detail and group
        // screens and to tracking calls.
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的-作品-收藏");
        mPageParamBean.setPageUrl("/me/collection#game");
        mPageParamBean.setPageDetailType("me_collection_game");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Override
    public void initRecyclerView() {
        // Page size for favorite requests. dataArrived ends paging when a page returns fewer than
        // this many rows.
        mLimit = 15;

        mStartTime = System.currentTimeMillis();

        // Registered here and unregistered in onDestroyView, so this method must run once per view
        // lifecycle; EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mAdapter = new Adapter(getActivity());

        // Run after a successful pin or delete. It only hides the bar and resets the label, and
        // callers clear mEditing and mCheckedIds themselves.
        mDeleteRunnable = new Runnable() {
            @Override
            public void run() {
                if (mBottomDel != null && mAdapter != null) {
                    mBottomDel.setVisibility(View.GONE);
                    mEditAll.setText("编辑");
                    mAdapter.notifyDataSetChanged();
                }
            }
        };

        // Posted 100 ms after every bind and delete so it sees the adapter after the posted
        // dataArrived update. It first closes any confirm dialog, then removes the deleted rows
        // locally if mDelete is set, and finally derives the edit button's alpha and the empty
        // state from the remaining row count.
        mEditStatusRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mMakeSureDialog != null && mMakeSureDialog.isShowing()) {
                        mMakeSureDialog.dismiss();
                    }
                } catch (Exception e) {
                }
                // After a successful delete, the selected rows are removed locally right away
                // instead of waiting for the reload. indexOf is read before remove so
                // notifyItemRemoved gets the old position.
                if (mDelete && mAdapter != null && mAdapter.getData() != null && mEditAll != null) {
                    for (CollectGameBaen.DataBean dataBean : mCheckedIds) {
                        if (dataBean != null) {
                            int position = mAdapter.getData().indexOf(dataBean);
                            mAdapter.getData().remove(dataBean);
                            mAdapter.notifyItemRemoved(position);
                        }
                    }
                    mCheckedIds.clear();
                    mEditAll.setText("编辑");
                    mEditing = false;
                    mAdapter.notifyDataSetChanged();
                    mBottomDel.setVisibility(View.GONE);
                }
                if (mEditAll != null && mAdapter != null && mCheckAll != null) {
                    // An alpha of 0.5 doubles as the disabled flag: the edit click returns early
                    // whenever the alpha is below 1. An empty list also forces edit mode off.
                    if (mAdapter.getDataSize() > 0) {
                        mEditAll.setAlpha(1.0f);
                    } else {
                        mEditAll.setAlpha(0.5f);
                        mEditing = false;
                        mAdapter.notifyDataSetChanged();
                    }
                    // When no collected or recommended rows remain, a delete-triggered run reloads
                    // once (mDeleteTag is one-shot) to fetch the next page or recommendations. Any
                    // other run shows the empty view.
                    if (mAdapter.getDataSize() + mRecommendListNum == 0) {
                        if (mDeleteTag) {
                            mDeleteTag = false;
                            reLoadData();
                        } else {
                            showEmptyView(true);
                        }
                    }
                }
            }
        };
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Exposure tracking. When scrolling stops, each visible collected row not yet in mShowData
        // is reported once with a 1-based position; recommendation rows are skipped because the
        // loop stops at getDataSize().
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                    int firstItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                    // findFirstVisibleItemPosition returns -1 when nothing is laid out, hence the
                    // clamp to 0. The size bound also keeps recommendation positions out of
                    // getData().get.
                    for (int i = Math.max(firstItemPosition, 0); i <= lastItemPosition && i < mAdapter.getDataSize(); i++) {
                        CollectGameBaen.DataBean game = mAdapter.getData().get(i);
                        if (!mShowData.contains(game)) {
                            mShowData.add(game);
                            Map map = new HashMap<>();
                            map.put("itemId", "" + game.getId());
                            map.put("itemType", "GAME");
                            map.put("scene", "my_game");
                            map.put("module", "0");
                            map.put("moduleIndex", "" + (i + 1));
                            map.put("pos", "" + (i + 1));
                            LofterTracker.trackEventMap("game-flow-exp", map);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Resets paging and selection state for a fresh view, since the fragment's fields can
        // survive a recreated view while the adapter is new.
        mOffset = 0;
        mHasMore = true;
        mDataLoading = false;
        if (mDataList != null && mRecommendList != null && mCheckedIds != null) {
            mDataList.clear();
            mRecommendList.clear();
            mCheckedIds.clear();
            mHaveRecommendList = 0;
            mRecommendListNum = 0;
            mAdapter.notifyDataSetChanged();
            mEditing = false;
            mAdapter.notifyDataSetChanged();
        }
        setTitle(getString(R.string.collect_game_title), true);
        setEmptyText("大佬不多收藏点作品吗？");
        setEmptyImg(R.drawable.empty_3);
        CommonUtil.setGradientBackground(mCheckAll, getActivity(), 20,
                "#FF7CC0");
        CommonUtil.setGradientBackground(mDelAll, getActivity(), 20,
                "#96A2BE");
        // With no network, the last cached first page is shown instead of an empty list.
        if (NetWorkUtils.getNetWorkType(getContext()).equals(NetWorkUtils.NetWorkType.NONE)) {
            loadDataFromDb();
        }
        // Reports exposures for the rows visible on first display one second later, since the
        // scroll listener fires only after a scroll ends.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int lastItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                int firstItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                for (int i = Math.max(firstItemPosition, 0); i <= lastItemPosition && i < mAdapter.getDataSize(); i++) {
                    CollectGameBaen.DataBean game = mAdapter.getData().get(i);
                    if (!mShowData.contains(game)) {
                        mShowData.add(game);
                        Map map = new HashMap<>();
                        map.put("itemId", "" + game.getId());
                        map.put("itemType", "GAME");
                        map.put("scene", "my_game");
                        map.put("module", "0");
                        map.put("moduleIndex", "" + (i + 1));
                        map.put("pos", "" + (i + 1));
                        LofterTracker.trackEventMap("game-flow-exp", map);
                    }
                }
            }
        }, 1000);
    }

    /**
     * Reads the cached first page that loadGameList stores under the same checkUrl key (favorite
     * URL plus user id), so the cache is per user. It runs on a new thread; dataArrived posts its
     * UI work to mHandler.
     */
    private void loadDataFromDb() {
        final StringBuilder url =
                new StringBuilder("http://portal.example/avg-portal-api/game/favorite/v1").append("/")
                        .append(CommonUtil.getUserId());
        new Thread(new Runnable() {
            @Override
            public void run() {
                CollectGameBaen bean =
                        CommonUtil.getNetUrlData(CollectGameBaen.class, CommonUtil.checkUrl(url.toString()),
                                getActivity(), true);
                if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                    // mReloadData makes dataArrived replace the adapter contents instead of
                    // appending to them.
                    mReloadData = true;
                    dataArrived(bean.getData().getList());
                }
            }
        }).start();
    }

    @Override
    public void loadData() {
        // Starts a full reload. The offset-0, non-collect call may chain the recommendation
        // request, and the update count is refreshed alongside it.
        mReloadData = true;
        mShowData.clear();
        loadGameList(0, mLimit, 0, false);
        loadGameUpdateInfo();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh waits 500 ms and then either reloads or, while editing, just stops the
        // spinner, so a refresh never discards the current selection.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                if (!mEditing) {
                    reLoadData();
                } else {
                    disMissSwipeRefreshLayout();
                    finishRefresh();
                }
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 500);
        }
    }

    @Override
    public void onDestroyView() {
        // Pending runnables are removed so none of them touches views after they are destroyed.
        // mHadLoadRecommend is reset so the next view waits for recommendations again.
        super.onDestroyView();
        mHadLoadRecommend = false;
        if (mHandler != null && mEditStatusRunnable != null) {
            mHandler.removeCallbacks(mEditStatusRunnable);
        }
        if (mHandler != null && mDeleteRunnable != null) {
            mHandler.removeCallbacks(mDeleteRunnable);
        }
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any collection change reloads the list. doDelete posts this event too, so a delete from this
     * screen also reloads it here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameCollectEvent event) {
        if (event != null && mAdapter != null) {
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayGameEvent event) {
        if (event != null && mAdapter != null) {
            reLoadData();
        }
    }

    /**
     * Opening a game's details clears its "new online" and "updated" badges through the boolean
     * updateData overload and refreshes the update count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenGameDetailEvent event) {
        if (event != null && mAdapter != null) {
            loadGameUpdateInfo();
            ((Adapter) mAdapter).updateData(event.mGameId, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        // Ignores login changes within one second of initRecyclerView, which avoids a second
        // reload right after the first load starts.
        if (Math.abs(System.currentTimeMillis() - mStartTime) < 1000) {
            return;
        }
        // On logout, the previous user's rows and selection are dropped and an empty page is
        // pushed before the reload. The reload then takes the signed-out path and shows
        // recommendations only.
        if (event != null && !event.mLogin) {
            if (mDataList != null && mRecommendList != null && mCheckedIds != null && mAdapter != null) {
                mDataList.clear();
                mCheckedIds.clear();
                mEditing = false;
                mAdapter.notifyDataSetChanged();
            }
            mReloadData = true;
            dataArrived(new ArrayList<CollectGameBaen.DataBean>());
        }
        if (event != null) {
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFirstLayerChangeEvent event) {
        if (event != null) {
            // A position of 0 scrolls this list back to the top; other positions are ignored.
            if (event.mPos == 0) {
                try {
                    mRecyclerView.scrollToPosition(0);
                } catch (Exception e) {
                }
            }
        }
    }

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

    /**
     * A group change ends edit mode, clears the selection and reloads from the top. The try block
     * swallows failures when the views are not bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameGroupChangeEvent event) {
        if (event != null) {
            try {
                mBottomDel.setVisibility(View.GONE);
                mCheckedIds.clear();
                if (mEditAll != null && mAdapter != null) {
                    mEditAll.setText("编辑");
                    mEditing = false;
                    mAdapter.notifyDataSetChanged();
                }
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reservation changes made elsewhere update the matching row in place, through the updateData
     * overload that matches the event field's type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameReserveEvent event) {
        if (event != null && event.mGameId > 0) {
            if (mAdapter != null) {
                ((Adapter) mAdapter).updateData(event.mGameId, event.mIsReserve);
            }
        }
    }


    /**
     * Time of the last accepted play-button click, used for a 500 ms debounce.
     */
    public long mLastClickTime;
    /**
     * Time of the last "collected" toast; toasts within 1500 ms of it are suppressed.
     */
    public long mLastCollectToastTime;

    /**
     * Fetches recommended games. When called with a page response from loadGameList, binding that
     * page waits until the recommendations arrive (or fail), so both show in the same pass. Both
     * callbacks end by clearing mDataLoading and setting mHadLoadRecommend.
     */
    private void loadRecommendGame(long offset, long gameId, CollectGameBaen collectGameBaen) {
        final HashMap<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/favorite/recommend", map,
                new ResultCallback<GameCollectRecommendBean>() {
                    @Override
                    public void onFailure(String error) {
                        // A signed-out load has no collected-list request to stop the refresh
                        // spinner, so this callback does it.
                        if (!AppTokenUtil.hasLogin()) {
                            disMissSwipeRefreshLayout();
                        }
                        if (collectGameBaen != null && mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The network callback can arrive after the fragment has left
                                    // its host, so the bind is skipped in that case.
                                    if (isAdded() && !isDetached() && mAdapter != null) {
                                        bindData(offset, gameId, collectGameBaen);
                                        mDelete = false;
                                        mHandler.postDelayed(mEditStatusRunnable, 100);
                                    }
                                }
                            });
                        }
                        mDataLoading = false;
                        mHadLoadRecommend = true;
                    }

                    @Override
                    public void onResponse(GameCollectRecommendBean response) {
                        if (response != null && response.getData() != null && response.getData().getList() != null && mRecommendList != null && mHandler != null) {
                            // Recommendations are emptied when AVG.sTeenStatus is above 0.
                            if (AVG.sTeenStatus > 0) {
                                response.getData().getList().clear();
                            }
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAdded() && !isDetached() && mAdapter != null) {
                                        // The collected page is bound before the recommendations
                                        // are swapped in. bindData uses the old list to drop a
                                        // just-collected game, and then the new list replaces it.
                                        if (collectGameBaen != null) {
                                            bindData(offset, gameId, collectGameBaen);
                                            mDelete = false;
                                            mHandler.postDelayed(mEditStatusRunnable, 100);
                                        }
                                        mRecommendList.clear();
                                        mRecommendList.addAll(response.getData().getList());
                                        // Both counters start at the full size; only
                                        // mRecommendListNum later shrinks as recommended games get
                                        // collected.
                                        mHaveRecommendList = mRecommendList.size();
                                        mRecommendListNum = mRecommendList.size();
                                        mAdapter.notifyDataSetChanged();
                                        // With no rows at all, empty-view variant 0 is shown to
                                        // signed-in users and variant 4 to signed-out users.
                                        if (mAdapter.getDataSize() + mRecommendListNum == 0) {
                                            if (AppTokenUtil.hasLogin()) {
                                                showEmptyView(true, 0);
                                            } else {
                                                showEmptyView(true, 4);
                                            }
                                        } else {
                                            showEmptyView(false);
                                        }
                                        if (!AppTokenUtil.hasLogin()) {
                                            disMissSwipeRefreshLayout();
                                        }
                                    }
                                }
                            });

                        }
                        mDataLoading = false;
                        mHadLoadRecommend = true;
                    }
                });
    }

    /**
     * Main list loader. collect is true only from collectGame, which bypasses the mDataLoading
     * guard and skips reloading recommendations. A non-collect call made while another load is
     * running is dropped.
     */
    private void loadGameList(final long offset, final long limit, final long gameId, boolean collect) {
        if (!collect && mDataLoading) {
            return;
        }
        mDataLoading = true;
        // Signed out: no list request is made, both counts are posted as 0, and only a first-page,
        // non-collect load fetches recommendations. Every other signed-out call just releases the
        // loading flag.
        if (!AppTokenUtil.hasLogin()) {
            mHasMore = false;
            if (mAdapter != null && mAdapter.getItemCount() == 0 && mHadLoadRecommend) {
                showEmptyView(true, 4);
            }
            EventBus.getDefault().post(new UserGameNumEvent(0, 0));
            EventBus.getDefault().post(new UserGameNumEvent(1, 0));
            if (offset == 0 && !collect) {
                loadRecommendGame(0, 0, null);
            } else {
                mDataLoading = false;
            }
            return;
        }
        // Offset and limit go as query parameters; for example loadMore after two pages sends
        // offset 30 and limit 15.
        final HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/favorite/v1", map,
                new ResultCallback<CollectGameBaen>() {
                    @Override
                    public void onFailure(String error) {
                        // On failure the base class's loadDataFail handles the UI, and the guard
                        // is released so later loads can run.
                        loadDataFail();
                        mDataLoading = false;
                    }

                    @Override
                    public void onResponse(final CollectGameBaen response) {
                        int size = 0;
                        // The total is read and the page cached only when the fragment's mOffset
                        // is 0, meaning the response is for a first page. That cache is what
                        // loadDataFromDb reads offline.
                        if (GameCollectFragment.this.mOffset == 0) {
                            if (response != null && response.getData() != null) {
                                size = response.getData().getGameTotalSize();
                                CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl("http://portal.example/avg-portal-api/game/favorite/v1/" + CommonUtil.getUserId()));
                            }
                        }
                        // Recommendations are loaded with the first page when the user has 6 or
                        // fewer collected items, when AppConfig.sNewGameCollectRule is 1, or when
                        // recommendations were already shown. For example, a total of 20 with the
                        // rule at 0 and no earlier recommendations binds directly, while a total
                        // of 4 fetches recommendations first.
                        if (offset == 0 && !collect && (size <= 6 || AppConfig.sNewGameCollectRule == 1 || mHaveRecommendList > 0)) {
                            loadRecommendGame(offset, gameId, response);
                        } else {
                            // The bind is posted to mHandler, and the edit-status check is queued
                            // 100 ms later so it runs after the rows are in the adapter. mDelete
                            // is reset so that check does not remove rows a second time.
                            if (mHandler != null && mEditStatusRunnable != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        bindData(offset, gameId, response);
                                    }
                                });
                                mDelete = false;
                                mHandler.postDelayed(mEditStatusRunnable, 100);
                            }
                            mDataLoading = false;
                        }
                    }
                });
    }


    /**
     * Applies one page response. If gameId names a game in the recommendation block (it was just
     * collected), that row is removed there. A missing response still goes through dataArrived as
     * an empty page, so the loading and refresh indicators are dismissed.
     */
    private void bindData(long offset, long gameId, CollectGameBaen collectGameBaen) {
        if (!isAdded() || isDetached() || mAdapter == null) {
            return;
        }
        // A first-page result always replaces the existing rows rather than appending to them.
        if (offset == 0) {
            mReloadData = true;
        }
        if (mRecommendList != null) {
            CollectGameBaen.DataBean recommendTarget = null;
            for (CollectGameBaen.DataBean dataBean : mRecommendList) {
                if (dataBean != null && dataBean.getId() == gameId) {
                    recommendTarget = dataBean;
                    break;
                }
            }
            if (recommendTarget != null && gameId > 0) {
                mRecommendList.remove(recommendTarget);
                mRecommendListNum = mRecommendList.size();
                mAdapter.notifyDataSetChanged();
            }
        }
        if (collectGameBaen != null && collectGameBaen.getData() != null && collectGameBaen.getData().getList() != null) {
            dataArrived(collectGameBaen.getData().getList());
        } else {
            dataArrived(new ArrayList<CollectGameBaen.DataBean>());
        }
    }

    /**
     * Reloads enough pages from offset 0 to cover size rows and then replaces the adapter contents
     * at once. For example, with size 40 and limit 30 it requests offset 0 (30 < 40, so it
     * continues) and then offset 30 (60 ≥ 40, so it stops), and binds 60 rows. A failed request
     * silently ends the chain and leaves the old rows.
     */
    private void loadGameList(final long offset, final long limit, final int size) {
        if (!AppTokenUtil.hasLogin()) {
            return;
        }
        final HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/favorite/v1", map,
                new ResultCallback<CollectGameBaen>() {
                    @Override
                    public void onFailure(String error) {

                    }

                    @Override
                    public void onResponse(final CollectGameBaen response) {
                        if (offset == 0) {
                            mDataList.clear();
                        }
                        if (response != null && response.getData() != null && response.getData().getList() != null) {
                            mDataList.addAll(response.getData().getList());
                        }
                        // Paging is reset to offset 0 with mHasMore true. Adapter.loadMore then
                        // sees more rows than one page and continues from the adapter's size.
                        if (offset + limit >= size) {
                            mAdapter.getData().clear();
                            adapterNotifyData();
                            mHasMore = true;
                            mReloadData = false;
                            mOffset = 0;
                            dataArrived(mDataList);
                        } else {
                            loadGameList(offset + limit, limit, size);
                        }

                    }
                });
    }

    /**
     * Fetches how many collected games have updates and broadcasts it as a UserGameNumEvent of
     * kind 0; it does nothing when signed out.
     */
    private void loadGameUpdateInfo() {

        if (!AppTokenUtil.hasLogin()) {
            return;
        }
        final HashMap<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/favorite/count", map,
                new ResultCallback<CollectionGameCountBean>() {
                    @Override
                    public void onFailure(String error) {

                    }

                    @Override
                    public void onResponse(final CollectionGameCountBean response) {
                        if (response != null && response.getData() != null) {
                            EventBus.getDefault().post(new UserGameNumEvent(0, response.getData().getUpdateFavGameCount()));
                        }
                    }
                });
    }

    /**
     * Stores the adapter update in mDateChangeRunnable and posts it to mHandler instead of running
     * it on the caller's thread; loadDataFromDb relies on this from its worker thread. mReloadData
     * decides replace or append and is reset after each use.
     */
    @Override
    public void dataArrived(final List<CollectGameBaen.DataBean> data) {
        mDateChangeRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                disMissSwipeRefreshLayout();
                if (mRefreshLayout != null) {
                    mRefreshLayout.A();
                }
                if (data != null) {
                    // A short page ends paging: with mLimit 15, a page of 9 rows sets mHasMore to
                    // false.
                    if (data.size() < mLimit) {
                        mHasMore = false;
                    }
                    if (mReloadData) {
                        mAdapter.clearData();
                    }
                    mReloadData = false;
                    mAdapter.addData(data);
                    if (mRefreshLayout != null) {
                        mRefreshLayout.A();
                    }
                }
                // Recommendations count toward "not empty", so a user with no collected games but
                // some recommendations sees the list instead of the empty view.
                if (mAdapter.getItemCount() + mRecommendListNum == 0) {
                    showEmptyView(true, 0);
                } else {
                    showEmptyView(false);
                }
            }
        };
        if (mHandler != null) {
            mHandler.post(mDateChangeRunnable);
        }
    }

    /**
     * The bottom-bar buttons, the edit toggle and the back arrow all route through this one
     * handler.
     */
    @OnClick({R.id.top_all, R.id.edit, R.id.check_all, R.id.delete_all, R.id.ic_back})
    public void click(View v) {
        switch (v.getId()) {
            // Opens the group picker for the selected items, split into groups (businessType 1)
            // and games. A group id is passed only when exactly one group is selected.
            case R.id.check_all:
                if (mCheckedIds.size() > 0) {
                    List<Long> mGameList = new ArrayList<>();
                    List<Long> mGroupList = new ArrayList<>();
                    for (CollectGameBaen.DataBean mCheckedId : mCheckedIds) {
                        if (mCheckedId.getBusinessType() == 1) {
                            mGroupList.add(mCheckedId.getId());
                        } else {
                            mGameList.add(mCheckedId.getId());
                        }
                    }
                    long gameId = 0;
                    if (mCheckedIds.size() == 1 && mCheckedIds.get(0).getBusinessType() == 1) {
                        gameId = mCheckedIds.get(0).getId();
                    }
                    CommonUtil.showGameGroupList(getActivity(), getView(), 0, 0, gameId,
                            mGameList, mGroupList, mPageParamBean);
                }
                break;
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.edit:
                // A dimmed edit button means there is nothing to edit. Each toggle clears the
                // selection, so the remove button goes back to a count of 0 at half alpha.
                if (mEditAll.getAlpha() < 1) {
                    return;
                }
                mCheckedIds.clear();
                mTopAll.setText("置顶");
                if (!mEditing) {
                    mBottomDel.setVisibility(View.VISIBLE);
                    mEditAll.setText("取消");
                    mEditing = true;
                    mAdapter.notifyDataSetChanged();
                } else {
                    mBottomDel.setVisibility(View.GONE);
                    mEditAll.setText("编辑");
                    mEditing = false;
                    mAdapter.notifyDataSetChanged();
                }
                if (mCheckedIds.size() == 0) {
                    mDelAll.setAlpha(0.5f);
                } else {
                    mDelAll.setAlpha(1.0f);
                }
                mDelAll.setText("取消收藏(" + mCheckedIds.size() + ")");
                break;
            case R.id.top_all:
                int type;
                // Type 0 pins and type 1 unpins, based on whether any selected item is already
                // pinned. Items are sent in adapter order, with groups mapped to business type 4
                // and games to 1.
                type = mAllTop ? 0 : 1;
                List<TopBusinessBean> idArray = new ArrayList<>();
                if (mAdapter != null && mAdapter.getData() != null) {
                    for (CollectGameBaen.DataBean dataBean : mAdapter.getData()) {
                        if (mCheckedIds != null && mCheckedIds.contains(dataBean)) {
                            TopBusinessBean topBusinessBean = new TopBusinessBean();
                            topBusinessBean.setBusinessId(dataBean.getId());
                            if (dataBean.getBusinessType() == 1) {
                                topBusinessBean.setBusinessType(4);
                            } else {
                                topBusinessBean.setBusinessType(1);
                            }
                            idArray.add(topBusinessBean);
                        }
                    }
                }
                UserLikeManager.getInstance().toBatchTop(type, idArray,
                        new UserLikeManager.UserLikeManagerListener() {
                            @Override
                            public void fail(String data) {

                            }

                            @Override
                            public void success(String data) {
                                if (mHandler != null && mDeleteRunnable != null) {
                                    mHandler.post(mDeleteRunnable);
                                }
                                mCheckedIds.clear();
                                mEditing = false;
                                reLoadData();
                            }
                        });
                break;
            case R.id.delete_all:
                // The remove button is dimmed while nothing is selected, and a dimmed button does
                // nothing.
                if (mDelAll.getAlpha() < 1) {
                    return;
                }
                boolean hasCol = false;
                if (mCheckedIds == null || mCheckedIds.size() > 0) {
                    for (CollectGameBaen.DataBean data : mCheckedIds) {
                        if (data.getBusinessType() == 1) {
                            hasCol = true;
                            break;
                        }
                    }
                }
                // Removing a group also removes every game inside it, so a selection that contains
                // a group gets a warning dialog instead of the plain count confirmation.
                if (hasCol) {
                    StringBuilder message = new StringBuilder("取消收藏分组，则分组内的全部作品取消收藏");
                    final GameDisReserveDialog dialog = new GameDisReserveDialog(getActivity(),
                            new GameDisReserveDialog.ClickListener() {
                                @Override
                                public void ok() {
                                    deleteAll();
                                }

                                @Override
                                public void cancel() {

                                }
                            }, message.toString(), 4);
                    dialog.show();
                } else {
                    mMakeSureDialog = new MakeSureDialog2(getContext(), "取消收藏" +
                            mCheckedIds.size() + "个作品？", new MakeSureDialog2.Listener() {
                        @Override
                        public void ok() {
                            deleteAll();
                            mMakeSureDialog.dismiss();
                        }

                        @Override
                        public void cancel() {
                            mMakeSureDialog.dismiss();
                        }
                    }, "取消收藏", "#FF7CC0");
                    // The confirmation cannot be dismissed by tapping outside it. The dialog is
                    // kept in mMakeSureDialog so mEditStatusRunnable can close it.
                    mMakeSureDialog.setCanceledOnTouchOutside(false);
                    mMakeSureDialog.show();
                }
                break;
        }
    }


    /**
     * mDelete tells mEditStatusRunnable to remove the selected rows locally; it is set by a
     * successful delete and cleared before each bind's status check. mDeleteTag requests one
     * reload if that removal leaves the list empty.
     */
    private boolean mDelete = false;
    private boolean mDeleteTag = false;

    private MakeSureDialog2 mMakeSureDialog;

    /**
     * Removal needs a session. A signed-out user is sent to login first, and the delete runs in
     * the login callback.
     */
    public void deleteAll() {
        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                @Override
                public void run() {
                    doDelete();
                }
            });
        } else {
            doDelete();
        }
    }

    /**
     * Sends one PUT with isFavorite false and a (businessType, id) entry for each selected item. A
     * state code of 200000 counts as success, other state codes are shown as a toast, and network
     * failures are ignored.
     */
    private void doDelete() {
        if (mCheckedIds == null || mCheckedIds.size() == 0) {
            return;
        }
        NewGameCollectParam param = new NewGameCollectParam();
        param.setIsFavorite(false);
        List<NewGameCollectParam.CollectionsBean> idArray = new ArrayList<>();
        for (CollectGameBaen.DataBean dataBean : mCheckedIds) {
            if (dataBean != null) {
                NewGameCollectParam.CollectionsBean collectionsBean = new NewGameCollectParam.CollectionsBean();
                collectionsBean.setBusinessType(dataBean.getBusinessType());
                collectionsBean.setId(dataBean.getId());
                idArray.add(collectionsBean);
            }
        }
        param.setCollections(idArray);
        String url = CommonUtil.checkUrl("http://portal.example/avg-portal-api/game/favorite/v1");
        String json = new Gson().toJson(param);
        OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean data) {
                if (data != null && data.getState() != null && data.getState().getCode() == 200000) {
                    // On success the bar is hidden right away, the rows are removed locally by the
                    // delayed status check, and GameCollectEvent makes every subscriber, this
                    // fragment included, reload.
                    if (mHandler != null && mDeleteRunnable != null) {
                        mHandler.post(mDeleteRunnable);
                    }
                    if (mHandler != null && mEditStatusRunnable != null) {
                        mDelete = true;
                        mDeleteTag = true;
                        if (mShowHeader) {
                            EventBus.getDefault().post(new GameCollectEvent());
                        }
                        mHandler.postDelayed(mEditStatusRunnable, 100);
                    }
                } else if (data != null && data.getState() != null) {
                    ToastUtil.getInstance().toast(data.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Called for the back key. It ends edit mode and reports the press as consumed; outside edit
     * mode it returns false so the caller handles back.
     */
    public boolean doBack() {
        if (mEditing) {
            mBottomDel.setVisibility(View.GONE);
            mCheckedIds.clear();
            if (mEditAll != null && mAdapter != null) {
                mEditAll.setText("编辑");
                mEditing = false;
                mAdapter.notifyDataSetChanged();
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * Types 1 and 4 are games and groups, the same coding the pin batch and long-press use. A
     * removal builds a stub bean carrying only the id (with business type 1 for a group) and
     * deletes it through deleteAll. Any other change moves the row to the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopChangeEvent event) {
        if (event != null) {
            if (event.mType == 1 || event.mType == 4) {
                if (mAdapter != null) {
                    if (event.mRemove == 1) {
                        mCheckedIds = new ArrayList<>();
                        CollectGameBaen.DataBean dataBean = new CollectGameBaen.DataBean();
                        dataBean.setId(event.mId);
                        if (event.mType == 4) {
                            dataBean.setBusinessType(1);
                        }
                        mCheckedIds.add(dataBean);
                        deleteAll();
                    } else {
                        ((Adapter) mAdapter).toTop(event.mId);
                    }
                }
            }
        }
    }

    /**
     * Positions [0, getDataSize()) come from mAdapterData, the collected items. The
     * mRecommendListNum positions after them come from mRecommendList. In edit mode the
     * recommendations are left out of the count.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<CollectGameBaen.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            if (mEditing) {
                return super.getItemCount();
            } else {
                return super.getItemCount() + mRecommendListNum;
            }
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
            return mHasMore;
        }

        /**
         * Sets the reservation flag on the first row with this id and refreshes; an unknown id
         * changes nothing.
         */
        public void updateData(int gameId, int isReserved) {
            if (mAdapterData != null) {
                for (CollectGameBaen.DataBean mObj : mAdapterData) {
                    if (mObj == null) {
                        continue;
                    }
                    if (mObj.getId() == gameId) {
                        mObj.setIsReserved(isReserved);
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        }

        /**
         * Clears the "new online" and "updated since last play" badges on the first row with this
         * id.
         */
        public void updateData(int gameId, boolean isReserved) {
            if (mAdapterData != null) {
                for (CollectGameBaen.DataBean mObj : mAdapterData) {
                    if (mObj == null) {
                        continue;
                    }
                    if (mObj.getId() == gameId) {
                        mObj.setReserveNewOnline(0);
                        mObj.setUpdateAfterLastPlay(0);
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        }

        /**
         * Moves a newly pinned item to the front locally, for example from index 3 to index 0,
         * marking it pinned. An item already pinned triggers loadDataToPos, which re-fetches the
         * rows in server order.
         */
        public void toTop(long gameId) {
            int position = -1;
            CollectGameBaen.DataBean target = null;
            for (CollectGameBaen.DataBean obj : mAdapterData) {
                position++;
                if (obj != null && obj.getId() == gameId) {
                    target = obj;
                    break;
                }
            }
            if (target != null) {
                if (target.getIsTop() == 0) {
                    mAdapterData.remove(position);
                    notifyDataSetChanged();
                    target.setIsTop(1);
                    mAdapterData.add(0, target);
                    notifyDataSetChanged();
                } else {
                    loadDataToPos();
                }
            }
        }

        /**
         * Normally the offset advances by one page (0, 15, 30 and so on). If the offset is still 0
         * but the adapter holds more than a page, as after loadDataToPos loads 30 rows, the next
         * request starts at the adapter size so no rows repeat.
         */
        @Override
        public void loadMore() {
            if (mOffset == 0 && mAdapterData.size() > mLimit) {
                mOffset = mAdapterData.size();
            } else {
                mOffset += mLimit;
            }
            loadGameList(mOffset, mLimit, 0, false);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
            // Positions past the collected rows index into the recommendation list. An
            // out-of-range position leaves dataBean null, and bindView returns early for null.
            if (viewHolder instanceof ItemViewHolder) {
                CollectGameBaen.DataBean dataBean = null;
                if (position < mAdapterData.size()) {
                    dataBean = mAdapterData.get(position);
                } else if (mRecommendList != null && mRecommendList.size() > position - mAdapterData.size()) {
                    dataBean = mRecommendList.get(position - mAdapterData.size());
                }
                (((ItemViewHolder) viewHolder)).bindView(dataBean, position);
            } else if (viewHolder instanceof LoadMoreViewHolder) {
                // Binding the load-more footer is what requests the next page, and loadGameList's
                // mDataLoading guard stops repeated binds from stacking requests.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 2 is the load-more footer; every other type, collected or recommended,
            // uses the same item layout.
            if (viewType != 2) {
                View contactView =
                        mInflater.inflate(R.layout.collect_game_item_layout, parent, false);
                ItemViewHolder viewHolder = new ItemViewHolder(contactView);
                return viewHolder;
            } else {
                View view =
                        mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                return new LoadMoreViewHolder(view);
            }
        }
    }


    private void loadDataToPos() {
        if (mAdapter != null) {
            // Re-fetches at least as many rows as are currently shown, in pages of twice mLimit,
            // so a re-pin keeps the user's scroll depth.
            loadGameList(0, mLimit * 2, mAdapter.getDataSize());
        }
    }

    private int mShowPosition = 0;

    @Override
    public void showTopTitle(boolean show) {
        // A pending show is cancelled first so a quick hide and show cannot reveal the edit button
        // late. The button then appears after AppConfig.sShowTopDelay and disappears at once.
        super.showTopTitle(show);
        if (mHandler != null && mShowTopTitleRunnable != null) {
            mHandler.removeCallbacks(mShowTopTitleRunnable);
        }
        if (show) {
            if (mShowTopTitleRunnable == null) {
                mShowTopTitleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded() && !isDetached() && mEditAll != null) {
                            mEditAll.setVisibility(View.VISIBLE);
                        }
                    }
                };
            }
            if (mHandler != null) {
                mHandler.postDelayed(mShowTopTitleRunnable, AppConfig.sShowTopDelay);
            }
        } else if (mEditAll != null) {
            mEditAll.setVisibility(View.GONE);
        }
    }


    /**
     * One holder layout serves collected games, groups and recommendations. The top header, empty
     * block and bottom footer inside it are switched on per position.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public RoundImageView mGameImage;
        public RoundImageView mGameImageMask;
        public RoundImageView mGameImage1;
        public RoundImageView mGameImage2;
        public RoundImageView mGameImage3;
        public RoundImageView mGameImage4;
        public FrameLayout mGameGroup;
        public TextView mGameName;
        public TextView mUpdateText;
        public ImageView mUpdateTag;
        public TextView mListBottom;
        public View mHeaderLayout;
        public ImageView mCheckbox;
        public TextView mPlay;
        public View mPlayLayout;

        public TextView mGamePlayTime;
        public View mTopLayout;
        public TextView mTopHeader;

        public TextView mEmptyText;
        public TextView mEmptyButton;
        public ImageView mEmptyImg;
        public View mEmptyInfo;

        public View mBottomEmptyInfo;
        public TextView mBottomEmptyTitle;
        public ImageView mBottomEmptyImg;
        public TextView mBottomEmptyText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = itemView.findViewById(R.id.game_image);
            mGameImageMask = itemView.findViewById(R.id.game_image_mask);
            mGameImage1 = itemView.findViewById(R.id.game_image_1);
            mGameImage2 = itemView.findViewById(R.id.game_image_2);
            mGameImage3 = itemView.findViewById(R.id.game_image_3);
            mGameImage4 = itemView.findViewById(R.id.game_image_4);
            mGameGroup = itemView.findViewById(R.id.group_layout);
            mGameName = itemView.findViewById(R.id.game_name);
            mUpdateText = itemView.findViewById(R.id.update_text);
            mUpdateTag = itemView.findViewById(R.id.update_tag);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mHeaderLayout = itemView.findViewById(R.id.header_layout);
            mCheckbox = itemView.findViewById(R.id.checkbox);
            mPlay = itemView.findViewById(R.id.play);
            mPlayLayout = itemView.findViewById(R.id.play_layout);
            mGamePlayTime = itemView.findViewById(R.id.game_play_time);
            mTopLayout = itemView.findViewById(R.id.top_layout);
            mTopHeader = itemView.findViewById(R.id.top_header);
            mEmptyText = itemView.findViewById(R.id.empty_text);
            mEmptyButton = itemView.findViewById(R.id.empty_button);
            mEmptyImg = itemView.findViewById(R.id.empty_img);
            mEmptyInfo = itemView.findViewById(R.id.empty_info);

            mBottomEmptyInfo = itemView.findViewById(R.id.bottom_empty_info);
            mBottomEmptyTitle = itemView.findViewById(R.id.bottom_header_title);
            mBottomEmptyImg = itemView.findViewById(R.id.bottom_empty_img);
            mBottomEmptyText = itemView.findViewById(R.id.bottom_empty_text);
            // The recommendation heading and the bottom footer title are drawn bold.
            CommonUtil.boldText(mTopHeader);
            CommonUtil.boldText(mBottomEmptyTitle);
        }

        /**
         * Status 1 shows a grey "reserved" button; any other value shows the pink reserve button.
         */
        private void bindStatus(int status) {
            if (status == 1) {
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15,
                        "#F5F5F5");
                mPlay.setText("已预约");
                mPlay.setTextColor(Color.parseColor("#CCCCCC"));
            } else {
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15,
                        "#FF7CC0");
                mPlay.setText("预约");
                mPlay.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }

        /**
         * Shows the item's offline bulletin, or a default notice when there is none. Confirming
         * replaces the whole selection with this one item and removes it from the collection.
         */
        private void isInvalid(final CollectGameBaen.DataBean dataBean) {
            StringBuilder message = new StringBuilder();
            if (!TextUtils.isEmpty(dataBean.getOfflineBulletin())) {
                message.append(dataBean.getOfflineBulletin());
            } else {
                message.append("该内容已失效，无法访问");
            }
            final GameDisReserveDialog dialog = new GameDisReserveDialog(getActivity(),
                    new GameDisReserveDialog.ClickListener() {
                        @Override
                        public void ok() {
                            mCheckedIds = new ArrayList<>();
                            mCheckedIds.add(dataBean);
                            deleteAll();
                        }

                        @Override
                        public void cancel() {

                        }
                    }, message.toString(), 2);
            dialog.show();
        }

        private void reserveChange(CollectGameBaen.DataBean gameDetailBean) {
            if (gameDetailBean == null || getActivity() == null) {
                return;
            }
            // Toggles the reservation between 0 and 1: (0 + 1) % 2 = 1 and (1 + 1) % 2 = 0. The
            // row is not redrawn here on success; only failures are surfaced, as a toast.
            final int isReserveStatus = (gameDetailBean.getIsReserved() + 1) % 2;
            UserLikeManager.getInstance().userGameReserve(getActivity(),
                    isReserveStatus, (int) gameDetailBean.getId(), new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void success(String data) {

                        }

                        @Override
                        public void fail(String data) {
                            ToastUtil.getInstance().toast(data);
                        }
                    });
        }

        /**
         * Collects a recommended game. On success it reloads the first page with this gameId, so
         * bindData moves the game out of the recommendation block, and passes collect as true so
         * the request runs even if another load is in flight.
         */
        private void collectGame(final long gameId) {
            UserCollectManager.getInstance().userCollect("", getActivity(),
                    3, true, (int) gameId, new UserCollectManager.UserFavoriteListener() {
                        @Override
                        public void success(String data) {
                            mHasMore = true;
                            mOffset = 0;
                            mReloadData = true;
                            loadGameList(0, mLimit, gameId, true);
                            loadGameUpdateInfo();
                            if (Math.abs(System.currentTimeMillis() - mLastCollectToastTime) < 1500) {
                                return;
                            }
                            mLastCollectToastTime = System.currentTimeMillis();
                            ToastUtil.getInstance().toast("收藏成功");
                        }

                        @Override
                        public void fail(String data) {
                            ToastUtil.getInstance().toast(data);
                        }
                    });
        }

        public void bindView(final CollectGameBaen.DataBean dataBean, final int position) {
            // mTopLayout being non-null marks the item layout; every extra section is reset first
            // because holders are recycled between collected rows, groups and recommendations.
            if (dataBean == null || mAdapter == null) {
                return;
            }
            if (mTopLayout != null) {
                mTopLayout.setVisibility(View.GONE);
                mTopHeader.setVisibility(View.GONE);
                mEmptyButton.setVisibility(View.GONE);
                mEmptyInfo.setVisibility(View.GONE);
                mEmptyImg.setImageDrawable(null);
                mEmptyButton.setBackground(null);
                mTopHeader.setText("");
                mEmptyText.setText("");
                mBottomEmptyInfo.setVisibility(View.GONE);
                mBottomEmptyTitle.setText("");
                mBottomEmptyImg.setImageDrawable(null);
                mBottomEmptyText.setText("");
                mGameImage1.setImageDrawable(null);
                mGameImage2.setImageDrawable(null);
                mGameImage3.setImageDrawable(null);
                mGameImage4.setImageDrawable(null);
                mGameGroup.setVisibility(View.GONE);
                mGameImage.setVisibility(View.VISIBLE);
                mPlayLayout.setVisibility(View.VISIBLE);
                // On the last row, a footer appears when recommendations were loaded but none
                // remain as rows, for example after all of them were collected: with 5 collected
                // items and no recommendation rows, position 4 shows it. Otherwise the ordinary
                // end-of-list text is shown.
                if (mAdapter.getItemCount() == position + 1) {
                    if (mHaveRecommendList > 0 && position == mAdapter.getDataSize() - 1 && !mEditing) {
                        mBottomEmptyInfo.setVisibility(View.VISIBLE);
                        mBottomEmptyTitle.setText(mHeaderString);
                        mBottomEmptyImg.setImageResource(R.drawable.empty_1);
                        mBottomEmptyText.setText("没有更多推荐了~");
                    } else {
                        mListBottom.setVisibility(View.VISIBLE);
                        mListBottom.setText(R.string.list_bottom_text);
                    }
                } else {
                    mListBottom.setVisibility(View.GONE);
                    mListBottom.setText("");
                }
                // Position getDataSize() is the first recommendation row and gets the heading.
                // With no collected items, position 0 also shows the empty-collection block above
                // it, including a login button when signed out.
                if (position != 0 || mAdapter.getDataSize() != 0) {
                    if (position == mAdapter.getDataSize()) {
                        mTopLayout.setVisibility(View.VISIBLE);
                        mTopHeader.setVisibility(View.VISIBLE);
                        mTopHeader.setText(mHeaderString);
                    }
                } else {
                    mTopLayout.setVisibility(View.VISIBLE);
                    mEmptyInfo.setVisibility(View.VISIBLE);
                    mEmptyImg.setImageResource(R.drawable.empty_collection);
                    if (AppTokenUtil.hasLogin()) {
                        mEmptyText.setText("还没有已收藏的作品呢~");
                    } else {
                        mEmptyText.setText("登录才能看到哦~");
                        mEmptyButton.setText("立即登录");
                        mEmptyButton.setVisibility(View.VISIBLE);
                        mEmptyButton.setBackgroundResource(R.drawable.avg_login_a13_btn_bg);
                        mEmptyButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LoginManager.getInstance().loginIn(getActivity(), null);
                            }
                        });
                    }
                    if (position == mAdapter.getDataSize()) {
                        mTopHeader.setVisibility(View.VISIBLE);
                        mTopHeader.setText(mHeaderString);
                    }
                }

                if (mEditing) {
                    mHeaderLayout.setVisibility(View.VISIBLE);
                } else {
                    mHeaderLayout.setVisibility(View.GONE);
                }
                // The selection state is re-applied on every bind, since recycled holders keep the
                // previous row's checkbox.
                if (mCheckedIds.contains(dataBean)) {
                    mCheckbox.setSelected(true);
                } else {
                    mCheckbox.setSelected(false);
                }
                // Shows the last update date with an "update" suffix, or a finished label when
                // getIsFinish is 1. The second line shows word count and reading time.
                StringBuilder sb = new StringBuilder(CommonUtil.longTimeToYear(dataBean.getLastOnlineTime()));
                sb.append(" 更新");
                if (dataBean.getIsFinish() == 1) {
                    sb = new StringBuilder("完结");
                }
                mUpdateText.setText(sb);
                sb = new StringBuilder("字数：" + CommonUtil.buildNum(dataBean.getWordCount()))
                        .append(" · ").append("阅读：" +
                                CommonUtil.buildPlayTime(dataBean.getPlayedTime()));
                mGamePlayTime.setText(sb);
                mUpdateText.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mUpdateText.getLayoutParams();
                // A discount name replaces the update label with a discount tag 16sp tall. Without
                // one the label goes back to wrap-content height, which undoes what a recycled
                // discounted row set.
                if (!TextUtils.isEmpty(dataBean.getDiscountName())) {
                    mUpdateText.setBackgroundResource(R.drawable.discount_tag_bg);
                    mUpdateText.setText(dataBean.getDiscountName());
                    mUpdateText.setTextSize(11);
                    params.height = CommonUtil.sp2px(getActivity(), 16);
                } else {
                    mUpdateText.setTextSize(9.6f);
                    mUpdateText.setBackgroundResource(R.drawable.bg_label_update);
                    params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                }
                mUpdateText.setLayoutParams(params);

                mUpdateTag.setVisibility(View.GONE);
                mPlay.setTextColor(Color.parseColor("#FFFFFF"));
                // Button state in priority order: newly online, then upcoming reservation (which
                // hides the update label), then updated since last play, then a plain
                // continue-reading button.
                if (dataBean.getReserveNewOnline() == 1) {
                    mUpdateTag.setVisibility(View.VISIBLE);
                    mUpdateTag.setImageResource(R.drawable.game_tags_new);
                    mGamePlayTime.setText("作品已上线");
                    mPlay.setText("去阅读");
                    CommonUtil.setGradientBackground(mPlay, getActivity(), 15,
                            "#FF7CC0");
                } else if (dataBean.getReserve() == 1) {
                    mGamePlayTime.setText("预计" + CommonUtil.longTimeToYear(dataBean.getEstimatedOnlineTime()) + "日上线");
                    mUpdateText.setVisibility(View.INVISIBLE);
                    bindStatus(dataBean.getIsReserved());
                } else if (dataBean.getUpdateAfterLastPlay() == 1) {
                    mUpdateTag.setVisibility(View.VISIBLE);
                    mUpdateTag.setImageResource(R.drawable.game_update_tag);
                    mPlay.setText("追更");
                    CommonUtil.setGradientBackground(mPlay, getActivity(), 15,
                            "#FF7CC0");
                } else {
                    mPlay.setText("续看");
                    CommonUtil.setGradientBackground(mPlay, getActivity(), 15,
                            "#43A4FF");
                }

                // Recommendation rows always show a collect button, and their second line shows
                // tags instead of play stats. Tags are added while the text plus the tag and a
                // separator fits in 14 characters: tags of lengths 2, 3 and 9 give 3 + 4 = 7
                // characters, then 7 + 10 = 17 stops the loop, so two tags show with the trailing
                // separator dropped.
                if (position >= mAdapter.getDataSize()) {
                    mPlay.setText("收藏");
                    CommonUtil.setGradientBackground(mPlay, getActivity(), 15,
                            "#FF7CC0");
                    sb = new StringBuilder("");
                    SpannableString spannableString = new SpannableString("");
                    try {
                        if (!TextUtils.isEmpty(dataBean.getTags())) {
                            String[] tags = dataBean.getTags().split(",");
                            int i = 0;
                            if (tags.length > 0) {
                                for (i = 0; i < tags.length; i++) {
                                    if (sb.length() + tags[i].length() + 1 <= 14) {
                                        sb.append(tags[i]).append("·");
                                    } else {
                                        break;
                                    }
                                }
                            }
                            if (sb.length() > 0) {
                                spannableString = new SpannableString(sb.toString().substring(0,
                                        sb.length() - 1));
                                // separators follow each tag that fit into the text
                                int tagCount = i;
                                int index = 0;
                                for (i = 0; i < tagCount; i++) {
                                    index += tags[i].length();
                                    spannableString.setSpan(new ImageSpan(getContext(), R.drawable.point_112),
                                            index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    index += 1;
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                    mGamePlayTime.setText(spannableString);
                }

                // The old cover is cleared before loading so a recycled row never shows another
                // item's image. Invalid items show a mask instead, and the GIF cover is used when
                // present and AppConfig.sUseCoverGif allows it.
                mGameImage.setImageDrawable(null);
                if (dataBean.getIsInvalid() == 1) {
                    mGameImageMask.setImageResource(R.drawable.game_invalid);
                    mGameImageMask.setVisibility(View.VISIBLE);
                } else {
                    mGameImageMask.setImageDrawable(null);
                    mGameImageMask.setVisibility(View.GONE);
                    String url = dataBean.getCover();
                    if (!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                        url = dataBean.getCoverGif();
                    }
                    ImageLoadManager.getInstance().loadGameCover(1, GameCollectFragment.this, url, mGameImage);
                }

                // Pinned items get their name decorated by setTopName; other names are plain text.
                if (dataBean.getIsTop() == 1) {
                    CommonUtil.setTopName(dataBean.getGameName(), getActivity(), mGameName);
                } else {
                    mGameName.setText(dataBean.getGameName());
                }

                // In edit mode a tap toggles selection and updates the remove button's alpha and
                // count, and the pin button reads unpin if any selected item is pinned. Otherwise
                // an invalid item opens the removal dialog, a group opens its group screen, and a
                // game opens its details, with a click event and a tracking source passed to the
                // details fragment.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mEditing) {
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
                            mAllTop = true;
                            for (CollectGameBaen.DataBean dataBean : mCheckedIds) {
                                if (dataBean != null && dataBean.getIsTop() == 1) {
                                    mAllTop = false;
                                    break;
                                }
                            }
                            if (mAllTop) {
                                mTopAll.setText("置顶");
                            } else {
                                mTopAll.setText("取消置顶");
                            }
                            mDelAll.setText("取消收藏(" + mCheckedIds.size() + ")");
                        } else {
                            if (dataBean.getIsInvalid() == 1) {
                                isInvalid(dataBean);
                            } else {
                                if (dataBean.getBusinessType() == 1) {
                                    if (dataBean.getGroupInfo() != null) {
                                        GameGroupFragment fragment = new GameGroupFragment(dataBean.getGroupInfo().getId(),
                                                dataBean.getGroupInfo().getCount(), dataBean.getGroupInfo().getGroupName());
                                        fragment.setFromPageParamInfo(mPageParamBean);
                                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                                    }
                                } else {
                                    GameDetailHelper.jumpToGameDetail(getContext(), (int) dataBean.getId(),
                                            dataBean.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                                @Override
                                                public void onFragment(BaseFragment fragment) {
                                                    Map map = new HashMap<>();
                                                    map.put("itemId", "" + dataBean.getId());
                                                    map.put("itemType", "GAME");
                                                    map.put("scene", "my_game");
                                                    map.put("module", "0");
                                                    map.put("moduleIndex", "" + (position + 1));
                                                    map.put("pos", "" + (position + 1));
                                                    LofterTracker.trackEventMap("game-flow-clk", map);

                                                    String trackSource = LofterTracker.getGameSource("my_game",
                                                            "0", position + 1, position + 1);
                                                    if (fragment instanceof GameDetailFragment) {
                                                        ((GameDetailFragment) fragment).setTrackSource(trackSource);
                                                    }
                                                }
                                            });
                                }
                            }
                        }
                    }
                });
                // Long press is offered only on collected rows outside edit mode. It posts the
                // item's type (4 for a group, 1 for a game) and its pin state, and the returned
                // TopChangeEvent is handled above.
                mView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (!mEditing && position < mAdapter.getDataSize()) {
                            int startType;
                            if (dataBean.getBusinessType() == 1) {
                                startType = 4;
                            } else {
                                startType = 1;
                            }
                            EventBus.getDefault().post(new OperateToTopEvent(startType, dataBean.getId(),
                                    dataBean.getIsTop()));
                        }
                        return true;
                    }
                });
                // In edit mode this button also toggles selection. Otherwise taps within 500 ms of
                // the last one are dropped, and the action is chosen as: remove an invalid item,
                // collect a recommendation, toggle a reservation, or open details.
                mPlayLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mEditing) {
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
                            mDelAll.setText("取消收藏(" + mCheckedIds.size() + ")");
                        } else {
                            if (Math.abs(System.currentTimeMillis() - mLastClickTime) <= 500) {
                                return;
                            }
                            mLastClickTime = System.currentTimeMillis();
                            if (dataBean.getIsInvalid() == 1) {
                                isInvalid(dataBean);
                            } else if (position >= mAdapter.getDataSize()) {
                                collectGame(dataBean.getId());
                            } else if (dataBean.getReserve() == 1) {
                                reserveChange(dataBean);
                            } else {
                                GameDetailHelper.jumpToGameDetail(getContext(), (int) dataBean.getId(),
                                dataBean.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                    @Override
                                    public void onFragment(BaseFragment fragment) {

                                    }
                                });
                            }
                        }
                        // The click and start-play events are sent for every tap that gets past
                        // the debounce, edit-mode toggles included.
                        Map map = new HashMap<>();
                        map.put("itemId", "" + dataBean.getId());
                        map.put("itemType", "GAME");
                        map.put("scene", "my_game");
                        map.put("module", "0");
                        map.put("moduleIndex", "" + (position + 1));
                        map.put("pos", "" + (position + 1));
                        LofterTracker.trackEventMap("game-flow-clk", map);

                        map = new HashMap<>();
                        map.put("itemId", "" + dataBean.getId());
                        map.put("itemType", "GAME");
                        map.put("scene", "my_game");
                        map.put("module", "0");
                        LofterTracker.trackEventMap("game-start-play", map);
                    }
                });

                // These recycled sections must not keep listeners from a previous binding.
                mListBottom.setOnClickListener(null);
                mTopLayout.setOnClickListener(null);
                mBottomEmptyInfo.setOnClickListener(null);

                // Groups replace the single cover with a grid of up to four covers, each loaded
                // only when the list has that many entries. They show the group's item count, use
                // the group name (decorated when pinned), and hide the play button.
                if (dataBean.getBusinessType() == 1 && dataBean.getGroupInfo() != null) {
                    mGameGroup.setVisibility(View.VISIBLE);
                    mGameImage.setVisibility(View.INVISIBLE);
                    mUpdateText.setVisibility(View.INVISIBLE);
                    mGamePlayTime.setText(dataBean.getGroupInfo().getCount() + "个作品");
                    if (dataBean.getIsTop() == 1) {
                        CommonUtil.setTopName(dataBean.getGroupInfo().getGroupName(), getActivity(), mGameName);
                    } else {
                        mGameName.setText(dataBean.getGroupInfo().getGroupName());
                    }
                    mPlayLayout.setVisibility(View.INVISIBLE);
                    if (dataBean.getGroupInfo() != null && dataBean.getGroupInfo().getCover() != null &&
                            dataBean.getGroupInfo().getCover().size() > 0) {
                        ImageLoadManager.getInstance().loadGameCover(2, GameCollectFragment.this,
                                dataBean.getGroupInfo().getCover().get(0), mGameImage1);
                    }
                    if (dataBean.getGroupInfo() != null && dataBean.getGroupInfo().getCover() != null &&
                            dataBean.getGroupInfo().getCover().size() > 1) {
                        ImageLoadManager.getInstance().loadGameCover(2, GameCollectFragment.this,
                                dataBean.getGroupInfo().getCover().get(1), mGameImage2);
                    }
                    if (dataBean.getGroupInfo() != null && dataBean.getGroupInfo().getCover() != null &&
                            dataBean.getGroupInfo().getCover().size() > 2) {
                        ImageLoadManager.getInstance().loadGameCover(2, GameCollectFragment.this,
                                dataBean.getGroupInfo().getCover().get(2), mGameImage3);
                    }
                    if (dataBean.getGroupInfo() != null && dataBean.getGroupInfo().getCover() != null &&
                            dataBean.getGroupInfo().getCover().size() > 3) {
                        ImageLoadManager.getInstance().loadGameCover(2, GameCollectFragment.this,
                                dataBean.getGroupInfo().getCover().get(3), mGameImage4);
                    }
                }
            }
        }
    }
}
