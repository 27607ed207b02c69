/*
 * Shows one home-feed card: a horizontal strip of role cards taken from the first role rank list
 * of a recommend group, with a title and an optional "more" link. bindView hides the card when
 * there is no data, otherwise copies the page parameters and reloads the inner Adapter only when
 * the role list has changed. When a scroll settles, the listener works out which positions newly
 * came into view and reports them twice: as ad exposures through A13LogManager and as
 * "game-flow-exp" events through LofterTracker. getShowBean and getGameShowSet report the
 * currently visible cards for the host list. mStart, mEnd and the had-shown lists are shared by
 * all three of these paths.
 */
package com.netease.avg.a13.fragment.home.role;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.home.HomeGameShowInterface;
import com.netease.avg.a13.fragment.home.HomeItemInterface;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.track.TrackerUtils;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.sdk.bean.PageParamBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements both home-item interfaces so the host feed can bind it and pull exposure data from
 * it; clicks on a card open game detail and send a "game-flow-clk" event.
 */
public class AINewRoleRankItem extends RelativeLayout implements HomeItemInterface,
        HomeGameShowInterface {
    private View itemView;
    public OverFlyingLayoutManager mStackLayoutManager;
    public Activity mActivity;
    private Adapter mAdapter;
    /**
     * Overwritten in bindView with the rank type of the first rank list.
     */
    private int mRankingType = 5;
    public Fragment mFragment;
    /**
     * Replaced in bindView by a copy of the caller's bean, so changes made to it here do not reach
     * the caller.
     */
    public PageParamBean mPageParamBean = new PageParamBean();
    public NewHomeDataBean.DataBean.GroupBean mRecommendGroupBean;
    public int mPosition;
    private View baseView;
    /**
     * First and last adapter positions seen in view at the last exposure pass; both are reset to 0
     * when new data is loaded.
     */
    private int mStart;
    private int mEnd;
    /**
     * Board name for ad exposures, "<page>_<group title>". It is built lazily by the scroll
     * listener and reset by getShowBean and getGameShowSet.
     */
    private String mLocalName;
    private int mBaseHeight;
    private int mBaseBottomMargin;
    /**
     * Need-lists hold entries found in one pass that were not reported before; had-lists
     * accumulate reported entries so an item is not reported twice. This depends on the equals of
     * NameId and GameShow.
     */
    private List<NameId> mNeedShowBeans = new ArrayList<>();
    private List<NameId> mHadShowBeans = new ArrayList<>();
    private List<GameShow> mNeedShowGames = new ArrayList<>();
    private List<GameShow> mHadShowGames = new ArrayList<>();
    /**
     * Last role list loaded into the adapter, kept so bindView can tell whether incoming data
     * differs.
     */
    private List<NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean>
            mDataList = new ArrayList<>();

    public TextView mTitle;
    public TextView mMoreTitle;
    public int mWidth;
    public View mShowMore;
    public RecyclerView recyclerView;

    public AINewRoleRankItem(Activity activity, Fragment fragment) {
        super(activity);
        mActivity = activity;
        mFragment = fragment;
        itemView = View.inflate(activity, R.layout.home_role_rank_item, this);
        baseView = itemView.findViewById(R.id.base_view);
        // Records the designed height and bottom margin before bindView can collapse them to 0, so
        // a later bind with data can restore them.
        mBaseHeight = baseView.getLayoutParams().height;
        mBaseBottomMargin = ((LayoutParams) baseView.getLayoutParams()).bottomMargin;
        mTitle = itemView.findViewById(R.id.title);
        mMoreTitle = itemView.findViewById(R.id.more_title);
        mShowMore = itemView.findViewById(R.id.more_layout);
        recyclerView = itemView.findViewById(R.id.list_recycler);
        mStackLayoutManager = new OverFlyingLayoutManager(0, false,
                CommonUtil.sp2px(getContext(), 12));
        recyclerView.setLayoutManager(mStackLayoutManager);
        mAdapter = new Adapter(mActivity);
        recyclerView.setAdapter(mAdapter);
        // Converts 144 sp into pixels for the current display.
        mWidth = CommonUtil.sp2px(mActivity, 144);
        CommonUtil.boldText(mTitle);
        mShowMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads mRecommendGroupBean, which is only set once bindView has received
                // non-empty data.
                if (!TextUtils.isEmpty(mRecommendGroupBean.getButtonLink())) {
                    CommonUtil.openUrl(((Activity) getContext()), mRecommendGroupBean.getButtonLink(),
                            mPageParamBean);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is computed only once scrolling stops, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Nothing is reported for cached group data (appCachedData other than 0) or
                    // before any data is bound.
                    if (mRecommendGroupBean == null || mRecommendGroupBean.appCachedData != 0) {
                        return;
                    }
                    try {
                        mNeedShowBeans.clear();
                        mNeedShowGames.clear();
                        // Starts at the extremes so the first child seen replaces both bounds. If
                        // there are no children, first stays at Integer.MAX_VALUE and last stays
                        // at 0.
                        int firstCompletelyVisibleItemPosition = Integer.MAX_VALUE;
                        int lastCompletelyVisibleItemPosition = 0;
                        int count = recyclerView.getChildCount();
                        for (int i = count - 1; i >= 0; i--) {
                            View childAt = recyclerView.getChildAt(i);
                            // Keeps a child whose right edge has not passed the list's left edge,
                            // so partly visible cards count as shown.
                            if (childAt.getLeft() >= -(childAt.getWidth())) {
                                ItemViewHolder targetViewHolder1 = (ItemViewHolder) recyclerView.getChildViewHolder(childAt);
                                // Uses the position stored by ItemViewHolder.bindView rather than
                                // asking the layout manager.
                                int pos = targetViewHolder1.mPos;
                                if (pos < firstCompletelyVisibleItemPosition) {
                                    firstCompletelyVisibleItemPosition = pos;
                                }
                                if (pos > lastCompletelyVisibleItemPosition) {
                                    lastCompletelyVisibleItemPosition = pos;
                                }
                            }
                        }
                        // -1 leaves the range empty when the visible window has not changed
                        int start = -1;
                        int end = -1;
                        // Picks only the part of the window that differs from the previous pass.
                        // Example: previous window 0..2, new window 1..3, so first moved forward
                        // and the range is mEnd..last = 2..3. Scrolling back from 1..3 to 0..2
                        // gives first..mStart = 0..1.
                        if (firstCompletelyVisibleItemPosition != mStart) {
                            if (firstCompletelyVisibleItemPosition >= mStart) {
                                start = mEnd;
                                end = lastCompletelyVisibleItemPosition;
                            } else {
                                end = mStart;
                                start = firstCompletelyVisibleItemPosition;
                            }
                        } else if (lastCompletelyVisibleItemPosition != mEnd) {
                            if (lastCompletelyVisibleItemPosition >= mEnd) {
                                start = mEnd;
                                end = lastCompletelyVisibleItemPosition;
                            } else {
                                end = mStart;
                                start = firstCompletelyVisibleItemPosition;
                            }
                        }
                        // Stores the new window so the next idle scroll compares against it.
                        mStart = firstCompletelyVisibleItemPosition;
                        mEnd = lastCompletelyVisibleItemPosition;
                        if (TextUtils.isEmpty(mLocalName)) {
                            mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
                        }
                        // The loop bounds also clamp to the adapter size and skip negative
                        // indices, so an untouched -1 range, or a start above end, reports
                        // nothing.
                        for (int i = start; i <= end && i < mAdapter.getData().size() && i >= 0; i++) {
                            NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean bean =
                                    mAdapter.getData().get(i);
                            NameId nameId = new NameId();
                            nameId.setLocationName(mLocalName);
                            nameId.setId(bean.getId());
                            nameId.setName(bean.getRoleName());
                            // A role is queued only if it is neither already reported nor already
                            // queued in this pass.
                            if (mHadShowBeans != null && mNeedShowBeans != null && !mHadShowBeans.contains(nameId) &&
                                    !mNeedShowBeans.contains(nameId)) {
                                mNeedShowBeans.add(nameId);
                            }
                        }
                        // Marks the queued roles as reported before they are sent, so a repeated
                        // idle event over the same window adds nothing.
                        mHadShowBeans.addAll(mNeedShowBeans);
                        // Turns each queued role into a BannerBean entry, using the board name and
                        // the role name as the photo name, for the ad-exposure log.
                        List<BannerBean.DataBean> bannerBeans = new ArrayList<>();
                        for (NameId bean : mNeedShowBeans) {
                            BannerBean.DataBean dataBean = new BannerBean.DataBean();
                            dataBean.setBoardName(bean.getLocationName());
                            dataBean.setPhotoName(bean.getName());
                            bannerBeans.add(dataBean);
                        }
                        A13LogManager.getInstance().doAdsShowNew(mPageParamBean, bannerBeans);
                        // The queue is emptied right after sending, so later passes start clean.
                        mNeedShowBeans.clear();
                        // The game-exposure events below are skipped when the page parameters are
                        // invalid, but the ad exposure above has already been sent.
                        if(TrackerUtils.isPageParamInValid(mPageParamBean)){
                            return;
                        }
                        for (int i = start; i <= end && i < mAdapter.getData().size() && i >= 0; i++) {
                            NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean gamePosterBean =
                                    mAdapter.getData().get(i);
                            GameShow gameShow = new GameShow();
                            gameShow.setGameId(gamePosterBean.getGameId());
                            // Positions are reported 1-based: adapter index 0 becomes pos 1.
                            gameShow.setGamePosition(i + 1);
                            if (mHadShowGames != null && mNeedShowGames != null && !mHadShowGames.contains(gameShow) &&
                                    !mNeedShowGames.contains(gameShow)) {
                                mNeedShowGames.add(gameShow);
                            }
                        }
                        mHadShowGames.addAll(mNeedShowGames);
                        GameShowSet gameShowSet = new GameShowSet();
                        // The module index sent is the feed position plus two. The same offset is
                        // used in click tracking and in getGameShowSet.
                        gameShowSet.setModuleIndex(mPosition + 2);
                        if (mRecommendGroupBean != null) {
                            gameShowSet.setModuleName("" + mRecommendGroupBean.getId());
                        }
                        gameShowSet.setPage(mPageParamBean.getPageName1());
                        gameShowSet.setGames(mNeedShowGames);
                        List<GameShow> games = gameShowSet.getGames();
                        // Sends one "game-flow-exp" event per newly seen game, carrying module id,
                        // module index and 1-based position.
                        for (GameShow gameShow : games) {
                            HashMap map = new HashMap<>();
                            map.put("itemId", "" + (gameShow.getGameId()));
                            map.put("itemType", "GAME");
                            map.put("scene", "feed_rec");
                            map.put("module", gameShowSet.getModuleName());
                            map.put("moduleIndex", "" + (gameShowSet.getModuleIndex()));
                            map.put("pos", "" + (gameShow.getGamePosition()));
                            LofterTracker.trackEventMap("game-flow-exp", map);
                        }
                        mHadShowGames.addAll(mNeedShowGames);
                        mNeedShowGames.clear();
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Binds a recommend group to this card and, when the role list has changed, resets the strip's
     * scroll and exposure state.
     */
    @Override
    public void bindView(NewHomeDataBean.DataBean.GroupBean recommendGroupBean, int position,
                         PageParamBean pageParamBean) {
        // With no group, no rank list, or an empty first role list, the base view is collapsed to
        // zero height and zero margin and nothing else is bound. The previous group, if any, stays
        // in mRecommendGroupBean.
        if (recommendGroupBean == null || recommendGroupBean.getRoleRankList() == null ||
                recommendGroupBean.getRoleRankList().size() < 1 || recommendGroupBean.getRoleRankList().get(0) ==
                null || recommendGroupBean.getRoleRankList().get(0).getRoleList() == null
                || recommendGroupBean.getRoleRankList().get(0).getRoleList().size() < 1) {
            RelativeLayout.LayoutParams rll = (LayoutParams) baseView.getLayoutParams();
            rll.height = 0;
            rll.bottomMargin = 0;
            baseView.setLayoutParams(rll);
            return;
        }
        // Restores the recorded height and margin in case an earlier bind collapsed this reused
        // view.
        RelativeLayout.LayoutParams baseLp = (LayoutParams) baseView.getLayoutParams();
        baseLp.height = mBaseHeight;
        baseLp.bottomMargin = mBaseBottomMargin;
        baseView.setLayoutParams(baseLp);
        mRecommendGroupBean = recommendGroupBean;
        mPosition = position;
        mPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);
        // Sets the same "<page>_<group title>" location name that the exposure and click paths
        // use.
        String localName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
        mPageParamBean.setPageDetailLocationName(localName);
        mTitle.setText(mRecommendGroupBean.getTitle());
        mRankingType = recommendGroupBean.getRoleRankList().get(0).getRankType();
        if (!TextUtils.isEmpty(recommendGroupBean.getButtonName())) {
            mMoreTitle.setText(recommendGroupBean.getButtonName());
        } else {
            mMoreTitle.setText("");
        }
        // Compares old and new role lists by their Gson JSON text. An identical list keeps the
        // adapter contents and the current horizontal scroll, so rebinding the same data does not
        // jump the strip back to the start.
        Gson gson = new Gson();
        String oldData = gson.toJson(mDataList);
        String newData = gson.toJson(recommendGroupBean.getRoleRankList().get(0).getRoleList());
        if (!oldData.equals(newData)) {
            // New data resets the layout manager's horizontal offset and the exposure window, so
            // the first idle scroll measures from position 0.
            mStackLayoutManager.horizontalScrollOffset = 0;
            mStart = 0;
            mEnd = 0;
            mDataList.clear();
            mDataList.addAll(recommendGroupBean.getRoleRankList().get(0).getRoleList());
            mAdapter.clearData();
            mAdapter.addData(mDataList);
        }
    }

    /**
     * A fixed list with no header, footer or paging: loadMore does nothing and hasMore is false,
     * so all cards come from one addData call in bindView.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasHeader() {
            return false;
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
        public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
            // Each holder receives its adapter position, which the exposure code later reads back
            // as mPos.
            NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean bean = mAdapterData.get(position);
            ((ItemViewHolder) viewHolder).bindView(bean, position);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = mInflater.inflate(R.layout.home_role_rank_item_item, parent, false);
            return new ItemViewHolder(v);
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }
    }

    /**
     * Holds one role card's views and remembers the bound bean and position for exposure and click
     * handling.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public ImageView cover;
        public ImageView bgCover;
        public ImageView popularTag;
        public ImageView rank;
        public TextView roleName;
        public TextView gameName;
        public View mBottom;
        public ImageView bgFrameCover;
        public ImageView levelIconBg;
        public NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean mBean;
        public View mView;
        /**
         * Adapter position of the bound bean, read by the scroll listener and the show methods to
         * find which cards are visible.
         */
        public int mPos;

        public ItemViewHolder(View v) {
            super(v);
            cover = v.findViewById(R.id.image);
            bgCover = v.findViewById(R.id.bg);
            popularTag = v.findViewById(R.id.popular_tag);
            rank = v.findViewById(R.id.rank_img);
            roleName = v.findViewById(R.id.card_name);
            gameName = v.findViewById(R.id.game_name);
            mBottom = v.findViewById(R.id.bottom);
            bgFrameCover = v.findViewById(R.id.frame_bg);
            levelIconBg = v.findViewById(R.id.level_icon_bg);
            mView = v;
        }

        public void bindView(final NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean bean, int pos) {
            // Returns early without changing mPos if there is no bean, the views are missing or
            // the adapter is absent, so a holder can keep its previous position.
            if (bean == null || cover == null || mAdapter == null) {
                return;
            }
            mBean = bean;
            mPos = pos;
            ImageLoadManager.getInstance().loadRoleCardImage(2,
                    mFragment, bean.getPainting(), cover);
            // When isLimit is 1, the card gets a frame and a corner-tag image and the plain
            // decoration background is hidden. Otherwise the decoration is shown and the other two
            // are hidden. INVISIBLE keeps their layout space either way.
            if (bean.getIsLimit() == 1) {
                bgCover.setVisibility(View.INVISIBLE);
                bgFrameCover.setVisibility(View.VISIBLE);
                levelIconBg.setVisibility(View.VISIBLE);
                ImageLoadManager.getInstance().loadRoleCardImage(2,
                        mFragment, bean.getFrame(), bgFrameCover);
                ImageLoadManager.getInstance().loadRoleCardImage(2,
                        mFragment, bean.getCornerTag(), levelIconBg);
            } else {
                bgCover.setVisibility(View.VISIBLE);
                bgFrameCover.setVisibility(View.INVISIBLE);
                levelIconBg.setVisibility(View.INVISIBLE);
                ImageLoadManager.getInstance().loadRoleCardImage(2,
                        mFragment, bean.getDecoration(), bgCover);
            }

            // Clears the drawable when the role is not popular, so a recycled holder does not keep
            // a previous card's tag image.
            if (bean.getIsPopular() == 1) {
                popularTag.setVisibility(View.VISIBLE);
                popularTag.setImageResource(R.drawable.popular_tip_img);
            } else {
                popularTag.setVisibility(View.GONE);
                popularTag.setImageDrawable(null);
            }
            gameName.setText(bean.getGameName());
            roleName.setText(bean.getRoleName());
            // Only the first ten positions get a rank badge. The drawable is looked up by name:
            // pos 0 gives ic_ranking_1 and pos 9 gives ic_ranking_10. If the field lookup throws,
            // the exception is swallowed and the badge stays visible with its previous image.
            if (pos <= 9) {
                try {
                    rank.setVisibility(View.VISIBLE);
                    Field field = R.drawable.class.getDeclaredField("ic_ranking_" + (pos + 1));
                    int resId = field.getInt(R.drawable.class);
                    rank.setImageResource(resId);
                } catch (Exception e) {
                }
            } else {
                rank.setVisibility(View.GONE);
            }
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Works on a copy of the card's page parameters, so the ad and photo names set
                    // for this click do not leak into the shared mPageParamBean.
                    final PageParamBean pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
                    pageParamBean.setPageDetailLocationName(mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle());
                    pageParamBean.setFromAdName(bean.getRoleName());
                    pageParamBean.setPhotoName(bean.getRoleName());
                    pageParamBean.setIsAdPage(1);
                    // Tracking runs in the callback once the detail fragment instance is
                    // available, so the fragment can receive its track source.
                    GameDetailHelper.jumpToGameDetail(getContext(), bean.getGameId(),
                            bean.getGameName(), pageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                @Override
                                public void onFragment(BaseFragment fragment) {
                                    // The click still navigates, but with invalid page parameters
                                    // no click event is sent and no source is set.
                                    if (TrackerUtils.isPageParamInValid(mPageParamBean)) {
                                        return;
                                    }
                                    HashMap map = new HashMap<>();
                                    map.put("itemId", "" + (bean.getGameId()));
                                    map.put("itemType", "GAME");
                                    map.put("scene", "feed_rec");
                                    String moduleName = "";
                                    if(mRecommendGroupBean != null){
                                        moduleName = "" + mRecommendGroupBean.getId();
                                    }
                                    map.put("module", moduleName);
                                    map.put("moduleIndex", "" + (mPosition + 2));
                                    // Click position is 1-based like the exposure events, while
                                    // the module index keeps the feed position plus two.
                                    map.put("pos", "" + (pos + 1));
                                    LofterTracker.trackEventMap("game-flow-clk", map);
                                    // Builds the source string from the same scene, module and
                                    // positions as the click event and attaches it only when the
                                    // opened fragment is a GameDetailFragment.
                                    String trackScource = LofterTracker.getGameSource("feed_rec",
                                            moduleName, mPosition + 2, pos + 1);
                                    if (fragment instanceof GameDetailFragment) {
                                        ((GameDetailFragment) fragment).setTrackSource(
                                                trackScource);
                                    }
                                }
                            });
                }
            });
        }
    }

    /**
     * Returns the games in view that have not yet been reported, or null when the page parameters
     * are invalid.
     */
    @Override
    public GameShowSet getGameShowSet() {
        if(TrackerUtils.isPageParamInValid(mPageParamBean)){
            return null;
        }
        GameShowSet gameShowSet = new GameShowSet();
        gameShowSet.setModuleIndex(mPosition + 2);
        if (mRecommendGroupBean != null) {
            gameShowSet.setModuleName("" + mRecommendGroupBean.getId());
        }
        gameShowSet.setPage(mPageParamBean.getPageName1());
        // Clears the ad-exposure had-list and both queues, but keeps mHadShowGames, so games
        // reported earlier are still filtered out here.
        mHadShowBeans.clear();
        mNeedShowGames.clear();
        mNeedShowBeans.clear();
        mLocalName = "";
        try {
            if (mRecommendGroupBean != null && mAdapter != null && mAdapter.getData() != null &&
                    mRecommendGroupBean.appCachedData == 0) {
                mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
                // The visible scan only widens mStart and mEnd, never narrows them. Example: a
                // stored window of 0..2 with cards 3..4 now visible becomes 0..4, so every game
                // from 0 to 4 not yet reported is included.
                for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
                    View childAt = recyclerView.getChildAt(i);
                    if (childAt.getLeft() >= -(childAt.getWidth())) {
                        ItemViewHolder targetViewHolder1 = (ItemViewHolder) recyclerView.getChildViewHolder(childAt);
                        int pos = targetViewHolder1.mPos;
                        if (pos < mStart) {
                            mStart = pos;
                        }
                        if (pos > mEnd) {
                            mEnd = pos;
                        }
                    }
                }
                for (int i = mStart; i <= mEnd && i < mAdapter.getData().size() && i >= 0; i++) {
                    NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean gamePosterBean =
                            mAdapter.getData().get(i);
                    GameShow gameShow = new GameShow();
                    gameShow.setGameId(gamePosterBean.getGameId());
                    gameShow.setGamePosition(i + 1);
                    if (mHadShowGames != null && mNeedShowGames != null && !mHadShowGames.contains(gameShow) &&
                            !mNeedShowGames.contains(gameShow)) {
                        mNeedShowGames.add(gameShow);
                    }
                }
            }
            // The set receives the queue list itself, and it is also appended to mHadShowGames, so
            // a later call that clears the queue also empties this set's list.
            gameShowSet.setGames(mNeedShowGames);
            mHadShowGames.addAll(mNeedShowGames);
        } catch (Exception e) {
        }
        return gameShowSet;
    }

    @Override
    public ShowBean getShowBean() {
        ShowBean showBean = new ShowBean();
        showBean.setPos(mPosition);
        showBean.setType(4);
        // Resets the ad had-list first, so every role in the widened window is reported again on
        // each call.
        mHadShowBeans.clear();
        mNeedShowBeans.clear();
        mLocalName = "";
        try {
            if (mRecommendGroupBean != null && mAdapter != null && mAdapter.getData() != null &&
                    mRecommendGroupBean.appCachedData == 0) {
                mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
                for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
                    View childAt = recyclerView.getChildAt(i);
                    // Uses the same partly-visible test as the scroll listener, widening mStart
                    // and mEnd to cover every visible card.
                    if (childAt.getLeft() >= -(childAt.getWidth())) {
                        ItemViewHolder targetViewHolder1 = (ItemViewHolder) recyclerView.getChildViewHolder(childAt);
                        int pos = targetViewHolder1.mPos;
                        if (pos < mStart) {
                            mStart = pos;
                        }
                        if (pos > mEnd) {
                            mEnd = pos;
                        }
                    }
                }
                for (int i = mStart; i <= mEnd && i < mAdapter.getData().size() && i >= 0; i++) {
                    NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean roleListBean =
                            mAdapter.getData().get(i);
                    NameId nameId = new NameId();
                    nameId.setLocationName(mLocalName);
                    nameId.setId(roleListBean.getId());
                    nameId.setName(roleListBean.getRoleName());
                    if (mHadShowBeans != null && mNeedShowBeans != null && !mHadShowBeans.contains(nameId) &&
                            !mNeedShowBeans.contains(nameId)) {
                        mNeedShowBeans.add(nameId);
                    }
                }
            }
            // Hands over the live queue list, which the scroll listener clears at the start of its
            // next idle pass.
            showBean.setIds(mNeedShowBeans);
            mHadShowBeans.addAll(mNeedShowBeans);
        } catch (Exception e) {
        }
        return showBean;
    }
}
