/*
 * Shows the coupons a user can apply to a payment and lets them pick one. The constructor records
 * the pay type, price threshold and a coupon id to preselect, and initData calls loadData to fetch
 * coupon lists for that pay type and threshold. On the handler thread the response becomes one
 * flat list: a subtitle row and the usable coupons, then a subtitle row and the greyed unusable
 * ones. mSelectData is shared by the item holders, the bottom bar label and the confirm button;
 * confirming posts two EventBus events with the chosen coupon and closes the page. Tracking events
 * are sent only when the pay type is 2.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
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
import com.netease.avg.a13.event.H5PickCouponEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.event.AvgCouponConfirmEvent;
import com.netease.avg.sdk.util.OpenGameUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GuardCouponFragment extends BasePageRecyclerViewFragment<GuardCouponListBean.CouponBean> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;
    /**
     * Vertical list layout manager, created and attached in initRecyclerView.
     */
    public LinearLayoutManager mGridLayoutManager;
    @BindView(R.id.list_empty)
    public View mListEmpty;
    @BindView(R.id.guard_coupon_name)
    public TextView mGuardCouponName;
    @BindView(R.id.confirm_btn)
    public TextView mConfirmBtn;
    @BindView(R.id.bottom_layout)
    public RelativeLayout mBottomLayout;
    /**
     * Flattened rows last built from a response, subtitle rows included; Adapter.hasFooter reads
     * its size to decide whether a footer row follows the list.
     */
    private List<GuardCouponListBean.CouponBean> mDatas = new ArrayList<>();
    /**
     * Currently chosen coupon, or null. It is compared by reference with bound items, so it must
     * be an object from the current response, set either from mSelectId in getUserCoupon or by a
     * tap.
     */
    private GuardCouponListBean.CouponBean mSelectData;
    /**
     * Defaults used by the no-argument constructor; both are sent as query parameters.
     */
    private int mPayType = 19;
    private int mThreshold = 100;
    /**
     * reportTrack does nothing unless this is true.
     */
    private boolean mNeedReportTrack = false;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_guard_coupon_layout, container, false);
        return rootView;
    }

    /**
     * Id of the coupon to preselect. It is matched only against usable coupons, so an unusable or
     * absent id leaves nothing selected.
     */
    private int mSelectId;

    @Override
    public void initData() {
        loadData();
    }

    @SuppressLint("ValidFragment")
    public GuardCouponFragment() {
    }

    @SuppressLint("ValidFragment")
    public GuardCouponFragment(int payType, int threshold, int couponId) {
        mPayType = payType;
        mThreshold = threshold;
        mSelectId = couponId;
        // For example, payType 2 turns tracking on and the default 19 leaves it off.
        if (mPayType == 2) {
            mNeedReportTrack = true;
        } else {
            mNeedReportTrack = false;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes the status bar draw light icons over this page's background colour;
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= 23) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getActivity().getWindow().setStatusBarColor(Color.parseColor("#F5F5F7"));
        }
    }

    /**
     * Empty, so this page sets up no swipe-refresh of its own, and onRefresh below does nothing
     * either.
     */
    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Fills the base page parameters with this page's name, path, detail type and page type.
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
    public String setClassName() {
        return "";
    }

    @Override
    public void initRecyclerView() {
        // Loading starts with no delay. Registering on EventBus here pairs with the unregister
        // calls in onDestroyView and onDestroy. A limit of 100 is used because the adapter never
        // pages.
        mLoadDataDelay = 0;
        EventBus.getDefault().register(this);
        mLimit = 100;
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("还没有可用优惠券");
        setEmptyImg(R.drawable.guard_coupon_empty);
        // With a selection, both events are posted before the page is popped, so listeners receive
        // the coupon id and name, and then a coupon-clk event is reported. With no selection, a
        // toast is shown and the page stays open.
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectData != null) {
                    EventBus.getDefault().post(new H5PickCouponEvent(mSelectData));
                    EventBus.getDefault().post(new AvgCouponConfirmEvent(mSelectData.getId(), mSelectData.getCouponName()));
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                    reportTrack(mSelectData, "coupon-clk");
                } else {
                    ToastUtil.getInstance().toast("未使用优惠券");
                }
            }
        });
    }

    /**
     * Returns true when the configured screen size is LARGE or above, or when the physical
     * diagonal is at least 7 inches. For example, 1080x1920 px at 440 dpi gives about 2.45 by 4.36
     * inches, which is roughly 5.0 inches, so the result is false unless the layout size is large.
     */
    public static boolean isPad(Context context) {
        boolean isBigTablet = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // screen diagonal in inches
        double diagonalPxs = Math.sqrt(Math.pow(dm.widthPixels / dm.xdpi, 2) + Math.pow(dm.heightPixels / dm.ydpi, 2));
        return isBigTablet || diagonalPxs >= 7;
    }

    /**
     * Fetches usable and unusable coupons for mPayType and mThreshold and replaces the whole list.
     * Nothing is appended, because the adapter reports no further pages.
     */
    private void getUserCoupon() {
        StringBuilder stringBuilder = new StringBuilder("http://api.example/avg-portal-api/user/coupon/pay-scene");
        HashMap<String, String> par = new HashMap<>();
        par.put("payType", String.valueOf(mPayType));
        par.put("threshold", String.valueOf(mThreshold));
        OkHttpManager.getInstance().getAsyn(stringBuilder.toString(),
                par,
                new ResultCallback<GuardCouponListBean>() {
                    @Override
                    public void onResponse(GuardCouponListBean response) {
                        // A null response or null data returns quietly: the list stays as it was
                        // and loadDataFail is not called.
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        // Drops the result if the fragment has been detached or has no handler,
                        // because the callback can arrive after the page is gone.
                        if (mHandler == null || !isAdded()) {
                            return;
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.clearData();
                                List<GuardCouponListBean.CouponBean> tmp = new ArrayList<>();
                                mDatas.clear();
                                List<GuardCouponListBean.CouponBean> list = new ArrayList<>();
                                if (response.getData().getUsable() != null && response.getData().getUsable().size() > 0) {
                                    list.addAll(response.getData().getUsable());
                                    for (GuardCouponListBean.CouponBean couponBean : response.getData().getUsable()) {
                                        // If several usable coupons share the id, the last one
                                        // becomes the selection.
                                        if (couponBean.getId() == mSelectId) {
                                            mSelectData = couponBean;
                                        }
                                    }
                                }
                                List<GuardCouponListBean.CouponBean> list2 = new ArrayList<>();
                                if (response.getData().getUnusable() != null && response.getData().getUnusable().size() > 0) {
                                    list2.addAll(response.getData().getUnusable());
                                    for (GuardCouponListBean.CouponBean couponBean : response.getData().getUnusable()) {
                                        // Marks the response objects themselves; ItemViewHolder
                                        // then dims these rows and hides their selector.
                                        couponBean.greyFlag = 1;
                                    }
                                }
                                // For example, 3 usable and 2 unusable coupons give 7 rows: the
                                // "(3张)" subtitle, 3 coupons, the "(2张)" subtitle and 2 coupons.
                                if (list.size() > 0) {
                                    // A subtitle row is a blank CouponBean whose only set field is
                                    // subTitle; getItemViewType treats any non-empty subTitle as a
                                    // subtitle row.
                                    GuardCouponListBean.CouponBean subItem = new GuardCouponListBean.CouponBean();
                                    subItem.subTitle = "可使用优惠卷(" + list.size() + "张)";
                                    tmp.add(subItem);
                                    tmp.addAll(list);
                                    // With usable coupons, the bottom bar appears only if the
                                    // preselected id matched. With none, it is shown anyway and
                                    // hidden again below if the unusable list is also empty.
                                    if (mSelectData != null) {
                                        mBottomLayout.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    mBottomLayout.setVisibility(View.VISIBLE);
                                }
                                if (list2.size() > 0) {
                                    GuardCouponListBean.CouponBean subItem = new GuardCouponListBean.CouponBean();
                                    subItem.subTitle = "不可使用优惠卷(" + list2.size() + "张)";
                                    tmp.add(subItem);
                                    tmp.addAll(list2);
                                }
                                mDatas.addAll(tmp);
                                // The rows go to the base class through dataArrived, and a full
                                // refresh follows 100 ms later.
                                if (tmp.size() > 0) {
                                    dataArrived(tmp);
                                    mListEmpty.setVisibility(View.GONE);
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }, 100);
                                } else {
                                    // With no coupons at all, the empty view is shown and the
                                    // bottom bar is hidden.
                                    dataArrived(tmp);
                                    mListEmpty.setVisibility(View.VISIBLE);
                                    mBottomLayout.setVisibility(View.GONE);
                                }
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
    public void loadData() {
        // Loads user info first, then starts the coupon request.
        CommonUtil.loadUserInfo();
        getUserCoupon();
    }

    @Override
    public void loadDataFail() {
        // Because getItemCount includes the footer, any shown coupon row already makes the count
        // exceed 1. In that case the list is kept and only the refresh is finished; otherwise the
        // base class handles the failure.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            super.loadDataFail();
        }
    }

    @OnClick({R.id.ic_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * ImmersionBar teardown errors are ignored. The isRegistered check guards the unregister,
     * since onDestroyView may already have removed the registration.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {

        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends a fixed scene, the coupon's condition as couponType, and its id. gameId is added only
     * when the current game id is non-zero.
     */
    private void reportTrack(GuardCouponListBean.CouponBean item, String event) {
        if (mNeedReportTrack && item != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("scene", "gamemall");
            params.put("couponType", String.valueOf(item
                    .getCondition()));
            params.put("couponId", String.valueOf(item.getId
                    ()));
            int gameId = OpenGameUtil.sCurrentGameId;
            if (gameId != 0) {
                params.put("gameId", String.valueOf(gameId));
            }
            LofterTracker.trackEventMap(event, params);
        }
    }

    public class HeaderViewHolder extends BaseRecyclerViewHolder {

        public BannerLayout bannerView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            bannerView = itemView.findViewById(R.id.banner);
            mView = itemView;
        }

        public void bindView() {

        }
    }

    /**
     * Shows the flat rows from mAdapterData with no header and no paging, plus a footer row
     * whenever mDatas is non-empty.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<GuardCouponListBean.CouponBean> {

        /**
         * View type for subtitle rows, kept apart from 0, 1 and 3.
         */
        public static final int TYPE_SUB_TITLE = 0x13;

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        /**
         * For example, 7 rows with a footer give a count of 8.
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

        @Override
        public boolean hasFooter() {
            // Reads the fragment's mDatas rather than the adapter's own rows.
            return mDatas.size() > 0;
        }

        // view types: 0 header, 1 item, 3 footer
        @Override
        public int getItemViewType(int position) {
            // The subtitle check comes first, so a subtitle row at position 0 or 1 never falls
            // into the header or footer branches. With 7 rows and a count of 8, position 0 is a
            // subtitle, position 2 is an item and position 7 is the footer.
            if (position < mAdapterData.size()) {
                GuardCouponListBean.CouponBean item = mAdapterData.get(position);
                if (item != null && !TextUtils.isEmpty(item.subTitle)) {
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
                if ((hasFooter() && mAdapterData != null && getDataSize() == 0)) {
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
         * The index offset is 0 because hasHeader is false. Any exception is swallowed, leaving
         * that holder unbound.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    int index;
                    if (hasHeader()) {
                        index = 1;
                    } else {
                        index = 0;
                    }
                    ((ItemViewHolder) holder).
                            bindView(mAdapterData.get(position - index), position);
                } else if (holder instanceof GuardCouponFragment.LoadMoreViewHolder) {
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView(position);
                } else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView();
                } else if (holder instanceof SubTitleHolder) {
                    int index;
                    if (hasHeader()) {
                        index = 1;
                    } else {
                        index = 0;
                    }
                    ((SubTitleHolder) holder).bindView(mAdapterData.get(position - index), position);
                }
            } catch (Exception e) {

            }
        }

        /**
         * Maps each view type to its layout and holder; unknown types fall back to the coupon item
         * layout.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder baseRecyclerViewHolder;
            View view;
            switch (viewType) {
                case TYPE_SUB_TITLE:
                    view = mInflater.inflate(R.layout.guard_coupon_subtitle_layout, parent, false);
                    baseRecyclerViewHolder = new SubTitleHolder(view);
                    break;
                case 1:
                    view = mInflater.inflate(R.layout.guard_coupon_item_layout_v2, parent, false);
                    baseRecyclerViewHolder = new ItemViewHolder(view);
                    break;
                case 0:
                    view = mInflater.inflate(R.layout.coupon_use_header_layout, parent, false);
                    baseRecyclerViewHolder = new HeaderViewHolder(view);
                    break;
                case 3:
                    view = mInflater.inflate(R.layout.guard_coupon_bottom_layout, parent, false);
                    baseRecyclerViewHolder = new FooterViewHolder(view);
                    break;
                default:
                    view = mInflater.inflate(R.layout.guard_coupon_item_layout_v2, parent, false);
                    baseRecyclerViewHolder = new ItemViewHolder(view);
                    break;
            }
            return baseRecyclerViewHolder;
        }

        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {

            public FooterViewHolder(View itemView) {
                super(itemView);
            }

            public void bindView(int position) {
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // After each recycle, the list is passed to the base class's viewRecycled.
            viewRecycled(mRecyclerView);
        }
    }

    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds one subtitle row and shows its subTitle text.
     */
    public class SubTitleHolder extends BaseRecyclerViewHolder {
        private TextView mTitle;

        public SubTitleHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mTitle = mView.findViewById(R.id.title);
        }

        public void bindView(GuardCouponListBean.CouponBean dataBean, int position) {
            if (dataBean != null) {
                mTitle.setText(dataBean.subTitle);
            }
        }
    }

    /**
     * Holds one coupon row, with its selector, gift amount, name, expiry, threshold tip and rule
     * link.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private ImageView mCouponIcon;
        private TextView mTvThreshold;
        private TextView mTvCouponName;
        private TextView mTvRule;
        private TextView mTvExpireTime;
        private RelativeLayout mSelectLayout;
        private ImageView mSelectCoupon;
        private RelativeLayout mGiftPackagePanel;
        private TextView mGiftAmount;
        private View baseView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            baseView = itemView.findViewById(R.id.base_view);
            mGiftPackagePanel = itemView.findViewById(R.id.rl_gift_package_panel);
            int screenHeight = UIUtils.getScreenHeight();
            int screenWidth = UIUtils.getScreenWidth();
            // On tablets, each side margin of the gift panel is widened to 180dp. The cast assumes
            // the panel sits in a LinearLayout.
            if (isPad(getContext())) {
                LinearLayout.LayoutParams mGiftPackagePanelLayoutPar = (LinearLayout.LayoutParams) mGiftPackagePanel.getLayoutParams();
                mGiftPackagePanelLayoutPar.leftMargin = UIUtils.dp2Px(180);
                mGiftPackagePanelLayoutPar.rightMargin = UIUtils.dp2Px(180);
                mGiftPackagePanel.setLayoutParams(mGiftPackagePanelLayoutPar);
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
         * Binds one coupon and wires its selector and rule link. Holders are reused, so every
         * visual state is set in both branches.
         */
        public void bindView(final GuardCouponListBean.CouponBean dataBean, int position) {
            if (dataBean != null) {
                if (!TextUtils.isEmpty(dataBean.getGiftImage())) {
                    ImageLoadManager.getInstance().loadBoxCover(2, GuardCouponFragment.this, dataBean.getGiftImage(), mCouponIcon);
                }
                // Uses reference equality with the selection. A selected row also writes the
                // bottom bar label: condition 2 shows the return amount in 次元券, condition 3 the
                // reduction in 次元币, and any other condition leaves it empty. For example,
                // condition 3 with giftAmount 5 gives "可减5次元币".
                if (mSelectData == dataBean) {
                    mSelectCoupon.setImageResource(R.drawable.cart_select_v2);
                    String nameStr = "";
                    if (dataBean.getCondition() == 2) {
                        nameStr = "可返赠" + dataBean.getGiftAmount() + "次元券";
                    } else if (dataBean.getCondition() == 3) {
                        nameStr = "可减" + dataBean.getGiftAmount() + "次元币";
                    }
                    mGuardCouponName.setText(nameStr);
                } else {
                    mSelectCoupon.setImageResource(R.drawable.cart_unselect);
                }
                // Toggles the selection. Tapping the selected coupon clears it and shows the "not
                // used" label; tapping another selects it, updates the label, shows the bar and
                // reports a click. notifyDataSetChanged rebinds every row so the previously
                // selected one reverts its icon.
                mSelectLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSelectData == dataBean) {
                            mSelectData = null;
                            mBottomLayout.setVisibility(View.VISIBLE);
                            mGuardCouponName.setText("未使用优惠券");
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Updates this row's icon at once, before the full rebind.
                            mSelectCoupon.setImageResource(R.drawable.cart_select);
                            mSelectData = dataBean;
                            String nameStr = "";
                            if (dataBean.getCondition() == 2) {
                                nameStr = "可返赠" + dataBean.getGiftAmount() + "次元券";
                            } else if (dataBean.getCondition() == 3) {
                                nameStr = "可减" + dataBean.getGiftAmount() + "次元币";
                            }
                            mGuardCouponName.setText(nameStr);
                            mBottomLayout.setVisibility(View.VISIBLE);
                            mAdapter.notifyDataSetChanged();
                            reportTrack(dataBean, "coupon-clk");
                        }
                    }
                });

                mGiftAmount.setText(dataBean.getGiftAmount() + "");
                mTvCouponName.setText(dataBean.getCouponName());
                // The expiry time is formatted by CommonUtil and followed by the "到期" suffix.
                mTvExpireTime.setText(CommonUtil.longTimeToRedPacketrFormatV2(dataBean.getExpireTime()) + "到期");
                mTvThreshold.setText(dataBean.getTip());
                mTvRule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The rule dialog opens only when the coupon has rule text.
                        if (!TextUtils.isEmpty(dataBean.getRule())) {
                            new CouponRuleDialog(getActivity(), dataBean.getRule()).show();
                        }
                    }
                });

                // Unusable rows are drawn at half opacity with no selector, so they cannot be
                // chosen.
                if (dataBean.greyFlag == 1) {
                    baseView.setAlpha(0.5f);
                    mSelectLayout.setVisibility(View.GONE);
                } else {
                    baseView.setAlpha(1.0f);
                    mSelectLayout.setVisibility(View.VISIBLE);
                }

                // The exposure event is sent on every bind, so rebinds after notifyDataSetChanged
                // report the same coupon again.
                reportTrack(dataBean, "coupon-exp");
            }
        }
    }
}
