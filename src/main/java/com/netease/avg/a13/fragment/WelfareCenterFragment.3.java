package com.netease.avg.a13.fragment;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import avg.event.EventDispatcher;
import avg.event.EventSubscriber;
import avg.helper.RequestCancelHelper;

import butterknife.BindView;
import butterknife.OnClick;
import com.netease.a13.activity.MyProgressDialog;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TodayActMianFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.BagTipDialog;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.UpdateQyCoinEvent;
import com.netease.avg.a13.fragment.redpackets.RedPacketViewHelper;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.yq.common.adsdk.YQAdSdk;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class WelfareCenterFragment extends BasePageRecyclerViewFragment<WelfareListBean.DataBean> implements SwipeRefreshLayout.OnRefreshListener {
    public MyProgressDialog mProgressDialog;
    @BindView(R.id.title_text)
    public TextView mTitle;

    @BindView(R.id.ic_back)
    public ImageView mIcBack;


    @BindView(R.id.header_layout)
    public View mHeaderLayout;

    @BindView(R.id.status_bar_fix)
    public View mStaBars;

    @BindView(R.id.title_text_2)
    public TextView mTitle2;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    private Runnable mReloadDataRunnable;

    private int mHadScrollY = 0;

    public RedPacketViewHelper mRedPacketViewHelper;

    private AnimationDrawable mBagAnimationDrawable;

    private BagTipDialog mBagTipDialog;


    private long mTomorrowZero = 0L;

    private WelfareListBean.DataBean mBoxWelfare;


    @BindView(R.id.welfare_box)
    public RelativeLayout mWelfareBox;

    @BindView(R.id.box_text)
    public TextView mBoxText;

    /**
     * Shows the box from mBoxWelfare.getLeftTime(): 0 means it can be opened, a positive value is
     * a countdown in seconds, a negative value means it is spent for the day. A null mBoxWelfare
     * hides the box.
     */
    private void updateWelfareBox() {
        if (mBoxWelfare == null) {
            mWelfareBox.setVisibility(View.GONE);
            return;
        }
        mWelfareBox.setVisibility(View.VISIBLE);
        if (mBoxWelfare.getLeftTime() == 0) {
            mBoxText.setText("开宝箱得积分");
        } else if (mBoxWelfare.getLeftTime() > 0) {
            // Splits seconds into minutes and seconds: 125 gives "2分 5秒"; 45 gives only "45秒"
            // because the minute part is 0.
            long second = mBoxWelfare.getLeftTime();
            long minute = second / 60;
            second = second % 60;
            String str = minute == 0 ? second + "秒" : minute + "分 " + second + "秒";
            mBoxText.setText(str);

            if (mHandler != null) {
                // Clearing before posting leaves at most one queued tick of mBoxTiktok, however
                // often this method runs.
                mHandler.removeCallbacks(mBoxTiktok);
                mHandler.postDelayed(mBoxTiktok, 1000L);
            }
        } else {
            mBoxText.setText("明日再来");
        }
        mWelfareBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), null);
                    return;
                }
                // After mTomorrowZero the loaded box state belongs to the previous day, so no
                // claim is sent and the user is asked to re-enter.
                long now = System.currentTimeMillis();
                if (now >= mTomorrowZero) {
                    ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                } else {
                    // Reads mBoxWelfare when clicked, not when the listener was set, so the latest
                    // left time decides.
                    if (mBoxWelfare.getLeftTime() == 0) {
                        claimWelfareBox();
                    } else if (mBoxWelfare.getLeftTime() > 0) {
                        ToastUtil.getInstance().toast("过一会儿再来吧");
                    } else {
                        ToastUtil.getInstance().toast("明日再来吧");
                    }
                }
            }
        });
    }


    @OnClick({R.id.ic_back, R.id.title_text_2})
    public void click(View v) {
        switch (v.getId()) {

            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;

            case R.id.title_text_2:
                //看说明
                if (mBagTipDialog == null) {
                    mBagTipDialog = new BagTipDialog(getContext());
                    mBagTipDialog.setCanceledOnTouchOutside(false);
                }
                mBagTipDialog.show();
                break;

            default:
                break;
        }
    }

    public boolean doBack() {
        boolean res = false;
        // The flag is read before doBack() runs, so the result reflects the state when back was
        // pressed; with no helper it is always false.
        if (mRedPacketViewHelper != null) {
            res = mRedPacketViewHelper.mIsInRedRaining;
            mRedPacketViewHelper.doBack();
        }
        return res;
    }

    private LayoutInflater mInflater;

    @Override
    public RelativeLayout getEmptyView() {
        // mInflater is assigned in initRecyclerView, so this must not be called before it. The
        // container only supplies layout params; the view is not attached.
        RelativeLayout return_view = (RelativeLayout) mInflater.inflate(R.layout.empty_view_with_back_layout, mLoadContainerView, false);
        return_view.findViewById(R.id.ic_back_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });

        return return_view;
    }


    @Override
    public void initRecyclerView() {
        // Page size for paged loading.
        mLimit = 15L;
        mProgressDialog = new MyProgressDialog(getActivity());
        // Paired with the unregister in onDestroyView.
        EventDispatcher.getDefault().register(this);
        this.mInflater = LayoutInflater.from(getActivity());
        try {
            RequestCancelHelper.with(this).setSwipeBack(true, 0.2f).apply();
        } catch (Exception ex) {
        }

        mAdapter = new WelfareCenterFragment.Adapter(getActivity());

        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));


        mRecyclerView.setAdapter(mAdapter);


        ViewGroup.LayoutParams layoutParams = mStaBars.getLayoutParams();
        // Sizes the spacer to the status bar so the header starts below it.
        layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
        mStaBars.setLayoutParams(layoutParams);


        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);

        if (mSwipeRefreshLayout != null) {
            // Puts the refresh indicator between 0 and 300 px and requires a 300 px pull to
            // trigger a refresh.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FF7CC0"));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll callbacks can arrive after the fragment is detached; resources cannot be
                // resolved then.
                if (getContext() == null) {
                    return;
                }
                // Running total of vertical scroll. It picks one of three header styles: at or
                // past dp_120 opaque white, from dp_36 to dp_120 transparent, below dp_36
                // transparent with the initial tab colors.
                mHadScrollY = mHadScrollY + dy;
                if (mHadScrollY >= CommonUtil.getDimens(getContext(), R.dimen.dp_120)) {
                    // scrollStatus 3 and 1 skip restyling while the band is unchanged. The middle
                    // band does not set scrollStatus and restyles on every scroll event.
                    if (scrollStatus == 3) {
                        return;
                    }
                    scrollStatus = 3;
                    mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                    mTitle.setTextColor(Color.parseColor("#333333"));
                    mStaBars.setAlpha(1f);
                    mHeaderLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    mTitle2.setTextColor(Color.parseColor("#333333"));
                    if (mParentFragment != null && mParentFragment.getTabs() != null) {
                        mParentFragment.getTabs().setAlpha(1f);
                        mParentFragment.getTabs().setTabTextColor(Color.parseColor("#333333"));
                        mParentFragment.getTabs().setIndicatorColor(Color.parseColor("#FF5F72"));
                        mParentFragment.getTabs().setSelectedTabTextColor(Color.parseColor("#333333"));
                    }
                } else if (mHadScrollY >= CommonUtil.getDimens(getContext(), R.dimen.dp_36)) {
                    mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                    mTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    mStaBars.setAlpha(0f);
                    mHeaderLayout.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    mTitle2.setTextColor(Color.parseColor("#FFFFFF"));
                    if (mParentFragment != null && mParentFragment.getTabs() != null) {
                        // Tab alpha grows with scroll: at 60 with dp_120 resolving to 120, it is
                        // 60 / 120 * 0.3 = 0.15.
                        mParentFragment.getTabs().setAlpha((mHadScrollY * 1f) / CommonUtil.getDimens(getContext(), R.dimen.dp_120) * 0.3f);
                    }
                } else {
                    if (scrollStatus == 1) {
                        return;
                    }
                    scrollStatus = 1;
                    mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                    mTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    mStaBars.setAlpha(0f);
                    mHeaderLayout.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    mTitle2.setTextColor(Color.parseColor("#FFFFFF"));
                    if (mParentFragment != null && mParentFragment.getTabs() != null) {
                        mParentFragment.getTabs().setAlpha(1f);
                        mParentFragment.getTabs().setTabTextColor(Color.parseColor("#909090"));
                        mParentFragment.getTabs().setIndicatorColor(Color.parseColor("#FFFCB2"));
                        mParentFragment.getTabs().setSelectedTabTextColor(Color.parseColor("#010000"));
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        mReloadDataRunnable = new Runnable() {
            @Override
            public void run() {
                // Exceptions from a reload are swallowed so a posted run cannot crash the page. It
                // is removed from mHandler in onDestroyView.
                try {
                    reLoadData();
                } catch (Exception ex) {
                }
            }
        };

        mRedPacketViewHelper = new RedPacketViewHelper(getActivity());

        if (mFromType == 3) {
            mIcBack.setVisibility(View.GONE);
        } else {
            mIcBack.setVisibility(View.VISIBLE);
        }

        loadBannerAdInfo();

    }

    @Override
    public void loadData() {
        // The scrollbar loads for everyone; mission data needs a logged-in user.
        getExchangeScrollbar();
        if (AppTokenUtil.hasLogin()) {
            loadWelfareMission();
        } else {
            refreshUnLogin();
        }

    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The reward ad is released in onDestroyView.
        YQAdSdk.initRewardAd(false);
        mMainScenarioMap.put(1, "MAIN_SCENARIO_ID_1");
        mTestScenarioMap.put(1, "TEST_SCENARIO_ID_1");

        mMainScenarioMap.put(2, "MAIN_SCENARIO_ID_2");
        mTestScenarioMap.put(2, "TEST_SCENARIO_ID_2");

        mMainScenarioMap.put(3, "MAIN_SCENARIO_ID_3");
        mTestScenarioMap.put(3, "TEST_SCENARIO_ID_1");

        mMainScenarioMap.put(4, "MAIN_SCENARIO_ID_4");
        mTestScenarioMap.put(4, "TEST_SCENARIO_ID_4");


        mMainScenarioMap.put(5, "MAIN_SCENARIO_ID_5");
        mTestScenarioMap.put(5, "TEST_SCENARIO_ID_5");

        mMainScenarioMap.put(6, "MAIN_SCENARIO_ID_6");
        mTestScenarioMap.put(6, "TEST_SCENARIO_ID_6");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            RequestCancelHelper.with(this).cancel();
        } catch (Exception ex) {
        }

    }





    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventDispatcher.getDefault().unregister(this);
        // Drops a pending reload so it cannot run against a destroyed view.
        if (mHandler != null && mReloadDataRunnable != null) {
            mHandler.removeCallbacks(mReloadDataRunnable);
        }


        if (mBagAnimationDrawable != null) {
            // Stops the bag animation and drops the reference so it does not outlive the view.
            mBagAnimationDrawable.stop();
            mBagAnimationDrawable = null;
        }

        YQAdSdk.destroyRewardAd();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateQyCoinEvent event) {
        if (event != null) {
            loadWelfareMission();
        }
    }


    public void rain(View view) {
        mRedPacketViewHelper.endGiftRain();
        // Ends the gift rain, then runs onRainDelayed 500 ms later through the decor view. Needs
        // an attached activity.
        getActivity().getWindow().getDecorView().postDelayed(this::onRainDelayed, 500);
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("福利中心");
        mPageParamBean.setPageUrl("/welfare/center");
        mPageParamBean.setPageDetailType("welfare_center");
        mPageParamBean.setPageType("WEBSITE");
    }


    private TodayActMianFragment mParentFragment;
    public WelfareNewUserRewardDialog mNewUserDialog;
    private WelfareListBean.DataBean mNewUserRewardWelfare;
    private WelfareListBean.DataBean mSignInWelfare;

    /**
     * Shows at most one popup. The new-user reward dialog takes priority, then the daily sign-in
     * flow. Each is suppressed until the next local midnight, stored per user id.
     */
    public void showFirstActiveWindow() {

        long now = System.currentTimeMillis();

        if (mNewUserRewardWelfare != null && mNewUserRewardWelfare.getStatus() == 0 && AppTokenUtil.getWelfareNewUserShowTime(AppConfig.sUserBean.getId()) < now) {
            mNewUserDialog = new WelfareNewUserRewardDialog(getActivity(), mNewUserRewardWelfare);
            mNewUserDialog.show();

            // Truncating now to 00:00 today and adding 86,400,000 ms (24 h) gives the next
            // midnight: a call at 15:30 stores 00:00 of the following day.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long nextZeroMillis = calendar.getTimeInMillis();
            long tomorrowZeroMillis = nextZeroMillis + 86400000L;

            if (AppConfig.sUserBean != null) {
                AppTokenUtil.setWelfareNewUserShowTime(tomorrowZeroMillis, AppConfig.sUserBean.getId());
            }

            // Returning here keeps the sign-in popup from appearing on top of the new-user dialog.
            return;
        }

        if (AppConfig.sUserBean == null || AppTokenUtil.getWelfareDayActiveShowTime(AppConfig.sUserBean.getId()) >= now || mSignInWelfare == null) {
            return;
        }

        // Does not stack on a new-user dialog that is still open.
        if (mNewUserDialog != null && mNewUserDialog.isShowing()) {
            return;
        }


        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long nextZeroMillis = calendar.getTimeInMillis();
        long tomorrowZeroMillis = nextZeroMillis + 86400000L;

        // The suppression time is stored before the sign-in request, so a failed request still
        // waits until tomorrow.
        if (AppConfig.sUserBean != null) {
            AppTokenUtil.setWelfareDayActiveShowTime(tomorrowZeroMillis, AppConfig.sUserBean.getId());
        }

        requestSignInInfo();
    }


    private int mFromType = 0;

    private Map<Integer, String> mMainScenarioMap = new HashMap<>();  //供主要展示场景使用

    private Map<Integer, String> mTestScenarioMap = new HashMap<>();

    /**
     * 0 before any scroll, 1 for the top band, 3 for the bottom band.
     */
    private int scrollStatus = 0;
}
