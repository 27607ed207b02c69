/*
 * Shows a two-page pager with an AvatarShopCartEmebFragment on page 0 and a
 * MallEmedOrderListFragment on page 1, and binds a tab indicator to the pager. onViewCreated
 * creates both child fragments into mViewList, which the inner Adapter reads for its count and
 * items. It also hands the cart fragment the header's manage TextView. A page listener shows that
 * TextView only on page 0, with the visibility supplied by the cart fragment. The back button pops
 * the top fragment, and setPageParamInfo fills the page-tracking bean.
 */
package com.netease.avg.a13.fragment.avatarmall;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.fragment.mall.MallEmedOrderListFragment;
import com.netease.avg.a13.manager.A13FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class AvatarMallListFragment extends BaseFragment {

    /**
     * Pager pages in order, so an index equals a pager position; it must be filled before the
     * adapter is set because the Adapter reads it directly.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();
    private Adapter mAdapter;
    /**
     * Set only by the one-argument constructor; of all values, only 6 changes behaviour, by
     * opening the second page at start.
     */
    private int mType;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.tabs)
    public A13SimpleViewpagerIndicator mTabs;
    @BindView(R.id.tv_cart_manage)
    public TextView mTvCartManage;
    @OnClick({R.id.ic_back})
    public void click(View view) {
        if (view.getId() == R.id.ic_back) {
            // Pops whatever fragment is on top of the app's fragment stack for the hosting
            // activity.
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Leaves mType at 0, so the pager opens on page 0.
     */
    @SuppressLint("ValidFragment")
    public AvatarMallListFragment() {
    }

    @SuppressLint("ValidFragment")
    public AvatarMallListFragment(int type) {
        this.mType = type;
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_avatar_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared first so that a recreated view builds exactly two pages instead of appending
        // another pair.
        mViewList.clear();
        AvatarShopCartEmebFragment fragment = new AvatarShopCartEmebFragment();
        // The cart fragment keeps this TextView so it can drive the header control itself.
        fragment.setManageTx(mTvCartManage);
        MallEmedOrderListFragment mallEmedOrderListFragment = new MallEmedOrderListFragment();
        mViewList.add(fragment);
        mViewList.add(mallEmedOrderListFragment);
        // Uses the child fragment manager so the pages live and die with this fragment.
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabs.setTabPadding(25);
        // Attached after setAdapter, so the pager passed to the indicator already has its pages.
        mTabs.setViewPager(mViewPager);
        // Runs before the listener is added, so onPageSelected does not fire for this first jump.
        if(mType == 6){
            mViewPager.setCurrentItem(1);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the cart; the cart fragment's value goes straight into setVisibility,
                // so it must be a View visibility constant.
                if(position == 0){
                    mTvCartManage.setVisibility(fragment.getManagerViewStatus());
                }else{
                    mTvCartManage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Page name, URL, detail type and page type reported for this screen.
        mPageParamBean.setPageName("商城list");
        mPageParamBean.setPageUrl("/avatar#list");
        mPageParamBean.setPageDetailType("avatar_list");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Serves pages from mViewList; FragmentPagerAdapter calls getItem only for a position whose
     * fragment is not already in the manager.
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
            // Position 0 gets the first title, and every other position gets the second.
            if (position == 0) {
                return "购物车";
            }
            return "我的订单";
        }
    }
}
