/*
 * Shows the user's coupon list in a RecyclerView and lets the user act on each coupon. loadData
 * refreshes user info and then fetches the whole list with getUserCoupon. That callback posts to
 * mHandler, keeps only complete coupons and hands them to dataArrived, while errors go through
 * loadDataFail. Each row is an ItemViewHolder whose bindView picks styling and click handlers from
 * the coupon's condition and status. Payable coupons open a pay-method dialog, check the coupon
 * with the server and then start a recharge whose success calls reLoadData.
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
import com.netease.avg.a13.bean.UserCheckCouponBean;
import com.netease.avg.a13.bean.UserCouponListBean;
import com.netease.avg.a13.common.view.CouponRuleDialog;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.RechargeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.CouponPaySelectDialog;
import com.netease.avg.a13.novel.views.UserGiftPackageVersionUpdateDialog;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.event.UserGiftUpdateAppVersionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows are UserCouponListBean.DataBean items held in the base class's mAdapter. As a
 * SwipeRefreshLayout.OnRefreshListener it receives onRefresh, which does nothing here.
 */
public class NewUserGiftPackageFragment extends BasePageRecyclerViewFragment<UserCouponListBean.DataBean> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned by NewUserGiftPackageFragment_ViewBinding from base_recycler_view, and also handed
     * to viewRecycled each time the adapter recycles a holder.
     */
    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;
    /**
     * A plain LinearLayoutManager, vertical by default, created in initRecyclerView.
     */
    public LinearLayoutManager mGridLayoutManager;

    @SuppressLint("ValidFragment")
    public NewUserGiftPackageFragment(int position, int dragViewId, String theme) {

    }

    @SuppressLint("ValidFragment")
    public NewUserGiftPackageFragment() {

    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void initData() {
        // The first load goes through loadData, the same method that later calls getUserCoupon.
        loadData();
    }

    /**
     * Every list setting is made here; EventBus.getDefault().register(this) is paired with the EventBus.getDefault().unregister(this) calls in
     * onDestroyView and onDestroy.
     */
    @Override
    public void initRecyclerView() {
        mLoadDataDelay = 0;
        EventBus.getDefault().register(this);
        mLimit = 10;
        // The adapter is built before setAdapter below. mAdapter is the base field that
        // loadDataFail, getUserCoupon and the recycle hook all read.
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new LinearLayoutManager(getActivity());

        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("这是一个没有券的券包");

    }

    /**
     * Overridden empty, so whatever the base method does is skipped here.
     */
    @Override
    public void setSwipeRefreshLayout() {

    }

    /**
     * Empty, so a refresh reaching this listener reloads nothing; the only reload in this class is
     * reLoadData after a successful recharge.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container. The layout must contain base_recycler_view and
        // ic_back, which NewUserGiftPackageFragment_ViewBinding looks up as required views.
        return inflater.inflate(R.layout.fragment_new_user_gift_package_layout, container,
                false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void loadData() {
        // loadUserInfo is called before the coupon request is sent.
        CommonUtil.loadUserInfo();
        getUserCoupon();
    }

    @Override
    public void loadDataFail() {
        // With more than one row already shown, a failed load only ends the refresh and keeps the
        // rows. For example, 3 rows leads to finishRefresh, while 0 or 1 rows falls through to the
        // base failure handling.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
            return;
        }
        super.loadDataFail();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * onDestroyView has already called EventBus.getDefault().unregister(this) unconditionally, so here y runs only when
     * EventBus.getDefault().isRegistered(this) still reports true. Exceptions from ImmersionBar.with(this).destroy() are ignored so the rest of
     * the teardown still runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void setPageParamInfo() {
        // super runs first, so the four values below replace whatever the base set on
        // mPageParamBean.
        super.setPageParamInfo();
        mPageParamBean.setPageName("Ai角色等级");
        mPageParamBean.setPageUrl("/ai/level");
        mPageParamBean.setPageDetailType("ai_level");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * A bare holder. onBindViewHolder calls the adapter's loadMore for it, and that method is
     * empty here.
     */
    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }


    @OnClick({R.id.ic_back})
    public void click(View view) {
        int id = view.getId();
        // Only ic_back is routed here, by the ViewBinding's debouncing listener, and it pops the
        // top fragment for this activity.
        if (id == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }

    }


    /**
     * Every position has view type 1, and onCreateViewHolder always builds an ItemViewHolder. Rows
     * therefore map one to one onto mAdapterData, with hasHeader, hasFooter and hasMore all false.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<UserCouponListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        @Override
        public void onBindViewHolder(final BaseRecyclerViewHolder holder, int position) {
            // Any exception while binding is caught and dropped, so the row keeps what it showed
            // before instead of the exception leaving onBindViewHolder.
            try {
                if (holder instanceof ItemViewHolder) {

                    // position indexes mAdapterData directly because no header row shifts
                    // positions.
                    UserCouponListBean.DataBean item = mAdapterData.get(position);
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    itemViewHolder.bindView(item, position);
                } else if (holder instanceof NewUserGiftPackageFragment.LoadMoreViewHolder) {
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                    footerViewHolder.bindView(position);
                }
            } catch (Exception e) {

            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {
            // viewType is ignored, so every row inflates user_coupon_item.
            View view = mInflater.inflate(R.layout.user_coupon_item, parent, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(view);
            return itemViewHolder;
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // After the base handling, each recycle also calls the fragment's viewRecycled with
            // the list.
            NewUserGiftPackageFragment.this.viewRecycled(mRecyclerView);
        }

        @Override
        public int getItemCount() {
            // The count equals the data size because there are no extra header, footer or
            // load-more rows.
            return mAdapterData.size();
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

        /**
         * Nothing is paged, because getUserCoupon fetches every coupon in one request.
         */
        @Override
        public void loadMore() {
        }

        /**
         * Looks up three indicator views. bindView hides type_0 and type_1 and shows type_3, which
         * is held in mType2.
         */
        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {

            public View mType0;
            public View mType1;
            public View mType2;

            public FooterViewHolder(View itemView) {
                super(itemView);
                if (itemView != null) {
                    mType0 = itemView.findViewById(R.id.type_0);
                    mType1 = itemView.findViewById(R.id.type_1);
                    mType2 = itemView.findViewById(R.id.type_3);
                }
            }

            public void bindView(int position) {
                if (mType0 != null) {
                    mType0.setVisibility(View.GONE);
                    mType1.setVisibility(View.GONE);
                    mType2.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Views are looked up once per inflated row. bindView then restyles all of them on each bind,
     * because RecyclerView reuses holders across coupons.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private View baseView;
        private RelativeLayout mGiftPackagePanel;
        private TextView mTvExpireTime;
        private TextView mTvRule;
        private TextView mTvCouponUse;
        private TextView mGiftAmount;
        private TextView mTvThreshold;
        private TextView mTvCouponName;
        private ImageView mCouponIcon;

        public ItemViewHolder(View view) {
            super(view);
            mView = view;
            baseView = view.findViewById(R.id.base_view);
            mGiftPackagePanel = (RelativeLayout) view.findViewById(R.id.rl_gift_package_panel);

            int windowHeight = UIUtils.getScreenHeight();
            int windowWidth = UIUtils.getScreenWidth();
            // When isPad treats the device as a tablet, the panel gets 180 dp side margins. The
            // cast needs the panel's parent to be a LinearLayout, otherwise it throws
            // ClassCastException.
            if (isPad(NewUserGiftPackageFragment.this.getContext())) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mGiftPackagePanel.getLayoutParams();
                layoutParams.leftMargin = UIUtils.dp2Px(180);
                layoutParams.rightMargin = UIUtils.dp2Px(180);
                mGiftPackagePanel.setLayoutParams(layoutParams);
            }

            mGiftAmount = view.findViewById(R.id.gift_amount);
            mCouponIcon = view.findViewById(R.id.iv_coupon_icon);
            mTvThreshold = view.findViewById(R.id.tv_threshold);
            mTvCouponName = view.findViewById(R.id.tv_coupon_name);
            mTvExpireTime = view.findViewById(R.id.tv_expire_time);
            mTvCouponUse = view.findViewById(R.id.tv_coupon_use);
            mTvRule = view.findViewById(R.id.tv_rule);


        }

        /**
         * A null dataBean leaves the row untouched. The outer choice is by getCondition: 1 leads
         * to the pay flow, 2 to the rule view, and any other value to the update prompt. Inside
         * conditions 1 and 2, status 0 gets the active look with a handler, while statuses 1 and 2
         * get the grey look with getGiftImageUsed.
         */
        public void bindView(UserCouponListBean.DataBean dataBean, int pos) {
            if (dataBean != null) {
                // Handlers are cleared first because a reused holder may still carry the previous
                // coupon's pay, view or update handler. Only the branches below that need a
                // handler set one again.
                mTvCouponUse.setOnClickListener(null);
                // setOnClickListener makes a view clickable again, so the button ends up clickable
                // only in branches that attach a listener.
                mTvCouponUse.setClickable(false);
                baseView.setOnClickListener(null);

                // Condition 1 with status 0 is the only case whose button opens the pay dialog.
                if (dataBean.getCondition() == 1) {
                    if (dataBean.getStatus() == 0) {
                        mGiftPackagePanel.setBackgroundResource(R.drawable.user_coupon_item_bg);
                        mTvCouponUse.setText("去使用");
                        mTvCouponUse.setBackgroundResource(R.drawable.bg_ff5775_color_radius_50);
                        mGiftAmount.setText(dataBean.getGiftAmount() + "");
                        mGiftAmount.setTextColor(Color.parseColor("#FF7CC0"));
                        mTvCouponName.setText(dataBean.getCouponName());
                        mTvCouponName.setTextColor(Color.parseColor("#000000"));
                        // The expiry text is getExpireTime formatted by
                        // CommonUtil.longTimeToNormalDate with a fixed suffix appended.
                        mTvExpireTime.setText(CommonUtil.longTimeToNormalDate(dataBean.getExpireTime()) + "到期");
                        mTvExpireTime.setTextColor(Color.parseColor("#FF4387"));
                        mTvThreshold.setText(dataBean.getTip());
                        mTvThreshold.setTextColor(Color.parseColor("#FF7CC0"));
                        mTvRule.setTextColor(Color.parseColor("#979797"));
                        ImageLoadManager.getInstance().loadBoxCover(2,
                                NewUserGiftPackageFragment.this, dataBean.getGiftImage(), mCouponIcon);
                        mTvCouponUse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The dialog gets the threshold amount and coupon name. Its pay
                                // callback receives the chosen payMethod, which is carried through
                                // the check into doRecharge.
                                CouponPaySelectDialog dialog = new CouponPaySelectDialog(getActivity(),
                                        dataBean.getThresholdAmount(), dataBean.getCouponName(),new CouponPaySelectDialog.Callback() {
                                    @Override
                                    public void pay(int payMethod) {
                                        // The check path carries the coupon id, which is also sent
                                        // as userCouponId. For example, id 42 gives a path ending
                                        // in /user/coupon/42/check with userCouponId=42.
                                        StringBuilder builder = new StringBuilder(
                                                "http://portal.example/avg-portal-api");
                                        builder.append("/user/coupon/");
                                        builder.append(dataBean.getId()).append("/check");

                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("userCouponId", String.valueOf(dataBean.getId()));
                                        OkHttpManager.getInstance().getAsyn(builder.toString(), params,
                                                new ResultCallback<UserCheckCouponBean>() {
                                                    @Override
                                                    public void onResponse(final UserCheckCouponBean response) {
                                                        // A check response without data ends the flow
                                                        // silently. The UI work is
                                                        // posted to mHandler, and isAdded makes sure the
                                                        // fragment is still attached.
                                                        final boolean hasData = response != null
                                                                && response.getData() != null;
                                                        if (hasData && mHandler != null && isAdded()) {
                                                            mHandler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // Only getValid() == 1 starts the recharge; any
                                                                    // other value shows a toast instead.
                                                                    if (response.getData().getValid() == 1){
                                                                        // doRecharge receives the chosen pay method, the
                                                                        // coupon's goods id and, as its last argument, the
                                                                        // coupon id. success calls reLoadData, and fail does
                                                                        // nothing.
                                                                        RechargeManager.getInstance().doRecharge(getActivity(), 1, payMethod, dataBean.getGoodsId(), 1, new RechargeManager.RechargeListener() {
                                                                            @Override
                                                                            public void fail() {

                                                                            }
                                                                            @Override
                                                                            public void success(int type) {
                                                                                reLoadData();
                                                                            }
                                                                        }, dataBean.getId());
                                                                    }else{
                                                                        ToastUtil.getInstance().toast("优惠券已失效");
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(String msg) {
                                                        // A failed check shows its message as a toast,
                                                        // posted to mHandler and only while the fragment is
                                                        // attached.
                                                        if (mHandler != null && isAdded()) {
                                                            mHandler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    ToastUtil.getInstance().toast(msg);
                                                                }
                                                            });
                                                        }
                                                    }
                                                });
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                                // A new dialog is built on each tap and captures this bind's
                                // dataBean, so rebinding the holder later does not change which
                                // coupon an open dialog pays with.
                                dialog.show();
                            }
                        });
                    } else if (dataBean.getStatus() == 1) {
                        // Statuses 1 and 2 share the grey background, grey button and
                        // getGiftImageUsed image, and differ only in the button text. The button
                        // stays without a listener.
                        mGiftPackagePanel.setBackgroundResource(R.drawable.user_coupon_item_bg_used);
                        mTvCouponUse.setText("已使用");
                        mTvCouponUse.setBackgroundResource(R.drawable.bg_d4d4d4_color_radius_50);
                        mGiftAmount.setText(dataBean.getGiftAmount() + "");
                        mGiftAmount.setTextColor(Color.parseColor("#FFFFFF"));
                        mTvCouponName.setText(dataBean.getCouponName());
                        mTvCouponName.setTextColor(Color.parseColor("#999999"));
                        mTvExpireTime.setText(CommonUtil.longTimeToNormalDate(dataBean.getExpireTime()) + "到期");
                        mTvExpireTime.setTextColor(Color.parseColor("#999999"));
                        mTvThreshold.setText(dataBean.getTip());
                        mTvThreshold.setTextColor(Color.parseColor("#FFFFFF"));
                        mTvRule.setTextColor(Color.parseColor("#CCCCCC"));
                        ImageLoadManager.getInstance().loadBoxCover(2,
                                NewUserGiftPackageFragment.this, dataBean.getGiftImageUsed(), mCouponIcon);
                    } else if (dataBean.getStatus() == 2) {
                        mGiftPackagePanel.setBackgroundResource(R.drawable.user_coupon_item_bg_used);
                        mTvCouponUse.setText("已过期");
                        mTvCouponUse.setBackgroundResource(R.drawable.bg_d4d4d4_color_radius_50);
                        mGiftAmount.setText(dataBean.getGiftAmount() + "");
                        mGiftAmount.setTextColor(Color.parseColor("#FFFFFF"));
                        mTvCouponName.setText(dataBean.getCouponName());
                        mTvCouponName.setTextColor(Color.parseColor("#999999"));
                        mTvExpireTime.setText(CommonUtil.longTimeToNormalDate(dataBean.getExpireTime()) + "到期");
                        mTvExpireTime.setTextColor(Color.parseColor("#999999"));
                        mTvThreshold.setText(dataBean.getTip());
                        mTvThreshold.setTextColor(Color.parseColor("#FFFFFF"));
                        mTvRule.setTextColor(Color.parseColor("#CCCCCC"));
                        ImageLoadManager.getInstance().loadBoxCover(2,
                                NewUserGiftPackageFragment.this, dataBean.getGiftImageUsed(), mCouponIcon);
                    }

                } else if (dataBean.getCondition() == 2) {
                    // Condition 2 with status 0 has a button that opens CouponRuleDialog, the same
                    // dialog the rule text opens, and no payment is involved.
                    if (dataBean.getStatus() == 0) {
                        mGiftPackagePanel.setBackgroundResource(R.drawable.user_coupon_item_bg);
                        mTvCouponUse.setText("查看");
                        mTvCouponUse.setBackgroundResource(R.drawable.bg_main_color_radius_50);
                        mGiftAmount.setText(dataBean.getGiftAmount() + "");
                        mGiftAmount.setTextColor(Color.parseColor("#FF7CC0"));
                        mTvCouponName.setText(dataBean.getCouponName());
                        mTvCouponName.setTextColor(Color.parseColor("#000000"));
                        mTvExpireTime.setText(CommonUtil.longTimeToNormalDate(dataBean.getExpireTime()) + "到期");
                        mTvExpireTime.setTextColor(Color.parseColor("#FF4387"));
                        mTvThreshold.setText(dataBean.getTip());
                        mTvThreshold.setTextColor(Color.parseColor("#FF7CC0"));
                        mTvRule.setTextColor(Color.parseColor("#979797"));
                        ImageLoadManager.getInstance().loadBoxCover(2,
                                NewUserGiftPackageFragment.this, dataBean.getGiftImage(), mCouponIcon);
                        mTvCouponUse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A null or empty rule makes the tap do nothing, since
                                // TextUtils.isEmpty is true for both.
                                if (!TextUtils.isEmpty(dataBean.getRule())) {
                                    CouponRuleDialog dialog = new CouponRuleDialog(getActivity(), dataBean.getRule());
                                    dialog.show();
                                }
                            }
                        });
                    } else {
                        // Any nonzero status for condition 2 gets the grey look and
                        // getGiftImageUsed. The button text is set for statuses 1 and 2.
                        mGiftPackagePanel.setBackgroundResource(R.drawable.user_coupon_item_bg_used);
                        if (dataBean.getStatus() == 1) {
                            mTvCouponUse.setText("已使用");
                        } else if (dataBean.getStatus() == 2) {
                            mTvCouponUse.setText("已过期");
                        }
                        mTvCouponUse.setBackgroundResource(R.drawable.bg_d4d4d4_color_radius_50);
                        mGiftAmount.setText(dataBean.getGiftAmount() + "");
                        mGiftAmount.setTextColor(Color.parseColor("#FFFFFF"));
                        mTvCouponName.setText(dataBean.getCouponName());
                        mTvCouponName.setTextColor(Color.parseColor("#999999"));
                        mTvExpireTime.setText(CommonUtil.longTimeToNormalDate(dataBean.getExpireTime()) + "到期");
                        mTvExpireTime.setTextColor(Color.parseColor("#999999"));
                        mTvThreshold.setText(dataBean.getTip());
                        mTvThreshold.setTextColor(Color.parseColor("#FFFFFF"));
                        mTvRule.setTextColor(Color.parseColor("#CCCCCC"));
                        ImageLoadManager.getInstance().loadBoxCover(2,
                                NewUserGiftPackageFragment.this, dataBean.getGiftImageUsed(), mCouponIcon);
                    }
                } else {
                    // Conditions other than 1 and 2 get the active look, but the button keeps the
                    // null listener and non-clickable state from the top of bindView. The whole
                    // row becomes the tap target instead.
                    mGiftPackagePanel.setBackgroundResource(R.drawable.user_coupon_item_bg);
                    mTvCouponUse.setText("去使用");
                    mTvCouponUse.setBackgroundResource(R.drawable.bg_ff5775_color_radius_50);
                    mGiftAmount.setText(dataBean.getGiftAmount() + "");
                    mGiftAmount.setTextColor(Color.parseColor("#FF7CC0"));
                    mTvCouponName.setText(dataBean.getCouponName());
                    mTvCouponName.setTextColor(Color.parseColor("#000000"));
                    mTvExpireTime.setText(CommonUtil.longTimeToNormalDate(dataBean.getExpireTime()) + "到期");
                    mTvExpireTime.setTextColor(Color.parseColor("#FF4387"));
                    mTvThreshold.setText(dataBean.getTip());
                    mTvThreshold.setTextColor(Color.parseColor("#FF7CC0"));
                    mTvRule.setTextColor(Color.parseColor("#979797"));
                    ImageLoadManager.getInstance().loadBoxCover(2,
                            NewUserGiftPackageFragment.this, dataBean.getGiftImage(), mCouponIcon);
                    // Unknown coupon conditions ask the user to update the app
                    baseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserGiftPackageVersionUpdateDialog dialog = new UserGiftPackageVersionUpdateDialog(getActivity(), new UserGiftPackageVersionUpdateDialog.Callback() {
                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void confirm() {
                                    // confirm posts a UserGiftUpdateAppVersionEvent on the default
                                    // EventBus, and cancel does nothing.
                                    EventBus.getDefault().post(new UserGiftUpdateAppVersionEvent());
                                }
                            });
                            dialog.show();
                        }
                    });
                }
                // The rule link is set for every non-null coupon, whatever its condition or
                // status.
                mTvRule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(dataBean.getRule())) {
                            CouponRuleDialog dialog = new CouponRuleDialog(getActivity(), dataBean.getRule());
                            dialog.show();
                        }
                    }
                });

            }
        }
    }

    /**
     * Fetches all of the user's coupons in one request. A response without data, like a failed
     * request, calls loadDataFail.
     */
    private void getUserCoupon() {
        final StringBuilder builder = new StringBuilder(
                "http://portal.example/avg-portal-api");
        builder.append("/user/coupon");

        // The request sends no query parameters.
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(builder.toString(), params,
                new ResultCallback<UserCouponListBean>() {
                    @Override
                    public void onResponse(final UserCouponListBean response) {
                        final boolean hasData = response != null
                                && response.getData() != null;
                        // When data is present but mHandler is null or the fragment is detached,
                        // nothing runs at all, neither dataArrived nor loadDataFail.
                        if (hasData && mHandler != null && isAdded()) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // clearData runs before dataArrived so rows from an earlier
                                    // load are dropped.
                                    mAdapter.clearData();
                                    List<UserCouponListBean.DataBean> data = new ArrayList<>();
                                    // Only coupons with an amount, an expiry time and a name are shown
                                    for (int i = 0; i < response.getData().size(); i ++){
                                        UserCouponListBean.DataBean dataBean = response.getData().get(i);
                                        // A coupon needs a nonzero amount, a nonzero expiry time
                                        // and a non-empty name. For example, of (5, t, "A"), (0,
                                        // t, "B") and (3, t, "") only the first is kept. If none
                                        // pass, dataArrived gets an empty list.
                                        if (dataBean.getGiftAmount() != 0 && dataBean.getExpireTime() != 0 && !TextUtils.isEmpty(dataBean.getCouponName())){
                                            data.add(dataBean);
                                        }
                                    }
                                    dataArrived(data);
                                }
                            });
                        } else if (!hasData) {
                            loadDataFail();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // loadDataFail is called directly here, not posted to mHandler and without
                        // an isAdded check.
                        loadDataFail();
                    }
                });
    }

    // A large screen layout or a diagonal of at least 7 inches counts as a tablet
    public static boolean isPad(Context context) {
        // Masks screenLayout down to its size class and compares it with SCREENLAYOUT_SIZE_LARGE,
        // so any size class at or above large counts.
        boolean isTablet = (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Pixels divided by dpi gives each side in inches as a float. For example, 1080x1920 at
        // 440 dpi is about 2.45 by 4.36 inches, a diagonal near 5.0, so it does not count.
        // 1600x2560 at 320 dpi is 5 by 8 inches, about 9.4, so it does.
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        return isTablet || screenInches >= 7.0;
    }
}
