/*
 * Shows a game's comments in a paged RecyclerView, split into tabs chosen by mType: newest, hot,
 * excellent, bulletin, monthly and total check-ins, super and bug. needLoadData arms loading, and
 * loadDataNew starts a first-page fetch through loadGameComments. That method picks the tab's
 * endpoint, caches the first page per tab, puts a danmu row first, inserts ad placeholder rows and
 * hands the page to dataArrivedGame. bindComments switches tabs, replaying a tab's cached first
 * page when mIndexList marks it as loaded and fetching it otherwise. requestFeedAd asks YQAdSdk
 * for feed ads; the Adapter binds each placeholder to its ad, shows a loading image or removes it,
 * and a scroll listener reports each row's first exposure.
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

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameCommentBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.YqSdkFlowAdBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.GameBulletinItemView;
import com.netease.avg.a13.common.view.GameCommentCheckInItemView;
import com.netease.avg.a13.common.view.GameCommentDanmuItemView;
import com.netease.avg.a13.common.view.GameCommentItemView;
import com.netease.avg.a13.common.view.GameCommentTopItemView;
import com.netease.avg.a13.event.GameCommentTabChangeEvent;
import com.netease.avg.a13.event.H5RoleGuardConfigChange;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.GameCheckInSelectDialog;
import com.netease.avg.a13.novel.views.GameTopicsSelectDialog;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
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

/**
 * 游戏P详情评论
 *
 */
public class GameCommentsFragment extends BasePageRecyclerViewFragment<GameCommentBean.DataBean> implements HeaderScrollHelper.ScrollableContainer {

    /**
     * Bound by ButterKnife. initRecyclerView attaches the adapter, layout manager and exposure
     * listener to it, and getScrollableView returns it for the ScrollableContainer contract.
     */
    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;
    /**
     * Label of the current sort or check-in period. setSelectDialog sets its text and replaces its
     * click listener with the dialog for the active tab group; the tab clicks show or hide it.
     */
    @BindView(R.id.tab_select)
    public TextView mTabSelect;
    @BindView(R.id.tab_select_arrow)
    public ImageView mTabSelectArrow;
    @BindView(R.id.view_line)
    public View mTopViewLine;
    /**
     * Not styled by bindTopTextStatus. The sort dialog's newest() callback clicks it in code so
     * that click() performs the switch and its loading check.
     */
    @BindView(R.id.tab_new)
    public TextView mTopTabNew;
    @BindView(R.id.tab_hot)
    public TextView mTopTabHot;
    @BindView(R.id.tab_bulletin)
    public TextView mTopTabBulletin;
    /**
     * Its click listener is set in initRecyclerView and calls setSelectDialog(2), which opens the
     * remembered check-in period.
     */
    @BindView(R.id.tab_checkin)
    public TextView mTabCheckIn;
    /**
     * Highlighted for the newest, hot, super and bug types together. The sort dialog's hot()
     * callback clicks it in code.
     */
    @BindView(R.id.tab_hot_new)
    public TextView mTabHotNew;

    /**
     * First and last visible adapter positions from the previous exposure pass; comparing them
     * with the new ones gives the range of rows just revealed. Both start at 0.
     */
    private int mStart;
    private int mEnd;

    private int mGameId;
    private int mAuthorId;
    private String mGameName;
    private String mGameDesc;
    private int mCommentCount;
    /**
     * Game detail: setDataBean keeps the last non-null value, and needLoadData and the role-guard
     * event pass it back to loadDataNew, which refreshes the name, description and comment count
     * from it.
     */
    private GameDetailBean.DataBean mGameDetailBean;
    /**
     * Gate for network loading: until needLoadData or bindComments sets it, loadDataNew only
     * resets paging state and returns without a request.
     */
    private boolean mNeedLoadData;

    /**
     * Running sum of every vertical delta reported by onScrolled since the scroll listener was
     * attached.
     */
    public int mScrollY = 0;

    /**
     * Largest comment id on the newest tab's first page; later pages of that tab send it as maxId.
     * Every offset-0 request resets it to 0.
     */
    private int mMaxId;
    /**
     * Id of the last server row of the previous page for the bulletin, newest, super and bug tabs,
     * sent as lastId with the next page. Offset-0 requests reset it before the check, so a first
     * page never sends it.
     */
    private int mLastId;
    /**
     * Current tab, one of the TYPE_ constants. It chooses the endpoint, the first-page cache, the
     * view types, the ad location ids and the empty text. It starts on TYPE_HOT_NEW.
     */
    private int mType = TYPE_HOT_NEW;
    /**
     * Set after the first response or failure. bindComments replays caches only once this is true,
     * and the header and the load-more row also depend on it.
     */
    private boolean mHadLoadComment = false;
    /**
     * True from the start of a request until its response or failure is handled; every tab click
     * and dialog switch returns early while it is set.
     */
    private boolean mLoadingComment = false;

    /**
     * Lets loadDataNew clear mHadLoadComment only on its first call, so later reloads keep
     * replaying caches.
     */
    private boolean mFirstLoad = true;

    /**
     * Tab types for which a page came back non-empty. bindComments replays the cache only for
     * these and fetches the others; loadDataNew empties the list when it is handed a detail bean,
     * so every tab fetches again.
     */
    public List<Integer> mIndexList = new ArrayList<>();

    /**
     * Keeps the game id, name, description, comment count and author id in fields. The suppression
     * covers the lint rule that a fragment should be built through its public no-argument
     * constructor.
     */
    @SuppressLint("ValidFragment")
    public GameCommentsFragment(int gameId, String gameName, String gameDesc, int commentCount, int authorId) {
        this.mGameId = gameId;
        this.mGameName = gameName;
        this.mGameDesc = gameDesc;
        this.mCommentCount = commentCount;
        this.mAuthorId = authorId;
    }

    @SuppressLint("ValidFragment")
    public GameCommentsFragment() {
    }


    /**
     * Base view type for ad rows outside the check-in tabs. getContentType adds the row position
     * and mType, so ad row types start above 180000 and reach the greater-than branch of
     * onCreateViewHolder. Example: an ad at position 4 on the hot tab (4) gets type 180008.
     */
    private final int TOP_ON_AD_TYPE = 180000;
    /**
     * Same base for the check-in tabs. 190000 plus position plus type is also above
     * TOP_ON_AD_TYPE, so these rows get the same ad holder.
     */
    private final int Top_ON_CHECKIN_AD_TYPE = 190000;


    /**
     * First page (offset 0) of each tab as last received. onResponse fills these and bindComments
     * copies them when the user returns to a tab. Only the hot-new cache holds the synthetic danmu
     * row; the others hold the server list as it came.
     */
    private List<GameCommentBean.DataBean> mNormalCommentsFirstNew = new ArrayList<>();
    private List<GameCommentBean.DataBean> mNormalCommentsFirstHot = new ArrayList<>();
    private List<GameCommentBean.DataBean> mNormalCommentsHotNew = new ArrayList<>();
    private List<GameCommentBean.DataBean> mNormalCommentsFirstBulletin = new ArrayList<>();
    private List<GameCommentBean.DataBean> mNormalCommentCheckInMonth = new ArrayList<>();
    private List<GameCommentBean.DataBean> mNormalCommentCheckInToatal = new ArrayList<>();
    private List<GameCommentBean.DataBean> mNormalCommentAll = new ArrayList<>();
    private List<GameCommentBean.DataBean> mNormalCommentBug = new ArrayList<>();

    /**
     * Pinned entries shown in the list header, at most the first two. The header exists only on
     * the newest tab, after the first load, when this list is non-empty.
     */
    private List<GameCommentBean.DataBean> mTopList = new ArrayList<>();

    /**
     * Blocked flag from the responses: reset to 0 at each first page and overwritten by any
     * non-zero value. It picks the header's end-of-list text and is passed to every item view.
     */
    private int mHadBlock = 0;
    /**
     * When 1, a synthetic row with danmuType 1 is put first on the newest and hot first pages, and
     * getContentType renders it with the danmu view.
     */
    private int mHasDanmu = 0;

    /**
     * Pinned rows (isTop == 1) counted across all pages received since the last offset-0 request;
     * bindComments recounts it from a cached page. Added to mNewDanmuCount it gives topCount, the
     * number of leading rows that ad slots and addComment skip.
     */
    private int mNewTopCount = 0;
    /**
     * Danmu rows counted since the last offset-0 request, or counted by bindComments when it
     * replays a cache.
     */
    private int mNewDanmuCount = 0;


    /**
     * Beans already reported as exposed. contains() compares with equals, and the list only grows,
     * so a bean equal to one already reported is never sent again.
     */
    private List<GameCommentBean.DataBean> mHadShowBeans = new ArrayList<>();
    /**
     * Loaded feed ads, sorted by CommonUtil.sortYqFlowAdList; entry k is bound to the placeholder
     * of slot k. Replaced when an ad map arrives, cleared on error.
     */
    private List<YqSdkFlowAdBean> mFlowAdList = new ArrayList<>();
    /**
     * One-based positions of the four ad slots among the rows after the leading ones. Defaults are
     * 3, 9, 15 and 21, and initRecyclerView replaces them from the ad config. Slot k's placeholder
     * goes to index position - 1 + topCount: with topCount 2 the first slot sits at index 4.
     */
    private int mIndexSt = 3;
    private int mIndexNd = 9;
    private int mIndexRd = 15;
    private int mIndexFour = 21;

    /**
     * Key and time of the last loadGameComments call: an identical offset, limit and type within
     * 500 ms is dropped. -1 means no record.
     */
    private int mRecordType = -1;
    private long mRecordLimit = -1;
    private long mRecordOffset = -1;
    private long mlastRequestTime = 0;

    /**
     * 广告请求中时显示占位图
     */
    public boolean mNeedYqAdPlaceholderMap = false;
    /**
     * 用户关闭过的广告位置
     */
    private List<Integer> mRemoveEdList = new ArrayList<>();

    /**
     * False until the first comment response arrives. That response inserts no placeholders and
     * requests no ads; later offset-0 responses do both.
     */
    private boolean mRequestYqAdFlag = false;
    /**
     * Makes needLoadData call requestYQAd only on its first call.
     */
    private boolean mTabRequestAd = true;

    /**
     * Scene category passed to AdSceneBuilder and to the no-interest report when an ad is closed.
     */
    private final String category = "COMMENT";

    /**
     * The first call inserts ad placeholders into whatever rows are already shown and requests
     * ads, then arms loading and fetches the first page through loadDataNew. Later calls skip both
     * steps, and so does a call after bindComments has already armed loading, which skips the
     * fetch.
     */
    public void needLoadData() {
        if (mTabRequestAd) {
            requestYQAd();
            mTabRequestAd = false;
        }
        if (!mNeedLoadData) {
            mNeedLoadData = true;
            loadDataNew(mGameDetailBean);
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Left empty: fetching goes through loadDataNew and Adapter.loadMore instead of this base
     * hook.
     */
    @Override
    public void loadData() {

    }

    /**
     * Null is ignored so the last detail stays. Storing it does not start a load.
     */
    public void setDataBean(GameDetailBean.DataBean gameDetailBean) {
        if (gameDetailBean != null) {
            this.mGameDetailBean = gameDetailBean;
        }
    }

    public void setAuthorId(int authorId) {
        this.mAuthorId = authorId;
    }

    /**
     * Read on the next first-page response and on tab replay; rows already shown are not changed.
     */
    public void setHasDanmu(int hasDanmu) {
        this.mHasDanmu = hasDanmu;
    }

    /**
     * Shows a comment the user has just posted, without a reload: on the tabs that list every
     * comment (newest, hot, all) it goes below the danmu and pinned rows, with the current user as
     * author. Comment rows show no pictures, so the images are not kept.
     */
    public void addComment(String content, List<Integer> images) {
        if (mAdapter == null || TextUtils.isEmpty(content)
                || (mType != TYPE_NEW && mType != TYPE_HOT_NEW && mType != TYPE_SUPER)) {
            return;
        }
        GameCommentBean.DataBean bean = new GameCommentBean.DataBean();
        bean.setContent(content);
        bean.setGameId(mGameId);
        bean.setCreateTime(System.currentTimeMillis());
        bean.setCanModify(true);
        // With no logged-in user in AppConfig.sUserBean, the row is added without author fields.
        if (AppConfig.sUserBean != null) {
            bean.setAuthorId(AppConfig.sUserBean.getId());
            bean.setAuthorName(AppConfig.sUserBean.getUserName());
            bean.setAuthorAvatar(AppConfig.sUserBean.getAvatar());
        }
        List<GameCommentBean.DataBean> data = mAdapter.getData();
        // The index is taken in the data list and clamped to its size. With one danmu row, two
        // pinned rows and only two rows loaded, min(3, 2) = 2, so the comment is appended at the
        // end.
        data.add(Math.min(mNewDanmuCount + mNewTopCount, data.size()), bean);
        // Raises the count that every item view shows as its header text.
        mCommentCount++;
        // A full refresh, since the insert shifts every following row, ad placeholders included.
        mAdapter.notifyDataSetChanged();
        // The list now holds at least one row, so the empty view is hidden.
        showEmptyView(false);
    }

    /**
     * Adapter over the fragment's comment beans. View types are 0 for the header, 2 for the
     * load-more row, 3 for the blocked footer, 10 to 16 for content rows and 180000 upward for ad
     * rows. onBindViewHolder subtracts one from positions when the header is present.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<GameCommentBean.DataBean> {

        private final int NORMAL_TYPE = 10;
        private final int BULLETIN_TYPE = 12;//公告tab
        private final int TOP_BULLETIN_TYPE = 13;//置顶公告
        private final int CHECKIN_TYPE = 14;
        private final int TOP_DANMU_TYPE = 15;
        private final int TOP_ITEM_TYPE = 16;  //置顶评论


        public Adapter(Context context) {
            super(context);
        }

        /**
         * Chooses the content view type for an index. On newest and hot the danmu row comes first.
         * The newest tab then marks pinned comments and pinned bulletins; the bulletin tab uses
         * the bulletin view and the check-in tabs the check-in view. The other tabs mark pinned
         * comments, pinned bulletins and bulletins. An ad placeholder overrides the tab's default
         * type, and an index outside the data keeps that default.
         */
        private int getContentType(int position) {
            if ((mType == TYPE_HOT_NEW || mType == TYPE_NEW) && getData() != null && position >= 0 && position < getData().size()) {
                GameCommentBean.DataBean itemBean = getData().get(position);
                if (itemBean != null && itemBean.danmuType == 1) {
                    return TOP_DANMU_TYPE;
                }
            }
            int contentType = NORMAL_TYPE;
            if (mType == TYPE_NEW) {
                if (getData() != null && position >= 0 && position < getData().size()) {
                    GameCommentBean.DataBean itemBean = getData().get(position);
                    if (itemBean != null && itemBean.getIsTopStyle() == 1 && itemBean.getIsBulletin() != 1) {
                        return TOP_ITEM_TYPE;
                    }
                    if (itemBean != null && itemBean.getIsTopStyle() == 1 && itemBean.getIsBulletin() == 1) {
                        return TOP_BULLETIN_TYPE;
                    }
                }
            } else if (mType == TYPE_BULLETIN) {
                contentType = BULLETIN_TYPE;
            } else if (mType == TYPE_CHECKIN || mType == TYPE_CHECKIN_TOTAL) {
                contentType = CHECKIN_TYPE;
            } else if (getData() != null && position >= 0 && position < getData().size()) {
                GameCommentBean.DataBean itemBean = getData().get(position);
                if (itemBean != null && itemBean.getIsTopStyle() == 1 && itemBean.getIsBulletin() != 1) {
                    return TOP_ITEM_TYPE;
                }
                if (itemBean != null && itemBean.getIsTopStyle() == 1 && itemBean.getIsBulletin() == 1) {
                    return TOP_BULLETIN_TYPE;
                }
                if (itemBean != null && itemBean.getIsBulletin() == 1) {
                    return BULLETIN_TYPE;
                }
            }

            if (getData() != null && position >= 0 && position < getData().size()) {
                GameCommentBean.DataBean itemBean = getData().get(position);
                if (itemBean != null && itemBean.innerToponType == 1) {
                    if (mType == TYPE_CHECKIN || mType == TYPE_CHECKIN_TOTAL) {
                        // Example: an ad row at position 3 on the monthly check-in tab (5) gets
                        // 190008.
                        return Top_ON_CHECKIN_AD_TYPE + position + mType;
                    } else {
                        // Example: position 2 on the hot tab (4) gives 180006. Each ad slot
                        // therefore has its own view type, and RecyclerView keeps a separate
                        // holder pool for it.
                        return TOP_ON_AD_TYPE + position + mType;
                    }
                }
            }
            return contentType;

        }

        /**
         * Maps adapter positions to view types. The first row can be the header or, with no data,
         * the blocked footer. The last row can be the footer or the load-more row, and every other
         * row is content.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                if (hasHeader()) {
                    return 0;
                }
                // With no data and a blocked footer, the footer is the only row.
                if (hasFooter() && mAdapterData != null && mAdapterData.size() == 0) {
                    return 3;
                }
                return getContentType(position);
            } else if (position == getItemCount() - 1) { // footer 或者 more,loading状态是无法同时出现的
                if (hasFooter()) {
                    return 3;
                }
                if (hasMore()) {
                    return 2;
                }
                return getContentType(position);
            } else {
                return getContentType(position);
            }
        }

        /**
         * Builds a holder for each view type: item views are created in code with the fragment's
         * context, and the others are inflated from layouts.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    View view = mInflater.inflate(R.layout.fragment_game_detail_comment_header, parent, false);
                    return new HeaderViewHolder(view);
                case 2:
                    View loadMore = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(loadMore);
                case 3:
                    View footerView = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    return new FooterViewHolder(footerView);
                case NORMAL_TYPE:
                    GameCommentItemView gameCommentItemView = new GameCommentItemView(GameCommentsFragment.this.getContext(), true);
                    return new ItemViewHolder(gameCommentItemView);
                case BULLETIN_TYPE:
                    GameBulletinItemView gameBulletinItemView = new GameBulletinItemView(GameCommentsFragment.this.getContext(), true, false);
                    return new BulletinViewHolder(gameBulletinItemView);
                case TOP_BULLETIN_TYPE:
                    GameBulletinItemView gameBulletinTopItemView = new GameBulletinItemView(GameCommentsFragment.this.getContext(), true, true);
                    return new BulletinViewHolder(gameBulletinTopItemView);
                case CHECKIN_TYPE:
                    GameCommentCheckInItemView gameCheckInCommentView = new GameCommentCheckInItemView(GameCommentsFragment.this.getContext(), true);
                    return new CheckInItemViewHolder(gameCheckInCommentView);
                case TOP_DANMU_TYPE:
                    GameCommentDanmuItemView gameCommentDanmuItemView = new GameCommentDanmuItemView(GameCommentsFragment.this.getContext(), true);
                    return new DanmuItemViewHolder(gameCommentDanmuItemView);
                case TOP_ITEM_TYPE:
                    GameCommentTopItemView gameCommentTopItemView = new GameCommentTopItemView(GameCommentsFragment.this.getContext(), true);
                    return new GameTopItemViewHolder(gameCommentTopItemView);
                case TOP_ON_AD_TYPE:
                case Top_ON_CHECKIN_AD_TYPE:
                    View yqAdView = mInflater.inflate(R.layout.yq_ad_pic_text_dynnmic_detail_flow_item_layout, parent, false);
                    return new AdViewHolder(yqAdView);
            }
            // Per-slot ad types above 180000 land here and get the ad layout; any other unknown
            // type gets a plain comment view.
            if (viewType > TOP_ON_AD_TYPE) {
                View yqAdView = mInflater.inflate(R.layout.yq_ad_pic_text_dynnmic_detail_flow_item_layout, parent, false);
                return new AdViewHolder(yqAdView);
            } else {
                GameCommentItemView gameCommentItemView1 = new GameCommentItemView(GameCommentsFragment.this.getContext(), true);
                return new ItemViewHolder(gameCommentItemView1);
            }
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public boolean hasHeader() {
            // True only on the newest tab, after the first load, with at least one pinned entry
            // for the header.
            return mHadLoadComment && mTopList != null && mTopList.size() > 0 && mType == TYPE_NEW;
        }

        @Override
        public boolean hasFooter() {
            return mHasBlockFooter;
        }

        /**
         * Footer shown when the list is blocked. Tapping it swaps to its second view and restarts
         * paging by setting mHasMore and loading the next page.
         */
        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            public View mType1;
            public View mType2;

            public FooterViewHolder(View loadFooter) {
                super(loadFooter);
                if (loadFooter != null) {
                    mType1 = loadFooter.findViewById(R.id.type_0);
                    mType2 = loadFooter.findViewById(R.id.type_1);
                }
            }

            public void bindView() {
                if (mType1 != null) {
                    mType1.setVisibility(View.VISIBLE);
                    mType2.setVisibility(View.GONE);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mType1.setVisibility(View.GONE);
                            mType2.setVisibility(View.VISIBLE);
                            mHasMore = true;
                            Adapter.this.loadMore();
                        }
                    });
                }
            }
        }

        /**
         * Removes an ad placeholder at a data index and leaves other rows alone. A user close
         * (isRemove) with a location string is reported as no-interest under the COMMENT category.
         * Every user close is remembered in mRemoveEdList.
         */
        public void removeItem(int mRemovePos, boolean isRemove, String
                removeL) {
            if (mRemovePos >= 0 && mRemovePos < getData().size()) {
                GameCommentBean.DataBean item = getData().get(mRemovePos);
                if (item != null && item.innerToponType == 1) {
                    if (isRemove && !TextUtils.isEmpty(removeL)) {
                        CommonUtil.reportAdNoInterestTrack(category, removeL);
                    }

                    // Removes the row at once when CommonUtil.getRecyclerViewStatus returns true;
                    // otherwise it posts the removal to run later on the RecyclerView.
                    if (CommonUtil.getRecyclerViewStatus(mRecyclerView)) {
                        removeData(mRemovePos);
                    } else {
                        mRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                removeData(mRemovePos);
                            }
                        });
                    }
                    // The closed index marks that slot in onBindViewHolder and feeds
                    // CommonUtil.getIndexOffset, which shifts the expected indices of later slots.
                    if (!mRemoveEdList.contains(mRemovePos) && isRemove) mRemoveEdList.add(mRemovePos);
                }
            }
        }

        /**
         * Rechecks the bounds because a posted removal runs after the list may have changed;
         * notifyItemRemoved updates just this row.
         */
        private void removeData(final int mRemovePos) {
            if (mRemovePos >= 0 && mRemovePos < getData().size()) {
                getData().remove(mRemovePos);
                notifyItemRemoved(mRemovePos);
            }
        }

        /**
         * Binds by holder class rather than by view type. The position is shifted down by one when
         * the header is present so that it indexes mAdapterData. Any exception inside is caught,
         * and the row then stays unbound.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int pos) {
            try {
                int position = pos;
                if (hasHeader()) {
                    position = position - 1;
                }
                if (holder instanceof HeaderViewHolder) {
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    headerViewHolder.bindView();
                } else if (holder instanceof ItemViewHolder) {
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    GameCommentBean.DataBean itemBean = mAdapterData.get(position);
                    itemViewHolder.bindView(itemBean, position);
                } else if (holder instanceof BulletinViewHolder) {
                    BulletinViewHolder itemViewHolder = (BulletinViewHolder) holder;
                    GameCommentBean.DataBean itemBean = mAdapterData.get(position);
                    itemViewHolder.bindView(itemBean, position);
                } else if (holder instanceof CheckInItemViewHolder) {
                    CheckInItemViewHolder itemViewHolder = (CheckInItemViewHolder) holder;
                    GameCommentBean.DataBean itemBean = mAdapterData.get(position);
                    itemViewHolder.bindView(itemBean, position);
                } else if (holder instanceof DanmuItemViewHolder) {
                    DanmuItemViewHolder itemViewHolder = (DanmuItemViewHolder) holder;
                    GameCommentBean.DataBean itemBean = mAdapterData.get(position);
                    itemViewHolder.bindView(itemBean, position);
                } else if (holder instanceof GameTopItemViewHolder) {
                    GameTopItemViewHolder itemViewHolder = (GameTopItemViewHolder) holder;
                    GameCommentBean.DataBean itemBean = mAdapterData.get(position);
                    itemViewHolder.bindView(itemBean, position);
                } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                    // Binding the load-more row is what fetches the next page, through loadMore.
                    loadMore();
                } else if (holder instanceof BasePageRecyclerViewFragment.FooterViewHolder) {
                    FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                    footerViewHolder.bindView();
                } else if (holder instanceof AdViewHolder) {
                    // Finds the ad for this placeholder: slot k is expected at its position - 1 +
                    // topCount - j, where j comes from CommonUtil.getIndexOffset over the closed
                    // slots. Example with defaults, one danmu row and nothing closed: index 3
                    // takes mFlowAdList[0] and index 9 takes mFlowAdList[1]. A closed position
                    // never gets an ad.
                    YqSdkFlowAdBean yqSdkFlowAdBean = null;
                    int topCount = mNewDanmuCount + mNewTopCount;
                    boolean removeEdYq = mRemoveEdList.contains(position);//当前的Item是否唤起过叉
                    int j = CommonUtil.getIndexOffset(position, mRemoveEdList);
                    if (position == mIndexSt - 1 + topCount - j && mFlowAdList.size() > 0 && !removeEdYq) {
                        yqSdkFlowAdBean = mFlowAdList.get(0);
                    }
                    if (position == mIndexNd - 1 + topCount - j && mFlowAdList.size() > 1 && !removeEdYq) {
                        yqSdkFlowAdBean = mFlowAdList.get(1);
                    }
                    if (position == mIndexRd - 1 + topCount - j && mFlowAdList.size() > 2 && !removeEdYq) {
                        yqSdkFlowAdBean = mFlowAdList.get(2);
                    }
                    if (position == mIndexFour - 1 + topCount - j && mFlowAdList.size() > 3 && !removeEdYq) {
                        yqSdkFlowAdBean = mFlowAdList.get(3);
                    }
                    // With a matching ad, the card is bound and its close callback removes the row
                    // by the holder's current adapter position, reporting the ad's locations.
                    // While a request is pending and no ad matches, the placeholder image is shown
                    // instead.
                    if (yqSdkFlowAdBean != null) {
                        final String removeL = yqSdkFlowAdBean.getLocations();
                        ((AdViewHolder) holder).bindView(yqSdkFlowAdBean);
                        ((AdViewHolder) holder).mAdAvgView.setOnYQAdCardStyleViewListener(() -> {
                            removeItem(holder.getAdapterPosition(), true, removeL);
                        });
                    } else if (mNeedYqAdPlaceholderMap) {
                        ((AdViewHolder) holder).bindAdPlaceholderMapView();
                    } else {
                        // No ad for this slot and no request pending, so the placeholder row is
                        // dropped without a report.
                        removeItem(holder.getAdapterPosition(), false, "");
                    }
                }
            } catch (Exception e) {
            }
        }

        /**
         * Counts the header, the blocked footer only when no more pages remain, the data rows, and
         * a load-more row once the first load is done. Example: no header, 22 rows and more to
         * load gives 23.
         */
        @Override
        public synchronized int getItemCount() {
            int count = 0;
            if (hasHeader()) {
                count += 1;
            }
            if (hasFooter() && !hasMore()) {
                count += 1;
            }
            if (hasMore() && mHadLoadComment) {
                return count + mAdapterData.size() + 1;
            } else {
                return count + mAdapterData.size();
            }
        }

        /**
         * Steps mOffset by mLimit, which is 22 after loadDataNew, so the second page starts at
         * offset 22.
         */
        @Override
        public void loadMore() {
            mOffset += mLimit;
            loadGameComments(mOffset, mLimit);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }
    }

    /**
     * List header showing up to two pinned entries plus the end-of-list text. Tapping an entry
     * switches to the bulletin tab when the entry is a bulletin and to the excellent tab
     * otherwise, unless a load is running.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public View mTop1;
        public View mTop2;
        public TextView mTextTop1;
        public TextView mTextTop2;
        public TextView mListBottom;

        public HeaderViewHolder(View view) {
            super(view);
            mTop1 = view.findViewById(R.id.top_1);
            mTop2 = view.findViewById(R.id.top_2);
            mTextTop1 = (TextView) view.findViewById(R.id.top_name_1);
            mTextTop2 = (TextView) view.findViewById(R.id.top_name_2);
            mListBottom = (TextView) view.findViewById(R.id.list_bottom);
        }

        public void bindView() {
            if (mTop1 == null || mTopList == null || getActivity() == null || !isAdded()) {
                return;
            }
            if (mAdapter != null && mListBottom != null) {
                // A count of 1 means the header is the only row, so the end-of-list text appears,
                // in its blocked form when mHadBlock is 1.
                if (mAdapter.getItemCount() == 1) {
                    mListBottom.setVisibility(View.VISIBLE);
                    if (mHadBlock == 1) {
                        mListBottom.setText(R.string.list_bottom_text_block);
                    } else {
                        mListBottom.setText(R.string.list_bottom_text);
                    }
                } else {
                    mListBottom.setVisibility(View.GONE);
                }
            }
            mTop1.setVisibility(View.GONE);
            mTop2.setVisibility(View.GONE);
            if (mTopList.size() > 0 && mTopList.get(0) != null) {
                mTop1.setVisibility(View.VISIBLE);
                mTextTop1.setText(A13RichView.getBulletinString(mTopList.get(0).getContent()));
                mTop1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mTopList.get(0).getIsBulletin() == 1) {
                            if (mLoadingComment) {
                                return;
                            }
                            mType = TYPE_BULLETIN;
                            bindComments(mType);
                        } else {
                            if (mLoadingComment) {
                                return;
                            }
                            mType = TYPE_EXCELLENT;
                            bindComments(mType);
                        }
                    }
                });
            }
            if (mTopList.size() > 1 && mTopList.get(1) != null) {
                mTop2.setVisibility(View.VISIBLE);
                mTextTop2.setText(A13RichView.getBulletinString(mTopList.get(1).getContent()));
                mTop2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mTopList.get(1).getIsBulletin() == 1) {
                            if (mLoadingComment) {
                                return;
                            }
                            mType = TYPE_BULLETIN;
                            bindComments(mType);
                        } else {
                            if (mLoadingComment) {
                                return;
                            }
                            mType = TYPE_EXCELLENT;
                            bindComments(mType);
                        }
                    }
                });
            }
        }
    }

    /**
     * Plain comment row. totalCount is the data size plus the load-more and footer rows when they
     * are shown; the view gets 3 as its layout flag on the excellent tab and 0 elsewhere.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public ItemViewHolder(View view) {
            super(view);
        }

        public void bindView(GameCommentBean.DataBean itemBean,
                             int position) {
            if (itemBean == null || !isAdded() || mAdapter == null) {
                return;
            }
            ((GameCommentItemView) mView).setHeaderText(mCommentCount);
            int totalCount = mAdapter.getDataSize();
            if (mHasMore) {
                totalCount += 1;
            }
            if (mHasBlockFooter) {
                totalCount += 1;
            }
            int leftOrRight = 0;
            if (mType == TYPE_EXCELLENT) {
                leftOrRight = 3;
            }
            ((GameCommentItemView) mView).bindView(GameCommentsFragment.this, itemBean,
                    leftOrRight, position, totalCount, null, mGameName, mGameDesc, mHadBlock);
            ((GameCommentItemView) mView).setPageParamBean(mXParentPageParamBean);
        }
    }

    /**
     * Pinned comment row: same totals as the plain row, but it passes the current tab type where
     * the plain row passes its layout flag.
     */
    public class GameTopItemViewHolder extends BaseRecyclerViewHolder {
        public GameTopItemViewHolder(View view) {
            super(view);
        }

        public void bindView(GameCommentBean.DataBean itemBean,
                             int position) {
            if (itemBean == null || !isAdded() || mAdapter == null) {
                return;
            }
            ((GameCommentTopItemView) mView).setHeaderText(mCommentCount);
            int totalCount = mAdapter.getDataSize();
            if (mHasMore) {
                totalCount += 1;
            }
            if (mHasBlockFooter) {
                totalCount += 1;
            }
            int tabStatus = mType;
            ((GameCommentTopItemView) mView).bindView(GameCommentsFragment.this, itemBean,
                    tabStatus, position, totalCount, null, mGameName, mGameDesc, mHadBlock);
            ((GameCommentTopItemView) mView).setPageParamBean(mXParentPageParamBean);
        }
    }

    /**
     * Danmu row: same totals as the other rows, with the tab type and the game id passed as well.
     */
    public class DanmuItemViewHolder extends BaseRecyclerViewHolder {
        public DanmuItemViewHolder(View view) {
            super(view);
        }

        public void bindView(GameCommentBean.DataBean itemBean,
                             int position) {
            if (itemBean == null || !isAdded() || mAdapter == null) {
                return;
            }
            ((GameCommentDanmuItemView) mView).setHeaderText(mCommentCount);
            int totalCount = mAdapter.getDataSize();
            if (mHasMore) {
                totalCount += 1;
            }
            if (mHasBlockFooter) {
                totalCount += 1;
            }
            int tabStatus = mType;
            ((GameCommentDanmuItemView) mView).bindView(GameCommentsFragment.this, itemBean,
                    tabStatus, position, totalCount, null, mGameName, mGameDesc, mHadBlock, mGameId);
            ((GameCommentDanmuItemView) mView).setPageParamBean(mXParentPageParamBean);
        }
    }

    /**
     * Check-in row for the monthly and total tabs, bound with the tab type.
     */
    public class CheckInItemViewHolder extends BaseRecyclerViewHolder {
        public CheckInItemViewHolder(View view) {
            super(view);
        }

        public void bindView(GameCommentBean.DataBean itemBean,
                             int position) {
            if (itemBean == null || !isAdded() || mAdapter == null) {
                return;
            }
            ((GameCommentCheckInItemView) mView).setHeaderText(mCommentCount);
            int totalCount = mAdapter.getDataSize();
            if (mHasMore) {
                totalCount += 1;
            }
            if (mHasBlockFooter) {
                totalCount += 1;
            }
            int tabStatus = mType;
            ((GameCommentCheckInItemView) mView).bindView(GameCommentsFragment.this, itemBean,
                    tabStatus, position, totalCount, null, mGameName, mGameDesc, mHadBlock);
            ((GameCommentCheckInItemView) mView).setPageParamBean(mXParentPageParamBean);
        }
    }

    public class BulletinViewHolder extends BaseRecyclerViewHolder {
        public BulletinViewHolder(View view) {
            super(view);
        }

        public void bindView(GameCommentBean.DataBean itemBean,
                             int position) {
            if (itemBean == null || !isAdded() || mAdapter == null) {
                return;
            }
            ((GameBulletinItemView) mView).bindView(GameCommentsFragment.this, itemBean,
                    mGameName, mGameDesc, null, mHadBlock);
            // showLast is called only for the final data row when no load-more or footer row
            // follows it: with 5 rows, at position 4 once paging has ended.
            if (!mHasMore && !mHasBlockFooter && mAdapter.getDataSize() == position + 1) {
                ((GameBulletinItemView) mView).showLast();
            }
            ((GameBulletinItemView) mView).setPageParamBean(mXParentPageParamBean);
        }
    }

    /**
     * Ad row holding the ad card, a placeholder image and their container. After either bind,
     * exactly one of the card and the placeholder is visible.
     */
    public class AdViewHolder extends BaseRecyclerViewHolder {

        private YQAdCardStyleView mAdAvgView;
        private ImageView mAdPlaceholder;
        private LinearLayout mLinearLayout;


        public AdViewHolder(View view) {
            super(view);
            mAdAvgView = view.findViewById(R.id.yq_ad_view);
            mLinearLayout = view.findViewById(R.id.ll_comments_yq_layout);
            mAdPlaceholder = view.findViewById(R.id.iv_comments_placeholder_map);
        }

        /**
         * Sizes the placeholder to 285 dp high and the full screen width, then shows it in place
         * of the card.
         */
        public void bindAdPlaceholderMapView() {
            mAdPlaceholder.getLayoutParams().height = AndroidHelper.dip2px(285);
            mAdPlaceholder.getLayoutParams().width = AndroidHelper.getScreenWidthPixels();
            mAdAvgView.setVisibility(View.GONE);
            mAdPlaceholder.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.VISIBLE);
        }


        public void bindView(YqSdkFlowAdBean yqSdkFlowAdBean) {
            mAdAvgView.bindView(yqSdkFlowAdBean.getRewardFeedsAdInfo(), yqSdkFlowAdBean.getAdSceneBuilder());
            mLinearLayout.setVisibility(View.VISIBLE);
            mAdPlaceholder.setVisibility(View.GONE);
            mAdAvgView.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void pagePause() {
    }

    @Override
    public void pageResume() {
    }

    /**
     * Builds the comma-separated location ids for the first n ad slots of the current tab family.
     * Newest, hot, super and bug use the 10001 series, excellent the 12001 series, and bulletin
     * the 11001 series. An n above 4 is treated as 4. Check-in tabs and an n below 1 keep the
     * single default id. Example: n = 2 on the excellent tab gives "12001,12002".
     */
    private String getLocationByType(int position) {
        String yqTabId = "10001";//默认展示最新tabid
        if (mType == TYPE_NEW || mType == TYPE_HOT_NEW || mType == TYPE_SUPER || mType == TYPE_BUG) {
            if (position == 1) {
                yqTabId = "10001";
            } else if (position == 2) {
                yqTabId = "10001,10002";
            } else if (position == 3) {
                yqTabId = "10001,10002,10003";
            } else if (position >= 4) {
                yqTabId = "10001,10002,10003,10004";
            }
        } else if (mType == TYPE_EXCELLENT) {
            if (position == 1) {
                yqTabId = "12001";
            } else if (position == 2) {
                yqTabId = "12001,12002";
            } else if (position == 3) {
                yqTabId = "12001,12002,12003";
            } else if (position >= 4) {
                yqTabId = "12001,12002,12003,12004";
            }
        } else if (mType != TYPE_CHECKIN && mType != TYPE_CHECKIN_TOTAL) {
            // 打卡tab 使用默认tabid
            if (position == 1) {
                yqTabId = "11001";
            } else if (position == 2) {
                yqTabId = "11001,11002";
            } else if (position == 3) {
                yqTabId = "11001,11002,11003";
            } else if (position >= 4) {
                yqTabId = "11001,11002,11003,11004";
            }
        }
        return yqTabId;
    }

    /**
     * Fetches one page of the current tab and merges it into the list. A call repeating the
     * recorded offset, limit and type within 500 ms is dropped, and the record is then cleared so
     * a third identical call goes through: of calls at 0, 100 and 200 ms, only the first and the
     * third are sent.
     */
    private void loadGameComments(final long offset, final long limit) {
        if (mRecordOffset == offset &&
                mRecordLimit == limit &&
                mRecordType == mType &&
                Math.abs(System.currentTimeMillis() - mlastRequestTime) < 500) {
            clearRecord();
            return;//如果在500毫秒之内重复请求，则直接返回
        }

        mlastRequestTime = System.currentTimeMillis(); //记录请求时间

        mRecordOffset = offset;
        mRecordLimit = limit;
        mRecordType = mType;

        // Endpoint by tab. Both check-in tabs share one path and differ only by the total
        // parameter below, and any type not listed falls to the bulletin board.
        StringBuilder url = new StringBuilder("http://api.example/avg-portal-api/game");
        if (mType == TYPE_NEW) {
            url.append("/");
            url.append(mGameId);
            url.append("/comment/new/v3");
        } else if (mType == TYPE_EXCELLENT) {
            url.append("/");
            url.append(mGameId);
            url.append("/comment/excellent/v2");
        } else if (mType == TYPE_HOT_NEW) {
            url.append("/");
            url.append(mGameId);
            url.append("/comment/heat/v3");
        } else if (mType == TYPE_CHECKIN) {
            url.append("/");
            url.append(mGameId);
            url.append("/punch-in");
        } else if (mType == TYPE_CHECKIN_TOTAL) {
            url.append("/");
            url.append(mGameId);
            url.append("/punch-in");
        } else if (mType == TYPE_SUPER) {
            url.append("/");
            url.append(mGameId);
            url.append("/comment/super/0/v3");
        } else if (mType == TYPE_BUG) {
            url.append("/");
            url.append(mGameId);
            url.append("/comment/super/1/v3");
        } else {
            url.append("/");
            url.append(mGameId);
            url.append("/comment/bulletin-board/v2");
        }
        // Blocks tab switches until the response or failure callback clears it.
        mLoadingComment = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("replyLimit", String.valueOf(0));

        if (mType == TYPE_NEW) {
            // Only the newest tab sends isTop=1, and only the total check-in tab sends total=1.
            params.put("isTop", String.valueOf(1));
        } else if (mType == TYPE_CHECKIN_TOTAL) {
            params.put("total", String.valueOf(1));
        }

        // Later pages of the newest tab send the first page's highest id as maxId.
        if (offset != 0) {
            if (mType == TYPE_NEW && mMaxId > 0) {
                params.put("maxId", String.valueOf(mMaxId));
            }
        }
        // A first page resets the pinned and danmu counts and both cursors before the lastId check
        // below, so it never carries a cursor.
        if (offset == 0) {
            mNewTopCount = 0;
            mNewDanmuCount = 0;

            mMaxId = 0;
            mLastId = 0;
        }

        if (mType == TYPE_BULLETIN || mType == TYPE_NEW || mType == TYPE_SUPER || mType == TYPE_BUG) {
            if (mLastId > 0) {
                params.put("lastId", String.valueOf(mLastId));
            }
        }
        OkHttpManager.getInstance().getAsyn(url.toString(), params, new ResultCallback<GameCommentBean>() {
            @Override
            public void onFailure(String request) {
                // On failure the fragment counts as loaded and idle, so tabs respond again, and
                // the failure is handed to loadDataFail.
                mHadLoadComment = true;
                mLoadingComment = false;
                loadDataFail();
            }

            @Override
            public void onResponse(GameCommentBean response) {
                // newCommentBeans is the page as it will be shown: the server rows, plus the danmu
                // row and ad placeholders on a first page.
                List<GameCommentBean.DataBean> newCommentBeans = new ArrayList<>();
                if (offset == 0) {
                    // The blocked flag is reset for each first page and only raised by non-zero
                    // values after that.
                    mHadBlock = 0;
                }
                try {
                    int hasBlock = 0;
                    if (response != null && response.getData() != null && response.getData().getList() != null) {
                        // A tab is marked as cached once any of its pages has rows, so an empty
                        // tab is fetched again each time bindComments opens it.
                        if (mIndexList != null && !mIndexList.contains(mType)) {
                            if (response.getData().getList().size() > 0) {
                                mIndexList.add(mType);
                            }
                        }
                        hasBlock = response.getData().getBlocked();
                        if (hasBlock != 0) {
                            mHadBlock = hasBlock;
                        }
                        // Replaces the tab's first-page cache; the null check on one list guards
                        // the whole chain.
                        if (offset == 0 && mNormalCommentsFirstNew != null) {
                            if (mType == TYPE_NEW) {
                                mNormalCommentsFirstNew.clear();
                                mNormalCommentsFirstNew.addAll(response.getData().getList());
                            } else if (mType == TYPE_EXCELLENT) {
                                mNormalCommentsFirstHot.clear();
                                mNormalCommentsFirstHot.addAll(response.getData().getList());
                            } else if (mType == TYPE_HOT_NEW) {
                                mNormalCommentsHotNew.clear();
                                // Inside this branch the condition reduces to mHasDanmu == 1. The
                                // cached hot page gets its own danmu row, so a replay shows it
                                // too.
                                if (mHasDanmu == 1 && offset == 0 && (mType == TYPE_NEW || mType == TYPE_HOT_NEW)) {
                                    GameCommentBean.DataBean danmuBean = new GameCommentBean.DataBean();
                                    danmuBean.danmuType = 1;
                                    mNormalCommentsHotNew.add(danmuBean);
                                }
                                mNormalCommentsHotNew.addAll(response.getData().getList());
                            } else if (mType == TYPE_CHECKIN) {
                                mNormalCommentCheckInMonth.clear();
                                mNormalCommentCheckInMonth.addAll(response.getData().getList());
                            } else if (mType == TYPE_CHECKIN_TOTAL) {
                                mNormalCommentCheckInToatal.clear();
                                mNormalCommentCheckInToatal.addAll(response.getData().getList());
                            } else if (mType == TYPE_SUPER) {
                                mNormalCommentAll.clear();
                                mNormalCommentAll.addAll(response.getData().getList());
                            } else if (mType == TYPE_BUG) {
                                mNormalCommentBug.clear();
                                mNormalCommentBug.addAll(response.getData().getList());
                            } else {
                                mNormalCommentsFirstBulletin.clear();
                                mNormalCommentsFirstBulletin.addAll(response.getData().getList());
                            }
                        }
                        newCommentBeans.addAll(response.getData().getList());
                        // The shown page gets its danmu row first, counted in mNewDanmuCount,
                        // which pushes ad slots and inserted comments down by one.
                        if (mHasDanmu == 1 && offset == 0 && (mType == TYPE_NEW || mType == TYPE_HOT_NEW)) {
                            GameCommentBean.DataBean danmuBean = new GameCommentBean.DataBean();
                            danmuBean.danmuType = 1;
                            newCommentBeans.add(0, danmuBean);
                            mNewDanmuCount++;
                        }

                        // maxId is taken over the newest tab's first page only.
                        if (mType == TYPE_NEW && offset == 0) {
                            for (GameCommentBean.DataBean itemBean : newCommentBeans) {
                                if (itemBean != null && itemBean.getId() > mMaxId) {
                                    mMaxId = itemBean.getId();
                                }
                            }
                        }

                        // Counts pinned rows in the raw server list of every page, not only the
                        // first.
                        for (GameCommentBean.DataBean dataBean : response.getData().getList()) {
                            if (dataBean.getIsTop() == 1) {
                                mNewTopCount++;
                            }
                        }
                        // The next-page cursor is the id of the last server row of this page, for
                        // the four cursor tabs.
                        if ((mType == TYPE_BULLETIN || mType == TYPE_NEW || mType == TYPE_SUPER || mType == TYPE_BUG) && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                            int dataSize = response.getData().getList().size();
                            int limitSkip = dataSize - 1;
                            mLastId = response.getData().getList().get(limitSkip).getId();
                        }

                        // Ad placeholders go only into a first page: with the comment ad switch at
                        // 1, off the check-in tabs, and after the first response. Example with
                        // defaults, one danmu row and 23 rows: inserts land at 3, 9, 15 and 21,
                        // each check subtracting the placeholders already added, for 27 rows in
                        // total.
                        if (AppTokenUtil.getCommentAdSwitch(CommonUtil.getUserId()) == 1 && offset == 0 && mType != TYPE_CHECKIN && mType != TYPE_CHECKIN_TOTAL) {
                            if (mRequestYqAdFlag) {
                                int addedAdCount = 0;//已插入的广告占位数
                                int topCount = mNewDanmuCount + mNewTopCount;
                                if (newCommentBeans.size() >= mIndexSt + topCount) {
                                    GameCommentBean.DataBean gameCommentBean = new GameCommentBean.DataBean();
                                    gameCommentBean.innerToponType = 1;
                                    newCommentBeans.add(mIndexSt - 1 + topCount, gameCommentBean);
                                    addedAdCount = 1;
                                }
                                if (newCommentBeans.size() - addedAdCount >= mIndexNd + topCount) {
                                    GameCommentBean.DataBean gameCommentBean = new GameCommentBean.DataBean();
                                    gameCommentBean.innerToponType = 1;
                                    newCommentBeans.add(mIndexNd - 1 + topCount, gameCommentBean);
                                    addedAdCount++;
                                }
                                if (newCommentBeans.size() - addedAdCount >= mIndexRd + topCount) {
                                    GameCommentBean.DataBean gameCommentBean = new GameCommentBean.DataBean();
                                    gameCommentBean.innerToponType = 1;
                                    newCommentBeans.add(mIndexRd - 1 + topCount, gameCommentBean);
                                    addedAdCount++;
                                }
                                if (newCommentBeans.size() - addedAdCount >= mIndexFour + topCount) {
                                    GameCommentBean.DataBean gameCommentBean = new GameCommentBean.DataBean();
                                    gameCommentBean.innerToponType = 1;
                                    newCommentBeans.add(mIndexFour - 1 + topCount, gameCommentBean);
                                }
                            }
                        }
                    }
                    mHadLoadComment = true;
                    mLoadingComment = false;

                    // requestFeedAd gets the count of rows after the leading ones, placeholders
                    // included: 27 - 1 = 26 in the example above, enough for all four slots.
                    int topCount = mNewDanmuCount + mNewTopCount;
                    if (AppTokenUtil.getCommentAdSwitch(CommonUtil.getUserId()) == 1 && offset == 0 && mType != TYPE_CHECKIN && mType != TYPE_CHECKIN_TOTAL) {
                        if (mRequestYqAdFlag) {
                            requestFeedAd(newCommentBeans.size() - topCount);
                        }
                    }
                    // After the first response, later first pages get placeholders and ad
                    // requests.
                    if (!mRequestYqAdFlag) {
                        mRequestYqAdFlag = true;
                    }
                    // Hands the shown page, its offset and the blocked flag to the base class.
                    dataArrivedGame(hasBlock, offset, newCommentBeans);
                    if (offset == 0) {
                        // A fresh first page scrolls back to the top.
                        scrollToTop();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Requests feed ads for as many slots as yqPos rows can hold. Fewer than mIndexSt rows
     * requests nothing, fewer than mIndexNd one slot, and so on up to four. Example with defaults:
     * 10 rows lie between 9 and 15, so two slots are requested through getLocationByType(2).
     */
    private void requestFeedAd(int yqPos) {
        if (yqPos < mIndexSt) { //首个广告位位置未到
            return;
        }
        String locationsId;

        if (yqPos < mIndexNd) {
            locationsId = getLocationByType(1);
        } else if (yqPos < mIndexRd) {
            locationsId = getLocationByType(2);
        } else if (yqPos < mIndexFour) {
            locationsId = getLocationByType(3);
        } else {
            locationsId = getLocationByType(4);
        }

        HashMap<String, String> extra = new HashMap<>();
        AdSceneBuilder adSceneBuilder = new AdSceneBuilder.Builder(category, locationsId, AdStyle.COMMENT, 0).setExtra(extra).build(); //获取信息流广告对象
        // Placeholders show the loading image from here until either callback clears the flag.
        mNeedYqAdPlaceholderMap = true;
        YQAdSdk.requestFeedAds(getActivity(), adSceneBuilder, new YQAdSdk.OnFeedAdFetchListener() {
            @Override
            public void onAdError(int errorCode, String msg) {
                // On error the ads and the closed slots are dropped and the list is refreshed, so
                // each placeholder bound afterwards finds no ad and removes itself.
                mNeedYqAdPlaceholderMap = false;
                mRemoveEdList.clear();
                mFlowAdList.clear();
                adapterNotifyData();
                AdLog.d("易次元信息流", "onAdError:" + errorCode + " " + msg);
            }

            @Override
            public void onAdLoaded(HashMap<String, RewardFeedsAdInfo> feedAdMap) {
                mNeedYqAdPlaceholderMap = false;
                // A null map only ends the loading state; earlier ads stay.
                if (feedAdMap == null) {
                    AdLog.d("易次元信息流", "onAdLoaded: feedAdMap is null");
                    return;
                }
                // New ads replace the old ones, and the closed-slot records are cleared with them.
                mFlowAdList.clear();
                mRemoveEdList.clear();
                for (Map.Entry<String, RewardFeedsAdInfo> next : feedAdMap.entrySet()) {
                    AdLog.d("易次元信息流", "onAdLoaded:" + next.getKey() + " " + next.getValue() + " " + Thread.currentThread());
                    mFlowAdList.add(new YqSdkFlowAdBean(next.getKey(), next.getValue(), adSceneBuilder));
                }

                //根据广告位置排序
                CommonUtil.sortYqFlowAdList(mFlowAdList);
                adapterNotifyData();
            }
        });
    }

    /**
     * Inserts ad placeholders into the rows the adapter already holds, then requests ads for them.
     * It does not notify the adapter itself; the ad callbacks do that. Each check subtracts the
     * placeholders already inserted, since getDataSize now counts them.
     */
    private void requestYQAd() {
        if (AppTokenUtil.getCommentAdSwitch(CommonUtil.getUserId()) == 1 && mType != TYPE_CHECKIN && mType != TYPE_CHECKIN_TOTAL) {
            if (mAdapter != null) {
                int addedAdCount = 0;//已插入的广告占位数
                int topCount = mNewDanmuCount + mNewTopCount;
                if (mAdapter.getDataSize() >= mIndexSt + topCount) {
                    GameCommentBean.DataBean gameCommentBean = new GameCommentBean.DataBean();
                    gameCommentBean.innerToponType = 1;
                    mAdapter.getData().add(mIndexSt - 1 + topCount, gameCommentBean);
                    addedAdCount = 1;
                }
                if (mAdapter.getDataSize() - addedAdCount >= mIndexNd + topCount) {
                    GameCommentBean.DataBean gameCommentBean = new GameCommentBean.DataBean();
                    gameCommentBean.innerToponType = 1;
                    mAdapter.getData().add(mIndexNd - 1 + topCount, gameCommentBean);
                    addedAdCount++;
                }
                if (mAdapter.getDataSize() - addedAdCount >= mIndexRd + topCount) {
                    GameCommentBean.DataBean gameCommentBean = new GameCommentBean.DataBean();
                    gameCommentBean.innerToponType = 1;
                    mAdapter.getData().add(mIndexRd - 1 + topCount, gameCommentBean);
                    addedAdCount++;
                }
                if (mAdapter.getDataSize() - addedAdCount >= mIndexFour + topCount) {
                    GameCommentBean.DataBean gameCommentBean = new GameCommentBean.DataBean();
                    gameCommentBean.innerToponType = 1;
                    mAdapter.getData().add(mIndexFour - 1 + topCount, gameCommentBean);
                }
            }
        }

        if (AppTokenUtil.getCommentAdSwitch(CommonUtil.getUserId()) == 1 && mType != TYPE_CHECKIN && mType != TYPE_CHECKIN_TOTAL) {
            if (mAdapter != null) {
                requestFeedAd(mAdapter.getDataSize());
            }
        }
    }

    /**
     * Forgets the last request key, so the next call is not treated as a duplicate.
     */
    private void clearRecord() {
        mRecordOffset = -1;
        mRecordLimit = -1;
        mRecordType = -1;
    }

    /**
     * Tab types. The values are also added into ad view types and compared with
     * mCurrentCheckInType.
     */
    private static final int TYPE_NEW = 1;//最新
    private static final int TYPE_EXCELLENT = 2;//精彩
    private static final int TYPE_BULLETIN = 3;//公告
    private static final int TYPE_HOT_NEW = 4;//最热
    private static final int TYPE_CHECKIN = 5;//打卡月
    private static final int TYPE_CHECKIN_TOTAL = 6;//打卡总
    private static final int TYPE_SUPER = 7;//原版
    private static final int TYPE_BUG = 8;//bug


    /**
     * Remembered check-in period: 0 before the check-in tab is first opened, then TYPE_CHECKIN or
     * TYPE_CHECKIN_TOTAL.
     */
    private int mCurrentCheckInType = 0;

    /**
     * Sets up the selector for a tab group. idx 1 labels the current sort and opens the sort
     * dialog on tap. Any other idx switches to the check-in tab, restoring the remembered period
     * (monthly the first time), and opens the month/total dialog on tap.
     */
    private void setSelectDialog(int idx) {
        if (idx == 1) {
            if (mType == TYPE_NEW) {
                mTabSelect.setText("最新");
            } else if (mType == TYPE_HOT_NEW) {
                mTabSelect.setText("最热");
            } else if (mType == TYPE_SUPER) {
                mTabSelect.setText("原版");
            } else if (mType == TYPE_BUG) {
                mTabSelect.setText("报Bug");
            }
            mTabSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog gets isAssistant 1 when the detail marks the user as a super
                    // assistant, or when the game's taker id equals the current user id.
                    int isAssistant = 0;
                    if (mGameDetailBean != null) {
                        isAssistant = (int) mGameDetailBean.getIsSuperAssistant();
                        if (isAssistant == 0 && mGameDetailBean.getGameTaker() != 0) {
                            isAssistant = mGameDetailBean.getGameTaker() == CommonUtil.getUserId() ? 1 : 0;
                        }
                    }
                    new GameTopicsSelectDialog(getActivity(), new GameTopicsSelectDialog.Callback() {
                        @Override
                        public void newest() {
                            // Clears the cursor and clicks the newest tab, so click() does the
                            // switch and its loading check.
                            mLastId = 0;
                            GameCommentsFragment.this.mTopTabNew.callOnClick();
                            mTabSelect.setText("最新");
                        }

                        @Override
                        public void hot() {
                            mLastId = 0;
                            GameCommentsFragment.this.mTabHotNew.callOnClick();
                            mTabSelect.setText("最热");
                        }

                        // Super and bug have no tab view of their own, so the switch happens here
                        // and the selector is re-armed for the new type.
                        @Override
                        public void all() {
                            mLastId = 0;
                            mTabSelect.setText("原版");
                            mType = TYPE_SUPER;
                            bindComments(mType);
                            mTabSelect.setVisibility(View.VISIBLE);
                            mTabSelectArrow.setVisibility(View.VISIBLE);
                            setSelectDialog(1);
                        }

                        @Override
                        public void bug() {
                            mLastId = 0;
                            mTabSelect.setText("报Bug");
                            mType = TYPE_BUG;
                            bindComments(mType);
                            mTabSelect.setVisibility(View.VISIBLE);
                            mTabSelectArrow.setVisibility(View.VISIBLE);
                            setSelectDialog(1);
                        }
                    }, mTabSelect.getText().toString(), mAuthorId, isAssistant).show();
                }
            });
        } else {
            // Ignored while loading or when the remembered period is already shown.
            if (mLoadingComment || mType == mCurrentCheckInType) {
                return;
            }
            // The first visit defaults to the monthly period.
            if (mCurrentCheckInType == 0) {
                mType = TYPE_CHECKIN;
                mCurrentCheckInType = TYPE_CHECKIN;
            } else {
                mType = mCurrentCheckInType;
            }
            if (mCurrentCheckInType == TYPE_CHECKIN) {
                mTabSelect.setText("月");
            } else {
                mTabSelect.setText("总");
            }
            bindComments(mType);
            mTabSelect.setVisibility(View.VISIBLE);
            mTabSelectArrow.setVisibility(View.VISIBLE);
            mTabSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new GameCheckInSelectDialog(getActivity(), new GameCheckInSelectDialog.Callback() {
                        @Override
                        public void month() {
                            if (mLoadingComment || mType == TYPE_CHECKIN) {
                                return;
                            }
                            mType = TYPE_CHECKIN;
                            mCurrentCheckInType = mType;
                            bindComments(mType);
                            mTabSelect.setText("月");
                            mTabSelect.setVisibility(View.VISIBLE);
                            mTabSelectArrow.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void total() {
                            if (mLoadingComment || mType == TYPE_CHECKIN_TOTAL) {
                                return;
                            }
                            mType = TYPE_CHECKIN_TOTAL;
                            mCurrentCheckInType = mType;
                            bindComments(mType);
                            mTabSelect.setText("总");
                            mTabSelect.setVisibility(View.VISIBLE);
                            mTabSelectArrow.setVisibility(View.VISIBLE);
                        }
                    }, mTabSelect.getText().toString()).show();

                }
            });
        }

    }

    /**
     * Switches to a tab. After the first load it posts GameCommentTabChangeEvent, restyles the
     * tabs and resets paging. If mIndexList marks the tab as loaded, it shows a copy of the cached
     * first page with fresh ad placeholders and scrolls up, reusing the ads in mFlowAdList without
     * a new request. A tab not yet loaded shows the loading view and is fetched through
     * loadDataNew.
     */
    public void bindComments(int type) {
        if (mHadLoadComment) {
            mType = type;
            EventBus.getDefault().post(new GameCommentTabChangeEvent(type));
            bindTopTextStatus();
            mOffset = 0;
            // A copy, so inserted placeholders never enter the cache.
            List<GameCommentBean.DataBean> dataBeans = new ArrayList<>();
            if (mType == TYPE_NEW) {
                if (mNormalCommentsFirstNew != null) {
                    dataBeans.addAll(mNormalCommentsFirstNew);
                }
            } else if (mType == TYPE_EXCELLENT) {
                if (mNormalCommentsFirstHot != null) {
                    dataBeans.addAll(mNormalCommentsFirstHot);
                }
            } else if (mType == TYPE_HOT_NEW) {
                if (mNormalCommentsHotNew != null) {
                    dataBeans.addAll(mNormalCommentsHotNew);
                }
            } else if (mType == TYPE_CHECKIN) {
                if (mNormalCommentCheckInMonth != null) {
                    dataBeans.addAll(mNormalCommentCheckInMonth);
                }
            } else if (mType == TYPE_CHECKIN_TOTAL) {
                if (mNormalCommentCheckInToatal != null) {
                    dataBeans.addAll(mNormalCommentCheckInToatal);
                }
            } else if (mType == TYPE_SUPER) {
                if (mNormalCommentAll != null) {
                    dataBeans.addAll(mNormalCommentAll);
                }
            } else if (mType == TYPE_BUG) {
                if (mNormalCommentBug != null) {
                    dataBeans.addAll(mNormalCommentBug);
                }
            } else {
                if (mNormalCommentsFirstBulletin != null) {
                    dataBeans.addAll(mNormalCommentsFirstBulletin);
                }
            }
            mReloadData = true;
            mHasMore = true;
            if (mIndexList != null && mIndexList.contains(mType)) {
                if (AppTokenUtil.getCommentAdSwitch(CommonUtil.getUserId()) == 1 && mType != TYPE_CHECKIN && mType != TYPE_CHECKIN_TOTAL) {
                    int addedAdCount = 0;//已插入的广告占位数
                    // topCount is rebuilt from the copy, counting one danmu row whenever mHasDanmu
                    // is 1; then the same four slot checks as in onResponse run.
                    mNewTopCount = 0;
                    mNewDanmuCount = 0;
                    if (mHasDanmu == 1) {
                        mNewDanmuCount += 1;
                    }
                    for (GameCommentBean.DataBean dataBean : dataBeans) {
                        if (dataBean.getIsTop() == 1) {
                            mNewTopCount++;
                        }
                    }
                    int topCount = mNewDanmuCount + mNewTopCount;

                    if (dataBeans.size() >= mIndexSt + topCount) {
                        GameCommentBean.DataBean gameCommentBean = new GameCommentBean.DataBean();
                        gameCommentBean.innerToponType = 1;
                        dataBeans.add(mIndexSt - 1 + topCount, gameCommentBean);
                        addedAdCount = 1;
                    }
                    if (dataBeans.size() - addedAdCount >= mIndexNd + topCount) {
                        GameCommentBean.DataBean gameCommentBean = new GameCommentBean.DataBean();
                        gameCommentBean.innerToponType = 1;
                        dataBeans.add(mIndexNd - 1 + topCount, gameCommentBean);
                        addedAdCount++;
                    }
                    if (dataBeans.size() - addedAdCount >= mIndexRd + topCount) {
                        GameCommentBean.DataBean gameCommentBean = new GameCommentBean.DataBean();
                        gameCommentBean.innerToponType = 1;
                        dataBeans.add(mIndexRd - 1 + topCount, gameCommentBean);
                        addedAdCount++;
                    }
                    if (dataBeans.size() - addedAdCount >= mIndexFour + topCount) {
                        GameCommentBean.DataBean gameCommentBean = new GameCommentBean.DataBean();
                        gameCommentBean.innerToponType = 1;
                        dataBeans.add(mIndexFour - 1 + topCount, gameCommentBean);
                    }
                }
                dataArrived(dataBeans);
                scrollToTop();
            }
        }
        if (!mNeedLoadData) {
            mType = type;
            bindTopTextStatus();
            mNeedLoadData = true;
        }
        // Tabs without a non-empty page, including every tab after loadDataNew emptied the list,
        // are fetched from offset 0.
        if (mIndexList != null && !mIndexList.contains(mType)) {
            showLoadingView(500);
            loadDataNew(mGameDetailBean);
        }
        // Empty-state text by tab group.
        if (mType == TYPE_NEW || mType == TYPE_HOT_NEW || mType == TYPE_SUPER || mType == TYPE_BUG) {
            setEmptyText("暂无评论，成为第一个评论的人吧~");
        } else if (mType == TYPE_EXCELLENT) {
            setEmptyText("暂无精彩评论~");
        } else if (mType == TYPE_CHECKIN || mType == TYPE_CHECKIN_TOTAL) {
            setEmptyText("暂无打卡记录~");
        } else {
            setEmptyText("暂无工作室公告~");
        }
    }

    /**
     * Each tab click is ignored while a load runs or when that tab is already shown. Newest and
     * hot keep the sort selector visible and re-arm it; excellent and bulletin hide it.
     */
    @OnClick({R.id.tab_new, R.id.tab_hot_new, R.id.tab_hot, R.id.tab_bulletin})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tab_new:
                if (mLoadingComment || mType == TYPE_NEW) {
                    return;
                }
                mType = TYPE_NEW;
                bindComments(mType);
                mTabSelect.setVisibility(View.VISIBLE);
                mTabSelectArrow.setVisibility(View.VISIBLE);
                setSelectDialog(1);

                // Cleared after the switch, so a later page of the new tab is not requested with
                // the previous tab's cursor.
                mLastId = 0;
                break;
            case R.id.tab_hot:
                if (mLoadingComment || mType == TYPE_EXCELLENT) {
                    return;
                }
                mType = TYPE_EXCELLENT;
                bindComments(mType);
                mTabSelect.setVisibility(View.GONE);
                mTabSelectArrow.setVisibility(View.GONE);
                mLastId = 0;
                break;
            case R.id.tab_bulletin:
                if (mLoadingComment || mType == TYPE_BULLETIN) {
                    return;
                }
                mType = TYPE_BULLETIN;
                bindComments(mType);
                mTabSelect.setVisibility(View.GONE);
                mTabSelectArrow.setVisibility(View.GONE);
                mLastId = 0;
                break;
            case R.id.tab_hot_new:
                if (mLoadingComment || mType == TYPE_HOT_NEW) {
                    return;
                }
                mType = TYPE_HOT_NEW;
                bindComments(mType);
                mTabSelect.setVisibility(View.VISIBLE);
                mTabSelectArrow.setVisibility(View.VISIBLE);
                setSelectDialog(1);

                mLastId = 0;
                break;
        }
    }


    /**
     * Resets the four tab labels to regular grey, then bolds and darkens the one for the current
     * group; newest, hot, super and bug share the hot label. Skipped when the fragment is not
     * attached.
     */
    private void bindTopTextStatus() {
        if (!isAdded() || isDetached()) {
            return;
        }
        CommonUtil.boldText1(mTabHotNew);
        CommonUtil.boldText1(mTopTabHot);
        CommonUtil.boldText1(mTopTabBulletin);
        CommonUtil.boldText1(mTabCheckIn);
        mTabHotNew.setTextColor(getResources().getColor(R.color.text_color_99));
        mTopTabHot.setTextColor(getResources().getColor(R.color.text_color_99));
        mTopTabBulletin.setTextColor(getResources().getColor(R.color.text_color_99));
        mTabCheckIn.setTextColor(getResources().getColor(R.color.text_color_99));
        if (mType == TYPE_NEW || mType == TYPE_HOT_NEW || mType == TYPE_SUPER || mType == TYPE_BUG) {
            CommonUtil.boldText(mTabHotNew);
            mTabHotNew.setTextColor(getResources().getColor(R.color.text_color_33));
        } else if (mType == TYPE_EXCELLENT) {
            CommonUtil.boldText(mTopTabHot);
            mTopTabHot.setTextColor(getResources().getColor(R.color.text_color_33));
        } else if (mType == TYPE_CHECKIN || mType == TYPE_CHECKIN_TOTAL) {
            CommonUtil.boldText(mTabCheckIn);
            mTabCheckIn.setTextColor(getResources().getColor(R.color.text_color_33));
        } else {
            CommonUtil.boldText(mTopTabBulletin);
            mTopTabBulletin.setTextColor(getResources().getColor(R.color.text_color_33));
        }
        mTopViewLine.setVisibility(View.VISIBLE);
    }

    /**
     * Sets up the list: adapter, layout manager and an exposure listener, then a first exposure
     * pass after 500 ms, the check-in tab click, an initial bind for newest or hot, and the ad
     * slot positions from the ad config.
     */
    @Override
    public void initRecyclerView() {
        mAdapter = new GameCommentsFragment.Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only an idle list is checked, so a fling reports once, when it stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mHadShowBeans != null && mLinearLayoutManager != null && mAdapter != null && mAdapter.getData() != null) {
                    int newStart = mLinearLayoutManager
                            .findFirstVisibleItemPosition();
                    int newEnd = mLinearLayoutManager
                            .findLastVisibleItemPosition();
                    int loopStart = -1;
                    int loopEnd = -1;
                    // Finds the rows just revealed. Scrolling down from 0..5 to 3..9 checks 5..9,
                    // and scrolling up from 3..9 to 1..7 checks 1..3. With the same first row, a
                    // grown end checks old end..new end and a shrunk end checks only the first
                    // row. No change leaves -1..-1, and the loop does nothing.
                    if (newStart != mStart) {
                        if (newStart < mStart) {
                            loopStart = newStart;
                            loopEnd = mStart;
                        } else {
                            loopStart = mEnd;
                            loopEnd = newEnd;
                        }
                    } else {
                        if (newEnd != mEnd) {
                            if (newEnd < mEnd) {
                                loopStart = newStart;
                                loopEnd = mStart;
                            } else {
                                loopStart = mEnd;
                                loopEnd = newEnd;
                            }
                        }
                    }
                    mStart = newStart;
                    mEnd = newEnd;

                    // Positions index the data list directly; the bounds stop at its end and skip
                    // negatives. Each bean not seen yet is recorded and sent as a game-comment-exp
                    // event with its id and the game id.
                    for (int i = loopStart; i <= loopEnd && i < mAdapter.getData().size() && i >= 0; i++) {
                        GameCommentBean.DataBean bean = mAdapter.getData().get(i);
                        if (!mHadShowBeans.contains(bean)) {
                            mHadShowBeans.add(bean);
                            Map<String, String> map = new HashMap<>();
                            map.put("scene", "game_detail");
                            map.put("itemType", "COMMENT");
                            map.put("itemId", bean.getId() + "");
                            map.put("ext_itemType", "GAME");
                            map.put("ext_itemId", mGameId + "");
                            LofterTracker.trackEventMap("game-comment-exp", map);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx,
                                   int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mScrollY += dy;
            }
        });
        // Same pass 500 ms after setup, for rows visible before any scroll: going from the initial
        // 0..0 to, say, 0..5 checks rows 0 to 5.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mHadShowBeans != null && mLinearLayoutManager != null && mAdapter != null && mAdapter.getData() != null) {
                    int newStart = mLinearLayoutManager
                            .findFirstVisibleItemPosition();
                    int newEnd = mLinearLayoutManager
                            .findLastVisibleItemPosition();
                    int loopStart = -1;
                    int loopEnd = -1;
                    if (newStart != mStart) {
                        if (newStart < mStart) {
                            loopStart = newStart;
                            loopEnd = mStart;
                        } else {
                            loopStart = mEnd;
                            loopEnd = newEnd;
                        }
                    } else {
                        if (newEnd != mEnd) {
                            if (newEnd < mEnd) {
                                loopStart = newStart;
                                loopEnd = mStart;
                            } else {
                                loopStart = mEnd;
                                loopEnd = newEnd;
                            }
                        }
                    }
                    mStart = newStart;
                    mEnd = newEnd;

                    for (int i = loopStart; i <= loopEnd && i < mAdapter.getData().size() && i >= 0; i++) {
                        GameCommentBean.DataBean bean = mAdapter.getData().get(i);
                        if (!mHadShowBeans.contains(bean)) {
                            mHadShowBeans.add(bean);
                            Map<String, String> map = new HashMap<>();
                            map.put("scene", "game_detail");
                            map.put("itemType", "COMMENT");
                            map.put("itemId", bean.getId() + "");
                            map.put("ext_itemType", "GAME");
                            map.put("ext_itemId", mGameId + "");
                            LofterTracker.trackEventMap("game-comment-exp", map);
                        }
                    }
                }
            }
        }, 500);
        mTabCheckIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectDialog(2);
            }
        });
        // Opens the default tab; bindComments fetches it unless mIndexList already marks it as
        // loaded.
        if (mType == TYPE_NEW || mType == TYPE_HOT_NEW) {
            bindComments(mType);
            mTabSelect.setVisibility(View.VISIBLE);
            mTabSelectArrow.setVisibility(View.VISIBLE);
            setSelectDialog(1);
        }

        // Up to four slot positions come from the ad config; missing entries keep the defaults.
        if (AppConfig.getAd() != null && AppConfig.getAd().getComment() != null && AppConfig.getAd().getComment().getPosSeq() != null && AppConfig.getAd().getComment().getPosSeq().getGameComment() != null) {
            List<Integer> indexList = AppConfig.getAd().getComment().getPosSeq().getGameComment();
            if (indexList.size() > 0) {
                mIndexSt = indexList.get(0);
            }
            if (indexList.size() > 1) {
                mIndexNd = indexList.get(1);
            }
            if (indexList.size() > 2) {
                mIndexRd = indexList.get(2);
            }
            if (indexList.size() > 3) {
                mIndexFour = indexList.get(3);
            }
        }
    }

    @Override
    public RelativeLayout getEmptyView() {
        return (RelativeLayout) mInflater.inflate(
                R.layout.empty_view_top_50_layout, mLoadContainerView, false);
    }

    /**
     * Jumps to the top 20 ms later through mHandler, and skips when the fragment is detached or
     * the list has no rows. Nothing happens without a handler.
     */
    @Override
    public void scrollToTop() {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    if (mRecyclerView != null && mAdapter != null && mAdapter.getItemCount() > 0) {
                        mRecyclerView.scrollToPosition(0);
                    }
                }
            }, 20);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_comment_list_layout, container, false);
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    /**
     * Resets paging to offset 0 with a page of 22 and fetches when loading is armed. A non-null
     * detail marks every cached tab stale and refreshes the name, description and non-bulletin
     * comment count. The first call also clears mHadLoadComment.
     */
    public void loadDataNew(GameDetailBean.DataBean gameDetailBean) {
        if (gameDetailBean != null) {
            mIndexList.clear();
            mGameDetailBean = gameDetailBean;
            mGameName = mGameDetailBean.getGameName();
            mGameDesc = mGameDetailBean.getDescription();
            mCommentCount = mGameDetailBean.getNonBulletinCommentCount();
        }
        if (mFirstLoad) {
            mHadLoadComment = false;
        }
        mFirstLoad = false;
        mOffset = 0;
        mReloadData = true;
        // The same 22 is passed to loadGameComments below, and loadMore uses it as its step.
        mLimit = 22;
        if (!mNeedLoadData) {
            return;
        }
        loadGameComments(0, 22);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Unregisters from EventBus, matching the register in onViewCreated to the view's lifetime.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Registers for EventBus, sets the default empty text and image, and styles the tabs for the
     * starting type.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        setEmptyText("暂无评论，成为第一个评论的人吧~");
        setEmptyImg(R.drawable.empty_1);
        bindTopTextStatus();
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    /**
     * A role-guard config change reloads the current tab from its first page.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(H5RoleGuardConfigChange event) {
        if (event != null) {
            loadDataNew(mGameDetailBean);
        }
    }
}
