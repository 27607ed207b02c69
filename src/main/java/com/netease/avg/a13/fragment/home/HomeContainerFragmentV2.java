/*
 * Shows one home feed page: a paged list of recommendation groups, with an optional header row
 * that holds a banner carousel, a recent-game bar and navigation shortcuts. Page type 0 first
 * shows the groups cached in the local database, loaded on a worker thread. It then requests the
 * first page from the network, replaces the cache with the response and appends later pages as the
 * loading row is bound. The adapter turns each group's style into a view type and builds the
 * matching item view. The scroll listener tracks a scroll offset, toggles the top tabs and the
 * corner activity entry, and gathers newly visible items for exposure logging. EventBus events
 * drive reloads, and mCacheLock with mNetFirstPageLoaded stops cached data from replacing a
 * network page that has already arrived.
 */
package com.netease.avg.a13.fragment.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.a13.util.CommomUtil;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TodayActMianFragment;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.GameHistoryBean;
import com.netease.avg.a13.bean.HomeNavigationBean;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.db.BannerDaoUtils;
import com.netease.avg.a13.db.HomePageNewDaoUtils;
import com.netease.avg.a13.db.entity.HomePageNew;
import com.netease.avg.a13.event.CloseSslEvent;
import com.netease.avg.a13.event.HomeMainV2TabsShowEvent;
import com.netease.avg.a13.event.HomePageScrollEvent;
import com.netease.avg.a13.event.HomePageTabChangeEvent;
import com.netease.avg.a13.event.HomePageTopShowEvent;
import com.netease.avg.a13.event.HomeV2DoubleClickEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.NetworkChangeEvent;
import com.netease.avg.a13.event.PlayGameEvent;
import com.netease.avg.a13.event.ShowHomePageUpdateToastEvent;
import com.netease.avg.a13.fragment.ClassifyFragment;
import com.netease.avg.a13.fragment.MainFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.home.role.AINewRoleRankItem;
import com.netease.avg.a13.fragment.home.role.NewRoleRankItem;
import com.netease.avg.a13.fragment.mall.MallHomePageFragment;
import com.netease.avg.a13.fragment.rank.NewMainRankFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.fragments.NovelMainHomePageFragment;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.eventstatis.UserType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Paging, the empty and loading views, mHandler, mOffset and dataArrived come from the base class.
 * Implementing OnRefreshListener lets the swipe layout call onRefresh, which onViewCreated
 * registers.
 */
public class HomeContainerFragmentV2 extends BasePageRecyclerViewFragment<NewHomeDataBean.DataBean.GroupBean> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set only when the header row binds. Until then doShowLog and doNotShowLog skip the banner
     * and only update their own flags.
     */
    private BannerLayout mBannerLayout;

    // 页面类型，0 为首页
    private int mPageType = 1;
    /**
     * Stamped in onViewCreated. onScrolled ignores scroll distances for 500 ms after this, so
     * layout passes just after creation do not post HomePageScrollEvent.
     */
    private long mCreateTime;
    private boolean mWelfareEnable = AppTokenUtil.getWelfareCenter();
    /**
     * Teen status at the last list request. loadItemList compares it with the current status, so a
     * first-page request inside the 500 ms window still goes out when the status has changed.
     */
    private int mLastTeenMode;

    /**
     * 是否可见
     */
    private boolean mIsCurrentPage;

    /**
     * First and last visible adapter positions from the last scan. onScrolled starts its next scan
     * from these, so it only walks the rows that newly came into view.
     */
    private int mStart;
    private int mEnd;
    private int mFirstShowPosition = -1;
    private int mLastShowPosition = -1;
    private List<Integer> mShowIds = new ArrayList<>();
    private List<Integer> mShowLasts = new ArrayList<>();
    /**
     * Exposure items waiting to be logged, and items already logged. A ShowBean is added to the
     * pending list only when neither list contains it, so it is logged once until resetShowData
     * clears both lists.
     */
    private List<HomeItemInterface.ShowBean> mNeedShowBeans = new ArrayList<>();
    private List<HomeItemInterface.ShowBean> mHadShowBeans = new ArrayList<>();
    /**
     * Set when a network page arrives while mOffset is 0. The first ItemViewHolder.bindView that
     * sees it clears it and schedules a single exposure report. It is volatile because the network
     * callback and the bind pass both touch it.
     */
    private volatile boolean mFirstLoadData = false;
    /**
     * Guards the check-and-apply of cached data on the initDataFromDb worker thread against the
     * first network page setting mNetFirstPageLoaded.
     */
    private final Object mCacheLock = new Object();
    /**
     * Once true, cached data is no longer applied. It is reset only in initDataFromDb and set by
     * the first network page.
     */
    private volatile boolean mNetFirstPageLoaded = false;
    /**
     * Same pending and logged pairing as the ShowBean lists, for game sets that feed per-game
     * tracker exposure events in doSelfShowLog.
     */
    private List<HomeGameShowInterface.GameShowSet> mNeedShowGames = new ArrayList<>();
    private List<HomeGameShowInterface.GameShowSet> mHadShowGames = new ArrayList<>();

    /**
     * True only between onResume and onPause. showUpdateToast needs it, so the update toast never
     * shows while the fragment is paused.
     */
    public boolean mShowRefreshToast;
    /**
     * Once set, showUpdateToast returns early, so the data-update toast shows at most once for
     * each fragment instance.
     */
    private boolean mShowToast;

    // 是否是从oncreate处过来的
    private boolean mFromOnCreate = true;
    /**
     * Time of the last list request that went out. Together with mLastTeenMode it debounces
     * first-page requests.
     */
    private long mLastLoadGameListTime = 0;
    /**
     * First entry of the play-history response. It keeps its old value when a later response is
     * empty, and the header bar reads it.
     */
    private GameHistoryBean.DataBean mHistoryBean;
    /**
     * Running sum of onScrolled dy values, clamped at 0. It is an estimate, not measured from the
     * layout, and scrollToTop and initRecyclerView reset it to 0.
     */
    private int mScrollY;
    /**
     * Scroll distance (150 sp in pixels) at which eventScrollY reaches a ratio of 1.
     */
    private int mMaxScrollY;

    /**
     * Turns true once the tracked scroll reaches three times A13LogManager.mHeight. For example,
     * with mHeight 2000 it needs mScrollY of at least 6000. When mHeight is 0 or negative it stays
     * false.
     */
    public boolean showScrollToTop() {
        int screenWid = A13LogManager.mHeight;
        if (screenWid > 0 && mScrollY >= screenWid * 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Used raw, as 40 pixels of accumulated scroll, for the tab toggle, and converted from sp for
     * the activity-entry hide threshold in onScrolled.
     */
    private static final int HIDE_THRESHOLD = 40;
    /**
     * Mirrors the last HomeMainV2TabsShowEvent this fragment posted, so the same state is not
     * posted twice.
     */
    private boolean controlsVisible = true;
    /**
     * Scroll gathered in the direction that would flip the tabs. onScrolled resets it only when a
     * toggle is actually posted.
     */
    private int scrolledDistance = 0;
    /**
     * Updated whenever a toggle threshold is crossed, even when the 500 ms gate blocks the toggle,
     * so steady quick scrolling keeps pushing the next toggle back.
     */
    private long mLastChangeTabsTimes = 0;

    /**
     * Set after any successful list response. showUpdateToast requires it, so no update toast
     * appears before data has loaded.
     */
    private boolean mHadLoadList;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.act_entry_layout)
    public View mAniActEntry;
    @BindView(R.id.act_entry_img)
    public ImageView mAniActImg;
    /**
     * Whether the corner entry is currently slid in. doActEntryAni animates only when asked for
     * the other state, and loadRightDownActEntry sets it from the server result.
     */
    private boolean mActEntryIn = true;
    /**
     * View code of the current entry, sent by doActEntryShow as a separate exposure report.
     */
    private String mActEntryViewCode = "";
    /**
     * True only for page type 0, set in the constructor. The bar's close button clears it so later
     * header binds skip the history setup.
     */
    private boolean mShowHistory = false;

    /**
     * First item of the entry response. doActEntryShow needs it to be non-null before it logs an
     * exposure.
     */
    public BannerBean.DataBean mActEntryBannerBean;

    /**
     * Always replaces mBannerBean, so data with no banner items leaves an empty list, hasHeader
     * becomes false and every adapter position shifts up by one. Null entries are skipped in both
     * branches. It is called from the cache worker thread and from the first network page.
     */
    private void buildBanner(NewHomeDataBean.DataBean homeData) {
        mBannerBean = new BannerBean();
        List<BannerBean.DataBean> mData = new ArrayList<>();
        // Page type 0 uses the advertisement items as they are. Other pages turn each focus game
        // into a banner item.
        if (mPageType == 0) {
            if (homeData.getAdvertisements() != null) {
                for (BannerBean.DataBean dataBean : homeData.getAdvertisements()) {
                    if (dataBean != null) {
                        mData.add(dataBean);
                    }
                }
            }
        } else {
            if (homeData.getFocusGames() != null) {
                for (NewHomeDataBean.DataBean.FocusGamesBean dataBean : homeData.getFocusGames()) {
                    if (dataBean != null) {
                        BannerBean.DataBean data = new BannerBean.DataBean();
                        data.setPhoto(dataBean.getCover());
                        String gifUrl = dataBean.getCoverGif();
                        // The GIF cover is used only when it is non-empty and
                        // AppConfig.sUseCoverGif is on. Otherwise the static cover set just above
                        // stays.
                        if (!TextUtils.isEmpty(gifUrl) && AppConfig.sUseCoverGif) {
                            data.setPhoto(dataBean.getCoverGif());
                        }
                        data.setId(dataBean.getId());
                        data.setGameName(dataBean.getGameName());
                        // Board name is the group title plus a fixed suffix. The banner click
                        // handler copies it into the page param as the location name.
                        data.setBoardName(mGroupTitle + "_首焦");
                        data.appCachedData = dataBean.appCachedData;
                        mData.add(data);
                    }
                }
            }
        }
        // For focus games, appCachedData was copied from each game, so the cache marking from
        // initDataFromDb carries over to the banner.
        mBannerBean.setData(mData);
    }

    /**
     * Clears the static BannerLayout.mCanShow flag after 30 ms and sets it back after 2000 ms.
     * Each step is skipped when the fragment is not attached, and onDestroyView sets the flag back
     * to true so a skipped second step does not leave it false.
     */
    private void changeState() {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && !isDetached()) {
                        BannerLayout.mCanShow = false;
                    }
                }
            }, 30);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && !isDetached()) {
                        BannerLayout.mCanShow = true;
                    }
                }
            }, 2000);
        }
    }

    /**
     * Slides the corner entry along X by its own width: from 100% to 0 when showing, and from 0 to
     * 100% when hiding. setFillAfter keeps it at the end position. Clickability follows the
     * direction. mActEntryIn is updated even when no animation runs, for example while the view is
     * GONE.
     */
    private void doActEntryAni(boolean show) {
        if (show) {
            // Skips repeats. onScrolled calls this on every scroll step, so without the check the
            // animation would restart each frame.
            if (mActEntryIn != show) {
                if (mAniActEntry != null && mAniActEntry.getVisibility() == View.VISIBLE) {
                    mAniActEntry.setClickable(true);
                    TranslateAnimation mHiddenAction = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                    mHiddenAction.setDuration(400L);
                    mHiddenAction.setRepeatMode(Animation.REVERSE);
                    mHiddenAction.setRepeatCount(0);
                    mHiddenAction.setInterpolator(new LinearInterpolator());
                    // A TranslateAnimation moves only the drawn image, so setClickable is what
                    // stops taps on the slid-out entry.
                    mHiddenAction.setFillAfter(true);
                    mAniActEntry.startAnimation(mHiddenAction);
                }
            }
        } else {
            if (mActEntryIn != show) {
                if (mAniActEntry != null && mAniActEntry.getVisibility() == View.VISIBLE) {
                    // Hiding makes the entry unclickable first. Showing restores clickability in
                    // the other branch.
                    mAniActEntry.setClickable(false);
                    TranslateAnimation mHiddenAction = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                    mHiddenAction.setDuration(400L);
                    mHiddenAction.setRepeatMode(Animation.REVERSE);
                    mHiddenAction.setRepeatCount(0);
                    mHiddenAction.setInterpolator(new LinearInterpolator());
                    mHiddenAction.setFillAfter(true);
                    mAniActEntry.startAnimation(mHiddenAction);
                }
            }
        }
        // Recorded after the branch so a call made while the view is gone or missing still leaves
        // the state that the next call compares against.
        mActEntryIn = show;
    }

    /**
     * View types 0 (header) and 2 (loading row) are plain numbers. Content types come from the
     * group style, and each group occupies one row.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<NewHomeDataBean.DataBean.GroupBean> {

        // 游戏大图
        public static final int GAME_BIG_PIC = 102;
        // 游戏四格
        public static final int GAME_FOUR_ITEM = 103;
        // 游戏六格
        public static final int GAME_SIX_ITEM = 104;
        // 角色排行
        public static final int ROLE_RANK = 105;

        // ai 角色排行
        public static final int ROLE_RANK_AI = 1105;
        // 游戏排行
        public static final int GAME_RANK = 106;
        // 热门动态
        public static final int HOT_TOPIC = 107;

        // 新热门动态
        public static final int HOT_TOPIC_NEW = 115;

        // 活动，有图片列表
        public static final int ACTIVITY_ITEM_0 = 108;
        // 活动，无图片
        public static final int ACTIVITY_ITEM_1 = 109;
        // 活动，大图
        public static final int ACTIVITY_ITEM_2 = 110;
        // 专题收藏
        public static final int COLLECTION_ITEM = 111;
        //游戏预约
        public static final int GAME_RESERVE_ITEM = 112;
        // 角色排行新样式
        public static final int AI_ROLE_RANK = 119;
        // 游戏横滑
        public static final int GAME_HORI_SCROLL = 101;
        // 游戏横滑 预约
        public static final int RESERVE_GAME_HORI_SCROLL = 1101;
        // 游戏大图 预约
        public static final int RESERVE_GAME_BIG_PIC = 1102;
        // 游戏四格 预约
        public static final int RESERVE_GAME_FOUR_ITEM = 1103;
        // 游戏六格 预约
        public static final int RESERVE_GAME_SIX_ITEM = 1104;
        // 未知
        public static final int UN_KNOW = 1000;

        // 分类大于这个值的条目显示为未知
        public static final int MAX_CATEGORY = 22;

        public Adapter(Context context) {
            super(context);
        }

        /**
         * Derived on each call from mBannerBean, so rebuilding the banner changes the item count
         * and the offset of every content row.
         */
        @Override
        public boolean hasHeader() {
            if (mBannerBean != null) {
                List<BannerBean.DataBean> dataBeans = mBannerBean.getData();
                if (dataBeans != null && dataBeans.size() > 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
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
         * Moves the page offset forward by one page only when that does not pass the current item
         * count. For example, mOffset 0, limit 10 and 12 rows (header, 10 groups, loading row)
         * give 10 <= 12, so the next request uses offset 10. Otherwise the same offset is
         * requested again.
         */
        @Override
        public void loadMore() {
            // getItemCount includes the header and loading rows, so this compares against the
            // visible row count, not the data size alone.
            if (mOffset + mLimit <= getItemCount()) {
                mOffset = mOffset + mLimit;
            }
            loadItemList(mOffset, mLimit);
        }

        /**
         * Example: a banner, 10 groups and more pages give 12 rows. With no banner and no data it
         * returns 0 even when more pages exist, and with empty data the loading row is dropped.
         */
        @Override
        public int getItemCount() {
            if (!hasHeader() && mAdapterData.size() == 0) {
                return 0;
            }
            boolean hasMore = hasMore();
            // Without data the loading row would be bound right away and loadMore would fire with
            // nothing shown yet.
            if (mAdapterData.size() == 0) {
                hasMore = false;
            }

            if (hasHeader() && hasMore) {
                return mAdapterData.size() + 2;
            } else if (hasMore) {
                return mAdapterData.size() + 1;
            } else if (hasHeader()) {
                return mAdapterData.size() + 1;
            } else {
                return mAdapterData.size();
            }
        }

        /**
         * Maps an adapter position to a content view type after removing the header offset. A null
         * or out-of-range group, a category above MAX_CATEGORY, an unmatched style, or an
         * exception gives UN_KNOW, so a bad group shows as a placeholder instead of crashing.
         */
        private int type(int pos) {
            int type = UN_KNOW;
            int headerSize = hasHeader() ? 1 : 0;
            if (pos <= headerSize - 1) {
                return type;
            }
            try {
                if (mAdapterData != null && mAdapterData.size() > pos - headerSize) {
                    NewHomeDataBean.DataBean.GroupBean bean = mAdapterData.get(pos - headerSize);
                    if (bean == null) {
                        return UN_KNOW;
                    }
                    // Checked before the style, so a category 23 group would be hidden here.
                    // loadItemList remaps 23 to 1 before the data reaches the adapter.
                    if (bean.getCategory() > MAX_CATEGORY) {
                        return UN_KNOW;
                    }
                    if (bean.getStyle() == 1) {
                        return GAME_BIG_PIC;
                    } else if (bean.getStyle() == 2) {
                        return GAME_FOUR_ITEM;
                    } else if (bean.getStyle() == 3) {
                        return GAME_SIX_ITEM;
                    } else if (bean.getStyle() == 4) {
                        return GAME_HORI_SCROLL;
                    } else if (bean.getStyle() == 5) {
                        return GAME_RANK;
                    } else if (bean.getStyle() == 6) {
                        return ROLE_RANK;
                    } else if (bean.getStyle() == 7) {
                        // Style 7 is split by content: a large image wins, then a non-empty image
                        // list, otherwise the text form. Without an activity object it is UN_KNOW.
                        if (bean.getActivity() != null) {
                            if (bean.getActivity().getLargeImage() != null) {
                                return ACTIVITY_ITEM_2;
                            } else if (bean.getActivity().getImages() != null && bean.getActivity().getImages().size() > 0) {
                                return ACTIVITY_ITEM_0;
                            } else {
                                return ACTIVITY_ITEM_1;
                            }
                        } else {
                            return UN_KNOW;
                        }
                    } else if (bean.getStyle() == 8) {
                        return HOT_TOPIC;
                    } else if (bean.getStyle() == 16) {
                        return HOT_TOPIC_NEW;
                    } else if (bean.getStyle() == 12 || bean.getStyle() == 14) {
                        return COLLECTION_ITEM;
                    } else if (bean.getStyle() == 15) {
                        return GAME_RESERVE_ITEM;
                    } else if (bean.getStyle() == 101) {
                        return RESERVE_GAME_BIG_PIC;
                    } else if (bean.getStyle() == 102) {
                        return RESERVE_GAME_FOUR_ITEM;
                    } else if (bean.getStyle() == 103) {
                        return RESERVE_GAME_SIX_ITEM;
                    } else if (bean.getStyle() == 104) {
                        return RESERVE_GAME_HORI_SCROLL;
                    } else if (bean.getStyle() == 17) {
                        // Style 17 needs at least two AI rank entries; a single entry shows as
                        // UN_KNOW.
                        if (bean.getRoleAiRankList() != null && bean.getRoleAiRankList().size() > 1) {
                            return AI_ROLE_RANK;
                        } else {
                            return UN_KNOW;
                        }
                    } else if (bean.getStyle() == 18) {
                        return ROLE_RANK_AI;
                    } else {
                        return UN_KNOW;
                    }
                } else {
                    return UN_KNOW;
                }
            } catch (Exception e) {
                // type still holds UN_KNOW here, so any exception during mapping gives the
                // placeholder row.
                return type;
            }
        }

        /**
         * Example with 12 rows and more pages: position 0 gives 0, position 11 gives 2 (loading),
         * and positions 1 to 10 go through type.
         */
        @Override
        public int getItemViewType(int position) {
            // 0：头部 banner，2：加载更多
            if (position == 0 && hasHeader()) {
                return 0;
            } else if (position == getItemCount() - 1) {
                // When no more pages exist, the last position is a normal content row and is
                // mapped like the others.
                if (hasMore()) {
                    return 2;
                } else {
                    return type(position);
                }
            } else {
                return type(position);
            }
        }

        /**
         * Every branch returns a holder, with UnKnowItem as the fallback. Content views receive
         * this fragment, and most are wrapped in ItemViewHolder, whose bindView casts the view to
         * HomeItemInterface.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    View headerLayout = mInflater.inflate(R.layout.home_container_banner_layout, parent, false);
                    return new HeaderViewHolder(headerLayout);
                case 2:
                    View loadMoreLayout = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(loadMoreLayout);
                case 3:
                    View footerLayout = mInflater.inflate(R.layout.home_page_fragment_footer, parent, false);
                    return new FooterViewHolder(footerLayout);
                case GAME_BIG_PIC:
                case RESERVE_GAME_BIG_PIC:
                    GameBigPicItem gameBigPicItem = new GameBigPicItem(getActivity(), HomeContainerFragmentV2.this);
                    return new ItemViewHolder(gameBigPicItem);
                case GAME_FOUR_ITEM: {
                    // Four-cell and six-cell groups share one item class. The cell count and the
                    // original viewType are passed so the reserve variants can render differently.
                    HomeFourGameItem item = new HomeFourGameItem(getActivity(), HomeContainerFragmentV2.this, 4, viewType);
                    item.setPageName(mGroupTitle);
                    return new ItemViewHolder(item);
                }
                case RESERVE_GAME_FOUR_ITEM: {
                    HomeFourGameItem item = new HomeFourGameItem(getActivity(), HomeContainerFragmentV2.this, 4, viewType);
                    item.setPageName(mGroupTitle);
                    return new ItemViewHolder(item);
                }
                case GAME_SIX_ITEM:
                case RESERVE_GAME_SIX_ITEM: {
                    HomeFourGameItem item = new HomeFourGameItem(getActivity(), HomeContainerFragmentV2.this, 6, viewType);
                    item.setPageName(mGroupTitle);
                    return new ItemViewHolder(item);
                }
                case GAME_HORI_SCROLL: {
                    HorizontalScrollGameItem horizontalScrollGameItem = new HorizontalScrollGameItem(getActivity(), HomeContainerFragmentV2.this);
                    return new ItemViewHolder(horizontalScrollGameItem);
                }
                case ROLE_RANK: {
                    NewRoleRankItem newRoleRankItem = new NewRoleRankItem(getActivity(), HomeContainerFragmentV2.this);
                    return new ItemViewHolder(newRoleRankItem);
                }
                case ROLE_RANK_AI: {
                    AINewRoleRankItem aiRankItem = new AINewRoleRankItem(getActivity(), HomeContainerFragmentV2.this);
                    return new ItemViewHolder(aiRankItem);
                }
                case AI_ROLE_RANK: {
                    AiRoleRankItem aiRoleRankItem = new AiRoleRankItem(getActivity(), HomeContainerFragmentV2.this);
                    return new ItemViewHolder(aiRoleRankItem);
                }
                case GAME_RANK: {
                    HorizontalRankItem horizontalScrollGameItem = new HorizontalRankItem(getActivity(), HomeContainerFragmentV2.this);
                    return new ItemViewHolder(horizontalScrollGameItem);
                }
                case HOT_TOPIC: {
                    HorizontalScrollDynamicItem horizontalScrollDynamicItem = new HorizontalScrollDynamicItem(getActivity(), HomeContainerFragmentV2.this, 0);
                    return new ItemViewHolder(horizontalScrollDynamicItem);
                }
                case HOT_TOPIC_NEW: {
                    HorizontalScrollDynamicItem horizontalScrollDynamicItem = new HorizontalScrollDynamicItem(getActivity(), HomeContainerFragmentV2.this, 1);
                    return new ItemViewHolder(horizontalScrollDynamicItem);
                }
                case ACTIVITY_ITEM_0: {
                    HomeActivityItem activityItem0 = new HomeActivityItem(getActivity(), HomeContainerFragmentV2.this, 0);
                    return new ItemViewHolder(activityItem0);
                }
                case ACTIVITY_ITEM_1: {
                    HomeActivityItem activityItem1 = new HomeActivityItem(getActivity(), HomeContainerFragmentV2.this, 1);
                    return new ItemViewHolder(activityItem1);
                }
                case ACTIVITY_ITEM_2: {
                    HomeActivityItem activityItem2 = new HomeActivityItem(getActivity(), HomeContainerFragmentV2.this, 2);
                    return new ItemViewHolder(activityItem2);
                }
                case COLLECTION_ITEM: {
                    HomeCollectionItem collectionItem = new HomeCollectionItem(getActivity(), HomeContainerFragmentV2.this);
                    return new ItemViewHolder(collectionItem);
                }
                case GAME_RESERVE_ITEM: {
                    HorizontalGameReserveItem item = new HorizontalGameReserveItem(getActivity(), HomeContainerFragmentV2.this);
                    return new ItemViewHolder(item);
                }
                case RESERVE_GAME_HORI_SCROLL: {
                    HorizontalScrollGameItem horizontalScrollGameItem = new HorizontalScrollGameItem(getActivity(), HomeContainerFragmentV2.this);
                    return new ItemViewHolder(horizontalScrollGameItem);
                }
                case UN_KNOW: {
                    UnKnowItem unKnowItem = new UnKnowItem(getActivity());
                    return new ItemViewHolder(unKnowItem);
                }
            }
            // Reached for view types the switch does not list.
            UnKnowItem unKnowItem = new UnKnowItem(getActivity());
            return new ItemViewHolder(unKnowItem);
        }

        /**
         * The header holder binds the banner and shortcuts. Binding the loading row triggers
         * loadMore, so scrolling to the end drives pagination. Exceptions are swallowed, so a
         * stale position leaves the row unbound instead of crashing.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                int headerSize = hasHeader() ? 1 : 0;
                if (holder instanceof ItemViewHolder) {
                    ((ItemViewHolder) holder).bindView(mAdapterData.get(position - headerSize), position - headerSize);
                } else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView();
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Fires on every bind of the loading row, including a rebind after
                    // notifyDataSetChanged. loadItemList debounces only requests for offset 0.
                    loadMore();
                }
            } catch (Exception e) {

            }
        }

        /**
         * Each recycled row also calls the base viewRecycled hook with the list.
         */
        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }
    }

    /**
     * Holds the item view whose HomeItemInterface and optional HomeGameShowInterface methods the
     * bind pass and the exposure scans call.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public View mView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        /**
         * Sets the row's top padding, tags the group with this page's group id, delegates binding
         * to the item view, and after a fresh first page schedules the first exposure report.
         */
        public void bindView(NewHomeDataBean.DataBean.GroupBean bean, int pos) {
            if (bean == null) {
                return;
            }
            try {
                int contentTopMargin = CommonUtil.sp2px(getActivity(), 8f);
                // Only the first content row gets the larger padding when there is no banner
                // header: 74 sp, or 58 sp when AVG.sTeenStatus > 0. Every other row gets 8 sp.
                if (pos == 0) {
                    if (mAdapter != null && !((Adapter) mAdapter).hasHeader()) {
                        contentTopMargin = CommonUtil.sp2px(getActivity(), 74f);
                        if (AVG.sTeenStatus > 0) {
                            contentTopMargin = CommonUtil.sp2px(getActivity(), 58f);
                        }
                    }
                }
                mView.setPadding(0, contentTopMargin, 0, 0);

                // Tags the shared group bean in place with this page's group id before the item
                // view binds it.
                bean.setGroupRecommendId(mGroupId);
                ((HomeItemInterface) mView).bindView(bean, pos, mPageParamBean);
                // 首次加载数据后，延迟上报当前可见条目的曝光
                if (mFirstLoadData && mRecyclerView != null && !mPageParamBean.isNotLog() && !mHadTopicShow) {
                    // Cleared before posting, so many rows binding in the same pass still produce
                    // one report. The gate also needs logging enabled (cached data disables it)
                    // and mHadTopicShow false, which doShowLog or reLoadData sets.
                    mFirstLoadData = false;
                    // Posted so getShowData reads the visible range after the current bind pass.
                    // It re-checks attachment because the fragment may be gone after 100 ms.
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && !isDetached()) {
                                getShowData();
                                doSelfShowLog();
                            }
                        }
                    }, 100);
                }
            } catch (Exception e) {

            }
        }
    }

    public class FooterViewHolder extends BaseRecyclerViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the header views once. The shortcut row is hidden on page type 0, and bindView
     * attaches the banner data and every click handler.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {

        public BannerLayout bannerLayout;

        public View mHistoryLayout;
        public TextView mGameTitle;
        public View mClearHistory;

        public LinearLayout mClassifyLayout;
        public LinearLayout mRankLayout;
        public LinearLayout mNovelLayout;
        public LinearLayout mWelfareLayout;
        public LinearLayout mMallLayout;
        public ImageView mNovelImg;
        public TextView mNovelTitle;
        public LinearLayout mHeaderTab;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            bannerLayout = itemView.findViewById(R.id.banner);
            mHistoryLayout = itemView.findViewById(R.id.history_layout);
            mGameTitle = itemView.findViewById(R.id.game_title);
            mClearHistory = itemView.findViewById(R.id.clear_history);
            mClassifyLayout = itemView.findViewById(R.id.classify_layout);
            mRankLayout = itemView.findViewById(R.id.rank_layout);
            mNovelLayout = itemView.findViewById(R.id.novel_layout);
            mWelfareLayout = itemView.findViewById(R.id.welfare_layout);
            mMallLayout = itemView.findViewById(R.id.mall_layout);
            mNovelImg = itemView.findViewById(R.id.novel_img);
            mNovelTitle = itemView.findViewById(R.id.novel_title);
            mHeaderTab = itemView.findViewById(R.id.header_tab);
            // Only page type 0 hides the shortcut row; other page types keep it.
            if (mPageType == 0) {
                mHeaderTab.setVisibility(View.GONE);
            }
        }

        /**
         * Returns early when there is no banner or banner view, so the history bar and shortcuts
         * then get no listeners either. Storing bannerLayout in mBannerLayout lets doShowLog and
         * doNotShowLog reach it later.
         */
        public void bindView() {
            if (mBannerBean == null || bannerLayout == null) {
                return;
            }
            mBannerLayout = bannerLayout;
            // Only the first header bind after a network first page uses setCurrentPage. Clearing
            // the flag sends every later bind to setCurrentPage1.
            if (mReloadLoadFromNet) {
                bannerLayout.setCurrentPage(mIsCurrentPage);
            } else {
                bannerLayout.setCurrentPage1(mIsCurrentPage);
            }
            mReloadLoadFromNet = false;
            bannerLayout.setPageParamBean(mPageParamBean);
            // Non-null entries are copied into a local list, which the click listener below
            // indexes with the banner position.
            List<BannerBean.DataBean> mData = new ArrayList<>();
            if (mBannerBean != null) {
                if (mBannerBean.getData() != null) {
                    for (BannerBean.DataBean bean : mBannerBean.getData()) {
                        if (bean != null) {
                            mData.add(bean);
                        }
                    }
                }
            }
            // mHadShowDataUrls is the fragment's list, shared across header rebinds, and is passed
            // to the banner on each bind.
            bannerLayout.setViewUrls(HomeContainerFragmentV2.this, mData, 1, mHadShowDataUrls);

            bannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(final int position) {
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接");
                        return;
                    }
                    if (mBannerBean != null && mBannerBean.getData() != null) {
                        // Bounds-checks against the local list captured at bind time, not the
                        // current mBannerBean, so the click matches what the banner shows.
                        if (mData.size() > position && mData.get(position) != null) {
                            String url = mData.get(position).getUrl();
                            final int id = mData.get(position).getId();
                            PageParamBean copyParam = CommonUtil.copyPageParamBean(mPageParamBean);
                            copyParam.setPageDetailLocationName(mData.get(position).getBoardName());
                            copyParam.setFromAdName(null);
                            copyParam.setPhotoName(null);
                            // Ad name fields are set only when there is a URL. Both are first set
                            // to null, so game items do not carry an ad name.
                            if (!TextUtils.isEmpty(url)) {
                                copyParam.setFromAdName(mData.get(position).getPhotoName());
                                copyParam.setPhotoName(mData.get(position).getPhotoName());
                                copyParam.setIsAdPage(1);
                                CommonUtil.openUrl(getActivity(), url, mData.get(position).getUrlType(), copyParam);
                            } else if (id > 0) {
                                GameDetailHelper.jumpToGameDetail(getContext(), id, "", mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                    @Override
                                    public void onFragment(BaseFragment fragment) {
                                        HashMap<String, String> muidParams = new HashMap<>();
                                        muidParams.put("itemId", id + "");
                                        muidParams.put("itemType", "GAME");
                                        muidParams.put("scene", "feed_rec");
                                        muidParams.put("module", "" + 0);
                                        muidParams.put("moduleIndex", "" + 1);
                                        // Position is reported 1-based: tapping the third banner
                                        // item (position 2) sends pos "3". The source string below
                                        // is built with the same values.
                                        muidParams.put("pos", "" + (position + 1));
                                        LofterTracker.trackEventMap("game-flow-clk", muidParams);
                                        String source = LofterTracker.getGameSource("feed_rec", "" + 0, 1, position + 1);
                                        if (fragment instanceof GameDetailFragment) {
                                            ((GameDetailFragment) fragment).setTrackSource(source);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            });
            mHistoryLayout.setVisibility(View.GONE);

            if (mHistoryBean != null && mShowHistory && AppTokenUtil.hasLogin()) {
                mHistoryLayout.setVisibility(View.GONE);
                // Names longer than 8 characters are cut to their first 8 characters plus an
                // ellipsis. A null or empty name is passed to setText unchanged.
                if (!TextUtils.isEmpty(mHistoryBean.getGameName()) && mHistoryBean.getGameName().length() > 8) {
                    mGameTitle.setText(mHistoryBean.getGameName().substring(0, 8) + "...");
                } else {
                    mGameTitle.setText(mHistoryBean.getGameName());
                }

                //历史游戏栏点击进入游戏详情页
                mHistoryLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameDetailHelper.jumpToGameDetail(getContext(), mHistoryBean.getId(), mHistoryBean.getGameName(),
                                null, new GameDetailHelper.OnFragmentInstance() {
                                    @Override
                                    public void onFragment(BaseFragment fragment) {
                                    }
                                });
                    }
                });

                //关闭按钮点击隐藏历史游戏展示条
                mClearHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mHistoryLayout != null) {
                            // Clearing mShowHistory makes later header binds skip the history
                            // setup until a new fragment instance is created.
                            mShowHistory = false;
                            mHistoryLayout.setVisibility(View.GONE);
                        }
                    }
                });
            }

            mClassifyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragment fragment = new ClassifyFragment();
                    fragment.setFromPageParamInfo(mXParentPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                }
            });
            mRankLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13FragmentManager.getInstance().startActivity(getActivity(), new NewMainRankFragment());
                }
            });
            mNovelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13FragmentManager.getInstance().startPersonActivity(getActivity(), new NovelMainHomePageFragment(1));
                }
            });

            mWelfareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the welfare page needs a login. When logged out, the same runnable
                    // is handed to LoginManager to run after login.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), new TodayActMianFragment());
                        }
                    };
                    if (AppTokenUtil.hasLogin()) {
                        runnable.run();
                    } else {
                        LoginManager.getInstance().loginIn((Activity) getContext(), runnable);
                    }
                }
            });
            mMallLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13FragmentManager.getInstance().startPersonActivity(getActivity(), new MallHomePageFragment(0));
                }
            });
        }
    }

    /**
     * False when the adapter is null, so before initRecyclerView the page never counts as empty.
     */
    private boolean isEmpty() {
        return mAdapter != null && mAdapter.getDataSize() == 0;
    }

    /**
     * Page type 0 turns on the history bar. A null groupBean leaves mGroupId at 0 and mGroupTitle
     * null, and both are used in the request path and the page names.
     */
    @SuppressLint("ValidFragment")
    public HomeContainerFragmentV2(int pageType, HomeNavigationBean.DataBean groupBean) {
        this.mPageType = pageType;
        if (this.mPageType == 0) {
            mShowHistory = true;
        }
        if (groupBean != null) {
            this.mGroupId = groupBean.getId();
            this.mGroupTitle = groupBean.getName();
        }
    }

    /**
     * Leaves mPageType at its initial 1 and mGroupId at 0.
     */
    @SuppressLint("ValidFragment")
    public HomeContainerFragmentV2() {
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Does nothing. The swipe layout is configured in onViewCreated.
     */
    @Override
    public void setSwipeRefreshLayout() {
    }

    /**
     * Page type 0 logs as the home page. Other types log as a category page, with the group title
     * in the page name.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        if (mPageType == 0) {
            mPageParamBean.setPageName("首页");
            mPageParamBean.setPageUrl("/home");
            mPageParamBean.setPageDetailType("home");
            mPageParamBean.setPageType("HOME");
            mPageParamBean.setPageName1(mGroupTitle);
        } else {
            mPageParamBean.setPageName("首页_" + mGroupTitle);
            mPageParamBean.setPageUrl("/home/category");
            mPageParamBean.setPageDetailType("home_category");
            mPageParamBean.setPageType("HOME");
            mPageParamBean.setPageName1(mGroupTitle);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_homecontainer_layout_v2, container, false);
    }

    /**
     * EventBus registration here is paired with unregistration in onDestroyView. The DAOs are
     * created before initDataFromDb, which needs them. Both empty-view listeners reload through
     * reLoadData.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dismissLoadingView();
        mIsCurrentPage = false;
        // Stays true until any list response clears it. getCurrentPos and doShowLog check it.
        mViewRecreate = true;
        mCreateTime = System.currentTimeMillis();
        // Registering here and unregistering in onDestroyView keeps each view lifetime to one
        // subscription.
        EventBus.getDefault().register(this);
        // Must exist before initDataFromDb starts its worker thread and before any first network
        // page writes the cache.
        mHomePageDaoUtils = new HomePageNewDaoUtils(getContext());
        mBannerDaoUtils = new BannerDaoUtils(getContext());
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }
        // mViewPageGray of 1 turns the whole page view gray.
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
        initDataFromDb();
        mFromOnCreate = true;
        // The old empty view hides itself, shows a loading view and reloads. The new empty view
        // only dismisses itself and reloads.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingViewNow();
                reLoadData();
            }
        });
        setNewEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissNewEmptyView();
                reLoadData();
            }
        });
        showNewLoadingView();
    }

    /**
     * The first resume after onViewCreated skips the corner-entry exposure, because mFromOnCreate
     * is still true. Later resumes on page type 0 report it through doActEntryShow.
     */
    @Override
    public void onResume() {
        super.onResume();
        mShowRefreshToast = true;
        // loadData with refreshAni 1 reports the first exposure once the entry response arrives,
        // which is why the first resume skips it.
        if (!mFromOnCreate && mPageType == 0) {
            doActEntryShow();
        }
        mFromOnCreate = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mShowRefreshToast = false;
    }

    // 首页先展示数据库中缓存的数据
    private void initDataFromDb() {
        resetShowData();
        mNetFirstPageLoaded = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Checked inside the thread, after the reset above has already run for every page
                // type.
                if (mHomePageDaoUtils == null || mPageType != 0) {
                    return;
                }
                NewHomeDataBean newHomeDataBean = null;
                List<HomePageNew> homePageNews = mHomePageDaoUtils.queryAllHomePage();
                if (homePageNews != null && homePageNews.size() > 0 && homePageNews.get(0) != null) {
                    newHomeDataBean = homePageNews.get(0).getData();
                }
                // The first network page sets mNetFirstPageLoaded and re-enables logging under
                // this lock. So either the cache is applied in full first and then replaced, or it
                // is skipped.
                synchronized (mCacheLock) {
                if (!mNetFirstPageLoaded && newHomeDataBean != null && newHomeDataBean.getData() != null && newHomeDataBean.getData().getGroups() != null
                        && newHomeDataBean.getData().getGroups().size() > 0 && mPageParamBean != null) {
                    // Switched off so cached rows are not logged as exposures. The first network
                    // page switches it back on.
                    mPageParamBean.setNotLog(true);
                    if (mPageType == 0) {
                        if (newHomeDataBean.getData().getAdvertisements() != null) {
                            for (BannerBean.DataBean dataBean : newHomeDataBean.getData().getAdvertisements()) {
                                if (dataBean != null) {
                                    dataBean.appCachedData = 1;
                                }
                            }
                        }
                    } else if (newHomeDataBean.getData().getFocusGames() != null) {
                        for (NewHomeDataBean.DataBean.FocusGamesBean dataBean : newHomeDataBean.getData().getFocusGames()) {
                            if (dataBean != null) {
                                dataBean.appCachedData = 1;
                            }
                        }
                    }
                    // Builds the banner from the cached data before dataArrived, so hasHeader
                    // already reflects the banner when the cached groups arrive.
                    buildBanner(newHomeDataBean.getData());
                    for (NewHomeDataBean.DataBean.GroupBean groupBean : newHomeDataBean.getData().getGroups()) {
                        if (groupBean != null) {
                            groupBean.appCachedData = 1;
                        }
                    }
                    dataArrived(0, newHomeDataBean.getData().getGroups());
                }
                }
            }
        }).start();
    }

    /**
     * On every scroll it updates the tracked offset, the corner entry, the top tabs and the
     * exposure candidates. When scrolling stops, it reports pending exposures.
     */
    private class HomeScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //展示数据
                if (mNeedShowBeans != null && mHadShowBeans != null && (mNeedShowBeans.size() > 0 || mNeedShowGames.size() > 0)) {
                    if (!mPageParamBean.isNotLog()) {
                        doSelfShowLog();
                    }
                }
            }
            // mLastTime is stamped by scrollToTop, so the smooth scroll back does not post stale
            // top-button states.
            if (Math.abs(mLastTime - System.currentTimeMillis()) > 2000) {
                if (getUserVisibleHint()) {
                    EventBus.getDefault().post(new HomePageTopShowEvent(showScrollToTop()));
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mScrollY += dy;
            // Overscroll at the top could push the sum below zero. Clamping keeps the later
            // comparisons and the ratio non-negative.
            if (mScrollY <= 0) {
                mScrollY = 0;
            }
            // The hide threshold is twice (A13LogManager.mHeight minus 40 sp). For example,
            // mHeight 2000 and 40 sp = 120 px give 3760 px; beyond that the entry slides out.
            if (mScrollY > (A13LogManager.mHeight - CommonUtil.sp2px(getActivity(), HIDE_THRESHOLD)) * 2) {
                doActEntryAni(false);
            } else {
                doActEntryAni(true);
            }
            // The scroll ratio is posted only outside the first 500 ms after creation, for
            // non-zero dy, and outside the 2 s window after scrollToTop.
            if (Math.abs(System.currentTimeMillis() - mCreateTime) < 500) {

            } else if (dy == 0) {

            } else if (Math.abs(mLastTime - System.currentTimeMillis()) <= 2000) {

            } else {
                eventScrollY(0);
            }
            // 收集新滚动进入屏幕的条目，用于曝光上报
            if (dy != 0 && mNeedShowBeans != null && mHadShowBeans != null && mLinearLayoutManager != null && mAdapter != null && mAdapter.getData() != null) {
                // Down scrolls scan from the previous last visible row to the new last one. Up
                // scrolls scan from the new first row to the previous first one. For example, a
                // previous range of 3..6 scrolled down to 5..8 scans 6..8.
                int firstPos = mLinearLayoutManager.findFirstVisibleItemPosition();
                int lastPos = mLinearLayoutManager.findLastVisibleItemPosition();
                int start, end;
                if (dy > 0) {
                    start = mEnd;
                    end = lastPos;
                } else {
                    start = firstPos;
                    end = mStart;
                }
                mStart = firstPos;
                mEnd = lastPos;
                // The scanned range overlaps the old one by a row. The contains checks stop those
                // rows from being queued twice.
                for (int i = start; i <= end; i++) {
                    View view = mLinearLayoutManager.findViewByPosition(i);
                    if (view != null && mRecyclerView.getChildViewHolder(view) != null && (mRecyclerView.getChildViewHolder(view) instanceof ItemViewHolder)) {
                        ItemViewHolder itemViewHolder = (ItemViewHolder) mRecyclerView.getChildViewHolder(view);
                        if (itemViewHolder.mView != null) {
                            HomeItemInterface.ShowBean showBean = ((HomeItemInterface) itemViewHolder.mView).getShowBean();
                            if (showBean != null) {
                                // Only rows whose item view returns a ShowBean are queued, and
                                // only when the bean is neither pending nor already logged.
                                if (mHadShowBeans != null && mNeedShowBeans != null && !mHadShowBeans.contains(showBean) && !mNeedShowBeans.contains(showBean)) {
                                    mNeedShowBeans.add(showBean);
                                }
                            }
                        }
                        if (itemViewHolder.mView != null && itemViewHolder.mView instanceof HomeGameShowInterface) {
                            HomeGameShowInterface.GameShowSet gameShowSet = ((HomeGameShowInterface) itemViewHolder.mView).getGameShowSet();
                            if (gameShowSet != null) {
                                if (mHadShowGames != null && mNeedShowGames != null && !mHadShowGames.contains(gameShowSet) && !mNeedShowGames.contains(gameShowSet)) {
                                    mNeedShowGames.add(gameShowSet);
                                }
                            }
                        }
                    }
                }
            }
            // 根据滑动方向显示或隐藏顶部 tabs
            if (mScrollY == 0) {
                // At the top the tabs always come back, regardless of accumulated distance or the
                // 500 ms gate.
                if (!controlsVisible) {
                    EventBus.getDefault().post(new HomeMainV2TabsShowEvent(true));
                    controlsVisible = true;
                }
            } else {
                // A toggle is posted only past 40 px of accumulated scroll and more than 500 ms
                // after the last threshold crossing. The distance is reset only when the toggle is
                // actually posted.
                if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
                    long time = System.currentTimeMillis();
                    if (time - mLastChangeTabsTimes > 500) {
                        EventBus.getDefault().post(new HomeMainV2TabsShowEvent(false));
                        controlsVisible = false;
                        scrolledDistance = 0;
                    }
                    // Stamped even when the toggle is suppressed, so repeated crossings within 500
                    // ms keep delaying it.
                    mLastChangeTabsTimes = time;
                } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
                    long time = System.currentTimeMillis();
                    if (time - mLastChangeTabsTimes > 500) {
                        EventBus.getDefault().post(new HomeMainV2TabsShowEvent(true));
                        controlsVisible = true;
                        scrolledDistance = 0;
                    }
                    mLastChangeTabsTimes = time;
                }
            }
            // Only scrolls that would flip the state add up. For example, with tabs shown, down 30
            // then up 20 leaves 30, because the up scroll is not counted. A further down 15 makes
            // 45 and hides the tabs.
            if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
                scrolledDistance += dy;
            }
        }
    }

    @Override
    public void initRecyclerView() {
        // Page size for every list request. loadMore steps mOffset by this amount.
        mLimit = 10;
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mScrollY = 0;
        mMaxScrollY = CommonUtil.sp2px(getActivity(), 150);
        // setOnScrollListener replaces any listener set before instead of adding to it.
        mRecyclerView.setOnScrollListener(new HomeScrollListener());

        // onDestroyView removes this runnable from mHandler, so a delayed refresh does not run
        // after the view is gone.
        mUpdateDataRunnable = new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null && isAdded() && !isDetached()) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Page type 1 waits until MainHomePageFragment.mNeedPagePreload reaches 2;
     * HomePageTabChangeEvent calls loadData again then. Page type 0 also loads the corner entry
     * with exposure and the first history item. Exposure state is cleared before the first page is
     * requested.
     */
    @Override
    public void loadData() {
        if (mPageType == 1) {
            // Returns before resetShowData and the request, so a page waiting for preload keeps
            // its old state.
            if (MainHomePageFragment.mNeedPagePreload < 2) {
                return;
            }
        } else if (mPageType == 0) {
            loadRightDownActEntry(1);
            loadGameHistoryList(0, 1, false);
        }
        // Clearing both exposure lists lets the new first page report all its rows again.
        resetShowData();
        mHasMore = true;
        mReloadData = true;
        loadItemList(0, mLimit);
    }

    /**
     * Time of the last scrollToTop. Scroll callbacks compare against it to stay silent for 2 s
     * during the programmatic scroll.
     */
    private long mLastTime;
    /**
     * Kept in a field so onDestroyView can cancel a pending pull-to-refresh reload.
     */
    private Runnable mReloadRunnable;
    private Runnable mUpdateDataRunnable;

    @Override
    public void onRefresh() {
        // The tabs are shown at once and controlsVisible is synced, so the next downward scroll
        // measures from the shown state.
        EventBus.getDefault().post(new HomeMainV2TabsShowEvent(true));
        controlsVisible = true;
        // Each refresh replaces the field, so onDestroyView can cancel only the most recent
        // pending reload.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            // The reload runs 500 ms after the pull. With no handler, nothing reloads.
            mHandler.postDelayed(mReloadRunnable, 500);
        }
    }


    @Override
    public void scrollToTop() {
        if (mRecyclerView != null) {
            // mScrollY is reset at once instead of waiting for smooth-scroll callbacks, and
            // mLastTime, set below, mutes those callbacks for 2 s.
            mScrollY = 0;
            doActEntryAni(true);
            // Posts 0.001 instead of 0, the same small non-zero value eventScrollY uses at the top
            // when load is 1.
            EventBus.getDefault().post(new HomePageScrollEvent(0.001f));
            mLastTime = System.currentTimeMillis();
            EventBus.getDefault().post(new HomePageTopShowEvent(false));
            mRecyclerView.smoothScrollToPosition(0);
            // Scrolling to the top also reloads the first page.
            reLoadData();
        }
    }

    private BannerBean mBannerBean;
    private BannerDaoUtils mBannerDaoUtils;
    /**
     * Passed to the banner on every header bind. This fragment only keeps the list.
     */
    public List<BannerBean.DataBean> mHadShowDataUrls = new ArrayList<>();

    public void doNotShowLog() {
        this.mIsCurrentPage = false;
        // Blocks the first-load exposure in ItemViewHolder.bindView until doShowLog clears it.
        mHadTopicShow = true;
        if (mBannerLayout != null) {
            mBannerLayout.setCurrentPage(false);
        }
    }

    private int mGroupId;
    private String mGroupTitle;
    private HomePageNewDaoUtils mHomePageDaoUtils;
    /**
     * Starts true, so nothing is reported before doShowLog. doShowLog and reLoadData clear it, and
     * doShowLog sets it again once it has logged the rows currently visible.
     */
    private boolean mHadTopicShow = true;

    public void doShowLog() {
        this.mIsCurrentPage = true;
        if (mBannerLayout != null) {
            mBannerLayout.setCurrentPage(true);
            // The banner re-logs its items only after a network response has cleared
            // mViewRecreate. On a freshly created view the banner handles its own first log.
            if (!mViewRecreate) {
                mBannerLayout.showLog();
            }
        }
        // The corner-entry exposure is skipped while mFromOnCreate is still true, as in onResume.
        if (!mFromOnCreate && mPageType == 0) {
            doActEntryShow();
        }
        mHadTopicShow = false;
        // Each time the page becomes current, all visible rows count as new exposures again.
        resetShowData();
        if (mLinearLayoutManager == null || mAdapter == null || mNeedShowBeans == null) {
            return;
        }
        // getShowData needs the layout manager, which is why the null check above returns first.
        getShowData();
        if (mNeedShowBeans.size() > 0 || mNeedShowGames.size() > 0) {
            //展示自己的日志
            mHadTopicShow = true;
            doSelfShowLog();
        }
    }

    private void resetShowData() {
        if (mNeedShowBeans != null && mHadShowBeans != null) {
            // Pending and logged lists are cleared together, so nothing stays pending after a
            // reset.
            mNeedShowBeans.clear();
            mHadShowBeans.clear();
        }
        if (mNeedShowGames != null && mHadShowGames != null) {
            mNeedShowGames.clear();
            mHadShowGames.clear();
        }
    }

    public void doSelfShowLog() {
        List<HomeItemInterface.NameId> mLogGames = new ArrayList<>();
        List<HomeItemInterface.NameId> mLogTopics = new ArrayList<>();
        List<HomeItemInterface.NameId> mLogActivities = new ArrayList<>();
        List<HomeItemInterface.NameId> mLogCollections = new ArrayList<>();
        List<BannerBean.DataBean> mLogAds = new ArrayList<>();

        if (mNeedShowBeans != null && mHadShowBeans != null) {
            // Pending beans are marked as logged before grouping, so a rescan during this call
            // cannot queue them again.
            mHadShowBeans.addAll(mNeedShowBeans);
            // 类型：0 游戏，1 动态，2 活动，3 专题，4 广告
            for (HomeItemInterface.ShowBean bean : mNeedShowBeans) {
                if (bean == null || bean.getIds() == null) {
                    continue;
                }
                if (bean.getType() == 0) {
                    mLogGames.addAll(bean.getIds());
                } else if (bean.getType() == 1) {
                    mLogTopics.addAll(bean.getIds());
                } else if (bean.getType() == 2) {
                    mLogActivities.addAll(bean.getIds());
                } else if (bean.getType() == 3) {
                    mLogCollections.addAll(bean.getIds());
                } else if (bean.getType() == 4) {
                    // Ad entries are turned into banner items that carry only a board name and a
                    // photo name, the fields the ad log reads here.
                    for (HomeItemInterface.NameId nameId : bean.getIds()) {
                        BannerBean.DataBean dataBean = new BannerBean.DataBean();
                        dataBean.setBoardName(nameId.getLocationName());
                        dataBean.setPhotoName(nameId.getName());
                        mLogAds.add(dataBean);
                    }
                }
                mHadShowBeans.add(bean);
            }
            mNeedShowBeans.clear();
        }

        // All five logs are sent on every call, including with empty lists. What an empty list
        // does is up to A13LogManager.
        A13LogManager.getInstance().gameShowNew(mPageParamBean, mLogGames);
        A13LogManager.getInstance().topicShowNew(mPageParamBean, mLogTopics);
        A13LogManager.getInstance().doActivityShow(mPageParamBean, mLogActivities);
        A13LogManager.getInstance().doCollectionShow(mPageParamBean, mLogCollections);
        A13LogManager.getInstance().doAdsShowNew(mPageParamBean, mLogAds);

        // Sends one tracker exposure event per game in each pending set, with the set's module
        // name and index and the game's position.
        for (int i = 0; i < mNeedShowGames.size(); i++) {
            HomeGameShowInterface.GameShowSet gameShowSet = mNeedShowGames.get(i);
            for (HomeGameShowInterface.GameShow gameShow : gameShowSet.getGames()) {
                HashMap<String, String> muidParams = new HashMap<>();
                muidParams.put("itemId", gameShow.getGameId() + "");
                muidParams.put("itemType", "GAME");
                muidParams.put("scene", "feed_rec");
                muidParams.put("module", gameShowSet.getModuleName());
                muidParams.put("moduleIndex", "" + gameShowSet.getModuleIndex());
                muidParams.put("pos", "" + gameShow.getGamePosition());
                LofterTracker.trackEventMap("game-flow-exp", muidParams);
            }
        }

        // Pending sets move to the logged list after the events are sent, so a later scan does not
        // queue them again.
        mHadShowGames.addAll(mNeedShowGames);
        mNeedShowGames.clear();
    }

    @Override
    public void reLoadData() {
        super.reLoadData();
        // Cleared after the base reload so the next first page can schedule its first exposure
        // report in ItemViewHolder.bindView.
        mHadTopicShow = false;
    }

    private void loadRightDownActEntry(final int refreshAni) {
        // In teen mode no request is made, and the entry keeps its previous state.
        if (AVG.sTeenStatus > 0) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/slideshow/location" + "/9", params, new ResultCallback<BannerBean>() {

            @Override
            public void onResponse(final BannerBean response) {
                if (response != null && response.getData() != null && response.getData().size() > 0
                        && response.getData().get(0) != null) {
                    // Set before the attachment check, so the data is stored even when the UI is
                    // gone. The entry counts as slid in without animation.
                    mActEntryIn = true;
                    mActEntryViewCode = response.getData().get(0).getViewCode();
                    mActEntryBannerBean = response.getData().get(0);
                    // The callback may arrive after the fragment left its activity. Without this
                    // check the runOnUiThread calls below would fail.
                    if (getActivity() == null || mAniActEntry == null || !isAdded() || mAniActImg == null || isDetached()) {
                        return;
                    }
                    // The click listener reads the response captured here, not
                    // mActEntryBannerBean, so it always opens the entry it was built for.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mAniActEntry.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                                            ToastUtil.getInstance().toast("网络未连接");
                                            return;
                                        }
                                        PageParamBean copyParam = CommonUtil.copyPageParamBean(mPageParamBean);
                                        copyParam.setPageDetailLocationName(response.getData().get(0).getBoardName());
                                        copyParam.setFromAdName(response.getData().get(0).getPhotoName());
                                        copyParam.setPhotoName(response.getData().get(0).getPhotoName());
                                        copyParam.setIsAdPage(1);
                                        String url = response.getData().get(0).getUrl();
                                        if (!TextUtils.isEmpty(url)) {
                                            CommonUtil.openUrl(getActivity(), url, response.getData().get(0).getUrlType(), copyParam);
                                        }
                                    }
                                });
                            } catch (Exception e) {

                            }
                        }
                    });
                    try {
                        // Made visible and clickable before the image loads. With refreshAni 1
                        // (from loadData) the exposure is reported; network-change reloads pass 0
                        // and report nothing.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mAniActEntry.setClickable(true);
                                    mAniActEntry.setVisibility(View.VISIBLE);
                                    if (refreshAni == 1) {
                                        doActEntryShow();
                                    }
                                    // Glide loads a thumbnail at 10% of the full size before the
                                    // full image.
                                    GlideApp.with(getActivity()).load(response.getData().get(0).getPhoto()).thumbnail(0.1f).into(mAniActImg);
                                } catch (Exception e) {

                                }
                            }
                        });
                    } catch (Exception e) {

                    }
                } else {
                    // An empty or invalid response hides the entry. A failed request below only
                    // clears the flag and leaves the view as it was.
                    mActEntryIn = false;
                    if (getActivity() == null || mAniActEntry == null || !isAdded() || isDetached()) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mAniActEntry.setVisibility(View.GONE);
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }


            @Override
            public void onFailure(String e) {
                // The view is not touched here, so an entry shown earlier stays visible after a
                // failed refresh.
                mActEntryIn = false;
            }
        });
    }

    public void doActEntryShow() {
        // Logs only while the main tab index is 0, the entry is slid in and visible, the fragment
        // is resumed and current, and entry data exists. Two reports are sent: the ad show log and
        // the view-code report.
        if (MainFragment.mCurrentTabIndex == 0) {
            if (mActEntryIn) {
                if (mAniActEntry != null && mAniActEntry.getVisibility() == View.VISIBLE) {
                    if (isResumed()) {
                        if (mActEntryBannerBean != null && mIsCurrentPage) {
                            List<BannerBean.DataBean> mLogs = new ArrayList<>();
                            mLogs.add(mActEntryBannerBean);
                            A13LogManager.getInstance().doAdsShowNew(mPageParamBean, mLogs);
                            A13LogManager.doAdsShowReport(mActEntryViewCode);
                        }
                    }
                }
            }
        }
    }

    private void getShowData() {
        // Scans the whole visible range and records it in mStart and mEnd, so onScrolled continues
        // from here. Callers must have mLinearLayoutManager set.
        mStart = mLinearLayoutManager.findFirstVisibleItemPosition();
        mEnd = mLinearLayoutManager.findLastVisibleItemPosition();
        for (int i = mStart; i <= mEnd; i++) {
            View view = mLinearLayoutManager.findViewByPosition(i);
            if (view != null && mRecyclerView.getChildViewHolder(view) != null && (mRecyclerView.getChildViewHolder(view) instanceof ItemViewHolder)) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) mRecyclerView.getChildViewHolder(view);
                if (itemViewHolder.mView != null) {
                    HomeItemInterface.ShowBean showBean = ((HomeItemInterface) itemViewHolder.mView).getShowBean();
                    if (showBean != null) {
                        if (mHadShowBeans != null && mNeedShowBeans != null && !mHadShowBeans.contains(showBean) && !mNeedShowBeans.contains(showBean)) {
                            mNeedShowBeans.add(showBean);
                        }
                    }
                }
                if (itemViewHolder.mView != null && itemViewHolder.mView instanceof HomeGameShowInterface) {
                    HomeGameShowInterface.GameShowSet gameShowSet = ((HomeGameShowInterface) itemViewHolder.mView).getGameShowSet();
                    if (gameShowSet != null) {
                        if (mHadShowGames != null && mNeedShowGames != null && !mHadShowGames.contains(gameShowSet) && !mNeedShowGames.contains(gameShowSet)) {
                            mNeedShowGames.add(gameShowSet);
                        }
                    }
                }
            }
        }
    }

    private void eventScrollY(int load) {
        float ratio = 1;
        // The ratio is mScrollY / mMaxScrollY, capped at 1. For example, mMaxScrollY 450 and
        // mScrollY 225 give 0.5, and anything past 450 gives 1.
        if (mScrollY <= mMaxScrollY) {
            ratio = (float) mScrollY / mMaxScrollY;
        }
        // At the top, load 1 posts 0.001 instead of 0. The scroll listener passes 0, so it can
        // post 0 there.
        if (ratio <= 0 && load == 1) {
            ratio = 0.001f;
        }
        EventBus.getDefault().post(new HomePageScrollEvent(ratio));
    }

    @Override
    public int getCurrentPos() {
        eventScrollY(1);
        // Also posts the current scroll ratio. It returns 1 only when the adapter is empty and a
        // network response has already come since the view was created.
        if (isEmpty() && !mViewRecreate) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void loadDataFail() {
        dismissNewLoadingView();
        // With rows already shown, a failure only ends the refresh and the data stays.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            finishRefresh();
        } else {
            // Page type 1 has no cache. The empty-view variant is 2 with no network and 1
            // otherwise, and a ratio of 1 is posted.
            if (mPageType == 1) {
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    showEmptyView(true, 2);
                } else {
                    showEmptyView(true, 1);
                }
                EventBus.getDefault().post(new HomePageScrollEvent(1));
            } else {
                // Every page type other than 1 reads the cache here, on the calling thread. Unlike
                // initDataFromDb, it does not mark the groups as cached or turn off logging.
                NewHomeDataBean newHomeDataBean = null;
                List<HomePageNew> homePageNews = mHomePageDaoUtils.queryAllHomePage();
                if (homePageNews != null && homePageNews.size() > 0 && homePageNews.get(0) != null) {
                    newHomeDataBean = homePageNews.get(0).getData();
                }
                if (newHomeDataBean != null && newHomeDataBean.getData() != null && newHomeDataBean.getData().getGroups() != null
                        && newHomeDataBean.getData().getGroups().size() > 0) {
                    dataArrived(0, newHomeDataBean.getData().getGroups());
                } else {
                    finishRefresh();
                    showNewEmptyView();
                }
            }
        }
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseSslEvent event) {
        if (event == null) {
            return;
        }
        // Returns without reloading when CommonUtil.isUrlOpenQuickly(2000) reports true.
        if (CommonUtil.isUrlOpenQuickly(2000)) {
            return;
        }
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        L.error("newId", "::11");
        if (event == null) {
            return;
        }
        // Only page type 0 reloads and toggles the banner flag. The tracker login below runs in
        // every registered instance.
        if (mPageType == 0) {
            changeState();
            reLoadData();
        }
        // On login the tracker gets the user id only when AppConfig.sUserBean is set. On logout
        // the tracker user is always cleared.
        if (event.mLogin) {
            if (AppConfig.sUserBean != null) {
                LofterTracker.loginUser(AppConfig.sUserBean.getId() + "", UserType.MOBLIEPHONE);
            }
        } else {
            LofterTracker.logoutUser();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayGameEvent event) {
        if (event == null) {
            return;
        }
        if (mPageType != 0) {
            return;
        }
        // Refetches the first history item and, because update is true, notifies the adapter so
        // the header rebinds with it.
        loadGameHistoryList(0, 1, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomePageTabChangeEvent event) {
        L.error("newId", "::112");
        if (event == null) {
            return;
        }
        // Loads page type 1 once preload has reached 2. The first-page debounce in loadItemList
        // stops this from doubling a request made less than 500 ms earlier.
        if (mPageType == 1 && MainHomePageFragment.mNeedPagePreload >= 2) {
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowHomePageUpdateToastEvent event) {
        if (event == null) {
            return;
        }
        if (mPageType == 0) {
            showUpdateToast();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkChangeEvent event) {
        if (event == null) {
            return;
        }
        if (mPageType != 0) {
            return;
        }
        // Reloads the entry without an exposure report, only when a network is available again.
        if (NetWorkUtils.getNetWorkType(getContext()) != NetWorkUtils.NetWorkType.NONE) {
            loadRightDownActEntry(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeV2DoubleClickEvent event) {
        if (event == null) {
            return;
        }
        if (mHandler != null) {
            // Unlike scrollToTop, this neither resets mScrollY nor reloads. The offset follows the
            // scroll callbacks.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.smoothScrollToPosition(0);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Resets the static banner flag in case a changeState runnable skipped its restore step
        // while the fragment was detached.
        BannerLayout.mCanShow = true;
        // Both runnables are cancelled so neither a delayed refresh nor a pull-to-refresh reload
        // runs after the view is gone.
        if (mHandler != null && mUpdateDataRunnable != null) {
            mHandler.removeCallbacks(mUpdateDataRunnable);
        }
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
    }

    private void loadItemList(final long offset, long limit) {
        // 青少年模式未变化时，500ms 内不重复请求首屏
        if (mLastTeenMode == AVG.sTeenStatus
                && Math.abs(mLastLoadGameListTime - System.currentTimeMillis()) < 500 && offset == 0) {
            // A first-page request within 500 ms of the previous request, with the same teen
            // status, is dropped. Requests for later pages always go out.
            return;
        }
        mLastLoadGameListTime = System.currentTimeMillis();
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        // Recorded before the request, so the next call compares against the status this request
        // used.
        mLastTeenMode = AVG.sTeenStatus;
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/index/recommend/" + mGroupId + "/detail",
                params, new ResultCallback<NewHomeDataBean>() {

                    @Override
                    public void onResponse(final NewHomeDataBean response) {
                        final List<NewHomeDataBean.DataBean.GroupBean> groupBeans = new ArrayList<>();
                        // Cleared on every response, including one that returns early below, so
                        // getCurrentPos and doShowLog treat the view as having been loaded.
                        mViewRecreate = false;
                        if (mPageParamBean == null) {
                            return;
                        }
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        // A first page turns logging back on and marks that network data has
                        // arrived, under the same lock the cache worker uses, so cached data
                        // cannot replace this page afterwards.
                        if (offset == 0) {
                            mReloadLoadFromNet = true;
                            synchronized (mCacheLock) {
                                mNetFirstPageLoaded = true;
                                mPageParamBean.setNotLog(false);
                            }

                            dismissNewLoadingView();
                        }
                        if (response != null && response.getData() != null && response.getData().getGroups() != null) {
                            if (offset == 0) {
                                buildBanner(response.getData());
                            }
                            groupBeans.addAll(response.getData().getGroups());
                            for (NewHomeDataBean.DataBean.GroupBean groupBean : groupBeans) {
                                // Category 23 becomes 1 so the adapter does not show it as UN_KNOW
                                // for exceeding MAX_CATEGORY (22).
                                if (groupBean.getCategory() == 23) {
                                    groupBean.setCategory(1);
                                }
                            }
                            // Only page type 0's first page is cached. The whole response is saved
                            // as JSON after the old rows are deleted, and initDataFromDb reads the
                            // first row.
                            if (offset == 0 && mPageType == 0) {
                                mReloadData = true;
                                // 缓存首页数据
                                Gson gson = new Gson();
                                HomePageNew homePageNew = new HomePageNew(gson.toJson(response));
                                mHomePageDaoUtils.deleteAll();
                                mHomePageDaoUtils.insertHomePage(homePageNew);
                            }
                        }
                        if (mHandler != null) {
                            // The refresh spinner stops 50 ms later, and the swipe layout is made
                            // visible again if it was hidden.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAdded() && !isDetached()) {
                                        if (mSwipeRefreshLayout != null) {
                                            if (mSwipeRefreshLayout != null) {
                                                mSwipeRefreshLayout.setRefreshing(false);
                                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }
                            }, 50);
                        }
                        // Checks the shared mOffset that loadMore advances, not this request's
                        // offset parameter.
                        if (mOffset == 0) {
                            mFirstLoadData = true;
                        }
                        dataArrived(offset, groupBeans);
                        boolean hadBanner = false;
                        // hadBanner is read after dataArrived and reflects the banner built from
                        // this first page.
                        if (mBannerBean != null && mBannerBean.getData() != null && mBannerBean.getData().size() > 0) {
                            hadBanner = true;
                        }
                        // Without a banner the ratio is 1; with one it is 0.001. It is posted only
                        // for the first page, and only while the page is current.
                        if (mOffset == 0 && mIsCurrentPage) {
                            if (groupBeans.size() == 0 && !hadBanner) {
                                EventBus.getDefault().post(new HomePageScrollEvent(1));
                            } else if (groupBeans.size() != 0 && !hadBanner) {
                                EventBus.getDefault().post(new HomePageScrollEvent(1));
                            } else {
                                EventBus.getDefault().post(new HomePageScrollEvent(0.001f));
                            }
                        }
                        // Marked loaded even for an empty response, so showUpdateToast can fire
                        // after any successful reply.
                        mHadLoadList = true;
                        if (isAdded() && !isDetached()) {
                            showUpdateToast();
                        }


                    }


                    @Override
                    public void onFailure(final String e) {
                        // First-page failures run loadDataFail 300 ms later with exceptions
                        // swallowed. Later-page failures run it right away, and with rows present
                        // that only ends the refresh.
                        if (offset == 0) {
                            if (mHandler != null) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            loadDataFail();
                                        } catch (Exception ee) {
                                        }
                                    }
                                }, 300);
                            }
                        } else {
                            loadDataFail();
                        }
                    }
                });
    }

    private void showUpdateToast() {
        // Each guard must pass: no top cover, resumed, main position 0, page type 0, not yet shown
        // and a list loaded. The first response that passes them all shows the toast and sets
        // mShowToast.
        if (MainFragment.mTopCoverNum > 0) {
            return;
        }
        if (!mShowRefreshToast) {
            return;
        }
        if (MainFragment.sPosition != 0) {
            return;
        }
        if (mPageType != 0) {
            return;
        }
        if (mShowToast) {
            return;
        }
        if (!mHadLoadList) {
            return;
        }
        ToastUtil.getInstance().toastDataUpdate();
        mShowToast = true;
    }


    private void loadGameHistoryList(int offset, int limit, final boolean update) {
        // Logged-out users get no request, so mHistoryBean keeps its old value.
        if (!AppTokenUtil.hasLogin()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("withIsFavorite", String.valueOf(0));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/play", params, new ResultCallback<GameHistoryBean>() {

            @Override
            public void onResponse(final GameHistoryBean response) {
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    // Only the first item is kept. An empty response leaves the previous history
                    // in place.
                    mHistoryBean = response.getData().get(0);
                }
                // Only PlayGameEvent passes update = true. The call from loadData relies on the
                // first page's own adapter refresh.
                if (update) {
                    adapterNotifyData();
                }
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }


}
