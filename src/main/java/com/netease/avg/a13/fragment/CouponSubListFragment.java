/*
 * Shows one list of the user's coupons, either used (type 1) or expired (type 2), inside a
 * recycler-view fragment with no paging. initData calls loadData, which sends one GET request with
 * the type as a parameter. The response is filtered, and on the fragment's handler the adapter is
 * cleared and then given the result through dataArrived. The adapter puts a single footer row
 * after the coupons. Each item row takes its stamp image from the fragment's type and widens its
 * side margins on large screens. The fragment registers with EventBus when the list is set up and
 * unregisters when its view or the fragment itself is destroyed.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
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
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.UserCouponListBean;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.CouponRuleDialog;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.video.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The coupon type is fixed for the life of an instance. Item holders read it when they are
 * created, and each request sends it.
 */
public class CouponSubListFragment extends BasePageRecyclerViewFragment<UserCouponListBean.DataBean> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * This defaults to TYPE_USED. An instance created with the no-argument constructor and given
     * no arguments therefore lists used coupons.
     */
    private int mType = TYPE_USED;
    public final static int TYPE_USED = 1;
    public final static int TYPE_EXPIRED = 2;

    public LinearLayoutManager mGridLayoutManager;
    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * The type is also put into the arguments, so an instance recreated through the no-argument
     * constructor takes it back in onCreate.
     */
    @SuppressLint("ValidFragment")
    public CouponSubListFragment(int type) {
        this.mType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @SuppressLint("ValidFragment")
    public CouponSubListFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The stored argument wins over the field. For example, new
            // CouponSubListFragment(TYPE_EXPIRED) stores 2. A copy rebuilt through the empty
            // constructor starts at 1, and this line sets it back to 2.
            mType = getArguments().getInt("type", mType);
        }
    }

    @NonNull
    public String setClassName() {
        return "";
    }

    @Override
    public void initData() {
        // The first load and any later reload take the same path. loadData is the only source of
        // list content.
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sublist_coupn_layout, container, false);
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
    }


    @OnClick({R.id.ic_back})
    public void click(final View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                // This is the only id handled, because the binding attaches this method only to
                // the back icon.
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }


    /**
     * The body is empty and does not call super, so any setup the base version does is skipped for
     * this list.
     */
    @Override
    public void setSwipeRefreshLayout() {

    }

    public void initRecyclerView() {
        mLoadDataDelay = 0;
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView and onDestroy.
        EventBus.getDefault().register(this);
        mLimit = 10;
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // This text is shown when the filtered list comes back empty.
        setEmptyText("这是一个没有券的券包");
    }

    @Override
    public void loadData() {
        // The user info refresh and the coupon request start one after the other. Nothing here
        // waits for the first to finish before the second starts.
        CommonUtil.loadUserInfo();
        getUserCoupon();
    }

    private void getUserCoupon() {
        StringBuilder url2 = new StringBuilder("http://api.example/avg-portal-api/user/coupon");
        HashMap<String, String> hashMap = new HashMap<>();
        // The fragment's type goes out as a string, for example "2" for expired coupons, so the
        // server chooses which list to return.
        hashMap.put("type", String.valueOf(mType));
        OkHttpManager.getInstance().getAsyn(url2.toString(), hashMap, new ResultCallback<UserCouponListBean>() {
            @Override
            public void onResponse(final UserCouponListBean response) {
                // These early returns leave the list untouched, so a null body or a detached
                // fragment ends the load silently. An answer without data calls loadDataFail.
                if (response == null) {
                    return;
                }
                if (response.getData() == null) {
                    loadDataFail();
                    return;
                }
                if (mHandler == null) {
                    return;
                }
                if (!isAdded()) {
                    return;
                }
                // Posting to mHandler moves the adapter changes out of the network callback and
                // onto the handler's thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The old rows are cleared first, so each response replaces the list
                        // instead of adding to it.
                        mAdapter.clearData();
                        List<UserCouponListBean.DataBean> data = new ArrayList<>();
                        for (int i = 0; i < response.getData().size(); i++) {
                            UserCouponListBean.DataBean bean = response.getData().get(i);
                            // An entry is kept only if it has a nonzero gift amount, a nonzero
                            // expiry time and a non-empty name. For example, five entries where
                            // one has gift amount 0 give four rows.
                            if (bean.getGiftAmount() != 0 && bean.getExpireTime() != 0 && !TextUtils.isEmpty(bean.getCouponName())) {
                                data.add(bean);
                            }
                        }
                        dataArrived(data);
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                loadDataFail();
            }
        });
    }

    @Override
    public void loadDataFail() {
        // With the footer row, a count above 1 means at least one coupon is already showing. For
        // example, one coupon gives a count of 2. In that case the spinner stops and the old list
        // stays; otherwise the base failure handling runs.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
            return;
        }
        super.loadDataFail();
    }

    /**
     * Pull-to-refresh does nothing here, because reloads go through loadData.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * A device counts as a pad if its configured screen size class is LARGE or above, or if its
     * diagonal is at least 7 inches. For example, a screen of 1200×1920 px at 240 dpi on both axes
     * is 5 by 8 inches, so √(25+64) ≈ 9.43 and the result is true.
     */
    public static boolean isPad(Context context) {
        boolean isPad = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // widthPixels is an int, but dividing it by the float xdpi gives a fractional number of
        // inches, not a truncated one.
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);// 屏幕尺寸
        return isPad || screenInches >= 7.0;
    }


    /**
     * This adapter does no paging: hasMore is false and loadMore does nothing, so each response is
     * the whole list. It never shows a header, so rows line up one-to-one with mAdapterData until
     * the trailing footer.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<UserCouponListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        public boolean hasFooter() {
            // The footer is shown only when there is at least one coupon. An empty list has no
            // rows, and the empty text is shown instead.
            return mAdapterData.size() > 0;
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
        public void loadMore() {
        }

        @Override
        public int getItemCount() {
            int count;
            if (mAdapterData.size() > 0) {
                // One extra row is added for the footer. For example, three coupons give a count
                // of 4: positions 0 to 2 are items and position 3 is the footer.
                count = mAdapterData.size() + 1;
            } else {
                count = mAdapterData.size();
            }
            return count;
        }

        // view types: 0 header, 1 item, 3 footer
        public int getItemViewType(int position) {
            if (position == 0) {
                // Position 0 becomes the footer only when hasFooter is true and getDataSize()
                // reports 0. Otherwise it is an item row.
                if (hasFooter() && mAdapterData != null && getDataSize() == 0) {
                    return 3;
                } else {
                    return 1;
                }
            } else if (position == getItemCount() - 1) {
                // The last position is always the footer whenever rows exist, which matches the +1
                // in getItemCount.
                return 3;
            } else {
                return 1;
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    // hasHeader always returns false, so index is 0 and position is used directly
                    // as the data index.
                    int index = hasHeader() ? 1 : 0;
                    final UserCouponListBean.DataBean dataBean = mAdapterData.get(position - index);
                    ((ItemViewHolder) holder).bindView(dataBean, position);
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

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            switch (viewType) {
                case 1:
                    view = mInflater.inflate(R.layout
                            .coupon_sublist_item_layout, parent, false);
                    return new ItemViewHolder(view);
                case 0:
                    view = mInflater.inflate(R.layout
                            .coupon_use_header_layout, parent, false);
                    return new HeaderViewHolder(view);
                case 3:
                    view = mInflater.inflate(R.layout
                            .bottom_block_fooder_layout, parent, false);
                    return new FooterViewHolder(view);
                default:
                    // Any unknown view type falls back to an ordinary coupon row.
                    view = mInflater.inflate(R.layout.coupon_sublist_item_layout, parent, false);
                    return new ItemViewHolder(view);
            }

        }


        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            public View mType0;
            public View mType1;
            public View mType2;

            public FooterViewHolder(View view) {
                super(view);
                if (view != null) {
                    mType0 = view.findViewById(R.id.type_0);
                    mType1 = view.findViewById(R.id.type_1);
                    // Field mType2 holds the view with id type_3.
                    mType2 = view.findViewById(R.id.type_3);
                }
            }

            public void bindView(int position) {
                // Of the three footer variants, only type_3 is made visible. The check on mType0
                // alone assumes that the other two views are found together with it.
                if (mType0 != null) {
                    mType0.setVisibility(View.GONE);
                    mType1.setVisibility(View.GONE);
                    mType2.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // The recycler view is passed on to the fragment's viewRecycled each time a holder is
            // recycled.
            viewRecycled(mRecyclerView);
        }
    }

    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public BannerLayout bannerView;

        public HeaderViewHolder(View rootView) {
            super(rootView);
            bannerView = rootView.findViewById(R.id.banner);
            this.mView = rootView;
        }

        public void bindView() {
            // The banner in this layout is always hidden.
            bannerView.setVisibility(View.GONE);
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private View baseView;
        private RelativeLayout mGiftPackagePanel;
        private TextView mGiftAmount;
        private ImageView mCouponIcon;
        private TextView mTvThreshold;
        private TextView mTvCouponName;
        private TextView mTvExpireTime;
        private TextView mTvRule;
        private ImageView mCouponStamp;

        public ItemViewHolder(View rootView) {
            super(rootView);
            this.mView = rootView;
            baseView = (View) rootView.findViewById(R.id.base_view);
            mGiftPackagePanel = rootView.findViewById(R.id.rl_gift_package_panel);
            UIUtils.getScreenHeight();
            UIUtils.getScreenWidth();
            // On a pad, the gift panel gets 180dp of margin on each side so the coupon card does
            // not stretch across the whole width. This cast needs the panel's parent to be a
            // LinearLayout.
            if (isPad(getContext())) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mGiftPackagePanel.getLayoutParams();
                lp.leftMargin = UIUtils.dp2Px(180);
                lp.rightMargin = UIUtils.dp2Px(180);
                mGiftPackagePanel.setLayoutParams(lp);
            }
            mGiftAmount = rootView.findViewById(R.id.gift_amount);
            mCouponIcon = rootView.findViewById(R.id.iv_coupon_icon);
            mTvThreshold = rootView.findViewById(R.id.tv_threshold);
            mTvCouponName = rootView.findViewById(R.id.tv_coupon_name);
            mTvExpireTime = rootView.findViewById(R.id.tv_expire_time);
            mTvRule = rootView.findViewById(R.id.tv_rule);
            mCouponStamp = rootView.findViewById(R.id.coupon_stamp);
            // The stamp is chosen once, when the holder is built. This works because the
            // fragment's type does not change after creation; used lists keep the layout's default
            // stamp.
            if (mType == TYPE_EXPIRED) {
                mCouponStamp.setImageResource(R.drawable.coupon_invalid_stamp_v2);
            }

        }

        public void bindView(final UserCouponListBean.DataBean dataBean, final int position) {
            if (dataBean != null) {
                // Appending "" turns the numeric amount into text instead of treating it as a
                // string resource id.
                mGiftAmount.setText(dataBean.getGiftAmount() + "");
                mTvCouponName.setText(dataBean.getCouponName());
                // The expiry timestamp is formatted by CommonUtil and then followed by the suffix
                // "到期".
                mTvExpireTime.setText(CommonUtil.longTimeToRedPacketrFormatV2(dataBean.getExpireTime()) + "到期");
                mTvThreshold.setText(dataBean.getTip());
                ImageLoadManager.getInstance().loadBoxCover(2, CouponSubListFragment.this, dataBean.getGiftImageUsed(), mCouponIcon);
                // A new listener is set on every bind, so a recycled row opens the rule of the
                // coupon it now shows. Coupons with an empty rule do nothing when tapped.
                mTvRule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(dataBean.getRule())) {
                            new CouponRuleDialog(getActivity(), dataBean.getRule()).show();
                        }
                    }
                });
            }

        }

    }

    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View rootView) {
            super(rootView);

        }
    }

    public void setPageParamInfo() {
        super.setPageParamInfo();
        // These values are set after super, so they overwrite whatever the base method put into
        // mPageParamBean.
        mPageParamBean.setPageName("卷包页");
        mPageParamBean.setPageUrl("/coupon/use");
        mPageParamBean.setPageDetailType("coupon_use");
        mPageParamBean.setPageType("WEBSITE");
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ImmersionBar cleanup is wrapped in a try block, and any exception it throws is ignored
        // so that destruction carries on.
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception ignored) {

        }
        // The registration is checked first, because onDestroyView may already have unregistered
        // this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
