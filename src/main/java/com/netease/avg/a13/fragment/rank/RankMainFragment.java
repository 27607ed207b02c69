/*
 * Hosts four ranking lists in a swipeable pager with a tab strip above it. onViewCreated sizes the
 * status-bar placeholder, then builds the four list fragments, reusing any that the child fragment
 * manager already holds, and wires the pager, adapter and tabs together. Scrolling a page moves
 * the tab indicator. Selecting a page recolors the tabs and has the shown list report its
 * exposure. While the view exists the fragment stays registered on the default EventBus, and a
 * TopicRefreshEvent makes every list reload.
 */
package com.netease.avg.a13.fragment.rank;

import android.annotation.SuppressLint;
import android.os.Build;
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

import com.netease.avg.a13.R;
import com.netease.avg.a13.event.GameEvent;
import com.netease.avg.a13.event.TopicRefreshEvent;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.view.FixBugViewpager;
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class RankMainFragment extends BaseFragment {


    @BindView(R.id.viewpager)
    FixBugViewpager mViewPager;
    @BindView(R.id.tabs)
    SimpleViewPagerIndicator mTabs;
    @BindView(R.id.title_text)
    TextView mTitle;
    /**
     * Tab labels in the same order as fragments: entry i labels the list created for position i.
     */
    private String[] tabTitles = new String[]{"付费榜", "潜力榜", "活跃榜", "新晋榜"};
    /**
     * Pager contents in position order. The adapter takes both its count and its pages straight
     * from this list, so the list must be filled before setAdapter.
     */
    private List<RankListFragment> fragments = new ArrayList<>();
    private RankListFragment paidRankFragment;
    private RankListFragment potentialRankFragment;
    private RankListFragment activeRankFragment;
    private RankListFragment newCoupleRankFragment;
    private RankPagerAdapter pagerAdapter;

    private static int selectedColor = 0xff333333;
    private static int unselectedColor = 0xff999999;

    public RankMainFragment() {
        super();
    }

    @Override
    public String setClassName() {
        return "page_rank";
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                                       ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_main_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This registration is paired with the unregister in onDestroyView, so events arrive only
        // while the pager and lists exist.
        EventBus.getDefault().register(this);
        // 状态栏占位高度设为系统状态栏高度
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
            // On API level 21 and below the placeholder also gets a solid background color.
            if (Build.VERSION.SDK_INT <= 21) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }
        CommonUtil.boldText(mTitle);
        // Positions 0 to 3 are paired with types 1 to 4. The position must match the pager slot,
        // because it is part of the tag that is looked up.
        paidRankFragment = findOrCreateRankFragment(0, 1);
        potentialRankFragment = findOrCreateRankFragment(1, 2);
        activeRankFragment = findOrCreateRankFragment(2, 3);
        newCoupleRankFragment = findOrCreateRankFragment(3, 4);
        // Clearing first keeps the list at exactly four entries if the view is created again for
        // the same fragment instance.
        fragments.clear();
        fragments.add(paidRankFragment);
        fragments.add(potentialRankFragment);
        fragments.add(activeRankFragment);
        fragments.add(newCoupleRankFragment);
        // The child manager makes the pages belong to this fragment, and findOrCreateRankFragment
        // searches that same manager.
        pagerAdapter = new RankPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 4 keeps every list attached, so none is destroyed when the
        // user swipes away from it.
        mViewPager.setOffscreenPageLimit(4);
        mTabs.setTextColor(selectedColor, unselectedColor);
        mTabs.setTitles(tabTitles, 14);
        mTabs.setViewPager(mViewPager);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // Passes the page index and the offset fraction so the indicator follows the
                // finger between tabs.
                mTabs.scroll(arg0, arg1);
            }

            @Override
            public void onPageSelected(int arg0) {
                mTabs.changeTabColor(arg0);
                // Exposure is reported when a page is selected. The page shown at start is not
                // reported from here.
                refreshCurrentFragment();
            }
        });

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicRefreshEvent event) {
        // Reloads every list, including the offscreen ones kept by the page limit. Null entries
        // are skipped.
        if (event != null && fragments != null) {
            for (RankListFragment fragment : fragments) {
                if (fragment != null) {
                    fragment.reLoadData();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread2(GameEvent event) {

    }

    /**
     * Reports exposure for the page the pager currently shows. The size check avoids indexing
     * outside fragments when it is empty or shorter than the pager's position.
     */
    public void refreshCurrentFragment() {
        if (mViewPager != null && fragments != null) {
            int currentPosition = mViewPager.getCurrentItem();
            if (fragments.size() > currentPosition) {
                if (fragments.get(currentPosition) != null) {
                    fragments.get(currentPosition).reportExposure();
                }
            }
        }
    }

    public void onFirstShow() {
    }

    /**
     * Looks up the fragment that FragmentPagerAdapter stored under its default tag, built from the
     * pager id and the position (the default item id). For example, position 2 gives
     * android:switcher:<viewpager id>:2. If no fragment of the right class is found, a new list of
     * the given type is created.
     */
    private RankListFragment findOrCreateRankFragment(int position, int type) {
        Fragment existing = getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        return existing instanceof RankListFragment ? (RankListFragment) existing : new RankListFragment(type);
    }

    public void onLazyLoad() {

    }

    /**
     * FragmentPagerAdapter calls getItem only when its manager holds no fragment for that
     * position. After a restore, the manager's existing instances are shown, so fragments reuses
     * those instances.
     */
    class RankPagerAdapter extends FragmentPagerAdapter {
        public RankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Four once onViewCreated has filled fragments.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gets one string resource and every other position gets another. The tab
            // strip takes its labels from tabTitles instead.
            return position == 0 ? getResources().getString(R.string.community_hot_topic)
                    : getResources().getString(R.string.community_new_topic);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance for the position, so the pager and fragments share the
            // same objects.
            return fragments.get(position);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
