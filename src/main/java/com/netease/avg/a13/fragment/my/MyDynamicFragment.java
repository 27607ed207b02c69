/*
 * Hosts a four-page ViewPager with tabs for published, collected, browsed and draft topics, with
 * the draft count shown beside the tabs. onViewCreated registers for EventBus events, builds the
 * page fragments and titles, attaches the adapter and indicator, and starts a first draft count;
 * onDestroyView unregisters. The draft count is read from the draft store on a background thread
 * and written to the text view on the UI thread. Page changes the user makes update the parent
 * fragment's page-tracking info and post notify events. A programmatic return to the first page
 * sets a flag that suppresses this for that one selection.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.db.TopicDraftDaoUtils;
import com.netease.avg.a13.db.entity.TopicDraftDataBean;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.MyHeaderTitleShowEvent;
import com.netease.avg.a13.event.MyPosEvent;
import com.netease.avg.a13.event.TopicDraftChangeEvent;
import com.netease.avg.a13.event.ViewPagerPosChangeEvent;
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
import com.netease.avg.a13.event.ReloadUserInfoEvent;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MyDynamicFragment extends BaseFragment
{
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.tabs)
    public A13SimpleViewpagerIndicator mTabs;
    @BindView(R.id.draftNum)
    public TextView mDraftNum;
    private Adapter mAdapter;
    /**
     * Page order must match mTitles and the positions in setParentPageParamBean: 0 published, 1
     * collected, 2 history, 3 draft.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    /**
     * Set just before a programmatic switch so that onPageSelected skips the tracking update;
     * onPageSelected resets it after every selection.
     */
    private boolean mAutomaticChangeTab;
    /**
     * Null when the no-argument constructor is used, in which case setParentPageParamBean updates
     * nothing and posts no event.
     */
    private MyFragment mParentFragment;
    private DynamicPublishFragment mPublish;
    private DynamicPublishFragment mCollect;
    private DynamicDraftListFragment mDraft;
    private DynamicHistoryFragment mHistory;
    /**
     * Created in onViewCreated; a count started before that reports 0.
     */
    private TopicDraftDaoUtils mTopicDraftDaoUtils;

    @SuppressLint("ValidFragment")
    public MyDynamicFragment()
    {
    }

    @SuppressLint("ValidFragment")
    public MyDynamicFragment(MyFragment parentFragment)
    {
        mParentFragment = parentFragment;
    }

    @OnClick(R.id.ic_back)
    public void click(View v)
    {
        v.getId();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_my_content_ayout, container, false);
        return view;
    }

    /**
     * Drafts are queried by the current user id, so reloading the user recounts them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadUserInfoEvent event)
    {
        if (event != null)
        {
            loadDraftNum();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicDraftChangeEvent event)
    {
        if (event != null)
        {
            loadDraftNum();
        }
    }

    /**
     * Returns the pager to the first page, marking the switch as automatic so it is not reported
     * as a user page view. The flag is set only when a switch will actually happen, because
     * onPageSelected is what clears it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFirstLayerChangeEvent event)
    {
        if (event != null)
        {
            if (mViewPager != null)
            {
                try
                {
                    if (mViewPager.getCurrentItem() != 0)
                    {
                        mAutomaticChangeTab = true;
                        mViewPager.setCurrentItem(0);
                    }
                }
                catch (Exception e)
                {

                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event)
    {
        if (event != null)
        {
            loadDraftNum();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyHeaderTitleShowEvent event)
    {

    }

    @Override
    public void pageResume()
    {

    }

    @Override
    public void pagePause()
    {

    }

    @Override
    public String setClassName()
    {
        return "";
    }

    /**
     * Each call starts a new thread for the draft store query, then hands the count to
     * updateTitle. A missing DAO or a null result gives 0.
     */
    private void loadDraftNum()
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                int count = 0;
                if (mTopicDraftDaoUtils != null && mTitles != null)
                {
                    List<TopicDraftDataBean> topicDraftDataBeans = mTopicDraftDaoUtils.queryAll(CommonUtil.getUserId());
                    if (topicDraftDataBeans != null)
                    {
                        count = topicDraftDataBeans.size();
                    }
                }
                updateTitle(count);
            }
        }).start();
    }

    /**
     * Posts to the UI thread and writes, for example, "(3)" for a count of 3. The added/detached
     * and null checks skip the write if the fragment left its activity or its views were unbound
     * while the count ran.
     */
    private void updateTitle(final int count)
    {
        final Activity activity = getActivity();
        if (activity != null)
        {
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (isAdded() && !isDetached())
                    {
                        if (mDraftNum != null)
                        {
                            mDraftNum.setText("(" + count + ")");
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取有当前页面的fragment
     *
     * @return 当前页面
     */
    @Override
    public Fragment getCurrentVisibleFragment()
    {
        // Returns the page at the pager's current position, or null before the views are bound or
        // when the list is shorter than that position.
        if (mViewList != null && mViewPager != null)
        {
            int pos = mViewPager.getCurrentItem();
            if (mViewList.size() > pos)
            {
                return mViewList.get(pos);
            }
        }
        return null;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Pairs with the register in onViewCreated; EventBus rejects registering the same
        // subscriber twice, so a recreated view needs this to register again.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyPosEvent event)
    {
        if (event != null && mViewPager != null)
        {
            // Only the last decimal digit of the position is used, so 12 selects page 2; ViewPager
            // clamps a result past the last page. This switch is not flagged as automatic, so it
            // is reported like a user selection.
            mViewPager.setCurrentItem(event.mPos % 10);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Sizes the status bar spacer inherited from BaseFragment to the device's status bar
        // height.
        if (mStatusBar != null)
        {
            ViewGroup.LayoutParams params =
                    mStatusBar.getLayoutParams();
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(params);
        }
        EventBus.getDefault().register(this);
        mTopicDraftDaoUtils = new TopicDraftDaoUtils(getContext());
        // When AppConfig.sUseOnFragment is 1, page fragments created for an earlier view are
        // reused; otherwise new instances replace them each time the view is created.
        if (AppConfig.sUseOnFragment == 1)
        {
            if (mPublish == null)
            {
                mPublish = new DynamicPublishFragment(0);
            }
            if (mCollect == null)
            {
                mCollect = new DynamicPublishFragment(1);
            }
            if (mDraft == null)
            {
                mDraft = new DynamicDraftListFragment();
            }
            if (mHistory == null)
            {
                mHistory = new DynamicHistoryFragment();
            }
        }
        else
        {
            mPublish = new DynamicPublishFragment(0);
            mCollect = new DynamicPublishFragment(1);
            mDraft = new DynamicDraftListFragment();
            mHistory = new DynamicHistoryFragment();
        }
        // Both lists are cleared first because onViewCreated can run again on the same instance,
        // and appending would duplicate pages.
        mTitles.clear();
        mDraftNum.setVisibility(View.VISIBLE);
        mTitles.add("我的");
        mTitles.add("收藏");
        mTitles.add("浏览");
        mTitles.add("草稿");
        mViewList.clear();
        mViewList.add(mPublish);
        mViewList.add(mCollect);
        mViewList.add(mHistory);
        mViewList.add(mDraft);
        mAdapter = new Adapter(getChildFragmentManager());

        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                // Only user-driven selections update the parent's tracking info and post a
                // VoiceLineNotifyEvent; the flag is cleared either way so it covers a single
                // selection.
                if (!mAutomaticChangeTab)
                {
                    setParentPageParamBean();
                    EventBus.getDefault().post(new VoiceLineNotifyEvent());
                }
                mAutomaticChangeTab = false;
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
                // State 0 is ViewPager's idle state, so the header event carries false when
                // scrolling stops and true while dragging or settling.
                if (state == 0)
                    EventBus.getDefault().post(new MyHeaderTitleShowEvent(false));
                else
                    EventBus.getDefault().post(new MyHeaderTitleShowEvent(true));
            }
        });
        mTabs.setTabPadding(10);
        mTabs.setIndicatorColor(Color.parseColor("#333333"));
        mTabs.setIndicatorLineWidth(5.5f);
        mTabs.setPageType(5);
        mTabs.setTabTextSize(12);
        mTabs.setViewPager(mViewPager);
        loadDraftNum();
    }

    /**
     * Copies the name, URL and detail type for the current page into the parent fragment's page
     * info, sets its type to WEBSITE, and posts ViewPagerPosChangeEvent. Any exception along the
     * way is swallowed, leaving the parent info partly or wholly unchanged.
     */
    public void setParentPageParamBean()
    {
        try
        {
            // Falls back to page 0 when the pager is not bound yet.
            int pos = 0;
            if (mViewPager != null)
            {
                pos = mViewPager.getCurrentItem();
            }
            PageParamBean pageParamBean = new PageParamBean();
            if (pos == 0)
            {
                pageParamBean.setPageName("我的-动态-我的");
                pageParamBean.setPageUrl("/me/voice#topic");
                pageParamBean.setPageDetailType("me_voice_topic");
            }
            else if (pos == 1)
            {
                pageParamBean.setPageName("我的-动态-收藏");
                pageParamBean.setPageUrl("/me/collection#topic");
                pageParamBean.setPageDetailType("me_collection_topic");
            }
            else if (pos == 2)
            {
                pageParamBean.setPageName("我的-动态-浏览");
                pageParamBean.setPageUrl("/me/history#topic");
                pageParamBean.setPageDetailType("me_history_topic");
            }
            else if (pos == 3)
            {
                pageParamBean.setPageName("我的-动态-草稿");
                pageParamBean.setPageUrl("/me/topic/draft");
                pageParamBean.setPageDetailType("me_topic_draft");
            }
            if (mParentFragment != null && mParentFragment.getPageParamInfo() != null)
            {
                mParentFragment.getPageParamInfo().setPageName(pageParamBean.getPageName());
                mParentFragment.getPageParamInfo().setPageUrl(pageParamBean.getPageUrl());
                mParentFragment.getPageParamInfo().setPageDetailType(pageParamBean.getPageDetailType());
                mParentFragment.getPageParamInfo().setPageType("WEBSITE");
                EventBus.getDefault().post(new ViewPagerPosChangeEvent());
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Serves pages straight from mViewList, so its count and order follow that list; getPageTitle
     * returns a fixed placeholder for a position with no title.
     */
    public class Adapter extends FragmentPagerAdapter
    {

        public Adapter(FragmentManager fm)
        {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position)
        {
            if (mTitles.size() > position)
                return mTitles.get(position);
            else
                return "自然";
        }

        @Override
        public int getCount()
        {
            return mViewList.size();
        }

        @Override
        public Fragment getItem(int position)
        {
            return mViewList.get(position);
        }
    }
}
