/*
 * Shows the signed-in user's purchased games as a paged list, fetched from the game/pay endpoint
 * 15 items at a time. loadData and the load-more row call the two-argument loadGameList, which
 * hands each page to dataArrived. Changing a pinned item instead goes through loadDataToPos and
 * the three-argument overload, which refetches every loaded item in chained requests before
 * showing them together. Login changes, tab switches and pull-to-refresh trigger reloads. A long
 * press posts OperateToTopEvent, and a TopChangeEvent of type 2 then moves or reloads the item.
 * Exposure and click events go to LofterTracker with one-based positions.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GamePayListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.OperateToTopEvent;
import com.netease.avg.a13.event.TopChangeEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Rows are GamePayListBean.DataBean; mAdapter, mLimit, mOffset, mHasMore, mHandler and
 * mRecyclerView are not declared here, so they come from BasePageRecyclerViewFragment.
 */
public class GamePayFragment extends BasePageRecyclerViewFragment<GamePayListBean.DataBean> {
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Time of the last accepted tap on any row's play button; it is one field for the whole list,
     * so a tap on a different row within 1500 ms is ignored too.
     */
    public long mLastClickTime;
    /**
     * Kept so onDestroyView can cancel a pull-to-refresh reload that is still waiting on mHandler.
     */
    private Runnable mReloadRunnable;
    /**
     * Set in initRecyclerView; any LoginChangeEvent within 1000 ms of it is ignored.
     */
    private long mStartTime;
    private int mShowPosition = 0;
    /**
     * Accumulates pages for the three-argument loadGameList; it is cleared when that chain starts
     * at offset 0 and handed to dataArrived once all pages are in.
     */
    private List<GamePayListBean.DataBean> mDataList = new ArrayList<>();
    /**
     * Items already reported as exposed; an item equal to one in here is not reported again, and
     * nothing here clears it.
     */
    private List<GamePayListBean.DataBean> mShowData = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public GamePayFragment() {
    }

    /**
     * Left empty because initRecyclerView wires the swipe layout through initSwipeRefreshLayout.
     */
    @Override
    public void setSwipeRefreshLayout() {

    }

    /**
     * Refetches as many items as the adapter holds, in pages of twice mLimit (30), so the list is
     * rebuilt in the server's order at its current length; for example, 40 loaded items take
     * requests at offset 0 and 30.
     */
    private void loadDataToPos() {
        if (mAdapter != null) {
            loadGameList(0, 2 * mLimit, mAdapter.getDataSize());
        }
    }

    private void loadGameList(final long offset, final long limit) {
        // Without a login no request is sent, and the empty view is shown instead.
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, 4);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/pay", params,
                new ResultCallback<GamePayListBean>() {
                    @Override
                    public void onResponse(GamePayListBean response) {
                        // A null response or null data still goes through dataArrived as an empty
                        // list, so the same completion path runs as for a real page.
                        if (response != null && response.getData() != null) {
                            dataArrived(response.getData());
                        } else {
                            List<GamePayListBean.DataBean> bean = new ArrayList<>();
                            dataArrived(bean);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        loadDataFail();
                    }
                });
    }

    @OnClick({R.id.ic_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back: {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
            break;
        }
    }

    @Override
    public void initRecyclerView() {
        // Page size for every request and for the offset steps in loadMore.
        mLimit = 15;
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mStartTime = System.currentTimeMillis();
        // Paired with unregister in onDestroyView, so events are received only while the view
        // exists.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager((RecyclerView.LayoutManager) mLinearLayoutManager);
        // When scrolling stops, each newly visible item gets one game-flow-exp exposure event; the
        // loop runs from the first visible position up to, but not including, the last visible
        // one.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int endPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                    for (int startPosition = mLinearLayoutManager.findFirstVisibleItemPosition(); startPosition < endPosition; startPosition++) {
                        GamePayListBean.DataBean edit = mAdapter
                                .getData().get(startPosition);
                        if (!mShowData.contains(edit)) {
                            mShowData.add(edit);
                            HashMap metaData = new HashMap();
                            metaData.put("itemId", edit.getId() + "");
                            metaData.put("itemType", "GAME");
                            metaData.put("scene", "my_game");
                            metaData.put("module", "2");
                            // Positions are reported one-based: adapter position 0 is sent as
                            // moduleIndex and pos 1.
                            metaData.put("moduleIndex", (startPosition + 1) + "");
                            metaData.put("pos", (startPosition + 1) + "");
                            LofterTracker.trackEventMap("game-flow-exp", metaData);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mRecyclerView.setAdapter((RecyclerView.Adapter) mAdapter);
        setTitle(getString(R.string.collect_game_title), true);
        setEmptyText("在作品内消费就算买下他了啦~");
        setEmptyImg(R.drawable.empty_3);
        // Runs the same exposure pass once, 1000 ms after setup, to cover rows shown before any
        // scroll; with no rows laid out both positions are NO_POSITION (-1), so the loop does not
        // run.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int endPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                for (int i = mLinearLayoutManager.findFirstVisibleItemPosition(); i < endPosition; i++) {
                    GamePayListBean.DataBean edit = mAdapter
                            .getData().get(i);
                    if (!mShowData.contains(edit)) {
                        mShowData.add(edit);
                        HashMap metaData = new HashMap();
                        metaData.put("itemId", edit.getId() + "");
                        metaData.put("itemType", "GAME");
                        metaData.put("scene", "my_game");
                        metaData.put("module", "2");
                        metaData.put("moduleIndex", (i + 1) + "");
                        metaData.put("pos", (i + 1) + "");
                        LofterTracker.trackEventMap("game-flow-exp", metaData);
                    }
                }
            }
        }, 1000);
    }

    @Override
    public void loadData() {
        // Starts a fresh first page at offset 0; mReloadData is set true here and set false again
        // by the full reload in the three-argument loadGameList.
        mReloadData = true;
        loadGameList(0, mLimit);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending reload and empty-view callbacks are removed so they do not run against a
        // destroyed view.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mShowEmptyRunnable != null) {
            mHandler.removeCallbacks(mShowEmptyRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        // Login changes within one second of setup are ignored; Math.abs keeps the check working
        // if the system clock is set back.
        if (Math.abs(System.currentTimeMillis() - mStartTime) < 1000) {
            return;
        }
        if (event != null) {
            reLoadData();
        }
    }

    @Override
    public void onRefresh() {
        // The reload is delayed 500 ms, and the runnable is stored so onDestroyView can cancel it;
        // if mHandler is null, nothing reloads.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 500);
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Page identity used by tracking, and passed to GameDetailHelper as mPageParamBean when a
        // row opens a game.
        mPageParamBean.setPageName("我的-作品-购买");
        mPageParamBean.setPageUrl("/me/game/pay");
        mPageParamBean.setPageDetailType("me_game_pay");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Override
    public String setClassName() {
        return "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopChangeEvent event) {
        // Type 2 matches the type this list posts in OperateToTopEvent on a long press.
        if (event != null && event.mType == 2) {
            if (mAdapter != null) {
                ((Adapter) mAdapter).toTop(event.mId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event != null) {
            // Exceptions from the scroll or the reload are caught and dropped.
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {
            }
        }
    }

    // Reloads pages one after another until the given number of items is covered, then shows them all at once
    private void loadGameList(final long offset, final long limit, final int total) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/pay", params,
                new ResultCallback<GamePayListBean>() {
                    @Override
                    public void onResponse(GamePayListBean response) {
                        // Only loadDataToPos starts a chain, always at offset 0, so the first
                        // response clears anything left from an earlier chain.
                        if (offset == 0) {
                            mDataList.clear();
                        }
                        if (response != null && response.getData() != null) {
                            mDataList.addAll(response.getData());
                        }
                        // The chain stops once the requested range reaches total. With total 40
                        // and limit 30, offset 0 gives 30 < 40 and recurses at 30; then 60 >= 40
                        // ends it. Each call waits for the previous response, so pages are
                        // appended in order.
                        if (offset + limit >= total) {
                            // Adapter data is cleared and paging reset before delivery; mOffset 0
                            // with more than mLimit items makes the next loadMore continue from
                            // the list size.
                            mAdapter.getData().clear();
                            mHasMore = true;
                            mReloadData = false;
                            mOffset = 0;
                            dataArrived(mDataList);
                        } else {
                            loadGameList(offset + limit, limit, total);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failure at any page stops the chain; mDataList keeps the pages fetched
                        // so far until the next chain clears it.
                        loadDataFail();
                    }
                });
    }

    /**
     * Adapter with no header or footer rows; mAdapterData and mInflater come from
     * BasePageRecyclerViewAdapter.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<GamePayListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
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
            // Reads the fragment's mHasMore, which the full reload sets back to true.
            return mHasMore;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            View itemView = null;
            switch (viewType) {
                // View type 2 is the load-more row; every other type is a purchased-game item.
                case 2: {
                    itemView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent,
                            false);
                    holder = new LoadMoreViewHolder(itemView);
                }
                break;
                default: {
                    itemView = mInflater.inflate(R.layout.pay_game_item_layout, parent,
                            false);
                    holder = new ItemViewHolder(itemView);
                }
                break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            if (holder instanceof ItemViewHolder) {
                final GamePayListBean.DataBean dataBean = mAdapterData
                        .get(position);
                ((ItemViewHolder) holder).bindView(dataBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the load-more row is what fetches the next page.
                loadMore();
            }
        }

        @Override
        public void loadMore() {
            // After a full reload mOffset is 0 while more than one page is shown, so the next page
            // starts at the list size; for example, 45 items gives offset 45. Otherwise the offset
            // steps by mLimit, such as 15 to 30.
            if (mOffset == 0 && mAdapterData.size() > mLimit) {
                mOffset = mAdapterData.size();
            } else {
                mOffset += mLimit;
            }
            loadGameList(mOffset, mLimit);
        }

        /**
         * Moves the item with the given id to the top of the list, or reloads the list in order if
         * that item is already pinned.
         */
        public void toTop(long id) {
            GamePayListBean.DataBean topBean = null;
            int position = 0;
            // position counts the items passed, so when the loop breaks it is the index of the
            // match; a null entry still advances it.
            for (Iterator<GamePayListBean.DataBean> ite = mAdapterData.iterator();
                 ite.hasNext(); ) {
                GamePayListBean.DataBean bean = ite.next();
                if (bean != null && bean.getId() == id) {
                    topBean = bean;
                    break;
                }
                position++;
            }
            // An id that is not in the list leaves everything unchanged.
            if (topBean != null) {
                // Not pinned yet: the item is marked pinned locally and moved to index 0 without a
                // server request.
                if (topBean.getIsTop() == 0) {
                    mAdapterData.remove(position);
                    topBean.setIsTop(1);
                    mAdapterData.add(0, topBean);
                    notifyDataSetChanged();
                } else {
                    // Already pinned: the item is not moved locally, and every loaded item is
                    // fetched again through loadDataToPos.
                    loadDataToPos();
                }
            }
        }
    }

    /**
     * Holds one purchased-game row; its views are looked up once in the constructor and filled in
     * by bindView.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public RoundImageView mGameImage;
        public TextView mGameName;
        public TextView mUpdateText;
        public TextView mGamePlayTime;
        public TextView mPlay;
        public TextView mPayTime;
        public View mListBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = (RoundImageView) itemView.findViewById(R.id.game_image);
            mGameName = (TextView) itemView.findViewById(R.id.game_name);
            mUpdateText = (TextView) itemView.findViewById(R.id.update_text);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mPlay = (TextView) itemView.findViewById(R.id.play);
            mGamePlayTime = (TextView) itemView.findViewById(R.id.game_play_time);
            // The pay time is shown in the view with id last_play_time.
            mPayTime = (TextView) itemView.findViewById(R.id.last_play_time);
        }

        public void bindView(final GamePayListBean.DataBean dataBean, final int position) {
            if (dataBean != null) {
                // Only the last row shows the bottom strip, found by comparing position + 1 with
                // the item count.
                if (mAdapter != null && mAdapter.getItemCount() == position + 1) {
                    mListBottom.setVisibility(View.VISIBLE);
                } else {
                    mListBottom.setVisibility(View.GONE);
                }

                mPlay.setText("续看");
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15, "#43A4FF");

                // The label defaults to the last update date plus 更新, replaced by 完结 for finished
                // games; a discount name then overrides both the text and the style.
                StringBuilder updateString = new StringBuilder(CommonUtil.longTimeToYear(dataBean.getLastOnlineTime()));
                updateString.append(" " + "更新");
                if (dataBean.getIsFinish() == 1) {
                    updateString = new StringBuilder();
                    updateString.append("完结");
                }
                mUpdateText.setText(updateString);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mUpdateText.getLayoutParams();
                // Height is set in both branches because holders are reused: a row last bound with
                // a discount would otherwise keep its 16sp height.
                if (!TextUtils.isEmpty(dataBean.getDiscountName())) {
                    mUpdateText.setBackgroundResource(R.drawable.discount_tag_bg);
                    mUpdateText.setText(dataBean.getDiscountName());
                    mUpdateText.setTextSize(11f);
                    params.height = CommonUtil.sp2px(getActivity(), 16f);
                } else {
                    mUpdateText.setTextSize(9.6f);
                    mUpdateText.setBackgroundResource(R.drawable.bg_label_update);
                    params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                }
                mUpdateText.setLayoutParams(params);

                StringBuilder gamePlayTime = new StringBuilder();
                gamePlayTime.append("字数：").append(CommonUtil.buildNum(dataBean.getWordCount()))
                        .append(" · ").append("阅读：")
                        .append(CommonUtil.buildPlayTime(dataBean.getPlayedTime()));
                mGamePlayTime.setText(gamePlayTime);

                // The animated cover is used only when the game has one and AppConfig.sUseCoverGif
                // allows it.
                String coverUrl = dataBean.getCover();
                if (!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                    coverUrl = dataBean.getCoverGif();
                }
                ImageLoadManager.getInstance().loadGameCover(1,
                        GamePayFragment.this, coverUrl, mGameImage);

                // Pinned games get their name through CommonUtil.setTopName instead of plain text.
                if (dataBean.getIsTop() == 1) {
                    CommonUtil.setTopName(dataBean.getGameName(), getActivity(), mGameName);
                } else {
                    mGameName.setText(dataBean.getGameName());
                }
                mPayTime.setText(CommonUtil.longTimeToYear(dataBean.getPayTime()) + " " + "购买");

                // Listeners are set on every bind so they capture this row's dataBean and
                // position, not those of a recycled row.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click event and track source are sent from the callback, which
                        // receives the opened fragment; the source is set only when that fragment
                        // is a GameDetailFragment.
                        GameDetailHelper.jumpToGameDetail(getContext(),
                                dataBean.getId(), dataBean.getGameName(), mPageParamBean,
                                new GameDetailHelper.OnFragmentInstance() {
                                    @Override
                                    public void onFragment(BaseFragment fragment) {
                                        HashMap metaData = new HashMap();
                                        metaData.put("itemId", dataBean.getId() + "");
                                        metaData.put("itemType", "GAME");
                                        metaData.put("scene", "my_game");
                                        metaData.put("module", "2");
                                        metaData.put("moduleIndex", (position + 1) + "");
                                        metaData.put("pos", (position + 1) + "");
                                        LofterTracker.trackEventMap("game-flow-clk", metaData);

                                        String source = LofterTracker.getGameSource("my_game", "2",
                                                position + 1, position + 1);
                                        if (fragment instanceof GameDetailFragment) {
                                            ((GameDetailFragment) fragment).setTrackSource(source);
                                        }
                                    }
                                });
                    }
                });

                mPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps within 1500 ms of the last accepted one are ignored on any row; an
                        // accepted tap logs both a click and a game-start-play event.
                        if (Math.abs(System.currentTimeMillis() - mLastClickTime) <= 1500) {
                            return;
                        }
                        mLastClickTime = System.currentTimeMillis();
                        GameDetailHelper.jumpToGameDetail(getContext(),
                                dataBean.getId(), dataBean.getGameName(),
                                mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                    @Override
                                    public void onFragment(BaseFragment fragment) {
                                        HashMap metaData = new HashMap();
                                        metaData.put("itemId", dataBean.getId() + "");
                                        metaData.put("itemType", "GAME");
                                        metaData.put("scene", "my_game");
                                        metaData.put("module", "2");
                                        metaData.put("moduleIndex", (position + 1) + "");
                                        metaData.put("pos", (position + 1) + "");
                                        LofterTracker.trackEventMap("game-flow-clk", metaData);

                                        HashMap metaData1 = new HashMap();
                                        metaData1.put("itemId", dataBean.getId() + "");
                                        metaData1.put("itemType", "GAME");
                                        metaData1.put("scene", "my_game");
                                        metaData1.put("module", "2");
                                        LofterTracker.trackEventMap("game-start-play", metaData1);
                                    }
                                });
                    }
                });

                mView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The long press only posts the pin request, with type 2 and the current
                        // pin flag; this handler does not change the list itself.
                        EventBus.getDefault().post(
                                new OperateToTopEvent(2, dataBean.getId(), dataBean.getIsTop()));
                        // Returning true consumes the long press, so no click follows it.
                        return true;
                    }
                });
                // Passing null still marks the view clickable, so taps on the bottom strip stop
                // there and do not open the game.
                mListBottom.setOnClickListener(null);
            }
        }

    }

    @Override
    public RelativeLayout getEmptyView() {
        // The empty state uses a transparent layout, inflated against mLoadContainerView without
        // being attached.
        return (RelativeLayout) mInflater.inflate(R.layout.empty_view_trans_layout,
                mLoadContainerView, false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout must contain swipe_refresh_layout and ic_back for the ButterKnife binding and
        // click handler.
        return inflater.inflate(R.layout.fragment_game_pay_layout, container, false);
    }
}
