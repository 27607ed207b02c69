/*
 * Shows a paged, pull-to-refresh list of novels from the portal service and reports which novels
 * have scrolled into view to the logging manager. The base fragment drives loading: initData and
 * loadData fetch offset 0, the adapter's load-more row calls loadMore for the next page, and every
 * loadList result goes to dataArrived. Exposure tracking shares four fields: the last visible
 * range, a pending list and an already-reported list. getShowData and the scroll listener fill the
 * pending list with unseen items, and doSelfShowLog or the listener then send and clear it. The
 * create button first makes sure the user is logged in, then asks the editor service whether the
 * user has any novels to choose the next screen.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.a13.util.CommomUtil;
import com.netease.a13.util.TextInfoUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.NovelListBean;
import com.netease.avg.a13.bean.NovelPortalListBean;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.fragment.home.NovelItemInterface;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.VerticalText;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The list fragment itself; fromType chooses between the embedded home-tab look and the standalone
 * subpage look with a back button.
 */
public class NovelMainPageFragment extends BasePageRecyclerViewFragment<NovelPortalListBean.DataBean>
        implements SwipeRefreshLayout.OnRefreshListener {

    private boolean mIsCurrentPage;
    /**
     * Defaults to the home mode. It is written under "from_type" in onSaveInstanceState and read
     * back in onViewCreated, so a fragment rebuilt through the no-argument constructor keeps its
     * mode.
     */
    private int mFromType = FROM_TYPE_HOME;
    public static final int FROM_TYPE_HOME = 0;
    public static final int FROM_TYPE_SUBPAGE = 1;


    /**
     * A vertical LinearLayoutManager despite the field name; exposure tracking reads its first and
     * last visible positions, so it must exist before doShowLog or the scroll listener run.
     */
    public LinearLayoutManager mGridLayoutManager;
    @BindView(R.id.header_layout)
    public View mHeaderLayout;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.ic_back)
    public ImageView mIvBack;


    /**
     * Maps keys 0 to 5 to placeholder cover drawables; filled in onViewCreated and looked up with
     * the novel id modulo 6 in ItemViewHolder.bindView.
     */
    private Map<Integer, Integer> coverSrcMap = new HashMap<>();

    @BindView(R.id.status_bar_fix)
    public View mStaBars;

    private BannerLayout mBannerLayout;

    /**
     * Used when the caller picks the mode explicitly, for example FROM_TYPE_SUBPAGE for a pushed
     * page with a back arrow.
     */
    @SuppressLint("ValidFragment")
    public NovelMainPageFragment(int fromType) {
        super();
        mFromType = fromType;
    }

    /**
     * Used when the system recreates the fragment; the mode then comes back from the saved bundle.
     */
    @SuppressLint("ValidFragment")
    public NovelMainPageFragment() {
        super();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one read in onViewCreated, or recreation falls back to the home
        // mode.
        outState.putInt("from_type", mFromType);
    }


    @OnClick({R.id.ic_back, R.id.novel_create})
    public void click(View v) {
        int id = v.getId();
        if (id == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        } else if (id == R.id.novel_create) {
            // Wrapping the action in a Runnable lets the same code either run at once or be handed
            // to the login flow.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    loadAllNovelList();
                }
            };
            // A logged-out user goes to the login flow, which receives the runnable instead of it
            // running here.
            if (!AppTokenUtil.hasLogin()) {
                LoginManager.getInstance().loginIn(getActivity(), runnable);
            } else {
                runnable.run();
            }
        }
    }

    @Override
    public void loadDataFail() {
        super.loadDataFail();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_novel_main_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Restored before super.onViewCreated, so the base setup and the mode checks below both
        // see the saved value.
        if (savedInstanceState != null) {
            mFromType = savedInstanceState.getInt("from_type", mFromType);
        }
        super.onViewCreated(view, savedInstanceState);
        if (mFromType == FROM_TYPE_SUBPAGE) {
            mIvBack.setVisibility(View.VISIBLE);
            // In subpage mode the status bar spacer is collapsed to zero height and the status bar
            // text is set to a dark font.
            if (this.mStatusBar != null) {
                ViewGroup.LayoutParams layoutParams = this.mStatusBar.getLayoutParams();
                layoutParams.height = 0;
                this.mStatusBar.setLayoutParams(layoutParams);
            }
            ImmersionBar.with(getActivity()).statusBarDarkFont(true, 0.1F).init();

        }
        if (mFromType == FROM_TYPE_HOME) {
            // The gray filter applies only on the home tab and only when the global gray type
            // equals 3.
            if (AppConfig.sViewPageGrayType == 3) {
                CommomUtil.viewGray(view, 0);
            }
        }

        // The six keys match every possible value of a non-negative id % 6 used when binding rows.
        coverSrcMap.put(0, R.drawable.novel_book_cover_1);
        coverSrcMap.put(1, R.drawable.novel_book_cover_2);
        coverSrcMap.put(2, R.drawable.novel_book_cover_3);
        coverSrcMap.put(3, R.drawable.novel_book_cover_4);
        coverSrcMap.put(4, R.drawable.novel_book_cover_5);
        coverSrcMap.put(5, R.drawable.novel_book_cover_6);
    }


    @Override
    public void initRecyclerView() {
        mLoadDataDelay = 0;
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice without unregistering in between.
        EventBus.getDefault().register(this);
        // Page size for every request; loadMore advances the offset by this amount, so pages start
        // at 0, 30, 60 and so on.
        mLimit = 30;
        mAdapter = new Adapter(getActivity());
        if (mSwipeRefreshLayout != null) {
            // The refresh spinner moves from offset 0 to 300 px, and a 300 px drag is needed to
            // start a refresh, which calls onRefresh.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }
        // Failures from the status bar library are swallowed so the list setup below still runs.
        try {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2F).init();
        } catch (Exception e) {

        }
        // The spacer is sized to the real status bar height; on API 21 and lower it also gets a
        // solid gray background.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }
        mGridLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout
                .OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);
        // Pushes the list below the status bar plus 10 sp; for example a 72 px status bar and a 3x
        // scale give 72 + 30 = 102 px. The cast requires the list's parent to be a FrameLayout.
        int topMargin = CommonUtil.getStatusBarHeight(getActivity()) + CommonUtil.sp2px(getActivity(), 10);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRecyclerView.getLayoutParams();
        layoutParams.topMargin = topMargin;
        mRecyclerView.setLayoutParams(layoutParams);
        // Exposure is checked only when scrolling stops, so a fling is counted once, at the range
        // where it comes to rest.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mFooterNeedShowBeans != null && mFooterHadShowBeans != null && mGridLayoutManager != null && mAdapter != null && mAdapter.getData() != null) {
                        int start = -1;
                        int end = -1;
                        int mTempFooterStart = mGridLayoutManager.findFirstVisibleItemPosition();
                        int mTempFooterEnd = mGridLayoutManager.findLastVisibleItemPosition();

                        // Only the newly exposed band is scanned. Example: the old range is 3..7;
                        // scrolling down to 5..9 scans 7..9, and scrolling up to 1..5 scans 1..3.
                        // If neither edge moved, start and end stay -1 and the loop below does
                        // nothing.
                        if (mTempFooterStart != mFooterStart) {
                            if (mTempFooterStart < mFooterStart) {
                                start = mTempFooterStart;
                                end = mFooterStart;
                            } else {
                                start = mFooterEnd;
                                end = mTempFooterEnd;
                            }
                        } else {
                            if (mTempFooterEnd != mFooterEnd) {
                                if (mTempFooterEnd < mFooterEnd) {
                                    start = mTempFooterStart;
                                    end = mFooterStart;
                                } else {
                                    start = mFooterEnd;
                                    end = mTempFooterEnd;
                                }
                            }
                        }

                        // The current range becomes the baseline that the next idle event compares
                        // against.
                        mFooterStart = mTempFooterStart;
                        mFooterEnd = mTempFooterEnd;
                        // The bounds skip negative positions, which findFirstVisibleItemPosition
                        // returns as NO_POSITION when nothing is laid out, and positions past the
                        // data. Adapter positions are used directly as data indices, which matches
                        // because hasHeader is always false.
                        for (int i = start; i <= end && (i < mAdapter.getData().size()) && i >= 0; i++) {
                            NovelPortalListBean.DataBean bean = (NovelPortalListBean.DataBean) mAdapter.getData().get(i);
                            NovelItemInterface.NameId id = new NovelItemInterface.NameId();
                            id.setName(bean.getName());
                            id.setLocationName("大家还在看");
                            id.setId(bean.getId());
                            // An item is queued only if it appears in neither list; this relies on
                            // NameId equality to recognise a novel already reported.
                            if (mFooterHadShowBeans != null && mFooterNeedShowBeans != null && (!mFooterHadShowBeans.contains(id)) && (!mFooterNeedShowBeans.contains(id))) {
                                mFooterNeedShowBeans.add(id);
                            }
                        }
                        // Items are moved to the reported list before sending, and the pending
                        // list is cleared afterwards so it can be reused on the next idle event.
                        mFooterHadShowBeans.addAll(mFooterNeedShowBeans);
                        // The page fields are rewritten to the novel home values before each
                        // report, overriding those set in setPageParamInfo.
                        mPageParamBean.setPageType("novel_home");
                        mPageParamBean.setPageName("小说主页");
                        mPageParamBean.setPageUrl("/novel/home");
                        A13LogManager.getInstance().novelShowNew(mPageParamBean, mFooterNeedShowBeans);
                        mFooterNeedShowBeans.clear();
                    }
                }
            }
        });
        // Runs the first exposure pass 200 ms after setup, after the first layout, so items
        // visible without any scrolling are also reported. With no data yet, nothing is sent.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                doShowLog();
            }
        }, 200);
    }

    /**
     * Static, so a single value is shared by all instances of this fragment.
     */
    public static boolean mFirstOpen = true;

    /**
     * Pending exposures not yet sent, and every novel already reported during this fragment's
     * life; the second list only grows.
     */
    public List<NovelItemInterface.NameId> mFooterNeedShowBeans = new ArrayList<>();
    public List<NovelItemInterface.NameId> mFooterHadShowBeans = new ArrayList<>();
    /**
     * First and last visible adapter positions seen at the last exposure pass.
     */
    public int mFooterStart;
    public int mFooterEnd;

    /**
     * Reports are sent only when the scan found at least one new item, so an empty or
     * already-reported screen sends nothing.
     */
    public void doShowLog() {
        if (mGridLayoutManager != null && mAdapter != null && mFooterNeedShowBeans != null) {
            getShowData();
            if (mFooterNeedShowBeans.size() > 0) {
                doSelfShowLog();
            }
        }
    }

    /**
     * Unlike the scroll listener, this scans the whole visible range and also resets the stored
     * range, giving the listener its starting baseline.
     */
    private void getShowData() {
        mFooterStart = mGridLayoutManager.findFirstVisibleItemPosition();
        mFooterEnd = mGridLayoutManager.findLastVisibleItemPosition();
        for (int i = mFooterStart; i <= mFooterEnd && (i < mAdapter.getData().size()) && i >= 0; i++) {
            NovelPortalListBean.DataBean bean = mAdapter.getData().get(i);
            NovelItemInterface.NameId id = new NovelItemInterface.NameId();
            id.setName(bean.getName());
            id.setLocationName("大家还在看");
            id.setId(bean.getId());
            if (mFooterHadShowBeans != null && mFooterNeedShowBeans != null && (!mFooterHadShowBeans.contains(id)) && (!mFooterNeedShowBeans.contains(id))) {
                mFooterNeedShowBeans.add(id);
            }
        }
    }


    /**
     * Performs the same send-and-clear as the scroll listener; it needs mPageParamBean to be set,
     * because it is used without a null check.
     */
    public void doSelfShowLog() {
        {
            mFooterHadShowBeans.addAll(mFooterNeedShowBeans);
            mPageParamBean.setPageType("novel_home");
            mPageParamBean.setPageName("小说主页");
            mPageParamBean.setPageUrl("/novel/home");
            A13LogManager.getInstance().novelShowNew(mPageParamBean, mFooterNeedShowBeans);
            mFooterNeedShowBeans.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void loadData() {
        loadList(0, mLimit);
        CommonUtil.loadUserInfo();
    }

    @Override
    public void initData() {
        loadList(0, mLimit);
        CommonUtil.loadUserInfo();
    }


    /**
     * Requests one page of the novel list at the given offset, with block fixed to 1. The offset
     * is captured so the callback can tell a first page from a later one.
     */
    private void loadList(final long offset, long limit) {
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("offset", String.valueOf(offset));
        params2.put("limit", String.valueOf(limit));
        params2.put("block", String.valueOf(1));

        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/novel", params2, new ResultCallback<NovelPortalListBean>() {
            @Override
            public void onResponse(NovelPortalListBean response) {
                // Stops the refresh spinner 50 ms later through mHandler, and only while the
                // fragment is still attached.
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && !isDetached()) {
                                if (mSwipeRefreshLayout != null) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }, 50);
                }
                // Marks that data came from the network and re-enables page logging.
                mHadLoadDataFromNet = true;
                if (mPageParamBean != null)
                    mPageParamBean.setNotLog(false);

                // Any missing level of the response yields an empty list, which is still passed to
                // dataArrived so the base class can finish the load.
                List<NovelPortalListBean.DataBean> data = new ArrayList<>();
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    data.addAll(response.getData().getList());
                    // Only the first page is cached through saveNetUrlData; later pages are shown
                    // but not stored.
                    if (offset == 0) {
                        mReloadLoadFromNet = true;
                        CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl("http://api.example/avg-portal-api/novel"));
                    }
                }
                dataArrived(offset, data);
            }

            @Override
            public void onFailure(String errorMsg) {
                // Network errors go to the base failure handling, which this class's override
                // passes straight through.
                loadDataFail();
            }
        });

    }

    /**
     * Fetches up to 1000 of the user's own novels from the editor service. At least one novel
     * opens the novel home screen; an empty list or a failed request opens the create screen; a
     * response with null data does nothing.
     */
    private void loadAllNovelList() {
        HashMap<String, String> params2 = new HashMap<>();
        int offset = 0;
        int limit = 1000;
        params2.put("offset", String.valueOf(offset));
        params2.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-editor-api/novel", params2, new ResultCallback<NovelListBean>() {
            @Override
            public void onFailure(String errorMsg) {
                // Navigation is posted through mHandler and skipped when the fragment is no longer
                // added, since it needs a valid context.
                if (mHandler != null && isAdded()) {
                    mHandler.post(new Runnable() {
                        public void run() {
                            NovelCreateNovelFragment novelCreateNovelFragment = new NovelCreateNovelFragment();
                            A13FragmentManager.getInstance().startActivity(
                                    getContext(), novelCreateNovelFragment);
                        }
                    });
                }
            }

            @Override
            public void onResponse(NovelListBean response) {
                if (response != null && response.getData() != null) {
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            public void run() {
                                // A non-empty list means the user already has novels, so the page
                                // info is passed on and the home screen opens instead of the
                                // creation form.
                                if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                                    NovelHomeFragment novelHomeFragment = new NovelHomeFragment();
                                    novelHomeFragment.setFromPageParamInfo(mPageParamBean);
                                    A13FragmentManager.getInstance().startActivity(
                                            getContext(), novelHomeFragment);
                                } else {
                                    NovelCreateNovelFragment novelCreateNovelFragment = new NovelCreateNovelFragment();
                                    A13FragmentManager.getInstance().startActivity(
                                            getContext(), novelCreateNovelFragment);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads through the base class, which ends up calling loadData here.
        reLoadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration made in initRecyclerView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Releases the status bar settings for this fragment; errors are ignored because the
            // fragment is going away anyway.
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {

        }
    }

    @Override
    public String setClassName() {
        // An empty string is returned as this page's class name.
        return "";
    }

    /**
     * Fills the page fields with the mall values; the exposure code later rewrites type, name and
     * url before each report, but the detail type set here remains.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("商城首页");
        mPageParamBean.setPageUrl("/mall/home");
        mPageParamBean.setPageDetailType("mall_home");
        mPageParamBean.setPageType("WEBSITE");
    }


    /**
     * Lays out no header, one row per novel, then one trailing row that is the load-more row while
     * more pages exist and the footer once they run out.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<NovelPortalListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        // view types: 0 header, 1 item, 2 load more, 3 footer
        @Override
        public int getItemViewType(int position) {
            // Example with 3 novels and more pages: the count is 4, positions 0 to 2 are items and
            // 3 is load-more. With no novels and no more pages the count is 1 and position 0
            // becomes the footer.
            if (position == 0) {
                if (hasHeader()) {
                    return 0;
                } else if (hasFooter() && mAdapterData != null && getDataSize() == 0) {

                    return 3;
                } else {
                    return 1;
                }
            } else if (position == 1 && position != getItemCount() - 1) {
                if (hasFooter() && mAdapterData != null && getDataSize() == 0) {
                    return 3;
                } else {
                    return 1;
                }
            } else if (position == getItemCount() - 1) {
                // The last row shows the footer only once the base reports no more data; otherwise
                // it is the load-more row.
                if (hasFooter() && !hasMore()) {
                    return 3;
                } else {
                    return 2;
                }
            } else {
                return 1;
            }
        }


        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder;
            View view;
            // Unknown view types fall back to a normal novel row.
            switch (viewType) {
                case 1:
                    view = mInflater.inflate(R.layout.novel_mall_item_layout, parent, false);
                    holder = new ItemViewHolder(view);
                    break;
                case 0:
                    view = mInflater.inflate(R.layout.mall_home_header_layout, parent, false);
                    holder = new HeaderViewHolder(view);
                    break;
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(view);
                    break;
                case 3:
                    view = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    holder = new FooterViewHolder(view);
                    break;
                default:
                    view = mInflater.inflate(R.layout.novel_mall_item_layout, parent, false);
                    holder = new ItemViewHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Exceptions during binding are swallowed, so a bad item leaves its row unbound
            // instead of crashing the list.
            try {
                if (holder instanceof ItemViewHolder) {
                    int newPos = position;
                    if (hasHeader()) {
                        // Never taken here, because hasHeader returns false, so the position
                        // equals the data index.
                        newPos = position - 1;
                    }
                    ((ItemViewHolder) holder).bindView(mAdapterData.get(newPos), newPos);
                } else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView();
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Binding the load-more row is what requests the next page; each bind advances
                    // mOffset and starts a request.
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Lets the base class react to recycling for this list after the row is released.
            viewRecycled(mRecyclerView);

        }

        @Override
        public int getItemCount() {
            // With hasHeader false and hasFooter true, every branch that can be reached gives size
            // + 1: one trailing load-more or footer row, or just the footer when the list is
            // empty.
            if (mAdapterData.size() != 0 && hasHeader() && (hasMore() || hasFooter())) {
                return mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() != 0 && hasFooter()) {
                return mAdapterData.size() + 1;
            } else if (hasHeader() && hasFooter()) {
                return mAdapterData.size() + 2;
            } else if (hasHeader()) {
                return mAdapterData.size() + 1;
            } else if (hasFooter()) {
                return mAdapterData.size() + 1;
            }
            return mAdapterData.size();
        }

        @Override
        public void loadMore() {
            // The offset is advanced before the request, so the first load-more asks for offset 30
            // with a limit of 30.
            mOffset += mLimit;
            loadList(mOffset, mLimit);
        }

        @Override
        public boolean hasHeader() {
            // No header row is ever shown, so HeaderViewHolder is never created by this adapter.
            return false;
        }

        @Override
        public boolean hasFooter() {
            // Always true, so the end of the list always shows the footer once no more pages
            // remain.
            return true;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        /**
         * Footer that hides the first two layout variants and shows only the one with id type_3,
         * held in mType2.
         */
        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {

            public View mType0;
            public View mType1;
            public View mType2;

            public FooterViewHolder(View view) {
                super(view);
                if (view != null) {
                    mType0 = view.findViewById(R.id.type_0);
                    mType1 = view.findViewById(R.id.type_1);
                    mType2 = view.findViewById(R.id.type_3);
                }
            }


            public void bindView() {
                // Only mType0 is null-checked; the other two views come from the same footer
                // layout.
                if (mType0 != null) {
                    mType0.setVisibility(View.GONE);
                    mType1.setVisibility(View.GONE);
                    mType2.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Holds no views of its own; binding it only triggers loadMore.
     */
    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View v) {
            super(v);
        }
    }

    /**
     * One novel row: a loaded cover image, or a drawn placeholder showing the title and author,
     * plus the name, description and tags.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public ImageView mFavoriteIcon;

        public TextView mFavoriteTv;

        public RoundImageView image, mDefaultBookCover;

        public TextView name;

        public TextView mDesc;

        public TextView mTags;

        public VerticalText mNovelName;
        public VerticalText mNovelAuthor;

        public FrameLayout mDefaultCover;


        public ItemViewHolder(View v) {
            super(v);
            mView = v;
            image = (RoundImageView) v.findViewById(R.id.image);
            name = (TextView) v.findViewById(R.id.name);
            mDesc = (TextView) v.findViewById(R.id.description);
            mTags = (TextView) v.findViewById(R.id.novel_tags);
            mFavoriteTv = (TextView) v.findViewById(R.id.favorie_num);
            mFavoriteIcon = (ImageView) v.findViewById(R.id.favorite_icon);
            mNovelName = (VerticalText) v.findViewById(R.id.novel_name);
            // The vertical title and author text on the placeholder cover are given fixed small
            // sizes.
            mNovelName.setTextSize(7f);
            mNovelAuthor = (VerticalText) v.findViewById(R.id.novel_author);
            mNovelAuthor.setTextSize(5f);
            mDefaultCover = (FrameLayout) v.findViewById(R.id.default_cover);
            mDefaultBookCover = (RoundImageView) v.findViewById(R.id.novel_cover);
        }

        public void bindView(final NovelPortalListBean.DataBean item, int position) {
            // Rows that bind after the fragment is detached are left as they are.
            if (item == null || mView == null || !isAdded()) {

                return;
            }

            // Without a cover, the title and author are drawn on the placeholder. A 12-character
            // name becomes its first 7 characters plus "..."; names of up to 10 characters are
            // shown whole. An author longer than 4 characters is cut to 4, and " 著" is appended in
            // either case.
            if (TextUtils.isEmpty(item.getCover())) {
                mDefaultCover.setVisibility(View.VISIBLE);
                image.setVisibility(View.INVISIBLE);
                if (item.getName().length() > 10) {
                    mNovelName.setText(item.getName().substring(0, 7) + "...");
                } else {
                    mNovelName.setText(item.getName());
                }
                mNovelName.requestLayout();
                if (item.getAuthorName().length() > 4) {
                    mNovelAuthor.setText(item.getAuthorName().substring(0, 4) + " 著");
                } else {
                    mNovelAuthor.setText(item.getAuthorName() + " 著");
                }
                mNovelAuthor.requestLayout();
            } else {
                mDefaultCover.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                ImageLoadManager.getInstance().loadGameCover(1, NovelMainPageFragment.this, item.getCover(), image);
            }

            // The placeholder image is always set, whether or not a cover exists; for example id
            // 13 gives 13 % 6 = 1, which is novel_book_cover_2.
            int coverIndex = item.getId() % 6;
            mDefaultBookCover.setImageResource(coverSrcMap.get(coverIndex));

            // The favorite count and icon are hidden on every row.
            mFavoriteIcon.setVisibility(View.GONE);
            mFavoriteTv.setVisibility(View.GONE);

            name.setText(item.getName());

            mDesc.setText(item.getDescAbstract());

            // Tags "a,b,c" become "a·b·c", and a single tag is shown unchanged. Empty tags set
            // blank text so a recycled row does not keep the previous novel's tags.
            if (!TextUtils.isEmpty(item.getTags())) {
                String tags[] = item.getTags().split(",");
                StringBuilder stringBuilder = new StringBuilder();
                if (tags.length == 1) {
                    stringBuilder.append(tags[0]);
                } else {
                    for (int i = 0; i < tags.length - 1; i++) {
                        stringBuilder.append(tags[i] + "·");
                    }
                    stringBuilder.append(tags[tags.length - 1]);
                }
                mTags.setText(stringBuilder.toString());
            } else {
                mTags.setText("");
            }

            // Opening the novel that was read last resumes at its saved chapter and offset; any
            // other novel opens at chapter 0 and offset 0.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int lastReadNovelId = TextInfoUtil.getNovelLastReadNovelId();
                    if (item.getId() == lastReadNovelId) {
                        NovelReadListFragment novelReadListFragment = new NovelReadListFragment(item.getId(),
                                TextInfoUtil.getNovelLastReadChapterId(), TextInfoUtil.getNovelLastReadOffset());
                        A13FragmentManager.getInstance().startActivity(
                                getContext(), novelReadListFragment);
                    } else {
                        NovelReadListFragment novelReadListFragment = new NovelReadListFragment(item.getId(),
                                0, 0);
                        A13FragmentManager.getInstance().startActivity(
                                getContext(), novelReadListFragment);
                    }
                }
            });
        }
    }

    /**
     * Header with a banner that binding always hides; the adapter never creates it, since view
     * type 0 needs hasHeader to be true.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {

        public BannerLayout bannerView;

        public HeaderViewHolder(View v) {
            super(v);
            bannerView = (BannerLayout) v.findViewById(R.id.banner);
            mView = v;
        }

        public void bindView() {
            bannerView.setVisibility(View.GONE);
        }


    }
}
