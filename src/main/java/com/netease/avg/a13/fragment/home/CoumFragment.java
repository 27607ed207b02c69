/*
 * Shows the community home screen: two tabs of topic lists in a ViewPager, with a
 * SimpleViewPagerIndicator above it. The child fragments are created once per fragment instance
 * and served through a FragmentPagerAdapter on the child fragment manager. The fragment is
 * registered with EventBus only while its view exists, and a TopicRefreshEvent asks both lists to
 * refresh. Taps on the back, search and write buttons pop the fragment, open search, or open the
 * topic editor, with a login check first for the editor.
 */
package com.netease.avg.a13.fragment.home;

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

public class CoumFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    SimpleViewPagerIndicator mTabs;
    /**
     * Labels handed to the indicator; these are separate from the adapter's getPageTitle, which
     * reads string resources.
     */
    private String[] tabTitles = new String[]{"热门", "最新"};
    private List<Fragment> fragments = new ArrayList<>();
    private TopicPagerAdapter pagerAdapter;
    /**
     * Static colors passed to mTabs.setTextColor, normal first and selected second.
     */
    private static int textColorNormal = 0xff333333;
    private static int textColorSelected = 0xff999999;
    /**
     * Kept as fields so that the event handler can reach the child lists directly.
     */
    private HotTopicsFragment hotFragment;
    private NewTopicsFragment newFragment;

    @SuppressLint("ValidFragment")
    public CoumFragment() {
    }

    @Override
    public String setClassName() {
        return CoumFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.com_fr, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here pairs with unregister in onDestroyView. EventBus throws if the same
        // subscriber is registered twice without unregistering in between.
        EventBus.getDefault().register(this);
        // Size the status bar placeholder to the real status bar height
        if (mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(params);
            // On API 21 and below, the placeholder also gets a solid background color.
            if (Build.VERSION.SDK_INT <= 21) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }
        // The fragment instance can outlive its view. This guard makes the children get created
        // once and reused when the view is rebuilt.
        if (fragments.isEmpty()) {
            hotFragment = new HotTopicsFragment(1);
            newFragment = new NewTopicsFragment();
            fragments.add(hotFragment);
            fragments.add(newFragment);
        }
        // The child fragment manager ties the pages to this fragment's lifecycle instead of the
        // activity's.
        pagerAdapter = new TopicPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);

        mTabs.setIndicatorColor(0xFFF9627D);
        mTabs.setTextColor(textColorNormal, textColorSelected);
        mTabs.setTitles(tabTitles);
        mTabs.setViewPager(mViewPager);
        // Page events drive the indicator: scroll offsets move it, and a settled page recolors the
        // tabs.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Halfway from the first tab to the second, this receives position 0 and an offset
                // of 0.5.
                mTabs.scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                mTabs.changeTabColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicRefreshEvent event) {
        if (event != null) {
            // Both fields are null before the first onViewCreated, and an event arriving then is
            // ignored.
            if (hotFragment != null && newFragment != null) {
                hotFragment.scheduleRefresh();
                newFragment.scheduleAutoRefresh();
            }
        }
    }

    public void onLoginChanged() {

    }

    public void onLogout() {

    }

    @OnClick({R.id.ic_search, R.id.write_comment, R.id.ic_back})
    public void click(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.ic_search:
                // The page view is logged before the search screen opens.
                A13LogManager.getInstance().logPageShow(0, "page_forums", "page_search", 0);
                A13FragmentManager.getInstance().startActivity(getContext(), new SearchFragment());
                break;
            case R.id.write_comment:
                // When the user is not logged in, only the login call runs and the break keeps the
                // editor closed, so the user taps again after logging in.
                if (!CommonUtil.checkLogon()) {
                    SdkMgr.getInst().ntLogin();
                    break;
                } else {
                    A13LogManager.getInstance().logPageShow(0, "page_forums", "page_create_topic", 0);
                    intent = new Intent();
                    intent.putExtra("re_write", false);
                    intent.putExtra("from_detail", false);
                    intent.setClass(getActivity(), AddTopicActivity.class);
                    startActivity(intent);
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * FragmentPagerAdapter keeps the pages in the fragment manager and calls getItem only when no
     * fragment exists yet for a position; here getItem returns the prebuilt instances.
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
            // Every position other than 0 gets the new-topic title.
            if (position == 0) {
                return getResources().getString(R.string.community_hot_topic);
            } else {
                return getResources().getString(R.string.community_new_topic);
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
