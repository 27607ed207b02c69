/*
 * Shows a horizontal home-feed card of ranked role cards, taken from the first entry of a group's
 * role rank list. Tapping a card opens its game's detail page, and the header button opens a link
 * or a rank page. bindView fills the card and rebuilds the adapter only when the Gson JSON of the
 * new role list differs from the held list. Exposure reporting is shared by the idle-scroll
 * listener, getShowBean and getGameShowSet. Each of them scans the attached children's holder
 * positions and keeps the visible span in mStart and mEnd. The had and need lists keep entries
 * that contains() already finds from being queued again. getShowBean and getGameShowSet clear
 * those lists and mLocalName, so later scroll passes start from that reset.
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
import com.netease.avg.a13.fragment.rank.RoleRankFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.track.TrackerUtils;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.PAGFileDownloader;
import com.netease.avg.sdk.bean.PageParamBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.libpag.PAGFile;
import org.libpag.PAGImageView;

/**
 * Implements both home interfaces so a caller can pull role exposures through getShowBean and game
 * exposures through getGameShowSet, alongside the reports the scroll listener sends by itself.
 */
public class NewRoleRankItem extends RelativeLayout implements HomeItemInterface, HomeGameShowInterface {
    /**
     * Horizontal layout manager with 12 sp spacing; bindView sets its horizontalScrollOffset back
     * to 0 whenever the role list changes.
     */
    public OverFlyingLayoutManager mStackLayoutManager;
    /**
     * Starts as an empty bean and is replaced on each valid bindView by a bean from
     * copyPageParamBean that carries the location name.
     */
    public PageParamBean mPageParamBean = new PageParamBean();
    private View itemView;
    private View baseView;
    public RecyclerView recyclerView;
    public TextView mTitle;
    public TextView mMoreTitle;
    public View mShowMore;
    private Adapter mAdapter;
    public Activity mActivity;
    public Fragment mFragment;
    public NewHomeDataBean.DataBean.GroupBean mRecommendGroupBean;
    /**
     * Role exposures gathered in one pass before they are sent; the scroll listener clears it at
     * the start and end of each pass.
     */
    private List<NameId> mNeedShowBeans = new ArrayList<>();
    /**
     * Roles already reported since the last getShowBean reset, used to skip repeats.
     */
    private List<NameId> mHadShowBeans = new ArrayList<>();
    /**
     * Game exposures gathered in one pass before they are sent.
     */
    private List<GameShow> mNeedGameShowBeans = new ArrayList<>();
    /**
     * Games already reported since the last getGameShowSet reset.
     */
    private List<GameShow> mHadGameShowBeans = new ArrayList<>();
    /**
     * The list currently held by the adapter, kept so bindView can compare incoming data against
     * it.
     */
    private List<NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean> mDataList = new ArrayList<>();
    /**
     * Feed position from bindView; reports send it as moduleIndex plus two, so position 3 is
     * reported as 5.
     */
    public int mPosition;
    /**
     * Rank type of the first rank list, 5 until a valid bind; chooses what the more button opens.
     */
    private int mRankingType = 5;
    /**
     * Smallest and largest adapter positions seen as visible in the last scan; both start at 0.
     */
    private int mStart, mEnd;
    /**
     * Location name of the form pageName1 + "_" + title, built lazily by the scroll listener and
     * reset to empty by getShowBean and getGameShowSet.
     */
    private String mLocalName;
    public int mWidth;
    /**
     * Height and bottom margin from the inflated layout, kept so a valid bind can restore them
     * after an empty bind has set both to 0.
     */
    private int mBaseHeight;
    private int mBaseBottomMargin;

    public NewRoleRankItem(Activity activity, Fragment fragment) {
        super(activity);
        mActivity = activity;
        mFragment = fragment;
        itemView = inflate(activity, R.layout.home_role_rank_item, this);
        baseView = itemView.findViewById(R.id.base_view);
        // Read right after inflation, before any bindView can collapse the view, so the layout's
        // own values are captured.
        mBaseHeight = ((RelativeLayout.LayoutParams) baseView.getLayoutParams()).height;
        mBaseBottomMargin = ((RelativeLayout.LayoutParams) baseView.getLayoutParams()).bottomMargin;
        mTitle = (TextView) itemView.findViewById(R.id.title);
        mMoreTitle = (TextView) itemView.findViewById(R.id.more_title);
        mShowMore = itemView.findViewById(R.id.more_layout);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.list_recycler);
        // 12 sp converted to pixels and used as the spacing between cards by the layout manager.
        int space = CommonUtil.sp2px(getContext(), 12);
        mStackLayoutManager = new OverFlyingLayoutManager(RecyclerView.HORIZONTAL, false, space);
        recyclerView.setLayoutManager(mStackLayoutManager);
        mAdapter = new Adapter(mActivity);
        recyclerView.setAdapter(mAdapter);
        mWidth = CommonUtil.sp2px(mActivity, 144);

        CommonUtil.boldText(mTitle);
        // A non-empty button link takes priority. Otherwise rank type 5 or 6 opens
        // RoleRankFragment with that type, and type 100 opens the group's join-match URL.
        mShowMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns after opening the link, so the rank type is not consulted.
                if (!TextUtils.isEmpty(mRecommendGroupBean.getButtonLink())) {
                    CommonUtil.openUrl((Activity) getContext(), mRecommendGroupBean.getButtonLink(), mPageParamBean);
                    return;
                }
                if (mRankingType == 5) {
                    RoleRankFragment rankFragment = new RoleRankFragment(5);
                    rankFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), rankFragment);
                } else if (mRankingType == 6) {
                    RoleRankFragment rankFragment = new RoleRankFragment(6);
                    rankFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), rankFragment);
                } else if (mRankingType == 100 && mRecommendGroupBean != null) {
                    CommonUtil.openUrl((Activity) getContext(), mRecommendGroupBean.getJoinMatchUrl(), mPageParamBean);
                } else {
                    RoleRankFragment rankFragment = new RoleRankFragment(5);
                    rankFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), rankFragment);
                }
            }
        });
        // When scrolling settles, reports roles and games whose positions came into view since the
        // last scan.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs only when the list is idle and a group is bound, and only if that group's
                // appCachedData is 0; any other value skips reporting.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mRecommendGroupBean != null && mRecommendGroupBean.appCachedData == 0) {
                    try {
                        mNeedShowBeans.clear();
                        // Starts the minimum at MAX_VALUE and the maximum at 0 so the first
                        // visible child sets both.
                        int startPos = Integer.MAX_VALUE;
                        int endPos = 0;
                        int startPosChanged = -1;
                        int endPosChanged = -1;
                        int count = recyclerView.getChildCount();
                        // A child counts as visible while its right edge is at or past 0. With
                        // width 300, left -300 is kept and left -301 is dropped.
                        for (int i = count - 1; i >= 0; i--) {
                            View v = recyclerView.getChildAt(i);
                            if (v.getLeft() >= -v.getWidth()) {
                                ItemViewHolder holder = (ItemViewHolder) recyclerView.getChildViewHolder(v);
                                int pos = holder.mPos;
                                if (pos < startPos) {
                                    startPos = pos;
                                }
                                if (pos > endPos) {
                                    endPos = pos;
                                }
                            }
                        }
                        // Picks the newly revealed span. With an old span of 0..2 and a new one of
                        // 2..4, the range is mEnd..endPos, which is 2..4. Going back from 2..4 to
                        // 0..2 gives startPos..mStart, which is 0..2.
                        if (startPos != mStart) {
                            if (startPos >= mStart) {
                                startPosChanged = mEnd;
                                endPosChanged = endPos;
                            } else {
                                startPosChanged = startPos;
                                endPosChanged = mStart;
                            }
                        } else {
                            // Same start and same end leaves both bounds at -1, so the loops below
                            // only try k = -1 and skip it through the k >= 0 check.
                            if (endPos == mEnd) {

                            } else {
                                if (endPos >= mEnd) {
                                    startPosChanged = mEnd;
                                    endPosChanged = endPos;
                                } else {
                                    startPosChanged = startPos;
                                    endPosChanged = mStart;
                                }
                            }
                        }
                        // Stored for the next pass, whatever range was chosen.
                        mStart = startPos;
                        mEnd = endPos;
                        if (TextUtils.isEmpty(mLocalName)) {
                            mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
                        }
                        // The bounds check drops indexes outside the adapter data, including the
                        // -1 sentinel.
                        for (int k = startPosChanged; k <= endPosChanged; k++) {
                            if (k < mAdapter.getData().size() && k >= 0) {
                                NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean bean = mAdapter.getData().get(k);
                                NameId nameId = new NameId();
                                nameId.setLocationName(mLocalName);
                                nameId.setId(bean.getId());
                                nameId.setName(bean.getRoleName());
                                // Skips roles already reported or already queued in this pass, as
                                // judged by contains().
                                if (mHadShowBeans != null && mNeedShowBeans != null && !mHadShowBeans.contains(nameId) && !mNeedShowBeans.contains(nameId)) {
                                    mNeedShowBeans.add(nameId);
                                }
                            }
                        }
                        // Marks the queued roles as reported before they are sent.
                        mHadShowBeans.addAll(mNeedShowBeans);
                        // Each queued role becomes a BannerBean with the location name as board
                        // name and the role name as photo name, and the list goes to doAdsShowNew.
                        List<BannerBean.DataBean> beanList = new ArrayList<>();
                        for (NameId nameId : mNeedShowBeans) {
                            BannerBean.DataBean bannerBean = new BannerBean.DataBean();
                            bannerBean.setBoardName(nameId.getLocationName());
                            bannerBean.setPhotoName(nameId.getName());
                            beanList.add(bannerBean);
                        }
                        A13LogManager.getInstance().doAdsShowNew(mPageParamBean, beanList);
                        mNeedShowBeans.clear();

                        //游戏展现上报
                        if (TrackerUtils.isPageParamInValid(mPageParamBean)) {
                            return;
                        }
                        // Walks the same range as the role report; the game position is one-based,
                        // so index 0 is sent as 1.
                        for (int k = startPosChanged; k <= endPosChanged; k++) {
                            if (k < mAdapter.getData().size() && k >= 0) {
                                NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean bean = mAdapter.getData().get(k);
                                GameShow gameShow = new GameShow();
                                gameShow.setGameId(bean.getGameId());
                                gameShow.setGamePosition(k + 1);
                                if (mHadGameShowBeans != null && mNeedGameShowBeans != null && !mHadGameShowBeans.contains(gameShow) && !mNeedGameShowBeans.contains(gameShow)) {
                                    mNeedGameShowBeans.add(gameShow);
                                }
                            }
                        }

                        mHadGameShowBeans.addAll(mNeedGameShowBeans);
                        // Module index is mPosition plus two and module name is the group id,
                        // matching the click event built in ItemViewHolder.
                        GameShowSet gameShowSet = new GameShowSet();
                        gameShowSet.setModuleIndex(mPosition + 2);
                        if (mRecommendGroupBean != null) {
                            gameShowSet.setModuleName(mRecommendGroupBean.getId() + "");
                        }
                        gameShowSet.setPage(mPageParamBean.getPageName1());
                        gameShowSet.setGames(mNeedGameShowBeans);
                        // Sends one "game-flow-exp" event per newly queued game, carrying the item
                        // id, type, scene, module, module index and position.
                        for (GameShow game : gameShowSet.getGames()) {
                            HashMap<String, String> gameData = new HashMap<>();
                            gameData.put("itemId", game.getGameId() + "");
                            gameData.put("itemType", "GAME");
                            gameData.put("scene", "feed_rec");
                            gameData.put("module", gameShowSet.getModuleName());
                            gameData.put("moduleIndex", gameShowSet.getModuleIndex() + "");
                            gameData.put("pos", game.getGamePosition() + "");
                            LofterTracker.trackEventMap("game-flow-exp", gameData);
                        }
                        mHadGameShowBeans.addAll(mNeedGameShowBeans);
                        // Empties the queue so the next pass starts fresh.
                        mNeedGameShowBeans.clear();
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
     * Data with no first rank list or an empty role list collapses the base view to height 0 and
     * bottom margin 0, then returns without touching the bound group, position or list.
     */
    @Override
    public void bindView(NewHomeDataBean.DataBean.GroupBean data, int position, PageParamBean pageParamBean) {
        if (data == null || data.getRoleRankList() == null || data.getRoleRankList().size() < 1
                || data.getRoleRankList().get(0) == null
                || data.getRoleRankList().get(0).getRoleList() == null || data.getRoleRankList().get(0).getRoleList().size() < 1) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) baseView.getLayoutParams();
            params.height = 0;
            params.bottomMargin = 0;
            baseView.setLayoutParams(params);
            return;
        }
        // Valid data restores the height and bottom margin captured at construction.
        mRecommendGroupBean = data;
        mPosition = position;
        RelativeLayout.LayoutParams baseParams = (RelativeLayout.LayoutParams) baseView.getLayoutParams();
        baseParams.height = mBaseHeight;
        baseParams.bottomMargin = mBaseBottomMargin;
        baseView.setLayoutParams(baseParams);
        mPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);
        // For page name "home" and title "Top", the location name is "home_Top".
        String localName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
        mPageParamBean.setPageDetailLocationName(localName);
        mTitle.setText(data.getTitle());
        // Only the first rank list is read; type 100 switches the header label to the match text,
        // and every other type uses the "more" text.
        mRankingType = data.getRoleRankList().get(0).getRankType();
        if (mRankingType == 100) {
            mMoreTitle.setText("最新赛况");
        } else {
            mMoreTitle.setText("更多");
        }
        // Compares serialized JSON, so rebinding an equal list keeps the adapter and scroll
        // offset. A different list resets the offset to 0 and replaces the adapter contents.
        Gson gson = new Gson();
        if (!gson.toJson(mDataList).equals(gson.toJson(data.getRoleRankList().get(0).getRoleList()))) {
            mStackLayoutManager.horizontalScrollOffset = 0;
            mDataList.clear();
            mDataList.addAll(data.getRoleRankList().get(0).getRoleList());
            mAdapter.clearData();
            mAdapter.addData(mDataList);
        }
    }

    /**
     * Returns null for invalid page params. Otherwise it clears both game lists and mLocalName,
     * then only widens mStart and mEnd with the visible positions. With a stored span of 0..2 and
     * visible cards 3..5, the span becomes 0..5 and all six games are queued.
     */
    @Override
    public GameShowSet getGameShowSet() {
        //游戏展现
        if (TrackerUtils.isPageParamInValid(mPageParamBean)) {
            return null;
        }
        GameShowSet gameShowSet = new GameShowSet();
        gameShowSet.setModuleIndex(mPosition + 2);
        if (mRecommendGroupBean != null) {
            gameShowSet.setModuleName(mRecommendGroupBean.getId() + "");
        }
        gameShowSet.setPage(mPageParamBean.getPageName1());
        List<GameShow> gamesNow = new ArrayList<>();
        mHadGameShowBeans.clear();
        mNeedGameShowBeans.clear();
        mLocalName = "";
        try {
            // If this check fails, the set is returned with an empty games list, because the queue
            // was just cleared.
            if (mRecommendGroupBean != null && mAdapter != null && mAdapter.getData() != null && mRecommendGroupBean.appCachedData == 0) {
                mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
                int count = recyclerView.getChildCount();
                for (int i = count - 1; i >= 0; i--) {
                    View v = recyclerView.getChildAt(i);
                    if (v.getLeft() >= -v.getWidth()) {
                        ItemViewHolder holder = (ItemViewHolder) recyclerView.getChildViewHolder(v);
                        int pos = holder.mPos;
                        if (pos < mStart) {
                            mStart = pos;
                        }
                        if (pos > mEnd) {
                            mEnd = pos;
                        }
                    }
                }
                // Game positions are one-based here too, so they match the scroll reports.
                for (int k = mStart; k <= mEnd; k++) {
                    if (k < mAdapter.getData().size() && k >= 0) {
                        NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean bean = mAdapter.getData().get(k);
                        GameShow gameShow = new GameShow();
                        gameShow.setGameId(bean.getGameId());
                        gameShow.setGamePosition(k + 1);
                        gamesNow.add(gameShow);

                        if (mHadGameShowBeans != null && mNeedGameShowBeans != null && !mHadGameShowBeans.contains(gameShow) && !mNeedGameShowBeans.contains(gameShow)) {
                            mNeedGameShowBeans.add(gameShow);
                        }
                    }
                }
            }
            // The set holds the mNeedGameShowBeans list object itself, and the next idle scroll
            // pass clears that same list.
            gameShowSet.setGames(mNeedGameShowBeans);
            mHadGameShowBeans.addAll(mNeedGameShowBeans);
        } catch (Exception e) {

        }
        return gameShowSet;
    }

    /**
     * Builds a role exposure bean with type 4 at mPosition. Like getGameShowSet, it clears the
     * role lists and mLocalName, widens mStart and mEnd with the visible positions, and queues
     * every role in that span.
     */
    @Override
    public ShowBean getShowBean() {
        ShowBean showBean = new ShowBean();
        showBean.setPos(mPosition);
        showBean.setType(4);
        mHadShowBeans.clear();
        mNeedShowBeans.clear();
        mLocalName = "";
        try {
            // When this check fails, the bean gets an empty id list.
            if (mRecommendGroupBean != null && mAdapter != null && mAdapter.getData() != null && mRecommendGroupBean.appCachedData == 0) {
                mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
                int count = recyclerView.getChildCount();
                for (int i = count - 1; i >= 0; i--) {
                    View v = recyclerView.getChildAt(i);
                    if (v.getLeft() >= -v.getWidth()) {
                        ItemViewHolder holder = (ItemViewHolder) recyclerView.getChildViewHolder(v);
                        int pos = holder.mPos;
                        if (pos < mStart) {
                            mStart = pos;
                        }
                        if (pos > mEnd) {
                            mEnd = pos;
                        }
                    }
                }
                for (int k = mStart; k <= mEnd; k++) {
                    if (k < mAdapter.getData().size() && k >= 0) {
                        NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean bean = mAdapter.getData().get(k);
                        NameId nameId = new NameId();
                        nameId.setLocationName(mLocalName);
                        nameId.setId(bean.getId());
                        nameId.setName(bean.getRoleName());
                        if (mHadShowBeans != null && mNeedShowBeans != null && !mHadShowBeans.contains(nameId) && !mNeedShowBeans.contains(nameId)) {
                            mNeedShowBeans.add(nameId);
                        }
                    }
                }
            }
            // The bean holds the mNeedShowBeans list object itself, which the scroll listener
            // clears at the start of its next pass.
            showBean.setIds(mNeedShowBeans);
            mHadShowBeans.addAll(mNeedShowBeans);
        } catch (Exception e) {

        }
        return showBean;
    }

    /**
     * Single-page adapter: it has no header or footer, hasMore returns false and loadMore does
     * nothing.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = mInflater.inflate(R.layout.home_role_rank_item_item, parent, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // The adapter position is used both to fetch the bean and as the holder's mPos, which
            // the exposure scans read.
            int positionTemp = position;
            NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean bean = mAdapterData.get(positionTemp);
            ((ItemViewHolder) holder).bindView(bean, position);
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
        public void loadMore() {

        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }
    }

    /**
     * Holds one role card's views plus the bean and adapter position of its last successful bind.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public View mBottom;
        public ImageView cover;
        public PAGImageView pagCover;
        public NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean mBean;
        public ImageView bgCover;
        public ImageView bgFrameCover;
        public ImageView levelIconBg;
        public int mPos;
        public ImageView rank, popularTag, lightUpTag;
        public TextView roleName;
        public TextView gameName;
        public View mView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.image);
            pagCover = (PAGImageView) itemView.findViewById(R.id.image_pag);
            bgCover = (ImageView) itemView.findViewById(R.id.bg);
            popularTag = (ImageView) itemView.findViewById(R.id.popular_tag);
            lightUpTag = (ImageView) itemView.findViewById(R.id.light_tag);
            rank = (ImageView) itemView.findViewById(R.id.rank_img);
            roleName = (TextView) itemView.findViewById(R.id.card_name);
            gameName = (TextView) itemView.findViewById(R.id.game_name);
            mBottom = itemView.findViewById(R.id.bottom);
            bgFrameCover = (ImageView) itemView.findViewById(R.id.frame_bg);
            levelIconBg = (ImageView) itemView.findViewById(R.id.level_icon_bg);
            mView = itemView;
        }

        /**
         * Returns early when the bean or cover view is missing or the adapter is not yet set. In
         * that case mPos keeps its previous value.
         */
        public void bindView(NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean bean, int pos) {
            if (bean == null || cover == null
                    || mAdapter == null) {
                return;
            }
            mBean = bean;
            mPos = pos;
            // Animation type 3 loads a PAG file into the animated view. The load callback posts to
            // the cover view so the view changes run on its thread.
            if (bean.getAnimationType() == 3) {
                PAGFileDownloader.loadPAGFile(pagCover, bean.getPainting(), new PAGFile.LoadListener() {
                    @Override
                    public void onLoad(PAGFile pagFile) {
                        cover.post(new Runnable() {
                            @Override
                            public void run() {
                                // A null file leaves the animated view's visibility as it was.
                                if (pagFile != null) {
                                    pagCover.setVisibility(View.VISIBLE);
                                    pagCover.setPath(pagFile.path());
                                    pagCover.setScaleMode(1);
                                    pagCover.setRepeatCount(-1);
                                    pagCover.play();
                                }
                            }
                        });
                    }
                });
            } else {
                // INVISIBLE hides the animated view but keeps its layout space, and the static
                // painting loads into the cover view.
                pagCover.setVisibility(View.INVISIBLE);
                ImageLoadManager.getInstance().loadRoleCardImage(2, mFragment, bean.getPainting(), cover);
            }
            // Limited roles show the frame and corner-tag images in place of the plain decoration
            // background.
            if (bean.getIsLimit() == 1) {
                bgCover.setVisibility(View.INVISIBLE);
                bgFrameCover.setVisibility(View.VISIBLE);
                levelIconBg.setVisibility(View.VISIBLE);
                ImageLoadManager.getInstance().loadRoleCardImage(2, mFragment, bean.getFrame(), bgFrameCover);
                ImageLoadManager.getInstance().loadRoleCardImage(2, mFragment, bean.getCornerTag(), levelIconBg);
            } else {
                bgCover.setVisibility(View.VISIBLE);
                bgFrameCover.setVisibility(View.INVISIBLE);
                levelIconBg.setVisibility(View.INVISIBLE);
                ImageLoadManager.getInstance().loadRoleCardImage(2, mFragment, bean.getDecoration(), bgCover);
            }
            // Hidden tags also get their drawable cleared, so a recycled holder does not keep an
            // old image.
            if (bean.getIsPopular() == 1) {
                popularTag.setVisibility(View.VISIBLE);
                popularTag.setImageResource(R.drawable.popular_tip_img);
            } else {
                popularTag.setVisibility(View.GONE);
                popularTag.setImageDrawable(null);
            }
            if (bean.getLightUpChampion() == 1) {
                lightUpTag.setVisibility(View.VISIBLE);
                lightUpTag.setImageResource(R.drawable.light_tip_img);
            } else {
                lightUpTag.setVisibility(View.GONE);
                lightUpTag.setImageDrawable(null);
            }
            gameName.setText(bean.getGameName());
            roleName.setText(bean.getRoleName());
            // Positions 0 to 9 get a rank badge found by reflection on R.drawable: position 0
            // looks up ic_ranking_1 and position 9 looks up ic_ranking_10.
            if (pos <= 9) {
                try {
                    rank.setVisibility(VISIBLE);
                    String fieldName = "ic_ranking_" + (pos + 1);
                    Class resClass = R.drawable.class;
                    Field field = resClass.getDeclaredField(fieldName);
                    // The drawable ids are static fields, so the object passed to getInt is
                    // ignored.
                    int rankResId = field.getInt(resClass);
                    rank.setImageResource(rankResId);
                } catch (Exception ex) {

                }
            } else {
                rank.setVisibility(GONE);
            }
            // Passes a copy of the page params to the game detail page, with mLocalName as the
            // location when it is set, the role name as ad and photo name, and the ad-page flag
            // set to 1.
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageParamBean paramBean = CommonUtil.copyPageParamBean(mPageParamBean);
                    if (!TextUtils.isEmpty(mLocalName)) paramBean.setPageDetailLocationName(mLocalName);
                    paramBean.setFromAdName(bean.getRoleName());
                    paramBean.setPhotoName(bean.getRoleName());
                    paramBean.setIsAdPage(1);
                    GameDetailHelper.jumpToGameDetail(getContext(), bean.getGameId(), bean.getGameName(), paramBean, new GameDetailHelper.OnFragmentInstance() {
                        @Override
                        public void onFragment(BaseFragment fragment) {
                            //热区上报
                            if (TrackerUtils.isPageParamInValid(mPageParamBean)) {
                                return;
                            }
                            HashMap<String, String> gameData = new HashMap<>();
                            gameData.put("itemId", bean.getGameId() + "");
                            gameData.put("itemType", "GAME");
                            gameData.put("scene", "feed_rec");
                            String moudle = "";
                            if (mRecommendGroupBean != null) {
                                moudle = mRecommendGroupBean.getId() + "";
                            }
                            gameData.put("module", moudle);
                            gameData.put("moduleIndex", (mPosition + 2) + "");
                            // Position is one-based and module index is mPosition plus two,
                            // matching the exposure events; the same values build the track source
                            // given to a GameDetailFragment.
                            gameData.put("pos", (pos + 1) + "");
                            LofterTracker.trackEventMap("game-flow-clk", gameData);
                            String source = LofterTracker.getGameSource("feed_rec", moudle, mPosition + 2, pos + 1);
                            if (fragment instanceof GameDetailFragment) {
                                ((GameDetailFragment) fragment).setTrackSource(source);
                            }
                        }
                    });
                }
            });
        }

    }
}
