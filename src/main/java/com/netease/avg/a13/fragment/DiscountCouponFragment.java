/*
 * Lets the user pick one coupon for a payment. It requests usable and unusable coupons for
 * mPayType and mThreshold, then flattens them into one list with a subtitle row before each group
 * and shows it through the inner Adapter. The current choice lives in mSelectData, which is shared
 * by the item holders, the bottom bar label and the confirm button; it is seeded from mSelectId
 * whenever data arrives. Confirming posts pick events on EventBus and pops the fragment, while
 * back pops it without posting anything. The response handler relies on mAdapter, which
 * initRecyclerView creates and which also registers the fragment with EventBus.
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
import com.netease.avg.a13.bean.GuardCouponListBean;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.CouponRuleDialog;
import com.netease.avg.a13.event.DiscountPickCouponEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.event.AvgCouponConfirmEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Single-page list: the base paging machinery is kept, but hasMore is false and refresh does
 * nothing, so the only load is the one started by initData.
 */
public class DiscountCouponFragment extends BasePageRecyclerViewFragment<GuardCouponListBean.CouponBean>
        implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.list_empty)
    public View mListEmpty;
    @BindView(R.id.guard_coupon_name)
    public TextView mGuardCouponName;
    @BindView(R.id.confirm_btn)
    public TextView mConfirmBtn;
    @BindView(R.id.bottom_layout)
    public RelativeLayout mBottomLayout;
    /**
     * Sent as the payType query parameter; constructors that do not take it keep 2.
     */
    private int mPayType = 2;
    /**
     * Sent as the threshold query parameter; the no-arg constructor keeps 100.
     */
    private int mThreshold = 100;
    // 之前已选择优惠券id
    private int mSelectId;
    /**
     * Holds the same rows handed to the adapter; hasFooter reads its size, so a footer row exists
     * only after a non-empty load.
     */
    private List<GuardCouponListBean.CouponBean> mDatas = new ArrayList<GuardCouponListBean.CouponBean>();
    /**
     * Compared by reference in bindView, so it must be one of the objects in the current adapter
     * data; each load sets it to the usable coupon whose id equals mSelectId.
     */
    private GuardCouponListBean.CouponBean mSelectData;

    /**
     * Despite the name, a plain vertical LinearLayoutManager.
     */
    public LinearLayoutManager mGridLayoutManager;

    /**
     * Keeps the defaults: payType 2, threshold 100 and mSelectId 0.
     */
    @SuppressLint("ValidFragment")
    public DiscountCouponFragment() {

    }

    /**
     * Only the threshold and the preselected id change; mPayType stays 2.
     */
    @SuppressLint("ValidFragment")
    public DiscountCouponFragment(int threshold, int id) {
        this.mThreshold = threshold;
        this.mSelectId = id;
    }

    @SuppressLint("ValidFragment")
    public DiscountCouponFragment(int payType, int threshold, int id) {
        this.mPayType = payType;
        this.mThreshold = threshold;
        this.mSelectId = id;
    }


    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Loading starts as soon as the base class asks for data.
     */
    @Override
    public void initData() {
        loadData();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guard_coupon_layout, container, false);
    }

    /**
     * Only the back icon is bound to this method, and it leaves without posting a pick event.
     */
    @OnClick(R.id.ic_back)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Runs the setup that getUserCoupon's callback depends on, including creating mAdapter; the
     * EventBus registration here is undone in onDestroyView and onDestroy.
     */
    @Override
    public void initRecyclerView() {
        mLoadDataDelay = 0;
        EventBus.getDefault().register(this);
        mLimit = 100;
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("还没有可用优惠券");
        setEmptyImg(R.drawable.guard_coupon_empty);
        // With a selection, it posts both the pick event and the confirm event carrying id and
        // name. Without one, it posts a pick event with an empty CouponBean and no confirm event,
        // and then leaves either way.
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectData != null) {
                    EventBus.getDefault().post(new DiscountPickCouponEvent(mSelectData));

                    EventBus.getDefault().post(new AvgCouponConfirmEvent(mSelectData.getId(), mSelectData.getCouponName()));
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                } else {
                    EventBus.getDefault().post(new DiscountPickCouponEvent(new GuardCouponListBean.CouponBean()));
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
            }
        });
    }

    /**
     * Left empty, so no swipe-refresh wiring is set up and onRefresh below never reloads.
     */
    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Refreshes user info and then requests the coupon lists; both are started without waiting for
     * each other.
     */
    @Override
    public void loadData() {
        CommonUtil.loadUserInfo();
        getUserCoupon();
    }

    /**
     * Keeps rows already shown when a reload fails. For example, after a load giving a subtitle,
     * one coupon and the footer (3 items), a failure only finishes the refresh; with 0 or 1 items
     * the base failure handling runs.
     */
    @Override
    public void loadDataFail() {
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            super.loadDataFail();
        }
    }

    /**
     * Errors from tearing down the immersion bar are swallowed. Unregistering is guarded because
     * onDestroyView may already have done it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(DiscountCouponFragment.this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(DiscountCouponFragment.this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The light status bar flag needs API 23, hence the version check; content is laid out
        // under the status bar, which gets dark icons and a fixed colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getActivity().getWindow().setStatusBarColor(Color.parseColor("#F5F5F7"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // 获取可用与不可用优惠券列表
    private void getUserCoupon() {
        // The callback may arrive off the main thread, so results are applied through mHandler,
        // and only while the fragment is still added.
        StringBuilder builder = new StringBuilder("http://api.example/avg-portal-api/user/coupon/pay-scene");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("payType", String.valueOf(mPayType));
        params.put("threshold", String.valueOf(mThreshold));
        OkHttpManager.getInstance().getAsyn(builder.toString(), params, new ResultCallback<GuardCouponListBean>() {
            @Override
            public void onResponse(final GuardCouponListBean response) {
                if (null != response
                        && null != response.getData() && mHandler != null && isAdded()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Both the adapter rows and the mDatas mirror are rebuilt from scratch
                            // on every response.
                            mAdapter.clearData();
                            List<GuardCouponListBean.CouponBean> datas = new ArrayList<GuardCouponListBean.CouponBean>();
                            mDatas.clear();

                            List<GuardCouponListBean.CouponBean> usables = new ArrayList<GuardCouponListBean.CouponBean>();
                            // While copying usable coupons, it looks for the one whose id matches
                            // the preselected id so it can start checked.
                            if (response.getData().getUsable() != null && response.getData().getUsable().size() > 0) {
                                usables.addAll(response.getData().getUsable());
                                for (GuardCouponListBean.CouponBean item : response.getData().getUsable()) {
                                    if (item.getId() == mSelectId) {
                                        mSelectData = item;
                                    }
                                }
                            }
                            List<GuardCouponListBean.CouponBean> unusables = new ArrayList<GuardCouponListBean.CouponBean>();
                            if (response.getData().getUnusable() != null && response.getData().getUnusable().size() > 0) {
                                unusables.addAll(response.getData().getUnusable());
                                // greyFlag 1 makes bindView dim the row and hide its selector, so
                                // unusable coupons cannot be chosen.
                                for (GuardCouponListBean.CouponBean item : response.getData().getUnusable()) {
                                    item.greyFlag = 1;
                                }
                            }

                            // A group header is a bare CouponBean with only subTitle set;
                            // getItemViewType recognises it by that non-empty field. For example,
                            // 3 usable coupons give the row "可使用优惠卷(3张)" followed by the 3
                            // coupons.
                            if (usables.size() > 0) {
                                GuardCouponListBean.CouponBean dataBean = new GuardCouponListBean.CouponBean();
                                dataBean.subTitle = "可使用优惠卷(" + usables.size() + "张)";
                                datas.add(dataBean);
                                datas.addAll(usables);

                                // The bottom bar is shown here only when a preselected usable
                                // coupon was found, or when there are no usable coupons at all;
                                // otherwise it appears once the user taps a coupon.
                                if (mSelectData != null) {
                                    mBottomLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mBottomLayout.setVisibility(View.VISIBLE);
                            }

                            if (unusables.size() > 0) {
                                GuardCouponListBean.CouponBean dataBean = new GuardCouponListBean.CouponBean();
                                dataBean.subTitle = "不可使用优惠卷(" + unusables.size() + "张)";
                                datas.add(dataBean);
                                datas.addAll(unusables);
                            }

                            mDatas.addAll(datas);
                            // Example: 2 usable and 1 unusable give [subtitle, u1, u2, subtitle,
                            // x1], 5 rows, and hasFooter adds a sixth item.
                            if (datas.size() > 0) {
                                dataArrived(datas);
                                mListEmpty.setVisibility(View.GONE);
                                // All rows are bound once more 100 ms after dataArrived.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }, 100);

                            } else {
                                // With nothing in either group, the empty view is shown and the
                                // bottom bar is hidden, so confirm cannot be tapped.
                                dataArrived(datas);
                                mListEmpty.setVisibility(View.VISIBLE);
                                mBottomLayout.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    // A null body or null data, a missing handler or a detached fragment all count
                    // as a failed load.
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
     * Treats the device as a tablet when its screen size class is LARGE or above, or when its
     * diagonal, worked out from pixel counts and dpi, is at least 7 inches. Example: 1080x1920 at
     * 400 dpi gives 2.7 and 4.8 inches, so sqrt(7.29 + 23.04) is about 5.5, which is not a tablet
     * unless the size class says so.
     */
    public static boolean isPad(Context context) {
        boolean isPad = (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display defaultDisplay = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        defaultDisplay.getMetrics(dm);
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);// 屏幕尺寸

        if (isPad || screenInches >= 7) {// 大于等于7尺寸则为Pad

            return true;
        }

        return false;
    }

    /**
     * Row model: mAdapterData holds subtitle rows and coupon rows in display order. There is never
     * a header, and the footer sits after the data when mDatas is non-empty.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<GuardCouponListBean.CouponBean> {

        /**
         * Chosen apart from the position-based types 0, 1 and 3 so that subtitle rows get their
         * own layout.
         */
        public static final int TYPE_SUB_TITLE = 19;

        public Adapter(Context context) {
            super(context);
        }

        /**
         * Rows from data plus one for each of header and footer that is enabled.
         */
        @Override
        public int getItemCount() {
            int count = mAdapterData.size();
            if (hasHeader()) {
                count++;
            }
            if (hasFooter()) {
                count++;
            }
            return count;
        }

        // 0: 头部, 1: 优惠券条目, 3: 底部
        @Override
        public int getItemViewType(int position) {
            // The subtitle check comes first, so a group header at any data position wins over the
            // position rules below. Example with 6 items: 0 is subtitle, 1 to 4 are coupons or
            // subtitle, and 5, being getItemCount()-1, is the footer.
            if (position < mAdapterData.size()) {
                GuardCouponListBean.CouponBean data = mAdapterData.get(position);
                if (data != null && !TextUtils.isEmpty(data.subTitle)) {
                    return TYPE_SUB_TITLE;
                }
            }
            if (position == 0) {
                if (hasHeader()) {
                    return 0;
                } else if (hasFooter() && mAdapterData != null && getDataSize() == 0) {
                    return 3;
                } else {
                    return 1;
                }
            } else if (position == 1) {
                if (hasFooter() && mAdapterData != null && getDataSize() == 0) {
                    return 3;
                } else {
                    return 1;
                }
            } else if (position == getItemCount() - 1) {
                return 3;
            } else {
                return 1;
            }

        }

        /**
         * Any exception while binding is swallowed, leaving that row as it was.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    // The offset converts adapter position to data index. Since hasHeader is
                    // false, it stays 0.
                    int realOffSet = 0;
                    if (hasHeader()) {
                        realOffSet = 1;
                    }
                    final GuardCouponListBean.CouponBean dataBean = mAdapterData.get(position - realOffSet);
                    ((ItemViewHolder) holder).bindView(dataBean, position);
                } else if (holder instanceof DiscountCouponFragment.LoadMoreViewHolder) {
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView(position);
                } else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView();
                } else if (holder instanceof SubTitleHolder) {
                    int realOffSet = 0;
                    if (hasHeader()) {
                        realOffSet = 1;
                    }
                    final GuardCouponListBean.CouponBean dataBean = mAdapterData.get(position - realOffSet);
                    ((SubTitleHolder) holder).bindView(dataBean, position);
                }
            } catch (Exception e) {
            }
        }

        /**
         * Maps the view types from getItemViewType to layouts; an unknown type falls back to the
         * coupon item layout.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    View headerView = mInflater
                            .inflate(R.layout.coupon_use_header_layout, parent, false);
                    HeaderViewHolder headerViewHolder = new HeaderViewHolder(headerView);
                    return headerViewHolder;
                case 1:
                    View itemView = mInflater
                            .inflate(R.layout.guard_coupon_item_layout, parent, false);
                    return new ItemViewHolder(itemView);
                case 3:
                    View footerView = mInflater
                            .inflate(R.layout.guard_coupon_bottom_layout, parent, false);
                    FooterViewHolder footerViewHolder = new FooterViewHolder(footerView);
                    return footerViewHolder;
                case TYPE_SUB_TITLE:
                    View item = mInflater
                            .inflate(R.layout.guard_coupon_subtitle_layout, parent, false);
                    return new SubTitleHolder(item);
                default:
                    break;
            }

            View defaultView = mInflater
                    .inflate(R.layout.guard_coupon_item_layout, parent, false);
            return new ItemViewHolder(defaultView);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        /**
         * After the default handling, the list is handed to the base viewRecycled hook.
         */
        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        /**
         * No header row, so data rows start at adapter position 0.
         */
        @Override
        public boolean hasHeader() {
            return false;
        }

        /**
         * Driven by the fragment's mDatas, not by mAdapterData, so it turns true only after a
         * response with at least one row.
         */
        @Override
        public boolean hasFooter() {
            return mDatas.size() > 0;
        }

        /**
         * Paging is off: hasMore is false and loadMore is empty, so there is nothing beyond the
         * first response.
         */
        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {
        }

        /**
         * The footer layout is static; bindView sets nothing.
         */
        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            public FooterViewHolder(View view) {
                super(view);
            }

            public void bindView(int i) {

            }
        }

    }

    /**
     * Looks up the banner view in the header layout; bindView fills nothing.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public BannerLayout bannerView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            bannerView = (BannerLayout) itemView
                    .findViewById(R.id.banner);
            mView = itemView;
        }

        public void bindView() {
        }
    }

    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Shows the group label built in getUserCoupon, such as the usable count.
     */
    public class SubTitleHolder extends BaseRecyclerViewHolder {
        private TextView mTitle;

        public SubTitleHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mTitle = itemView.findViewById(R.id.title);
        }

        public void bindView(GuardCouponListBean.CouponBean data, int position) {
            if (data != null) {
                mTitle.setText(data.subTitle);
            }
        }
    }

    /**
     * Binds one coupon card, including its select toggle that writes the fragment-wide
     * mSelectData.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private View baseView;
        private RelativeLayout mGiftPackagePanel;
        private TextView mGiftAmount;
        private ImageView mCouponIcon;
        private TextView mTvThreshold;
        private TextView mTvExpireTime;
        private TextView mTvCouponName;
        private TextView mTvRule;
        private ImageView mSelectCoupon;
        private RelativeLayout mSelectLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            baseView = (View) itemView.findViewById(R.id.base_view);
            mGiftPackagePanel = itemView.findViewById(R.id.rl_gift_package_panel);
            UIUtils.getScreenHeight();
            UIUtils.getScreenWidth();
            // On tablets, the card panel gets 180dp side margins, which assumes its parent is a
            // LinearLayout.
            if (isPad(getContext())) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mGiftPackagePanel.getLayoutParams();
                layoutParams.leftMargin = UIUtils.dp2Px(180);
                layoutParams.rightMargin = UIUtils.dp2Px(180);
                mGiftPackagePanel.setLayoutParams(layoutParams);
            }
            mGiftAmount = itemView.findViewById(R.id.gift_amount);
            mCouponIcon = itemView.findViewById(R.id.iv_coupon_icon);
            mTvThreshold = itemView.findViewById(R.id.tv_threshold);
            mTvCouponName = itemView.findViewById(R.id.tv_coupon_name);
            mTvExpireTime = itemView.findViewById(R.id.tv_expire_time);
            mTvRule = itemView.findViewById(R.id.tv_rule);
            mSelectCoupon = itemView.findViewById(R.id.select_coupon);
            mSelectLayout = itemView.findViewById(R.id.select_coupon_layout);
        }

        /**
         * A row counts as selected only when it is the very object in mSelectData. When it is, it
         * also rewrites the bottom bar label, so the label follows whichever selected row was
         * bound last.
         */
        public void bindView(final GuardCouponListBean.CouponBean data, int position) {
            if (data != null) {
                if (!TextUtils.isEmpty(data.getGiftImage())) {
                    ImageLoadManager.getInstance().loadBoxCover(2, DiscountCouponFragment.this, data.getGiftImage(), mCouponIcon);
                }

                if (mSelectData == data) {
                    mSelectCoupon.setImageResource(R.drawable.cart_select);
                    String text = "";
                    // Condition 2 gives a gift-back label and condition 3 a reduction label.
                    // Example: condition 3 with giftAmount 5 gives "可减5次元币"; any other condition
                    // leaves the label empty.
                    if (data.getCondition() == 2) {
                        text = "可返赠" + data.getGiftAmount() + "次元券";
                    } else if (data.getCondition() == 3) {
                        text = "可减" + data.getGiftAmount() + "次元币";
                    }
                    mGuardCouponName.setText(text);
                } else {
                    mSelectCoupon.setImageResource(R.drawable.cart_unselect);
                }

                // Tapping the selected coupon clears the choice and sets the "未使用优惠券" label.
                // Tapping another selects it. Both paths rebind all rows, so the previously
                // checked icon resets and at most one coupon is checked.
                mSelectLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mSelectData == data) {
                            mSelectData = null;
                            mBottomLayout.setVisibility(View.VISIBLE);
                            mGuardCouponName.setText("未使用优惠券");

                            mAdapter.notifyDataSetChanged();
                        } else {
                            mSelectCoupon.setImageResource(R.drawable.cart_select);
                            mSelectData = data;
                            String text = "";
                            if (data.getCondition() == 2) {
                                text = "可返赠" + data.getGiftAmount() + "次元券";
                            } else if (data.getCondition() == 3) {
                                text = "可减" + data.getGiftAmount() + "次元币";
                            }
                            mGuardCouponName.setText(text);

                            mBottomLayout.setVisibility(View.VISIBLE);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
                // Prefixed with an empty string so the amount is set as text, not read as a
                // resource id.
                mGiftAmount.setText("" + data.getGiftAmount());
                mGiftAmount.setTextColor(Color.parseColor("#FFFFFF"));
                mTvCouponName.setText(data.getCouponName());
                mTvCouponName.setTextColor(Color.parseColor("#000000"));
                mTvExpireTime.setText("有效期：" + CommonUtil.longTimeToRedPacketrFormat(data.getExpireTime()));
                mTvExpireTime.setTextColor(Color.parseColor("#FF799C"));
                mTvThreshold.setText(data.getTip());
                mTvThreshold.setTextColor(Color.parseColor("#FFFFFF"));
                mTvRule.setTextColor(Color.parseColor("#909090"));

                // The rule dialog opens only when the coupon has non-empty rule text; otherwise
                // the tap is ignored.
                mTvRule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(data.getRule())) {
                            new CouponRuleDialog(getActivity(), data.getRule()).show();
                        }
                    }
                });

                // Both branches set alpha and visibility, because recycled holders may still carry
                // a previous coupon's grey state.
                if (data.greyFlag == 1) {
                    baseView.setAlpha(0.5f);
                    mSelectLayout.setVisibility(View.GONE);
                } else {
                    baseView.setAlpha(1);
                    mSelectLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Fills the base page info with this page's name, path, detail type and page type after the
     * base defaults.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("卷包页");
        mPageParamBean.setPageUrl("/coupon/use");
        mPageParamBean.setPageDetailType("coupon_use");
        mPageParamBean.setPageType("WEBSITE");
    }
}
