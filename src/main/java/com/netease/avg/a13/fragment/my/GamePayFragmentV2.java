/*
 * Shows the signed-in user's purchased works as a paged list: loadGameList fetches pages and hands
 * them to the base fragment's dataArrived, and the inner Adapter renders them with ItemViewHolder
 * rows. Each item's exposure is reported at most once, through mShowData, both when scrolling
 * stops and in a delayed check of the first screen. EventBus events, registered in
 * initRecyclerView and unregistered in onDestroyView, trigger reloads, a scroll to the top, or
 * pinning an item. Pinning an item that is already pinned calls loadDataToPos, which refetches
 * from offset 0 in chunks until the already loaded count is covered, so the new server order shows
 * without shrinking the list.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.netease.avg.a13.event.MyFragmentV2RefreshEvent;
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
import com.netease.avg.a13.video.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * A paged list fragment whose rows are GamePayListBean.DataBean items; paging fields such as
 * mOffset, mLimit and mHasMore come from the base class.
 */
@SuppressLint("ValidFragment")
public class GamePayFragmentV2 extends BasePageRecyclerViewFragment<GamePayListBean.DataBean> {
    /**
     * Time of the last accepted tap on a row's play button, shared by all rows, so a tap on any
     * row within 1500 ms of it is ignored.
     */
    public long mLastClickTime;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    private int mShowPosition = 0;
    /**
     * Set in initRecyclerView; login change events that arrive within 1000 ms of it are dropped.
     */
    private long mStartTime;

    /**
     * Collects the chunks fetched by the chunked reload; it is cleared when a chunk from offset 0
     * arrives and is passed whole to dataArrived once the target count is reached.
     */
    private List<GamePayListBean.DataBean> mDataList = new ArrayList<>();
    /**
     * Items already reported as exposed, matched by contains and so by the bean's equals; this
     * class never clears it.
     */
    private List<GamePayListBean.DataBean> mShowData = new ArrayList<>();

    @Override
    public void setPageParamInfo() {
        // super runs first, so the values set below replace whatever the base class set.
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的-作品-购买");
        mPageParamBean.setPageUrl("/me/game/pay");
        mPageParamBean.setPageDetailType("me_game_pay");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding class looks up swipe_refresh_layout and ic_back in this view, so the layout
        // must contain both.
        return inflater.inflate(R.layout.fragment_game_pay_layout_v2, container, false);
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void initRecyclerView() {
        // Page size for normal paging; loadDataToPos uses twice this as its chunk size.
        mLimit = 15;
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mStartTime = System.currentTimeMillis();
        // Paired with the unregister in onDestroyView, because EventBus rejects registering the
        // same subscriber twice.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports only once the list is at rest, so rows that merely pass by during a
                // fling are not counted.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    // report exposure once for each newly visible item
                    int end = mLinearLayoutManager.findLastVisibleItemPosition();
                    int start = mLinearLayoutManager.findFirstVisibleItemPosition();
                    // findFirstVisibleItemPosition returns -1 when no row is shown, which the
                    // visiblePos >= 0 test stops; the size test skips positions past the data.
                    // Example: start 2 and end 6 cover positions 2 to 6, reported as pos 3 to 7.
                    for(int visiblePos = start; visiblePos >= 0 && visiblePos <= end && visiblePos < mAdapter.getData().size(); visiblePos++){
                        GamePayListBean.DataBean entity = mAdapter.getData().get(visiblePos);
                        if(!mShowData.contains(entity)) {
                            mShowData.add(entity);
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("itemId", "" + entity.getId());
                            map.put("itemType", "GAME");
                            map.put("scene", "my_game");
                            map.put("module", "2");
                            // Both moduleIndex and pos are 1-based positions in the list.
                            map.put("moduleIndex", "" + (visiblePos + 1));
                            map.put("pos", "" + (visiblePos + 1));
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

        setTitle(getString(R.string.collect_game_title), true);
        setEmptyText("在作品内消费就算买下他了啦~");
        setEmptyImg(R.drawable.empty_3);
        // The first screen gets no scroll event, so its rows are checked after 1000 ms; if data
        // has not arrived yet, the size test makes the loop do nothing and those rows are reported
        // on the first idle scroll instead.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int end = mLinearLayoutManager.findLastVisibleItemPosition();
                int start = mLinearLayoutManager.findFirstVisibleItemPosition();
                for(int visiblePos = start; visiblePos >= 0 && visiblePos <= end && visiblePos < mAdapter.getData().size(); visiblePos++){
                    GamePayListBean.DataBean entity = mAdapter.getData().get(visiblePos);
                    if(!mShowData.contains(entity)) {
                        mShowData.add(entity);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("itemId", "" + entity.getId());
                        map.put("itemType", "GAME");
                        map.put("scene", "my_game");
                        map.put("module", "2");
                        map.put("moduleIndex", "" + (visiblePos + 1));
                        map.put("pos", "" + (visiblePos + 1));
                        LofterTracker.trackEventMap("game-flow-exp", map);
                    }
                }

            }
        }, 1000);


    }

    @Override
    public RelativeLayout getEmptyView() {
        // Inflated with the load container as parent for layout params but not attached, leaving
        // attachment to the caller.
        return (RelativeLayout) mInflater.inflate(R.layout.empty_view_trans_layout, mLoadContainerView, false);
    }

    @Override
    public void loadData() {
        // Marks the request as a fresh load before asking for the first page at offset 0.
        mReloadData = true;
        loadGameList(0, mLimit);
    }

    private void loadGameList(long offset, long limit) {
        // When logged out, empty view mode 4 is shown and no request is sent, so dataArrived is
        // not called.
        if(!AppTokenUtil.hasLogin()){
            showEmptyView(true, 4);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/pay", map, new ResultCallback<GamePayListBean>() {

            @Override
            public void onResponse(GamePayListBean response) {
                // A null response or null data is passed on as an empty page, so the base class
                // still gets a dataArrived call.
                if(response != null && response.getData() != null) {
                    dataArrived(response.getData());
                }else {
                    ArrayList<GamePayListBean.DataBean> data = new ArrayList<>();
                    dataArrived(data);
                }
            }

            @Override
            public void onFailure(String message) {
                loadDataFail();
            }
        });
    }

    private void loadDataToPos(){
        // Refetches as many items as the adapter holds now, so pinned order changes keep the list
        // length.
        if(mAdapter != null){
            int dataCount = mAdapter.getDataSize();
            // Example: 40 items loaded with mLimit 15 gives chunks of 30 at offsets 0 and 30;
            // after the second, 30 + 30 >= 40 ends the run, with up to 60 items in mDataList.
            loadGameList(0, mLimit * 2, dataCount);
        }
    }

    // reloads page after page until at least the given number of items has been fetched
    private void loadGameList(long offset, long limit, int total) {
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/pay", map, new ResultCallback<GamePayListBean>() {

            @Override
            public void onResponse(GamePayListBean response) {
                // A run starting at offset 0 drops the previous run's chunks.
                if (offset == 0) {
                    mDataList.clear();
                }
                if(response != null && response.getData() != null) {
                    mDataList.addAll(response.getData());
                }
                // Stops once the requested range reaches the target count; a target of 0 stops
                // after the first chunk.
                if (offset + limit >= total) {
                    // The adapter data is cleared and mOffset reset to 0, so the next loadMore
                    // takes its offset from the adapter size, not from mOffset + mLimit.
                    mAdapter.getData().clear();
                    mHasMore = true;
                    mReloadData = false;
                    mOffset = 0;
                    dataArrived(mDataList);
                } else {
                    // Asks for the next chunk; a failure at any step calls loadDataFail, and the
                    // next run from offset 0 clears the partial chunks.
                    loadGameList(offset + limit, limit, total);
                }
            }

            @Override
            public void onFailure(String message) {
                loadDataFail();
            }
        });
    }

    @Override
    public void onRefresh() {

        // Other listeners are told to refresh right away, while this list reloads after 500 ms
        // through mHandler.
        EventBus.getDefault().post(new MyFragmentV2RefreshEvent());


        // Kept in a field so onDestroyView can remove it if it is still pending.
        mReloadRunnable = new Runnable() {
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 500);
        }
    }

    /**
     * After 20 ms, sets the list's top padding to 45 dp with a banner or 55 dp without; nothing
     * happens if mHandler is null or the list view is gone by then.
     */
    public void setBannerAd(boolean hasBanner) {
        if (mHandler == null) {
            return;
        }

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRecyclerView == null) {
                    return;
                }
                if (hasBanner) {
                    mRecyclerView.setPadding(0, UIUtils.dp2Px(45), 0, 0);
                } else {
                    mRecyclerView.setPadding(0, UIUtils.dp2Px(55), 0, 0);
                }
            }
        }, 20);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final LoginChangeEvent event) {
        // Drops events within one second of initRecyclerView, while the first load is still in
        // progress; Math.abs keeps the gap non-negative.
        if (Math.abs(System.currentTimeMillis() - mStartTime) < 1000) {
            return;
        }
        if (event != null) {
            reLoadData();
        }
    }

    private Runnable mReloadRunnable;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending reload and empty view runnables are removed so they do not run after the view is
        // destroyed.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mShowEmptyRunnable != null) {
            mHandler.removeCallbacks(mShowEmptyRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @OnClick({R.id.ic_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopChangeEvent event) {
        // Only type 2 events are handled, the same type this page's long press posts in
        // OperateToTopEvent.
        if(event != null && event.mType == 2 && mAdapter != null){
            ((Adapter) mAdapter).toTop(event.mId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event != null) {
            try {
                // Scrolls to the first row before reloading.
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            }catch (Exception e){

            }
        }
    }

    /**
     * Adds to the base adapter the offset rule for the next page and in-place pinning.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<GamePayListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {
            // Example: after the chunked reload leaves 60 items with mOffset 0, the next page
            // starts at 60; in normal paging mOffset goes 0, 15, 30, because the first 15 items
            // are not more than mLimit.
            if(mOffset == 0 && mAdapterData.size() > mLimit){
                mOffset = mAdapterData.size();
            }else {
                mOffset += mLimit;
            }
            loadGameList(mOffset, mLimit);
        }

        // moves a not yet pinned item to the top, otherwise reloads the list
        public void toTop(long id){
            GamePayListBean.DataBean entity = null;
            int index = 0;
            // Linear search by id; index counts every skipped entry, nulls included, so it is the
            // match's list position; no match means nothing changes.
            for(GamePayListBean.DataBean data : mAdapterData){
                if(data != null && data.getId() == id){
                    entity = data;
                    break;
                }
                index++;
            }
            if(entity != null){
                // An unpinned item is moved and marked locally with no request; a pinned one leads
                // to a server refetch through loadDataToPos.
                if(entity.getIsTop() == 0) {
                    mAdapterData.remove(index);
                    entity.setIsTop(1);
                    mAdapterData.add(0, entity);
                    this.notifyDataSetChanged();
                }else{
                    loadDataToPos();
                }
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                final GamePayListBean.DataBean data = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(data, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the load-more row asks for the next page, so paging is driven by that
                // row scrolling into view.
                loadMore();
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
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            // Type 1 is an item row and type 2 the load-more row; any other type falls back to an
            // item row.
            switch (viewType) {
                case 1:
                    view = mInflater.inflate(R.layout.pay_game_item_layout_v2, parent, false);
                    return new ItemViewHolder(view);
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
            }
            view = mInflater.inflate(R.layout.pay_game_item_layout_v2, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public boolean hasMore() {
            // Reads the base field mHasMore, which the chunked reload sets to true.
            return mHasMore;
        }
    }

    /**
     * Looks up its views once per holder; bindView refills them every time the holder is reused.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public RoundImageView mGameImage;
        public TextView mGameName;
        public TextView mUpdateText;
        public View mListBottom;
        public TextView mPlay;
        public TextView mGamePlayTime;
        public TextView mPayTime;
        public RelativeLayout mDiscountLayout;
        public TextView mDiscountText;
        public ImageView mFinishState;
        public TextView mReadTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = itemView.findViewById(R.id.game_image);
            mGameName = itemView.findViewById(R.id.game_name);
            mUpdateText = itemView.findViewById(R.id.update_text);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mPlay = itemView.findViewById(R.id.play);
            mGamePlayTime = itemView.findViewById(R.id.game_play_time);
            mPayTime = itemView.findViewById(R.id.last_play_time);
            mDiscountLayout = itemView.findViewById(R.id.discount_layout);
            mDiscountText = itemView.findViewById(R.id.discount_text);
            mFinishState = itemView.findViewById(R.id.finish_state);
            mReadTime = itemView.findViewById(R.id.read_time);
        }

        public void bindView(final GamePayListBean.DataBean data, final int position) {
            if (data != null) {
                // The bottom spacer is shown only when this row's position + 1 equals the
                // adapter's item count.
                if (mAdapter != null && mAdapter.getItemCount() == position + 1) {
                    mListBottom.setVisibility(View.VISIBLE);
                } else {
                    mListBottom.setVisibility(View.GONE);
                }
                mPlay.setText("续看");
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15f, "#43A4FF");
                StringBuilder timeText = new StringBuilder(CommonUtil.longTimeToYear(data.getLastOnlineTime()));
                // Reset on every bind because holders are recycled; without it a finished badge
                // would stay on a reused row.
                mFinishState.setVisibility(View.INVISIBLE);
                if (data.getIsFinish() == 1) {
                    mFinishState.setVisibility(View.VISIBLE);
                    mFinishState.setImageResource(R.drawable.my_finish_icon);
                }
                // These params are changed below and set back at the end of the discount block.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mUpdateText.getLayoutParams();


                mUpdateText.setTextSize(9.6f);
                mUpdateText.setBackgroundResource(R.drawable.bg_label_update);

                params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                if (!TextUtils.isEmpty(data.getDiscountName())) {
                    mDiscountLayout.setVisibility(View.VISIBLE);
                    mDiscountText.setText(data.getDiscountName());
                } else {
                    mDiscountLayout.setVisibility(View.GONE);
                }

                mUpdateText.setLayoutParams(params);
                StringBuilder gameText = new StringBuilder("字数：");
                gameText.append(CommonUtil.buildNum(data.getWordCount())).append(" · 阅读：");
                gameText.append(CommonUtil.buildPlayTime(data.getPlayedTime()));
                mGamePlayTime.setText(gameText);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("阅读：");
                stringBuilder.append(CommonUtil.buildPlayTime(data.getPlayedTime()));
                mReadTime.setText(stringBuilder);
                mReadTime.setVisibility(View.GONE);
                String cover = data.getCover();
                // The GIF cover replaces the still cover only when a GIF exists and
                // AppConfig.sUseCoverGif is on.
                if(!TextUtils.isEmpty(data.getCoverGif()) && AppConfig.sUseCoverGif){
                    cover = data.getCoverGif();
                }
                ImageLoadManager.getInstance().loadGameCover(1, GamePayFragmentV2.this, cover, mGameImage);
                // Pinned items get their name through setTopName instead of plain text.
                if (data.getIsTop() == 1) {
                    CommonUtil.setTopName(data.getGameName(), getActivity(), mGameName);
                } else {
                    mGameName.setText(data.getGameName());
                }
                StringBuilder update = new StringBuilder(CommonUtil.longTimeToYear(data.getLastOnlineTime()));
                update.append(" 更新");
                // For finished works the update time is hidden with INVISIBLE, which keeps its
                // space in the layout.
                if(data.getIsFinish() == 1){
                    mPayTime.setVisibility(View.INVISIBLE);
                }else {
                    mPayTime.setText(update);
                    mPayTime.setVisibility(View.VISIBLE);
                }
                mUpdateText.setText(CommonUtil.longTimeToYear(data.getPayTime()) + " 购买");
                // A row tap opens the detail page; the click event is tracked in the callback that
                // receives the new fragment, which also gets a source path when it is a
                // GameDetailFragment.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GameDetailHelper.jumpToGameDetail(getContext(), data.getId(), data.getGameName(), mPageParamBean,
                                new GameDetailHelper.OnFragmentInstance() {
                                    @Override
                                    public void onFragment(BaseFragment baseFragment) {
                                        HashMap<String, String> map = new HashMap<String, String>();
                                        map.put("itemId", "" + data.getId());
                                        map.put("itemType", "GAME");
                                        map.put("scene", "my_game");
                                        map.put("module", "2");
                                        map.put("moduleIndex", "" + (position + 1));
                                        map.put("pos", "" + (position + 1));
                                        LofterTracker.trackEventMap("game-flow-clk", map);

                                        String sourcePath = LofterTracker.getGameSource("my_game", "2", position + 1, position + 1);
                                        if (baseFragment instanceof GameDetailFragment) {
                                            ((GameDetailFragment) baseFragment).setTrackSource(sourcePath);
                                        }
                                    }
                                });
                    }
                });
                mPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Debounced against the shared mLastClickTime, so a second tap anywhere in
                        // the list within 1500 ms is ignored.
                        if(Math.abs(System.currentTimeMillis() - mLastClickTime) <= 1500){
                            return;
                        }
                        mLastClickTime = System.currentTimeMillis();
                        // Unlike the row tap, this passes an extra argument of 1 and also tracks a
                        // start-play event.
                        GameDetailHelper.jumpToGameDetail(getContext(), data.getId(), data.getGameName(), 1, mPageParamBean,
                                new GameDetailHelper.OnFragmentInstance() {
                                    @Override
                                    public void onFragment(BaseFragment baseFragment) {
                                        HashMap<String, String> map = new HashMap<String, String>();
                                        map.put("itemId", "" + data.getId());
                                        map.put("itemType", "GAME");
                                        map.put("scene", "my_game");
                                        map.put("module", "2");
                                        map.put("moduleIndex", "" + (position + 1));
                                        map.put("pos", "" + (position + 1));
                                        LofterTracker.trackEventMap("game-flow-clk", map);

                                        HashMap<String, String> map1 = new HashMap<String, String>();
                                        map1.put("itemId", "" + data.getId());
                                        map1.put("itemType", "GAME");
                                        map1.put("scene", "my_game");
                                        map1.put("module", "2");
                                        LofterTracker.trackEventMap("game-start-play", map1);
                                    }
                                });
                    }
                });
                mView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Posts type 2 with the item id and its current pin state; the handler's
                        // reply comes back as a TopChangeEvent.
                        EventBus.getDefault().post(new OperateToTopEvent(2, data.getId(),
                                data.getIsTop()));
                        // Returning true consumes the long press, so no click follows it.
                        return true;
                    }
                });
                // The spacer is given no click handler, so taps on it do nothing.
                mListBottom.setOnClickListener(null);
            }
        }
    }
}
