/*
 * Hosts two topic lists, hot and new, in a ViewPager driven by a custom tab indicator, along with
 * a search button and a button for writing a new topic. onViewCreated sizes the status bar, builds
 * the child fragments and the adapter, and links pager scrolling to the tab colors and the
 * indicator. While the view exists, the fragment listens on EventBus for TopicRefreshEvent and
 * forwards it to both child lists. Registration happens in onViewCreated and is undone in
 * onDestroyView.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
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
import com.netease.avg.a13.event.TopicRefreshEvent;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;
import com.netease.avg.a13.fragment.community.HotTopicsFragment;
import com.netease.avg.a13.fragment.community.NewTopicsFragment;
import com.netease.avg.a13.fragment.search.SearchFragment;
import com.netease.avg.a13.fragment.topic.AddTopicActivity;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.ntunisdk.base.SdkMgr;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    SimpleViewPagerIndicator mTabs;

    /**
     * Tab order must match the order of the fragments list built in onViewCreated: index 0 is hot
     * and index 1 is new.
     */
    private String[] tabTitles = {"热门", "最新"};
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * These are ARGB ints, passed to the indicator in onViewCreated as (normal, selected).
     */
    private static int tabTextColorSelected = 0xff999999;
    private static int tabTextColorNormal = 0xff333333;
    private HotTopicsFragment hotTopicsFragment;
    private NewTopicsFragment newTopicsFragment;
    private TopicPagerAdapter pagerAdapter;

    @SuppressLint("ValidFragment")
    public CommunityFragment() {
        super();
    }

    @Override
    public String setClassName() {
        return CommunityFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community_layout_a13,
                container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if an object that is already registered registers again, so each
        // onViewCreated needs the matching unregister from the previous onDestroyView.
        EventBus.getDefault().register(this);
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil
                    .getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
            // On API 21 and lower, the status bar strip is also given a solid background color.
            if(Build.VERSION.SDK_INT <= 21) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }
        // The child fragments live in fields and are reused when the view is recreated. The list
        // is cleared before they are added, so it never holds duplicates.
        if (hotTopicsFragment == null) {
            hotTopicsFragment = new HotTopicsFragment();
        }
        if (newTopicsFragment == null) {
            newTopicsFragment = new NewTopicsFragment();
        }

        fragments.clear();
        fragments.add(hotTopicsFragment);
        fragments.add(newTopicsFragment);
        // The child fragment manager ties the pages to this fragment. FragmentPagerAdapter calls
        // getItem only when that manager has no fragment yet for a position.
        pagerAdapter = new TopicPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabs.setIndicatorColor(0xfff9627d);
        mTabs.setTextColor(tabTextColorNormal, tabTextColorSelected);
        mTabs.setTitles(tabTitles);
        mTabs.setViewPager(mViewPager);
        // Keeps the tabs in step with the pager: selecting a page recolors the tabs, and the
        // scroll position and offset move the indicator.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                mTabs.changeTabColor(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                mTabs.scroll(position, positionOffset);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicRefreshEvent topicsRefreshEvent) {
        // The event is ignored until both children exist, which onViewCreated guarantees. The hot
        // list gets scheduleRefresh and the new list gets scheduleAutoRefresh.
        if(topicsRefreshEvent != null && hotTopicsFragment != null && newTopicsFragment != null) {
            hotTopicsFragment.scheduleRefresh();
            newTopicsFragment.scheduleAutoRefresh();
        }
    }

    @Override
    public void onPageShow() {

    }

    @Override
    public void onPageHide() {

    }

    /**
     * The page count and the pages come straight from the fragments list, so the adapter has to be
     * created after that list is filled.
     */
    class TopicPagerAdapter extends FragmentPagerAdapter {

        public TopicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 gets the new-topic title.
            return position == 0 ? getResources().getString(R.string.community_hot_topic) : getResources().getString(R.string.community_new_topic);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @OnClick({R.id.ic_search, R.id.write_comment})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_search:
                A13LogManager.getInstance().logPageShow(0, "page_forums", "page_search", 0);
                A13FragmentManager.getInstance().startActivity(getContext(), new SearchFragment());
                break;
            case  R.id.write_comment:
                // With no login, the SDK login flow starts and the method returns, so neither the
                // log event nor the editor launch happens.
                if (!CommonUtil.checkLogon()) {
                    SdkMgr.getInst().ntLogin();
                    return;
                }
                A13LogManager.getInstance().logPageShow(0, "page_forums", "page_create_topic", 0);
                Intent intent = new Intent();
                intent.putExtra("re_write", false);
                intent.putExtra("from_detail", false);
                intent.setClass(getActivity(), AddTopicActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering after super stops events from reaching the fragment once its view is torn
        // down.
        EventBus.getDefault().unregister(this);
    }
}
