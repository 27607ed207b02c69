/*
 * Shows a game's topics in five switchable tabs, pages them from a remote topic endpoint, keeps
 * each tab's first page in memory and splices feed ad rows into it. A tab tap goes through
 * dataTypeChange to bindComments, which either replays a cached first page through dataArrived or
 * calls loadTopicList. The loadTopicList callback inserts placeholder rows at the configured ad
 * slots, caches the page, asks requestFeedAd for as many ads as there are slots, and hands the
 * rows to dataArrivedGame. The inner Adapter maps rows to topic, ad, load-more and footer holders,
 * fills ad rows from mFlowAdList once ads arrive, and drops ad rows that have no ad. Nothing is
 * fetched until loadDataNew has supplied game details and mNeedLoadData is set; EventBus events
 * delete topics, update essential flags or trigger a reload, and the scroll listener and doReport
 * log which topics came into view.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import butterknife.OnClick;

import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.bean.YqSdkFlowAdBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.GameTopicItem;
import com.netease.avg.a13.event.AddGameEssentialEvent;
import com.netease.avg.a13.event.GoGameTopicPosEvent;
import com.netease.avg.a13.event.H5RoleGuardConfigChange;
import com.netease.avg.a13.event.RemoveTopicEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.GameTopicsSelectDialog;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.FromPageInfo;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo;
import com.netease.yq.common.adsdk.model.AdSceneBuilder;
import com.netease.yq.common.adsdk.model.AdStyle;
import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.view.common.cards.YQAdCardStyleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class GameTopicsFragmentNew extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> {
    /**
     * mType is both the sort value sent to the server and the key that selects the per-tab cache
     * and blocked value below; 5 is the tab behind R.id.tab_same_one.
     */
    private int mType = 1;//1最热 2最新 3攻略 4必备
    /**
     * Gates both show-report paths, the scroll listener and doReport.
     */
    private boolean mReportShow = true;
    /**
     * Topic theme id from the game detail, passed to every topic item together with
     * mCanRemoveFrom.
     */
    private int mRemoveFromId;
    /**
     * Starts as the game detail's author flag and can be raised to 1 in ItemViewHolder.bindView;
     * every topic item receives the current value.
     */
    private int mCanRemoveFrom;
    private int mTopicId;
    /**
     * Set by every response or failure and cleared by loadDataNew; bindComments only replays
     * caches while it is true.
     */
    private boolean mHadLoadData = false;
    /**
     * True from the start of a request until its callback; tab taps are ignored while it is set.
     */
    private volatile boolean mLoadingData = false;
    private int mGameId;
    private boolean mFromPull = false;
    private int mPullToPos = 0;
    /**
     * indexId of the newest tab's first page, sent back as maxRelId when later pages of that tab
     * are requested.
     */
    private int mMaxRelId;
    /**
     * loadDataNew stores state but fetches nothing until this is set by needLoadData or
     * dataTypeChange.
     */
    private boolean mNeedLoadData;
    /**
     * First adapter position not yet reported as shown; doReport resets it to 0.
     */
    private int mShowPosition;
    private GameDetailBean.DataBean mGameDetailBean;
    /**
     * Each cache holds only the first page (offset 0) of its tab, ad placeholder rows included,
     * because it is filled after the placeholders are inserted; later pages are never cached.
     */
    private List<TopicListBean.DataBean.ListBean> mDataListNew = new ArrayList<>();
    private List<TopicListBean.DataBean.ListBean> mDataListHot = new ArrayList<>();
    private List<TopicListBean.DataBean.ListBean> mDataListStrategy = new ArrayList<>();
    private List<TopicListBean.DataBean.ListBean> mDataListEssential = new ArrayList<>();
    private List<TopicListBean.DataBean.ListBean> mDataListSameOne = new ArrayList<>();
    /**
     * Tabs whose page came back non-empty; only these are replayed from cache, others are fetched
     * again. loadDataNew empties it.
     */
    public List<Integer> mIndexList = new ArrayList<>();
    /**
     * Blocked value handed to every topic item on bind.
     */
    private int mHadBlock = 0;

    /**
     * Blocked value of each tab's first page, kept so a cache replay can restore mHadBlock.
     */
    private int mTopHadBlockNew = 0;
    private int mTopHadBlockHot = 0;
    private int mTopHadBlockStrategy = 0;
    private int mTopHadBlockEssential = 0;
    private int mTopHadBlockSameOne = 0;

    /**
     * Ads from the last successful fetch, sorted; entries 0 to 3 fill ad slots one to four in
     * onBindViewHolder.
     */
    private List<YqSdkFlowAdBean> mFlowAdList = new ArrayList<>();
    /**
     * One-based row positions of the four ad slots in a first page; defaults 3, 9, 15 and 21,
     * replaced from config in initRecyclerView.
     */
    private int mIndexSt = 3;
    private int mIndexNd = 9;
    private int mIndexRd = 15;
    private int mIndexFour = 21;
    /**
     * True while an ad request is pending; ad rows then show a placeholder instead of being
     * removed.
     */
    public boolean mNeedYqAdPlaceholderMap = false;

    // 用户关闭过的广告位置，广告重新加载时清空
    private List<Integer> mRemoveEdList = new ArrayList<>();

    /**
     * Category passed both to the ad request and to no-interest reports.
     */
    private final String category = "UPDATEPOST";

    /**
     * Stores the same id as the topic id used in the request path and as the initial game id;
     * loadDataNew later replaces the game id with the detail's id.
     */
    @SuppressLint("ValidFragment")
    public GameTopicsFragmentNew(int topicId, int type) {
        mTopicId = topicId;
        mGameId = topicId;
        mType = type;
    }

    @SuppressLint("ValidFragment")
    public GameTopicsFragmentNew() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_topics_layout, container, false);
    }

    @Override
    public void initRecyclerView() {
        // Page size of 22 rows; loadDataNew sets the same value again.
        mLimit = 22;
        mAdapter = new Adapter(getActivity());

        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mRecyclerView.setAdapter(mAdapter);
        // Registered here and unregistered in onDestroyView, so the three @Subscribe handlers only
        // run while the view exists.
        EventBus.getDefault().register(this);
        setTitle(getString(R.string.scan_history_title), true);
        setEmptyText("还没有任何动态呢~");
        setEmptyImg(R.drawable.empty_3);
        mHeaderLayout.setVisibility(View.VISIBLE);
        bindTopTextStatus();

        // On each scroll stop, ids from mShowPosition through the last visible row are logged and
        // mShowPosition moves past them, so each row is logged at most once until doReport starts
        // over from 0.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 监测滑动停止
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                    if (mReportShow && mShowPosition <= lastVisibleItemPosition) {
                        List<Integer> ids = new ArrayList<>();
                        for (int i = mShowPosition; i <= lastVisibleItemPosition; i++) {
                            if (mAdapter.getDataSize() > i) {
                                ids.add(mAdapter.getData().get(i).getId());
                            }
                        }
                        A13LogManager.getInstance().topicShow(mXParentPageParamBean, ids);
                        if (lastVisibleItemPosition >= 0) {
                            mShowPosition = lastVisibleItemPosition + 1;
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Hot and newest share one dropdown; picking an entry clicks the matching hidden tab view,
        // which runs click, and then sets the dropdown label.
        mTabSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GameTopicsSelectDialog(getActivity(), new GameTopicsSelectDialog.Callback() {
                    @Override
                    public void all() {

                    }

                    @Override
                    public void hot() {
                        mTopTabHot.callOnClick();
                        mTabSelect.setText("最热");
                    }

                    @Override
                    public void newest() {
                        mTopTabNew.callOnClick();
                        mTabSelect.setText("最新");
                    }

                    @Override
                    public void bug() {

                    }
                }, mTabSelect.getText().toString(), -1, 0).show();
            }
        });

        // The dropdown is only shown for hot and newest; click hides or shows it on each tab
        // change.
        if (mType == 1 || mType == 2) {
            mTabSelectRL.setVisibility(View.VISIBLE);
        }

        // Replaces slot positions from config, one per list entry in order; missing entries keep
        // their defaults. For example a list of 4 and 10 gives slots 4, 10, 15 and 21.
        if (AppConfig.getAd() != null && AppConfig.getAd().getTopic() != null && AppConfig.getAd().getTopic().getPosSeq() != null
                && AppConfig.getAd().getTopic().getPosSeq().getGameTopic() != null) {
            List<Integer> list = AppConfig.getAd().getTopic().getPosSeq().getGameTopic();
            if (list.size() > 0) {
                mIndexSt = list.get(0);
            }

            if (list.size() > 1) {
                mIndexNd = list.get(1);
            }

            if (list.size() > 2) {
                mIndexRd = list.get(2);
            }

            if (list.size() > 3) {
                mIndexFour = list.get(3);
            }
        }
    }

    @Override
    public RelativeLayout getEmptyView() {
        RelativeLayout emptyLayout = (RelativeLayout) mInflater.inflate(R.layout.empty_view_top_50_layout,
                mLoadContainerView, false);
        return emptyLayout;
    }


    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    /**
     * Each tab case ignores the tap while a load is in flight or the tab is already current, so
     * mType cannot change under a pending callback that reads it.
     */
    @OnClick({R.id.ic_back, R.id.tab_hot, R.id.tab_new, R.id.tab_raiders, R.id.tab_essential, R.id.tab_same_one})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.tab_same_one:
                if (!mLoadingData && mType != 5) {
                    dataTypeChange(5);
                    mTabSelectRL.setVisibility(View.GONE);
                }

                break;
            case R.id.tab_essential:
                if (!mLoadingData && mType != 4) {
                    dataTypeChange(4);
                    mTabSelectRL.setVisibility(View.GONE);
                }

                break;
            case R.id.tab_raiders:
                if (!mLoadingData && mType != 3) {
                    dataTypeChange(3);
                    mTabSelectRL.setVisibility(View.GONE);
                }

                break;
            case R.id.tab_new:
                if (!mLoadingData && mType != 2) {
                    dataTypeChange(2);
                    mTabSelectRL.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.tab_hot:
                if (!mLoadingData && mType != 1) {
                    dataTypeChange(1);
                    mTabSelectRL.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    @BindView(R.id.tab_hot)
    public TextView mTopTabHot;
    @BindView(R.id.tab_essential)
    public TextView mTopEssential;
    @BindView(R.id.tab_new)
    public TextView mTopTabNew;
    @BindView(R.id.tab_same_one)
    public TextView mTopSameOne;
    @BindView(R.id.tab_raiders)
    public ImageView mTopTabRaiders;
    @BindView(R.id.tab_select_rl)
    public RelativeLayout mTabSelectRL;
    @BindView(R.id.tab_select)
    public TextView mTabSelect;

    /**
     * Switches tabs: marks loading as wanted, shows cached or fetched rows, reports the visible
     * topics afresh 200 ms later and restyles the tab strip.
     */
    public void dataTypeChange(int type) {
        mType = type;
        if (!mNeedLoadData) {
            mNeedLoadData = true;
        }

        bindComments(0, null);
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    doReport();
                }
            }, 200);
        }

        bindTopTextStatus();
    }

    /**
     * With from 0, replays the cache when the tab is in mIndexList and otherwise fetches the first
     * page; a non-zero from with a list only re-requests ads and shows that list. Before any load
     * has finished it always fetches.
     */
    private synchronized void bindComments(int from, List<TopicListBean.DataBean.ListBean> topicList) {
        if (mHadLoadData) {
            if (from == 0) {
                mReloadData = true;
                mHasMore = true;
                mOffset = 0;
                // Copies the cache, so later changes to the adapter's list do not alter the cached
                // rows.
                List<TopicListBean.DataBean.ListBean> loadList = new ArrayList<>();
                if (mType == 1) {
                    if (mDataListHot != null) {
                        loadList.addAll(mDataListHot);
                    }
                } else if (mType == 2) {
                    if (mDataListNew != null) {
                        loadList.addAll(mDataListNew);
                    }
                } else if (mType == 3) {
                    if (mDataListStrategy != null) {
                        loadList.addAll(mDataListStrategy);
                    }
                } else if (mType == 4) {
                    if (mDataListEssential != null) {
                        loadList.addAll(mDataListEssential);
                    }
                } else {
                    if (mDataListSameOne != null) {
                        loadList.addAll(mDataListSameOne);
                    }
                }

                // A replay restores the tab's first-page blocked value, re-requests ads, shows the
                // rows and scrolls back to the top.
                if (mIndexList != null && mIndexList.contains(mType)) {
                    if (mType == 1) {
                        mHadBlock = mTopHadBlockHot;
                    } else if (mType == 2) {
                        mHadBlock = mTopHadBlockNew;
                    } else if (mType == 3) {
                        mHadBlock = mTopHadBlockStrategy;
                    } else if (mType == 4) {
                        mHadBlock = mTopHadBlockEssential;
                    } else {
                        mHadBlock = mTopHadBlockSameOne;
                    }

                    if (AppTokenUtil.getDiscoveryAdSwitch(CommonUtil.getUserId()) == 1) {
                        // The cached size already counts placeholder rows; for example 22 cached
                        // topics stored as 26 rows asks for four ads.
                        requestFeedAd(loadList.size());
                    }

                    dataArrived(loadList);
                    scrollToTopNew();
                } else {
                    // The tab never loaded or came back empty, so its first page is requested
                    // again behind a loading view.
                    showLoadingView(500);
                    mHadLoadData = false;
                    mReloadData = true;
                    mHasMore = true;
                    loadTopicList(0, mLimit, 1);
                }
            } else if (topicList != null) {
                if (AppTokenUtil.getDiscoveryAdSwitch(CommonUtil.getUserId()) == 1) {
                    requestFeedAd(topicList.size());
                }

                dataArrived(topicList);
            }
        } else {
            mHadLoadData = false;
            mReloadData = true;
            mHasMore = true;
            loadTopicList(0, mLimit, 1);
        }

    }

    /**
     * Resets every tab to normal weight, grey text and the unchecked raiders image, then
     * highlights the current one and sets its empty text.
     */
    private void bindTopTextStatus() {
        CommonUtil.boldText1(mTopTabHot);
        CommonUtil.boldText1(mTopTabNew);
        CommonUtil.boldText1(mTopEssential);
        CommonUtil.boldText1(mTopSameOne);
        mTopTabHot.setTextColor(getResources().getColor(R.color.text_color_99));
        mTopTabNew.setTextColor(getResources().getColor(R.color.text_color_99));
        mTopEssential.setTextColor(getResources().getColor(R.color.text_color_99));
        mTopSameOne.setTextColor(getResources().getColor(R.color.text_color_99));
        mTopTabRaiders.setImageResource(R.drawable.raiders_normal);

        if (mType == 5) {
            CommonUtil.boldText(mTopSameOne);
            mTopSameOne.setTextColor(getResources().getColor(R.color.text_color_33));

            setEmptyText("快来发布第一篇同人吧~");
        } else if (mType == 4) {
            CommonUtil.boldText(mTopEssential);
            mTopEssential.setTextColor(getResources().getColor(R.color.text_color_33));

            setEmptyText("作者还没挑选呢~");
        } else if (mType == 3) {
            mTopTabRaiders.setImageResource(R.drawable.raiders_checked);

            setEmptyText("在等你发布第一篇攻略呢~");
        } else if (mType == 2) {
            CommonUtil.boldText(mTopTabHot);
            mTopTabHot.setTextColor(getResources().getColor(R.color.text_color_33));

            CommonUtil.boldText(mTopTabNew);
            mTopTabNew.setTextColor(getResources().getColor(R.color.text_color_33));

            setEmptyText("还没有任何动态呢~");
        } else {
            CommonUtil.boldText(mTopTabHot);
            mTopTabHot.setTextColor(getResources().getColor(R.color.text_color_33));

            CommonUtil.boldText(mTopTabNew);
            mTopTabNew.setTextColor(getResources().getColor(R.color.text_color_33));

            setEmptyText("还没有任何动态呢~");
        }
    }

    /**
     * Does nothing when the fragment is not attached; otherwise restarts show-reporting from
     * position 0, logs the id of every visible non-null row and moves mShowPosition past them.
     */
    public void doReport() {
        if (!isAdded() || isDetached()) {
            return;
        }
        mShowPosition = 0;
        if (mLinearLayoutManager != null && mAdapter != null && mAdapter.getData() != null) {
            int lastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
            List<TopicListBean.DataBean.ListBean> data = mAdapter.getData();
            if (mReportShow && mShowPosition <= lastVisibleItemPosition && data != null) {
                List<Integer> ids = new ArrayList<>();
                for (int i = mShowPosition; i <= lastVisibleItemPosition; i++) {
                    if (data.size() > i && data.get(i) != null) {
                        ids.add(data.get(i).getId());
                    }
                }
                A13LogManager.getInstance().topicShow(mXParentPageParamBean, ids);
                if (lastVisibleItemPosition >= 0) {
                    mShowPosition = lastVisibleItemPosition + 1;
                }
            }
        }
    }

    /**
     * Builds the query from offset, limit, sort taken from mType and isTop 1; the callback reads
     * mType again when it decides which cache and blocked value to update.
     */
    private void loadTopicList(long offset, long limit, int from) {
        mLoadingData = true;
        Map<String, String> params = new HashMap();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("sort", String.valueOf(mType));
        // maxRelId is only added for later pages of the newest tab and only after its first page
        // returned a positive indexId.
        if (mType == 2 && mMaxRelId > 0 && offset != 0) {
            params.put("maxRelId", String.valueOf(mMaxRelId));
        }

        params.put("isTop", String.valueOf(1));

        int topicId = mTopicId;
        String url = "http://avg.example/avg-portal-api/topic/game/" + topicId + "/topics";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<TopicListBean>() {
            @Override
            public void onFailure(String message) {
                // A failure still marks data as loaded, but it adds nothing to mIndexList, so the
                // next switch to this tab fetches again. The page ends empty and the offset goes
                // back so a later load asks for the same page.
                mHadLoadData = true;
                mLoadingData = false;
                // Only rolls back when no other page request has moved mOffset since this one was
                // sent.
                if (offset != 0 && mOffset == offset) {
                    mOffset -= mLimit;
                }
                dataArrivedGame(0, offset, new ArrayList<TopicListBean.DataBean.ListBean>());
            }

            @Override
            public void onResponse(TopicListBean response) {
                mHadLoadData = true;
                mLoadingData = false;
                // A fresh first page resets the blocked value and empties the current tab's cache
                // so the addAll below replaces it instead of appending.
                if (offset == 0) {
                    mHadBlock = 0;
                }
                if (offset == 0 && mDataListHot != null && mDataListStrategy != null
                        && mDataListNew != null && mDataListEssential != null
                        && mDataListSameOne != null) {
                    if (mType == 1) {
                        mDataListHot.clear();
                    } else if (mType == 2) {
                        mDataListNew.clear();
                    } else if (mType == 3) {
                        mDataListStrategy.clear();
                    } else if (mType == 4){
                        mDataListEssential.clear();
                    } else {
                        mDataListSameOne.clear();
                    }
                }
                // When GameDetailFragment.sPosition is 3, schedules a show-report 200 ms after a
                // first page arrives.
                if (offset == 0 && GameDetailFragment.sPosition == 3 && mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doReport();
                        }
                    }, 200);
                }
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    if (mType == 2 && response.getData() != null && offset == 0) {
                        mMaxRelId = response.getData().getIndexId();
                    }
                    // Any non-empty page marks the tab as replayable from cache.
                    if (mIndexList != null && !mIndexList.contains(mType) && response.getData().getList().size() > 0) {
                        mIndexList.add(mType);
                    }

                    int blocked = response.getData().getBlocked();
                    // A zero blocked value on a later page keeps the value an earlier page set.
                    if (blocked != 0) {
                        mHadBlock = blocked;
                    }

                    // Only the first page's blocked value is saved per tab, for restoring on
                    // replay.
                    if (offset == 0) {
                        if (mType == 1) {
                            mTopHadBlockHot = blocked;
                        } else if (mType == 2) {
                            mTopHadBlockNew = blocked;
                        } else if (mType == 3) {
                            mTopHadBlockStrategy = blocked;
                        } else if (mType == 4) {
                            mTopHadBlockEssential = blocked;
                        } else {
                            mTopHadBlockSameOne = blocked;
                        }
                    }


                    // When a reload was requested and mFromPull is set, 200 ms later the list
                    // scrolls to mPullToPos, posts GoGameTopicPosEvent(-1) and scrolls one row
                    // further; mFromPull is cleared either way.
                    if (mReloadData) {
                        if (mHandler != null) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mFromPull) {
                                        try {
                                            mRecyclerView.scrollToPosition(mPullToPos);
                                            EventBus.getDefault().post(new GoGameTopicPosEvent(-1));
                                            mRecyclerView.scrollToPosition(mPullToPos + 1);
                                        } catch (Exception e) {
                                        }
                                    }
                                    mFromPull = false;
                                }
                            }, 200);
                        }
                    }

                    // Placeholder rows go in only on first pages with ads switched on. Tracing 22
                    // topics with default slots: insert at 2 (23 rows), 23 minus 1 is 22, at least
                    // 9, insert at 8; then at 14; 22 is at least 21, insert at 20, ending with 26
                    // rows.
                    int addTop = 0;
                    if (AppTokenUtil.getDiscoveryAdSwitch(CommonUtil.getUserId()) == 1 && offset == 0) {
                        if (response.getData().getList().size() >= mIndexSt) {
                            TopicListBean.DataBean.ListBean test = new TopicListBean.DataBean.ListBean();
                            test.innerToponType = 1;
                            response.getData().getList().add(mIndexSt - 1, test);
                            addTop++;
                        }

                        // Subtracting addTop compares the number of real topics, not rows, with
                        // the slot position.
                        if (response.getData().getList().size() - addTop >= mIndexNd) {
                            TopicListBean.DataBean.ListBean test = new TopicListBean.DataBean.ListBean();
                            test.innerToponType = 1;
                            response.getData().getList().add(mIndexNd - 1, test);
                            addTop++;
                        }

                        if (response.getData().getList().size() - addTop >= mIndexRd) {
                            TopicListBean.DataBean.ListBean test = new TopicListBean.DataBean.ListBean();
                            test.innerToponType = 1;
                            response.getData().getList().add(mIndexRd - 1, test);
                            addTop++;
                        }

                        if (response.getData().getList().size() - addTop >= mIndexFour) {
                            TopicListBean.DataBean.ListBean test = new TopicListBean.DataBean.ListBean();
                            test.innerToponType = 1;
                            response.getData().getList().add(mIndexFour - 1, test);
                        }
                    }

                    // Caches the first page after placeholders were added, so a replay already
                    // carries the ad rows.
                    if (offset == 0 && mDataListHot != null && mDataListStrategy != null
                            && mDataListNew != null && mDataListEssential != null
                            && mDataListSameOne != null) {
                        if (mType == 1) {
                            mDataListHot.addAll(response.getData().getList());
                        } else if (mType == 2) {
                            mDataListNew.addAll(response.getData().getList());
                        } else if (mType == 3) {
                            mDataListStrategy.addAll(response.getData().getList());
                        } else if (mType == 4){
                            mDataListEssential.addAll(response.getData().getList());
                        } else {
                            mDataListSameOne.addAll(response.getData().getList());
                        }
                    }

                    // The ad request counts rows including placeholders, matching what a later
                    // cache replay passes.
                    if (AppTokenUtil.getDiscoveryAdSwitch(CommonUtil.getUserId()) == 1 && offset == 0) {
                        requestFeedAd(response.getData().getList().size());
                    }

                    dataArrivedGame(blocked, offset, response.getData().getList());
                } else {
                    List<TopicListBean.DataBean.ListBean> list = new ArrayList<>();
                    dataArrivedGame(0, offset, list);
                }
            }
        });
    }

    /**
     * Clears the replayable tabs, paging state and load flag and stores the detail's author flag,
     * theme id and game id; returns without fetching until mNeedLoadData is set. A null detail
     * changes nothing.
     */
    public void loadDataNew(GameDetailBean.DataBean gameDetailBean) {
        if (gameDetailBean != null) {
            mIndexList.clear();
            mGameDetailBean = gameDetailBean;
            mCanRemoveFrom = mGameDetailBean.getIsThemeGameAuthor();
            mRemoveFromId = mGameDetailBean.getTopicThemeId();
            mGameId = gameDetailBean.getId();
            mHadLoadData = false;
            mReloadData = true;
            mHasMore = true;
            mOffset = 0;
            mLimit = 22;
            if (!mNeedLoadData) {
                return;
            }
            loadTopicList(0, mLimit, 0);
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * Only the first call fetches; later calls see the flag already set.
     */
    public void needLoadData() {
        if (!mNeedLoadData) {
            mNeedLoadData = true;
            loadDataNew(mGameDetailBean);
        }
    }

    @Override
    public void setSwipeRefreshLayout() {
        // 不需要 上下拉刷新
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rows come from mAdapterData; one loading row is appended while mHasMore is true and a block
     * footer while mHasBlockFooter is true.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }


        @Override
        public boolean hasFooter() {
            return mHasBlockFooter;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // The offset moves forward before the request, so the next page follows this one.
            mOffset += mLimit;
            loadTopicList(mOffset, mLimit, 0);
        }

        /**
         * Ad rows get TYPE_TOPON plus position plus mType, a separate view type per position and
         * tab, so RecyclerView, which pools holders by type, does not hand one ad row's holder to
         * another slot. Other rows: 1 topic, 2 loading row, 3 block footer.
         */
        @Override
        public int getItemViewType(int position) {
            if (position < mAdapterData.size() && mAdapterData.get(position).innerToponType == 1) {
                return TYPE_TOPON + position + mType;
            }

            if (position == 0) {
                // With no data, a footer makes position 0 the footer row itself.
                if (hasFooter() && mAdapterData != null && mAdapterData.size() == 0) {
                    return 3;
                } else {
                    return 1;
                }
            } else if (position == getItemCount() - 1) {
                if (hasFooter()) {
                    return 3;
                } else if (hasMore()) {
                    return 2;
                } else {
                    return 1;
                }
            } else {
                return 1;
            }
        }

        /**
         * For 10 rows: with more pages 11 (loading row); with a footer and no more pages 11
         * (footer row); with a footer and more pages still 11, and that last row is typed as the
         * footer; otherwise 10.
         */
        @Override
        public int getItemCount() {
            int fourCount = 0;
            if (hasFooter() && !hasMore()) {
                fourCount = 1;
            } else {
                fourCount = 0;
            }
            if (hasMore()) {
                return mAdapterData.size() + 1 + fourCount;
            } else {
                return mAdapterData.size() + fourCount;
            }
        }

        /**
         * Base for ad view types; onCreateViewHolder sends every type at or above it to the ad
         * holder.
         */
        private static final int TYPE_TOPON = 190000;

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            BaseRecyclerViewHolder holder = null;
            // Types 1 and any unknown value below TYPE_TOPON build a topic item; 2 and 3 inflate
            // the loading and footer rows.
            switch (viewType) {
                case 1: {
                    GameTopicItem topicItem = new GameTopicItem(GameTopicsFragmentNew.this.getContext(), 3, mTopicId,
                            mCanRemoveFrom, mRemoveFromId);
                    topicItem.setFromGameId(mGameId);
                    holder = new ItemViewHolder(topicItem);
                    break;
                }
                case 2: {
                    View holderView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent,
                            false);
                    holder = new LoadMoreViewHolder(holderView);
                    break;
                }
                case 3: {
                    View holderView = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent,
                            false);
                    holder = new FooterViewHolder(holderView);
                    break;
                }

                default:
                    if (viewType == TYPE_TOPON) {
                        View holderView = mInflater.inflate(R.layout.yq_ad_topics_flow_item_layout, parent,
                                false);
                        holder = new GameTopicsFragmentNew.AdViewHolder(holderView);
                    } else if (viewType > TYPE_TOPON) {
                        View holderView = mInflater.inflate(R.layout.yq_ad_topics_flow_item_layout, parent,
                                false);
                        holder = new GameTopicsFragmentNew.AdViewHolder(holderView);
                    } else {
                        GameTopicItem topicItem = new GameTopicItem(GameTopicsFragmentNew.this.getContext(), 3, mTopicId,
                                mCanRemoveFrom, mRemoveFromId);
                        topicItem.setFromGameId(mGameId);
                        holder = new ItemViewHolder(topicItem);
                    }
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    TopicListBean.DataBean.ListBean topicBean = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(topicBean, position);
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Binding the loading row fetches the next page, so paging starts when that
                    // row scrolls into view.
                    loadMore();
                } else if (holder instanceof BasePageRecyclerViewFragment.FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView();
                } else if (holder instanceof AdViewHolder) {
                    YqSdkFlowAdBean adBean = null;

                    // A position the user closed gets no ad even when it matches a slot.
                    boolean removePo = mRemoveEdList.contains(position);
                    // CommonUtil.getIndexOffset derives this from the position and the closed
                    // positions, and it is subtracted from every expected slot index below.
                    int offset = CommonUtil.getIndexOffset(position, mRemoveEdList);

                    // With nothing closed the offset is 0, so the placeholder at position 2 gets
                    // the first ad and the one at position 8 the second, matching where
                    // loadTopicList inserted them.
                    if (position == mIndexSt -1 - offset && mFlowAdList.size() > 0 && !removePo) {
                        adBean = mFlowAdList.get(0);
                    }

                    if (position == mIndexNd -1 - offset && mFlowAdList.size() > 1 && !removePo) {
                        adBean = mFlowAdList.get(1);
                    }

                    if (position == mIndexRd -1 - offset && mFlowAdList.size() > 2 && !removePo) {
                        adBean = mFlowAdList.get(2);
                    }

                    if (position == mIndexFour -1 - offset && mFlowAdList.size() > 3 && !removePo) {
                        adBean = mFlowAdList.get(3);
                    }

                    // The close listener reads getAdapterPosition at tap time, since earlier
                    // removals may have shifted the row, and reports the ad's location.
                    if (adBean != null) {
                        String location = adBean.getLocations();
                        ((AdViewHolder) holder).bindView(adBean);
                        ((AdViewHolder) holder).mAdAvgView.setOnYQAdCardStyleViewListener(() -> {
                            removeItem(holder.getAdapterPosition(), true, location);
                        });
                    } else {
                        // 广告还在加载时显示占位图，否则移除该广告位
                        if (mNeedYqAdPlaceholderMap) {
                            ((GameTopicsFragmentNew.AdViewHolder) holder).bindAdPlaceholderMapView();
                        } else {
                            // No ad and no pending request: the row is removed without a report
                            // and without being recorded as closed.
                            removeItem(holder.getAdapterPosition(), false, "");
                        }
                    }
                }
            }catch (Exception e) {
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }

        /**
         * Picks the last row with the id, removes it, refreshes the whole list and shows the empty
         * view when no rows remain; an unknown id changes nothing.
         */
        @Override
        public void deleteOneItem(int topicId) {
            TopicListBean.DataBean.ListBean listBean = null;
            for (TopicListBean.DataBean.ListBean list : mAdapterData) {
                if (list != null && list.getId() == topicId) {
                    listBean = list;
                }
            }
            if (listBean != null && mAdapterData.contains(listBean)) {
                mAdapterData.remove(listBean);
                notifyDataSetChanged();
                if (mAdapterData.size() == 0) {
                    GameTopicsFragmentNew.this.showEmptyView(true);
                }
            }
        }

        /**
         * Out-of-range positions are ignored, so a posted removal that arrives after the list
         * changed is harmless.
         */
        private void removeData(int pos) {
            if (pos >= 0 && pos < getData().size()) {
                getData().remove(pos);
                notifyItemRemoved(pos);
            }
        }

        /**
         * Acts only on ad placeholder rows. When CommonUtil.getRecyclerViewStatus returns false
         * the removal is posted to the RecyclerView's queue instead of done at once. Only user
         * closes are recorded in mRemoveEdList, and that list is cleared by the next ad result.
         */
        public void removeItem(int position, boolean needStat, String location) {
            if (position >= 0 && position < getData().size() && getData().get(position) != null
                    && getData().get(position).innerToponType == 1) {
                if (needStat && !TextUtils.isEmpty(location)) {
                    CommonUtil.reportAdNoInterestTrack(category, location);
                }
                if (CommonUtil.getRecyclerViewStatus(mRecyclerView)) {
                    removeData(position);
                } else {
                    mRecyclerView.post(() -> removeData(position));
                }
                if (!mRemoveEdList.contains(position) && needStat) {
                    mRemoveEdList.add(position);
                }
            }
        }

        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            public View mType1;
            public View mType2;

            public FooterViewHolder(View view) {
                super(view);
                if (view != null) {
                    mType1 = view.findViewById(R.id.type_0);
                    mType2 = view.findViewById(R.id.type_1);
                }
            }

            /**
             * Shows the type_0 view; a tap swaps to type_1, sets mHasMore so getItemCount adds the
             * loading row, and fetches the next page.
             */
            public void bindView() {
                if (mType1 != null) {
                    mType1.setVisibility(View.VISIBLE);
                    mType2.setVisibility(View.GONE);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mType1.setVisibility(View.GONE);
                            mType2.setVisibility(View.VISIBLE);

                            mHasMore = true;
                            loadMore();

                        }
                    });
                }
            }
        }

        /**
         * Updates only the first row with the id and refreshes the whole list; absent ids change
         * nothing.
         */
        public void updateData(int topicId, int isTop) {
            if (mAdapterData == null) {
                return;
            }
            for (TopicListBean.DataBean.ListBean bean : mAdapterData) {
                if (bean != null && bean.getId() == topicId) {
                    bean.setIsGameEssential(isTop);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemoveTopicEvent event) {
        // Only positive ids are handled; any exception from the deletion is caught and ignored.
        if (event != null && event.mId > 0) {
            try {
                mAdapter.deleteOneItem(event.mId);
            } catch (Exception e) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(AddGameEssentialEvent event) {
        // Handled only for this game. The flag is changed in all five caches so later replays show
        // it; in the essential tab a topic that lost the flag is removed instead of updated.
        if (event != null && event.mGameId == mGameId) {
            try {
                updateList(event.mId, event.mIsEssential, mDataListNew);
                updateList(event.mId, event.mIsEssential, mDataListHot);
                updateList(event.mId, event.mIsEssential, mDataListStrategy);
                updateList(event.mId, event.mIsEssential, mDataListEssential);
                updateList(event.mId, event.mIsEssential, mDataListSameOne);

                if (mType == 4 && event.mIsEssential == 0) {
                    mAdapter.deleteOneItem(event.mId);
                } else {
                    ((Adapter) mAdapter).updateData(event.mId, event.mIsEssential);
                }
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Updates every row with the id, unlike Adapter.updateData which stops at the first.
     */
    private void updateList(int id, int isEssential, List<TopicListBean.DataBean.ListBean> list) {
        for (TopicListBean.DataBean.ListBean bean : list) {
            if (bean != null && bean.getId() == id) {
                bean.setIsGameEssential(isEssential);
            }
        }
    }

    /**
     * Scrolls at once; scrollToTopNew defers the same scroll and scrollTop adds a show-report.
     */
    @Override
    public void scrollToTop() {
        if (isAdded() && mRecyclerView != null) {
            if (mAdapter != null && mAdapter.getItemCount() > 0) {
                mRecyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * Runs 20 ms later, after the current main-thread work such as the dataArrived call that
     * precedes it, and checks attachment again at that time.
     */
    public void scrollToTopNew() {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && !isDetached() && mRecyclerView != null) {
                        if (mAdapter != null && mAdapter.getItemCount() > 0) {
                            mRecyclerView.scrollToPosition(0);
                        }
                    }
                }
            }, 20);
        }
    }

    public void scrollTop() {
        if (isAdded() && mRecyclerView != null) {
            if (mAdapter != null && mAdapter.getItemCount() > 0) {
                mRecyclerView.scrollToPosition(0);
            }
        }

        doReport();
    }

    /**
     * Holds the ad card, its container and a placeholder image; exactly one of card and
     * placeholder is visible after either bind method.
     */
    public class AdViewHolder extends BaseRecyclerViewHolder {
        private YQAdCardStyleView mAdAvgView;
        private LinearLayout mLinearLayout;
        private ImageView mAdPlaceholder;

        public AdViewHolder(View view) {
            super(view);
            mAdAvgView = (YQAdCardStyleView) view.findViewById(R.id.yq_ad_view);
            mLinearLayout = (LinearLayout) view.findViewById(R.id.ll_comments_yq_layout);
            mAdPlaceholder = (ImageView) view.findViewById(R.id.iv_comments_placeholder_map);
        }

        public void bindView(YqSdkFlowAdBean mYqSdkFlowAdBean) {
            mAdAvgView.bindView(mYqSdkFlowAdBean.getRewardFeedsAdInfo(), mYqSdkFlowAdBean.getAdSceneBuilder());
            mLinearLayout.setVisibility(View.VISIBLE);
            mAdPlaceholder.setVisibility(View.GONE);
            mAdAvgView.setVisibility(View.VISIBLE);
        }

        public void bindAdPlaceholderMapView() {
            // The placeholder is sized to 329 dp high and the full screen width.
            mAdPlaceholder.getLayoutParams().height = AndroidHelper.dip2px(329);
            mAdPlaceholder.getLayoutParams().width = AndroidHelper.getScreenWidthPixels();

            mAdAvgView.setVisibility(View.GONE);
            mAdPlaceholder.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public ItemViewHolder(View view) {
            super(view);
        }

        /**
         * Binds only when the bean, the view and the fragment attachment are all present; the item
         * receives the current row count, tab and blocked value.
         */
        public void bindView(TopicListBean.DataBean.ListBean bean, int position) {
            if (bean != null && mView != null && isAdded()) {
                ((GameTopicItem) mView).bindView(GameTopicsFragmentNew.this, bean, position,
                        mAdapter.getItemCount(), mType, mHadBlock);
                ((GameTopicItem) mView).setPageParamBean(mXParentPageParamBean);

                // mCanRemoveFrom is raised to 1, never lowered here, when the current user is
                // among the topic's assistants or is a super manager; as a field it stays 1 for
                // later rows until loadDataNew resets it.
                if (mCanRemoveFrom == 0 && bean.getGameAssistants() != null && AppConfig.sUserBean != null
                        && bean.getGameAssistants().contains(AppConfig.sUserBean.getId())) {
                    mCanRemoveFrom = 1;
                } else if (mCanRemoveFrom == 0 && AVG.sIsSuperManager == 1) {
                    mCanRemoveFrom = 1;
                }

                // The same flag is sent as both the remove and the top permission.
                FromPageInfo info = new FromPageInfo(mCanRemoveFrom, mGameId);
                info.setIsEssential(bean.getIsGameEssential());
                info.setIsTop(bean.getIsTop());
                info.setCanTop(mCanRemoveFrom);
                ((GameTopicItem) mView).setFromPageInfo(info);
                ((GameTopicItem) mView).setCanRemove(mCanRemoveFrom, mRemoveFromId);
            }
        }
    }

    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View view) {
            super(view);
        }
    }

    /**
     * size is the row count including placeholders; fewer rows than the first slot requests
     * nothing. For 12 rows: at least 9 but under 15, so two locations are requested.
     */
    private void requestFeedAd(int size) {
        if (size < mIndexSt) {
            return;
        }

        final String location;
        if (size < mIndexNd) {
            location = getLocationByType(1); // 1个
        }  else if (size < mIndexRd) {
            location = getLocationByType(2); // 2个
        } else if (size < mIndexFour) {
            location = getLocationByType(3); // 3个
        } else {
            location = getLocationByType(4); // 4个
        }

        HashMap<String, String> mHashMap = new HashMap<>();
        AdSceneBuilder builder = new AdSceneBuilder.Builder(category, // 分类
                location, // 支持多广告位拉取
                AdStyle.UPDATEPOST, // 信息流样式
                0
        ).setExtra(mHashMap).build();
        // Stays true until either callback, so ad rows bound meanwhile show a placeholder.
        mNeedYqAdPlaceholderMap = true;
        YQAdSdk.requestFeedAds(getActivity(), builder, new YQAdSdk.OnFeedAdFetchListener() {
            @Override
            public void onAdLoaded(HashMap<String, RewardFeedsAdInfo> feedAdMap) {
                mNeedYqAdPlaceholderMap = false;
                // A null map clears the pending flag but keeps the previous ads and does not
                // refresh.
                if (null == feedAdMap) {
                    L.error("易次元信息流", "onAdLoaded: feedAdMap is null");
                    return;
                }
                mFlowAdList.clear();
                // New ads reset the closed positions, since the slots are filled afresh.
                mRemoveEdList.clear();
                for (Map.Entry entry : feedAdMap.entrySet()) {
                    AdLog.d("易次元信息流", "onAdLoaded:" + entry.getKey() + " " + entry.getValue() + " " +
                            Thread.currentThread());
                    mFlowAdList.add(new YqSdkFlowAdBean((String) entry.getKey(), (RewardFeedsAdInfo) entry.getValue(), builder));
                }

                // Sorted before refreshing, because onBindViewHolder takes ads by index in slot
                // order.
                CommonUtil.sortYqFlowAdList(mFlowAdList);
                adapterNotifyData();
            }

            @Override
            public void onAdError(int posId, String msg) {
                // After an error the refresh rebinds ad rows with no ad and no pending request, so
                // they are removed.
                mNeedYqAdPlaceholderMap = false;
                mRemoveEdList.clear();
                mFlowAdList.clear();
                adapterNotifyData();
                AdLog.d("易次元信息流", "onAdError:" + posId + " " + msg);
            }
        });
    }

    /**
     * Returns count entries, comma-separated, from the list for the current tab; counts of 4 or
     * more give four. For mType 2 or any other value it returns the same single entry as count 1
     * of mType 1.
     */
    private String getLocationByType(int count) {
        if (mType == 1) {
            if (count == 1) {
                return "10001";
            } else if (count == 2) {
                return "10001,10002";
            } else if (count == 3) {
                return "10001,10002,10003";
            } else if (count >= 4) {
                return "10001,10002,10003,10004";
            }
        } else if (mType == 4) {
            if (count == 1) {
                return "11001";
            } else if (count == 2) {
                return "11001,11002";
            } else if (count == 3) {
                return "11001,11002,11003";
            } else if (count >= 4) {
                return "11001,11002,11003,11004";
            }
        } else if (mType == 3) {
            if (count == 1) {
                return "12001";
            } else if (count == 2) {
                return "12001,12002";
            } else if (count == 3) {
                return "12001,12002,12003";
            } else if (count >= 4) {
                return "12001,12002,12003,12004";
            }
        } else if (mType == 5) {
            if (count == 1) {
                return "13001";
            } else if (count == 2) {
                return "13001,13002";
            } else if (count == 3) {
                return "13001,13002,13003";
            } else if (count >= 4) {
                return "13001,13002,13003,13004";
            }
        }
        return "10001";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(H5RoleGuardConfigChange event) {
        // Reloads from the stored game detail; with no detail stored, loadDataNew does nothing.
        if (event != null) {
           loadDataNew(mGameDetailBean);
        }
    }
}
