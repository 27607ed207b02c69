/*
 * Shows two collection rankings, popularity and favorites, as pages of a ViewPager with a tab
 * indicator, each page a CollectionRankListFragment set up with request type 32 or 31. The int
 * passed to the constructor picks the opening page, and only 31 opens the second one. mPos holds
 * the selected page and decides which name and URL setPageParamInfo writes. On each page change it
 * reports the time spent on the page being left, rebuilds the page params for the new page, then
 * logs the move from the old params to the new ones.
 */
package com.netease.avg.a13.fragment.rank;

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
import com.netease.avg.a13.bean.RankConfigItemBean;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 合集榜（人气榜 / 收藏榜）
 */
public class CollectionRankFragment extends BaseFragment {
    /**
     * Count and order come straight from mViewList, while titles depend only on position: 0 is the
     * popularity tab and any other position is favorites, so this must match the order pages are
     * added.
     */
    public class Adapter extends FragmentPagerAdapter {
        public Adapter(FragmentManager fragmentManager) {
            super(fragmentManager);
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
            if (position == 0) {
                return "人气榜";
            } else {
                return "收藏榜";
            }
        }
    }

    @BindView(R.id.tabs)
    public A13SimpleViewpagerIndicator mTabs;
    @BindView(R.id.title_text)
    public TextView mTitle;

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    private Adapter mAdapter;
    private List<BaseFragment> mViewList = new ArrayList<>();
    /**
     * Selected page index: 0 is popularity and 1 is favorites.
     */
    private int mPos = 0;
    private PageParamBean mLastPageParamBean;
    private int mType;

    /**
     * With this constructor mType and mPos stay 0, so the popularity page opens.
     */
    @SuppressLint("ValidFragment")
    public CollectionRankFragment() {
    }

    @SuppressLint("ValidFragment")
    public CollectionRankFragment(int type) {
        mType = type;
        // For example, new CollectionRankFragment(31) sets mPos to 1, so favorites params are
        // reported even before any swipe; any other value keeps page 0.
        if (mType == 31) {
            mPos = 1;
        }
    }

    @OnClick(R.id.ic_back)
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonUtil.boldText(mTitle);
        // Without this clear, a re-created view would append a second pair of pages, giving four.
        mViewList.clear();
        RankConfigItemBean rankConfigBean1 = new RankConfigItemBean();
        rankConfigBean1.setRequestUrl("ranking/topic-collection/32");
        rankConfigBean1.setRequestType(32);
        rankConfigBean1.setPageDetailType("rank_list");
        rankConfigBean1.setPageUrl("/rankList#collection-hot");
        // The request URL, type and page URL of this first page match the popularity branch of
        // setPageParamInfo, and the second page matches the favorites branch.
        CollectionRankListFragment rankFragment1 = new CollectionRankListFragment(rankConfigBean1, new RankFragment(-12));

        RankConfigItemBean rankConfigBean2 = new RankConfigItemBean();
        rankConfigBean2.setRequestUrl("ranking/topic-collection/31");
        rankConfigBean2.setRequestType(31);
        rankConfigBean2.setPageDetailType("rank_list");
        rankConfigBean2.setPageUrl("/rankList#collection-like");
        CollectionRankListFragment rankFragment2 = new CollectionRankListFragment(rankConfigBean2, new RankFragment(-13));

        mViewList.add(rankFragment1);
        mViewList.add(rankFragment2);
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabs.setTabPadding(25);
        // The indicator is linked only after the adapter is set.
        mTabs.setViewPager(mViewPager);
        // This jump happens before the listener below is added, so it does not run the logging in
        // onPageSelected.
        if (mType == 31) {
            mViewPager.setCurrentItem(1);
        }

        // This snapshot stands as the previous page for the first swipe.
        mLastPageParamBean=CommonUtil.copyPageParamBean(mPageParamBean);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // mPos must be set first because setPageParamInfo reads it.
                mPos=position;
                // Reports the time since mLogTime against the page being left; Math.abs keeps it
                // non-negative if the clock moved back, and mLogTime then restarts for the new
                // page.
                A13LogManager.getInstance().heartHeat(Math.abs(System.currentTimeMillis() - mLogTime), mLastPageParamBean);
                mLogTime = System.currentTimeMillis();
                setPageParamInfo();
                // The old params are saved before mLastPageParamBean is overwritten. Swiping from
                // page 0 to 1, it held popularity and mPageParamBean now holds favorites, so
                // logPageClick receives (favorites, popularity).
                PageParamBean mPageParamBean1=CommonUtil.copyPageParamBean(mLastPageParamBean);
                mLastPageParamBean=CommonUtil.copyPageParamBean(mPageParamBean);
                A13LogManager.getInstance().logPageClick(mLastPageParamBean,mPageParamBean1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collection_rank, container, false);
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Only position 1 is favorites, and every other value falls through to popularity.
        if (mPos==1) {
            mPageParamBean.setPageName("合集榜-收藏榜");
            mPageParamBean.setPageUrl("/rankList#collection-like");
            mPageParamBean.setPageDetailType("rank_list");
            mPageParamBean.setPageType("WEBSITE");
        }else{
            mPageParamBean.setPageName("合集榜-人气榜");
            mPageParamBean.setPageUrl("/rankList#collection-hot");
            mPageParamBean.setPageDetailType("rank_list");
            mPageParamBean.setPageType("WEBSITE");
        }
    }
}
