/*
 * Shows a two-tab pager of a user's posts, with the title view hidden. The first tab is a
 * DynamicPublishFragment and the second a CommonCollectionListFragment; both are built with userId
 * and type 0 and given this page's parameter bean. The pages are kept in the fragments list that
 * the pager adapter reads by position. ButterKnife binds the views, and the back button pops the
 * top fragment.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.fragment.dynamic.CommonCollectionListFragment;
import com.netease.avg.a13.manager.A13FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class MyDynamicFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    A13SimpleViewpagerIndicator mTabs;
    @BindView(R.id.title_text)
    TextView mTitle;

    private DynamicPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Set by the one-argument constructor and 0 with the other one; both tabs receive it.
     */
    private int userId;

    @SuppressLint("ValidFragment")
    public MyDynamicFragment() {
    }

    @SuppressLint("ValidFragment")
    public MyDynamicFragment(int userId) {
        this.userId = userId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_dynamic_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This screen shows no title text; the tabs stand in for it.
        mTitle.setVisibility(View.GONE);
        // The list outlives the view, so clearing it first keeps a recreated view at exactly two
        // pages.
        fragments.clear();
        DynamicPublishFragment fragment1 = new DynamicPublishFragment(userId, 0);
        fragment1.setFromPageParamInfo(mPageParamBean);

        CommonCollectionListFragment fragment2 = new CommonCollectionListFragment(userId, 0);
        fragment2.setFromPageParamInfo(mPageParamBean);
        fragments.add(fragment1);
        fragments.add(fragment2);
        // The child fragment manager keeps the tab fragments owned by this fragment.
        pagerAdapter = new DynamicPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabs.setTabTextSize(30);
        mTabs.setViewPager(mViewPager);
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Fills this screen's name, path, detail type and page type after the base values from
        // super.
        mPageParamBean.setPageName("我的动态");
        mPageParamBean.setPageUrl("/me/topic");
        mPageParamBean.setPageDetailType("me_topic");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    class DynamicPagerAdapter extends FragmentPagerAdapter {

        public DynamicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gets the first title and every other position the second, matching the
            // two pages.
            return position == 0 ? "全部动态" : "动态合集";
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        // Only the back button reaches this handler; it pops the activity's top fragment.
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
