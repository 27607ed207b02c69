/*
 * Shows the user's credit total and a line about credits near expiry above three
 * CreditHistoryFragment pages in a pager with a tab indicator. onViewCreated registers with
 * EventBus, builds a main-thread Handler and a Runnable that redraws the total and expiry line
 * from the latest user data, creates the pages and shows the constructor's count. Each
 * DuihuanEvent fetches user info; a successful response updates both this fragment and AppConfig,
 * then posts the Runnable. onDestroyView unregisters and removes any pending post, so a late
 * response cannot touch a released view.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.dialog.CreditInfoDialog;
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;
import com.netease.avg.a13.event.DuihuanEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MyCreditFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.tabs)
    public SimpleViewPagerIndicator mTabs;
    @BindView(R.id.bi_num)
    public TextView mBiNum;
    @BindView(R.id.recharge)
    public TextView mRecharge;
    @BindView(R.id.header_bg)
    public ImageView mHeaderBg;
    /**
     * One title per page, in the same order as mViewList.
     */
    private String[] mTitles = new String[]{"获取", "消费", "已过期"};
    private Adapter mAdapter;
    private List<Fragment> mViewList = new ArrayList<>();

    /**
     * Rebuilt on every onViewCreated, so a recreated view gets fresh pages.
     */
    private CreditHistoryFragment mFragment1;
    private CreditHistoryFragment mFragment2;
    private CreditHistoryFragment mFragment3;
    private int mBiNumber;
    private static int COLOR_TEXT_NORMAL = 0xFF333333;
    //组件灰色状态字体颜色
    private static int COLOR_TEXT_UN_SELECT = 0xFF999999;
    /**
     * Latest data from loadUserInfo; stays null until the first successful refresh, and
     * mBindRunnable does nothing while it is null.
     */
    private UserInfoBean.DataBean mDataBean;
    /**
     * Posted after each successful user-info response and removed in onDestroyView.
     */
    private Runnable mBindRunnable;
    private Handler mHandler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_credit_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Both are null if onViewCreated never ran.
        if(mHandler != null && mBindRunnable != null){
            mHandler.removeCallbacks(mBindRunnable);
        }
    }

    @SuppressLint("ValidFragment")
    public MyCreditFragment() {

    }

    @OnClick({R.id.ic_back, R.id.bi_tag_layout})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.bi_tag_layout:
                CreditInfoDialog creditInfoDialog = new CreditInfoDialog(getContext(), 1);
                creditInfoDialog.show();
                break;
        }
    }

    @SuppressLint("ValidFragment")
    public MyCreditFragment(int number) {
        mBiNumber = number;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }

        ImageLoadManager.getInstance().loadResId(this, R.drawable.coin_bg, mHeaderBg);
        // A Handler built on the main thread binds to the main looper, so the posted redraw runs
        // on the UI thread whatever thread the network callback uses.
        mHandler = new Handler();
        mBindRunnable = new Runnable() {
            @Override
            public void run() {
                // A response can arrive after the view is gone: isAdded and a bound mBiNum are
                // both required before touching views.
                if (mDataBean != null && mBiNum != null && isAdded()) {
                    // Shown as a plain number here, while the first display formats the
                    // constructor value with toWestNumFormat.
                    int number = mDataBean.getCreditTotal();
                    mBiNum.setText(String.valueOf(number));
                    if (AppConfig.sUserBean != null) {
                        // Example: a total of 0 sets INVISIBLE, which keeps the line's space; a
                        // total of 30 shows the near-expiry amount and the day from
                        // longTimeToDay(getExpireTime()).
                        if (AppConfig.sUserBean.getCreditTotal() > 0) {
                            mRecharge.setVisibility(View.VISIBLE);
                            mRecharge.setText(AppConfig.sUserBean.getNearExpireCredit() + " 次元券将在" + CommonUtil.longTimeToDay(AppConfig.sUserBean.getExpireTime()) + "过期");
                        } else {
                            mRecharge.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        };

        // Each page gets its index as its constructor argument, matching its position in mViewList
        // and mTitles.
        mFragment1 = new CreditHistoryFragment(0);
        mFragment2 = new CreditHistoryFragment(1);
        mFragment3 = new CreditHistoryFragment(2);
        mViewList.clear();
        mViewList.add(mFragment1);
        mViewList.add(mFragment2);
        mViewList.add(mFragment3);


        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);

        mBiNum.setText(CommonUtil.toWestNumFormat(mBiNumber));
        // A limit of 3 covers both other pages, so no page is destroyed while swiping and each
        // keeps its loaded list.
        mViewPager.setOffscreenPageLimit(3);
        mTabs.setTextColor(COLOR_TEXT_NORMAL, COLOR_TEXT_UN_SELECT);
        mTabs.setTitles(mTitles, 14);
        mTabs.setViewPager(mViewPager);
        // Same rule as in mBindRunnable, applied once from the stored user; with no stored user
        // mRecharge keeps its layout visibility.
        if (AppConfig.sUserBean != null) {
            if (AppConfig.sUserBean.getCreditTotal() > 0) {
                mRecharge.setVisibility(View.VISIBLE);
                mRecharge.setText(AppConfig.sUserBean.getNearExpireCredit() + " 次元券将在" + CommonUtil.longTimeToDay(AppConfig.sUserBean.getExpireTime()) + "过期");
            } else {
                mRecharge.setVisibility(View.INVISIBLE);
            }
        }
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mTabs.scroll(position, positionOffset);

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change asks the first page to hide the soft keyboard, whichever page
                // was left.
                mTabs.changeTabColor(position);
                if(mFragment1 != null){
                    mFragment1.hideSoftInput();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getResources().getString(R.string.community_hot_topic);
            }
            return getResources().getString(R.string.community_new_topic);
        }
    }

    /**
     * Sends the request with an empty parameter map. Only a response with non-null data replaces
     * mDataBean and the global user and posts the redraw; failures are ignored and the shown
     * totals stay as they were.
     */
    private void loadUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        // A null check on mHandler covers a response that arrives before onViewCreated has built
        // it.
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/info", params, new ResultCallback<UserInfoBean>() {
            @Override
            public void onResponse(UserInfoBean response) {
                if (response != null && response.getData() != null) {
                    mDataBean = response.getData();
                    AppConfig.setUserBean(mDataBean);
                    if (mHandler != null && mBindRunnable != null) {
                        mHandler.post(mBindRunnable);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Page info kept in mPageParamBean, which BaseFragment provides.
        mPageParamBean.setPageName("我的次元券");
        mPageParamBean.setPageUrl("/me/credit");
        mPageParamBean.setPageDetailType("me_credit");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DuihuanEvent event) {
        //刷新次元券，次元币
        if (event != null) {
            loadUserInfo();
        }
    }
}
