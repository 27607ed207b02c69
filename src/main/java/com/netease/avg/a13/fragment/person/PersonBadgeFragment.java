/*
 * Shows two badge lists in a ViewPager under a SimpleViewPagerIndicator tab strip, with a back
 * button that pops this page off the fragment stack. onViewCreated builds both
 * CommonBadgeListFragment pages and hands them to BadgePagerAdapter through the shared fragments
 * list. It also feeds pager scroll and selection events into the indicator, so the strip scrolls
 * and recolours along with the pages.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;
import com.netease.avg.a13.manager.A13FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class PersonBadgeFragment extends BaseFragment {
    @BindView(R.id.tabs)
    SimpleViewPagerIndicator mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * ARGB colours for the selected and unselected tab titles, passed to the indicator in
     * onViewCreated.
     */
    private static int colorSelected = 0xFF333333;
    private static int colorNormal = 0xFF999999;
    private BadgePagerAdapter pagerAdapter;
    /**
     * Tab titles in pager order: index 0 labels the first fragment added and index 1 the second.
     */
    private String[] tabTitles = new String[]{"我的徽章", "全部徽章"};
    private CommonBadgeListFragment myBadgeFragment;
    private CommonBadgeListFragment allBadgeFragment;
    /**
     * Backing list for BadgePagerAdapter; its order is the page order and its size is the page
     * count.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public PersonBadgeFragment() {
    }

    @Override
    public void setPageParamInfo() {
        // Base defaults are set first, then this page's own name, path, detail type and page type
        // overwrite them.
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的徽章");
        mPageParamBean.setPageUrl("/me/warehouse#badge");
        mPageParamBean.setPageDetailType("me_badge");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.badge_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared first because onViewCreated runs again whenever the view is recreated; without
        // this, the list would grow to four pages, two of them left over.
        fragments.clear();
        myBadgeFragment = new CommonBadgeListFragment(10);
        allBadgeFragment = new CommonBadgeListFragment(11);
        fragments.add(myBadgeFragment);
        fragments.add(allBadgeFragment);
        pagerAdapter = new BadgePagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // The title text size of 14 is passed along with the titles, and setViewPager links the
        // strip to the pager only after the adapter is set.
        mTabs.setTextColor(colorSelected, colorNormal);
        mTabs.setTitles(tabTitles, 14);
        mTabs.setViewPager(mViewPager);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // Forwards the page index and offset so the indicator follows the swipe; for
                // example, halfway from page 0 to page 1 arrives as (0, 0.5f).
                mTabs.scroll(arg0, arg1);
            }

            @Override
            public void onPageSelected(int post) {
                // Recolours the tab strip for the newly selected page.
                mTabs.changeTabColor(post);
            }
        });
    }

    @OnClick(R.id.ic_back)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    class BadgePagerAdapter extends FragmentPagerAdapter {

        public BadgePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? getResources().getString(
                    R.string.community_hot_topic) : getResources()
                    .getString(R.string.community_new_topic);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public String setClassName() {
        return "";
    }
}
