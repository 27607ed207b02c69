/*
 * Shows four ranking lists as swipeable pages under a tab strip, with a back button that pops this
 * screen. onViewCreated builds the four RankListFragment pages once and hands them to a pager
 * adapter backed by the child fragment manager. It then links the tab indicator to the pager. A
 * page change recolors its tab and asks the newly shown list to report exposure. While the view
 * exists the fragment is registered on the default EventBus, and a TopicRefreshEvent reloads every
 * list.
 */
package com.netease.avg.a13.fragment.home;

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
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.event.GameEvent;
import com.netease.avg.a13.event.TopicRefreshEvent;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.view.FixBugViewpager;
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;
import com.netease.avg.a13.fragment.rank.RankListFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    FixBugViewpager mViewPager;
    @BindView(R.id.tabs)
    SimpleViewPagerIndicator mTabs;
    @BindView(R.id.title_text)
    TextView mTitle;
    /**
     * Titles drawn by the tab indicator, in pager order: index 0 shows the list built with code 1,
     * and index 3 the list built with code 4.
     */
    private String[] tabTitles = {"付费榜","潜力榜","活跃榜","新晋榜"};
    /**
     * Opaque ARGB tab text colors, set once in the static block and passed to the indicator as its
     * normal and selected colors.
     */
    private static int textColorNormal;
    private static int textColorSelected;

    private RankPagerAdapter pagerAdapter;
    /**
     * Lives with the fragment rather than its view, so a later onViewCreated finds it filled and
     * reuses the same four pages instead of adding four more.
     */
    private List<RankListFragment> rankFragments = new ArrayList<>();
    private RankListFragment paidFragment;
    private RankListFragment potentialFragment;
    private RankListFragment activeFragment;
    private RankListFragment newFragment;
    /**
     * Page to show first. Only values 1 to 3 change the page, so 0 and anything from 4 up leave
     * the first list showing.
     */
    private int initialTab = 0;

    static {
        textColorNormal = 0xff333333;
        textColorSelected = 0xff999999;
    }

    @SuppressLint("ValidFragment")
    public RankFragment() {
    }

    /**
     * The lint check on fragment constructors is suppressed because this one takes an argument;
     * initialTab is kept only in the field, not in the fragment's arguments.
     */
    @SuppressLint("ValidFragment")
    public RankFragment(int initialTab) {
        this.initialTab = initialTab;
    }

    @Override
    public String setClassName() {
        return "page_rank";
    }

    public void lazyLoad() {

    }

    public void releaseData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rank_fr, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paired with the unregister in onDestroyView. EventBus throws on a second register of the
        // same subscriber, so these two calls must stay in matching callbacks.
        EventBus.getDefault().register(this);

        // Sizes the status bar placeholder to the real status bar height. On API 21 and below it
        // also gets a solid background color.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(params);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }

        CommonUtil.boldText(mTitle);

        if (rankFragments.isEmpty()) {
            // Each list gets its own code from 1 to 4, in the same order as tabTitles.
            paidFragment = new RankListFragment("", 1);
            potentialFragment = new RankListFragment("", 2);
            activeFragment = new RankListFragment("", 3);
            newFragment = new RankListFragment("", 4);

            rankFragments.add(paidFragment);
            rankFragments.add(potentialFragment);
            rankFragments.add(activeFragment);
            rankFragments.add(newFragment);
        }
        // A new adapter is built for each view, but it returns the same fragment instances held in
        // rankFragments.
        pagerAdapter = new RankPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // With only four pages, every page is within a limit of 4 of the current one, so all four
        // are created and kept rather than rebuilt on each tab switch.
        mViewPager.setOffscreenPageLimit(4);

        mTabs.setTextColor(textColorNormal, textColorSelected);
        mTabs.setTitles(tabTitles, 14);
        mTabs.setViewPager(mViewPager);

        // The starting page is set before the listener below is attached, so its onPageSelected
        // does not run for this jump and refreshCurrentPage is not called. Example: initialTab 2
        // opens the third list.
        if (initialTab != 0) {
            if (initialTab < 4) {
                mViewPager.setCurrentItem(initialTab);
            }
        }

        // onPageScrolled slides the indicator while a drag is in progress, and onPageSelected
        // settles the tab color and reports exposure for the page that was landed on.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabs.changeTabColor(position);
                refreshCurrentPage();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mTabs.scroll(position, positionOffset);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Handler for the back icon, wired by the generated view binding; it pops the top fragment
     * through A13FragmentManager.
     */
    @OnClick(R.id.ic_back)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
                default:
                    break;
        }
    }

    /**
     * Delivered on the main thread. Every non-null list reloads, not only the visible one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicRefreshEvent event) {
        if (event != null) {
            if (rankFragments != null) {
                for (RankListFragment fragment : rankFragments) {
                    if (fragment != null) {
                        fragment.reLoadData();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread2(GameEvent gameEvent) {

    }

    /**
     * Reads the enclosing fragment's rankFragments, so its page count follows that list.
     * getPageTitle returns one string resource for position 0 and another for every other
     * position.
     */
    class RankPagerAdapter extends FragmentPagerAdapter {

        public RankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return rankFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getResources().getString(R.string.community_hot_topic);
            } else {
                return getResources().getString(R.string.community_new_topic);
            }
        }

        @Override
        public Fragment getItem(int position) {
            return rankFragments.get(position);
        }
    }

    /**
     * Reports exposure for the page now shown. The size check guards against a current index past
     * the end of the list, such as a call made before the pages are added.
     */
    public void refreshCurrentPage() {
        if (mViewPager != null && rankFragments != null) {
            int currentItem = mViewPager.getCurrentItem();
            if (rankFragments.size() > currentItem && rankFragments.get(currentItem) != null) {
                rankFragments.get(currentItem).reportExposure();
            }
        }
    }

    /**
     * Unregisters so a destroyed view no longer receives events. A new view registers again in
     * onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
