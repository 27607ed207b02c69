/*
 * Builds the shop home screen: an optional banner header above a two-column staggered grid of
 * goods, loaded page by page from a list endpoint. initData hands a task to NTAvg that first shows
 * the cached banner and first list page, then calls loadData, which requests the banner, the first
 * page and the user info over the network. Responses replace mBannerBean, feed dataArrived and
 * write the first page back to the cache; a failed request falls back to that cache through
 * loadDataFail. The inner Adapter derives header, footer and load-more rows from mBannerBean and
 * mHasMore, and binding the load-more row asks for the next page by advancing mOffset by mLimit.
 * Clicks on the header icons, banner slides and goods cards open other fragments, with the order
 * list and the cart entry gated behind login.
 */
package com.netease.avg.a13.fragment.mall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.MallHomeListBean;
import com.netease.avg.a13.bean.ShopCartCounttBean;
import com.netease.avg.a13.common.span.RoundBackgroundColorSpan;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.fragment.avatarmall.AvatarMallDetailFragment;
import com.netease.avg.a13.fragment.avatarmall.AvatarMallListFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MallHomePageFragment extends BasePageRecyclerViewFragment<MallHomeListBean.DataBean.ListBean> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Values for mFromType: FROM_TYPE_HOME keeps the screen embedded, while FROM_TYPE_SUBPAGE
     * makes onViewCreated show the back arrow and collapse the status bar spacer.
     */
    public static final int FROM_TYPE_HOME = 0;
    public static final int FROM_TYPE_SUBPAGE = 1;


    @BindView(R.id.header_layout)
    public View mHeaderLayout;
    @BindView(R.id.status_bar_fix)
    public View mStaBars;
    @BindView(R.id.ic_back)
    public ImageView mIvBack;
    @BindView(R.id.tv_cart_count)
    public TextView mTvShopCartCount;
    private BannerBean mBannerBean;
    public StaggeredGridLayoutManager mGridLayoutManager;
    private BannerLayout mBannerLayout;
    /**
     * Static, so it is shared by every instance in the process; only the first instance to run
     * loadDataFromDB sees true and marks itself as the current page.
     */
    public static boolean mFirstOpen = true;
    /**
     * Passed to the banner's setCurrentPage or setCurrentPage1 on every header bind; it only
     * becomes true through the mFirstOpen check.
     */
    private boolean mIsCurrentPage;
    private int mFromType = FROM_TYPE_HOME;
    /**
     * Owned by the fragment and handed to every setViewUrls call, so the same list object outlives
     * header rebinds and adapter refreshes.
     */
    public List<BannerBean.DataBean> mHadShowDataUrls = new ArrayList<>();
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @SuppressLint("ValidFragment")
    public MallHomePageFragment() {
    }

    /**
     * fromType should be FROM_TYPE_HOME or FROM_TYPE_SUBPAGE; any other value gets neither branch
     * in onViewCreated.
     */
    @SuppressLint("ValidFragment")
    public MallHomePageFragment(int fromType) {
        mFromType = fromType;
    }

    @OnClick({R.id.ic_back, R.id.order_list, R.id.shop_cart_enter})
    public void click(View view) {
        // The back icon pops the top fragment; the other two entries build a runnable that opens
        // the target screen.
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.order_list:
                Runnable parseRunnable = new Runnable() {
                    @Override
                    public void run() {
                        BaseFragment fragment = new MallOrderListFragment();
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                };
                // When logged in the runnable runs at once; otherwise the same runnable is handed
                // to the login flow instead of being run here.
                if (AppTokenUtil.hasLogin()) {
                    parseRunnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), parseRunnable);
                }
                break;
            case R.id.shop_cart_enter:
                Runnable shopDetailRun = new Runnable() {
                    @Override
                    public void run() {
                        // The cart entry opens AvatarMallListFragment, carrying this page's
                        // tracking parameters like the order list does.
                        BaseFragment fragment = new AvatarMallListFragment();
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    shopDetailRun.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), shopDetailRun);
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_mall_home_layout, container, false);
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * The no-argument hook is left empty; the refresh layout is configured in initRecyclerView
     * instead.
     */
    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void initRecyclerView() {
        // Zero delay for the base class's data loading.
        mLoadDataDelay = 0;
        // Registration here is balanced by the unregister in onDestroyView, so the two must stay
        // paired across view recreation.
        EventBus.getDefault().register(this);
        // Page size used both by the first request in loadData and by every loadMore step.
        mLimit = 10;
        mAdapter = new Adapter(getActivity());
        if (mSwipeRefreshLayout != null) {
            // The spinner's end target, its offset range and the pull distance that triggers
            // onRefresh are all 300 px.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }
        // Any exception from the status bar setup is swallowed so the list still gets built.
        try {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        } catch (Exception e) {
        }
        // mStatusBar is sized to the real status bar height; on API 21 and lower it also gets a
        // solid background color.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
            if (Build.VERSION.SDK_INT <= 21) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }
        // Two spans laid out vertically (orientation 1); each item's column is read later through
        // its span index in onViewAttachedToWindow.
        mGridLayoutManager = new StaggeredGridLayoutManager(2, 1);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        SwipeItemLayout.OnSwipeItemTouchListener l = new SwipeItemLayout.OnSwipeItemTouchListener(getContext());
        mRecyclerView.addOnItemTouchListener(l);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);
        // Top margin clears the status bar plus the 42 sp title bar; for example a 63 px status
        // bar and a 126 px conversion give 189 px.
        int topMargin = CommonUtil.getStatusBarHeight(getActivity()) + CommonUtil.sp2px(getActivity(), 42);
        // The cast requires the RecyclerView's parent in the layout to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRecyclerView.getLayoutParams();
        params.topMargin = topMargin;
        mRecyclerView.setLayoutParams(params);
    }

    @Override
    public void setPageParamInfo() {
        // The base values are filled first, then overwritten with this page's name, path, detail
        // type and page type.
        super.setPageParamInfo();
        mPageParamBean.setPageName("商城首页");
        mPageParamBean.setPageUrl("/mall/home");
        mPageParamBean.setPageDetailType("mall_home");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void initData() {
        loadDataFromDB();
    }

    // Shows cached banner and list first, then requests fresh data.
    private void loadDataFromDB() {
        // Every step below runs inside the runnable given to NTAvg.doTask, including the final
        // loadData call.
        NTAvg.doTask(new Runnable() {
            @Override
            public void run() {
                // Reads the banner saved by loadBanner; both use the same checkUrl key, so the two
                // URLs must stay identical.
                BannerBean bannerBean = CommonUtil.getNetUrlData(BannerBean.class, com.netease.avg.a13.util.CommonUtil.checkUrl("http://portal.example/avg-portal-api/slideshow/location/21"), getActivity(), false);
                if (bannerBean != null && bannerBean.getData() != null) {
                    mBannerBean = bannerBean;
                }

                // mFirstOpen is cleared right after, so later instances keep mIsCurrentPage false.
                if(mFirstOpen) {
                    mIsCurrentPage = true;
                }
                mFirstOpen = false;
                if (mPageParamBean != null) {
                    // Logging is muted while cached content is shown and re-enabled when loadList
                    // gets a network response.
                    mPageParamBean.setNotLog(true);
                }
                MallHomeListBean listBean = CommonUtil.getNetUrlData(MallHomeListBean.class, com.netease.avg.a13.util.CommonUtil.checkUrl("http://portal.example/avg-portal-api/mall/spu"), getActivity(), false);
                // Cached goods are shown only when a banner is also known and the cached page has
                // at least one item, and they are delivered as offset 0.
                if(mBannerBean != null && listBean != null && listBean.getData() != null && listBean.getData().getList() != null && listBean.getData().getList().size() > 0) {
                    dataArrived(0, listBean.getData().getList());
                }

                // Runs whether or not the cache had data, so the network refresh always follows.
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        // The three requests are started together and their responses can arrive in any order.
        loadBanner();
        loadList(0, mLimit);
        CommonUtil.loadUserInfo();
    }

    private void loadBanner() {
        HashMap<String, String> params = new HashMap<>();
        // Builds the same URL used as the cache key in loadDataFromDB and loadDataFail.
        final StringBuilder builder = new StringBuilder("http://portal.example/avg-portal-api/slideshow/location/");
        builder.append("21");
        OkHttpManager.getInstance().getAsyn(builder.toString(), params, new ResultCallback<BannerBean>() {
            @Override
            public void onResponse(BannerBean response) {
                // A null response or null data keeps the previous banner rather than clearing it.
                if (response != null && response.getData() != null) {
                    mBannerBean = response;
                }
                if (response != null && response.getData() != null) {
                    CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl(builder.toString()));
                }
                // The adapter refresh is posted to mHandler and skipped if the fragment is no
                // longer added, since the response may come after the user left.
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && !isDetached()) {
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String httpCode) {
                // Banner failures go through the same fallback as list failures, which may show
                // cached goods.
                loadDataFail();
            }
        });
    }
    private void loadCartNum() {
        HashMap<String, String> params = new HashMap<>();
        // Fetches the cart item count shown in the header; called on every onResume.
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/mall/cart/count", params, new ResultCallback<ShopCartCounttBean>() {
            @Override
            public void onResponse(ShopCartCounttBean response) {
                // Only state code 200000 counts as success; anything else leaves the badge text as
                // it was.
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded() && !isDetached()) {
                                    if (mTvShopCartCount != null) {
                                        // Concatenating with an empty string turns whatever
                                        // getData returns into text, so a null value shows as the
                                        // word null.
                                        mTvShopCartCount.setText("" + response.getData());
                                    }
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String httpCode) {

            }
        });
    }

    /**
     * offset and limit travel as query parameters of a GET request; for example the third page
     * with limit 10 sends offset 20.
     */
    private void loadList(long offset, long limit) {
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("offset", String.valueOf(offset));
        postParams.put("limit", String.valueOf(limit));

        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/mall/spu", postParams, new ResultCallback<MallHomeListBean>() {
            @Override
            public void onResponse(final MallHomeListBean response) {
                if (mHandler != null) {
                    // Stops the refresh spinner and makes the layout visible 50 ms later, on
                    // mHandler and only while the fragment is added.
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
                    }, 50L);
                }
                // Set on any response, even an empty one; doAdShow waits for this before starting
                // the banner.
                mHadLoadDataFromNet = true;

                if (mPageParamBean != null) {
                    mPageParamBean.setNotLog(false);
                }
                List<MallHomeListBean.DataBean.ListBean> datas = new ArrayList<>();
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    datas.addAll(response.getData().getList());
                    // Only the first page is cached, and only it sets mReloadLoadFromNet, which
                    // the next header bind consumes.
                    if(offset == 0) {
                        mReloadLoadFromNet = true;
                        CommonUtil.saveNetUrlData(response, com.netease.avg.a13.util.CommonUtil.checkUrl("http://portal.example/avg-portal-api/mall/spu"));
                    }
                }
                // dataArrived always runs, with an empty list when the response or its data is
                // null, so the base class can end loading for that offset.
                dataArrived(offset, datas);
            }

            @Override
            public void onFailure(String httpCode) {
                loadDataFail();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull to refresh goes through the base reLoadData.
        reLoadData();
    }

    /**
     * Stops autoplay on the banner captured by HeaderViewHolder; before any header bind
     * mBannerLayout is null and nothing happens.
     */
    public void stopAdShow() {
        if (mBannerLayout != null) {
            mBannerLayout.setCurrentPage1(false);
            mBannerLayout.stopAutoPlay();
        }
    }

    public void doAdShow() {
        if (mBannerLayout != null) {
            // Banner tracking and autoplay wait until at least one list response has come from the
            // network.
            if(!mHadLoadDataFromNet) {
                return;
            }
            mBannerLayout.setCurrentPage(true);
            mBannerLayout.showLog();
            mBannerLayout.startAutoPlay();
        }
    }

    // Falls back to cached data when the request fails and nothing is shown yet.
    @Override
    public void loadDataFail() {
        // More than one row means real content is on screen, because the always-present footer
        // alone makes the count 1; an empty list without a banner gives exactly 1 and takes the
        // fallback.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            BannerBean bannerBean = CommonUtil.getNetUrlData(BannerBean.class, com.netease.avg.a13.util.CommonUtil.checkUrl("http://portal.example/avg-portal-api/slideshow/location/21"), getActivity(), false);
            if (bannerBean != null && bannerBean.getData() != null) {
                mBannerBean = bannerBean;
            }

            MallHomeListBean listBean = CommonUtil.getNetUrlData(MallHomeListBean.class, com.netease.avg.a13.util.CommonUtil.checkUrl("http://portal.example/avg-portal-api/mall/spu"), getActivity(), false);
            if(mBannerBean != null && listBean != null && listBean.getData() != null && listBean.getData().getList() != null && listBean.getData().getList().size() > 0) {
                // Cached goods go to dataArrived at the current mOffset instead of 0.
                dataArrived(mOffset, listBean.getData().getList());
            } else {
                // With no usable cache the base class shows its failure state.
                super.loadDataFail();
            }
        }
    }

    /**
     * Maps the goods list onto rows: an optional banner row first, then one row per item, then
     * either a load-more row or a footer.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<MallHomeListBean.DataBean.ListBean> {
        public Adapter(Context context) {
            super(context);
        }

        // View types: 0 header, 1 content, 2 loading more, 3 footer.
        @Override
        public int getItemViewType(int position) {
            // Position 0 is the banner when one exists; without one it is the footer if the list
            // is empty, otherwise the first item.
            if (position == 0) {
                if (hasHeader()) {
                    return 0;
                } else if (hasFooter() && mAdapterData != null && getDataSize() == 0) {
                    return 3;
                } else {
                    return 1;
                }
            } else if(position == 1 && hasHeader()) {
                if(hasFooter() && mAdapterData != null && getDataSize() == 0) {
                    return 3;
                } else {
                    return 1;
                }
            } else if (position == getItemCount() - 1) {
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
        public boolean hasHeader() {
            return mBannerBean != null && mBannerBean.getData() != null && mBannerBean.getData().size() > 0;
        }

        @Override
        public boolean hasFooter() {
            // Always true, so every branch of getItemCount reserves one row for the footer or
            // load-more row.
            return true;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // Advances the shared offset before requesting, so limit 10 moves from offset 0 to 10
            // to 20 on successive calls.
            mOffset += mLimit;
            loadList(mOffset, mLimit);
        }

        public int getItemCount() {
            int itemCount = 0;
            // Because hasFooter is always true, the effective rule is list size plus one, plus one
            // more when a banner exists; an empty list with no banner still counts 1.
            if (mAdapterData.size() != 0 && hasHeader() && (hasMore() || hasFooter())) {
                itemCount = mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && hasMore()) {
                itemCount = mAdapterData.size() + 1;
            } else if (mAdapterData.size() != 0 && hasFooter()) {
                itemCount = mAdapterData.size() + 1;
            } else if (hasHeader() && hasFooter()) {
                itemCount = mAdapterData.size() + 2;
            } else if (hasHeader()) {
                itemCount = mAdapterData.size() + 1;
            } else if (hasFooter()) {
                itemCount = mAdapterData.size() + 1;
            } else {
                itemCount = mAdapterData.size();
            }
            return itemCount;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            switch (viewType) {
                case 0:
                    View headView = mInflater.inflate(R.layout.mall_home_header_layout, parent, false);
                    holder = new HeaderViewHolder(headView);
                    break;
                case 1:
                // Unknown view types fall through to the goods card layout.
                default:
                    View itemView = mInflater.inflate(R.layout.mall_home_item_layout, parent, false);
                    holder = new ItemViewHolder(itemView);
                    break;
                case 2:
                    View loadMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(loadMoreView);
                    break;
                case 3:
                    View footerView = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    holder = new FooterViewHolder(footerView);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView();
                } else if (holder instanceof ItemViewHolder) {
                    // Subtracts the banner row when present; with a banner, position 3 reads list
                    // index 2.
                    int headerCount = hasHeader() ? 1 : 0;
                    int pos = position - headerCount;
                    MallHomeListBean.DataBean.ListBean itemData = mAdapterData.get(pos);
                    ((ItemViewHolder) holder).bindView(itemData, pos);
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Binding the load-more row is what requests the next page, so each time that
                    // row is bound another page is asked for.
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            try {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if(lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) lp;
                    // Banner, load-more and footer rows span both columns.
                    if (holder instanceof HeaderViewHolder || holder instanceof LoadMoreViewHolder || holder instanceof FooterViewHolder) {
                        params.setFullSpan(true);
                    } else {
                        RecyclerView.LayoutParams lParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                        if (lParams != null) {
                            // The left column gets margins 4 and 2 and the right column 2 and 4
                            // (sp converted), so the gap between cards and each outer edge are
                            // both 4.
                            if(params.getSpanIndex() == 0) {
                                lParams.leftMargin = CommonUtil.sp2px(getActivity(), 4);
                                lParams.rightMargin = CommonUtil.sp2px(getActivity(), 2);
                            } else {
                                lParams.leftMargin = CommonUtil.sp2px(getActivity(), 2);
                                lParams.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                            }
                            holder.itemView.setLayoutParams(lParams);
                        }
                        params.setFullSpan(false);
                    }
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Lets the base class react to recycling using the fragment's RecyclerView.
            viewRecycled(mRecyclerView);
        }

        /**
         * End-of-list row whose layout holds three variants; this page only ever shows the one
         * with id type_3.
         */
        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            public View mType0, mType1, mType2;

            public FooterViewHolder(View convertView) {
                super(convertView);
                if (convertView != null) {
                    mType0 = convertView.findViewById(R.id.type_0);
                    mType1 = convertView.findViewById(R.id.type_1);
                    mType2 = convertView.findViewById(R.id.type_3);
                }
            }

            public void bindView() {
                // Only mType0 is checked, so the three lookups are assumed to succeed or fail
                // together.
                if (mType0 != null) {
                    mType0.setVisibility(View.GONE);
                    mType1.setVisibility(View.GONE);
                    mType2.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Holds the banner carousel row; it reads the fragment's mBannerBean each time it is bound.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public BannerLayout bannerView;

        public HeaderViewHolder(View view) {
            super(view);
            bannerView = view.findViewById(R.id.banner);
            mView = view;
        }

        public void bindView() {
            if (bannerView != null && mBannerBean != null && mBannerBean.getData() != null && mBannerBean.getData().size() > 0) {
                // Storing the bound banner lets stopAdShow and doAdShow reach it; until the header
                // is first bound they do nothing.
                mBannerLayout = bannerView;
                bannerView.setVisibility(View.VISIBLE);
                // The first bind after a fresh network first page uses setCurrentPage, later binds
                // use setCurrentPage1, because the flag is cleared right after.
                if (mReloadLoadFromNet) {
                    bannerView.setCurrentPage(mIsCurrentPage);
                } else {
                    bannerView.setCurrentPage1(mIsCurrentPage);
                }
                mReloadLoadFromNet = false;
                bannerView.setPageParamBean(mPageParamBean);
                // Null slides are dropped, and the click handler below indexes this filtered list
                // rather than the raw bean data.
                List<BannerBean.DataBean> datas = new ArrayList<>();
                if (mBannerBean != null && mBannerBean.getData() != null) {
                    for (BannerBean.DataBean dataBean : mBannerBean.getData()) {
                        if (dataBean != null) {
                            datas.add(dataBean);
                        }
                    }
                }
                bannerView.setRound();
                bannerView.setViewUrls(MallHomePageFragment.this, datas, 5, mHadShowDataUrls);
                bannerView.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // With no network the click only shows a toast and opens nothing.
                        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                            ToastUtil.getInstance().toast("网络未连接");
                            return;
                        }
                        // The click position is bounds-checked against the banner's own list before
                        // anything is read.
                        if (datas.size() > position && datas.get(position) != null) {
                            String url = datas.get(position).getUrl();
                            // A copy is used so the ad fields set next do not change the
                            // fragment's own tracking bean.
                            PageParamBean paramBean = CommonUtil.copyPageParamBean(mPageParamBean);
                            paramBean.setPageDetailLocationName(datas.get(position).getBoardName());
                            paramBean.setFromAdName(datas.get(position).getPhotoName());
                            paramBean.setPhotoName(datas.get(position).getPhotoName());
                            paramBean.setIsAdPage(1);
                            // Slides with an empty URL still pass the checks above but open
                            // nothing.
                            if (!TextUtils.isEmpty(url)) {
                                CommonUtil.openUrl(getActivity(), url, datas.get(position).getUrlType(), paramBean);
                            }
                        }
                    }
                });
            } else {
                // A missing banner hides the view rather than removing the row; bannerView is not
                // null-checked on this path.
                bannerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One goods card: cover image, name with an optional limited-time tag, tag label and lowest
     * price; the card opens the goods detail.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public RoundImageView image;
        public TextView name;
        public TextView price;
        public TextView authorName;
        public View authorView;

        public ItemViewHolder(View view) {
            super(view);
            mView = view;
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
            authorView = view.findViewById(R.id.author_layout);
            authorName = view.findViewById(R.id.author_name);
            price = view.findViewById(R.id.price);
            // Bold weight, the white rounded card background and the asset font are set once per
            // holder, so bindView does not repeat them.
            CommonUtil.boldText(price);
            CommonUtil.setGradientBackground(mView, getActivity(), 4, "#FFFFFF");
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "MiSans-Regular-base.ttf");
            price.setTypeface(typeface);
        }

        public void bindView(MallHomeListBean.DataBean.ListBean itemData, int pos) {
            if (itemData == null || mView == null) {
                return;
            }
            // Binding stops once the fragment is detached because the steps below need
            // getActivity.
            if (!isAdded()) {
                return;
            }
            // A positive getLeftTime prefixes the name with a two-character tag drawn by
            // RoundBackgroundColorSpan over characters 0 to 2.
            if(itemData.getLeftTime() > 0) {
                // The gradient spans twice the text size horizontally and mirrors beyond that,
                // tinting the tag background from one color to the other.
                LinearGradient mLinearGradient = new LinearGradient(0, 0, name.getPaint().getTextSize() * 2, 0, Color.parseColor("#F63B2F"), Color.parseColor("#FF5794"), Shader.TileMode.MIRROR);
                SpannableString builder = new SpannableString("限时" + itemData.getName());
                // The first pass passes the view's extra line spacing to the span so multi-line
                // titles keep the tag aligned.
                builder.setSpan(new RoundBackgroundColorSpan(getActivity(), mLinearGradient, Color.parseColor("#FFFFFF"), 0, CommonUtil.sp2px(getActivity(), 3), (int) name.getLineSpacingExtra()), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                name.setText(builder);
                // Single-line titles get the tag again without extra line spacing.
                name.post(new Runnable() {
                    @Override
                    public void run() {
                        // Line count is only known after layout, which is why this check runs in a
                        // posted runnable.
                        if(isAdded() && name != null && name.getLineCount() == 1) {
                            LinearGradient mLinearGradient = new LinearGradient(0, 0, name.getPaint().getTextSize() * 2, 0, Color.parseColor("#F63B2F"), Color.parseColor("#FF5794"), Shader.TileMode.MIRROR);
                            SpannableString builder = new SpannableString("限时" + itemData.getName());
                            builder.setSpan(new RoundBackgroundColorSpan(getActivity(), mLinearGradient, Color.parseColor("#FFFFFF"), 0, CommonUtil.sp2px(getActivity(), 3), 0), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            name.setText(builder);
                        }
                    }
                });
            } else {
                name.setText(itemData.getName());
            }
            // A non-empty tag name shows the tag box with its own rounded background; an empty one
            // hides the box.
            if(!TextUtils.isEmpty(itemData.getTagName())) {
                authorView.setVisibility(View.VISIBLE);
                authorName.setText(itemData.getTagName());
                CommonUtil.setGradientBackground(authorView, getActivity(), 2, "#FDF8F7");
            } else {
                authorView.setVisibility(View.GONE);
            }
            // Both picture dimensions must be positive before the height to width ratio is passed
            // to setFitY.
            if (itemData.getFirstPicWidth() > 0 && itemData.getFirstPicHeight() > 0) {
                image.setFitY(itemData.getFirstPicHeight() / itemData.getFirstPicWidth());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.getAdjustViewBounds();
            }
            // Goods type 1 gets a transparent placeholder background, all others a rounded dark
            // one, visible until the cover loads.
            if (itemData.getGoodsType() == 1) {
                image.setBackgroundResource(R.drawable.ysf_action_bar_icon_transparent);
            } else {
                image.setBackgroundResource(R.drawable.bg_color_605e60_radius_6);
            }
            ImageLoadManager.getInstance().loadGameCover(1, MallHomePageFragment.this, itemData.getFirstPicUrl(), image);
            // Shows the smallest SKU price exactly as returned.
            price.setText(String.valueOf(itemData.getMinSkuPrice()));
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail screen is opened with the goods id, false and -1, carrying this
                    // page's tracking parameters.
                    BaseFragment fragment = new AvatarMallDetailFragment(itemData.getId(), false, -1);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                }
            });
        }
    }

    /**
     * Has no views of its own; binding it triggers loadMore in the adapter.
     */
    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the banner if it has been bound and network data has arrived, then refreshes
        // the cart badge.
        doAdShow();
        loadCartNum();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // As a subpage the back arrow is shown, the status bar spacer collapses to zero and a dark
        // status bar font is applied to the activity.
        if (mFromType == FROM_TYPE_SUBPAGE) {
            mIvBack.setVisibility(View.VISIBLE);
            if (mStatusBar != null) {
                ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
                layoutParams.height = 0;
                mStatusBar.setLayoutParams(layoutParams);
            }
            ImmersionBar.with(getActivity()).statusBarDarkFont(true, 0.1f).init();
        }
        if (mFromType == FROM_TYPE_HOME) {
            // On the home tab, gray type 3 turns the whole view gray.
            if(AppConfig.sViewPageGrayType == 3) {
                CommomUtil.viewGray(view, 0);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Releases the status bar setup made in initRecyclerView; exceptions are ignored as in
            // setup.
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initRecyclerView so a recreated view does not register
        // twice.
        EventBus.getDefault().unregister(this);
    }
}
