/*
 * Shows a home-feed module with a horizontally scrolling row of games that can be reserved, taken
 * from the first rank list of a group bean, and reports which of those games were on screen.
 * bindView copies that rank's games into the group bean and refills the adapter. getShowBean,
 * getGameShowSet and the scroll listener share mStart, mEnd, mLocalName and the shown-id lists, so
 * exposure reported once is not repeated while scrolling. Each item's reserve button toggles the
 * reservation through UserLikeManager, after login if needed. The button's state is refreshed by a
 * GameReserveEvent received while the view is attached.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.GameReserveEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.track.TrackerUtils;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Module row view for the home feed; it builds its own layout, adapter and listeners only in the
 * Activity/Fragment constructor, and it implements both exposure interfaces.
 */
public class HorizontalGameReserveItem extends RelativeLayout implements HomeItemInterface, HomeGameShowInterface {

    /**
     * Outer container that bindView collapses to zero height when there is nothing to show.
     */
    public View baseView;
    /**
     * Layout height and bottom margin read from the inflated layout, kept so bindView can restore
     * a container that an earlier bind collapsed.
     */
    private int mBaseHeight, mBaseBottomMargin;

    public View mView;
    public TextView mTitle;
    public TextView textMore;
    public ImageView imgMore;
    public HorizontalRecyclerView mRecyclerView;

    public Adapter mAdapter;
    public LinearLayoutManager mLinearLayoutManager;
    public Activity mActivity;
    public Fragment mFragment;
    public int mPosition;
    public int mPageType;
    /**
     * Group currently bound; most methods return early while it is null, so nothing but collapsing
     * happens before the first successful bindView.
     */
    public NewHomeDataBean.DataBean.GroupBean mRecommendGroupBean;
    /**
     * Rank type of the first rank list, passed to CommonUtil.loadEmptyRankConfig when "more" is
     * tapped.
     */
    private int mRankType;

    private PageParamBean mPageParamBean = new PageParamBean();
    private String mLocalName;

    /**
     * First and last visible adapter positions at the last report; the scroll listener compares
     * the new range to these to find games just revealed.
     */
    private int mStart;
    private int mEnd;
    /**
     * Ids collected in one report before being sent; cleared after each send.
     */
    private List<NameId> mNeedShowBeans = new ArrayList<>();
    /**
     * Ids already reported since the last bind or getShowBean, used to skip repeats.
     */
    private List<NameId> mHadShowBeans = new ArrayList<>();
    /**
     * Game-show equivalents for getGameShowSet; these are filled by getGameShowSet and cleared
     * there.
     */
    private List<GameShow> mNeedShowGames = new ArrayList<>();
    private List<GameShow> mHadShowGames = new ArrayList<>();

    public HorizontalGameReserveItem(Activity context, Fragment fragment) {
        super(context);
        mActivity = context;
        mFragment = fragment;
        View rootView = View.inflate(context, R.layout.item_reserve_game_horizontal_scroll, this);
        baseView = rootView.findViewById(R.id.base_view);
        mBaseHeight = baseView.getLayoutParams().height;
        mBaseBottomMargin = ((LayoutParams) baseView.getLayoutParams()).bottomMargin;
        mView = rootView;
        mTitle = (TextView) rootView.findViewById(R.id.title);
        CommonUtil.boldText(mTitle);
        mRecyclerView = (HorizontalRecyclerView) rootView.findViewById(R.id.list_recycler);
        textMore = (TextView) rootView.findViewById(R.id.more_text);
        imgMore = (ImageView) rootView.findViewById(R.id.more_icon);
        mLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new Adapter(context);
        mRecyclerView.setAdapter(mAdapter);

        // Exposure reporting runs only when a scroll comes to rest, not on every scroll frame.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动停止
                    if (mRecommendGroupBean != null && mRecommendGroupBean.appCachedData == 0
                            && mNeedShowBeans != null && mHadShowBeans != null
                            && mLinearLayoutManager != null && mAdapter != null && mAdapter.getData() != null) {
                        int first = mLinearLayoutManager.findFirstVisibleItemPosition();
                        int last = mLinearLayoutManager.findLastVisibleItemPosition();
                        int fromIndex, toIndex;
                        // Picks the index range on the side the list moved toward. Example:
                        // previous range 2..4, now 4..6, so first is past mStart and the range is
                        // mEnd..last, 4..6; position 4 is dropped below as already reported.
                        // Scrolling back from 2..4 to 0..2 gives first..mStart, 0..2.
                        if (first != mStart) {
                            if (first < mStart) {
                                fromIndex = first;
                                toIndex = mStart;
                            } else {
                                fromIndex = mEnd;
                                toIndex = last;
                            }
                        } else {
                            if (last != mEnd) {
                                if (last < mEnd) {
                                    fromIndex = first;
                                    toIndex = mStart;
                                } else {
                                    fromIndex = mEnd;
                                    toIndex = last;
                                }
                            } else {
                                //未滑动
                                fromIndex = -1;
                                toIndex = -1;
                            }
                        }

                        // The range is saved before reporting so the next idle state is compared
                        // with this one.
                        mStart = first;
                        mEnd = last;

                        // getShowBean and getGameShowSet can leave the name empty, so it is
                        // rebuilt here from the page name and group title.
                        if (TextUtils.isEmpty(mLocalName)) {
                            mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
                        }
                        for (int i = fromIndex; i <= toIndex; i++) {
                            // Stops at the first index outside the adapter data; a negative start
                            // also ends the loop straight away.
                            if (i >= mAdapter.getData().size() || i < 0) {
                                break;
                            }
                            NewHomeDataBean.DataBean.GroupBean.GameListBean game = mAdapter.getData().get(i);
                            if (game == null) {
                                continue;
                            }
                            NameId nameId = new NameId();
                            nameId.setLocationName(mLocalName);
                            nameId.setId(game.getId());
                            //和之前比较 曝光过的不再曝光
                            if (mHadShowBeans != null && mNeedShowBeans != null
                                    && !mHadShowBeans.contains(nameId) && !mNeedShowBeans.contains(nameId)) {
                                mNeedShowBeans.add(nameId);
                            }
                        }
                        // Ids are moved into the reported set before sending, and the pending list
                        // is cleared after, so the same games are never sent twice within one
                        // bind.
                        mHadShowBeans.addAll(mNeedShowBeans);
                        A13LogManager.getInstance().gameShowNew(mPageParamBean, mNeedShowBeans);
                        mNeedShowBeans.clear();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        // The "more" text and icon share one handler; it does nothing until a group has been
        // bound.
        OnClickListener itemClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecommendGroupBean == null) {
                    return;
                }
                CommonUtil.loadEmptyRankConfig(getContext(), mRankType, mPageParamBean);
            }
        };
        textMore.setOnClickListener(itemClick);
        imgMore.setOnClickListener(itemClick);
    }

    /**
     * Layout-inflation constructor; it only calls super and sets up no child views, adapter or
     * listeners.
     */
    public HorizontalGameReserveItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindView(NewHomeDataBean.DataBean.GroupBean recommendGroupBean, int position, PageParamBean pageParamBean) {
        // With no rank list or a null first rank, the container is collapsed to zero height and
        // margin and the previous data is left as it was.
        if (recommendGroupBean == null || recommendGroupBean.getGameRankList() == null
                || recommendGroupBean.getGameRankList().size() <= 0 || recommendGroupBean.getGameRankList().get(0) == null) {
            RelativeLayout.LayoutParams params = (LayoutParams) baseView.getLayoutParams();
            params.height = 0;
            params.bottomMargin = 0;
            baseView.setLayoutParams(params);
            return;
        }
        // Height and margin are restored on every successful bind, since an earlier bind of this
        // view may have collapsed it.
        RelativeLayout.LayoutParams baseParams = (LayoutParams) baseView.getLayoutParams();
        baseParams.height = mBaseHeight;
        baseParams.bottomMargin = mBaseBottomMargin;
        baseView.setLayoutParams(baseParams);
        mRecommendGroupBean = recommendGroupBean;
        // A new bind starts exposure tracking afresh.
        mHadShowBeans.clear();
        mNeedShowBeans.clear();

        if (recommendGroupBean.getGameRankList() != null && recommendGroupBean.getGameRankList().size() > 0 &&
                recommendGroupBean.getGameRankList().get(0) != null &&
                recommendGroupBean.getGameRankList().get(0).getGameList() != null) {
            // The rank's games are copied into a new list and set as the group's game list, which
            // the adapter and the exposure methods then read. If the first rank's game list is
            // null, the group keeps its previous list and mRankType is not updated.
            List<NewHomeDataBean.DataBean.GroupBean.GameListBean> games = new ArrayList<>();
            games.addAll(recommendGroupBean.getGameRankList().get(0).getGameList());
            mRankType = recommendGroupBean.getGameRankList().get(0).getRankType();
            mRecommendGroupBean.setGameList(games);
        }

        // Works on a copy of the page params so setting the location name here does not change the
        // caller's bean.
        mPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);
        mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
        mPageParamBean.setPageDetailLocationName(mLocalName);
        mPosition = position;
        mPageType = recommendGroupBean.getCategory();

        // Must run after mRecommendGroupBean is set, because buildGame reads its game list.
        buildGame();

        mTitle.setText(recommendGroupBean.getTitle());
    }

    @Override
    public ShowBean getShowBean() {
        // Builds the exposure snapshot for the currently visible games and records them as
        // reported so the scroll listener does not report them again.
        ShowBean showBean = new ShowBean();
        showBean.setPos(mPosition);
        // Type is always 0 for this module.
        showBean.setType(0);
        List<NameId> ids = new ArrayList<>();
        mHadShowBeans.clear();
        mNeedShowBeans.clear();
        mLocalName = "";
        if (mRecommendGroupBean != null && mRecommendGroupBean.getGameList() != null && mRecommendGroupBean.appCachedData == 0) {
            mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
            // The visible range is stored as the new baseline for the scroll listener's
            // comparison.
            mStart = mLinearLayoutManager.findFirstVisibleItemPosition();
            mEnd = mLinearLayoutManager.findLastVisibleItemPosition();
            for (int i = mStart; i <= mEnd; i++) {
                // Indices beyond the game list or negative positions, such as the -1 returned when
                // nothing is laid out, end the loop.
                if (i >= (mRecommendGroupBean.getGameList().size()) || i < 0) {
                    break;
                }
                NewHomeDataBean.DataBean.GroupBean.GameListBean game =
                        mRecommendGroupBean.getGameList().get(i);
                if (game == null) {
                    continue;
                }
                NameId nameId = new NameId();
                nameId.setId(game.getId());
                nameId.setLocationName(mLocalName);
                ids.add(nameId);
            }
        }
        showBean.setIds(ids);
        // Only the ids from this snapshot remain in the reported set, because it was cleared
        // above.
        mHadShowBeans.addAll(ids);
        return showBean;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Registration is tied to attachment so events arrive only while the view is on
            // screen; any exception from register, such as a repeated registration, is swallowed.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Unregisters on detach so a detached view no longer receives events from EventBus.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    @Override
    public GameShowSet getGameShowSet() {
        // Returns null when the page params are invalid, so callers must handle a missing set.
        if (TrackerUtils.isPageParamInValid(mPageParamBean)) {
            return null;
        }
        GameShowSet gameShow = new GameShowSet();
        // Module index is the adapter position plus 2, e.g. position 0 gives 2; the click tracking
        // below uses the same offset.
        gameShow.setModuleIndex(mPosition + 2);
        if (mRecommendGroupBean != null) {
            gameShow.setModuleName(mRecommendGroupBean.getId() + "");
        }
        gameShow.setPage(mPageParamBean.getPageName1());
        mHadShowGames.clear();
        mNeedShowGames.clear();
        List<GameShow> games = new ArrayList<>();
        // Like getShowBean, this resets the location name and the visible baseline, which also
        // moves the scroll listener's comparison point.
        mLocalName = "";
        if (mRecommendGroupBean != null && mRecommendGroupBean.getGameList() != null
                && mRecommendGroupBean.appCachedData == 0) {
            mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
            mStart = mLinearLayoutManager.findFirstVisibleItemPosition();
            mEnd = mLinearLayoutManager.findLastVisibleItemPosition();
            for (int i = mStart; i <= mEnd; i++) {
                if (i >= (mRecommendGroupBean.getGameList().size()) || i < 0) {
                    break;
                }
                NewHomeDataBean.DataBean.GroupBean.GameListBean game =
                        mRecommendGroupBean.getGameList().get(i);
                if (game == null) {
                    continue;
                }
                GameShow gameShowItem = new GameShow();
                gameShowItem.setGameId(game.getId());
                // Game positions are 1-based: adapter index 0 is reported as 1.
                gameShowItem.setGamePosition(i + 1);
                gameShowItem.setRecId(game.getRecId());
                gameShowItem.setAlgInfo(game.getAlgInfo());
                games.add(gameShowItem);
            }
        }
        gameShow.setGames(games);
        mHadShowGames.addAll(games);
        return gameShow;
    }

    /**
     * Delivered on the main thread, so the adapter can be changed and notified directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameReserveEvent event) {
        // Events with an id of 0 or below are ignored.
        if (event != null && event.mGameId > 0) {
            if (mAdapter != null) {
                mAdapter.updateData(event.mGameId, event.mIsReserve);
            }
        }
    }

    /**
     * Replaces the adapter contents with the group's current game list.
     */
    private void buildGame() {
        mAdapter.clearData();
        mAdapter.addData(mRecommendGroupBean.getGameList());
    }

    public class Adapter extends BasePageRecyclerViewAdapter<NewHomeDataBean.DataBean.GroupBean.GameListBean> {

        public Adapter(Context context) {
            super(context);
        }

        /**
         * Updates only the first game whose id matches, then redraws the whole list with
         * notifyDataSetChanged; it does nothing when no game matches.
         */
        public void updateData(int gameId, int isReserved) {
            if (mAdapterData == null) {
                return;
            }
            for (NewHomeDataBean.DataBean.GroupBean.GameListBean gameListBean : mAdapterData) {
                if (gameListBean != null && gameListBean.getId() == gameId) {
                    gameListBean.setIsReserved(isReserved);
                    notifyDataSetChanged();
                    break;
                }
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.home_scroll_item_reserve_game_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            NewHomeDataBean.DataBean.GroupBean.GameListBean game = mAdapterData.get(position);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.bindView(game, position);
        }

        /**
         * No paging, header or footer: the list is exactly the bound games.
         */
        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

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
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public View mView;
        public RoundImageView mGameImage;
        public TextView mGameName;
        public View mReserveTag;
        public TextView mReserveTime;
        public TextView mReserveStatus;
        public View mReserveView;

        /**
         * Time of the last accepted tap on the reserve button; it belongs to the holder, so it
         * carries over when the holder is reused for another game.
         */
        private long mLastClickTime;

        public ItemViewHolder(View view) {
            super(view);
            mGameImage = (RoundImageView) view.findViewById(R.id.game_image);
            mReserveTag = view.findViewById(R.id.reserve_tag);
            mGameName = (TextView) view.findViewById(R.id.game_name);
            mReserveTime = (TextView) view.findViewById(R.id.reserve_time);
            mReserveStatus = (TextView) view.findViewById(R.id.reserve_status);
            mReserveView = view.findViewById(R.id.reserve_view);
            mView = view;
        }

        /**
         * Only the value 1 is shown as reserved; any other value shows the reserve prompt and tag.
         */
        private void bindStatus(int isReserved) {
            if (isReserved == 1) {
                CommonUtil.setGradientBackground(mReserveView, mActivity, 12,
                        "#F5F5F5");
                mReserveStatus.setText("已预约");
                mReserveTag.setVisibility(View.GONE);
                mReserveStatus.setTextColor(Color.parseColor("#CCCCCC"));
            } else {
                CommonUtil.setGradientBackground(mReserveView, mActivity, 12,
                        "#FFF3F9");
                mReserveTag.setVisibility(View.VISIBLE);
                mReserveStatus.setText("预约");
                mReserveStatus.setTextColor(Color.parseColor("#FF7CC0"));
            }
        }

        private void reserveChange(NewHomeDataBean.DataBean.GroupBean.GameListBean gameListBean) {
            if (gameListBean == null) {
                return;
            }
            if (mActivity == null) {
                return;
            }
            int isReserved = gameListBean.getIsReserved();
            // Toggles between 0 and 1: 0 gives 1, 1 gives 0; an unexpected 2 would give 1.
            int targetReserved = (isReserved + 1) % 2;
            // The success callback does nothing, so this holder does not change its own state
            // here; the button changes when onEventMainThread gets a GameReserveEvent. A failure
            // shows the returned message.
            UserLikeManager.getInstance().userGameReserve(mActivity, targetReserved, gameListBean.getId(),
                    new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void success(String type) {
                        }

                        @Override
                        public void fail(String failMsg) {
                            ToastUtil.getInstance().toast(failMsg);
                        }
                    });
        }

        public void bindView(NewHomeDataBean.DataBean.GroupBean.GameListBean game, int position) {
            if (game == null) {
                return;
            }
            // Binding is skipped until the adapter and a group exist.
            if (null == mGameImage || null == mAdapter) {
                return;
            }
            if (null == mRecommendGroupBean) {
                return;
            }

            // Edge items get a 12 outer margin and a 4 inner margin, inner items 4 on both sides,
            // giving an 8 gap between neighbours. A lone item is position 0, so it gets 12 on the
            // left and 4 on the right.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mView.getLayoutParams();
            if (layoutParams != null) {
                if (position == 0) {
                    layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 12);
                    layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 4);
                } else {
                    if (position == mAdapter.getItemCount() - 1) {
                        layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 4);
                        layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 12);
                    } else {
                        layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 4);
                        layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 4);
                    }
                }
                mView.setLayoutParams(layoutParams);
            }

            mGameName.setText(game.getGameName());
            // The launch line wraps the formatted estimated online time in fixed Chinese text.
            String reserveText = "预计" + CommonUtil.longTimeToChineseDay(game.getEstimatedOnlineTime()) + "上线";
            mReserveTime.setText(reserveText);
            bindStatus(game.getIsReserved());

            // The listener is set again on every bind so it captures the game now in this holder.
            mReserveStatus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps within 500 ms of the last accepted tap are dropped; abs also drops a
                    // tap if the clock moved back by less than that.
                    if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 500) {
                        return;
                    }
                    mLastClickTime = System.currentTimeMillis();
                    // With no network, a toast is shown and no request is made.
                    if (NetWorkUtils.getNetWorkType(HorizontalGameReserveItem.this.getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                        return;
                    }

                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            reserveChange(game);
                        }
                    };
                    // When not logged in, the toggle is handed to LoginManager.loginIn as a
                    // runnable; otherwise it runs at once.
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(mActivity, runnable);
                    } else {
                        runnable.run();
                    }

                }
            });

            if (mRecommendGroupBean != null) {
                String coverImage = game.getCover();
                // The GIF cover replaces the static cover only when it is non-empty and
                // AppConfig.sUseCoverGif is set.
                if (!TextUtils.isEmpty(game.getCoverGif()) && AppConfig.sUseCoverGif) {
                    coverImage = game.getCoverGif();
                }
                ImageLoadManager.getInstance().loadGameCover(
                        1, mFragment, coverImage, mGameImage);
                mView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tracking is done in the fragment callback so the computed source can be
                        // given to the detail fragment it creates.
                        GameDetailHelper.jumpToGameDetail(getContext(), game.getId(), game.getGameName(),
                                null, new GameDetailHelper.OnFragmentInstance() {
                                    @Override
                                    public void onFragment(BaseFragment basnFragment) {
                                        // With invalid page params the click event and source are
                                        // skipped, but the jump itself has already been requested.
                                        if (TrackerUtils.isPageParamInValid(mPageParamBean)) {
                                            return;
                                        }
                                        HashMap<String, String> map = new HashMap<>();
                                        map.put("itemId", game.getId() + "");
                                        map.put("itemType", "GAME");
                                        map.put("scene", "feed_rec");
                                        String moduleName = "";
                                        if (mRecommendGroupBean != null) {
                                            moduleName = mRecommendGroupBean.getId() + "";
                                        }
                                        map.put("module", moduleName);
                                        map.put("moduleIndex", (mPosition + 2) + "");
                                        // Position is reported 1-based, matching getGameShowSet.
                                        map.put("pos", (position + 1) + "");
                                        LofterTracker.trackEventMap("game-flow-clk", map);
                                        String trackSource = LofterTracker.getGameSource("feed_rec", moduleName,
                                                mPosition + 2, position + 1);
                                        // The source is set only when the created fragment is a
                                        // GameDetailFragment.
                                        if (basnFragment instanceof GameDetailFragment) {
                                            ((GameDetailFragment) basnFragment).setTrackSource(trackSource);
                                        }
                                    }
                                });
                    }
                });
            }
        }
    }


}
