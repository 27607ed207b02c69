/*
 * Shows the same two comment lists (MyGameCommentsFragmentV2P types 0 and 1) in a ViewPager, with
 * a row of pill-shaped titles in a HorizontalScrollView and an indicator above it. initView builds
 * everything once per view, guarded by mViewInit; it runs from onViewCreated and again on
 * MyPageTabChangeEvent, and onDestroyView clears the guards and unregisters from EventBus. The
 * selected pill is tracked by its text in mSelectTag, and every pill is restyled on click and on
 * page selection, while onPageScrolled scrolls the title row to follow the pager. Page selections
 * post MyCollectListChangeTabV2Event, and a first one with position 0 is posted 200 ms after
 * setup. Draft rows are queried on a background thread at setup and on draft, user-info and my-tab
 * events.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.db.TopicDraftDaoUtils;
import com.netease.avg.a13.db.entity.TopicDraftDataBean;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.MyCollectListChangeTabV2Event;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.MyHeaderTitleShowEvent;
import com.netease.avg.a13.event.MyPageTabChangeEvent;
import com.netease.avg.a13.event.MyPosEvent;
import com.netease.avg.a13.event.TopicDraftChangeEvent;
import com.netease.avg.a13.event.ReloadUserInfoEvent;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MyCommentFragmentV2P extends BaseFragment {

    @BindView(R.id.tabs)
    public A13SimpleViewpagerIndicator mTabs;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.content_horizontal_layout)
    public HorizontalScrollView mContentScrollView;
    @BindView(R.id.content_titles_layout)
    public LinearLayout mTitlesLayout;
    private List<BaseFragment> mViewList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    /**
     * Parallel to mTitles: index i holds the text view and background layout of the i-th pill, so
     * the restyling loops can walk both lists by the same index.
     */
    private List<TextView> mTitleViews = new ArrayList<>();
    private List<RelativeLayout> mTitleLayoutViews = new ArrayList<>();
    /**
     * Static, so the flag is shared by every instance of this class. It is set when any instance
     * builds its tabs and cleared by onDestroyView; initView itself checks mViewInit.
     */
    public static volatile boolean mHadInit;
    /**
     * Per-instance guard: true from the first initView until onDestroyView, so repeated
     * MyPageTabChangeEvents do not rebuild the pager or add more page-change listeners.
     */
    private boolean mViewInit;
    private MyGameCommentsFragmentV2P mGameComments;
    private MyGameCommentsFragmentV2P mTopicComments;
    /**
     * Holds the text of the selected pill; initView replaces the initial value with the first
     * title.
     */
    public String mSelectTag = "收藏合集";
    private boolean mAutomaticChangeTab;
    /**
     * Pixels subtracted from the scroll target so the pill being scrolled to sits slightly in from
     * the left edge.
     */
    private int scrollOffset = 100;  //标题滚动偏移
    /**
     * Last x passed to smoothScrollTo; equal targets from consecutive onPageScrolled calls are
     * skipped.
     */
    private int lastScrollX = 0;
    private TopicDraftDaoUtils mTopicDraftDaoUtils;

    @Override
    public Fragment getCurrentVisibleFragment() {
        if(mViewList != null && mViewPager != null){
            int pos = mViewPager.getCurrentItem();
            if(mViewList.size() > pos){
                return mViewList.get(pos);
            }
        }
        return null;
    }

    @SuppressLint("ValidFragment")
    public MyCommentFragmentV2P(){

    }

    private void initView(){
        try {
            if (mViewInit) {
                return;
            }
            // Both flags are raised before any work, so if a step below throws, initView will not
            // retry until onDestroyView resets them.
            mViewInit = true;
            mHadInit = true;
            mGameComments = new MyGameCommentsFragmentV2P(0);
            mTopicComments = new MyGameCommentsFragmentV2P(1);

            mTitles.clear();
            mTitles.add("作品");
            mTitles.add("动态");

            mViewList.clear();
            mViewList.add(mGameComments);
            mViewList.add(mTopicComments);

            // Title 0 starts selected, matching the pager's default item 0.
            mSelectTag = mTitles.get(0);

            // Old pills are removed and both view lists cleared together, keeping the three lists
            // aligned by index.
            mTitlesLayout.removeAllViews();
            mTitleViews.clear();
            mTitleLayoutViews.clear();
            for (int i = 0; i < mTitles.size(); i++) {
                View view = mInflater.inflate(R.layout.home_rank_title_layout_v2, mTitlesLayout, false);
                TextView titleView = (TextView) view.findViewById(R.id.title);
                RelativeLayout titleLayout = (RelativeLayout) view.findViewById(R.id.title_layout);
                titleView.setText(mTitles.get(i));
                // Selection is matched by title text, so two identical titles would both be styled
                // as selected.
                if (mSelectTag.equals(mTitles.get(i))) {
                    titleView.setTextColor(Color.parseColor("#FF799C"));
                    titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    titleLayout.setBackgroundResource(R.drawable.gradient_f7cbd6_f6eee9_radius_30);
                } else {
                    titleView.setTextColor(Color.parseColor("#909090"));
                    titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    titleLayout.setBackgroundResource(R.drawable.bg_f0f0f0_color_radius_30);
                }
                mTitlesLayout.addView(view);
                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If this changes the page, onPageSelected also runs, restyles the pills
                        // again and reports the page view; the loop below restyles immediately
                        // even when the page was already current.
                        mViewPager.setCurrentItem(finalI);
                        mSelectTag = mTitles.get(finalI);
                        for (int i = 0; i < mTitleViews.size(); i++) {
                            TextView titleView = mTitleViews.get(i);
                            RelativeLayout titleLayout = mTitleLayoutViews.get(i);
                            if (titleView.getText().toString().equals(mSelectTag)) {
                                titleView.setTextColor(Color.parseColor("#FF799C"));
                                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                titleLayout.setBackgroundResource(R.drawable.gradient_f7cbd6_f6eee9_radius_30);
                            } else {
                                titleView.setTextColor(Color.parseColor("#909090"));
                                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                titleLayout.setBackgroundResource(R.drawable.bg_f0f0f0_color_radius_30);
                            }
                        }
                    }
                });
                // Added in the same order as the pills are added to mTitlesLayout, so list index i
                // is child i of the row.
                mTitleViews.add(titleView);
                mTitleLayoutViews.add(titleLayout);
            }
            Adapter adapter = new Adapter(getChildFragmentManager());
            mViewPager.setAdapter(adapter);

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if(mTitlesLayout != null && mTitlesLayout.getChildCount() > position && mTitlesLayout.getChildAt(position) != null){
                        // Scroll target follows the swipe: at position 0 with positionOffset 0.5
                        // and a 200 px pill at left 0, offset is 100, scrollPos becomes 100, and
                        // subtracting scrollOffset gives 0.
                        int offset = (int) (positionOffset * mTitlesLayout.getChildAt(position).getWidth());

                        int scrollPos = mTitlesLayout.getChildAt(position).getLeft() + offset;
                        // No subtraction when resting on the first pill, so the row scrolls to
                        // that pill's left edge.
                        if(position > 0 || offset > 0){
                            scrollPos -= scrollOffset;
                        }
                        if (scrollPos != lastScrollX) {
                            lastScrollX = scrollPos;
                            mContentScrollView.smoothScrollTo(scrollPos, 0);
                        }
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // Programmatic resets from MyFirstLayerChangeEvent set the flag and are not
                    // reported; it is cleared so the next selection is.
                    if (!mAutomaticChangeTab) {
                        setParentPageParamBean();
                    }
                    mAutomaticChangeTab = false;

                    // Position stays within the adapter count, which equals the size of mTitles,
                    // so this lookup is in range.
                    mSelectTag = mTitles.get(position);
                    for (int i = 0; i < mTitleViews.size(); i++) {
                        TextView titleView = mTitleViews.get(i);
                        RelativeLayout titleLayout = mTitleLayoutViews.get(i);
                        if (titleView.getText().toString().equals(mSelectTag)) {
                            titleView.setTextColor(Color.parseColor("#FF799C"));
                            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            titleLayout.setBackgroundResource(R.drawable.gradient_f7cbd6_f6eee9_radius_30);
                        } else {
                            titleView.setTextColor(Color.parseColor("#909090"));
                            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            titleLayout.setBackgroundResource(R.drawable.bg_f0f0f0_color_radius_30);
                        }
                    }

                    // Tells listeners which list is now shown; the same event with 0 is posted
                    // once after setup.
                    EventBus.getDefault().post(new MyCollectListChangeTabV2Event(position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // State 0 is SCROLL_STATE_IDLE: the header title is hidden when the pager
                    // rests and shown while it moves.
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
            mTabs.setTabTextSize(12);
            mTabs.setPageType(5);
            mTabs.setViewPager(mViewPager);

            loadDraftNum();

            // mHandler comes from BaseFragment; when it is null the initial tab event is not
            // posted.
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MyCollectListChangeTabV2Event(0));
                    }
                }, 200);
            }
        } catch (Exception e) {

        }
    }

    private void loadDraftNum() {
        // Each call starts a new thread that queries draft rows for the current user id; it does
        // nothing until onViewCreated has created the DAO.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mTopicDraftDaoUtils != null && mTitles != null) {
                    List<TopicDraftDataBean> topicDraftDataBeans = mTopicDraftDaoUtils.queryAll(CommonUtil.getUserId());
                    if(topicDraftDataBeans != null){
                        topicDraftDataBeans.size();
                    }
                }
            }
        }).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags lets the next onViewCreated rebuild the pills, pages and listener
        // for the new view.
        mViewInit = false;
        mHadInit = false;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyPosEvent event) {
        if (event != null) {
            if (mViewPager != null) {
                // Only the last decimal digit of mPos picks the page, e.g. mPos 11 selects page 1.
                mViewPager.setCurrentItem(event.mPos % 10);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicDraftChangeEvent event) {
        if (event != null) {
            loadDraftNum();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadUserInfoEvent event) {
        if (event != null) {
            loadDraftNum();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event != null) {
            loadDraftNum();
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

        // Created before initView, whose loadDraftNum call skips the query while the DAO is null.
        mTopicDraftDaoUtils = new TopicDraftDaoUtils(getContext());

        // Registered before initView so events posted during setup, including the delayed tab
        // event, can reach this fragment.
        EventBus.getDefault().register(this);
        initView();
    }

    public void setParentPageParamBean() {
        try {
            int tmpPos = 0;
            if (mViewPager != null) {
                tmpPos = mViewPager.getCurrentItem();
            }
            PageParamBean pageParamBean = new PageParamBean();
            if (tmpPos == 1) {
                pageParamBean.setPageName("我的-合集-我的");
                pageParamBean.setPageUrl("/me/voice#collection");
                pageParamBean.setPageDetailType("me_voice_collection");
            } else if (tmpPos == 0) {
                pageParamBean.setPageName("我的-合集-收藏");
                pageParamBean.setPageUrl("/me/collection#collection");
                pageParamBean.setPageDetailType("me_collection_collection");
            } else if (tmpPos == 2) {
                pageParamBean.setPageName("我的-合集-浏览");
                pageParamBean.setPageUrl("/me/history#collection");
                pageParamBean.setPageDetailType("me_history_collection");
            }
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyHeaderTitleShowEvent event) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyPageTabChangeEvent event) {
        if (event != null) {
            // Has no effect while mViewInit is true; it rebuilds only after onDestroyView has
            // cleared the guard.
            initView();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_my_comment_ayout_v2p, container, false);
    }

    /**
     * Backed by the enclosing lists, so it reflects whatever initView last placed in mViewList and
     * mTitles.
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
