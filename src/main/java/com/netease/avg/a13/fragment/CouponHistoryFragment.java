/*
 * Shows a coupon history screen as a ViewPager of two CouponSubListFragment pages under a tab
 * indicator, built with arguments 1 and 2. The page at position 0 is titled "已使用" and every other
 * position "已失效". onViewCreated rebuilds the page list, attaches the adapter through the child
 * fragment manager and styles the tabs. The back icon pops this fragment through
 * A13FragmentManager. setPageParamInfo fills the page-tracking fields.
 */
package com.netease.avg.a13.fragment;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.video.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponHistoryFragment extends BaseFragment {

    private int mType;

    private Adapter mAdapter;

    /**
     * The adapter reads this list directly, so the order of insertion sets each page's position.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();

    private CouponSubListFragment usedFragment;

    private CouponSubListFragment expiredFragment;

    @BindView(R.id.tabs)
    public A13SimpleViewpagerIndicator mTabs;

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    @BindView(R.id.ic_back)
    public ImageView mIcBack;

    @BindView(R.id.tv_cart_manage)
    public TextView mTvCartManage;

    /**
     * The framework recreates fragments through the no-arg constructor, so after recreation mType
     * keeps its default 0 instead of the value given here.
     */
    @SuppressLint("ValidFragment")
    public CouponHistoryFragment(int type) {
        this.mType = type;
    }

    @SuppressLint("ValidFragment")
    public CouponHistoryFragment() {

    }

    public A13SimpleViewpagerIndicator getTabs() {
        return mTabs;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_coupon_history, container, false);
        return rootView;
    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The registration check makes sure unregister runs only when this instance is actually
        // registered.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * This is an inner class, so it reads the enclosing fragment's mViewList for both the count
     * and the pages.
     */
    public class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager manager) {
            super(manager);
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
        public CharSequence getPageTitle(final int position) {
            // Any position other than 0 gets the second title.
            if (position == 0) {
                return "已使用";
            }
            return "已失效";
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Clearing first keeps a repeated view creation from adding a second pair of pages, which
        // would make four.
        mViewList.clear();

        usedFragment = new CouponSubListFragment(1);
        expiredFragment = new CouponSubListFragment(2);

        mViewList.add(usedFragment);
        mViewList.add(expiredFragment);

        // The child fragment manager is used because the pages are nested inside this fragment.
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabs.setTabPadding(25);
        mTabs.setViewPager(mViewPager);
        // Both tab text sizes are converted from dp to pixels: 14 dp normally and 15 dp for the
        // selected tab.
        mTabs.setTabTextSize(UIUtils.dp2Px(14));
        mTabs.setTabTextColor(Color.parseColor("#212121"));
        mTabs.setSelectedTabTextSize(UIUtils.dp2Px(15));
        mTabs.setIndicatorColor(Color.parseColor("#FF799C"));
        mTabs.setSelectedTabTextColor(Color.parseColor("#FF799C"));
        // Every callback of this listener is empty, so page changes trigger nothing here.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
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
        // These four values identify this screen in the page-tracking data that the base
        // setPageParamInfo prepares.
        mPageParamBean.setPageName("couponlist");
        mPageParamBean.setPageUrl("/coupon#list");
        mPageParamBean.setPageDetailType("coupon_list");
        mPageParamBean.setPageType("WEBSITE");
    }

}
