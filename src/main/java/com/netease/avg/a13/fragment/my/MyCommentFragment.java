/*
 * Shows two comment lists inside the "my" page: MyGameCommentsFragment type 0 and type 1, each on
 * a ViewPager page under an A13SimpleViewpagerIndicator tab strip. onViewCreated registers with
 * EventBus, builds the child fragments and titles, attaches the adapter and a page-change
 * listener, and onDestroyView unregisters. When the user changes page, the parent MyFragment's
 * page info is rewritten and a ViewPagerPosChangeEvent is posted. A MyFirstLayerChangeEvent resets
 * the pager to page 0 without that report. Pager scroll state is broadcast as
 * MyHeaderTitleShowEvent.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.MyHeaderTitleShowEvent;
import com.netease.avg.a13.event.MyPosEvent;
import com.netease.avg.a13.event.ViewPagerPosChangeEvent;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MyCommentFragment extends BaseFragment {

    @BindView(R.id.tabs)
    public A13SimpleViewpagerIndicator mTabs;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    /**
     * mViewList and mTitles are parallel: index i holds the page fragment and its tab title, and
     * the adapter reads both lists live.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private Adapter mAdapter;
    /**
     * Set only by the one-argument constructor; after the no-argument constructor it stays null
     * and setParentPageParamBean skips updating page info.
     */
    private MyFragment mParentFragment;
    private MyGameCommentsFragment mGameComments;
    private MyGameCommentsFragment mTopicComments;
    /**
     * True only between the programmatic setCurrentItem(0) in the MyFirstLayerChangeEvent handler
     * and the onPageSelected it triggers, so that reset is not reported as a user page view.
     */
    private boolean mAutomaticChangeTab;

    @Override
    public Fragment getCurrentVisibleFragment() {
        // Returns null when the pager is unbound or its current item lies past the end of
        // mViewList.
        if(mViewList != null && mViewPager != null){
            int pos = mViewPager.getCurrentItem();
            if(mViewList.size() > pos){
                return mViewList.get(pos);
            }
        }
        return null;
    }

    @SuppressLint("ValidFragment")
    public MyCommentFragment(){

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyPosEvent event) {
        if (event != null) {
            if (mViewPager != null) {
                // Only the last decimal digit of mPos picks the page, e.g. mPos 21 selects page 1.
                mViewPager.setCurrentItem(event.mPos % 10);
            }
        }
    }

    @OnClick({R.id.title})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.title:
                break;
            default:
                break;
        }
    }

    @Override
    public void pagePause() {

    }

    @Override
    public void pageResume() {

    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mStatusBar != null) {
            ViewGroup.LayoutParams lp = mStatusBar.getLayoutParams();
            lp.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(lp);
        }
        EventBus.getDefault().register(this);
        // With sUseOnFragment equal to 1, child fragments already created survive a view rebuild
        // and are reused; otherwise fresh instances replace them on every onViewCreated.
        if (AppConfig.sUseOnFragment == 1) {
            if (mGameComments == null) {
                mGameComments = new MyGameCommentsFragment(0);
            }

            if (mTopicComments == null) {
                mTopicComments = new MyGameCommentsFragment(1);
            }
        } else {
            mGameComments = new MyGameCommentsFragment(0);
            mTopicComments = new MyGameCommentsFragment(1);
        }

        // Both lists are cleared first so a rebuilt view does not append duplicates; the order
        // here must match positions 0 and 1 in setParentPageParamBean.
        mTitles.clear();
        mTitles.add("作品评论");
        mTitles.add("动态评论");

        mViewList.clear();
        mViewList.add(mGameComments);
        mViewList.add(mTopicComments);

        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only user-driven selections are reported; the flag is cleared either way so the
                // next swipe is reported again.
                if (!mAutomaticChangeTab) {
                    setParentPageParamBean();
                }
                mAutomaticChangeTab = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager.SCROLL_STATE_IDLE: the header title is hidden when the
                // pager rests and shown while it is dragged or settling.
                if (state == 0) {
                    EventBus.getDefault().post(new MyHeaderTitleShowEvent(false));
                } else {
                    EventBus.getDefault().post(new MyHeaderTitleShowEvent(true));
                }
            }
        });

        mTabs.setTabPadding(10);
        mTabs.setIndicatorColor(Color.parseColor("#333333"));
        mTabs.setIndicatorLineWidth(5.5f);
        mTabs.setPageType(5);
        mTabs.setTabTextSize(12);
        mTabs.setViewPager(mViewPager);
    }

    //评论埋点
    public void setParentPageParamBean() {
        try {
            int tmpPos = 0;
            if (mViewPager != null) {
                tmpPos = mViewPager.getCurrentItem();
            }
            PageParamBean pageParamBean = new PageParamBean();
            if (tmpPos == 0) {
                pageParamBean.setPageName("我的-评论-作品评论");
                pageParamBean.setPageUrl("/me/comment#game");
                pageParamBean.setPageDetailType("me_comment_game");
            } else if (tmpPos == 1) {
                pageParamBean.setPageName("我的-评论-动态评论");
                pageParamBean.setPageUrl("/me/comment#topic");
                pageParamBean.setPageDetailType("me_comment_topic");
            }
            if(mParentFragment != null && mParentFragment.getPageParamInfo() != null){
                mParentFragment.getPageParamInfo().setPageName(pageParamBean.getPageName());
                mParentFragment.getPageParamInfo().setPageUrl(pageParamBean.getPageUrl());
                mParentFragment.getPageParamInfo().setPageDetailType(pageParamBean.getPageDetailType());
                mParentFragment.getPageParamInfo().setPageType("WEBSITE");
                EventBus.getDefault().post(new ViewPagerPosChangeEvent());
            }
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFirstLayerChangeEvent event) {
        if (event != null) {
            if (mViewPager != null) {
                try {
                    // Nothing happens when page 0 is already shown, so the flag is never left set
                    // without a matching onPageSelected.
                    if (mViewPager.getCurrentItem() != 0) {
                        mAutomaticChangeTab = true;
                        mViewPager.setCurrentItem(0);
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    @SuppressLint("ValidFragment")
    public MyCommentFragment(MyFragment parentFragment){
        // The parent is kept so user tab changes can rewrite its page info.
        mParentFragment = parentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_my_content_ayout, container, false);
    }

    /**
     * Backed by the enclosing lists, so getCount and getItem follow whatever onViewCreated last
     * put into mViewList.
     */
    public class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Positions past the title list fall back to a fixed placeholder title instead of
            // throwing.
            if (mTitles.size() > position) {
                return mTitles.get(position);
            }
            return "自然";
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }
    }
}
