/*
 * A coupon-wallet screen that fetches the user's coupons and a banner, then shows them in one
 * RecyclerView with a header row, coupon rows and a footer row. getUserCoupon drops incomplete
 * coupons and stores the rest in mOriginalData. The header's filter tabs set mFilterFlag, and
 * setListData rebuilds the visible list from that list. loadBanner sets mBannerBean, which decides
 * whether the adapter adds a header, and mDatas decides whether it adds a footer. Each coupon row
 * binds an action chosen by the coupon's condition code: a pay-then-recharge flow, a rule dialog,
 * or an app-update prompt, plus a live countdown when less than a day remains.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.UserCheckCouponBean;
import com.netease.avg.a13.bean.UserCouponListBean;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.CouponRuleDialog;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.RechargeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.CouponPaySelectDialog;
import com.netease.avg.a13.novel.views.UserGiftPackageVersionUpdateDialog;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.event.UserGiftUpdateAppVersionEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * The base class drives the load cycle by calling initRecyclerView, initData and loadData. Results
 * reach the adapter through dataArrived, and loadDataFail handles errors.
 */
public class CouponUseFragment
        extends BasePageRecyclerViewFragment<UserCouponListBean.DataBean> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Mirrors the list handed to the adapter at the last update. hasFooter reads its size, so it
     * is refilled before every dataArrived call.
     */
    private List<UserCouponListBean.DataBean> mDatas = new ArrayList<>();

    /**
     * Every usable coupon from the last successful fetch, after invalid entries are dropped. It is
     * the source that every filter tab selects from and is never narrowed by filtering.
     */
    private List<UserCouponListBean.DataBean> mOriginalData = new ArrayList<>();

    /**
     * Scratch list built by setListData for the current tab. checkFilterType appends to it, so it
     * must be cleared before each rebuild.
     */
    private List<UserCouponListBean.DataBean> mTempData = new ArrayList<>();

    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.list_empty)
    public View mListEmpty;

    public LinearLayoutManager mGridLayoutManager;

    /**
     * The selected tab, one of the FILTER_ constants. HeaderViewHolder reads it to style the tabs,
     * and setListData reads it to choose rows.
     */
    private int mFilterFlag;

    @BindView(R.id.history_coupon)
    public TextView mHistoryCoupon;

    private static final int FILTER_ALL = 0;

    /**
     * The non-ALL filter values equal the coupon condition codes that setListData passes to
     * checkFilterType: 1, 2 and 3.
     */
    private static final int FILTER_RECHARGE_COUPON = 1;

    private static final int FILTER_CONSUME_COUPON = 2;

    private static final int FILTER_GUARD_COUPON = 3;

    /**
     * Null until the banner request succeeds. The adapter shows a header row only once this is
     * set, even if its data list is empty.
     */
    private BannerBean mBannerBean;

    @SuppressLint("ValidFragment")
    public CouponUseFragment() {

    }

    @SuppressLint("ValidFragment")
    public CouponUseFragment(int first, int second, String text) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout that holds base_recycler_view, list_empty and history_coupon, which
        // the ButterKnife bindings above resolve.
        return inflater.inflate(R.layout.fragment_use_coupn_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Only ic_back is bound here, and it pops this fragment off the app's fragment stack.
     */
    @OnClick({R.id.ic_back})
    public void click(View view) {
        if (view.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Sets up the list once the views are bound. It runs before data loading, so mAdapter exists
     * by the time either network callback posts to it.
     */
    @Override
    public void initRecyclerView() {
        // No delay before the first load, and the bus registration is undone in onDestroyView and
        // again, guarded, in onDestroy.
        mLoadDataDelay = 0;
        EventBus.getDefault().register(this);
        mLimit = 10;
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("这是一个没有券的券包");
        // Every new view starts on the ALL tab, so the header's first bind highlights ALL.
        mFilterFlag = FILTER_ALL;
        mHistoryCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the history screen in a separate activity through the fragment manager,
                // not inside this fragment's stack.
                A13FragmentManager.getInstance().startShareActivity(getActivity(), new CouponHistoryFragment());
            }
        });

        // The banner request runs in parallel with the coupon request started by initData.
        // Whichever finishes first, the other later refreshes the adapter again.
        loadBanner();

    }

    /**
     * Appends every coupon from mOriginalData whose condition equals type, keeping server order.
     * It does not clear mTempData first; setListData does that. Example: conditions [1,2,1] with
     * type 1 add the first and third entries.
     */
    private void checkFilterType(int type) {
        for (int i = 0; i < mOriginalData.size(); i++) {
            UserCouponListBean.DataBean dataBean = mOriginalData.get(i);
            if (dataBean.getCondition() == type) {
                mTempData.add(dataBean);
            }
        }
    }

    /**
     * Fills the shared page descriptor from the base class. The banner reuses it for click
     * tracking.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("卷包页");
        mPageParamBean.setPageUrl("/coupon/use");
        mPageParamBean.setPageDetailType("coupon_use");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void initData() {
        loadData();
    }

    /**
     * Returns an empty class name to the base class.
     */
    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Left empty, so this screen adds no pull-to-refresh; onRefresh below is empty as well.
     */
    @Override
    public void setSwipeRefreshLayout() {
    }

    /**
     * Refreshes the cached user info first, then requests the coupon list. The two calls are not
     * chained, so the coupon request does not wait for the user info.
     */
    @Override
    public void loadData() {
        CommonUtil.loadUserInfo();
        getUserCoupon();
    }

    /**
     * Fetches banner slides for a fixed location id appended to the slideshow path, with no query
     * parameters.
     */
    private void loadBanner() {
        HashMap<String, String> params = new HashMap<>();
        StringBuilder stringBuilder = new StringBuilder("https://portal.example/avg-portal-api/slideshow/location");
        stringBuilder.append("/");
        stringBuilder.append(25);

        OkHttpManager.getInstance().getAsyn(
                stringBuilder.toString(),
                params,
                new ResultCallback<BannerBean>() {
                    @Override
                    public void onResponse(final BannerBean response) {
                        // A response with null data is ignored and mBannerBean stays null, so no
                        // header row appears.
                        if (response != null && response.getData() != null) {
                            mBannerBean = response;
                            // The adapter is only touched on the handler thread and only while the
                            // fragment is still attached; later responses are dropped.
                            if (mHandler != null && isAdded()) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A full refresh is needed because setting mBannerBean
                                        // changes hasHeader, which shifts every row's position by
                                        // one.
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    }

                    // A banner failure goes through the same loadDataFail path as a coupon
                    // failure. With coupons already shown, that only finishes the refresh.
                    @Override
                    public void onFailure(String msg) {
                        loadDataFail();
                    }
                });
    }

    /**
     * Requests the coupon list with type=0. On success it replaces all three lists and pushes the
     * result to the adapter on the handler thread.
     */
    private void getUserCoupon() {

        StringBuilder url = new StringBuilder("https://portal.example/avg-portal-api/user/coupon");

        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(0));

        OkHttpManager.getInstance().getAsyn(
                url.toString(),
                params,
                new ResultCallback<UserCouponListBean>() {
                    @Override
                    public void onResponse(final UserCouponListBean response) {
                        // A missing body or null data list is treated as a failure, but a non-null
                        // empty list counts as success and shows the empty view.
                        if (response != null && response.getData() != null) {
                            if (mHandler != null && isAdded()) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The old rows are cleared before the new list arrives, so
                                        // a reload never appends to the previous result.
                                        mAdapter.clearData();
                                        List<UserCouponListBean.DataBean> temp = new ArrayList<>();
                                        for (int i = 0; i < response.getData().size(); i++) {
                                            UserCouponListBean.DataBean dataBean = response.getData().get(i);
                                            // A coupon is kept only if its gift amount and expire
                                            // time are non-zero and its name is non-empty.
                                            // Example: three entries, one with expireTime 0, leave
                                            // two rows.
                                            if (dataBean.getGiftAmount() != 0
                                                    && dataBean.getExpireTime() != 0
                                                    && !TextUtils.isEmpty(dataBean.getCouponName())) {
                                                temp.add(dataBean);
                                            }
                                        }
                                        mOriginalData.clear();
                                        mOriginalData.addAll(temp);
                                        // mDatas is filled before dataArrived so hasFooter already
                                        // sees the new size when the adapter counts items.
                                        // mFilterFlag is not applied on this path; the full list
                                        // is shown.
                                        mDatas.clear();
                                        mDatas.addAll(temp);

                                        // Both branches hand the same list to the adapter; only
                                        // the empty placeholder's visibility differs.
                                        if (temp.size() > 0) {
                                            dataArrived(temp);
                                            mListEmpty.setVisibility(View.GONE);
                                        } else {
                                            dataArrived(temp);
                                            mListEmpty.setVisibility(View.VISIBLE);
                                        }

                                    }
                                });
                            }
                        } else {
                            loadDataFail();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        loadDataFail();
                    }
                });
    }

    /**
     * Treats the device as a tablet if the configuration reports a large-or-bigger screen, or if
     * the physical size is big enough. Example: 1200x1920 px at 240 dpi gives 5.0 x 8.0 inches;
     * 8.0 ≥ 7 and 5.0*2 > 8.0, so it returns true.
     */
    public static boolean isPad(Context context) {
        boolean largeScreenLayout = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Pixels divided by the float dpi give the physical width and height in inches.
        float x = metrics.widthPixels / metrics.xdpi;
        float y = metrics.heightPixels / metrics.ydpi;
        // Requires at least one side of 7 inches or more, and the width more than half the height,
        // which excludes very tall, narrow screens.
        boolean largeDisplay = (x >= 7.0 || y >= 7.0) && (x * 2.0F > y);
        return largeScreenLayout || largeDisplay;
    }

    /**
     * Failure handling that keeps existing content: when the adapter already counts more than one
     * row, it only stops the refresh indicator.
     */
    @Override
    public void loadDataFail() {
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            // With nothing beyond a single row on screen, the base class shows its own failure
            // state.
            super.loadDataFail();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Tears down the immersion bar, ignoring any exception it throws, then drops the event bus
     * registration if it is still present.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {
        }
        // The check is needed because onDestroyView runs before onDestroy and already unregisters.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Unregisters unconditionally when the view goes away. The registration was made in
     * initRecyclerView, which sets up this view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rebuilds the visible rows from mOriginalData for the current mFilterFlag without a network
     * call. Example: on the consume tab only condition-2 coupons are kept, and if none match the
     * empty view is shown.
     */
    private void setListData() {
        mAdapter.clearData();
        mDatas.clear();
        // Must be cleared here because checkFilterType only appends.
        mTempData.clear();
        // An unknown flag value leaves mTempData empty, so the empty view appears.
        if (mFilterFlag == FILTER_ALL) {
            mTempData.addAll(mOriginalData);
        } else if (mFilterFlag == FILTER_RECHARGE_COUPON) {
            checkFilterType(1);
        } else if (mFilterFlag == FILTER_CONSUME_COUPON) {
            checkFilterType(2);
        } else if (mFilterFlag == FILTER_GUARD_COUPON) {
            checkFilterType(3);
        }
        mDatas.clear();
        // Kept in step with the filtered list so hasFooter hides the footer when a filter matches
        // nothing.
        mDatas.addAll(mTempData);
        if (mTempData.size() > 0) {
            dataArrived(mTempData);
            mListEmpty.setVisibility(View.GONE);
        } else {
            dataArrived(mTempData);
            mListEmpty.setVisibility(View.VISIBLE);
        }
    }

    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Header row with the banner and the four filter tabs. Its views are looked up once in the
     * constructor and refreshed on every bind.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {

        public BannerLayout bannerView;

        public TextView mTvAll;

        public TextView mTvRecharge;

        public TextView mTvConsume;

        public TextView mTvGuard;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            bannerView = (BannerLayout) itemView.findViewById(R.id.banner);
            mTvAll = (TextView) itemView.findViewById(R.id.tv_filter_all);
            mTvRecharge = (TextView) itemView.findViewById(R.id.tv_filter_recharge_coupon);
            mTvConsume = (TextView) itemView.findViewById(R.id.tv_filter_consume_coupon);
            mTvGuard = (TextView) itemView.findViewById(R.id.tv_filter_guard_coupon);
            ((View) mTvAll.getParent()).setVisibility(View.VISIBLE);
            mView = itemView;
        }

        /**
         * Shows the banner only when the loaded banner has at least one slide, and otherwise hides
         * it. It then rewires the four tab listeners and restyles the tabs from mFilterFlag.
         */
        public void bindView() {
            if (bannerView != null && mBannerBean != null
                    && mBannerBean.getData() != null
                    && mBannerBean.getData().size() > 0) {
                bannerView.setVisibility(View.VISIBLE);
                bannerView.setPageParamBean(mPageParamBean);
                // Null slides are dropped, so the banner and its click handler index the same
                // list. The auto-play check below uses the unfiltered size.
                List<BannerBean.DataBean> temp = new ArrayList<>();
                if (mBannerBean != null && mBannerBean.getData() != null) {
                    for (BannerBean.DataBean dataBean : mBannerBean.getData()) {
                        if (dataBean != null) {
                            temp.add(dataBean);
                        }
                    }
                }
                bannerView.setRound();
                bannerView.setViewUrls(CouponUseFragment.this, temp, 2, null);
                // Auto-play and the page indicator start only when there is more than one slide; a
                // single slide stays static.
                if (mBannerBean.getData().size() > 1) {
                    bannerView.setNovelAutoPlay(true);
                    bannerView.startNovelAutoPlay();
                    bannerView.setIndicatorVisible(View.VISIBLE);
                }
                bannerView.setOnBannerItemClickListener(
                        new BannerLayout.OnBannerItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Without a network connection the click only shows a toast and
                                // opens nothing.
                                if (NetWorkUtils.getNetWorkType(getContext()) ==
                                        NetWorkUtils.NetWorkType.NONE) {
                                    ToastUtil.getInstance().toast("网络未连接");
                                    return;
                                }
                                // The click position is checked against the filtered list
                                // handed to the banner before indexing.
                                if (temp.size() > position
                                        && temp.get(position) != null) {
                                    String url =
                                            temp.get(position).getUrl();
                                    // The ad fields are set on the object returned by
                                    // copyPageParamBean, not on mPageParamBean itself, which the
                                    // banner also holds.
                                    PageParamBean copyPageParamBean =
                                            CommonUtil.copyPageParamBean(mPageParamBean);
                                    copyPageParamBean.setPageDetailLocationName(
                                            temp
                                                    .get(position).getBoardName());
                                    copyPageParamBean.setFromAdName(
                                            temp
                                                    .get(position).getPhotoName());
                                    copyPageParamBean.setPhotoName(
                                            temp
                                                    .get(position).getPhotoName());
                                    copyPageParamBean.setIsAdPage(1);
                                    // A slide with an empty url is tracked on that object but
                                    // opens nothing.
                                    if (!TextUtils.isEmpty(url)) {
                                        CommonUtil.openUrl(getActivity(), url,
                                                temp
                                                        .get(position).getUrlType(),
                                                copyPageParamBean);
                                    }
                                }
                            }
                        }
                );

            } else {
                bannerView.setVisibility(View.GONE);
            }

            // Each tab sets mFilterFlag and calls changeFilter(true), which restyles all four tabs
            // and rebuilds the list from cached data.
            mTvAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFilterFlag = FILTER_ALL;
                    changeFilter(true);
                }
            });

            mTvConsume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFilterFlag = FILTER_CONSUME_COUPON;
                    changeFilter(true);
                }
            });

            mTvRecharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFilterFlag = FILTER_RECHARGE_COUPON;
                    changeFilter(true);
                }
            });

            mTvGuard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFilterFlag = FILTER_GUARD_COUPON;
                    changeFilter(true);
                }
            });

            // Passing false only restyles the tabs, so binding the header does not rebuild the
            // list it sits in.
            changeFilter(false);
        }

        /**
         * Highlights exactly the tab matching mFilterFlag and resets the other three. The list is
         * rebuilt only when setData is true.
         */
        private void changeFilter(boolean setData) {
            if (mFilterFlag == FILTER_ALL) {
                setSelectStyle(mTvAll);
            } else {
                setUnSelectStyle(mTvAll);
            }
            if (mFilterFlag == FILTER_CONSUME_COUPON) {
                setSelectStyle(mTvConsume);
            } else {
                setUnSelectStyle(mTvConsume);
            }
            if (mFilterFlag == FILTER_RECHARGE_COUPON) {
                setSelectStyle(mTvRecharge);
            } else {
                setUnSelectStyle(mTvRecharge);
            }
            if (mFilterFlag == FILTER_GUARD_COUPON) {
                setSelectStyle(mTvGuard);
            } else {
                setUnSelectStyle(mTvGuard);
            }
            if (setData) {
                setListData();
            }
        }

        /**
         * Selected tab style: a highlight text color and a rounded background drawable.
         */
        private void setSelectStyle(TextView textView) {
            textView.setTextColor(Color.parseColor("#FF799C"));
            textView.setBackgroundResource(R.drawable.bg_ffe3eb_color_radius_50);
        }

        /**
         * Clearing the background removes the selected drawable a recycled or re-bound tab may
         * still hold.
         */
        private void setUnSelectStyle(TextView textView) {
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setBackground(null);
        }

    }

    /**
     * One coupon card. It holds its own countdown runnable and endTime, so each visible card ticks
     * on its own schedule.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        private RelativeLayout mGiftPackagePanel;

        private ImageView mCouponIcon;

        private TextView mTvThreshold;

        private TextView mTvCouponName;

        private TextView mTvExpireTime;

        private TextView mTvCouponUse;

        private TextView mTvRule;

        private TextView mGiftAmount;

        private ImageView mIvAlmostOverTag;

        private View baseView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            baseView = itemView.findViewById(R.id.base_view);
            mGiftPackagePanel = (RelativeLayout) itemView.findViewById(R.id.rl_gift_package_panel);
            UIUtils.getScreenHeight();
            UIUtils.getScreenWidth();
            // On tablets the card panel gets 180dp side margins. This is set once per holder,
            // since holders are reused across rows.
            boolean isPad = isPad(getContext());
            if (isPad) {
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) mGiftPackagePanel.getLayoutParams();
                layoutParams.leftMargin = UIUtils.dp2Px(180);
                layoutParams.rightMargin = UIUtils.dp2Px(180);
                mGiftPackagePanel.setLayoutParams(layoutParams);
            }
            mGiftAmount = (TextView) itemView.findViewById(R.id.gift_amount);
            mCouponIcon = (ImageView) itemView.findViewById(R.id.iv_coupon_icon);
            mTvThreshold = (TextView) itemView.findViewById(R.id.tv_threshold);
            mTvCouponName = (TextView) itemView.findViewById(R.id.tv_coupon_name);
            mTvExpireTime = (TextView) itemView.findViewById(R.id.tv_expire_time);
            mTvCouponUse = (TextView) itemView.findViewById(R.id.tv_coupon_use);
            mTvRule = (TextView) itemView.findViewById(R.id.tv_rule);
            mIvAlmostOverTag = (ImageView) itemView.findViewById(R.id.iv_coupon_almost_over);
        }

        /**
         * Returns the static expiry label and sets the expiry color. Below 24 hours left, it
         * instead stores endTime and starts the 100 ms countdown, returning an empty string that
         * the first tick replaces.
         */
        private String getTimeStr(long endTime) {
            long current_time = Calendar.getInstance().getTimeInMillis();
            long remaining_time = endTime - current_time;
            boolean normal = true;
            String timeStr = "";
            // 24*60*60*1000 = 86,400,000 ms. An already expired time is negative and also lands
            // here, so the countdown shows the zero text.
            if (remaining_time < 24L * 60 * 60 * 1000) {
                // The runnable reads this field on each tick, so rebinding the holder to another
                // coupon retargets the running countdown.
                this.endTime = endTime;
                if (mHandler != null) {
                    mHandler.postDelayed(mTiktokRunnable, 100);
                }
                normal = false;
                mIvAlmostOverTag.setVisibility(View.VISIBLE);
            } else {
                mIvAlmostOverTag.setVisibility(View.GONE);
                // Between one and two days left (86,400,000 to 172,800,000 ms) the fixed one-day
                // label is used. Any running countdown from a previous binding is removed, since
                // this row no longer needs it.
                if (remaining_time < 2L * 24 * 60 * 60 * 1000) {
                    if (mHandler != null) {
                        mHandler.removeCallbacks(mTiktokRunnable);
                    }
                    timeStr = "一天后到期";
                } else {
                    mHandler.removeCallbacks(mTiktokRunnable);
                    // Two days or more shows the formatted end time followed by the expiry suffix.
                    timeStr = CommonUtil.longTimeToRedPacketrFormatV2(endTime) + " 到期";
                }
            }
            // The countdown case uses a different text color from the normal label.
            if (normal) {
                mTvExpireTime.setTextColor(
                        Color.parseColor("#FFFFFFFF"));
            } else {
                mTvExpireTime.setTextColor(
                        Color.parseColor("#FFFFE159"));
            }
            return timeStr;
        }

        /**
         * Stops this holder's countdown. The adapter calls it when the row is recycled, so the
         * runnable does not keep writing into a view that is being reused.
         */
        public void cancelTask() {
            if (mHandler != null) {
                mHandler.removeCallbacks(mTiktokRunnable);
            }
        }

        /**
         * End time in epoch milliseconds for the countdown. Zero until getTimeStr finds less than
         * a day left.
         */
        public long endTime = 0;

        // Updates the countdown text every 100 ms
        private final Runnable mTiktokRunnable = new Runnable() {
            @Override
            public void run() {
                String timeStr = "";
                // Rebuilds the remaining time as HH:MM:SS.t, where t is tenths of a second.
                // Example: 3,723,456 ms left gives tenths 4, then 3723 s → 03 s, 62 min → 02 min,
                // 1 h → "01:02:03.4".
                long current_time = Calendar.getInstance().getTimeInMillis();
                long remaining_time = endTime - current_time;
                // At or past the end time it shows the zero text but keeps rescheduling, so it
                // stays at zero until cancelled.
                if (current_time >= endTime) {
                    timeStr = "00:00:00.0 后到期";
                    mTvExpireTime.setText(timeStr);
                } else {
                    // The remainder modulo 1000 divided by 100 gives the tenths digit; integer
                    // division drops the hundredths.
                    long splitSecond = remaining_time % 1000 / 100;
                    remaining_time = remaining_time / 1000;
                    long verticalSecond = remaining_time % 60;
                    long smallVerticalSecond = verticalSecond / 10;
                    long largeVerticalSecond = verticalSecond % 10;

                    remaining_time = remaining_time / 60;
                    long verticalMinute = remaining_time % 60;
                    long smallVerticalMinute = verticalMinute / 10;
                    long largeVerticalMinute = verticalMinute % 10;

                    remaining_time = remaining_time / 60;
                    // The modulo 24 never changes the hour here, since the countdown only starts
                    // below 24 hours; each unit is split into tens and ones digits for
                    // zero-padding.
                    long verticalHour = remaining_time % 24;
                    long smallVerticalHour = verticalHour / 10;
                    long largeVerticalHour = verticalHour % 10;
                    timeStr = smallVerticalHour + "" + largeVerticalHour + ":" + smallVerticalMinute + largeVerticalMinute + ":" + smallVerticalSecond + largeVerticalSecond + "." + splitSecond + " 后到期";
                    mTvExpireTime.setText(timeStr);
                }
                // The runnable reposts itself every 100 ms; only removeCallbacks in cancelTask or
                // getTimeStr stops it.
                mHandler.postDelayed(mTiktokRunnable, 100);
            }
        };

        /**
         * Fills a card and picks its action by condition code: 1 gives pay-then-recharge, 2 and 3
         * give a rule dialog, and any other code gives an app-update prompt on the whole card.
         * Every bind logs an exposure event.
         */
        public void bindView(final UserCouponListBean.DataBean dataBean, int pos) {
            if (dataBean != null) {
                // The old listeners are cleared first because holders are reused, and a card for
                // another coupon type must not keep the previous click action.
                mTvCouponUse.setOnClickListener(null);
                mTvCouponUse.setClickable(false);
                baseView.setOnClickListener(null);
                if (dataBean.getCondition() == 1) {
                    // For conditions 1 and 2, only status 0 fills the card and sets an action.
                    // Condition 3 fills it regardless of status.
                    if (dataBean.getStatus() == 0) {
                        mTvCouponUse.setText("去使用");
                        mGiftAmount.setText(dataBean.getGiftAmount() + "");
                        mTvCouponName.setText(dataBean.getCouponName());
                        mTvExpireTime.setText(getTimeStr(dataBean.getExpireTime()));
                        mTvThreshold.setText(dataBean.getTip());
                        ImageLoadManager.getInstance().loadBoxCover(2, CouponUseFragment.this, dataBean.getGiftImage(), mCouponIcon);
                        // The button opens a payment dialog with the coupon's threshold amount and
                        // name. The chosen pay method is passed into the check-then-recharge
                        // sequence below.
                        mTvCouponUse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CouponPaySelectDialog dialog = new CouponPaySelectDialog(getActivity(), dataBean.getThresholdAmount(),
                                        dataBean.getCouponName(), new CouponPaySelectDialog.Callback() {
                                    @Override
                                    public void pay(final int payMethod) {
                                        // The coupon is checked on the server just before paying.
                                        // Its id goes both in the path and as the userCouponId
                                        // parameter.
                                        StringBuilder stringBuilder = new StringBuilder("https://portal.example/avg-portal-api/user/coupon");
                                        stringBuilder.append("/").append(dataBean.getId()).append("/check");
                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("userCouponId", String.valueOf(dataBean.getId()));

                                        OkHttpManager.getInstance().getAsyn(
                                                stringBuilder.toString(), params, new ResultCallback<UserCheckCouponBean>() {
                                                    @Override
                                                    public void onResponse(final UserCheckCouponBean response) {
                                                        // A null body or null data ends silently, with no
                                                        // toast and no recharge.
                                                        if (response != null && response.getData() != null) {
                                                            if (mHandler != null && isAdded()) {
                                                                mHandler.post(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        // Only valid == 1 starts the recharge. Any other
                                                                        // value shows the invalid-coupon toast. A failed
                                                                        // check request toasts its error.
                                                                        if (response.getData().getValid() == 1) {
                                                                            // The recharge uses the coupon's goods id and passes
                                                                            // the coupon id as the last argument.
                                                                            RechargeManager.getInstance().doRecharge(getActivity(), 1, payMethod, dataBean.getGoodsId(), 1, new RechargeManager.RechargeListener() {
                                                                                @Override
                                                                                public void success(int status) {
                                                                                    // After a successful recharge the list is reloaded,
                                                                                    // since the coupon's state may have changed, and a
                                                                                    // purchase event is logged.
                                                                                    reLoadData();
                                                                                    reportTrack(dataBean, "coupon-purchase");
                                                                                }

                                                                                @Override
                                                                                public void fail() {
                                                                                }
                                                                            }, dataBean.getId());
                                                                        } else {
                                                                            ToastUtil.getInstance().toast("优惠券已失效");
                                                                        }
                                                                    }
                                                                });
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(String msg) {
                                                        ToastUtil.getInstance().toast(msg);
                                                    }
                                                });
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                });
                                dialog.show();
                                // The click event is logged when the dialog opens, whether or not
                                // the user goes on to pay.
                                reportTrack(dataBean, "coupon-clk");
                            }
                        });
                    }
                } else if (dataBean.getCondition() == 2) {
                    if (dataBean.getStatus() == 0) {
                        mTvCouponUse.setText("查看");
                        mGiftAmount.setText(dataBean.getGiftAmount() + "");
                        mTvCouponName.setText(dataBean.getCouponName());
                        mTvExpireTime.setText(getTimeStr(dataBean.getExpireTime()));
                        mTvThreshold.setText(dataBean.getTip());
                        ImageLoadManager.getInstance().loadBoxCover(2, CouponUseFragment.this, dataBean.getGiftImage(), mCouponIcon);
                        // View-only coupons open the rule dialog. When the rule is empty, nothing
                        // happens and no click is logged.
                        mTvCouponUse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(dataBean.getRule())) {
                                    CouponRuleDialog dialog = new CouponRuleDialog(getActivity(), dataBean.getRule());
                                    dialog.show();
                                    reportTrack(dataBean, "coupon-clk");
                                }
                            }
                        });
                    }
                } else if (dataBean.getCondition() == 3) {
                    {
                        mTvCouponUse.setText("查看");
                        mGiftAmount.setText(dataBean.getGiftAmount() + "");
                        mTvCouponName.setText(dataBean.getCouponName());
                        mTvExpireTime.setText(getTimeStr(dataBean.getExpireTime()));
                        mTvThreshold.setText(dataBean.getTip());
                        ImageLoadManager.getInstance().loadBoxCover(2, CouponUseFragment.this, dataBean.getGiftImage(), mCouponIcon);
                        mTvCouponUse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(dataBean.getRule())) {
                                    CouponRuleDialog dialog = new CouponRuleDialog(getActivity(), dataBean.getRule());
                                    dialog.show();
                                    reportTrack(dataBean, "coupon-clk");
                                }
                            }
                        });
                    }
                } else {
                    // Unknown condition codes still show the amount, name, expiry and tip. The
                    // click goes on baseView, so the whole card opens the update prompt rather
                    // than the button alone.
                    mTvCouponUse.setText("去使用");
                    mGiftAmount.setText(dataBean.getGiftAmount() + "");
                    mTvCouponName.setText(dataBean.getCouponName());
                    mTvExpireTime.setText(getTimeStr(dataBean.getExpireTime()));
                    mTvThreshold.setText(dataBean.getTip());
                    ImageLoadManager.getInstance().loadBoxCover(2, CouponUseFragment.this, dataBean.getGiftImage(), mCouponIcon);
                    baseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserGiftPackageVersionUpdateDialog dialog = new UserGiftPackageVersionUpdateDialog(getActivity(), new UserGiftPackageVersionUpdateDialog.Callback() {
                                @Override
                                public void confirm() {
                                    // Confirming only posts an update event on the bus; any
                                    // subscriber elsewhere handles the actual update.
                                    EventBus.getDefault().post(new UserGiftUpdateAppVersionEvent());
                                }

                                @Override
                                public void cancel() {
                                }
                            });
                            dialog.show();
                            reportTrack(dataBean, "coupon-clk");
                        }
                    });
                }
                // The rule link works for every condition and shows nothing when the coupon has no
                // rule text.
                mTvRule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(dataBean.getRule())) {
                            CouponRuleDialog dialog = new CouponRuleDialog(getActivity(), dataBean.getRule());
                            dialog.show();
                        }
                    }
                });
                // The exposure event fires on every bind, so scrolling a card back into view logs
                // it again.
                reportTrack(dataBean, "coupon-exp");
            }
        }
    }

    /**
     * Sends one tracking event tagged with a fixed scene, the coupon's condition code and its id.
     * The action names used here are coupon-exp, coupon-clk and coupon-purchase.
     */
    final void reportTrack(UserCouponListBean.DataBean dataBean, final String action) {
        HashMap<String, String> map = new HashMap<>();
        map.put("scene", "userpurse");
        map.put("couponType", dataBean.getCondition() + "");
        map.put("couponId", dataBean.getId() + "");

        LofterTracker.trackEventMap(action, map);
    }

    /**
     * Adapter that lays out an optional header (when mBannerBean is set), the coupon rows, and an
     * optional footer (when mDatas is non-empty). It has no paging: hasMore is false and loadMore
     * is empty.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<UserCouponListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        /**
         * Type 0 is the header, 1 a coupon and 3 the footer. Example: banner loaded and 3 coupons
         * gives 5 rows, typed 0, 1, 1, 1 and 3.
         */
        @Override
        public int getItemViewType(int position) {
            int type = 1;
            // At position 0 the header wins. Without a header, the footer is chosen there only
            // when the data is empty.
            if (position == 0) {
                if (hasHeader()) {
                    type = 0;
                } else if (hasFooter() && mAdapterData != null && getDataSize() == 0) {
                    type = 3;
                } else {
                    type = 1;
                }
            } else if (position == 1) {
                // Position 1 becomes the footer only when there is no coupon data; otherwise it is
                // a coupon row.
                if (hasFooter() && mAdapterData != null && getDataSize() == 0) {
                    type = 3;
                } else {
                    type = 1;
                }
            } else if (position == getItemCount() - 1) {
                // 脚部
                type = 3;
            }
            return type;

        }

        /**
         * Data size plus one for each optional row. Example: 3 coupons, a header and a footer give
         * 5.
         */
        @Override
        public int getItemCount() {
            int headerCount = 0;
            if (hasHeader()) {
                headerCount = 1;
            }
            int footerCount = 0;
            if (hasFooter()) {
                footerCount = 1;
            }
            return mAdapterData.size() + footerCount + headerCount ;
        }

        @Override
        public void loadMore() {
        }

        /**
         * Maps list positions to holders. Coupon rows subtract the header offset, so with a
         * header, position 1 binds mAdapterData[0].
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Any exception thrown while binding is caught and ignored, leaving that holder's
            // views as they were.
            try {
                if (holder instanceof ItemViewHolder) {
                    int headerNum = 0;
                    if (hasHeader()) {
                        headerNum = 1;
                    }
                    UserCouponListBean.DataBean data = mAdapterData.get(position - headerNum);
                    ((ItemViewHolder) holder).bindView(data, position);
                } else if (holder instanceof LoadMoreViewHolder) {
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView(position);
                } else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView();
                }
            } catch (Exception e) {
            }

        }

        /**
         * Inflates the view for each type code from getItemViewType. Any unlisted type falls back
         * to a coupon card.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            View view;
            switch (viewType) {
                case 1:
                    view = mInflater.inflate(R.layout.coupon_use_item_layout, parent, false);
                    holder = new ItemViewHolder(view);
                    break;
                case 0:
                    view = mInflater.inflate(R.layout.coupon_use_header_layout, parent, false);
                    holder = new HeaderViewHolder(view);
                    break;
                case 3:
                    view = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    holder = new FooterViewHolder(view);
                    break;
                default:
                    view = mInflater.inflate(R.layout.coupon_use_item_layout, parent, false);
                    holder = new ItemViewHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        /**
         * Stops the recycled card's countdown before handing it back, so the runnable does not
         * keep writing to a row that will show another coupon.
         */
        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            viewRecycled(mRecyclerView);
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).cancelTask();
            }
            super.onViewRecycled(holder);
        }

        /**
         * Always false, since the full coupon list arrives in one response.
         */
        @Override
        public boolean hasMore() {
            return false;
        }

        /**
         * Reads the fragment's mDatas rather than the adapter's own data, so the footer follows
         * the last list given to dataArrived.
         */
        @Override
        public boolean hasFooter() {
            return mDatas.size() > 0;
        }

        /**
         * The header appears as soon as any banner response with non-null data has been stored,
         * even an empty one.
         */
        @Override
        public boolean hasHeader() {
            return mBannerBean != null;
        }

        /**
         * Footer row holding three state views. This screen always shows the one found by id
         * type_3 (field mType2).
         */
        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {

            public View mType0;

            public View mType1;

            public View mType2;

            /**
             * The views are looked up only when a view is passed in, so a null view leaves all
             * three fields null.
             */
            public FooterViewHolder(View view) {
                super(view);
                if (view != null) {
                    mType0 = view.findViewById(R.id.type_0);
                    mType1 = view.findViewById(R.id.type_1);
                    mType2 = view.findViewById(R.id.type_3);
                }
            }

            /**
             * Hides the first two state views and shows the third; the null check on mType0 skips
             * all three when the lookups were not done.
             */
            public void bindView(int position) {
                if (mType0 != null) {
                    mType0.setVisibility(View.GONE);
                    mType1.setVisibility(View.GONE);
                    mType2.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
