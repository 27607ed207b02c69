/*
 * Shows keyword search results as a two-column staggered grid of dynamic posts, plus a header
 * holder that fills game, topic-theme and collection slots from an index response. goSearch resets
 * all paging and count state, bumps mSearchSeq, and then starts two requests, loadHeaderList and
 * loadDynamicList. Each callback sets its own loaded flag and posts mDataChangeRunnable. bindData
 * fills the adapter only once both flags are true. Later pages are fetched when the adapter binds
 * its load-more row. Scroll callbacks log newly shown item ids, and EventBus subscriptions keep
 * follow and favourite flags in mHeaderBean in step with other screens.
 */
package com.netease.avg.a13.editormobile.shareMaterial;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.netease.avg.a13.bean.SearchIndexBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.event.FoucsThemeEvent;
import com.netease.avg.a13.event.FoucsTopicEvent;
import com.netease.avg.a13.event.TopicCollectionFocusEvent;
import com.netease.avg.a13.fragment.dynamic.CollectionDetailFragment;
import com.netease.avg.a13.fragment.dynamic.DynamicItemView;
import com.netease.avg.a13.fragment.dynamic.ResultListener;
import com.netease.avg.a13.fragment.dynamic.TopicDetailFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MaterialResultMainView extends LinearLayout {

    private View mLoadingView;
    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private TextView mEmptyText;
    private BaseRecyclerViewAdapter mAdapter;
    /**
     * Lottie view whose progress is set frame by frame by mValueAnimator in showLoadingView,
     * rather than by its own playback.
     */
    public LottieAnimationView mLoadingAnim;
    /**
     * Created anew each time the loading view is shown, repeats without end, and is cancelled only
     * in dismissLoadingView.
     */
    private ValueAnimator mValueAnimator;
    /**
     * Passed to every DynamicItemView bind, and its activity hosts the login prompt for a
     * search-password result.
     */
    private Fragment mFragment;
    /**
     * Index of the first dynamic item in the page being requested. 0 marks the first page of a
     * search, which makes bindData replace the list instead of appending to it. loadMore advances
     * it by mLimit.
     */
    private int mOffset = 0;
    /**
     * Page size for the dynamic list. A page returning fewer items than this ends paging.
     */
    private int mLimit = 15;
    private Handler mHandler;
    /**
     * Read by Adapter.hasMore. Reset to true by goSearch and set false by bindData after a short
     * page.
     */
    private boolean mHasMore = true;
    /**
     * Built lazily and then reused, so that dismissLoadingView and onDetachedFromWindow can remove
     * a show that is still pending.
     */
    private Runnable mShowLoadingViewRunnable;
    /**
     * The one runnable that every request callback posts. It runs bindData on mHandler's thread,
     * and reusing it lets onDetachedFromWindow drop pending binds.
     */
    private Runnable mDataChangeRunnable;
    /**
     * A vertical staggered grid with two spans. The scroll listener reads per-span last visible
     * positions from it.
     */
    private StaggeredGridLayoutManager mLinearLayoutManager;
    private Context mContext;
    /**
     * Highest adapter position already reported to topicShow. Positions 1 up to this value count
     * as logged. goSearch resets it to 0.
     */
    private int mShowPosition;
    /**
     * Holds only the latest page from loadDynamicList. It is cleared on every response, and
     * bindData appends it to the adapter.
     */
    private List<TopicListBean.DataBean.ListBean> mDynamicList = new ArrayList<>();
    /**
     * Page identity used for exposure logs and handed to every detail fragment opened from here.
     * Its values are chosen by fromType in the constructor.
     */
    private PageParamBean mPageParamBean = new PageParamBean();
    /**
     * Data of the last index response. It is null before the first response and after a failure,
     * and HeaderViewHolder.bindView then changes nothing.
     */
    private SearchIndexBean.DataBean mHeaderBean;
    /**
     * Set false by goSearch and set true by the dynamic-list callback, on success or failure.
     * bindData waits for it.
     */
    private boolean mLoadDynamic;
    /**
     * Same role as mLoadDynamic, for the index (header) request.
     */
    private boolean mLoadHeader;
    /**
     * Totals reported by the server, not the sizes of the lists held. The header compares them
     * with its slot counts to decide whether each show-more link appears.
     */
    private int mThemeNum;
    private int mDynamicNum;
    /**
     * Server game total, plus one when a search-password result carries a game.
     */
    private int mGameNum;
    private int mCollectionNum;
    /**
     * Receives the combined result count via userMain and tab switches via goPos.
     */
    private ResultListener mResultListener;
    /**
     * Shared by the topic follow and collection favourite buttons, so a tap on one also debounces
     * the other.
     */
    private long mLastClickTime;
    /**
     * 0 selects the community page parameters, the community header layout and one game slot. Any
     * other value selects the general parameters and the other header layout. The game slot count
     * is 3 only when the value is 1.
     */
    private int mFromType;
    /**
     * Current search key. It is sent with the index request, used to order game tags and
     * highlighted in game names and tags.
     */
    private String mKeyWord;
    /**
     * Set by loadMore and cleared by bindData and goSearch, so repeated binds of the load-more row
     * start only one page request.
     */
    private boolean mLoadingMore;
    /**
     * Incremented by each goSearch. loadDynamicList captures it so that answers to an earlier
     * search are dropped.
     */
    private int mSearchSeq;


    /**
     * Several methods cast getContext() to Activity, so the context given here has to be an
     * Activity. fromType is kept in mFromType and chooses page parameters, header layout and game
     * limits.
     */
    public MaterialResultMainView(Context context, Fragment fragment, ResultListener resultListener, int fromType) {
        super(context);
        mFragment = fragment;
        // Attaches the layout to this view, so the findViewById calls below find its children.
        LayoutInflater.from(context).inflate(R.layout.view_search_history_layout, this);
        // Only 0 picks the community-search parameters. Every other fromType gets the general
        // search ones.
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
        // The no-argument Handler binds to the constructing thread's Looper, so bindData and the
        // delayed loading view run on that thread.
        mHandler = new Handler();
        mResultListener = resultListener;
        mFromType = fromType;
        mContext = context;
        mLoadingView = findViewById(R.id.loading_view);
        mLoadingAnim = (LottieAnimationView) findViewById(R.id.animation_view);
        mRecyclerView = (RecyclerView) findViewById(R.id.default_recycler_view);
        mEmptyView = findViewById(R.id.empty_view);
        mEmptyText = (TextView) findViewById(R.id.empty_text);
        mAdapter = new Adapter(getContext());
        mLinearLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Hidden until bindData finds no rows.
        mEmptyView.setVisibility(GONE);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // findLastVisibleItemPositions fills one entry per span, so the array has room
                    // for the grid's two spans.
                    int[] visibleItems = new int[2];
                    mLinearLayoutManager.findLastVisibleItemPositions(visibleItems);
                    int lastVisibleItemPosition = visibleItems[1];
                    if (mShowPosition < lastVisibleItemPosition) {
                        List<Integer> showIds = new ArrayList<>();
                        for (int i = mShowPosition + 1; i <= lastVisibleItemPosition; i++) {
                            if (mAdapter.getDataSize() >= i) {
                                TopicListBean.DataBean.ListBean listBean =
                                        (TopicListBean.DataBean.ListBean) mAdapter.getData().get(i - 1);
                                showIds.add(listBean.getId());
                            }
                        }
                        A13LogManager.getInstance().topicShow(mPageParamBean, showIds);
                        if (lastVisibleItemPosition >= 0) {
                            mShowPosition = lastVisibleItemPosition;
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] visibleItems = new int[2];
                mLinearLayoutManager.findLastVisibleItemPositions(visibleItems);
                int lastVisibleItemPosition = visibleItems[1];
                if (mShowPosition == 0 && lastVisibleItemPosition >= 1) {
                    List<Integer> showIds = new ArrayList<>();
                    for (int i = mShowPosition + 1; i <= lastVisibleItemPosition; i++) {
                        if (mAdapter.getDataSize() >= i) {
                            TopicListBean.DataBean.ListBean listBean =
                                    (TopicListBean.DataBean.ListBean) mAdapter.getData().get(i - 1);
                            showIds.add(listBean.getId());
                        }
                    }
                    A13LogManager.getInstance().topicShow(mPageParamBean, showIds);
                    mShowPosition = lastVisibleItemPosition;
                }
            }
        });
        // Wraps bindData so every callback can post the same instance through mHandler.
        mDataChangeRunnable = new Runnable() {
            @Override
            public void run() {
                bindData();
            }
        };
    }

    /**
     * Runs only after both the header and the dynamic requests of the current search have
     * reported. It tells the listener the sum of theme, dynamic and game totals; collections are
     * not counted. A page with fewer than mLimit items ends paging: 15 of 15 keeps mHasMore true,
     * 7 sets it false. It then replaces or appends rows, shows the empty state and hides the
     * loading view.
     */
    private synchronized void bindData() {
        if (mLoadDynamic && mLoadHeader) {
            if (mAdapter == null || mEmptyView == null || mResultListener == null) {
                return;
            }
            mResultListener.userMain(mThemeNum + mDynamicNum + mGameNum);
            if (mDynamicList.size() < mLimit) {
                mHasMore = false;
            }
            // The first page of a search always replaces whatever the adapter holds, even if
            // mReload was cleared meanwhile.
            if (mOffset == 0) {
                mReload = true;
            }
            if (mReload) {
                mAdapter.clearData();
            }
            mAdapter.addData(mDynamicList);
            // Cleared after each add, so later pages of the same search append.
            mReload = false;
            // Lets the next bind of the load-more row request another page.
            mLoadingMore = false;
            // With no header, getItemCount is 0 only when the adapter holds no data, because any
            // data adds one extra row.
            if (mAdapter.getItemCount() == 0) {
                mEmptyView.setVisibility(VISIBLE);
                mEmptyText.setText("没找到相关内容，换个关键词吧~");
            } else {
                mEmptyView.setVisibility(GONE);
            }
            dismissLoadingView();
        }
    }

    /**
     * True forces bindData to clear the adapter before adding the page. goSearch sets it, and so
     * does any bind with mOffset 0.
     */
    private boolean mReload = true;


    /**
     * Paged adapter for the dynamic items. View types 0 to 3 are turned into header, item,
     * load-more and footer holders by onCreateViewHolder.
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
            return true;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        /**
         * hasHeader is false and hasFooter is true, so only two outcomes are reachable: data size
         * plus one when there is data, and 0 when empty. For example, 15 items give 16 rows, the
         * last at position 15.
         */
        @Override
        public int getItemCount() {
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
            }
            return mAdapterData.size();
        }

        @Override
        public void loadMore() {
            if (mLoadingMore) {
                return;
            }
            mLoadingMore = true;
            mOffset = mOffset + mLimit;
            loadDynamicList(mKeyWord, mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    int index = hasHeader() ? position - 1 : position;
                    TopicListBean.DataBean.ListBean listBean = mAdapterData.get(index);
                    ((ItemViewHolder) holder).bindView(listBean, index);
                } else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView();
                } else if (holder instanceof LoadMoreViewHolder) {
                    loadMore();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    if (mFromType == 0) {
                        View view = mInflater.inflate(R.layout.search_result_main_header_layout, parent, false);
                        return new HeaderViewHolder(view);
                    } else {
                        View view = mInflater.inflate(R.layout.search_result_main_home_header, parent, false);
                        return new HeaderViewHolder(view);
                    }
                case 1:
                default:
                    DynamicItemView dynamicItemView = new DynamicItemView(getContext(), 2);
                    return new ItemViewHolder(dynamicItemView);
                case 2:
                    View loadingView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(loadingView);
                case 3:
                    View footView = mInflater.inflate(R.layout.bottom_fooder_layout, parent, false);
                    return new FooterViewHolder(footView);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams && getContext() != null) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) lp;
                if (holder instanceof HeaderViewHolder || holder instanceof LoadMoreViewHolder || holder instanceof FooterViewHolder) {
                    layoutParams.setFullSpan(true);
                } else {
                    RecyclerView.LayoutParams itemViewLP = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    if (itemViewLP != null) {
                        if (layoutParams.getSpanIndex() == 0) {
                            itemViewLP.leftMargin = CommonUtil.sp2px(getContext(), 2);
                            itemViewLP.rightMargin = CommonUtil.sp2px(getContext(), -1);
                        } else {
                            itemViewLP.leftMargin = CommonUtil.sp2px(getContext(), -1);
                            itemViewLP.rightMargin = CommonUtil.sp2px(getContext(), 2);
                        }
                        holder.itemView.setLayoutParams(itemViewLP);
                    }
                    layoutParams.setFullSpan(false);
                }
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            try {
                mRecyclerView.setItemViewCacheSize(2);
                mRecyclerView.getRecycledViewPool().clear();
                if (getContext() != null) {
                    GlideApp.get(MaterialResultMainView.this.getContext()).clearMemory();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Binds the game, topic-theme and collection sections of the header layout. Each section has
     * numbered slot views looked up by resource name.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {

        private View mGameView;
        private TextView mGameNumber;
        private View mGameShowMore;
        private View mTopicView;
        private View mTopicShowMore;
        private TextView mTopicNumber;
        private View mCollectionView;
        private View mCollectionShowMore;
        private TextView mCollectionNumber;
        private TextView mDynamicNumber;
        private View mDynamicView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mGameView = itemView.findViewById(R.id.game_layout);
            mGameNumber = (TextView) itemView.findViewById(R.id.game_num);
            mGameShowMore = itemView.findViewById(R.id.game_show_more);
            mTopicView = itemView.findViewById(R.id.topic_layout);
            mTopicShowMore = itemView.findViewById(R.id.topic_show_more);
            mTopicNumber = (TextView) itemView.findViewById(R.id.topic_num);
            mCollectionView = itemView.findViewById(R.id.collection_layout);
            mCollectionShowMore = itemView.findViewById(R.id.collection_show_more);
            mCollectionNumber = (TextView) itemView.findViewById(R.id.collection_num);
            mDynamicNumber = (TextView) itemView.findViewById(R.id.dynamic_num);
            mDynamicView = itemView.findViewById(R.id.dynamic_header);
            CommonUtil.boldText(mGameNumber);
            CommonUtil.boldText(mTopicNumber);
            CommonUtil.boldText(mCollectionNumber);
            CommonUtil.boldText(mDynamicNumber);
        }

        /**
         * Returns before touching any view when mHeaderBean or a key view is missing. Each section
         * shows a show-more link only when its server total exceeds its slot count. For example,
         * with fromType 1 and mGameNum 5 the link shows, and with 3 it does not. Show-more taps
         * map to goPos indexes by fromType: games 4 or 1, topics 1 or 2, collections 2 or 3.
         */
        public void bindView() {
            try {
                if (mDynamicNumber == null || mAdapter == null || mTopicView == null || mHeaderBean == null) {
                    return;
                }
                // The game section stays hidden unless the list check below finds at least one
                // game.
                mGameView.setVisibility(GONE);
                int maxSize = mFromType == 1 ? 3 : 1;
                if (mGameNum > maxSize) {
                    mGameShowMore.setVisibility(VISIBLE);
                } else {
                    mGameShowMore.setVisibility(GONE);
                }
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
                mGameNumber.setText("相关作品");
                if (mHeaderBean.getGame() != null && mHeaderBean.getGame().getList() != null
                        && mHeaderBean.getGame().getList().size() > 0) {
                    mGameView.setVisibility(VISIBLE);
                    // item view ids are looked up by name, numbered from 1
                    for (int i = 0; i < maxSize; i++) {
                        // getInt reads a static field, so its argument is ignored. Every slot is
                        // hidden first, so slots beyond the current list stay hidden.
                        Field field = R.id.class.getDeclaredField("game_view_" + (i + 1));
                        int resId = field.getInt(R.drawable.class);
                        View _v = itemView.findViewById(resId);
                        _v.setVisibility(GONE);
                    }

                    // Iterates over the whole game list, not maxSize. Slot views are found by
                    // suffix i+1. If no id exists for a suffix, getDeclaredField throws, and the
                    // outer catch ends the rest of bindView, so the topic and collection sections
                    // are left as they were.
                    for (int i = 0; i < mHeaderBean.getGame().getList().size(); i++) {
                        final int index = i;
                        Field field = R.id.class.getDeclaredField("game_view_" + (i + 1));
                        int resId = field.getInt(R.drawable.class);
                        View _v = itemView.findViewById(resId);
                        Field field_img = R.id.class.getDeclaredField("game_image_" + (i + 1));
                        int resId_img = field_img.getInt(R.drawable.class);
                        ImageView _img = (ImageView) itemView.findViewById(resId_img);
                        Field field_recommend_text = R.id.class.getDeclaredField("recommend_text_" + (i + 1));
                        int resId_recommend_text = field_recommend_text.getInt(R.drawable.class);
                        TextView _recommend_text = (TextView) itemView.findViewById(resId_recommend_text);
                        Field field_time = R.id.class.getDeclaredField("time_" + (i + 1));
                        int resId_time = field_time.getInt(R.drawable.class);
                        TextView _time = (TextView) itemView.findViewById(resId_time);
                        Field field_name = R.id.class.getDeclaredField("game_name_" + (i + 1));
                        int resId_name = field_name.getInt(R.drawable.class);
                        TextView _name = (TextView) itemView.findViewById(resId_name);
                        CommonUtil.boldText(_name);
                        Field field_author = R.id.class.getDeclaredField("game_author_" + (i + 1));
                        int resId_author = field_author.getInt(R.drawable.class);
                        TextView _author = (TextView) itemView.findViewById(resId_author);
                        Field field_tag = R.id.class.getDeclaredField("game_tag_" + (i + 1));
                        int resId_tag = field_tag.getInt(R.drawable.class);
                        TextView _tag = (TextView) itemView.findViewById(resId_tag);
                        buildGame(_v, _img, _name, _author, _tag, _time, _recommend_text, mHeaderBean.getGame().getList().get(i), index);
                        // One exposure event per bound game, with a zero-based pos. The click
                        // event in buildGame uses index+1.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("itemId", mHeaderBean.getGame().getList().get(i).getId() + "");
                        params.put("itemType", "GAME");
                        params.put("scene", "search");
                        params.put("module", "0");
                        params.put("moduleIndex", "");
                        params.put("pos", index + "");
                        LofterTracker.trackEventMap("game-flow-exp", params);
                    }
                }

                // Two topic slots are shown, matching topicThemeLimit 2, so more than 2 in total
                // shows the link.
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
                                mResultListener.goPos(2);
                            }
                        }
                    }
                });
                mTopicNumber.setText("相关话题");
                if (mHeaderBean.getTopicTheme() != null && mHeaderBean.getTopicTheme().getList() != null
                        && mHeaderBean.getTopicTheme().getList().size() > 0) {
                    mTopicView.setVisibility(VISIBLE);
                    // Hides both topic slots before the loop shows one slot per returned theme.
                    for (int i = 0; i < 2; i++) {
                        Field field = R.id.class.getDeclaredField("topic_item_" + (i + 1));
                        int resId = field.getInt(R.drawable.class);
                        View _v = itemView.findViewById(resId);
                        _v.setVisibility(GONE);
                    }
                    for (int i = 0; i < mHeaderBean.getTopicTheme().getList().size(); i++) {
                        Field field = R.id.class.getDeclaredField("topic_item_" + (i + 1));
                        int resId = field.getInt(R.drawable.class);
                        View _v = itemView.findViewById(resId);
                        Field field_tag = R.id.class.getDeclaredField("tag_" + (i + 1));
                        int resId_tag = field_tag.getInt(R.drawable.class);
                        ImageView _tag = (ImageView) itemView.findViewById(resId_tag);
                        Field field_title = R.id.class.getDeclaredField("topic_title_" + (i + 1));
                        int resId_title = field_title.getInt(R.drawable.class);
                        TextView _title = (TextView) itemView.findViewById(resId_title);
                        CommonUtil.boldText(_title);
                        Field field_number = R.id.class.getDeclaredField("number_" + (i + 1));
                        int resId_number = field_number.getInt(R.drawable.class);
                        TextView _number = (TextView) itemView.findViewById(resId_number);
                        Field field_like_status = R.id.class.getDeclaredField("like_status_" + (i + 1));
                        int resId_like_status = field_like_status.getInt(R.drawable.class);
                        TextView _like_status = (TextView) itemView.findViewById(resId_like_status);
                        Field field_like_status_layout = R.id.class.getDeclaredField("like_status_layout_" + (i + 1));
                        int resId_like_status_layout = field_like_status_layout.getInt(R.drawable.class);
                        View _like_status_layout = itemView.findViewById(resId_like_status_layout);
                        buildTopicItem(_v, _tag, _title, _number, _like_status, _like_status_layout, mHeaderBean.getTopicTheme().getList().get(i));
                    }
                } else {
                    mTopicView.setVisibility(GONE);
                }


                // Collections also have two slots, matching topicCollectionLimit 2.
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
                                mResultListener.goPos(3);
                            }
                        }
                    }
                });
                mCollectionNumber.setText("相关合集");
                if (mHeaderBean.getTopicCollection() != null && mHeaderBean.getTopicCollection().getList() != null
                        && mHeaderBean.getTopicCollection().getList().size() > 0) {
                    mCollectionView.setVisibility(VISIBLE);
                    // Hides both collection slots first, so a single result leaves the second slot
                    // hidden.
                    for (int i = 0; i < 2; i++) {
                        Field field = R.id.class.getDeclaredField("collection_view_" + (i + 1));
                        int resId = field.getInt(R.drawable.class);
                        View _v = itemView.findViewById(resId);
                        _v.setVisibility(GONE);
                    }
                    for (int i = 0; i < mHeaderBean.getTopicCollection().getList().size(); i++) {
                        Field field = R.id.class.getDeclaredField("collection_view_" + (i + 1));
                        int resId = field.getInt(R.drawable.class);
                        View _v = itemView.findViewById(resId);
                        Field field_img = R.id.class.getDeclaredField("collection_img_" + (i + 1));
                        int resId_img = field_img.getInt(R.drawable.class);
                        ImageView _img = (ImageView) itemView.findViewById(resId_img);
                        Field field_name = R.id.class.getDeclaredField("collection_name_" + (i + 1));
                        int resId_name = field_name.getInt(R.drawable.class);
                        TextView _name = (TextView) itemView.findViewById(resId_name);
                        CommonUtil.boldText(_name);
                        Field field_author = R.id.class.getDeclaredField("author_" + (i + 1));
                        int resId_author = field_author.getInt(R.drawable.class);
                        TextView _author = (TextView) itemView.findViewById(resId_author);
                        Field field_tag = R.id.class.getDeclaredField("collection_tag_" + (i + 1));
                        int resId_tag = field_tag.getInt(R.drawable.class);
                        TextView _tag = (TextView) itemView.findViewById(resId_tag);
                        Field status_view_layout = R.id.class.getDeclaredField("status_view_layout_" + (i + 1));
                        int status_view_layout_id = status_view_layout.getInt(R.drawable.class);
                        View _status_view_layout = itemView.findViewById(status_view_layout_id);
                        Field status_view = R.id.class.getDeclaredField("status_view_" + (i + 1));
                        int status_view_id = status_view.getInt(R.drawable.class);
                        View _status_view = itemView.findViewById(status_view_id);
                        Field status_icon = R.id.class.getDeclaredField("status_icon_" + (i + 1));
                        int status_icon_id = status_icon.getInt(R.drawable.class);
                        View _status_icon = itemView.findViewById(status_icon_id);
                        Field status_text = R.id.class.getDeclaredField("status_text_" + (i + 1));
                        int status_text_id = status_text.getInt(R.drawable.class);
                        TextView _status_text = (TextView) itemView.findViewById(status_text_id);
                        bindCollectionItem(_v, _img, _name, _author, _tag, _status_view_layout, _status_view, _status_icon, _status_text,
                                mHeaderBean.getTopicCollection().getList().get(i));
                    }
                } else {
                    mCollectionView.setVisibility(GONE);
                }
                // The dynamic label gets its text but stays hidden, together with its section.
                mDynamicNumber.setText("相关动态");
                mDynamicNumber.setVisibility(GONE);
                mDynamicView.setVisibility(GONE);

            } catch (Exception e) {

            }
        }
    }

    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {


        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FooterViewHolder extends BaseRecyclerViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Item holder wrapping a DynamicItemView built in onCreateViewHolder.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public void
        bindView(TopicListBean.DataBean.ListBean data, int position) {
            // A null item leaves the view with its previous content.
            if (data == null || mView == null) {
                return;
            }
            // Passes the total row count, including the extra row, along with the item's data
            // index.
            try {
                ((DynamicItemView) mView).bindView(mFragment, data, position, mAdapter.getItemCount());
                ((DynamicItemView) mView).setFromPageParamInfo(mPageParamBean);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fills one game slot and makes it visible. It returns without showing the slot when the slot
     * view, image or data is null. The label is the current status name, or a fixed finished label
     * when isFinish is 1, and is hidden otherwise. A GIF cover replaces the static one only when
     * one exists and AppConfig.sUseCoverGif is set.
     */
    private void buildGame(View _v, ImageView _img, TextView _name, TextView _author, TextView _tag,
                           TextView _time, TextView _recommend_text,
                           final SearchIndexBean.DataBean.GameBean.ListBean data, final int index) {
        if (_v == null || _img == null || data == null) {
            return;
        }
        _v.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(data.getDiscountName())) {
            _time.setVisibility(View.VISIBLE);
            _time.setBackgroundResource(R.drawable.discount_tag_bg);
            _time.setText(data.getDiscountName());
        } else {
            _time.setVisibility(View.GONE);
            _time.setBackground(null);
        }

        if (!TextUtils.isEmpty(data.getCurrentStatusName())) {
            _recommend_text.setText(data.getCurrentStatusName());
            _recommend_text.setVisibility(View.VISIBLE);
            _recommend_text.setBackgroundResource(R.drawable.bg_common_label1);
        } else if (data.getIsFinish() == 1) {
            _recommend_text.setText("完结");
            _recommend_text.setVisibility(VISIBLE);
            _recommend_text.setBackgroundResource(R.drawable.bg_common_label1);
        } else {
            _recommend_text.setText("");
            _recommend_text.setVisibility(GONE);
            _recommend_text.setBackground(null);
        }
        String cover = data.getCover();
        if (!TextUtils.isEmpty(data.getCoverGif()) && AppConfig.sUseCoverGif) {
            cover = data.getCoverGif();
        }
        ImageLoadManager.getInstance().loadUrlImage(getContext(), cover, _img);
        _name.setText(data.getGameName());
        // Highlights the keyword in the name just set. The plain name matches the view's text, so
        // changeText builds on that text.
        changeText(_name, data.getGameName(), mKeyWord);
        _author.setText(data.getAuthorName());
        StringBuilder builder = new StringBuilder("");
        SpannableString spannableString = new SpannableString("");
        // A subtitle, when present, is used as is. Otherwise a line is built from the
        // comma-separated tags.
        if (!TextUtils.isEmpty(data.getSubtitle())) {
            spannableString = new SpannableString(data.getSubtitle());
        } else {
            try {
                if (!TextUtils.isEmpty(data.getTags())) {
                    // Moves tags containing the keyword ahead of the others and keeps their order
                    // within each group. For example, "a,bx,c" with key "x" becomes bx, a, c. This
                    // check is case-sensitive, while the highlighting is not.
                    List<String> list = new ArrayList<>(Arrays.asList(data.getTags().split(",")));
                    List<String> list_1 = new ArrayList<>();
                    List<String> list_2 = new ArrayList<>();
                    for (String item : list) {
                        if (item.contains(mKeyWord)) {
                            list_1.add(item);
                        } else {
                            list_2.add(item);
                        }
                    }
                    list_1.addAll(list_2);
                    list.clear();
                    list.addAll(list_1);
                    int size = 0;
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            // Each tag costs its length plus one for the separator, and adding
                            // stops at the first tag that does not fit in 50 chars. For example,
                            // tags of length 20, 20 and 15 give 21, then 42, then 58, which is
                            // over 50, so size is 2.
                            if (builder.length() + list.get(i).length() + 1 <= 50) {
                                builder.append(list.get(i));
                                builder.append("·");
                                size = i + 1;
                            } else {
                                break;
                            }
                        }
                    }
                    if (builder.length() > 0) {
                        // Drops the trailing separator, then covers each separator with a dot
                        // ImageSpan. position is the start of tag i. For "ab·cde", the spans try
                        // [2,3) and then [6,7); the last is past the end, and its exception is
                        // caught by the inner catch and ends the loop.
                        spannableString = new SpannableString(builder.toString().substring(0, builder.length() - 1));
                        int position = 0;
                        for (int i = 0; i < size; i++) {
                            try {
                                ImageSpan span = new ImageSpan(getContext(), R.drawable.point_11);
                                spannableString.setSpan(span, position + list.get(i).length(), position + list.get(i).length() + 1,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                position = position + list.get(i).length() + 1;
                            } catch (Exception e) {
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
        _tag.setText(spannableString);
        // The view's text already equals this string, so changeText keeps the dot ImageSpans and
        // adds the keyword colour on top.
        changeText(_tag, spannableString.toString(), mKeyWord);

        // Opens the game detail. When the fragment instance is ready, it logs a click with pos
        // index+1 and gives a GameDetailFragment its track source.
        _v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailHelper.jumpToGameDetail(getContext(), data.getId(),
                        data.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                            @Override
                            public void onFragment(BaseFragment baseFragment) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("itemId", data.getId() + "");
                                params.put("itemType", "GAME");
                                params.put("scene", "search");
                                params.put("module", "0");
                                params.put("moduleIndex", "");
                                params.put("pos", (index + 1) + "");
                                LofterTracker.trackEventMap("game-flow-clk", params);
                                String source = LofterTracker.getGameSource("search", "0", -1, index + 1);
                                if (baseFragment instanceof GameDetailFragment) {
                                    ((GameDetailFragment) baseFragment).setTrackSource(source);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Fills one topic-theme slot and makes it visible. A positive gameId picks the game icon, and
     * anything else the topic icon. A tap opens the topic detail. The follow button is debounced
     * for 1000 ms, needs a network connection and, without login, hands the toggle to the login
     * flow as a runnable.
     */
    private void buildTopicItem(View view, ImageView tag, TextView title, TextView number,
                                final TextView like_status, View like_status_layout,
                                final SearchIndexBean.DataBean.TopicThemeBean.ListBeanXX data) {
        if (view == null || data == null || tag == null) {
            return;
        }
        view.setVisibility(VISIBLE);
        if (data.getGameId() > 0) {
            tag.setImageResource(R.drawable.black_game_tag);
        } else {
            tag.setImageResource(R.drawable.black_topic_icon);
        }
        title.setText(data.getName());
        bindTopicStatus(like_status, data);
        number.setText(CommonUtil.buildNum(data.getTopicCount()) + " 动态");

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().startShareActivity(getContext(), new TopicDetailFragment(data.getId(), false).setFromPageParamInfo(mPageParamBean));
            }
        });
        like_status_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Math.abs also treats a clock set back by less than a second as a recent click.
                if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 1000) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                } else if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn((Activity) getContext(), new Runnable() {
                        @Override
                        public void run() {
                            clickStatusChange(like_status, data);
                        }
                    });
                } else {
                    clickStatusChange(like_status, data);
                }
            }
        });
    }


    /**
     * isFocus 1 gives the grey followed style. Any other value gives the pink follow button with
     * its string resource.
     */
    private void bindTopicStatus(TextView like_status, SearchIndexBean.DataBean.TopicThemeBean.ListBeanXX data) {
        if (data.getIsFocus() == 1) {
            CommonUtil.setGradientBackground(like_status, (Activity) getContext(), 12,
                    "#F5F5F5");
            like_status.setTextColor(Color.parseColor("#CCCCCC"));
            like_status.setText("已关注");
        } else {
            CommonUtil.setGradientBackground(like_status, (Activity) getContext(), 12,
                    "#FFF3F9");
            like_status.setTextColor(Color.parseColor("#FF7CC0"));
            like_status.setText(mContext.getString(R.string.focus));
        }
    }

    /**
     * (isFocus + 1) % 2 flips 0 to 1 and 1 to 0. On success it stores the new flag, redraws the
     * button on the UI thread and posts FoucsThemeEvent. On failure it toasts the message through
     * a different, fully qualified ToastUtil class.
     */
    private void clickStatusChange(final TextView like_status,
                                   final SearchIndexBean.DataBean.TopicThemeBean.ListBeanXX data) {
        if (data == null) {
            return;
        }
        int target = data.getIsFocus();
        int status = (target + 1) % 2;
        final int finalStatus = status;
        UserLikeManager.getInstance().userTopics((Activity) getContext(), status, data.getId(),
                "topic_search_result", A13LogManager.TOPIC_SESSION_ID,
                new UserLikeManager.UserLikeManagerListener() {
                    @Override
                    public void success(String msg) {
                        // The listener may answer after the view has lost its context, and the
                        // cast below needs an Activity.
                        if (getContext() == null) {
                            return;
                        }
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    data.setIsFocus(finalStatus);
                                    bindTopicStatus(like_status, data);
                                    EventBus.getDefault().post(new FoucsThemeEvent());
                                } catch (Exception e) {

                                }
                            }
                        });
                    }

                    @Override
                    public void fail(String msg) {
                        com.netease.a14.util.ToastUtil.getInstance().toast(msg);
                    }
                });
    }

    /**
     * Subscribes to the follow and favourite events while the view is attached. Exceptions from
     * EventBus, such as a second registration, are swallowed.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandler != null) {
            if (mDataChangeRunnable != null) {
                mHandler.removeCallbacks(mDataChangeRunnable);
            }
        }
        if (mHandler != null) {
            if (mShowLoadingViewRunnable != null) {
                mHandler.removeCallbacks(mShowLoadingViewRunnable);
            }
        }

        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    /**
     * Applies a follow change made elsewhere to the first theme in mHeaderBean with the same id
     * and refreshes all rows. Ids of 0 or less are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FoucsTopicEvent event) {
        if (event == null || mAdapter == null || event.mId <= 0) {
            return;
        }
        if (mHeaderBean != null && mHeaderBean.getTopicTheme() != null
                && mHeaderBean.getTopicTheme().getList() != null) {
            for (SearchIndexBean.DataBean.TopicThemeBean.ListBeanXX data : mHeaderBean.getTopicTheme().getList()) {
                if (data != null && data.getId() == event.mId) {
                    data.setIsFocus(event.mIsFoucs);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Shows the loading view only after 500 ms, so a search whose bindData runs sooner never shows
     * it, because dismissLoadingView removes the pending post. Once shown, a repeating
     * ValueAnimator sweeps the Lottie progress from 0 to 1 over the animation's duration.
     */
    public void showLoadingView() {
        if (mShowLoadingViewRunnable == null) {
            mShowLoadingViewRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mLoadingView != null && mLoadingAnim != null) {
                        // A second post of the same runnable does nothing while the view is
                        // already visible, so only one animator is started per showing.
                        if (mLoadingView.getVisibility() != View.VISIBLE) {
                            mLoadingView.setVisibility(View.VISIBLE);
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
                }
            };
        }
        mHandler.postDelayed(mShowLoadingViewRunnable, 500);
    }

    /**
     * 根据fraction值来计算当前的动画的值。
     */
    public float culProgress(float startValue, float endValue, float fraction) {
        // Linear interpolation. For start 0, end 1 and fraction 0.25 the result is 0.25, and for
        // start 2, end 6 and fraction 0.5 it is 4.
        return startValue + (fraction * (endValue - startValue));
    }

    /**
     * Cancels a pending show first, then hides the view and stops both animations on the UI
     * thread. bindData calls this from mHandler's thread. The cast needs an Activity context.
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
                            mLoadingView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {

                    }

                }
            });
        }
    }

    /**
     * Fills one collection slot and makes it visible. Unlike the other slot builders, it has no
     * null checks. Names longer than 12 chars become their first 11 chars plus "...": a 15-char
     * name shows 11 chars and the dots, while a 12-char name stays whole. The favourite button has
     * a 500 ms debounce through the shared mLastClickTime, needs a network connection and needs
     * login.
     */
    private void bindCollectionItem(View view, ImageView img, TextView name, TextView author,
                                    TextView tag, View status_view_layout, final View status_view,
                                    View status_icon, TextView status_text, final SearchIndexBean.DataBean.TopicCollectionBean.ListBeanX data) {
        view.setVisibility(View.VISIBLE);
        ImageLoadManager.getInstance().loadGameSecondImage((Activity) getContext(), data.getCover(), img);
        if (!TextUtils.isEmpty(data.getName()) && data.getName().length() > 12) {
            name.setText(data.getName().substring(0, 11) + "...");
        } else {
            name.setText(data.getName());
        }
        author.setText(data.getUserName());
        tag.setText(" · " + CommonUtil.buildNum(data.getTopicCount()) + "动态" + " · " + CommonUtil.buildNum(data.getWordCount()) + "字数");
        CommonUtil.boldText(name);
        bindStatus(status_view, status_icon, status_text, data.getIsFavorite());
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().startShareActivity(getContext(),
                        new CollectionDetailFragment(data.getId(), true).setFromPageParamInfo(mPageParamBean));
            }
        });
        status_view_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 500) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                } else if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn((Activity) getContext(), new Runnable() {
                        @Override
                        public void run() {
                            favoriteChange(data);
                        }
                    });
                } else {
                    favoriteChange(data);
                }
            }
        });
    }

    /**
     * Status 1 shows the grey favourited style and hides the icon. Any other value shows the pink
     * button with its icon.
     */
    private void bindStatus(View status_view, View status_icon, TextView status_text, int status) {
        if (status == 1) {
            CommonUtil.setGradientBackground(status_view, (Activity) getContext(), 12,
                    "#F5F5F5");
            status_text.setText("已收藏");
            status_text.setTextColor(Color.parseColor("#CCCCCC"));
            status_icon.setVisibility(GONE);
        } else {
            CommonUtil.setGradientBackground(status_view, (Activity) getContext(), 12,
                    "#FFF3F9");
            status_text.setText("收藏");
            status_text.setTextColor(Color.parseColor("#FF7CC0"));
            status_icon.setVisibility(VISIBLE);
        }
    }

    /**
     * Flips isFavorite between 0 and 1 and sends the request with the page detail type. On success
     * it only shows a toast. The flag in mHeaderBean is changed only by the
     * TopicCollectionFocusEvent handler below.
     */
    private void favoriteChange(SearchIndexBean.DataBean.TopicCollectionBean.ListBeanX data) {
        if (data == null || mPageParamBean == null) {
            return;
        }
        int target = data.getIsFavorite();
        int status = (target + 1) % 2;
        UserLikeManager.getInstance().userCollections((Activity) getContext(), status,
                data.getId(), mPageParamBean.getPageDetailType(), A13LogManager.TOPIC_SESSION_ID,
                new UserLikeManager.UserLikeManagerListener() {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicCollectionFocusEvent event) {
        if (event == null || mAdapter == null || event.mId <= 0) {
            return;
        }
        if (mHeaderBean != null && mHeaderBean.getTopicCollection() != null
                && mHeaderBean.getTopicCollection().getList() != null) {
            for (SearchIndexBean.DataBean.TopicCollectionBean.ListBeanX data : mHeaderBean.getTopicCollection().getList()) {
                if (data != null && data.getId() == event.mId) {
                    data.setIsFavorite(event.mStatus);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Highlights every case-insensitive occurrence of tag, overlapping ones included: "aaa" with
     * "aa" gets spans [0,2) and [1,3). Returns without touching the view when either string is
     * empty. Spans already on the view are kept when its text is the same as _text.
     */
    private void changeText(TextView textView, String _text, String tag) {
        if (textView == null || TextUtils.isEmpty(_text) || TextUtils.isEmpty(tag)) {
            return;
        }
        CharSequence current = textView.getText();
        SpannableString text = new SpannableString(TextUtils.equals(current, _text) ? current : _text);
        for (int i = 0; i < _text.length(); i++) {
            // regionMatches returns false wherever fewer than tag.length() chars remain, so no
            // span runs past the text.
            if (_text.regionMatches(true, i, tag, 0, tag.length())) {
                ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.main_theme_color));
                text.setSpan(span, i, i + tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(text);
    }

    /**
     * Starts a new search: it clears the rows at once, resets offset, counts, paging flags and
     * show position, and bumps mSearchSeq so callbacks of the previous dynamic request are
     * ignored. Both requests are then started together, and the loading view is scheduled to
     * appear after 500 ms unless bindData has already run.
     */
    public void goSearch(String key) {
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
        mHasMore = true;
        mKeyWord = key;
        mSearchSeq++;
        mLoadingMore = false;
        loadHeaderList();
        loadDynamicList(key, mOffset, mLimit);
        mShowPosition = 0;
        showLoadingView();
    }

    /**
     * Fetches one page of dynamic posts. specialThemeType is sent as 2. Success and failure both
     * mark the list as loaded and post a bind, so a failed page still lets bindData run. A failure
     * leaves the page empty, which sets mHasMore false.
     */
    public void loadDynamicList(final String keyword, long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("specialThemeType", String.valueOf(2));
        // Captured at request time, so a response is applied only when no newer goSearch has run
        // since.
        final int seq = mSearchSeq;
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/search/topic", params,
                new ResultCallback<DynamicSearchTopicListBean>() {

                    @Override
                    public void onFailure(String msg) {
                        if (seq != mSearchSeq) {
                            return;
                        }
                        mLoadDynamic = true;
                        mDynamicList.clear();
                        if (mHandler != null && mDataChangeRunnable != null) {
                            mHandler.post(mDataChangeRunnable);
                        }
                    }

                    @Override
                    public void onResponse(DynamicSearchTopicListBean data) {
                        if (seq != mSearchSeq) {
                            return;
                        }
                        mLoadDynamic = true;
                        // Replaces the previous page rather than adding to it, because bindData
                        // appends mDynamicList to the adapter.
                        mDynamicList.clear();
                        if (data != null && data.getData() != null) {
                            if (data.getData().getTopicList() != null) {
                                mDynamicList.addAll(data.getData().getTopicList());
                            }
                            // The server's total for dynamic posts, used in the count passed to
                            // userMain.
                            mDynamicNum = data.getData().getMaxSize();
                        }
                        mHandler.post(mDataChangeRunnable);
                    }
                });
    }

    /**
     * Fetches the header sections for mKeyWord. gameLimit matches the header's game slot count (3
     * for fromType 1, otherwise 1), and themes and collections are limited to 2 each, matching
     * their two slots. topicLimit is sent as 0.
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
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/search/index", params,
                new ResultCallback<SearchIndexBean>() {

                    @Override
                    public void onFailure(String msg) {
                        // A failure still marks the header as loaded, so bindData can show the
                        // dynamic list without a header.
                        mLoadHeader = true;
                        mHeaderBean = null;
                        if (mHandler != null && mDataChangeRunnable != null) {
                            mHandler.post(mDataChangeRunnable);
                        }
                    }

                    @Override
                    public void onResponse(SearchIndexBean data) {
                        mLoadHeader = true;
                        mHeaderBean = null;
                        if (data != null && data.getData() != null) {
                            mHeaderBean = data.getData();
                            if (mHeaderBean.getTopicTheme() != null) {
                                mThemeNum = mHeaderBean.getTopicTheme().getTotalSize();
                            }
                            // A search-password result carrying a game puts that game first in the
                            // game list and adds one to mGameNum. For example, a total of 4 with 3
                            // listed gives 4 listed and mGameNum 5. Without a game section, a new
                            // one holding only that game is created.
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
                                        List<SearchIndexBean.DataBean.GameBean.ListBean> list = new ArrayList<>();
                                        list.add(mHeaderBean.getSearchPasswordResult().getGameInfo());
                                        gameBean.setList(list);
                                        mHeaderBean.setGame(gameBean);
                                    }
                                }
                            }
                            if (mHeaderBean.getTopicCollection() != null) {
                                mCollectionNum = mHeaderBean.getTopicCollection().getTotalSize();
                            }
                            // Any password result opens its game detail with the code. Without
                            // login, the jump runs through the login flow in mFragment's activity.
                            if (mHeaderBean.getSearchPasswordResult() != null) {
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        GameDetailHelper.jumpToGameDetail(getContext(), mHeaderBean.getSearchPasswordResult().getGameId(),
                                                "", true, mHeaderBean.getSearchPasswordResult().getCode(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                                    @Override
                                                    public void onFragment(BaseFragment baseFragment) {

                                                    }
                                                });
                                    }
                                };
                                if (!AppTokenUtil.hasLogin()) {
                                    LoginManager.getInstance().loginIn(mFragment.getActivity(), r);
                                } else {
                                    r.run();
                                }
                            }
                        }
                        // Posts the bind whether or not the response had data.
                        if (mHandler != null && mDataChangeRunnable != null) {
                            mHandler.post(mDataChangeRunnable);
                        }
                    }
                });
    }
}
