/*
 * Shows one ranked list of games inside a rank page, loading pages from a portal ranking endpoint
 * or, when the selected second-level class has the crowdfunding rank type, a single crowdfunding
 * list. The rank classes come in through the constructor and refreshData, and loadGameList turns
 * them into a request type string. Results go to the base paging class through dataArrived, and
 * the inner Adapter then draws a header of sub-tabs, the game rows and an optional loading row.
 * Exposure events are sent once per item for the rows that are visible after scrolling stops,
 * after a load and on page resume. Reserve toggles run through the reserve manager, and EventBus
 * reserve events feed the new state back into the rows.
 */
package com.netease.avg.a13.fragment.rank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;

import com.GaltaRio.GaltaRioLayout;
import com.netease.a13.util.CommomUtil;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.CrowdfundingBean;
import com.netease.avg.a13.bean.NewRankConfigBean;
import com.netease.avg.a13.bean.RankConfigItemBean;
import com.netease.avg.a13.bean.RankListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.A13CommonDialogV2;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.event.GameRankTabClickEvent;
import com.netease.avg.a13.event.GameReserveEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that pages rank results 20 at a time into a header-plus-rows list, with a separate
 * single-page crowdfunding display that reuses the same adapter.
 */
public class NewMatchRankListFragment extends BasePageRecyclerViewFragment<RankListBean.DataBean> {


    /**
     * Pull-to-refresh container, handed to the base class as its refresh layout in
     * setSwipeRefreshLayout.
     */
    @BindView(R.id.swipe_refresh_layout)
    public GaltaRioLayout mSwipeRefreshLayout;

    private String mRankNoticeStr;

    private String mMaxLengthTitle = "";

    private NewRankConfigBean.RankOneCLass mRankOneClass;

    private NewRankConfigBean.RankTwoClass mRankTwoClass;
    private NewRankConfigBean.RankTag mRankTag;

    private String mUrlTag;

    /**
     * Index into mRankTwoClass's children that picks the active sub-tab; it drives the request
     * type in loadGameList and the row layout in ItemViewHolder.bindView.
     */
    private int mSubIndex = 0;
    @BindView(R.id.join_rule)
    public TextView mJoinRule;
    @BindView(R.id.join_play)
    public TextView mJoinPlay;

    /**
     * Set to false when a load starts and to true when any response or failure arrives, so the
     * header's empty view is only shown after a load has really finished with no rows.
     */
    private boolean mHadLoadData;


    /**
     * No-argument constructor; the rank classes then stay null until set, and loadGameList shows
     * the empty view instead of requesting.
     */
    @SuppressLint("ValidFragment")
    public NewMatchRankListFragment() {
    }

    /**
     * Only switches the base class's load delay to zero; the passed bean is not stored.
     */
    @SuppressLint("ValidFragment")
    public NewMatchRankListFragment(RankConfigItemBean bean) {
        mLoadDataDelay = 0;
    }

    /**
     * Keeps the first-level rank class, whose code picks the row layout in bindView and the extra
     * request parameter in loadGameList.
     */
    @SuppressLint("ValidFragment")
    public NewMatchRankListFragment(NewRankConfigBean.RankOneCLass cLass) {
        mRankOneClass = cLass;
        mLoadDataDelay = 0;
    }

    /**
     * Returns an empty class name to the base fragment.
     */
    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Type string of the last ranking request, reported as the module value in every exposure and
     * click event.
     */
    private String mCode = "";

    /**
     * Items already reported as exposed; checked before each exposure event so an item is sent
     * once until the set is cleared by a tab click event.
     */
    private List<RankListBean.DataBean> mShowDatas = new ArrayList<>();
    // 众筹模式专用
    private List<CrowdfundingBean.CrowdfundingItem> mCrowdfundingItems = new ArrayList<>();

    /**
     * Inflates the layout that holds the refresh layout, recycler view and join buttons bound
     * through the BindView fields.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_rank_sub_list_fragment, container, false);
    }

    /**
     * Asks for confirmation before reserving a game flagged as online-risky, then hands off to
     * reservationGame.
     */
    private void checkOnlineRisky(final RankListBean.DataBean dataBean) {
        long now = System.currentTimeMillis();
        // Ignores a click within 500 ms of the last reserve attempt; reservationGame stamps
        // mLastClickTime, so quick double taps send one request.
        if (Math.abs(now - mLastClickTime) < 500) {
            return;
        }
        // The dialog only appears when the game is not yet reserved, is flagged risky and has a
        // tip; unreserving or a missing tip reserves at once.
        if (dataBean.getIsReserved() != 1
                && dataBean.getIsOnlineRisky() == 1
                && !TextUtils.isEmpty(dataBean.getOnlineRiskyTip())) {
            // The left button (reserve anyway) runs the reservation; the right button (got it)
            // only closes the dialog.
            String content = dataBean.getOnlineRiskyTip();
            String btnLeft = "仍然预约";
            String btnRight = "知道了";

            A13CommonDialogV2 a13CommonDialogV2 = new A13CommonDialogV2(getContext(), "", content, btnLeft, btnRight, false, new A13CommonDialogV2.Listener() {
                @Override
                public void ok() {
                    reservationGame(dataBean);
                }

                @Override
                public void cancel() {

                }

            });
            a13CommonDialogV2.show();
        } else {
            reservationGame(dataBean);
        }
    }

    /**
     * Checks the network and login before toggling the reserve state.
     */
    private void reservationGame(final RankListBean.DataBean dataBean) {
        // Records the attempt time that checkOnlineRisky uses for its 500 ms debounce.
        mLastClickTime = System.currentTimeMillis();
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // Wrapped in a Runnable so the login flow can run the same toggle after a successful
        // login.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                reserveChange(dataBean);
            }
        };
        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(getActivity(), runnable);
        } else {
            runnable.run();
        }

    }

    /**
     * Sends the opposite of the current reserve state to the reserve manager; the row itself is
     * updated later by the GameReserveEvent handler, not here.
     */
    private void reserveChange(final RankListBean.DataBean dataBean) {
        if (dataBean == null || getActivity() == null) {
            return;
        }
        int isReserve = dataBean.getIsReserved();
        // Toggles 0 and 1: isReserved 0 gives (0 + 1) % 2 = 1 (reserve), and 1 gives (1 + 1) % 2 =
        // 0 (cancel).
        int token = (isReserve + 1) % 2;
        UserLikeManager.getInstance().userGameReserve(getActivity(), token, dataBean.getId(), new UserLikeManager.UserLikeManagerListener() {
            @Override
            public void success(String result) {

            }

            @Override
            public void fail(String msg) {
                // Only failures are shown to the user; success leaves the UI to the reserve event.
                ToastUtil.getInstance().toast(msg);
            }
        });
    }

    /**
     * Gives the base class the refresh layout bound from this fragment's layout.
     */
    @Override
    public void setSwipeRefreshLayout() {
        mRefreshLayout = mSwipeRefreshLayout;
    }

    @Override
    public void initData() {
        // The first load starts 500 ms later and only while the fragment is still attached.
        if (mHandler != null && isAdded()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reLoadData();
                }
            }, 500);

        }
    }

    /**
     * Resets paging to the first page of 20, builds the adapter and layout manager, and wires
     * exposure tracking.
     */
    @Override
    public void initRecyclerView() {
        mHadLoadData = false;
        mLimit = 20;
        mOffset = 0;
        mHasMore = true;

        // Makes the status bar placeholder as tall as the device status bar.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }

        mAdapter = new Adapter(getActivity());

        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Both join buttons get empty click handlers, so taps on them do nothing.
        mJoinRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mJoinPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Guarded because this method can run again for the same instance, and EventBus throws
        // when one subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Reports exposures when scrolling stops, using the same window and event fields as
        // doShow.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                    int lastPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                    // Adapter position 0 is the header, so data index = adapter position - 1;
                    // visible positions 0..5 give data indices 0..4. The size check keeps the
                    // loading row out.
                    for (int i = Math.max(firstPosition - 1, 0); i <= lastPosition - 1 && i < mAdapter.getData().size(); i++) {
                        final RankListBean.DataBean dataBean1 = mAdapter.getData().get(i);
                        if (!mShowDatas.contains(dataBean1)) {
                            mShowDatas.add(dataBean1);
                            // pos is the 1-based rank, so data index 4 is sent as pos 5.
                            HashMap<String,String> map=new HashMap();
                            map.put("itemId",""+dataBean1.getId());
                            map.put("itemType","GAME");
                            map.put("scene","ranklink");
                            map.put("module",mCode);
                            map.put("moduleIndex","");
                            map.put("pos",""+(i+1));
                            LofterTracker.trackEventMap("game-flow-exp",map);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        doShow();
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tapping the empty view hides it, shows the loading view and reloads the first page.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingViewNow();
                reLoadData();
            }
        });
        // When the base class's gray flag is 1, the whole view is drawn in grayscale.
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
    }

    /**
     * Pull-to-refresh reloads after one second; the Runnable is kept in a field so onDestroyView
     * can cancel it.
     */
    @Override
    public void onRefresh() {
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }

    /**
     * Count above 1 means at least one row is shown besides the header, so the existing rows are
     * kept and only the refresh spinner stops; otherwise the base class handles the failure.
     */
    @Override
    public void loadDataFail() {
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            super.loadDataFail();
        }
    }

    /**
     * A full load always asks for the first page, offset 0, of mLimit items.
     */
    @Override
    public void loadData() {
        mHadLoadData = false;
        loadGameList(0, mLimit);
    }

    /**
     * Crowdfunding mode depends only on the current second-level class's rank type, so it follows
     * each refreshData call.
     */
    private boolean isCrowdfundingMode() {
        if (mRankTwoClass == null) {
            return false;
        }
        String type = mRankTwoClass.getRankType();
        return "crowdfunding".equals(type);
    }

    /**
     * Loads the whole crowdfunding ranking in one request with no paging parameters.
     */
    private void loadCrowdfundingRank() {
        HashMap<String, String> params = new HashMap<>();
        String urlTag = "http://api.example/avg-shop-api/game/crowdfunding/rank";
        OkHttpManager.getInstance().getAsyn(urlTag, params, new ResultCallback<CrowdfundingBean>() {
            @Override
            public void onFailure(String errorMessage) {
                mHadLoadData = true;
                loadDataFail();
            }

            @Override
            public void onResponse(CrowdfundingBean response) {
                // Marks the load as finished before any list changes, so the header can show the
                // empty view when the result has no items.
                mHadLoadData = true;
                List<CrowdfundingBean.CrowdfundingItem> list = response.getList();
                // A null list becomes an empty one, so the adapter's item count and the bind
                // lookups stay valid.
                mCrowdfundingItems = list != null ? list : new ArrayList<CrowdfundingBean.CrowdfundingItem>();

                // 转换为DataBean列表
                List<RankListBean.DataBean> dataList = new ArrayList<>();
                // Each item becomes a minimal DataBean with id, name and first head image, so the
                // base paging and exposure code see the same count as mCrowdfundingItems; the rows
                // themselves are drawn from mCrowdfundingItems.
                for (CrowdfundingBean.CrowdfundingItem item : mCrowdfundingItems) {
                    RankListBean.DataBean dataBean = new RankListBean.DataBean();
                    // The long game id is narrowed to int here and again in the jump calls.
                    dataBean.setId((int) item.getGameId());
                    dataBean.setGameName(item.getGameName());
                    if (item.getHeadImages() != null && !item.getHeadImages().isEmpty()) {
                        dataBean.setCover(item.getHeadImages().get(0));
                    }
                    dataList.add(dataBean);
                }

                // Clearing mHasMore before dataArrived keeps the loading row out, so loadMore is
                // never triggered in this mode.
                mHasMore = false;
                dataArrived(dataList);
                // Exposure reporting only runs when there is at least one row.
                if (!dataList.isEmpty()) {
                    doShow();
                }
            }
        });
    }

    /**
     * Builds the ranking request for one page; offset and limit are item counts, and the page is
     * passed to dataArrived after duplicates are removed.
     */
    private void loadGameList(final long offset, final long limit) {
        // Any missing class or tag means nothing can be requested, so the list ends in the empty
        // state.
        if (mRankTwoClass == null || mRankOneClass == null || mRankTag == null) {
            finishRefresh();
            dismissLoadingView();
            showEmptyView(true);
            return;
        }

        // 众筹模式：走独立共筹接口
        if (isCrowdfundingMode()) {
            loadCrowdfundingRank();
            return;
        }

        // The type is the decimal codes joined as text, so a class code 12 and tag code 3 give
        // "123", not 15.
        String rankTagStr = "" + mRankTwoClass.getCode() + mRankTag.getCode();
        // For a grouped class the active child replaces the parent. For child codes 29, 38, 40 and
        // 7 the child code is sent alone; any other child code gets the tag code appended.
        if (mRankTwoClass.getChildren() != null) {
            // mSubIndex is kept below the children count by refreshData and changeTopTitlePos.
            NewRankConfigBean.RankTwoClass rankTwoClass= mRankTwoClass.getChildren().get(mSubIndex);
            if (rankTwoClass != null && rankTwoClass.getCode() != null) {
                int twoClassCode = rankTwoClass.getCode();
                if (twoClassCode == 29
                        || twoClassCode == 38
                        || twoClassCode == 40 || twoClassCode == 7) {
                    rankTagStr = "" + rankTwoClass.getCode();
                } else {
                    rankTagStr = "" + rankTwoClass.getCode() + mRankTag.getCode();
                }
                // The refresh notice comes from the active child when there are children,
                // otherwise from the class itself; an empty notice leaves the shown time
                // unchanged.
                String notice=rankTwoClass.getRefreshNotice();
                if(!TextUtils.isEmpty(notice)){
                    setRefreshTime(notice);
                }
            }
        } else {
            String notice=mRankTwoClass.getRefreshNotice();
            if(!TextUtils.isEmpty(notice)){
                setRefreshTime(notice);
            }
        }
        // mUrlTag is always set just above, so the request always goes to the ranking path.
        mUrlTag = "game/ranking";
        mCode = rankTagStr;
        // Ranking request parameters: the built type string plus the page window.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", rankTagStr);
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        // Adds the extra code parameter only for first-level class 3 with the type string "30710".
        if (mRankOneClass.getCode() == 3 && TextUtils.equals("30710", rankTagStr)) {
            params.put("code", String.valueOf(9911));
        }

        String urlTag = !TextUtils.isEmpty(mUrlTag) ? "http://api.example/avg-portal-api/" + mUrlTag : "http://api.example/avg-portal-api/game/ranking";
        OkHttpManager.getInstance().getAsyn(urlTag, params, new ResultCallback<RankListBean>() {
            @Override
            public void onFailure(String errorMessage) {
                mHadLoadData = true;
                // Rolls back the offset only when the failed page is still the latest one asked
                // for: loadMore moved mOffset from 0 to 20, the request for 20 fails, so mOffset
                // goes back to 0 and the next loadMore asks for 20 again.
                if (offset > 0 && mOffset == offset) {
                    mOffset -= limit;
                }
                loadDataFail();
            }

            @Override
            public void onResponse(RankListBean response) {
                mHadLoadData = true;
                // A null response or null data passes an empty page to dataArrived so the base
                // class can end the load.
                if (response != null && response.getData() != null) {
                    List<RankListBean.DataBean> list = response.getData();

                    // Keeps the first item for each id within this page; duplicates across pages
                    // are not checked.
                    List<RankListBean.DataBean> removeRepeat = new ArrayList<>();
                    for (RankListBean.DataBean dataBean : list) {
                        boolean contain = false;
                        for (RankListBean.DataBean dataBean1 : removeRepeat) {
                            if (dataBean1.getId() == dataBean.getId()) {
                                contain = true;
                                break;
                            }
                        }
                        if (!contain) {
                            removeRepeat.add(dataBean);
                        }
                    }

                    // Exposure reporting runs after every page with data, not only the first.
                    dataArrived(removeRepeat);
                    doShow();
                } else {
                    List<RankListBean.DataBean> list = new ArrayList<>();
                    dataArrived(list);
                }
            }
        });
    }

    /**
     * subPosition is a child code, not an index. It is mapped to the index of the first child with
     * that code. 0, or a code no child has, keeps the current mSubIndex while it is below the
     * children count, and otherwise resets it to 0. Always reloads from the first page.
     */
    public void refreshData(NewRankConfigBean.RankTwoClass rankTwoClass, NewRankConfigBean.RankTag rankTag, int subPosition) {
        mRankTwoClass = rankTwoClass;
        mRankTag = rankTag;

        // Only a non-zero code with a grouped class moves mSubIndex; see the method comment for
        // the fallback rules.
        if (subPosition != 0
                && rankTwoClass != null
                && rankTwoClass.getType().equals("group") && rankTwoClass.getChildren() != null) {
            for (int i = 0; i < rankTwoClass.getChildren().size(); i++) {
                NewRankConfigBean.RankTwoClass rankTwoClass1 = rankTwoClass.getChildren().get(i);
                if (rankTwoClass1 != null && rankTwoClass1.getCode() == subPosition) {
                    mSubIndex = i;
                    break;
                }
            }
        }
        // Keeps mSubIndex a valid child index: when it is 2 and the new class has 2 children, it
        // becomes 0.
        if (rankTwoClass != null && rankTwoClass.getChildren() != null
                && mSubIndex >= rankTwoClass.getChildren().size()) {
            mSubIndex = 0;
        }
        // Reloads from the first page after both the class and the sub-tab index are set.
        reLoadData();
    }

    /**
     * Shows the empty view in place of the loading view.
     */
    public void showEmptyViewTip() {
        dismissLoadingView();
        showEmptyView(true);
    }

    /**
     * A rank tab click clears the exposure record, so the rows visible in this list are reported
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameRankTabClickEvent event) {
        mShowDatas.clear();
        if (event!=null) {
            doShow();
        }
    }

    /**
     * Reports exposures for the visible rows once layout has settled, matching the scroll-stop
     * logic in initRecyclerView.
     */
    private void doShow() {
        // Skipped when the fragment is detached, so the posted code does not touch views that no
        // longer belong to it.
        if (mHandler == null || !isAdded()) {
            return;
        }
        // The handler post and the 500 ms delay on the recycler view let newly arrived rows lay
        // out before the visible positions are read.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int firstPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                        int lastPosition = mLinearLayoutManager.findLastVisibleItemPosition();

                        // Same window as the scroll listener: adapter positions shifted down by
                        // one for the header, stopping before the loading row.
                        for (int i = Math.max(firstPosition - 1, 0); i <= lastPosition - 1 && i < mAdapter.getData().size(); i++) {
                            final RankListBean.DataBean dataBean = mAdapter.getData().get(i);
                            if (!mShowDatas.contains(dataBean)) {
                                mShowDatas.add(dataBean);
                                HashMap<String, String> map = new HashMap();
                                map.put("itemId", "" + dataBean.getId());
                                map.put("itemType", "GAME");
                                map.put("scene", "ranklink");
                                map.put("module", mCode);
                                map.put("moduleIndex", "");
                                map.put("pos", "" + (i + 1));
                                LofterTracker.trackEventMap("game-flow-exp", map);
                            }
                        }
                    }
                }, 500);

            }
        });
    }

    /**
     * Pending pull-to-refresh reload, removed in onDestroyView.
     */
    private Runnable mReloadRunnable;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending refresh so reLoadData does not run after the view is gone.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        // Unregisters here because registration happens in initRecyclerView for each view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Applies a reserve change for a game id to the matching row; events with a zero or negative
     * id are ignored.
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
     * Re-reports exposures when the page comes back; items already in mShowDatas are not sent
     * again.
     */
    @Override
    public void pageResume() {
        doShow();
    }

    @Override
    public void pagePause() {
    }

    /**
     * Adapter with a fixed header at position 0, data rows from position 1 and an optional loading
     * row at the end; row type and count depend on crowdfunding mode.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<RankListBean.DataBean> {

        /**
         * View type for crowdfunding rows, apart from 0 header, 1 game row, 2 loading and 3
         * footer.
         */
        private static final int TYPE_ITEM_CROWDFUNDING = 100;

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            if (isCrowdfundingMode()) {
                // 众筹模式：条目数取自众筹列表，不分页
                int count = mCrowdfundingItems.size();
                // hasHeader always returns true here, so the count is items + 1 and, in practice,
                // no loading row because mHasMore is false after a crowdfunding load.
                if (hasHeader()) {
                    count++;
                }
                if (hasMore()) {
                    count++;
                }
                return count;
            }
            return super.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is always the header because hasHeader returns true.
            if (position == 0) {
                return hasHeader() ? 0 : (isCrowdfundingMode() ? TYPE_ITEM_CROWDFUNDING : 1);
            } else if (position == getItemCount() - 1) {
                // The last position is the loading row while more pages are expected; with no
                // footer it is otherwise a normal row of the current mode.
                return hasMore() ? 2 : (hasFooter() ? 3 : (isCrowdfundingMode() ? TYPE_ITEM_CROWDFUNDING : 1));
            }
            return isCrowdfundingMode() ? TYPE_ITEM_CROWDFUNDING : 1;
        }

        /**
         * Asks for the next page; the LoadMoreViewHolder bind calls this.
         */
        @Override
        public void loadMore() {
            // Crowdfunding mode has one page only, so paging is skipped.
            if (isCrowdfundingMode()) {
                return;
            }
            // Moves the window one page on: offset 0 becomes 20, then 40. loadGameList's failure
            // path undoes this step.
            mOffset = mOffset + mLimit;
            loadGameList(mOffset, mLimit);
        }

        /**
         * Sets the reserve flag of the first row with the given id and redraws the whole list; ids
         * not in the list change nothing.
         */
        public void updateData(int gameId, int isReserve) {
            if (mAdapterData != null) {
                for (RankListBean.DataBean dataBean : mAdapterData) {
                    if (dataBean != null) {
                        if (dataBean.getId() == gameId) {
                            dataBean.setIsReserved(isReserve);
                            notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        }

        /**
         * Binds by holder class; data rows read index position - 1 because of the header.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // Position 0 is never a data row, so the guard only skips a mismatched bind.
                if (position > 0) {
                    final RankListBean.DataBean dataBean = mAdapterData.get(position - 1);
                    ((ItemViewHolder) holder).bindView(dataBean, position - 1);
                }
            } else if (holder instanceof CrowdfundingItemViewHolder) {
                // The extra bound check keeps a stale position from reading past the crowdfunding
                // list after it was replaced.
                if (position > 0 && position - 1 < mCrowdfundingItems.size()) {
                    ((CrowdfundingItemViewHolder) holder).bindView(mCrowdfundingItems.get(position - 1), position - 1);
                }
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading row is what starts the next page request.
                loadMore();
            }
        }

        /**
         * Type 3 breaks out of the switch and, like any unknown type, falls through to a normal
         * game row.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    View headerView = mInflater.inflate(R.layout.new_twoclass_rank_header_layout, parent, false);
                    return new HeaderViewHolder(headerView);
                case 1:
                    View itemView = mInflater.inflate(R.layout.fragment_new_rank_twoclass_list_item, parent, false);
                    return new ItemViewHolder(itemView);
                case 3:
                    break;
                case 2:
                    View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                case TYPE_ITEM_CROWDFUNDING:
                    View cfView = mInflater.inflate(R.layout.fragment_new_rank_crowdfunding_list_item, parent, false);
                    return new CrowdfundingItemViewHolder(cfView);
            }
            // Fallback for type 3 and any other unlisted type.
            View itemView = mInflater.inflate(R.layout.fragment_new_rank_twoclass_list_item, parent, false);
            return new ItemViewHolder(itemView);
        }

        /**
         * A header is always present, which the minus-one index math in this file depends on.
         */
        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        /**
         * Mirrors the fragment's mHasMore, set by the base paging and by the crowdfunding load.
         */
        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        /**
         * Passes recycled views to the base fragment's viewRecycled.
         */
        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

    }

    /**
     * Header row holding the sub-tab strip for grouped classes and the empty-state view.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {

        public LinearLayout mHeader;
        public View mEmptyView;
        public ImageView mEmptyImg;

        public HeaderViewHolder(View view) {
            super(view);

            mHeader = (LinearLayout) view.findViewById(R.id.top_title_layout);
            mEmptyView = view.findViewById(R.id.ep_view);
            mEmptyImg = (ImageView) view.findViewById(R.id.empty_img);

            // Gives the tab strip a light gray rounded background.
            CommonUtil.setGradientBackground(mHeader, getActivity(), 14, "#F7F7F7");
        }

        /**
         * Highlights one sub-tab and makes it the current mSubIndex; the caller reloads
         * afterwards.
         */
        private void changeTopTitlePos(int position) {
            // Nothing changes while the strip is hidden or when the index is not below the tab
            // count.
            if (mHeader != null && mHeader.getVisibility() == View.VISIBLE) {
                if (mHeader != null
                        && mHeader.getChildCount() > position) {
                    // Stored before styling so later loads and row binds use the new child.
                    mSubIndex = position;
                    for (int i = 0; i < mHeader.getChildCount(); i++) {
                        View titleLayout = mHeader.getChildAt(i);
                        TextView titleText = (TextView) titleLayout.findViewById(R.id.name);
                        if (i == position) {
                            titleLayout.setBackgroundResource(R.drawable.rank_top_title_layout_bg);
                            titleText.setTextColor(Color.parseColor("#333333"));
                            CommonUtil.boldText(titleText);
                        } else {
                            CommonUtil.setGradientBackground(titleLayout, getActivity(), 14, "#00000000");
                            titleText.setTextColor(Color.parseColor("#999999"));
                            CommonUtil.boldText1(titleText);
                        }
                    }
                }
            }
        }

        /**
         * Rebuilds the tabs from the current class on every bind, then sets the empty view from
         * the load state.
         */
        public void bindView() {
            if (!isAdded()) {
                return;
            }
            if (mHeader == null || mEmptyView == null || mAdapter == null) {
                return;
            }

            if (mRankTwoClass == null) {
                return;
            }

            // A class with one or more children shows the strip; others hide it.
            if (mRankTwoClass != null
                    && mRankTwoClass.getChildren() != null
                    && mRankTwoClass.getChildren().size() > 0) {
                // Old tabs are removed first so repeated binds do not add duplicates.
                mHeader.removeAllViews();
                mHeader.setVisibility(View.VISIBLE);
                for (int i = 0; i < mRankTwoClass.getChildren().size(); i++) {
                    NewRankConfigBean.RankTwoClass rankTwoClass = mRankTwoClass.getChildren().get(i);
                    if (rankTwoClass != null) {
                        View view = mInflater.inflate(R.layout.twoclass_rank_sub_title_layout_item, mHeader, false);
                        TextView text = (TextView) view.findViewById(R.id.name);
                        TextView textHide = (TextView) view.findViewById(R.id.name_hide);
                        text.setText(rankTwoClass.getName());
                        final int pos = i;
                        // A tab click selects that child and reloads the list from the first page.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                changeTopTitlePos(pos);
                                reLoadData();
                            }
                        });
                        mHeader.addView(view);
                    }
                }
            } else {
                mHeader.setVisibility(View.GONE);
            }
            // Reapplies the selected style after the tabs were rebuilt.
            changeTopTitlePos(mSubIndex);

            // The empty image is only set after a finished load returned no rows, and cleared
            // otherwise.
            if (mAdapter.getDataSize() == 0 && mHadLoadData) {
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyImg.setImageResource(R.drawable.empty_1);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mEmptyImg.setImageDrawable(null);
            }
        }
    }

    /**
     * Row for a ranked game; the bottom area has several layouts, and bindView shows at most one
     * of them per row.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public ImageView mGameImage;
        public TextView mGameName;
        public TextView mGameTag;
        public TextView mListBottom;
        public TextView mExcellentNumText;
        public ImageView mRecommendedTag;
        public TextView mPopularity;
        public TextView mTime;
        public ImageView mGameEditorIcon;

        public RelativeLayout mBottomStyle1;
        public RelativeLayout mBottomStyle2;
        public RelativeLayout mBottomStyle3;
        public RelativeLayout mBottomStyle4;

        public TextView mUpdateWord1;
        public TextView mTotalWord1;
        public ImageView mUpdateIcon1;

        public TextView mCollectNum2;
        public TextView mTotalWord2;


        public TextView mUpdateWord3;
        public TextView mReserveNum3;
        public TextView mOnlineTime3;
        public TextView mReserveClick3;
        public ImageView mUpdateIcon3;
        public RelativeLayout mLayout31;
        public RelativeLayout mLayout311;
        public TextView mTotalWord31;
        public TextView mReserveNum31;

        public TextView mOnlineTime4;
        public TextView mReserveNum4;
        public TextView mReserveClick4;

        public TextView mTotlaWord4;

        public LinearLayout mBottomStyle5;


        /**
         * Looks up all views once; the game name is drawn bold.
         */
        public ItemViewHolder(View view) {
            super(view);


            mGameImage = (ImageView) view.findViewById(R.id.game_image);
            mGameName = (TextView) view.findViewById(R.id.game_name);
            mGameTag = (TextView) view.findViewById(R.id.game_tag);
            mListBottom = (TextView) view.findViewById(R.id.list_bottom);
            mExcellentNumText = (TextView) view.findViewById(R.id.excellent_num);
            mRecommendedTag = (ImageView) view.findViewById(R.id.iv_recommended_tag);
            mPopularity = (TextView) view.findViewById(R.id.game_popularity);
            CommonUtil.boldText(mGameName);
            mTime = (TextView) view.findViewById(R.id.time);
            mGameEditorIcon = (ImageView) view.findViewById(R.id.moblile_editor_icon);

            mBottomStyle1 = (RelativeLayout) view.findViewById(R.id.item_bottom_style1);
            mBottomStyle2 = (RelativeLayout) view.findViewById(R.id.item_bottom_style2);
            mBottomStyle3 = (RelativeLayout) view.findViewById(R.id.item_bottom_style3);
            mBottomStyle4 = (RelativeLayout) view.findViewById(R.id.item_bottom_style4);

            mUpdateWord1 = (TextView) view.findViewById(R.id.update_word);
            mTotalWord1 = (TextView) view.findViewById(R.id.total_word);
            mUpdateIcon1 = (ImageView) view.findViewById(R.id.update_icon);

            mCollectNum2 = (TextView) view.findViewById(R.id.collect_num2);
            mTotalWord2 = (TextView) view.findViewById(R.id.total_word2);

            mUpdateWord3 = (TextView) view.findViewById(R.id.update_word3);
            mReserveNum3 = (TextView) view.findViewById(R.id.reverse_word3);
            mOnlineTime3 = (TextView) view.findViewById(R.id.online_time3);
            mReserveClick3 = (TextView) view.findViewById(R.id.reserve_click3);
            mUpdateIcon3 = (ImageView) view.findViewById(R.id.update_icon3);
            mLayout31 = (RelativeLayout) view.findViewById(R.id.layout_1);
            mLayout311 = (RelativeLayout) view.findViewById(R.id.layout_1_1);
            mTotalWord31 = (TextView) view.findViewById(R.id.total_word3_1);
            mReserveNum31 = (TextView) view.findViewById(R.id.reverse_word3_1);

            mOnlineTime4 = (TextView) view.findViewById(R.id.online_time4);
            mReserveNum4 = (TextView) view.findViewById(R.id.reserve_num4);
            mReserveClick4 = (TextView) view.findViewById(R.id.reserve_click4);

            mTotlaWord4 = (TextView) view.findViewById(R.id.total_word4);

            mBottomStyle5 = (LinearLayout) view.findViewById(R.id.item_bottom_style5);

        }

        /**
         * Picks the bottom layout from the first-level code and active child code, then fills rank
         * number, tags, reserve buttons and click handlers; position is the 0-based data index.
         */
        public void bindView(final RankListBean.DataBean dataBean, final int position) {
            if (dataBean == null) {
                return;
            }

            // First-level code 1: child codes 108 to 110 of a grouped class use layout 1 with
            // update and total word counts; other cases use layout 2 with total words and
            // favorites.
            if (mRankOneClass.getCode() == 1) {
                mBottomStyle3.setVisibility(View.GONE);
                mBottomStyle4.setVisibility(View.GONE);
                mBottomStyle5.setVisibility(View.GONE);
                if (mRankTwoClass.getType().equals("group")) {
                    // The active child is read by mSubIndex, the index the list was loaded with.
                    NewRankConfigBean.RankTwoClass rankTwoCLass = mRankTwoClass.getChildren().get(mSubIndex);
                    int twoClassCode = rankTwoCLass.getCode() ;
                    if (twoClassCode == 108
                            || twoClassCode == 109
                            || twoClassCode == 110) {
                        mBottomStyle1.setVisibility(View.VISIBLE);
                        mBottomStyle2.setVisibility(View.GONE);
                        // A zero update count hides the update text and icon.
                        if (dataBean.getUpdateWordCount() == 0) {
                            mUpdateWord1.setVisibility(View.GONE);
                            mUpdateIcon1.setVisibility(View.GONE);
                        } else {
                            mUpdateWord1.setVisibility(View.VISIBLE);
                            mUpdateIcon1.setVisibility(View.VISIBLE);
                            mUpdateWord1.setText(CommonUtil.buildNum(dataBean.getUpdateWordCount()));
                        }
                        mTotalWord1.setText(CommonUtil.buildNum(dataBean.getWordCount()));
                    } else {
                        mBottomStyle1.setVisibility(View.GONE);
                        mBottomStyle2.setVisibility(View.VISIBLE);
                        mTotalWord2.setText(CommonUtil.buildNum(dataBean.getWordCount()));
                        mCollectNum2.setText(CommonUtil.buildNum(dataBean.getRevisedFavoriteCount()));
                    }
                } else {
                    mBottomStyle1.setVisibility(View.GONE);
                    mBottomStyle2.setVisibility(View.VISIBLE);
                    mTotalWord2.setText(CommonUtil.buildNum(dataBean.getWordCount()));
                    mCollectNum2.setText(CommonUtil.buildNum(dataBean.getRevisedFavoriteCount()));
                }

            } else if (mRankOneClass.getCode() == 2) {
                // First-level code 2 always uses layout 2.
                mBottomStyle3.setVisibility(View.GONE);
                mBottomStyle4.setVisibility(View.GONE);
                mBottomStyle5.setVisibility(View.GONE);
                mBottomStyle1.setVisibility(View.GONE);
                mBottomStyle2.setVisibility(View.VISIBLE);
                mTotalWord2.setText(CommonUtil.buildNum(dataBean.getWordCount()));
                mCollectNum2.setText(CommonUtil.buildNum(dataBean.getRevisedFavoriteCount()));
            } else if (mRankOneClass.getCode() == 3) {
                mBottomStyle1.setVisibility(View.GONE);
                mBottomStyle2.setVisibility(View.GONE);

                mGameTag.setVisibility(View.GONE);

                if (mRankTwoClass.getType().equals("group")) {
                    NewRankConfigBean.RankTwoClass rankTwoCLass = mRankTwoClass.getChildren().get(mSubIndex);
                    int twoClassCode = rankTwoCLass.getCode();
                    // Child 307 shows no bottom layout at all.
                    if (twoClassCode == 307) {
                        mBottomStyle3.setVisibility(View.GONE);
                        mBottomStyle4.setVisibility(View.GONE);
                        mBottomStyle5.setVisibility(View.GONE);
                    } else if (twoClassCode == 304
                            || twoClassCode == 305
                            || twoClassCode == 306) {
                        mBottomStyle3.setVisibility(View.VISIBLE);
                        mBottomStyle4.setVisibility(View.GONE);
                        mBottomStyle5.setVisibility(View.GONE);
                        if (dataBean.getUpdateWordCount() == 0) {
                            mUpdateWord3.setVisibility(View.GONE);
                            mUpdateIcon3.setVisibility(View.GONE);
                        } else {
                            mUpdateWord3.setVisibility(View.VISIBLE);
                            mUpdateIcon3.setVisibility(View.VISIBLE);
                            mUpdateWord3.setText(CommonUtil.buildNum(dataBean.getUpdateWordCount()));
                        }
                        // Child 306 shows the sub-layout with total words and reserve count, and
                        // hides the other one with INVISIBLE so it still keeps its space.
                        if (twoClassCode == 306) {
                            mLayout31.setVisibility(View.INVISIBLE);
                            mLayout311.setVisibility(View.VISIBLE);
                            mTotalWord31.setText(CommonUtil.buildNum(dataBean.getWordCount()));
                            mReserveNum31.setText(CommonUtil.buildNum(dataBean.getReserveCount()));
                        } else {
                            mLayout31.setVisibility(View.VISIBLE);
                            mLayout311.setVisibility(View.INVISIBLE);
                        }
                        mReserveNum3.setText(CommonUtil.buildNum(dataBean.getReserveCount()));
                        mOnlineTime3.setText(CommonUtil.longTimeToOnlyDayTime(dataBean.getEstimatedOnlineTime()));
                    } else {
                        mBottomStyle3.setVisibility(View.GONE);
                        mBottomStyle4.setVisibility(View.VISIBLE);
                        mBottomStyle5.setVisibility(View.GONE);
                        mOnlineTime4.setText(CommonUtil.longTimeToOnlyDayTime(dataBean.getEstimatedOnlineTime()));
                        mReserveNum4.setText(CommonUtil.buildNum(dataBean.getReserveCount()));
                        mTotlaWord4.setText(CommonUtil.buildNum(dataBean.getWordCount()));
                    }

                } else {
                    // Class 3 without groups: code 307 shows no bottom layout, others use layout
                    // 4.
                    if (mRankTwoClass.getCode() != null && mRankTwoClass.getCode() == 307) {
                        mBottomStyle3.setVisibility(View.GONE);
                        mBottomStyle4.setVisibility(View.GONE);
                        mBottomStyle5.setVisibility(View.GONE);
                    } else {
                        mBottomStyle3.setVisibility(View.GONE);
                        mBottomStyle4.setVisibility(View.VISIBLE);
                        mBottomStyle5.setVisibility(View.GONE);
                        mOnlineTime4.setText(CommonUtil.longTimeToOnlyDayTime(dataBean.getEstimatedOnlineTime()));
                        mReserveNum4.setText(CommonUtil.buildNum(dataBean.getReserveCount()));
                        mTotlaWord4.setText(CommonUtil.buildNum(dataBean.getWordCount()));

                    }
                }
            } else {
                mBottomStyle3.setVisibility(View.GONE);
                mBottomStyle4.setVisibility(View.GONE);
                mBottomStyle5.setVisibility(View.GONE);
                mBottomStyle1.setVisibility(View.GONE);
                mBottomStyle2.setVisibility(View.VISIBLE);
                mTotalWord2.setText(CommonUtil.buildNum(dataBean.getWordCount()));
                mCollectNum2.setText(CommonUtil.buildNum(dataBean.getRevisedFavoriteCount()));
            }
            // The editor icon is shown only for source type 2 when the global super-manager flag
            // is 1.
            if (dataBean.getSourceType() == 2 && AVG.sIsSuperManager == 1) {
                mGameEditorIcon.setVisibility(View.VISIBLE);
            } else {
                mGameEditorIcon.setVisibility(View.GONE);
            }

            // A positive popularity value wins over all the layouts chosen above: they are hidden
            // and the popularity line is shown.
            if (dataBean.getNewPopularity() > 0) {
                mBottomStyle1.setVisibility(View.GONE);
                mBottomStyle2.setVisibility(View.GONE);
                mBottomStyle3.setVisibility(View.GONE);
                mBottomStyle4.setVisibility(View.GONE);
                mBottomStyle5.setVisibility(View.GONE);
                mPopularity.setVisibility(View.VISIBLE);
                String num = CommonUtil.buildNum(dataBean.getNewPopularity());
                mPopularity.setText("今日人气值  " + num);
            } else {
                mPopularity.setVisibility(View.GONE);
            }

            // Both reserve buttons are styled the same, since at most one of their layouts is
            // visible.
            if (dataBean.getIsReserved() == 1) {
                CommonUtil.setGradientBackground(mReserveClick3, getActivity(), 11, "#F5F5F5");
                CommonUtil.setGradientBackground(mReserveClick4, getActivity(), 11, "#F5F5F5");
                mReserveClick3.setText("已预约");
                mReserveClick3.setTextColor(Color.parseColor("#CCCCCC"));
                mReserveClick4.setText("已预约");
                mReserveClick4.setTextColor(Color.parseColor("#CCCCCC"));
            } else {
                CommonUtil.setGradientBackground(mReserveClick3, getActivity(), 12, "#FF7CC0");
                CommonUtil.setGradientBackground(mReserveClick4, getActivity(), 12, "#FF7CC0");
                mReserveClick3.setText("预约");
                mReserveClick3.setTextColor(Color.parseColor("#FFFFFF"));
                mReserveClick4.setText("预约");
                mReserveClick4.setTextColor(Color.parseColor("#FFFFFF"));
            }
            // Both buttons share the risk check and the toggle of checkOnlineRisky.
            mReserveClick3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkOnlineRisky(dataBean);
                }
            });
            mReserveClick4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkOnlineRisky(dataBean);
                }
            });
            // The animated cover is used only when it exists and the app config allows it.
            String cover = dataBean.getCover();
            if (!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                cover = dataBean.getCoverGif();
            }
            ImageLoadManager.getInstance().loadGameCover(1, NewMatchRankListFragment.this, cover, mGameImage);
            mGameName.setText(dataBean.getGameName());

            // The time view shows the discount name as a tag, or is hidden when there is none.
            if (!TextUtils.isEmpty(dataBean.getDiscountName())) {
                mTime.setVisibility(View.VISIBLE);
                mTime.setBackgroundResource(R.drawable.discount_tag_bg);
                mTime.setText(dataBean.getDiscountName());
            } else {
                mTime.setVisibility(View.GONE);
                mTime.setBackground(null);
            }

            // Color and size are reset first because recycled holders keep earlier styles.
            mExcellentNumText.setTextColor(Color.parseColor("#BBBBBB"));
            mExcellentNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.sp2px(getActivity(), 12f));
            // Ranks 1 to 999 are shown (position 0 to 998); later rows keep their space but show
            // no number.
            if (position <= 998) {
                mExcellentNumText.setVisibility(View.VISIBLE);
                mExcellentNumText.setText(String.valueOf(position + 1));
            } else {
                mExcellentNumText.setText("");
                mExcellentNumText.setVisibility(View.INVISIBLE);
            }


            // The first three ranks get their own colors.
            if (position < 3) {
                mExcellentNumText.setVisibility(View.VISIBLE);
                switch (position) {
                    case 0:
                        mExcellentNumText.setTextColor(Color.parseColor("#FFB053"));
                        break;
                    case 1:
                        mExcellentNumText.setTextColor(Color.parseColor("#A9A9A9"));
                        break;
                    case 2:
                        mExcellentNumText.setTextColor(Color.parseColor("#D69885"));
                        break;
                }

            } else {
                mExcellentNumText.setTextColor(Color.parseColor("#CCCCCC"));
            }

            // From rank 4 on, a recommended game gets the accent color and others gray; the top
            // three keep their colors.
            if (dataBean.getIsRecommend() == 1) {
                mRecommendedTag.setVisibility(View.VISIBLE);
                if (position >= 3)
                    mExcellentNumText.setTextColor(Color.parseColor("#FF799C"));
            } else {
                mRecommendedTag.setVisibility(View.GONE);
                if (position >= 3)
                    mExcellentNumText.setTextColor(Color.parseColor("#CCCCCC"));
            }

            // Builds the tag line from the comma-separated tags, with a dot image span over each
            // separator.
            SpannableString spanText = new SpannableString("");
            try {
                StringBuilder tagBuilder = new StringBuilder();
                String[] items = null;
                if (!TextUtils.isEmpty(dataBean.getTags())) {
                    items = dataBean.getTags().split(",");
                    // 实际拼入的标签数
                    int len = 0;
                    if (items.length > 0) {
                        for (int i = 0; i < items.length; i++) {
                            // A tag is added only if the text stays at most 50 characters
                            // including its separator; the first tag that does not fit ends the
                            // loop, so later shorter tags are dropped too.
                            if (tagBuilder.length() + items[i].length() + 1 > 50) {
                                break;
                            } else {
                                tagBuilder.append(items[i]);
                                tagBuilder.append("·");
                                len++;
                            }
                        }
                    }
                    // Tags "ab,cde" build "ab·cde·" and are cut to "ab·cde" by dropping the last
                    // separator.
                    if (tagBuilder.length() > 0) {
                        spanText = new SpannableString(tagBuilder.toString().substring(0, tagBuilder.length() - 1));
                        try {
                            // charLen moves over each tag and its separator: for "ab·cde" the
                            // first span covers index 2, the next would start at 6. Any exception
                            // stops the loop, keeping the spans already set.
                            for (int i = 0, charLen = 0, dataLen = 0; i < items.length; i++) {
                                charLen += items[i].length();
                                if (dataLen >= len) {
                                    break;
                                }
                                spanText.setSpan(new CenterImageSpan(getContext(), R.drawable.point_112), charLen, charLen + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                charLen += 1;
                                dataLen++;
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        spanText = new SpannableString("");
                    }
                }
            } catch (Exception e) {
            }

            // A subtitle is shown in place of the tag line when present.
            if (!TextUtils.isEmpty(dataBean.getSubtitle())) {
                mGameTag.setText(dataBean.getSubtitle());
            } else {
                mGameTag.setText(spanText);
            }
            // The bottom label shows only on the last data row when no loading row follows: with
            // 20 rows and a header the count is 21, and index 19 gives 19 + 1 + 1 = 21.
            mListBottom.setVisibility(View.GONE);
            if (position + 1 + 1 == mAdapter.getItemCount()) {
                mListBottom.setVisibility(View.VISIBLE);
            }

            // Opens the game detail; the callback sends the click event and passes a tracking
            // source to the detail fragment.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    GameDetailHelper.jumpToGameDetail(getContext(), dataBean.getId(),
                            dataBean.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                @Override
                                public void onFragment(BaseFragment baseFragment) {
                                    HashMap<String,String> map=new HashMap();
                                    map.put("itemId",""+dataBean.getId());
                                    map.put("itemType","GAME");
                                    map.put("scene","ranklink");
                                    map.put("module",mCode);
                                    map.put("moduleIndex","");
                                    map.put("pos",""+(position+1));
                                    LofterTracker.trackEventMap("game-flow-clk",map);
                                    // The source carries the 1-based rank, the same pos value as
                                    // the events.
                                    String s=LofterTracker.getGameSource("ranklink","1",-1,position+1);
                                        if(baseFragment instanceof GameDetailFragment){
                                            ((GameDetailFragment)baseFragment).setTrackSource(s);
                                        }

                                }
                            });
                }
            });
            // Consumes taps on the bottom label so they do nothing.
            mListBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    // ─── 众筹模式 ViewHolder ─────────────────────────────────────

    public class CrowdfundingItemViewHolder extends BaseRecyclerViewHolder {
        public TextView mRankBadge;       // 序号角标
        public TextView mGameName;        // 游戏名(左区)
        public ImageView mGameImage;      // 游戏封面
        public TextView mRaisedAmount;    // 当前金额(右区)
        public FrameLayout mProgressTrack; // 进度条容器
        public View mProgressFill;        // 进度条填充
        public TextView mProgressPercent; // 进度百分比文本
        public TextView mGoalText;        // 目标文本
        public TextView mRemainingTime;   // 剩余时间(右区)
        public TextView mSupportCount;    // 支持人数(右区)
        public TextView mSupportBtn;      // 去支持按钮(右区)
        public TextView mListBottom;      // 列表底部

        /**
         * Looks up the crowdfunding row views once per holder.
         */
        public CrowdfundingItemViewHolder(View itemView) {
            super(itemView);
            mRankBadge = (TextView) itemView.findViewById(R.id.cf_rank_badge);
            mGameName = (TextView) itemView.findViewById(R.id.cf_game_name_left);
            mGameImage = (ImageView) itemView.findViewById(R.id.cf_game_image);
            mRaisedAmount = (TextView) itemView.findViewById(R.id.cf_raised_amount_new);
            mProgressTrack = (FrameLayout) itemView.findViewById(R.id.cf_progress_track_new);
            mProgressFill = itemView.findViewById(R.id.cf_progress_fill_new);
            mProgressPercent = (TextView) itemView.findViewById(R.id.cf_progress_percent_new);
            mGoalText = (TextView) itemView.findViewById(R.id.cf_goal_text_new);
            mRemainingTime = (TextView) itemView.findViewById(R.id.cf_remaining_time_new);
            mSupportCount = (TextView) itemView.findViewById(R.id.cf_support_count_new);
            mSupportBtn = (TextView) itemView.findViewById(R.id.cf_support_btn_new);
            mListBottom = (TextView) itemView.findViewById(R.id.list_bottom);
        }

        /**
         * Fills one crowdfunding row from its item; position is the 0-based index into
         * mCrowdfundingItems.
         */
        public void bindView(final CrowdfundingBean.CrowdfundingItem item, final int position) {
            if (item == null) return;

            // ---- 序号角标 ----
            mRankBadge.setText(String.valueOf(position + 1));
            // The first three badges get their own colors with white numbers; later ones are gray
            // on light gray.
            String bgColor;
            String numColor;
            if (position == 0) {
                bgColor = "#F54545";
                numColor = "#FFFFFF";
            } else if (position == 1) {
                bgColor = "#FF6633";
                numColor = "#FFFFFF";
            } else if (position == 2) {
                bgColor = "#FF9933";
                numColor = "#FFFFFF";
            } else {
                bgColor = "#E8E8E8";
                numColor = "#999999";
            }
            // Corner radius of 6 dp turned into pixels for this display.
            float radius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 6,
                    mRankBadge.getResources().getDisplayMetrics());
            android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
            drawable.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
            // Radii go in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
            // the top-left and bottom-right corners are rounded.
            float[] radii = new float[]{radius, radius, 0, 0, radius, radius, 0, 0};
            drawable.setCornerRadii(radii);
            drawable.setColor(Color.parseColor(bgColor));
            mRankBadge.setBackground(drawable);
            mRankBadge.setTextColor(Color.parseColor(numColor));

            // ---- 游戏封面 ----
            String imageUrl = null;
            if (item.getHeadImages() != null && !item.getHeadImages().isEmpty()) {
                imageUrl = item.getHeadImages().get(0);
            }
            // The first head image is the cover; with no images a null URL is passed.
            ImageLoadManager.getInstance().loadGameCover(1,
                    NewMatchRankListFragment.this, imageUrl, mGameImage);

            // ---- 游戏名称 ----
            mGameName.setText(item.getGameName());

            // ---- 进度条数据 ----
            double raisedAmount = 0;
            double goalAmount = 0;
            // If parsing the current amount fails, the target is not read either, so both stay 0.
            try {
                if (!TextUtils.isEmpty(item.getCurrentAmount())) {
                    raisedAmount = Double.parseDouble(item.getCurrentAmount());
                }
                goalAmount = item.getTargetAmount();
            } catch (NumberFormatException e) {
                // 解析异常保持0
            }
            // Fractions are dropped: 1234.9 becomes 1234.
            final long finalRaised = (long) raisedAmount;
            // A goal of 0 or less becomes 1, so the percent and width divisions below never divide
            // by zero.
            final long finalGoal = goalAmount > 0 ? (long) goalAmount : 1;

            // Amounts use the default locale's grouping, for example 12,345.
            mRaisedAmount.setText(String.format("%,d", finalRaised));
            mGoalText.setText("众筹目标: ¥" + String.format("%,d", finalGoal));

            // Capped at 100: 2500 raised of 10000 gives 25, while 15000 of 10000 gives 100.
            int percent = (int) Math.min(100, finalRaised * 100 / finalGoal);
            mProgressPercent.setText(percent + "%");

            // Posted because the track width is only known after layout.
            mProgressTrack.post(new Runnable() {
                @Override
                public void run() {
                    int trackWidth = mProgressTrack.getWidth();
                    // A zero width leaves the fill unchanged.
                    if (trackWidth > 0) {
                        // Track 400 px at 25% gives a fill of 100 px.
                        int fillW = (int) (trackWidth * Math.min(100f, finalRaised * 100f / finalGoal) / 100f);
                        ViewGroup.LayoutParams lp = mProgressFill.getLayoutParams();
                        lp.width = fillW;
                        mProgressFill.setLayoutParams(lp);
                    }
                }
            });

            // ---- 剩余时间 ----
            long now = System.currentTimeMillis();
            // A missing (0) or past end time shows the ended text.
            long endTime = item.getEndTime();
            if (endTime > 0 && endTime > now) {
                long remaining = endTime - now;
                // Splits the remaining milliseconds: 90061000 ms gives 1 day, 1 h, 1 min, 1 s,
                // shown as 1天01:01:01.
                long days = remaining / (24 * 3600 * 1000);
                long hours = (remaining % (24 * 3600 * 1000)) / (3600 * 1000);
                long minutes = (remaining % (3600 * 1000)) / (60 * 1000);
                long seconds = (remaining % (60 * 1000)) / 1000;
                mRemainingTime.setText(String.format("%d天%02d:%02d:%02d", days, hours, minutes, seconds));
            } else {
                mRemainingTime.setText("已结束");
            }

            // ---- 支持人数 ----
            mSupportCount.setText(item.getSupportedUserCount() + "人");

            // ---- 去支持按钮 ----
            mSupportBtn.setOnClickListener(new View.OnClickListener() {
                // The support button opens the game detail with no fragment callback.
                @Override
                public void onClick(View v) {
                    GameDetailHelper.jumpToGameDetail(getContext(), (int) item.getGameId(),
                            item.getGameName(), mPageParamBean, null);
                }
            });

            // The whole row opens the same game detail.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameDetailHelper.jumpToGameDetail(getContext(), (int) item.getGameId(),
                            item.getGameName(), mPageParamBean, null);
                }
            });

            // ---- 列表底部 ----
            mListBottom.setVisibility(View.GONE);
            // Same last-row rule as the game rows: data index + header + 1 equals the item count.
            if (position + 1 + 1 == mAdapter.getItemCount()) {
                mListBottom.setVisibility(View.VISIBLE);
            }
        }
    }
}
