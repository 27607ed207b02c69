/*
 * Shows a paged, pull-to-refresh list of recommendation groups for one group id, with an optional
 * banner header, a footer with its own novel list, and a panel for resuming the last-read novel.
 * initRecyclerView builds the Adapter, which maps each group's style and category to a row view
 * and requests the next page whenever its load-more row binds. loadData and loadItemList fetch
 * pages and hand them to dataArrived. Exposure logging is shared between the scroll listener,
 * getShowData and doSelfShowLog through mNeedShowBeans (seen, not yet logged) and mHadShowBeans
 * (already logged). onViewCreated registers with EventBus and starts the side requests, and
 * onDestroyView unregisters and cancels pending runnables.
 */
package com.netease.avg.a13.novel.fragments;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.a13.util.CommomUtil;
import com.netease.a13.util.TextInfoUtil;
import com.netease.a14.AVG;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.HomeNavigationBean;
import com.netease.avg.a13.bean.NovelAdConfigBean;
import com.netease.avg.a13.bean.NovelBaseBean;
import com.netease.avg.a13.bean.NovelHomeDataBean;
import com.netease.avg.a13.bean.NovelListBean;
import com.netease.avg.a13.bean.NovelPortalBean;
import com.netease.avg.a13.bean.NovelPortalListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.CloseSslEvent;
import com.netease.avg.a13.event.HomePageScrollEvent;
import com.netease.avg.a13.event.HomePageTabChangeEvent;
import com.netease.avg.a13.event.HomePageTopShowEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.fragment.MainFragment;
import com.netease.avg.a13.fragment.dynamic.DynamicSearchFragment;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.fragment.home.NovelItemInterface;
import com.netease.avg.a13.fragment.home.UnKnowItem;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.DefaultNovelCoverView;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.AESUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The type argument is the group bean that each list row binds. Implementing OnRefreshListener
 * lets onViewCreated pass this fragment to the swipe layout, so a pull gesture reaches onRefresh.
 */
public class NovelMainHomePageFragment extends
        BasePageRecyclerViewFragment<NovelHomeDataBean.DataBean.GroupBean>
implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Configured in onViewCreated and stopped and made visible 50 ms after each page response
     * arrives.
     */
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Starts true, so the delayed first-bind exposure log in ItemViewHolder.bindView is skipped
     * until reLoadData or doShowLog clears it. doShowLog sets it back to true once it has logged
     * something.
     */
    private boolean mHadTopicShow = true;
    /**
     * Set true by a response while the paging offset is 0, and cleared by the first ItemViewHolder
     * bind that schedules the exposure log. This gives at most one scheduled log per first page;
     * it is volatile because it is written in the network callback and read during binding.
     */
    private volatile boolean mFirstLoadData = false;

    /**
     * mStart and mEnd hold the first and last visible adapter positions from the previous scroll
     * or getShowData. They mark where the scan for newly revealed rows begins.
     */
    private int mStart;
    private int mEnd;
    /**
     * Time of the last scrollToTop. For 2000 ms after it, the scroll listeners post neither the
     * header scroll fraction nor the scroll-to-top state, so the programmatic smooth scroll does
     * not drive the header.
     */
    private long mLastTime;
    /**
     * Scroll distance in pixels (150 sp, set in initRecyclerView) that maps to a fraction of 1 in
     * eventScrollY.
     */
    private int mMaxScrollY;
    /**
     * Vertical offset summed from onScrolled dy values and clamped at 0. It is reset to 0 in
     * initRecyclerView and scrollToTop.
     */
    private int mScrollY;

    /**
     * hasHeader reports a banner row only while this bean holds a non-empty list.
     */
    private BannerBean mBannerBean;
    /**
     * Redraws the whole adapter if the fragment is still attached. It is kept in a field so
     * onDestroyView can remove it from mHandler.
     */
    private Runnable mUpdateDataRunnable;
    /**
     * Set in onViewCreated. Scroll events in the first 500 ms after that do not post
     * HomePageScrollEvent.
     */
    private long mCreateTime;
    private boolean mFromOnCreate = true;
    /**
     * Once set by showUpdateToast, the data-update toast is never shown again by this fragment
     * instance.
     */
    private boolean mShowToast;

    @BindView(R.id.header_mask)
    public View mHeaderMask;
    @BindView(R.id.search_header)
    public LinearLayout mSearchHeader;
    @BindView(R.id.create_novel)
    public ImageView mCreateNovel;
    @BindView(R.id.rl_recent_read)
    public RelativeLayout mRecentPanel;
    @BindView(R.id.recent_close)
    public ImageView mRecentClose;
    @BindView(R.id.novel_image)
    public RoundImageView mRecentNovelCover;
    @BindView(R.id.novel_name)
    public TextView mRecentNovelName;
    @BindView(R.id.default_image)
    public DefaultNovelCoverView mRecentDefaulCover;
    @BindView(R.id.continue_read)
    public TextView mContinueRead;
    @BindView(R.id.novel_read_chapter)
    public TextView mNovelReadChapter;
    @BindView(R.id.ic_back_nav)
    public ImageView mBackNav;

    /**
     * Static, so the last successfully fetched ad config is visible to every instance. It stays
     * null until getNovelAdConfig gets a response with data, and each later success overwrites it.
     */
    public static NovelAdConfigBean.Data mNovelAdConfig;
    /**
     * Time of the last first-page request that passed the throttle in loadItemList.
     */
    private long mLastLoadGameListTime = 0;
    /**
     * The pending pull-to-refresh reload. Each pull replaces it, so onDestroyView can only remove
     * the most recent one.
     */
    private Runnable mReloadRunnable;
    /**
     * A value of 1 shows the back arrow in onViewCreated.
     */
    private int mFromType;
    /**
     * 0 selects the home-page parameters, the refresh toast and the reload on login change. Any
     * other value gives category parameters, and 1 also holds back loading until
     * MainHomePageFragment.mNeedPagePreload reaches 2.
     */
    private int mPageType;
    /**
     * Path segment of the recommend request. It keeps 27 unless the navigation-bean constructor
     * supplies an id.
     */
    private int mGroupId = 27;
    private String mGroupTitle;

    /**
     * True between onResume and onPause. showUpdateToast requires it.
     */
    public boolean mShowRefreshToast;
    /**
     * Set after the first response that passes the attachment checks. No update toast is shown
     * before that.
     */
    private boolean mHadLoadList;
    /**
     * AVG.sTeenStatus as it was at the last request. A change lets the next first-page request
     * bypass the 500 ms throttle.
     */
    private int mLastTeenMode;
    /**
     * Rows seen on screen but not yet sent to the log; doSelfShowLog drains it.
     */
    private List<NovelItemInterface.ShowBean> mNeedShowBeans = new ArrayList<>();
    /**
     * Rows already logged. Both lists are checked with contains before adding, so a row is queued
     * only once.
     */
    private List<NovelItemInterface.ShowBean> mHadShowBeans = new ArrayList<>();

    /**
     * Leaves mFromType and mPageType at 0 and mGroupId at 27.
     */
    @SuppressLint("ValidFragment")
    public NovelMainHomePageFragment() {
    }

    @SuppressLint("ValidFragment")
    public NovelMainHomePageFragment(int fromType) {
        mFromType = fromType;
    }

    @SuppressLint("ValidFragment")
    public NovelMainHomePageFragment(int pageType, HomeNavigationBean.DataBean dataBean) {
        mPageType = pageType;
        // A null navigation bean keeps group 27 and a null title, which then shows up in the page
        // parameters set in setPageParamInfo.
        if (dataBean != null) {
            mGroupId = dataBean.getId();
            mGroupTitle = dataBean.getName();
        }
    }

    /**
     * Hides the recent-reading panel. refreshRecentClose schedules it 5000 ms out and restarts
     * that countdown on each call.
     */
    private Runnable mAutoCloseRecentRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRecentPanel != null) {
                mRecentPanel.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Only inflates the layout. Views are wired in initRecyclerView and onViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_novel_main_home_page_layout,
                container, false);
        return view;
    }

    /**
     * Left empty; the swipe layout is configured in onViewCreated instead.
     */
    @Override
    public void setSwipeRefreshLayout() {
    }

    /**
     * Before returning, posts the current scroll fraction with from = 1, so a zero fraction goes
     * out as 0.001. The empty state (1) is reported only when the adapter has no data and the view
     * was not just recreated.
     */
    @Override
    public int getCurrentPos() {
        //0代表正常 1代表空布局
        eventScrollY(1);
        if (isEmpty() && !mViewRecreate) {
            return 1;
        }
        return 0;
    }

    /**
     * Maps mScrollY to 0..1 by dividing by mMaxScrollY. For example, with mMaxScrollY 450, a
     * scroll of 225 gives 0.5 and a scroll of 600 gives 1.
     */
    private void eventScrollY(int from) {

        float scrollY;
        if (mScrollY <= mMaxScrollY) {
            scrollY = ((float)mScrollY / mMaxScrollY);
        } else {
            scrollY = 1;
        }
        // Calls from getCurrentPos replace 0 with 0.001, so only scroll-driven calls (from = 0)
        // can post exactly zero.
        if (from == 1 && scrollY <= 0) {
            scrollY = 0.001f;
        }
        EventBus.getDefault().post(new HomePageScrollEvent(scrollY));
    }

    /**
     * Returns false while no adapter exists, so getCurrentPos reports the normal state before
     * initRecyclerView runs.
     */
    private boolean isEmpty() {
        if (mAdapter == null) {
            return false;
        }
        return mAdapter.getDataSize() == 0;
    }

    @Override
    public String setClassName() {
        // Returns an empty string rather than a class name.
        return "";
    }

    @Override
    public void pageResume() {
    }

    @Override
    public void pagePause() {
    }

    private void resetShowData() {
    }

    /**
     * Page size is 10 rows per request. The adapter and layout manager must be created before the
     * scroll listener, because the listener reads mLinearLayoutManager and mAdapter.
     */
    @Override
    public void initRecyclerView() {
        mLimit = 10;
        mScrollY = 0;
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The 150 is converted with sp2px, so the scroll needed to fully collapse the header grows
        // with the user's font scale.
        mMaxScrollY = CommonUtil.sp2px(getActivity(), 150);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                    int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, rows queued by onScrolled are logged, unless the page
                // parameters have logging turned off.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mNeedShowBeans != null && mHadShowBeans != null && mNeedShowBeans.size() > 0) {
                        if (!mPageParamBean.isNotLog()) {
                            doSelfShowLog();
                        }
                    }
                }
                // Posts whether the scroll-to-top control should show. It is skipped during the
                // 2000 ms after scrollToTop and while the fragment is not visible to the user.
                if (Math.abs(mLastTime - (System.currentTimeMillis())) > 2000 && getUserVisibleHint()) {
                    EventBus.getDefault().post(new HomePageTopShowEvent(showScrollToTop()));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mScrollY += dy;
                // Overscroll or rounding can push the sum below zero; clamping keeps the fraction
                // in eventScrollY from going negative.
                if (mScrollY <= 0) {
                    mScrollY = 0;
                }
                // The header fraction is forwarded only when the view is more than 500 ms old, the
                // scroll actually moved, and no scrollToTop happened in the last 2000 ms.
                if (Math.abs((System.currentTimeMillis() - mCreateTime)) >= 500) {
                    if (dy != 0) {
                        if (Math.abs((mLastTime - (System.currentTimeMillis()))) > 2000) {

                            eventScrollY(0);
                        }
                    }
                }
                // Scans only the rows revealed since the last event. Scrolling down from a
                // previous last position of 5 to a new last of 8 scans 5..8; scrolling up to a new
                // first of 2 from a previous first of 4 scans 2..4.
                if (dy != 0 && mLinearLayoutManager != null
                        && mAdapter != null && mAdapter.getData() != null) {
                    int firstEndPosition;
                    int endPosition;
                    final int startPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                    final int endPosition1 = mLinearLayoutManager.findLastVisibleItemPosition();
                    if (dy > 0) {
                        //向下划
                        firstEndPosition = mEnd;
                        endPosition = endPosition1;
                    } else {
                        firstEndPosition = startPosition;
                        endPosition = mStart;
                    }

                    // The new visible bounds are stored before the scan, so the next event
                    // compares against this one.
                    mStart = startPosition;
                    mEnd = endPosition1;

                    // Only ItemViewHolder rows are queued. Header, load-more and footer rows are
                    // skipped. The row view is cast to NovelItemInterface, so every item view must
                    // implement it.
                    for (int i = firstEndPosition; i <= endPosition; i++) {

                        View view = mLinearLayoutManager.findViewByPosition(i);
                        if (view != null && mRecyclerView.getChildViewHolder(view) != null
                                && (mRecyclerView.getChildViewHolder(
                                view) instanceof NovelMainHomePageFragment.ItemViewHolder)) {
                            ItemViewHolder itemViewHolder = ((ItemViewHolder)mRecyclerView.getChildViewHolder(
                                    view));
                            View innerView = itemViewHolder.mView;
                            if (innerView != null) {
                                final NovelItemInterface.ShowBean showData = ((NovelItemInterface)innerView).getShowBean();
                                if (showData != null) {
                                    if (mHadShowBeans != null && mNeedShowBeans != null) {
                                        // Duplicate detection uses contains, so it depends on
                                        // ShowBean equality; the same bean is never queued twice
                                        // or queued after it has been logged.
                                        if (!(mHadShowBeans.contains(showData) || mNeedShowBeans.contains(showData))) {
                                            mNeedShowBeans.add(showData);
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        });

        mUpdateDataRunnable = new Runnable() {
            @Override
            public void run() {
                // Guarded so a late post after detaching does not redraw a dead adapter.
                if (mAdapter != null && isAdded() && !isDetached()) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
        // The back arrow pops the top fragment of the current activity. It is visible only when
        // mFromType is 1.
        mBackNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
    }

    /**
     * View types used here: 0 is the banner header, 2 is the load-more row, 3 is the end footer,
     * 201 to 205 are group layouts chosen from style and category, and 1000 is the fallback for
     * anything else.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<NovelHomeDataBean.DataBean.GroupBean> {

        public static final int UN_KNOW = 1000;
        public static final int NOVEL_EIGHT_CASE = 201;
        public static final int NOVEL_FOUR_CASE = 202;
        public static final int NOVEL_RANK = 203;
        public static final int NOVEL_ACTIVITY_BANNER = 204;
        public static final int NOVEL_ACTIVITY_THREEPIC = 205;
        /**
         * A style-204 group with this category gets the three-picture activity row; category 103
         * gets the banner activity row.
         */
        public static final int MAX_CATEGORY = 104;

        public Adapter(Context context) {
            super(context);
        }

        /**
         * The header exists only when the banner bean holds at least one entry, so every position
         * shifts by one while it does.
         */
        @Override
        public boolean hasHeader() {
            if (mBannerBean != null) {
                List<BannerBean.DataBean> list = mBannerBean.getData();
                if (list != null && list.size() > 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean hasFooter() {
            // Returns true, so once mHasMore is false the last position shows the end footer.
            return true;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // The offset advances only when a full next page fits within the current item count.
            // For example, with offset 0, limit 10 and 12 items it becomes 10; with 8 items it
            // stays 0 and the same offset is requested again.
            if ((mOffset + mLimit) <= getItemCount()) {
                mOffset += mLimit;
            }

            loadItemList(mOffset, mLimit);
        }

        /**
         * Position 0 is the header when one exists. The last position is the load-more row while
         * more data is expected and the end footer otherwise; every other position takes its type
         * from the group bean.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0 && hasHeader()) {
                return 0;
            }
            if (position == getItemCount() - 1) {
                if (hasMore()) {
                    return 2;
                } else if (hasFooter() && !hasMore()) {
                    return 3;
                } else {
                    return type(position);
                }

            } else {
                return type(position);
            }

        }

        /**
         * Subtracts one for the header to find the group index. For example, with a header,
         * position 3 reads group 2. Null groups, indexes out of range and any exception all yield
         * UN_KNOW.
         */
        private int type(int position) {
            int type = UN_KNOW;
            try {
                int index = 0;
                if (hasHeader()) {
                    index++;
                }
                int dataIndex = position - index;
                // Equivalent to position >= index, which keeps the header position from reading
                // group -1.
                if (position > index - 1) {
                    if (mAdapterData != null && mAdapterData.size() > dataIndex) {
                        NovelHomeDataBean.DataBean.GroupBean groupBean = mAdapterData.get(
                                dataIndex);
                        if (groupBean != null) {
                            if (groupBean.getStyle() == 201) {
                                type = NOVEL_EIGHT_CASE;
                            } else if (groupBean.getStyle() == 202) {
                                type = NOVEL_FOUR_CASE;
                            } else if (groupBean.getStyle() == 203) {
                                type = NOVEL_RANK;
                            } else if (groupBean.getStyle() == 204) {
                                if (groupBean.getCategory() == 103) {
                                    type = NOVEL_ACTIVITY_BANNER;
                                } else if (groupBean.getCategory() == MAX_CATEGORY){
                                    type = NOVEL_ACTIVITY_THREEPIC;
                                } else {
                                    type = UN_KNOW;
                                }
                            } else {
                                type = UN_KNOW;
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }

            return type;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Case 0 returns the banner header. All group types fall under default and return from
            // the inner switch, so cases 2 and 3 are still reached by their own labels even though
            // they come after default.
            switch (viewType) {
                case 0:
                    View headerView = mInflater.inflate(R.layout.novel_home_banner_layout, parent,
                            false);
                    HeaderViewHolder headerViewHolder = new HeaderViewHolder(headerView);
                    return headerViewHolder;
                default:
                    BaseRecyclerViewHolder holder = null;
                    NovelItemInterface itemHolder;
                    switch (viewType) {
                        // The eight-item and four-item layouts share HomeNovelFourGameItem and
                        // differ only in the count passed (8 or 4) and the view type.
                        case NOVEL_EIGHT_CASE:
                            itemHolder = new HomeNovelFourGameItem(getActivity(),
                                    NovelMainHomePageFragment.this,
                                    8, viewType);
                            holder = new ItemViewHolder((View)itemHolder);
                            break;
                        case NOVEL_FOUR_CASE:
                            itemHolder = new HomeNovelFourGameItem(getActivity(),
                                    NovelMainHomePageFragment.this,
                                    4, viewType);
                            holder = new ItemViewHolder((View)itemHolder);
                            break;
                        case NOVEL_RANK:
                            itemHolder = new NovelRanksItem(getActivity(),
                                    NovelMainHomePageFragment.this);
                            holder = new ItemViewHolder((View)itemHolder);
                            break;
                        // Both activity layouts use HomeNovelActivityItem, with 0 for the banner
                        // form and 1 for the three-picture form.
                        case NOVEL_ACTIVITY_BANNER:
                            itemHolder = new HomeNovelActivityItem(getActivity(),
                                    NovelMainHomePageFragment.this, 0);
                            holder = new ItemViewHolder((View)itemHolder);
                            break;
                        case NOVEL_ACTIVITY_THREEPIC:
                            itemHolder = new HomeNovelActivityItem(getActivity(),
                                    NovelMainHomePageFragment.this, 1);
                            holder = new ItemViewHolder((View)itemHolder);
                            break;
                        case UN_KNOW:
                        default:
                            itemHolder = new UnKnowItem(getActivity());
                            holder = new ItemViewHolder((View)itemHolder);
                            break;
                    }
                    return holder;
                case 2:
                    View footer = mInflater.inflate(R.layout.bottom_loading_more_layout, parent,
                            false);
                    LoadMoreViewHolder moreHolder = new LoadMoreViewHolder(
                            footer);
                    return moreHolder;
                case 3:
                    View footerView = mInflater.inflate(R.layout.novel_home_main_page_fragment_footer, parent,
                            false);
                    FooterViewHolder footerViewHolder = new FooterViewHolder(footerView);
                    return footerViewHolder;
            }
        }

        /**
         * Passes the main list to the fragment's viewRecycled on each recycle.
         */
        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        @Override
        public int getItemCount() {
            // An adapter with no header and no data shows nothing, not even a footer.
            boolean headerEmpty = !hasHeader();

            if (headerEmpty && mAdapterData.size() == 0) {
                return 0;
            }
            // Despite its name, footerEmpty is true when a load-more row must be appended, which
            // happens only when there is data and more is expected.
            boolean footerEmpty;

            if (mAdapterData.size() == 0) {
                footerEmpty = false;
            } else {
                footerEmpty = hasMore();
            }

            int contentCount = 0;

            //加载更多、头部
            if (hasHeader() && footerEmpty) {
                contentCount = mAdapterData.size() + 2;
            } else if (footerEmpty) {
                contentCount = mAdapterData.size() + 1;
            } else if (hasFooter()) {
                contentCount = mAdapterData.size() + 1;
            } else if (hasHeader()) {
                contentCount = mAdapterData.size() + 1;
            } else {
                contentCount = mAdapterData.size();
            }
            return contentCount;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Any exception during binding is swallowed, so a bad row is left unbound rather than
            // crashing the list.
            try {
                int index = 0;
                if (hasHeader()) {
                    index++;
                }
                if (holder instanceof ItemViewHolder) {
                    ((ItemViewHolder)holder).bindView(mAdapterData.get(position - index),
                            position - index);
                } else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder)holder).bindView();
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Binding the load-more row is what requests the next page, so paging starts
                    // as soon as that row is laid out.
                    loadMore();
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * The toast needs the main page (mPageType 0) on tab position 0, no top cover, a resumed
     * fragment and at least one loaded list. After it has shown once it never shows again.
     */
    private void showUpdateToast() {
        if (MainFragment.mTopCoverNum <= 0 && mShowRefreshToast && MainFragment.sPosition == 0
                && mPageType == 0) {
            if (mShowToast) {
                return;
            }
            if (mHadLoadList) {
                ToastUtil.getInstance().toastDataUpdate();
                mShowToast = true;
            }
        }
    }

    /**
     * True once the list has scrolled at least three times A13LogManager.mHeight. For example, a
     * height of 800 needs 2400 px; a height of 0 or less always gives false.
     */
    public boolean showScrollToTop() {
        if (A13LogManager.mHeight > 0 && mScrollY >= A13LogManager.mHeight * 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Category pages (mPageType 1) load on a tab change once MainHomePageFragment.mNeedPagePreload
     * reaches 2; below that, loadData would return without doing anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final HomePageTabChangeEvent event) {
        L.error("newId","::112");
        if (event == null) {
            return;
        }
        if (mPageType == 1
                && MainHomePageFragment.mNeedPagePreload >= 2) {
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CloseSslEvent event) {
        if (event == null) {
            return;
        }
        // Reloads unless CommonUtil.isUrlOpenQuickly(2000L) returns true.
        if (!CommonUtil.isUrlOpenQuickly(2000L)) {
            loadData();
        }
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // The reload runs 500 ms after the pull. The runnable is kept in a field so onDestroyView
        // can cancel it if the view goes away first.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable,
                    500);
        }

    }

    @Override
    public void loadData() {
        // Same preload gate as the tab-change handler, so a category page stays unloaded until
        // mNeedPagePreload is at least 2.
        if (mPageType == 1 && MainHomePageFragment.mNeedPagePreload
                < 2) {
            return;
        }
        resetShowData();
        // Resets paging state so the response is treated as a fresh first page at offset 0.
        mHasMore = true;
        mReloadData = true;
        loadItemList(0, mLimit);
    }

    @Override
    public void loadDataFail() {
        // The loading view is always dismissed, but finishRefresh runs only when the adapter
        // already has rows.
        dismissNewLoadingView();
        if (mAdapter == null || mAdapter.getItemCount() <= 0) {
        } else {
            finishRefresh();
        }
    }

    /**
     * Passed to BannerLayout.setViewUrls on every header bind, so it persists across binds of the
     * banner.
     */
    public List<BannerBean.DataBean> mHadShowDataUrls = new ArrayList<>();

    /**
     * The bean set here always holds a new empty list, so hasHeader reports no header after a
     * first-page response.
     */
    private void buildBanner(NovelHomeDataBean.DataBean dataBean) {
        mBannerBean = new BannerBean();
        List<BannerBean.DataBean> list = new ArrayList<>();
        mBannerBean.setData(list);
    }

    /**
     * Fetches the novel shown in the recent-reading panel. The response payload is a string that
     * is decrypted with AESUtil.aes128Decode and then parsed by Gson. On a missing payload, the
     * server message is shown as a toast if one exists.
     */
    private void loadDetail(int novelId) {
        HashMap<String, String> params = new HashMap<>();
        String url = "http://api.example/avg-portal-api/novel/" + novelId;
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelBaseBean>() {
            @Override
            public void onResponse(NovelBaseBean response) {
                if (response == null || response.getData() == null) {
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                    return;
                }

                String result = response.getData();
                result = AESUtil.aes128Decode(result);
                Gson gson = new Gson();
                final NovelPortalBean.Data data = gson.fromJson(result, NovelPortalBean.Data.class);
                // UI work is posted to mHandler, and only while the fragment is added, because the
                // callback may arrive on another thread.
                if (!(mHandler == null || !isAdded())) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mRecentNovelName.setText(data.getName());
                            mNovelReadChapter.setText("上次读到" + TextInfoUtil.getNovelLastReadChapterTitle());
                            // Without a cover URL, a generated default cover built from the name
                            // and author replaces the image view. Otherwise the image view loads
                            // the cover and the default is hidden.
                            if (TextUtils.isEmpty(data.getCover())) {
                                mRecentDefaulCover.setVisibility(View.VISIBLE);
                                mRecentNovelCover.setVisibility(View.INVISIBLE);
                                mRecentDefaulCover.bindView(novelId, 7f, 5f, data.getName(),
                                        data.getAuthorName(), 4f);
                            } else {
                                mRecentDefaulCover.setVisibility(View.INVISIBLE);
                                mRecentNovelCover.setVisibility(View.VISIBLE);
                                ImageLoadManager.getInstance().loadGameCover(1,
                                        NovelMainHomePageFragment.this, data.getCover(), mRecentNovelCover);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String errMsg) {
                // A failed detail request goes through the same loadDataFail path as a failed page
                // load.
                loadDataFail();
            }
        });
    }

    /**
     * Set false in onViewCreated. It gates the first-page HomePageScrollEvent and the banner's
     * current-page flag.
     */
    private boolean mIsCurrentPage;
    private void loadItemList(final long offset, long limit) {
        // First-page requests are throttled to one per 500 ms unless the teen status changed. For
        // example, two first-page calls 300 ms apart with the same status send only the first; any
        // request with a non-zero offset always goes out.
        if ((!(mLastTeenMode == AVG.sTeenStatus)) || (Math.abs(
                mLastLoadGameListTime - System.currentTimeMillis()) >= 500) || offset != 0) {
            mLastLoadGameListTime = System.currentTimeMillis();
        } else {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        // Recorded when the request is sent, so only a status change since the last sent request
        // bypasses the throttle.
        mLastTeenMode = AVG.sTeenStatus;
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/index/recommend/" + mGroupId + "/detail",
                params, new ResultCallback<NovelHomeDataBean>() {
                    @Override
                    public void onResponse(NovelHomeDataBean response) {
                        List<NovelHomeDataBean.DataBean.GroupBean> data = new ArrayList<>();
                        // Any response, even an empty one, ends the recreated-view state, so
                        // getCurrentPos can report empty from then on.
                        mViewRecreate = false;
                        // Responses arriving after the fragment is detached, or before the page
                        // parameters exist, are dropped entirely.
                        if (mPageParamBean != null && !isDetached() && isAdded()) {
                            if (offset == 0) {
                                // On a first page, the next banner bind uses setCurrentPage rather
                                // than setCurrentPage1, exposure logging is re-enabled, and the
                                // loading view is removed.
                                mReloadLoadFromNet = true;
                                mPageParamBean.setNotLog(false);
                                dismissNewLoadingView();
                            }
                            // A missing payload or group list still flows on as an empty list, so
                            // dataArrived and the scroll event run either way.
                            if (!(response == null || response.getData() == null || response.getData()
                                    .getGroups() == null)) {
                                if (offset == 0) {
                                    buildBanner(response.getData());
                                }
                                data.addAll(response.getData().getGroups());
                            }
                            if (!(mHandler == null)) {
                                // Stops the refresh spinner and shows the list 50 ms later,
                                // re-checking attachment because the fragment may be gone by then.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isAdded() && !isDetached() && mSwipeRefreshLayout != null) {
                                            if (mSwipeRefreshLayout != null){
                                                mSwipeRefreshLayout.setRefreshing(false);
                                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }, 50);

                            }
                            // Reads the adapter paging field mOffset, not this request's offset.
                            if (mOffset == 0) {
                                mFirstLoadData = true;
                            }
                            dataArrived(offset, data);
                            boolean hasBanner = false;
                            if (mBannerBean != null && mBannerBean.getData() != null && mBannerBean.getData()
                                    .size() > 0) {
                                hasBanner = true;
                            }
                            // On the first page of the current page, the header gets fraction 1
                            // when there is no banner (with or without groups) and 0.001 when a
                            // banner exists.
                            if (mOffset == 0 && mIsCurrentPage) {
                                if (data.size() == 0 && !hasBanner) {
                                    EventBus.getDefault().post(new HomePageScrollEvent(1));
                                } else if (data.size() != 0 && !hasBanner) {
                                    EventBus.getDefault().post(new HomePageScrollEvent(1));
                                } else {
                                    EventBus.getDefault().post(new HomePageScrollEvent(0.001f));
                                }
                            }
                            mHadLoadList = true;
                            if (!(!isAdded() || isDetached())) {
                                showUpdateToast();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // A first-page failure reports 300 ms later, inside a try block; a paging
                        // failure reports at once.
                        if (offset == 0) {
                            if (mHandler != null) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            loadDataFail();
                                        } catch (Exception e) {

                                        }

                                    }
                                }, 300);
                            }
                        } else {
                            loadDataFail();
                        }

                    }

                }

        );
    }

    @Override
    public void reLoadData() {
        // After the base reload, clearing mHadTopicShow lets the next first bind schedule an
        // exposure log again.
        super.reLoadData();
        mHadTopicShow = false;
    }

    /**
     * Holds the banner row, whose content comes from mBannerBean each time it binds.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {

        public BannerLayout bannerLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            bannerLayout = ((BannerLayout)itemView.findViewById(R.id.banner));
        }

        public void bindView() {

            if (mBannerBean != null && bannerLayout != null) {
                // mReloadLoadFromNet is used once. After a network first page, the banner gets
                // setCurrentPage; on later binds it gets setCurrentPage1.
                if (mReloadLoadFromNet) {
                    bannerLayout.setCurrentPage(mIsCurrentPage);
                } else {
                    bannerLayout.setCurrentPage1(mIsCurrentPage);
                }
                mReloadLoadFromNet = false;
                bannerLayout.setPageParamBean(mPageParamBean);
                // Null entries are dropped from the list handed to the banner, but click handling
                // below indexes mBannerBean directly, so a position counts in the original list.
                List<BannerBean.DataBean> data = new ArrayList<>();
                if (mBannerBean != null && mBannerBean.getData() != null) {
                    for (BannerBean.DataBean dataBean : mBannerBean.getData()) {
                        if (dataBean != null) {
                            data.add(dataBean);
                        }
                    }
                }

                bannerLayout.setRound();
                bannerLayout.setViewUrls(NovelMainHomePageFragment.this, data, 1, mHadShowDataUrls);
                bannerLayout.setOnBannerItemClickListener(
                        new BannerLayout.OnBannerItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Without a network connection, the tap only shows a toast.
                                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                                    ToastUtil.getInstance().toast("网络未连接");
                                    return;
                                }
                                // The position is checked against the current banner list before
                                // it is read, so a list changed since binding cannot throw.
                                if (mBannerBean != null && mBannerBean.getData() != null && mBannerBean.getData()
                                        .size() > position && mBannerBean.getData().get(
                                        position) != null) {
                                    final String url = mBannerBean.getData().get(position).getUrl();
                                    final int gameId = mBannerBean.getData().get(position).getId();
                                    PageParamBean newPageParamBean = CommonUtil.copyPageParamBean(
                                            mPageParamBean);
                                    newPageParamBean.setPageDetailLocationName(mBannerBean.getData()
                                            .get(position)
                                            .getBoardName());
                                    // Ad and photo names are cleared first and filled in only for
                                    // URL banners, so a game-detail jump carries no ad info.
                                    newPageParamBean.setFromAdName(null);
                                    newPageParamBean.setPhotoName(null);

                                    // A non-empty URL takes precedence. The game id is used only
                                    // when there is no URL and the id is positive; otherwise the
                                    // tap does nothing.
                                    if (!TextUtils.isEmpty(url)) {
                                        newPageParamBean.setFromAdName(mBannerBean.getData()
                                                .get(position)
                                                .getPhotoName());
                                        newPageParamBean.setPhotoName(mBannerBean.getData()
                                                .get(position)
                                                .getPhotoName());
                                        newPageParamBean.setIsAdPage(1);
                                        CommonUtil.openUrl(getActivity(), url,
                                                mBannerBean.getData().get(position).getUrlType(),
                                                newPageParamBean);
                                    } else if (gameId > 0) {
                                        GameDetailHelper.jumpToGameDetail(getContext(), gameId, "",
                                                newPageParamBean,
                                                new GameDetailHelper.OnFragmentInstance() {
                                                    @Override
                                                    public void onFragment(BaseFragment fragment) {
                                                    }
                                                });

                                    }
                                }
                            }
                        });
            }
        }

    }

    /**
     * mView is the row view itself. onCreateViewHolder always builds it from a NovelItemInterface
     * implementation, which both scroll scanning and binding cast to.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public View mView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        public void bindView(final NovelHomeDataBean.DataBean.GroupBean data, int position) {

            try {
                if (data != null) {
                    // Padding is zeroed on every bind, so a recycled view does not keep padding
                    // set elsewhere.
                    itemView.setPadding(0, 0, 0, 0);
                    ((NovelItemInterface)mView).bindView(data, position, mPageParamBean);
                    // Only the first bind after a first-page load (with logging enabled and
                    // mHadTopicShow false) schedules the exposure log. The 100 ms delay lets the
                    // rest of the visible rows lay out before they are collected.
                    if (mFirstLoadData && mRecyclerView != null && !mPageParamBean.isNotLog() && !mHadTopicShow) {
                        mFirstLoadData = false;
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
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * The end-of-list footer holds its own list of up to 20 novels, fetched when the holder is
     * constructed, so each new footer holder sends its own request. It tracks exposures in its own
     * lists, separate from the fragment's. Its mRecyclerView field hides the fragment's list
     * inside this class.
     */
    public class FooterViewHolder extends BaseRecyclerViewHolder {

        public TextView mMoreNovel;
        public RecyclerView mRecyclerView;
        public FooterAdapter mFooterAdapter;
        public LinearLayoutManager mLayoutManager;
        public FooterViewHolder(View itemView) {
            super(itemView);
            mMoreNovel = (TextView) itemView.findViewById(R.id.more_novel);
            mRecyclerView = (RecyclerView)itemView.findViewById(R.id.novel_recommend_list);
            mLayoutManager = new LinearLayoutManager(getContext());
            mFooterAdapter = new FooterAdapter(getContext());
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(mFooterAdapter);
            loadSubNovelList();

            // Opens the novel main page, then logs the click with fixed page type and URL values
            // for the source and target pages.
            mMoreNovel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragment fragment = new NovelMainPageFragment();
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                    PageParamBean pageParamBean = new PageParamBean();
                    pageParamBean.setPageName("大家都在看");
                    pageParamBean.setPageType("novel_recommend");
                    pageParamBean.setPageUrl("/novel/recommend");
                    PageParamBean fromPageParamBean = new PageParamBean();
                    fromPageParamBean.setPageType("novel_home");
                    fromPageParamBean.setPageUrl("/novel/home");
                    fromPageParamBean.setPageDetailLocationName("大家都在看");
                    A13LogManager.getInstance().logNovelPageClick(pageParamBean, fromPageParamBean, 0);
                }
            });

            mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView,
                        int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Footer exposures are gathered only when scrolling stops, by comparing the
                    // new visible range with the stored bounds.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (mFooterNeedShowBeans != null && mFooterHadShowBeans != null
                                && mLayoutManager != null && mFooterAdapter != null
                                && mFooterAdapter.getData() != null) {
                            int firstEndPosition;
                            int endPosition;
                            final int startPosition = mLayoutManager.findFirstVisibleItemPosition();
                            final int endPosition1 = mLayoutManager.findLastVisibleItemPosition();
                            // Examples: going from 0..3 to 2..5 scans 3..5; going from 2..5 to
                            // 0..3 scans 0..2; an unchanged range gives -1..-1, which the i >= 0
                            // bound skips.
                            if (startPosition != mFooterStart) {
                                if (startPosition >= mFooterStart) {
                                    //向下划
                                    firstEndPosition = mFooterEnd;
                                    endPosition = endPosition1;
                                } else {
                                    firstEndPosition = startPosition;
                                    endPosition = mFooterStart;
                                }
                            } else {
                                if (endPosition1 == mFooterEnd) {
                                    firstEndPosition = -1;
                                    endPosition = -1;
                                } else if (endPosition1 >= mFooterEnd) {
                                    firstEndPosition = mFooterEnd;
                                    endPosition = endPosition1;
                                } else {
                                    firstEndPosition = startPosition;
                                    endPosition = mFooterStart;
                                }
                            }
                            mFooterStart = startPosition;
                            mFooterEnd = endPosition1;
                            // The loop is clamped to the adapter's data size and to non-negative
                            // positions.
                            for (int i = firstEndPosition; i <= endPosition
                                    && i < mFooterAdapter.getData().size() && i >= 0; i++) {
                                NovelPortalListBean.DataBean dataBean = mFooterAdapter.getData().get(i);
                                // A new NameId is built for each row, so the contains checks
                                // depend on NameId equality to recognise a novel already logged.
                                NovelItemInterface.NameId showData = new NovelItemInterface.NameId();
                                showData.setName(dataBean.getName());
                                showData.setLocationName("大家还在看");
                                showData.setId(dataBean.getId());
                                if (mFooterHadShowBeans != null && mFooterNeedShowBeans != null) {
                                    if (!(mFooterHadShowBeans.contains(showData) || mFooterNeedShowBeans.contains(showData))) {
                                        mFooterNeedShowBeans.add(showData);
                                    }
                                }
                            }
                            // Moves the queue to the logged set, stamps the fragment's shared
                            // mPageParamBean with the novel-home values, logs, then clears the
                            // queue.
                            mFooterHadShowBeans.addAll(mFooterNeedShowBeans);
                            mPageParamBean.setPageType("novel_home");
                            mPageParamBean.setPageName("小说主页");
                            mPageParamBean.setPageUrl("/novel/home");
                            A13LogManager.getInstance().novelShowNew(mPageParamBean, mFooterNeedShowBeans);
                            mFooterNeedShowBeans.clear();
                        }
                    }

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                }
            });
            // After 200 ms, logs whatever footer rows are visible without any scrolling.
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    doShowLog();
                }
            }, 200);
        }

        /**
         * Field initializers run before the constructor body, so these lists exist when the
         * constructor installs the listener and schedules doShowLog.
         */
        public List<NovelItemInterface.NameId> mFooterNeedShowBeans = new ArrayList<>();
        public List<NovelItemInterface.NameId> mFooterHadShowBeans = new ArrayList<>();
        public int mFooterStart;
        public int mFooterEnd;

        private void loadSubNovelList() {
            HashMap<String, String> params = new HashMap<>();
            params.put("offset", String.valueOf(0));
            // Requests offset 0 with a limit of 20 and block 1; the footer never pages beyond
            // that.
            params.put("limit", String.valueOf(20));
            params.put("block", String.valueOf(1));
            OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/novel", params, new ResultCallback<NovelPortalListBean>() {

                        @Override
                        public void onResponse(final NovelPortalListBean response) {
                            if (!(mHandler == null)) {
                                // Adds the novels 50 ms later, and only if the fragment is still
                                // added and the response has data. A null swipe layout also skips
                                // the add.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isAdded() && !isDetached() && mSwipeRefreshLayout != null
                                                && response != null && response.getData() != null) {
                                            mFooterAdapter.addData(response.getData().getList());
                                        }
                                    }
                                }, 50);
                            }
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            // A failure calls the fragment's loadDataFail, which can finish the
                            // main refresh even though only the footer failed.
                            loadDataFail();
                        }

                    }
            );
        }

        /**
         * Logs the queued footer novels with the novel-home page values written into the
         * fragment's shared mPageParamBean, then empties the queue.
         */
        public void doSelfShowLog() {
            mFooterHadShowBeans.addAll(mFooterNeedShowBeans);
            mPageParamBean.setPageType("novel_home");
            mPageParamBean.setPageName("小说主页");
            mPageParamBean.setPageUrl("/novel/home");
            A13LogManager.getInstance().novelShowNew(mPageParamBean, mFooterNeedShowBeans);
            mFooterNeedShowBeans.clear();
        }

        /**
         * When anything new is visible, sets the fragment's mHadTopicShow to true, which stops the
         * main list's first-bind log from running.
         */
        public void doShowLog() {
            if (mLayoutManager != null && mFooterAdapter != null && mFooterNeedShowBeans != null) {
                getShowData();
                if (mFooterNeedShowBeans.size() > 0) {
                    mHadTopicShow = true;
                    doSelfShowLog();
                }
            }
        }

        /**
         * Takes the visible range as the new stored bounds and queues each novel in it, clamped to
         * the data size and to non-negative positions, that has not been queued or logged.
         */
        private void getShowData() {
            int startPosition = mLayoutManager.findFirstVisibleItemPosition();
            int endPosition = mLayoutManager.findLastVisibleItemPosition();
            mFooterStart = startPosition;
            mFooterEnd = endPosition;
            for (int i = startPosition; i <= endPosition
                    && i < mFooterAdapter.getData().size() && i >= 0; i++) {
                NovelPortalListBean.DataBean dataBean = mFooterAdapter.getData().get(i);
                NovelItemInterface.NameId showData = new NovelItemInterface.NameId();
                showData.setName(dataBean.getName());
                showData.setLocationName("大家还在看");
                showData.setId(dataBean.getId());
                if (mFooterHadShowBeans != null && mFooterNeedShowBeans != null) {
                    if (!(mFooterHadShowBeans.contains(showData) || mFooterNeedShowBeans.contains(showData))) {
                        mFooterNeedShowBeans.add(showData);
                    }
                }
            }
        }

        /**
         * A flat list: no header, footer or paging, one view type, and an item count equal to the
         * data size.
         */
        public class FooterAdapter extends BasePageRecyclerViewAdapter<NovelPortalListBean.DataBean> {

            public FooterAdapter(Context context) {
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
                return false;
            }

            @Override
            public void loadMore() {

            }

            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = mInflater.inflate(R.layout.home_main_footer_novel_list_item_layout,
                        parent, false);
                FooterItemViewHolder itemViewHolder = new FooterItemViewHolder(itemView);
                return itemViewHolder;
            }

            @Override
            public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
                try {
                    if (holder instanceof FooterItemViewHolder) {
                        // Exceptions are swallowed, so a position outside the data leaves the row
                        // unbound.
                        NovelPortalListBean.DataBean dataBean = mAdapterData.get(position);
                        ((FooterItemViewHolder)holder).bindView(dataBean, position);
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public int getItemViewType(int position) {
                return 1;
            }

            @Override
            public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
                super.onViewAttachedToWindow(holder);
            }

            @Override
            public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
                super.onViewRecycled(holder);
                // Recycling inside the footer reports the footer's own list to the fragment's
                // viewRecycled, not the main list.
                NovelMainHomePageFragment.this.viewRecycled(FooterViewHolder.this.mRecyclerView);
            }


            @Override
            public int getItemCount() {
                return mAdapterData.size();
            }
        }

        public class FooterItemViewHolder extends BaseRecyclerViewHolder {

            private TextView mName;
            public TextView mDesc;
            public TextView mNovelTag;
            public DefaultNovelCoverView mDefaultCover;
            public RoundImageView image;
            private View baseView;

            public FooterItemViewHolder(View itemView) {
                super(itemView);
                mView = itemView;
                baseView = itemView.findViewById(R.id.base_view);
                mName = (TextView)itemView.findViewById(R.id.novel_name);
                image = (RoundImageView)itemView.findViewById(R.id.novel_image);
                mDesc = (TextView)itemView.findViewById(R.id.novel_desc);
                mNovelTag = (TextView)itemView.findViewById(R.id.novel_tag);
                mDefaultCover = (DefaultNovelCoverView)itemView.findViewById(R.id.default_image);
            }

            /**
             * Tags and word count are joined with a middle dot, using only the first
             * comma-separated tag. For example, tags "x,y" with a positive word count show "x·"
             * followed by the buildNum result and the word for characters; a zero count shows the
             * tag alone.
             */
            public void bindView(final NovelPortalListBean.DataBean dataBean, int position) {
                if (dataBean != null) {
                    mName.setText(dataBean.getName());

                    // Either the real cover or the generated default cover is visible, never both.
                    // The image load below runs even when the URL is empty.
                    if (!TextUtils.isEmpty(dataBean.getCover())) {
                        mDefaultCover.setVisibility(View.INVISIBLE);
                        image.setVisibility(View.VISIBLE);
                    } else {
                        mDefaultCover.setVisibility(View.VISIBLE);
                        image.setVisibility(View.INVISIBLE);
                        mDefaultCover.bindView(dataBean.getId(), 7f, 5f,
                                dataBean.getName(), dataBean.getAuthorName(), 4f);
                    }
                    ImageLoadManager.getInstance().loadUrlImage(getContext(), dataBean.getCover(), image);
                    mDesc.setText(dataBean.getDescAbstract());

                    StringBuilder tagAndInfo = new StringBuilder("");
                    if (!TextUtils.isEmpty(dataBean.getTags())) {
                        String[] tags = dataBean.getTags().split(",");
                        if (TextUtils.isEmpty(tagAndInfo)) {
                            tagAndInfo.append(tags[0]);
                        } else {
                            tagAndInfo.append("·" + tags[0]);
                        }
                    }
                    if (dataBean.getWordCount() > 0) {
                        if (TextUtils.isEmpty(tagAndInfo)) {
                            tagAndInfo.append(CommonUtil.buildNum(dataBean.getWordCount()) + "字");
                        } else {
                            tagAndInfo.append("·" + CommonUtil.buildNum(dataBean.getWordCount()) + "字");
                        }
                    }
                    mNovelTag.setText(tagAndInfo);
                    baseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click is logged before navigation, with the footer location name
                            // as the source.
                            PageParamBean pageParamBean = new PageParamBean();
                            pageParamBean.setPageName("小说阅读器");
                            pageParamBean.setPageType("novel_reader");
                            pageParamBean.setPageUrl("/novel/reader/" + dataBean.getId());
                            PageParamBean fromPageParamBean = new PageParamBean();
                            fromPageParamBean.setPageType("novel_home");
                            fromPageParamBean.setPageUrl("/novel/home");
                            fromPageParamBean.setPageDetailLocationName("大家还在看");
                            A13LogManager.getInstance().logNovelPageClick(pageParamBean, fromPageParamBean, dataBean.getId());
                            int novelId = TextInfoUtil.getNovelLastReadNovelId();
                            // Logged-out users open the novel at chapter 0, offset 0. Logged-in
                            // users resume at the stored chapter and offset only if this novel is
                            // the last one read.
                            if (!AppTokenUtil.hasLogin()) {
                                NovelReadListFragment fragment = new NovelReadListFragment(dataBean.getId(), 0, 0);
                                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                                return;
                            }
                            if (dataBean.getId() == novelId) {
                                NovelReadListFragment fragment = new NovelReadListFragment(dataBean.getId(),
                                        TextInfoUtil.getNovelLastReadChapterId(), TextInfoUtil.getNovelLastReadOffset());
                                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                            } else {
                                NovelReadListFragment fragment = new NovelReadListFragment(dataBean.getId(), 0, 0);
                                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                            }
                        }
                    });
                }
                // Runs on every bind, even with a null bean, so footer exposures are logged 20 ms
                // after rows appear.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doShowLog();
                    }
                }, 20);
            }
        }
    }

    /**
     * Resets the scroll offset and posts 0.001 for the header. mLastTime then silences scroll
     * events for 2000 ms while the smooth scroll runs, the top button is hidden, and the list
     * reloads.
     */
    @Override
    public void scrollToTop() {
        if (mRecyclerView != null) {
            mScrollY  = 0;
            EventBus.getDefault().post(new HomePageScrollEvent(0.001f));
            mLastTime = System.currentTimeMillis();
            EventBus.getDefault().post(new HomePageTopShowEvent(false));
            mRecyclerView.smoothScrollToPosition(0);
            reLoadData();
        }
    }

    /**
     * Drains mNeedShowBeans into the logged set and splits the ids by type: 0 goes to the novel
     * log and 2 to the game log. Beans of other types are marked as logged but send nothing. It
     * requires a non-null mPageParamBean, and both log calls run even when the lists are empty.
     */
    public void doSelfShowLog() {
        List<NovelItemInterface.NameId> novelShowBeans = new ArrayList<>();
        List<NovelItemInterface.NameId> gameShowBeans = new ArrayList<>();

        if (mNeedShowBeans != null && mHadShowBeans != null) {
            mHadShowBeans.addAll(mNeedShowBeans);
            for (final NovelItemInterface.ShowBean showData : mNeedShowBeans) {
                if (showData != null && showData.getIds() != null) {
                    if (showData.getType() == 0) {
                        novelShowBeans.addAll(showData.getIds());
                    } else if (showData.getType() == 2) {
                        gameShowBeans.addAll(showData.getIds());
                    }
                    mHadShowBeans.add(showData);
                }
            }
            mNeedShowBeans.clear();
        }
        mPageParamBean.setPageType("novel_home");
        mPageParamBean.setPageName("小说主页");
        mPageParamBean.setPageUrl("/novel/home");
        A13LogManager.getInstance().novelShowNew(mPageParamBean, novelShowBeans);
        A13LogManager.getInstance().novelShowNew(mPageParamBean, gameShowBeans);
    }

    /**
     * Restarts the recent-panel auto-close timer, then queues the visible rows and logs them if
     * any are new, setting mHadTopicShow to true so the first-bind log does not repeat them.
     */
    public void doShowLog() {
        mHadTopicShow = false;
        refreshRecentClose();
        resetShowData();
        // 判断线性布局是否为空
        if (mLinearLayoutManager == null || mAdapter == null || mNeedShowBeans == null) {
            return;
        }
        getShowData();

        if (mNeedShowBeans.size() > 0) {
            mHadTopicShow = true;
            doSelfShowLog();
        }
    }

    /**
     * Requires mLinearLayoutManager and mRecyclerView to exist. It scans from the first to the
     * last visible position and resets mStart and mEnd, so later scroll scans start from here.
     */
    private void getShowData() {
        // 得到当前显示的第一个item的位置
        mStart = mLinearLayoutManager.findFirstVisibleItemPosition();
        // 得到当前显示的最后一个item的位置
        mEnd = mLinearLayoutManager.findLastVisibleItemPosition();
        for (int i = mStart; i <= mEnd; i++) {
            View view = mLinearLayoutManager.findViewByPosition(i);
            if (view != null && mRecyclerView.getChildViewHolder(view) != null
                    && (mRecyclerView.getChildViewHolder(view) instanceof NovelMainHomePageFragment.ItemViewHolder)) {
                ItemViewHolder itemViewHolder = ((ItemViewHolder)mRecyclerView.getChildViewHolder(view));
                View innerView = itemViewHolder.mView;

                if (innerView != null) {
                    final NovelItemInterface.ShowBean showData = ((NovelItemInterface)innerView).getShowBean();

                    if (showData != null) {

                        if (mHadShowBeans != null && mNeedShowBeans != null) {
                            if (!(mHadShowBeans.contains(showData) || mNeedShowBeans.contains(showData))) {
                                mNeedShowBeans.add(showData);
                            }
                        }

                    }

                }
            }
        }
    }

    private void refreshRecentClose() {
        if (mHandler != null && isAdded()) {
            // Removing first keeps a single countdown: each call resets the 5000 ms auto-close
            // instead of stacking callbacks.
            mHandler.removeCallbacks(mAutoCloseRecentRunnable);
            mHandler.postDelayed(mAutoCloseRecentRunnable, 5000);
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Type 0 reports as the home page. Other types report as a category page whose name
        // appends the group title, so a null title shows up in that name.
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

    @Override
    public void onPause() {
        super.onPause();
        // Turning this off stops showUpdateToast while the fragment is paused.
        mShowRefreshToast = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        mShowRefreshToast = true;
        mFromOnCreate = false;
        // Flushes any exposures queued while the fragment was away, each time it resumes.
        doSelfShowLog();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final LoginChangeEvent loginChangeEvent) {
        L.error("newId","::11");
        if (loginChangeEvent == null) {
            return;
        }
        // Only the main page reacts to a login change: it pauses the banner briefly and reloads.
        if (mPageType == 0) {
            changeState();
            reLoadData();
        }

    }

    /**
     * Sets the static BannerLayout.mCanShow to false after 30 ms and back to true after 2000 ms.
     * Each step runs only if the fragment is still attached.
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

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dismissLoadingView();
        mIsCurrentPage = false;
        // Marks the view as recreated, so getCurrentPos does not report empty until the first
        // response clears the flag.
        mViewRecreate = true;
        mCreateTime = System.currentTimeMillis();
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        if (mSwipeRefreshLayout != null) {
            // The spinner ends 300 px down, starts at 0 and needs a 300 px pull to trigger.
            mSwipeRefreshLayout.setProgressViewEndTarget(false,
                    300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(
                    getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }
        // When mViewPageGray is 1, the whole view is passed to CommomUtil.viewGray.
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
        mFromOnCreate = true;

        // Both empty-state taps reload. The first also hides the empty view and shows the loading
        // view immediately.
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
        // Any positive teen status hides the header mask.
        if (AVG.sTeenStatus > 0) {
            mHeaderMask.setVisibility(View.GONE);
        } else {
            mHeaderMask.setVisibility(View.VISIBLE);
        }
        mSearchHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                A13FragmentManager.getInstance().startActivity(getContext(),
                        new DynamicSearchFragment(2));
            }
        });
        mCreateNovel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Creating a novel requires login. If the user is not logged in, the same runnable
                // is handed to the login flow to run afterwards.
                Runnable startRunnable = new Runnable() {
                    @Override
                    public void run() {
                        loadAllNovelList();
                    }
                };

                if (AppTokenUtil.hasLogin()) {
                    startRunnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), startRunnable);
                }

            }
        });
        // A stored id of 0 means no novel has been read, so the panel stays hidden and no detail
        // request is made.
        int novelId = TextInfoUtil.getNovelLastReadNovelId();
        if (novelId == 0) {
            mRecentPanel.setVisibility(View.GONE);
        } else {
            mRecentPanel.setVisibility(View.VISIBLE);
            loadDetail(novelId);
        }
        mRecentClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecentPanel.setVisibility(View.GONE);
            }
        });

        // Tapping the panel restarts its 5-second auto-close countdown.
        mRecentPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //刷新自动关闭
                refreshRecentClose();
            }
        });

        mContinueRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int novelId = TextInfoUtil.getNovelLastReadNovelId();
                // Logged-out users start from chapter 0, offset 0; logged-in users resume at the
                // stored chapter and offset, and the panel is then hidden.
                if (!AppTokenUtil.hasLogin()) {
                    NovelReadListFragment fragment = new NovelReadListFragment(novelId, 0, 0);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    return;
                }
                NovelReadListFragment fragment = new NovelReadListFragment(novelId,
                        TextInfoUtil.getNovelLastReadChapterId(), TextInfoUtil.getNovelLastReadOffset());
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                mRecentPanel.setVisibility(View.GONE);
            }
        });
        // The ad config fetch starts on every view creation and fills the static mNovelAdConfig.
        getNovelAdConfig();
        if (mFromType == 1) {
            mBackNav.setVisibility(View.VISIBLE);
        } else {
            mBackNav.setVisibility(View.GONE);
        }
    }

    private void getNovelAdConfig() {
        HashMap<String, String> params = new HashMap<>();
        // Failures are ignored, so the config keeps its previous value (possibly null).
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/novel/config", params, new ResultCallback<NovelAdConfigBean>() {
            @Override
            public void onResponse(NovelAdConfigBean response) {
                if (response != null && response.getData() != null) {
                    mNovelAdConfig = response.getData();
                }
            }

            @Override
            public void onFailure(String errMsg) {
            }
        });
    }

    /**
     * Chooses where the create button leads. If the first 20 of the user's novels include any, the
     * novel home opens; an empty list or a failed request opens the create page; a response
     * without data does nothing.
     */
    private void loadAllNovelList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(0));
        params.put("limit", String.valueOf(20));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-editor-api/novel", params, new ResultCallback<NovelListBean>() {
            @Override
            public void onFailure(String errMsg) {
                if (!(mHandler == null || !isAdded())) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            NovelCreateNovelFragment fragment = new NovelCreateNovelFragment();
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                        }
                    });
                }
            }

            @Override
            public void onResponse(final NovelListBean response) {
                if (!(response == null || response.getData() == null || mHandler == null || !isAdded())) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                                NovelHomeFragment fragment = new NovelHomeFragment();
                                fragment.setFromPageParamInfo(mPageParamBean);
                                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                            } else {
                                NovelCreateNovelFragment fragment = new NovelCreateNovelFragment();
                                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Resets the static banner flag, because a changeState runnable that fires after detaching
        // skips its step and would otherwise leave the flag false.
        BannerLayout.mCanShow = true;
        // Removes the pending redraw and the pending pull-to-refresh reload so neither runs
        // against a destroyed view.
        if (!(mHandler == null || mUpdateDataRunnable == null)) {
            mHandler.removeCallbacks(mUpdateDataRunnable);
        }

        if (!(mHandler == null || mReloadRunnable == null)) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
    }
}
