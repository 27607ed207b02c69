/*
 * Shows a titled two-tab pager of the posts a user has collected. The first tab is a
 * DynamicCollectFragment built with type 2 and the second a CommonCollectionListFragment built
 * with type 1; both get userId and this page's parameter bean. The pages are built again on each
 * view creation and handed to the pager from the fragments list. ButterKnife binds the views, the
 * back button pops the top fragment, and onResume sets the global log page types from whether a
 * topic session id is present.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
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
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCollectDynamicFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    A13SimpleViewpagerIndicator mTabs;
    @BindView(R.id.title_text)
    TextView mTitle;

    /**
     * Gives the index of the page selected once the view is created; 0 is the first tab.
     */
    private int startTab;
    private CollectPagerAdapter pagerAdapter;
    /**
     * Passed as it stands to both child fragments.
     */
    private int userId;
    /**
     * Backs the pager adapter: pager position i is element i here, and the tab titles are chosen
     * by the same position.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public MyCollectDynamicFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_collect_main_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CommonUtil.boldText(mTitle);
        // The list lives longer than the view. Clearing it before refilling keeps a recreated view
        // at two pages instead of four.
        fragments.clear();
        DynamicCollectFragment fragment1 = new DynamicCollectFragment(userId, 2);
        CommonCollectionListFragment fragment2 = new CommonCollectionListFragment(userId, 1);
        // Each child receives this page's parameter bean as its source page before it joins the
        // pager.
        fragment1.setFromPageParamInfo(mPageParamBean);
        fragment2.setFromPageParamInfo(mPageParamBean);
        fragments.add(fragment1);
        fragments.add(fragment2);
        // The child fragment manager ties the tab fragments to this fragment rather than to the
        // activity.
        pagerAdapter = new CollectPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabs.setTabTextSize(30);
        mTabs.setViewPager(mViewPager);
        mTitle.setText("收藏的动态");

        // Selects the starting tab only after the adapter and the indicator are attached.
        mViewPager.setCurrentItem(startTab);
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // super runs first, so this screen's name, path, detail type and page type are set after
        // whatever it fills in.
        mPageParamBean.setPageName("个人中心-收藏的动态");
        mPageParamBean.setPageUrl("/me/topic/collection");
        mPageParamBean.setPageDetailType("me_topic_collection");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty TOPIC_SESSION_ID counts as the website context and anything else as the
        // community one. Both the current and the source page type are overwritten on every
        // resume.
        if (TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
            A13LogManager.sPageType = "WEBSITE";
            A13LogManager.sFromPageType = "WEBSITE";
        } else {
            A13LogManager.sPageType = "COMMUNITY";
            A13LogManager.sFromPageType = "COMMUNITY";
        }
    }

    class CollectPagerAdapter extends FragmentPagerAdapter {

        public CollectPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gets the first title and any other position the second, matching the
            // two-element list.
            return position == 0 ? "动态" : "动态合集";
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }


    @OnClick({R.id.ic_back})
    public void click(View view) {
        // Only the back button is bound to this handler; it pops the activity's top fragment.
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

    @Override
    public String setClassName() {
        return "";
    }
}
