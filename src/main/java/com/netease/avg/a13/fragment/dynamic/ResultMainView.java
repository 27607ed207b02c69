/*
 * Shows keyword search results as a two-column staggered list: a header block from one index
 * request (related games, topics, collections, group chats and AI role cards) above a paged feed
 * of posts. goSearch resets all state, bumps a sequence number and fires the index, AI role and
 * first-page requests together. Each of those callbacks returns early if the sequence has moved
 * on; otherwise it records its part and posts bindData, which waits until both the index and a
 * post page have answered before filling the adapter. Later pages are requested when the adapter
 * binds its load-more row, and each reply again flows through bindData, which appends it. Header
 * buttons call back to the host through ResultListener.goPos, follow and favorite toggles go
 * through UserLikeManager, and EventBus events keep the header's follow and favorite states in
 * step; fromType 0 picks the community page parameters and header layout, while the header's game
 * slots and group-chat section follow fromType 1.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.airbnb.lottie.LottieAnimationView;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.DynamicSearchTopicListBean;
import com.netease.avg.a13.bean.HomeAiRoleListBean;
import com.netease.avg.a13.bean.SearchIndexBean;
import com.netease.avg.a13.bean.TeamChatCheckBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.view.TeamChatCheckListView;
import com.netease.avg.a13.event.FoucsThemeEvent;
import com.netease.avg.a13.event.FoucsTopicEvent;
import com.netease.avg.a13.event.TopicCollectionFocusEvent;
import com.netease.avg.a13.fragment.aichat.AiRoleChatFlutterFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.teamChat.TeamChatFlutterFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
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
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * A LinearLayout that inflates its own layout and owns the loading view, the empty view and the
 * RecyclerView. The host supplies a Fragment, used for image loading and login, and a
 * ResultListener that receives the combined result count and tab jumps.
 */
public class ResultMainView extends LinearLayout {
    private Context mContext;
    private View mLoadingView;
    public LottieAnimationView mLoadingAnim;
    public LayoutInflater mInflater;
    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private TextView mEmptyText;
    private BaseRecyclerViewAdapter mAdapter;
    private StaggeredGridLayoutManager mLinearLayoutManager;
    /**
     * Offset of the page last requested: 0 for the first page, advanced by mLimit in loadMore,
     * reset by goSearch.
     */
    private int mOffset = 0;
    /**
     * Page size sent with every post request; a reply shorter than this ends paging in bindData.
     */
    private int mLimit = 15;
    /**
     * Decides whether the adapter's trailing row is the load-more row; bindData sets it false once
     * a page comes back short, and goSearch sets it true again.
     */
    private boolean mHasMore = true;
    /**
     * Holds only the most recent page reply, not the whole feed; each reply clears it before
     * refilling, and bindData appends it to the adapter.
     */
    private List<TopicListBean.DataBean.ListBean> mDynamicList = new ArrayList<>();
    /**
     * mLoadHeader and mLoadDynamic mark that the index request and a post request have answered,
     * success or failure, for the current search; bindData does nothing until both are true, and
     * hasHeader needs both as well.
     */
    private boolean mLoadHeader;
    private boolean mLoadDynamic;
    private PageParamBean mPageParamBean = new PageParamBean();
    /**
     * When true, bindData clears the adapter before appending; it is forced true whenever mOffset
     * is 0 and set false after every bind.
     */
    private boolean mReload = true;
    private ResultListener mResultListener;
    /**
     * Section totals: mThemeNum, mGameNum and mCollectionNum come from the index reply and
     * mDynamicNum from the post reply; their sum with mTeamChatNum and mCollectionNum decides
     * whether the header row exists.
     */
    private int mThemeNum;
    private int mDynamicNum;
    private int mGameNum;
    private int mCollectionNum;
    /**
     * Data of the last index reply, also changed in place by the follow and favorite event
     * handlers; null before the reply arrives and after a failed index request.
     */
    private SearchIndexBean.DataBean mHeaderBean;
    private String mKeyWord;
    /**
     * Shared by a group row and its status button, so a tap on either blocks the other for 500 ms.
     */
    private long mLastGroupStatusClickTime = 0;
    /**
     * Set only when fromType is 1, so it stays 0 in the community variant.
     */
    private int mTeamChatNum;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * this view; bindData, the delayed loading view and the AI role refresh all run through it.
     */
    private Handler mHandler;
    /**
     * A single shared instance so onDetachedFromWindow can remove every pending bindData post with
     * one call.
     */
    private Runnable mDataChangeRunnable;
    /**
     * Created lazily by showLoadingView and posted with a delay; dismissLoadingView removes it, so
     * a fast result never shows the spinner at all.
     */
    private Runnable mShowLoadingViewRunnable;
    /**
     * 0 selects the community search settings; read by the constructor, the header layout choice,
     * the header slot counts and the show-more routing.
     */
    private int mFromType;
    private Fragment mFragment;
    /**
     * Debounce time shared by the topic follow buttons (1000 ms window) and the collection
     * favorite buttons (500 ms window), so a tap on one kind also blocks the other.
     */
    private long mLastClickTime;
    /**
     * Highest adapter position already logged as shown; the scroll listener logs only positions
     * past it, and goSearch resets it to 0.
     */
    private int mShowPosition;
    private ValueAnimator mValueAnimator;
    /**
     * AI role reply for the current keyword; null until it arrives and reset by goSearch.
     */
    private HomeAiRoleListBean mHomeSearchAiRoleListBean;
    /**
     * Incremented by goSearch; each search request captures it and its callbacks return early if
     * it has changed, so replies for an older keyword never touch state.
     */
    private int mSearchSeq;
    /**
     * Set by loadMore and cleared when that page answers, so repeated binds of the load-more row
     * request only one page at a time.
     */
    private boolean mLoadingMore;

    /**
     * Builds the page-parameter bean used by tracking and navigation from fromType, then wires the
     * adapter, the two-column layout and the exposure-logging scroll listener. Nothing is loaded
     * until goSearch is called.
     */
    public ResultMainView(Context context , Fragment fragment, ResultListener resultListener, int fromType) {
        super(context);
        mFragment = fragment;
        // Inflates into this view, so the findViewById calls below find children of this layout.
        LayoutInflater.from(context).inflate(R.layout.view_search_history_layout, this);
        if (fromType == 0) {
            mPageParamBean.setPageName("社区搜索结果");
            mPageParamBean.setPageUrl("/topic/search/result");
            mPageParamBean.setPageDetailType("topic_search_result");
            mPageParamBean.setPageType("COMMUNITY");
        } else {
            mPageParamBean.setPageName("搜索结果");
            mPageParamBean.setPageUrl("/search/result");
            mPageParamBean.setPageDetailType("search_result");
            mPageParamBean.setPageType("WEBSITE");
        }
        mHandler = new Handler();
        mResultListener = resultListener;
        mFromType = fromType;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mLoadingView = findViewById(R.id.loading_view);
        mLoadingAnim = findViewById(R.id.animation_view);
        mRecyclerView = findViewById(R.id.default_recycler_view);
        mEmptyView = findViewById(R.id.empty_view);
        mEmptyText = findViewById(R.id.empty_text);
        mAdapter = new Adapter(getContext());
        // Two vertical columns; the scroll listener's position arrays of size 2 match this span
        // count.
        mLinearLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mEmptyView.setVisibility(GONE);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops, positions between the last logged one and the last visible
                // one in the second column are logged as shown. Position i is read as data index i
                // - 1, and the size check keeps that index inside the data. Example: mShowPosition
                // 4 and last visible 9 log the ids at data indices 4 to 8 and move mShowPosition
                // to 9.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int[] lastVisibleItemPositions = new int[2];
                    mLinearLayoutManager.findLastVisibleItemPositions(lastVisibleItemPositions);
                    int lastVisibleItemPosition = lastVisibleItemPositions[1];
                    if (mShowPosition < lastVisibleItemPosition) {
                        List<Integer> topicIds = new ArrayList<>();
                        for (int i = mShowPosition + 1; i <= lastVisibleItemPosition; i++) {
                            if (mAdapter.getDataSize() >= i) {
                                topicIds.add(((TopicListBean.DataBean.ListBean) mAdapter.getData().get(i - 1)).getId());
                            }
                        }
                        A13LogManager.getInstance().topicShow(mPageParamBean, topicIds);
                        if (lastVisibleItemPosition >= 0) {
                            mShowPosition = lastVisibleItemPosition;
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] lastVisibleItemPositions = new int[2];
                mLinearLayoutManager.findLastVisibleItemPositions(lastVisibleItemPositions);
                int lastVisibleItemPosition = lastVisibleItemPositions[1];
                // Covers the first exposure without waiting for scrolling to stop: while nothing
                // has been logged yet, the first scroll that shows position 1 or beyond logs
                // everything up to it. Example: last visible 6 logs the ids at data indices 0 to 5
                // and sets mShowPosition to 6, after which only the idle handler above logs.
                if (mShowPosition == 0 && lastVisibleItemPosition >= 1) {
                    List<Integer> topicIds = new ArrayList<>();
                    for (int i = mShowPosition + 1; i <= lastVisibleItemPosition; i++) {
                        if (mAdapter.getDataSize() >= i) {
                            topicIds.add(((TopicListBean.DataBean.ListBean) mAdapter.getData().get(i - 1)).getId());
                        }
                    }
                    A13LogManager.getInstance().topicShow(mPageParamBean, topicIds);
                    mShowPosition = lastVisibleItemPosition;
                }
            }
        });
        // Single runnable posted by every request callback, so all adapter changes happen in
        // bindData on the handler's thread.
        mDataChangeRunnable = new Runnable() {
            @Override
            public void run() {
                bindData();
            }
        };
    }

    /**
     * Merges the latest post page into the adapter once both the index request and a post request
     * have answered for the current search; an earlier call returns, and the later callback posts
     * it again. It reports the combined count to the listener, ends paging when the page is short
     * and shows the empty view when there is nothing to display. Example: a first page of 9 with
     * mLimit 15 sets mHasMore false, so the trailing row becomes the footer instead of the
     * load-more row.
     */
    private synchronized void bindData() {
        if (!mLoadDynamic || !mLoadHeader) {
            return;
        }
        if (mAdapter == null || mEmptyView == null) {
            return;
        }
        if (mResultListener == null) {
            return;
        }
        // The reported total leaves out mTeamChatNum and mCollectionNum.
        mResultListener.userMain(mThemeNum + mDynamicNum + mGameNum);
        // A failed or empty page also arrives here with an empty list, so it ends paging as well.
        if (mDynamicList.size() < mLimit) {
            mHasMore = false;
        }
        if (mOffset == 0) {
            mReload = true;
        }
        // At offset 0 the adapter is always cleared before adding. A repeat run therefore rebuilds
        // the same first page instead of appending it a second time.
        if (mReload) {
            mAdapter.clearData();
        }
        mAdapter.addData(mDynamicList);
        mReload = false;
        // getItemCount includes the header row, so a search with header content but no posts
        // counts 1 and keeps the empty view hidden; only no header and no posts gives 0.
        if (mAdapter.getItemCount() == 0) {
            mEmptyView.setVisibility(VISIBLE);
            mEmptyText.setText("没找到相关内容，换个关键词吧~");
        } else {
            mEmptyView.setVisibility(GONE);
        }
        // Cancels a spinner that has not appeared yet and hides one that has.
        dismissLoadingView();
    }

    /**
     * Paged adapter for the post feed with an optional header row on top and a trailing row that
     * is the load-more row while mHasMore is true. getItemViewType is inherited from the base
     * adapter; this class decides the row count, the header rule and which holder each view type
     * gets.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            // With posts present the count is the data plus one trailing row, plus one more when
            // the header exists; since hasFooter is always true, a trailing row is always counted.
            // Without posts only the header row counts. Example: 15 posts with a header and more
            // pages give 17 rows: position 0 the header, 1 to 15 the posts, 16 the load-more row.
            if (mAdapterData.size() != 0 && hasHeader() && hasMore()) {
                return mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && hasHeader() && hasFooter()) {
                return mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() != 0 && hasHeader()) {
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() != 0 && hasFooter()) {
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() == 0 && hasHeader()) {
                return 1;
            } else {
                return mAdapterData.size();
            }
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public boolean hasHeader() {
            // The header needs both replies in and at least one positive total; AI role results do
            // not enter the sum, so they alone never produce a header row.
            return mLoadDynamic && mLoadHeader && (mDynamicNum + mTeamChatNum + mThemeNum + mGameNum + mCollectionNum) > 0;
        }

        @Override
        public boolean hasFooter() {
            // Always true, so when no more pages exist the last row is the footer rather than
            // nothing.
            return true;
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // Header, load-more and footer rows span both columns. Post cards get margins by
            // column: the left column (span index 0) gets 2 sp on the left and -1 sp on the right,
            // the right column the mirror image, so the outer edges keep a gap while the inner
            // edges are pulled together.
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams && getContext() != null) {
                StaggeredGridLayoutManager.LayoutParams layoutParams1 = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                if (holder instanceof HeaderViewHolder || holder instanceof LoadMoreViewHolder || holder instanceof FooterViewHolder) {
                    layoutParams1.setFullSpan(true);

                } else {
                    // The same params object as layoutParams1, read again as
                    // RecyclerView.LayoutParams for its margin fields.
                    RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    if (layoutParams2 != null) {
                        if (layoutParams1.getSpanIndex() == 0) {
                            layoutParams2.leftMargin = CommonUtil.sp2px(getContext(), 2);
                            layoutParams2.rightMargin = CommonUtil.sp2px(getContext(), -1);
                        } else {
                            layoutParams2.leftMargin = CommonUtil.sp2px(getContext(), -1);
                            layoutParams2.rightMargin = CommonUtil.sp2px(getContext(), 2);
                        }
                        holder.itemView.setLayoutParams(layoutParams2);
                    }
                    layoutParams1.setFullSpan(false);
                }
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Every recycled row shrinks the view cache to 2, empties the shared recycled-view
            // pool and clears Glide's memory cache; any exception is ignored.
            try {
                mRecyclerView.setItemViewCacheSize(2);
                mRecyclerView.getRecycledViewPool().clear();
                if (getContext() != null) {
                    GlideApp.get(getContext())
                            .clearMemory();
                }
            } catch (Exception e) {
            }
        }

        /**
         * The offset advances before the request, so pages are fetched at 0, 15, 30 and so on. The
         * request comes from binding the load-more row, and a bind of that row asks for the
         * next page unless one is still pending.
         */
        @Override
        public void loadMore() {
            // Cleared by the page callback in loadDynamicList on success or failure, and by
            // goSearch.
            if (mLoadingMore) {
                return;
            }
            mLoadingMore = true;
            mOffset += mLimit;
            // The reply lands in mDynamicList and reaches the adapter through bindData, which
            // appends because mOffset is no longer 0.
            loadDynamicList(mKeyWord, mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    ItemViewHolder viewHolder = (ItemViewHolder) holder;
                    // Skips the header row when it exists. Example: with a header, position 3
                    // shows data index 2; without one, data index 3.
                    int index = position - (hasHeader() ? 1 : 0);
                    TopicListBean.DataBean.ListBean bean = mAdapterData.get(index);
                    viewHolder.bindView(bean, index);
                } else if (holder instanceof HeaderViewHolder) {
                    HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
                    viewHolder.bindView();
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Binding the load-more row is what pages the feed; loadMore ignores the bind
                    // while a page is pending.
                    loadMore();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View types: 0 header, 1 post card, 2 load-more, 3 footer; any other value falls back
            // to a post card. The header layout depends on fromType.
            if (viewType == 1) {
                DynamicItemView view = new DynamicItemView(getContext(), 2);
                return new ItemViewHolder(view);
            } else if (viewType == 2) {
                View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                return new LoadMoreViewHolder(view);
            } else if (viewType == 0) {
                View view;
                if (mFromType == 0) {
                    view = mInflater.inflate(R.layout.search_result_main_header_layout, parent, false);
                } else {
                    view = mInflater.inflate(R.layout.search_result_main_home_header, parent, false);
                }
                return new HeaderViewHolder(view);
            } else if (viewType == 3) {
                View view = mInflater.inflate(R.layout.bottom_fooder_layout, parent, false);
                return new FooterViewHolder(view);
            } else {
                DynamicItemView view = new DynamicItemView(getContext(), 2);
                return new ItemViewHolder(view);
            }
        }
    }

    /**
     * Wraps a DynamicItemView created by the adapter; bindView hands it the bean, its data index,
     * the current row count and the page parameters used for tracking.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(TopicListBean.DataBean.ListBean bean, int position) {
            if (bean == null || mView == null) {
                return;
            }
            try {
                ((DynamicItemView) mView).bindView(mFragment, bean, position, mAdapter.getItemCount());
                ((DynamicItemView) mView).setFromPageParamInfo(mPageParamBean);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Holds the header's fixed section views; the numbered slot views inside each section are
     * looked up on every bindView by building their id names.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        private View mGameView;
        private TextView mGameNumber;
        private View mGameShowMore;
        private View mTopicView;
        private View mTopicShowMore;
        private TextView mTopicNumber;
        private TextView mDynamicNumber;
        private View mDynamicView;
        private LinearLayout mTeamChatMore;
        private View mTeamChatView;
        private TextView mTeamChatNumber;
        private View mCollectionView;
        private View mCollectionShowMore;
        private TextView mCollectionNumber;
        private LinearLayout mAiRoleLayout;
        private LinearLayout mAiRolePanel;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mGameView = itemView.findViewById(R.id.game_layout);
            mGameNumber = itemView.findViewById(R.id.game_num);
            mGameShowMore = itemView.findViewById(R.id.game_show_more);

            mTeamChatView = itemView.findViewById(R.id.team_chat_layout);
            mTeamChatNumber = itemView.findViewById(R.id.team_chat_num);
            mTeamChatMore = itemView.findViewById(R.id.team_chat_show_more);

            mTopicView = itemView.findViewById(R.id.topic_layout);
            mTopicShowMore = itemView.findViewById(R.id.topic_show_more);
            mTopicNumber = itemView.findViewById(R.id.topic_num);

            mCollectionView = itemView.findViewById(R.id.collection_layout);
            mCollectionShowMore = itemView.findViewById(R.id.collection_show_more);
            mCollectionNumber = itemView.findViewById(R.id.collection_num);

            mDynamicNumber = itemView.findViewById(R.id.dynamic_num);
            mDynamicView = itemView.findViewById(R.id.dynamic_header);

            mAiRoleLayout = itemView.findViewById(R.id.ai_role_layout);
            mAiRolePanel = itemView.findViewById(R.id.ai_role_panel);

            // Section titles are bold; game, topic and collection names are bolded per slot in
            // bindView.
            CommonUtil.boldText(mGameNumber);
            CommonUtil.boldText(mTopicNumber);
            CommonUtil.boldText(mCollectionNumber);
            CommonUtil.boldText(mDynamicNumber);
            CommonUtil.boldText(mTeamChatNumber);
        }

        /**
         * Rebuilds every header section from mHeaderBean and the totals on each bind, which
         * happens whenever the adapter is notified. The whole method runs in one try, so an
         * exception in one section stops the sections after it.
         */
        public void bindView() {
            try {
                if (mDynamicNumber == null || mAdapter == null || mTopicView == null) {
                    return;
                }
                if (mHeaderBean == null) {
                    return;
                }
                // The games section starts hidden and is shown below only when the reply lists
                // games.
                mGameView.setVisibility(GONE);
                // The slot count matches the gameLimit sent in loadHeaderList: 1 game slot, or 3
                // when fromType is 1. Example: 5 matching games with fromType 1 exceed 3, so the
                // show-more link appears.
                int showGameNum = 1;
                if (mFromType == 1) {
                    showGameNum = 3;
                }
                if (mGameNum > showGameNum) {
                    mGameShowMore.setVisibility(VISIBLE);
                } else {
                    mGameShowMore.setVisibility(GONE);
                }
                // Show-more links ask the host to switch result tabs; the tab index for each
                // section depends on fromType.
                mGameShowMore.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mResultListener != null) {
                            if (mFromType == 0) {
                                mResultListener.goPos(4);
                            } else {
                                mResultListener.goPos(1);
                            }
                        }
                    }
                });

                // Three group rows are shown before the show-more link appears.
                if (mTeamChatNum > 3) {
                    mTeamChatMore.setVisibility(VISIBLE);
                } else {
                    mTeamChatMore.setVisibility(GONE);
                }
                // Only the variant with fromType other than 0 routes the group show-more link, to
                // tab 2.
                mTeamChatMore.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mResultListener != null && mFromType != 0) {
                            mResultListener.goPos(2);
                        }
                    }
                });

                // Group rows are filled only when the reply lists groups and the per-user group
                // chat switch is 1; otherwise the section and its title are hidden.
                if (mHeaderBean.getNimTeam() != null && mHeaderBean.getNimTeam().getList() != null && mHeaderBean.getNimTeam().getList().size() > 0) {
                    mTeamChatNumber.setText("相关群聊(" + mHeaderBean.getNimTeam().getList().size() + ")");
                    int size = mHeaderBean.getNimTeam().getList().size();
                    int userId = CommonUtil.getUserId();
                    if (size > 0 && AppTokenUtil.getTeamChatSwitch(userId) == 1) {
                        mTeamChatView.setVisibility(VISIBLE);
                        mTeamChatNumber.setVisibility(VISIBLE);
                        for (int i = 0; i < mHeaderBean.getNimTeam().getList().size(); i++) {
                            // Each group fills slot i + 1, whose views are found by reading the
                            // R.id field named with that suffix, so row 1 uses team_chat_view_1,
                            // group_image_1 and so on. getInt reads a static field, so the object
                            // passed to it is ignored.
                            View view = itemView.findViewById(R.id.class.getDeclaredField("team_chat_view_" + (i + 1)).getInt(R.drawable.class));
                            ImageView groupImage = (ImageView) itemView.findViewById(R.id.class.getDeclaredField("group_image_" + (i + 1)).getInt(R.drawable.class));
                            TextView groupName = (TextView) itemView.findViewById(R.id.class.getDeclaredField("group_name_" + (i + 1)).getInt(R.drawable.class));
                            ImageView officialIcon = (ImageView) itemView.findViewById(R.id.class.getDeclaredField("official_icon_" + (i + 1)).getInt(R.drawable.class));
                            TextView groupOwnerName = (TextView) itemView.findViewById(R.id.class.getDeclaredField("group_owner_name_" + (i + 1)).getInt(R.drawable.class));
                            TextView groupOwnerNameTip = (TextView) itemView.findViewById(R.id.class.getDeclaredField("group_owner_name_tip_" + (i + 1)).getInt(R.drawable.class));
                            TextView groupIntro = (TextView) itemView.findViewById(R.id.class.getDeclaredField("group_intro_" + (i + 1)).getInt(R.drawable.class));

                            TextView groupStatus = (TextView) itemView.findViewById(R.id.class.getDeclaredField("group_status_" + (i + 1)).getInt(R.drawable.class));
                            View line = itemView.findViewById(R.id.class.getDeclaredField("group_line_" + (i + 1)).getInt(R.drawable.class));
                            buildTeamChat(view, groupImage, groupName, officialIcon, groupOwnerName, groupOwnerNameTip, groupIntro, groupStatus, line, mHeaderBean.getNimTeam().getList().get(i), i, size);
                        }
                    } else {
                        mTeamChatView.setVisibility(GONE);
                        mTeamChatNumber.setVisibility(GONE);
                    }
                } else {
                    mTeamChatView.setVisibility(GONE);
                    mTeamChatNumber.setVisibility(GONE);
                }
                // Runs after the block above, so its setting wins: fromType 0 always hides the
                // group section, and otherwise a positive mTeamChatNum shows it.
                if (mFromType == 0) {
                    mTeamChatView.setVisibility(GONE);
                } else {
                    if (mTeamChatNum > 0) {
                        mTeamChatView.setVisibility(VISIBLE);
                    }
                }

                mGameNumber.setText("相关作品");
                // The first loop hides every game slot and the second shows one per listed game,
                // so slots filled by an earlier bind do not linger.
                if (mHeaderBean.getGame() != null && mHeaderBean.getGame().getList() != null && mHeaderBean.getGame().getList().size() > 0) {
                    mGameView.setVisibility(VISIBLE);
                    for (int i = 0; i < showGameNum; i++) {
                        View view = itemView.findViewById(R.id.class.getDeclaredField("game_view_" + (i + 1)).getInt(R.drawable.class));
                        view.setVisibility(GONE);
                    }
                    for (int i = 0; i < mHeaderBean.getGame().getList().size(); i++) {
                        View view = itemView.findViewById(R.id.class.getDeclaredField("game_view_" + (i + 1)).getInt(R.drawable.class));
                        ImageView gameImage = (ImageView) itemView.findViewById(R.id.class.getDeclaredField("game_image_" + (i + 1)).getInt(R.drawable.class));
                        TextView recommendText = itemView.findViewById(R.id.class.getDeclaredField("recommend_text_" + (i + 1)).getInt(R.drawable.class));
                        TextView time = itemView.findViewById(R.id.class.getDeclaredField("time_" + (i + 1)).getInt(R.drawable.class));
                        TextView gameName = (TextView) itemView.findViewById(R.id.class.getDeclaredField("game_name_" + (i + 1)).getInt(R.drawable.class));
                        CommonUtil.boldText(gameName);
                        TextView gameAuthor = itemView.findViewById(R.id.class.getDeclaredField("game_author_" + (i + 1)).getInt(R.drawable.class));
                        TextView subtitleText = itemView.findViewById(R.id.class.getDeclaredField("game_tag_" + (i + 1)).getInt(R.drawable.class));
                        buildGame(view, gameImage, gameName, gameAuthor, subtitleText, time, recommendText, mHeaderBean.getGame().getList().get(i), i);
                        // An exposure event is tracked for every listed game on every header bind,
                        // with a zero-based pos; the click event in buildGame sends pos + 1.
                        HashMap<String, String> gameMap = new HashMap<>();
                        gameMap.put("itemId", "" + mHeaderBean.getGame().getList().get(i).getId());
                        gameMap.put("itemType", "GAME");
                        gameMap.put("scene", "search");
                        gameMap.put("module", "0");
                        gameMap.put("moduleIndex", "");
                        gameMap.put("pos", "" + i);
                        if (mHeaderBean.getGame().getList().get(i) != null &&
                                i < mHeaderBean.getGame().getList().size()) {
                            if (!TextUtils.isEmpty(mHeaderBean.getGame().getList().get(i).getAlgInfo())) {
                                gameMap.put("algInfo", "" + mHeaderBean.getGame().getList().get(i).getAlgInfo());
                            }
                            if (!TextUtils.isEmpty(mHeaderBean.getGame().getList().get(i).getRecId())) {
                                gameMap.put("recId", "" + mHeaderBean.getGame().getList().get(i).getRecId());
                            }
                        }
                        // The query is attached only when the tracker holds a search word.
                        if (!TextUtils.isEmpty(LofterTracker.sSearchWord)) {
                            gameMap.put("query", LofterTracker.sSearchWord);
                        }
                        LofterTracker.trackEventMap("game-flow-exp", gameMap);
                    }
                }

                // Two topic slots match topicThemeLimit 2; the link appears when the total exceeds
                // them.
                if (mThemeNum > 2) {
                    mTopicShowMore.setVisibility(VISIBLE);
                } else {
                    mTopicShowMore.setVisibility(GONE);
                }
                mTopicShowMore.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mResultListener != null) {
                            if (mFromType == 0) {
                                mResultListener.goPos(1);
                            } else {
                                mResultListener.goPos(4);
                            }
                        }
                    }
                });
                mTopicNumber.setText("相关话题");
                if (mHeaderBean.getTopicTheme() != null && mHeaderBean.getTopicTheme().getList() != null && mHeaderBean.getTopicTheme().getList().size() > 0) {
                    mTopicView.setVisibility(VISIBLE);
                    // Same hide-then-fill pass as the games, over the two topic slots.
                    for (int i = 0; i < 2; i++) {
                        View view = itemView.findViewById(R.id.class.getDeclaredField("topic_item_" + (i + 1)).getInt(R.drawable.class));
                        view.setVisibility(GONE);
                    }
                    for (int i = 0; i < mHeaderBean.getTopicTheme().getList().size(); i++) {
                        View view = itemView.findViewById(R.id.class.getDeclaredField("topic_item_" + (i + 1)).getInt(R.drawable.class));
                        ImageView tag = itemView.findViewById(R.id.class.getDeclaredField("tag_" + (i + 1)).getInt(R.drawable.class));
                        TextView topicTitle = (TextView) itemView.findViewById(R.id.class.getDeclaredField("topic_title_" + (i + 1)).getInt(R.drawable.class));
                        CommonUtil.boldText(topicTitle);
                        TextView numberText = itemView.findViewById(R.id.class.getDeclaredField("number_" + (i + 1)).getInt(R.drawable.class));
                        TextView likeStatus = (TextView) itemView.findViewById(R.id.class.getDeclaredField("like_status_" + (i + 1)).getInt(R.drawable.class));
                        View likeStatusLayout = itemView.findViewById(R.id.class.getDeclaredField("like_status_layout_" + (i + 1)).getInt(R.drawable.class));
                        buildTopicItem(view, tag, topicTitle, numberText, likeStatus, likeStatusLayout, mHeaderBean.getTopicTheme().getList().get(i));
                    }
                } else {
                    mTopicView.setVisibility(GONE);
                }

                // Collections follow the same two-slot rule as topics, with show-more routed to
                // tab 2 or 5.
                if (mCollectionNum > 2) {
                    mCollectionShowMore.setVisibility(VISIBLE);
                } else {
                    mCollectionShowMore.setVisibility(GONE);
                }
                mCollectionShowMore.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mResultListener != null) {
                            if (mFromType == 0) {
                                mResultListener.goPos(2);
                            } else {
                                mResultListener.goPos(5);
                            }
                        }
                    }
                });
                mCollectionNumber.setText("相关合集");
                if (mHeaderBean.getTopicCollection() != null && mHeaderBean.getTopicCollection().getList() != null && mHeaderBean.getTopicCollection().getList().size() > 0) {
                    mCollectionView.setVisibility(VISIBLE);
                    for (int i = 0; i < 2; i++) {
                        View view = itemView.findViewById(R.id.class.getDeclaredField("collection_view_" + (i + 1)).getInt(R.drawable.class));
                        view.setVisibility(GONE);
                    }
                    for (int i = 0; i < mHeaderBean.getTopicCollection().getList().size(); i++) {
                        View view = itemView.findViewById(R.id.class.getDeclaredField("collection_view_" + (i + 1)).getInt(R.drawable.class));
                        ImageView collectionImg = itemView.findViewById(R.id.class.getDeclaredField("collection_img_" + (i + 1)).getInt(R.drawable.class));
                        TextView gameName = (TextView) itemView.findViewById(R.id.class.getDeclaredField("collection_name_" + (i + 1)).getInt(R.drawable.class));
                        CommonUtil.boldText(gameName);
                        TextView author = itemView.findViewById(R.id.class.getDeclaredField("author_" + (i + 1)).getInt(R.drawable.class));
                        TextView tag = itemView.findViewById(R.id.class.getDeclaredField("collection_tag_" + (i + 1)).getInt(R.drawable.class));
                        View statusViewLayout = itemView.findViewById(R.id.class.getDeclaredField("status_view_layout_" + (i + 1)).getInt(R.drawable.class));
                        View statusView = itemView.findViewById(R.id.class.getDeclaredField("status_view_" + (i + 1)).getInt(R.drawable.class));
                        View statusIcon = itemView.findViewById(R.id.class.getDeclaredField("status_icon_" + (i + 1)).getInt(R.drawable.class));
                        TextView statusText = (TextView) itemView.findViewById(R.id.class.getDeclaredField("status_text_" + (i + 1)).getInt(R.drawable.class));
                        bindCollectionItem(view, collectionImg, gameName, author, tag, statusViewLayout, statusView, statusIcon, statusText, mHeaderBean.getTopicCollection().getList().get(i));
                    }
                } else {
                    mCollectionView.setVisibility(GONE);
                }
                mDynamicNumber.setText("相关动态");
                // The posts title shows only when the post search reports a positive total.
                if (mDynamicNum > 0) {
                    mDynamicView.setVisibility(VISIBLE);
                } else {
                    mDynamicView.setVisibility(GONE);
                }

                // 搜索召唤入口
                int switchValue = AppTokenUtil.getAiSummonedRoleSwitch(CommonUtil.getUserId());
                // Role cards need the per-user switch at 1 and a reply for the current search; the
                // layout is emptied first so a rebind does not stack duplicate cards. When the
                // condition fails only the panel is hidden.
                if (switchValue == 1 && mHomeSearchAiRoleListBean != null) {
                    mAiRoleLayout.removeAllViews();
                    if (mHomeSearchAiRoleListBean.getData().isEmpty()) {
                        mAiRoleLayout.setVisibility(GONE);
                        mAiRolePanel.setVisibility(GONE);
                    } else {
                        mAiRoleLayout.setVisibility(VISIBLE);
                        mAiRolePanel.setVisibility(VISIBLE);
                        for(int i = 0; i < mHomeSearchAiRoleListBean.getData().size(); i++) {
                            HomeAiRoleListBean.DataBean dataBean = mHomeSearchAiRoleListBean.getData().get(i);
                            View view = mInflater.inflate( R.layout.ai_role_search_card_item, null, false);
                            ImageView imgCover = view.findViewById(R.id.role_img);
                            ImageView backgroundUrl = view.findViewById(R.id.role_bg);
                            TextView nameTv = view.findViewById(R.id.role_name);
                            TextView roleDesc = view.findViewById(R.id.role_desc);
                            TextView nickName = view.findViewById(R.id.user_nickname);
                            TextView roleChatNumber = view.findViewById(R.id.role_chat_num);
                            TextView tag1 = view.findViewById(R.id.tag_1);
                            TextView tag2 = view.findViewById(R.id.tag_2);
                            nameTv.setText(dataBean.getName());
                            // 设置描述信息
                            roleDesc.setText(dataBean.getDescription());
                            nickName.setText("@" + dataBean.getUserNickName());
                            roleChatNumber.setText(CommonUtil.buildNum(dataBean.getChatNumber()));
                            // 设置背景图
                            ImageLoadManager.getInstance().loadGameCover(2, mFragment, dataBean.getDecorateUrl(), imgCover);
                            ImageLoadManager.getInstance().loadGameCover(2, mFragment, dataBean.getBackgroundUrl(), backgroundUrl);

                            // Labels are separated by ';' and only the first two are shown.
                            // Example: "a;b;c" fills both tags, "a" fills the first and hides the
                            // second, and ";" splits into an empty array, hiding both.
                            if (!TextUtils.isEmpty(dataBean.getLabels())) {
                                String[] labels = dataBean.getLabels().split(";");
                                if (labels.length >= 2) {
                                    tag1.setText(labels[0]);
                                    tag2.setText(labels[1]);
                                } else if (labels.length >= 1) {
                                    tag1.setText(labels[0]);
                                    tag2.setVisibility(GONE);
                                } else {
                                    tag1.setVisibility(GONE);
                                    tag2.setVisibility(GONE);
                                }
                            } else {
                                tag1.setVisibility(GONE);
                                tag2.setVisibility(GONE);
                            }
                            view.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Opening a role chat needs login; without it the login flow
                                    // starts with no action queued for afterwards.
                                    if (AppTokenUtil.hasLogin()) {
                                        AiRoleChatFlutterFragment frag = new AiRoleChatFlutterFragment(dataBean.getRoleId());
                                        A13FragmentManager.getInstance().startShareActivity(getContext(), frag);
                                    } else {
                                        LoginManager.getInstance().loginIn(mFragment.getActivity(),null);
                                    }
                                }
                            });
                            mAiRoleLayout.addView(view);
                        }
                    }
                } else {
                    mAiRolePanel.setVisibility(GONE);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Plain holder for the footer layout; onBindViewHolder does nothing for it.
     */
    public class FooterViewHolder extends BaseRecyclerViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Plain holder for the loading row; binding it is what triggers loadMore.
     */
    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Fills one collection slot: cover, name, author, post and word counts, and the favorite
     * button. Tapping the card opens the collection detail; the favorite button is debounced,
     * needs a network connection and runs favoriteChange now or through the login flow.
     */
    private void bindCollectionItem(View view, ImageView coverBg, TextView collectionName, TextView collectionAuthor, TextView collectionTag, View statusViewLayout, View statusView, View statusIcon, TextView statusText, SearchIndexBean.DataBean.TopicCollectionBean.ListBeanX bean) {
        view.setVisibility(VISIBLE);
        ImageLoadManager.getInstance().loadGameSecondImage(((Activity) getContext()), bean.getCover(), coverBg);
        // Names over 12 characters are cut to their first 11 plus "...". Example: a 15-character
        // name shows 11 characters and the dots; a 12-character name shows in full.
        if (!TextUtils.isEmpty(bean.getName()) && bean.getName().length() > 12) {
            collectionName.setText(bean.getName().substring(0, 11) + "...");
        } else {
            collectionName.setText(bean.getName());
        }
        collectionAuthor.setText(bean.getUserName());
        collectionTag.setText(" · " + CommonUtil.buildNum(bean.getTopicCount()) + "动态" + " · " + CommonUtil.buildNum(bean.getWordCount()) + "字数");
        CommonUtil.boldText(collectionName);
        bindStatus(statusView, statusIcon, statusText, bean.getIsFavorite());
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().startShareActivity(getContext(), new CollectionDetailFragment(bean.getId(), true).setFromPageParamInfo(mPageParamBean));
            }
        });
        statusViewLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares mLastClickTime with the topic follow buttons, so a follow tap also blocks
                // a favorite tap for 500 ms.
                if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 500) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                // The same runnable runs at once when logged in, or is passed to loginIn
                // otherwise.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        favoriteChange(bean);
                    }
                };
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(((Activity) getContext()), runnable);
                } else {
                    runnable.run();
                }
            }
        });
    }

    /**
     * status 1 means already favorited: grey pill, grey text and no icon; any other value shows
     * the pink favorite prompt with its icon.
     */
    private void bindStatus(View statusView, View statusIcon, TextView statusText, int status) {
        if (status == 1) {
            CommonUtil.setGradientBackground(statusView, (Activity) getContext(), 12, "#F5F5F5");
            statusText.setText("已收藏");
            statusText.setTextColor(Color.parseColor("#CCCCCC"));
            statusIcon.setVisibility(View.GONE);
        } else {
            CommonUtil.setGradientBackground(statusView, (Activity) getContext(), 12, "#FFF3F9");
            statusText.setText("收藏");
            statusText.setTextColor(Color.parseColor("#FF7CC0"));
            statusIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills one game slot: optional discount tag, status label, cover, name and author with the
     * keyword highlighted, and a subtitle that is either the game's own subtitle or a
     * dot-separated tag line. Tapping opens game detail and tracks a click. Returns early if the
     * slot, the cover view or the bean is missing.
     */
    private void buildGame(View view, ImageView icon, TextView gameName, TextView author, TextView subtitle, TextView time, TextView recommendText, SearchIndexBean.DataBean.GameBean.ListBean bean, int pos) {
        if (view == null || icon == null || bean == null) {
            return;
        }
        view.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(bean.getDiscountName())) {
            time.setVisibility(View.VISIBLE);
            time.setBackgroundResource(R.drawable.discount_tag_bg);
            time.setText(bean.getDiscountName());
        } else {
            time.setVisibility(View.GONE);
            time.setBackground(null);
        }
        // The server's status name wins; otherwise a finished game (isFinish 1) shows the finished
        // label, and with neither the label is hidden and its background dropped.
        if (!TextUtils.isEmpty(bean.getCurrentStatusName())) {
            recommendText.setText(bean.getCurrentStatusName());
            recommendText.setVisibility(View.VISIBLE);
            recommendText.setBackgroundResource(R.drawable.bg_common_label1);
        } else if (bean.getIsFinish() == 1) {
            recommendText.setText("完结");
            recommendText.setVisibility(View.VISIBLE);
            recommendText.setBackgroundResource(R.drawable.bg_common_label1);
        } else {
            recommendText.setText("");
            recommendText.setVisibility(View.GONE);
            recommendText.setBackground(null);
        }
        String cover = bean.getCover();
        // The animated cover is used only when the app-wide flag allows it and the game has one.
        if (!TextUtils.isEmpty(bean.getCoverGif()) && AppConfig.sUseCoverGif) {
            cover = bean.getCoverGif();
        }
        ImageLoadManager.getInstance().loadUrlImage(getContext(), cover, icon);
        gameName.setText(bean.getGameName());
        // The plain name is set first; changeText then reuses that same text and adds the
        // highlight spans.
        changeText(gameName, bean.getGameName(), mKeyWord);
        author.setText(bean.getAuthorName());
        StringBuilder stringBuilder = new StringBuilder("");
        SpannableString spannableString = new SpannableString(stringBuilder.toString());
        if (!TextUtils.isEmpty(bean.getSubtitle())) {
            spannableString = new SpannableString(bean.getSubtitle());
        } else {
            try {
                // Tags are comma-separated; those containing the keyword move to the front, each
                // group keeping its original order. Example: tags "a,bb,ccc" with keyword "b" are
                // ordered bb, a, ccc.
                if (!TextUtils.isEmpty(bean.getTags())) {
                    List<String> stringList = new ArrayList<>(Arrays.asList(bean.getTags().split(",")));
                    List<String> sortList = new ArrayList<>();
                    List<String> noSortList = new ArrayList<>();
                    for (String tag : stringList) {
                        if (tag.contains(mKeyWord)) {
                            sortList.add(tag);
                        } else {
                            noSortList.add(tag);
                        }
                    }
                    sortList.addAll(noSortList);
                    stringList.clear();
                    stringList.addAll(sortList);
                    int length = 0;
                    if (stringList.size() > 0) {
                        for (length = 0; length < stringList.size(); length++) {
                            // A tag is added only while the line plus the tag and its separator
                            // stay within 50 characters; the loop stops at the first tag that
                            // would overflow, and length ends as the number of tags appended.
                            if (stringBuilder.length() + stringList.get(length).length() + 1 > 50) {
                                break;
                            }
                            stringBuilder.append(stringList.get(length));
                            stringBuilder.append("·");
                        }
                    }
                    if (stringBuilder.length() > 0) {
                        // The trailing separator is dropped before the spans are set.
                        spannableString = new SpannableString(stringBuilder.toString().substring(0, stringBuilder.length() - 1));
                        int start = 0;
                        try {
                            // Each separator character is covered by a dot image, found by walking
                            // the tag lengths plus one. Example: in "bb·a·ccc" the separators sit
                            // at index 2 and index 4.
                            for (int i = 0; i < length; i++) {
                                ImageSpan imgSpan = new ImageSpan(getContext(), R.drawable.point_11);
                                spannableString.setSpan(imgSpan, start + stringList.get(i).length(), start + stringList.get(i).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                start += stringList.get(i).length() + 1;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
        subtitle.setText(spannableString);
        // Highlighting runs on the subtitle as displayed, so the dot images set above are kept and
        // keyword matches are colored on top.
        changeText(subtitle, spannableString.toString(), mKeyWord);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation hands back the created fragment; the callback tracks the click with a
                // one-based position and passes the track source to a GameDetailFragment.
                GameDetailHelper.jumpToGameDetail(getContext(), bean.getId(), bean.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                    @Override
                    public void onFragment(BaseFragment fragment) {
                        HashMap<String, String> gameMap = new HashMap<>();
                        gameMap.put("itemId", "" + bean.getId());
                        gameMap.put("itemType", "GAME");
                        gameMap.put("scene", "search");
                        gameMap.put("module", "0");
                        gameMap.put("moduleIndex", "");
                        gameMap.put("pos", "" + (pos + 1));
                        if (bean != null) {
                            if (!TextUtils.isEmpty(bean.getAlgInfo())) {
                                gameMap.put("algInfo", "" + bean.getAlgInfo());
                            }
                            if (!TextUtils.isEmpty(bean.getRecId())) {
                                gameMap.put("recId", "" + bean.getRecId());
                            }
                        }
                        if (!TextUtils.isEmpty(LofterTracker.sSearchWord)) {
                            gameMap.put("query", LofterTracker.sSearchWord);
                        }
                        LofterTracker.trackEventMap("game-flow-clk", gameMap);
                        String trackSource = LofterTracker.getGameSource("search", "0", -1, pos + 1, bean.getRecId(), bean.getAlgInfo(), LofterTracker.sSearchWord);
                        if (fragment instanceof GameDetailFragment) {
                            ((GameDetailFragment) fragment).setTrackSource(trackSource);
                        }
                    }
                });
            }
        });
    }

    /**
     * Fills one group row: icon, name with member count, official badge or owner name, intro, and
     * a status button whose look and action depend on status. Tapping the row fetches the group
     * check and shows it in a popup. An exposure event is tracked each time a row is built.
     */
    private void buildTeamChat(View view, ImageView cover, TextView groupName, ImageView officialIcon, TextView groupOwnerName, TextView groupOwnerNameTip, TextView groupIntro, TextView groupStatus, View line, SearchIndexBean.DataBean.NimTeamBean.ListBean bean, int pos, int size) {
        view.setVisibility(VISIBLE);
        // The last row hides its divider. Example: with 3 groups, pos 2 is the last.
        if (size == pos + 1) {
            line.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(bean.getIcon())) {
            ImageLoadManager.getInstance().loadBoxCover(1, (Activity) getContext(), bean.getIcon(), cover);
        }
        // Names over 10 characters keep their first 10 plus an ellipsis, and the member count is
        // appended after them. Example: a 14-character name shows 10 characters, the ellipsis and
        // the formatted count in parentheses.
        String gn = bean.getName();
        if (gn != null && gn.length() > 10) {
            gn = gn.substring(0, 10) + "…";
        }
        if (!TextUtils.isEmpty(bean.getName())) {
            groupName.setText(gn + "(" + CommonUtil.buildNum(bean.getMemberCount()) + ")");
        }
        if (bean.getOfficial()) {
            officialIcon.setVisibility(VISIBLE);
            groupOwnerName.setVisibility(GONE);
            groupOwnerNameTip.setVisibility(GONE);
        } else {
            officialIcon.setVisibility(GONE);
            groupOwnerName.setVisibility(VISIBLE);
            groupOwnerNameTip.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(bean.getIntro())) {
            groupIntro.setText(bean.getIntro());
        }
        if (!TextUtils.isEmpty(bean.getAccountName())) {
            groupOwnerName.setText(bean.getAccountName());
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row and its status button share mLastGroupStatusClickTime, so either tap
                // blocks the other for 500 ms.
                if (System.currentTimeMillis() - mLastGroupStatusClickTime < 500) {
                    return;
                }
                getTeamChatCheck(bean, bean.getTeamId());
                mLastGroupStatusClickTime = System.currentTimeMillis();
            }
        });
        // Status 1 offers chat, status 2 means the group is full, and anything else shows a join
        // label that does not react to taps.
        if (bean.getStatus() == 1) {
            groupStatus.setTextColor(Color.parseColor("#FF799C"));
            groupStatus.setBackgroundResource(R.drawable.color_ffffff_bg_r4_ff799c_stroke_1);
            groupStatus.setText("聊天");
            groupStatus.setClickable(true);
            groupStatus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (System.currentTimeMillis() - mLastGroupStatusClickTime < 500) {
                        return;
                    }
                    mLastGroupStatusClickTime = System.currentTimeMillis();
                    // A user counts as logged in here only when the global user bean exists with a
                    // nonzero id; otherwise login starts with nothing queued.
                    if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() != 0) {
                        long userId = AppConfig.sUserBean.getId();
                        //拼接jsonString
                        String jsonString = "{\"payload\":\"{\\\"userId\\\":" + userId + ",\\\"teamId\\\":" + bean.getTeamId() + "}\"}";
                        TeamChatFlutterFragment frag = new TeamChatFlutterFragment(jsonString);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), frag);
                    } else {
                        LoginManager.getInstance().loginIn(((Activity) getContext()), null);
                    }
                    // The click event is tracked whether the chat opened or login started.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("itemId", "0");
                    map.put("itemType", "GAME");
                    map.put("scene", "game_detail");
                    map.put("groupId", "" + bean.getTeamId());
                    map.put("type", "" + bean.getStatus());
                    LofterTracker.trackEventMap("join-chatgroup-clk", map);
                }
            });
        } else if (bean.getStatus() == 2) {
            groupStatus.setTextColor(Color.parseColor("#909090"));
            groupStatus.setBackgroundResource(R.drawable.color_f1f1f1_bg_radius_4);
            groupStatus.setText("群满");
            groupStatus.setClickable(true);
            groupStatus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.getInstance().toast("群聊人数已满");
                }
            });
        } else {
            groupStatus.setTextColor(Color.parseColor("#FF799C"));
            groupStatus.setBackgroundResource(R.drawable.color_fff2f9_bg_radius_4);
            groupStatus.setText("加入");
            groupStatus.setClickable(false);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("itemId", "0");
        map.put("itemType", "GAME");
        map.put("scene", "game_detail");
        map.put("groupId", "" + bean.getTeamId());
        map.put("type", "" + bean.getStatus());
        LofterTracker.trackEventMap("join-chatgroup-exp", map);
    }

    /**
     * Fills one topic slot: the game tag icon when the topic belongs to a game (gameId above 0) or
     * the plain topic icon otherwise, the name, the follow button and the post count. Tapping
     * opens topic detail; the follow button is debounced for 1000 ms, needs a network connection
     * and toggles through clickStatusChange, after login when needed.
     */
    private void buildTopicItem(View view, ImageView tag, TextView topicTitle, TextView numberText, TextView likeStatus, View likeStatusLayout, SearchIndexBean.DataBean.TopicThemeBean.ListBeanXX bean) {
        if (view == null || bean == null || tag == null) {
            return;
        }
        view.setVisibility(VISIBLE);
        if (bean.getGameId() > 0) {
            tag.setImageResource(R.drawable.black_game_tag);
        } else {
            tag.setImageResource(R.drawable.black_topic_icon);
        }
        topicTitle.setText(bean.getName());
        bindTopicStatus(likeStatus, bean);
        numberText.setText(CommonUtil.buildNum(bean.getTopicCount()) + " 动态");
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().startShareActivity(getContext(), new TopicDetailFragment(bean.getId(), false).setFromPageParamInfo(mPageParamBean));
            }
        });
        likeStatusLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares mLastClickTime with the collection favorite buttons.
                if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 1000) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(((Activity) getContext()), new Runnable() {
                        @Override
                        public void run() {
                            clickStatusChange(likeStatus, bean);
                        }
                    });
                } else {
                    clickStatusChange(likeStatus, bean);
                }
            }
        });
    }

    /**
     * Colors every case-insensitive occurrence of keyWord in s with the theme color, overlapping
     * ones included. When the view already shows text equal to s, that text is reused so its
     * existing spans survive. Example: s "Abcab" with keyword "ab" gets spans at 0 to 2 and 3 to
     * 5; does nothing if either string is empty.
     */
    private void changeText(TextView textView, String s, String keyWord) {
        if (textView == null || TextUtils.isEmpty(s) || TextUtils.isEmpty(keyWord)) {
            return;
        }
        CharSequence current = textView.getText();
        SpannableString spannableString = new SpannableString(TextUtils.equals(current, s) ? current : s);
        for (int i = 0; i < s.length(); i++) {
            if (s.regionMatches(true, i, keyWord, 0, keyWord.length())) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_theme_color));
                spannableString.setSpan(foregroundColorSpan, i, i + keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannableString);
    }

    /**
     * Requests the opposite of the topic's follow state. Only on success is the bean updated, the
     * button restyled on the UI thread and a FoucsThemeEvent posted; a failure only shows the
     * message.
     */
    private void clickStatusChange(TextView likeStatus, SearchIndexBean.DataBean.TopicThemeBean.ListBeanXX bean) {
        if (bean == null) {
            return;
        }
        // (isFocus + 1) % 2 maps 0 to 1 and 1 to 0.
        int focus = (bean.getIsFocus() + 1) % 2;
        UserLikeManager.getInstance().userTopics((Activity) getContext(), focus, bean.getId(), "topic_search_result", A13LogManager.TOPIC_SESSION_ID, new UserLikeManager.UserLikeManagerListener() {
            @Override
            public void success(String msg) {
                if (getContext() != null) {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                bean.setIsFocus(focus);
                                bindTopicStatus(likeStatus, bean);
                                FoucsThemeEvent foucsThemeEvent = new FoucsThemeEvent();
                                EventBus.getDefault().post(foucsThemeEvent);
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }

            @Override
            public void fail(String msg) {
                com.netease.a14.util.ToastUtil.getInstance().toast(msg);
            }
        });
    }

    /**
     * Requests the opposite favorite state, 0 to 1 or 1 to 0, and shows a toast for the result.
     * The bean and the button are not changed here; onEventMainThread(TopicCollectionFocusEvent)
     * is the shown path that updates isFavorite and rebinds.
     */
    private void favoriteChange(SearchIndexBean.DataBean.TopicCollectionBean.ListBeanX bean) {
        if (bean == null || mPageParamBean == null) {
            return;
        }
        int status = (bean.getIsFavorite() + 1) % 2;
        UserLikeManager.getInstance().userCollections((Activity) getContext(), status, bean.getId(), mPageParamBean.getPageDetailType(), A13LogManager.TOPIC_SESSION_ID, new UserLikeManager.UserLikeManagerListener() {
            @Override
            public void success(String msg) {
                if (status == 1) {
                    ToastUtil.getInstance().toast("已收藏");
                } else {
                    ToastUtil.getInstance().toast("已取消收藏");
                }
            }

            @Override
            public void fail(String msg) {
                ToastUtil.getInstance().toast(msg);
            }
        });
    }

    /**
     * isFocus 1 shows the grey followed state; any other value shows the pink follow prompt.
     */
    private void bindTopicStatus(TextView likeStatus, SearchIndexBean.DataBean.TopicThemeBean.ListBeanXX bean) {
        if (bean.getIsFocus() == 1) {
            CommonUtil.setGradientBackground(likeStatus, (Activity) getContext(), 12, "#F5F5F5");
            likeStatus.setTextColor(Color.parseColor("#CCCCCC"));
            likeStatus.setText("已关注");
        } else {
            CommonUtil.setGradientBackground(likeStatus, (Activity) getContext(), 12, "#FFF3F9");
            likeStatus.setTextColor(Color.parseColor("#FF7CC0"));
            likeStatus.setText(mContext.getString(R.string.focus));
        }
    }

    /**
     * Requests one page of posts for keyWord. The reply replaces mDynamicList with that page,
     * records the total as mDynamicNum and posts bindData; a failure also marks the posts as
     * answered with an empty page, so bindData can still finish the search and end paging.
     */
    public void loadDynamicList(String keyWord, long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyWord);
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        // Captures the search number so a reply arriving after a newer goSearch is dropped without
        // touching state.
        final int searchSeq = mSearchSeq;
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/search/topic", params, new ResultCallback<DynamicSearchTopicListBean>() {
            @Override
            public void onResponse(DynamicSearchTopicListBean response) {
                if (searchSeq != mSearchSeq) {
                    return;
                }
                // Clearing this lets the next bind of the load-more row request again.
                mLoadingMore = false;
                mLoadDynamic = true;
                mDynamicList.clear();
                if (response != null && response.getData() != null) {
                    if (response.getData().getTopicList() != null) {
                        mDynamicList.addAll(response.getData().getTopicList());
                    }
                    // mDynamicNum changes only when the reply carries data; otherwise the earlier
                    // value stays.
                    mDynamicNum = response.getData().getMaxSize();
                }
                mHandler.post(mDataChangeRunnable);
            }

            @Override
            public void onFailure(String exception) {
                if (searchSeq != mSearchSeq) {
                    return;
                }
                mLoadingMore = false;
                mLoadDynamic = true;
                mDynamicList.clear();
                if (mHandler != null && mDataChangeRunnable != null) {
                    mHandler.post(mDataChangeRunnable);
                }
            }
        });
    }

    /**
     * Starts a new search: clears the list and every total, bumps mSearchSeq so replies still in
     * flight are dropped, then fires the index, AI role and first post page requests together and
     * schedules the loading view. loadMore depends on the mKeyWord set here.
     */
    public void goSearch(String keyWord) {
        mLoadDynamic = false;
        mLoadHeader = false;
        mReload = true;
        mDynamicList.clear();
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
        mOffset = 0;
        mThemeNum = 0;
        mDynamicNum = 0;
        mGameNum = 0;
        mCollectionNum = 0;
        mTeamChatNum = 0;
        mHasMore = true;
        mSearchSeq++;
        mLoadingMore = false;
        mHomeSearchAiRoleListBean = null;
        // Must come before loadHeaderList, which reads mKeyWord instead of taking the word as an
        // argument.
        mKeyWord = keyWord;
        loadHeaderList();
        loadSearchAiRoleList(keyWord);
        loadDynamicList(keyWord, mOffset, mLimit);
        mShowPosition = 0;
        // The spinner appears only if bindData has not dismissed it within 500 ms.
        showLoadingView();
    }

    /**
     * Requests the header data for mKeyWord with section limits matching the slots
     * HeaderViewHolder fills: no posts, 1 game (3 when fromType is 1), 2 topics and 2 collections.
     * The reply sets the header bean and section totals, then posts bindData; a failure clears the
     * bean but still marks the header as answered.
     */
    public void loadHeaderList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", mKeyWord);
        params.put("topicLimit", String.valueOf(0));
        if (mFromType == 1) {
            params.put("gameLimit", String.valueOf(3));
        } else {
            params.put("gameLimit", String.valueOf(1));
        }
        params.put("topicThemeLimit", String.valueOf(2));
        params.put("topicCollectionLimit", String.valueOf(2));
        final int searchSeq = mSearchSeq;
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/search/index", params, new ResultCallback<SearchIndexBean>() {
            @Override
            public void onResponse(SearchIndexBean response) {
                if (searchSeq != mSearchSeq) {
                    return;
                }
                mLoadHeader = true;
                mHeaderBean = null;
                if (response != null && response.getData() != null) {
                    mHeaderBean = response.getData();
                    if (mHeaderBean.getTopicTheme() != null) {
                        mThemeNum = mHeaderBean.getTopicTheme().getTotalSize();
                    }
                    // A search-password hit counts its game as one extra game and puts it first in
                    // the game list, creating the game section when the reply had none. Example:
                    // totalSize 4 plus a password game gives mGameNum 5.
                    if (mHeaderBean.getGame() != null || (mHeaderBean.getSearchPasswordResult() != null && mHeaderBean.getSearchPasswordResult().getGameInfo() != null)) {
                        if (mHeaderBean.getGame() != null) {
                            mGameNum = mHeaderBean.getGame().getTotalSize();
                        }
                        if (mHeaderBean.getSearchPasswordResult() != null && mHeaderBean.getSearchPasswordResult().getGameInfo() != null) {
                            mGameNum = mGameNum + 1;
                            if (mHeaderBean.getGame() != null) {
                                mHeaderBean.getGame().getList().add(0, mHeaderBean.getSearchPasswordResult().getGameInfo());
                            } else {
                                SearchIndexBean.DataBean.GameBean gameBean = new SearchIndexBean.DataBean.GameBean();
                                List<SearchIndexBean.DataBean.GameBean.ListBean> datas = new ArrayList<>();
                                datas.add(mHeaderBean.getSearchPasswordResult().getGameInfo());
                                gameBean.setList(datas);
                                mHeaderBean.setGame(gameBean);
                            }
                        }
                    }
                    if (mHeaderBean.getTopicCollection() != null) {
                        mCollectionNum = mHeaderBean.getTopicCollection().getTotalSize();
                    }
                    // Group totals count only when fromType is 1.
                    if (mHeaderBean.getNimTeam() != null && mFromType == 1) {
                        mTeamChatNum = mHeaderBean.getNimTeam().getTotalSize();
                    }
                    // Any password result also opens the matching game detail page with its code,
                    // right away when logged in or through the login flow otherwise.
                    if (mHeaderBean.getSearchPasswordResult() != null) {
                        //跳转到游戏专区页面
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                GameDetailHelper.jumpToGameDetail(getContext(), mHeaderBean.getSearchPasswordResult().getGameId(),
                                        "", true, mHeaderBean.getSearchPasswordResult().getCode(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                            @Override
                                            public void onFragment(BaseFragment fragment) {

                                            }
                                        });
                            }
                        };
                        if (!AppTokenUtil.hasLogin()) {
                            LoginManager.getInstance().loginIn(mFragment.getActivity(), runnable);
                        } else {
                            runnable.run();
                        }
                    }
                }
                if (mHandler != null && mDataChangeRunnable != null) {
                    mHandler.post(mDataChangeRunnable);
                }
            }

            @Override
            public void onFailure(String exception) {
                if (searchSeq != mSearchSeq) {
                    return;
                }
                mLoadHeader = true;
                mHeaderBean = null;
                if (mHandler != null && mDataChangeRunnable != null) {
                    mHandler.post(mDataChangeRunnable);
                }
            }
        });
    }

    /**
     * Fetches the check data for one group and shows it in a full-width popup anchored at the
     * bottom, calling setBackgroundAlpha with 0.3 before showing and 1 on dismiss. Without data a
     * server message is shown when there is one; a request failure does nothing.
     */
    private void getTeamChatCheck(SearchIndexBean.DataBean.NimTeamBean.ListBean bean, long teamId) {
        HashMap<String, String> params = new HashMap<>();
        if (bean != null) {
            params.put("teamId", String.valueOf(bean.getTeamId()));
        }
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-nim-api/team/check", params, new ResultCallback<TeamChatCheckBean>() {
            @Override
            public void onResponse(TeamChatCheckBean response) {
                if (response != null && response.getData() != null) {
                    if (mHandler == null) {
                        return;
                    }
                    // Posted through mHandler, so the popup is built on the thread that created
                    // this view.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                TeamChatCheckListView teamChatCheckListView = new TeamChatCheckListView(getContext(), response.getData(), response.getData().getGameId());
                                PopupWindow mAgreePopWindow = new PopupWindow(teamChatCheckListView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                // The popup's back control dismisses it; touches outside also
                                // dismiss it because the popup is focusable, outside-touchable and
                                // has a background drawable.
                                teamChatCheckListView.setBackClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mAgreePopWindow.isShowing()) {
                                            mAgreePopWindow.dismiss();
                                        }
                                    }
                                });
                                mAgreePopWindow.setTouchable(true);
                                mAgreePopWindow.setFocusable(true);
                                mAgreePopWindow.setOutsideTouchable(true);
                                mAgreePopWindow.setBackgroundDrawable(new ColorDrawable(0));
                                mAgreePopWindow.setAnimationStyle(R.style.collection_pop_anim);//添加动画
                                mAgreePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        CommonUtil.setBackgroundAlpha(((Activity) getContext()), 1f);
                                    }
                                });
                                CommonUtil.setBackgroundAlpha(((Activity) getContext()), 0.3f);
                                mAgreePopWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            } catch (Exception e) {

                            }
                        }
                    });
                } else if (response != null && response.getState() != null && !TextUtils.isEmpty(response.getState().getMessage())) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String exception) {
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers for the follow and favorite events only while attached; a second registration
        // throws, which the catch swallows.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {

        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending bindData and delayed loading-view posts so they do not run on a detached
        // view; nothing here cancels requests already sent.
        if (mHandler != null && mDataChangeRunnable != null) {
            mHandler.removeCallbacks(mDataChangeRunnable);
        }
        if (mHandler != null && mShowLoadingViewRunnable != null) {
            mHandler.removeCallbacks(mShowLoadingViewRunnable);
        }
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {

        }
    }

    /**
     * Posts the spinner with a 500 ms delay. When it runs and the loading view is not yet visible,
     * it shows the view and starts an endlessly repeating animator that drives the Lottie progress
     * from 0 to 1 over the animation's own duration.
     */
    public void showLoadingView() {
        // The runnable is created once and reused so dismissLoadingView can remove it by identity.
        if (mShowLoadingViewRunnable == null) {
            mShowLoadingViewRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mLoadingView == null || mLoadingAnim == null) {
                        return;
                    }
                    if (mLoadingView.getVisibility() != VISIBLE) {
                        mLoadingView.setVisibility(VISIBLE);
                        mValueAnimator = ValueAnimator.ofFloat(0, 1);
                        mValueAnimator.setDuration(mLoadingAnim.getDuration());
                        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                mLoadingAnim.setProgress(culProgress(0, 1, (Float) animation.getAnimatedValue()));
                            }
                        });
                        mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        mValueAnimator.start();
                    }
                }
            };
        }
        mHandler.postDelayed(mShowLoadingViewRunnable, 500);
    }

    /**
     * Removes a pending show, then hides the view and stops both animations on the UI thread;
     * getContext must be an Activity for the cast.
     */
    public void dismissLoadingView() {
        if (mHandler != null && mShowLoadingViewRunnable != null) {
            mHandler.removeCallbacks(mShowLoadingViewRunnable);
        }
        if (getContext() != null) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mLoadingView != null && mLoadingAnim != null) {
                            mLoadingAnim.cancelAnimation();
                            if (mValueAnimator != null) {
                                mValueAnimator.cancel();
                            }
                            mLoadingView.setVisibility(GONE);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    // 根据起始值与变化进度，计算当前进度的值
    public float culProgress(float start, float end, float fraction) {
        // Linear interpolation. Example: start 0, end 1, fraction 0.4 gives 0.4; start 10, end 20,
        // fraction 0.5 gives 15.
        float result = start + fraction * (end - start);
        return result;
    }

    /**
     * Applies a follow change made elsewhere to the first header topic with the same id, then
     * notifies the whole list so the header rebinds and restyles. Events with an id of 0 or less
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FoucsTopicEvent event) {
        if (event == null) {
            return;
        }
        if (mAdapter == null) {
            return;
        }
        if (event.mId > 0) {
            if (mHeaderBean == null || mHeaderBean.getTopicTheme() == null || mHeaderBean.getTopicTheme().getList() == null) {
                return;
            }
            for (SearchIndexBean.DataBean.TopicThemeBean.ListBeanXX bean : mHeaderBean.getTopicTheme().getList()) {
                if (bean == null) {
                    continue;
                }
                if (bean.getId() == event.mId) {
                    bean.setIsFocus(event.mIsFoucs);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Same pattern for collection favorites: the first matching collection takes the new status
     * and the whole list is notified.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicCollectionFocusEvent event) {
        if (event == null) {
            return;
        }
        if (mAdapter == null) {
            return;
        }
        if (event.mId > 0) {
            if (mHeaderBean == null || mHeaderBean.getTopicCollection() == null || mHeaderBean.getTopicCollection().getList() == null) {
                return;
            }
            for (SearchIndexBean.DataBean.TopicCollectionBean.ListBeanX bean : mHeaderBean.getTopicCollection().getList()) {
                if (bean == null) {
                    continue;
                }
                if (bean.getId() == event.mId) {
                    bean.setIsFavorite(event.mStatus);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Only the first 10 roles are requested. A non-null response is stored and the list is
     * notified, which rebinds the header with the cards. A failure changes nothing.
     */
    private void loadSearchAiRoleList(String keyWord) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(0));
        params.put("limit", String.valueOf(10));
        params.put("keyword", keyWord);
        // Captured like the other search requests, so roles for an earlier keyword are dropped.
        final int searchSeq = mSearchSeq;
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/aigc/role/list", params, new ResultCallback<HomeAiRoleListBean>() {
            @Override
            public void onResponse(HomeAiRoleListBean response) {
                if (searchSeq != mSearchSeq) {
                    return;
                }
                if (response != null) {
                    mHomeSearchAiRoleListBean = response;
                    if (mHandler != null) {
                        // The notify is posted through mHandler; it rebinds every row, and the
                        // header picks up the cards on that rebind.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }
}
