/*
 * Fragment that hosts a pager of either two pages (welfare center and daily tasks) or a single
 * daily-task page, chosen by a welfare switch request fired from onViewCreated. Both request
 * callbacks post their UI work through mHandler and rebuild mViewList, which the inner Adapter
 * reads on demand. They then attach a fresh Adapter and wire the tab indicator to the pager. mType
 * picks the starting page and whether the back icon is shown, and LoginChangeEvent messages from
 * EventBus toggle whether the pager can be swiped.
 */
package com.netease.avg.a13;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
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

import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.WelfareSwitchBean;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.fragment.SubTodayActFragment;
import com.netease.avg.a13.fragment.WelfareCenterFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class TodayActMianFragment extends BaseFragment {

    /**
     * Stays null until a layout is built; onFailure relies on that to avoid replacing an existing
     * pager.
     */
    private Adapter mAdapter;

    @BindView(R.id.ic_back)
    public ImageView mIcBack;


    /**
     * Backing list for Adapter; it is cleared and refilled before each new Adapter is set.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();

    @BindView(R.id.tabs)
    public A13SimpleViewpagerIndicator mTabs;

    @BindView(R.id.tv_cart_manage)
    public TextView mTvCartManage;
    @BindView(R.id.viewpager)
    public NoScrollViewPager mViewPager;
    /**
     * Start value used by the pager setup and the back icon; 3 hides the back icon.
     */
    private int mType = 0;
    /**
     * Set only in two-page mode; doBack and the page listener check it for null.
     */
    private WelfareCenterFragment welfareFragment;
    private SubTodayActFragment subTodayFragment;

    @SuppressLint("ValidFragment")
    public TodayActMianFragment() {
    }

    @SuppressLint("ValidFragment")
    public TodayActMianFragment(int type) {
        mType = type;
    }

    /**
     * Both tabs are shown only when openWelfare and version are both 1. Otherwise there is a
     * single daily task page. A failure also shows the single daily task page. A null response or
     * null data leaves the pager with no adapter.
     */
    private void getWelfareSwitch() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/welfare/switch", params, new ResultCallback<WelfareSwitchBean>() {
            @Override
            public void onResponse(final WelfareSwitchBean response) {
                // A null mHandler, null response or null data drops the result, so the pager keeps
                // no adapter.
                if (mHandler != null) {
                    if (response == null || response.getData() == null)
                        return;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The request may finish after the fragment has left its activity;
                            // this check avoids touching its views and child FragmentManager then.
                            if (isAdded() && !isDetached()) {
                                if (response.getData().getOpenWelfare() == 1 && response.getData().getVersion() == 1) {
                                    mViewList.clear();
                                    welfareFragment = new WelfareCenterFragment(mType, TodayActMianFragment.this);
                                    subTodayFragment = new SubTodayActFragment(TodayActMianFragment.this, mType);
                                    mViewList.add(welfareFragment);
                                    mViewList.add(subTodayFragment);
                                    // Swiping between pages starts disabled for guests;
                                    // onEventMainThread updates it when the login state changes.
                                    if (!AppTokenUtil.hasLogin()) {
                                        mViewPager.setScroll(false);
                                    } else {
                                        mViewPager.setScroll(true);

                                    }
                                    // A new Adapter over the rebuilt list is needed because the
                                    // fragments in mViewList were replaced.
                                    mAdapter = new Adapter(getChildFragmentManager());
                                    mViewPager.setAdapter(mAdapter);
                                    mTabs.setTabPadding(25);
                                    mTabs.setViewPager(mViewPager);
                                    // mType 0 opens on the welfare page and 1 on daily tasks; any
                                    // other value leaves the pager on its default first page.
                                    if (mType == 0) {
                                        mViewPager.setCurrentItem(0);
                                    } else if (mType == 1) {
                                        mViewPager.setCurrentItem(1);
                                    }
                                } else {
                                    showDailyTasksOnly();
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Falls back to the single page only if no layout was built yet, so a
                            // late failure does not replace a working pager.
                            if (isAdded() && !isDetached() && mAdapter == null) {
                                showDailyTasksOnly();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Tabs are made INVISIBLE rather than GONE, so they keep their space in the layout while still
     * being bound to the pager.
     */
    private void showDailyTasksOnly() {
        mViewList.clear();
        subTodayFragment = new SubTodayActFragment(TodayActMianFragment.this, mType);
        mViewList.add(subTodayFragment);
        mTabs.setVisibility(View.INVISIBLE);
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabs.setTabPadding(25);
        mTabs.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }

    /**
     * Fills the page tracking fields inherited from BaseFragment.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("商城list");
        mPageParamBean.setPageUrl("/avatar#list");
        mPageParamBean.setPageDetailType("avatar_list");
        mPageParamBean.setPageType("WEBSITE");
    }

    @OnClick({R.id.ic_back})
    public void click(View v) {
        if (v.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Lets the welfare page consume back presses only while it is the current page. It returns
     * false otherwise, including in single-page mode, so the caller handles back.
     */
    public boolean doBack() {
        if (welfareFragment != null) {
            if (mViewPager.getCurrentItem() == 0) {
                return welfareFragment.doBack();
            }
        }
        return false;
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Unregisters so EventBus holds no reference to the destroyed fragment.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * A null event or a login enables swiping; only an explicit logout disables it. This applies
     * in single-page mode too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event != null && !event.mLogin) {
            mViewPager.setScroll(false);
        } else {
            mViewPager.setScroll(true);

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_today_act_main, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTabs.setTabTextSize(16);
        mTabs.setTabTextColor(Color.parseColor("#909090"));
        mTabs.setSelectedTabTextSize(17);
        mTabs.setIndicatorColor(Color.parseColor("#FFFCB2"));
        mTabs.setSelectedTabTextColor(Color.parseColor("#010000"));
        mTabs.setFontHYDaSongJ(true);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Returning to page 0 calls showFirstActiveWindow on the welfare page when one
                // exists.
                if (i == 0) {
                    if (welfareFragment != null) {
                        welfareFragment.showFirstActiveWindow();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Starts the asynchronous layout decision; the pager has no adapter until one of the
        // callbacks runs.
        getWelfareSwitch();
        if (mType == 3) {
            mIcBack.setVisibility(View.GONE);
        } else {
            mIcBack.setVisibility(View.VISIBLE);
        }
        // Guarded because EventBus rejects registering the same subscriber twice. onViewCreated
        // can run again for the same instance, while registration lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Reads mViewList on each call, so it reflects whichever layout was built last.
     */
    public class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow position only: 0 gets the welfare center title, and any other position
            // gets the daily tasks title.
            if (position == 0)
                return "福利中心";
            else
                return "每日任务";
        }
    }

    /**
     * Exposes the tab indicator; the field is null before view binding and after unbind.
     */
    public A13SimpleViewpagerIndicator getTabs() {
        return mTabs;
    }

}
