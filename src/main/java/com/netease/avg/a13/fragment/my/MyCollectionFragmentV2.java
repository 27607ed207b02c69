/*
 * Shows a horizontally scrolling row of pill-shaped title buttons above a ViewPager of list pages:
 * game comments, topic comments, collections, dynamics, drafts and, when a per-user switch is on,
 * a chat role page. onViewCreated only creates the draft DAO and registers with EventBus. The
 * pages are built later, when a MyPageTabChangeEvent runs initView, which the static mHadInit flag
 * guards until onDestroyView clears it. mTitles, mViewList, mTitleViews and mTitleLayoutViews line
 * up by index, so pager position i, title i and button i all mean the same page. Other EventBus
 * events move the pager to a requested page or rerun the draft count query, and each page change
 * is posted as a MyCollectListChangeTabV2Event.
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
import com.netease.avg.a13.event.JumpPersonInfoCollectEvent1;
import com.netease.avg.a13.event.MyCollectListChangeTabV2Event;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.MyHeaderTitleShowEvent;
import com.netease.avg.a13.event.MyPageTabChangeEvent;
import com.netease.avg.a13.event.MyPosEvent;
import com.netease.avg.a13.event.TopicDraftChangeEvent;
import com.netease.avg.a13.event.ReloadUserInfoEvent;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class MyCollectionFragmentV2 extends BaseFragment {
    /**
     * Pages of the pager in display order, built in initView and read by Adapter and
     * getCurrentVisibleFragment.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();
    /**
     * Button labels, matched to mViewList by index; a label also identifies the selected button,
     * so labels must be distinct.
     */
    private List<String> mTitles = new ArrayList<>();
    /**
     * Text views of the title buttons, in mTitles order; every selection restyles all of them.
     */
    private List<TextView> mTitleViews = new ArrayList<>();
    /**
     * Backgrounds of the title buttons, paired by index with mTitleViews.
     */
    private List<RelativeLayout> mTitleLayoutViews = new ArrayList<>();
    private CollectionListFragment mCollection;//收藏合集
    private CollectionListFragment mMy;//我的合集
    private CollectionListFragment mHistory;//浏览合集
    private DynamicPublishFragment mCollect;//收藏动态
    private DynamicPublishFragment mPublish;//我的动态
    private DynamicHistoryFragment mDynamicHistory;//浏览动态
    private DynamicDraftListFragment mDraft;//草稿
    private MyGameCommentsFragment mGameComments;
    private MyGameCommentsFragment mTopicComments;
    private MySummonRoleFragment mSummonRoleFragment;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.tabs)
    public A13SimpleViewpagerIndicator mTabs;
    @BindView(R.id.content_horizontal_layout)
    public HorizontalScrollView mContentScrollView;
    @BindView(R.id.content_titles_layout)
    public LinearLayout mTitlesLayout;
    private TopicDraftDaoUtils mTopicDraftDaoUtils;
    /**
     * Label of the selected button; any button whose text equals it gets the highlighted style.
     * initView resets it to the first title.
     */
    public String mSelectTag = "收藏合集";
    /**
     * Pixels taken off a button's left edge when scrolling the title row, so the current button
     * stays that far from the left instead of sitting flush.
     */
    private int scrollOffset = 100;
    /**
     * Last target given to smoothScrollTo; repeated onPageScrolled callbacks with the same target
     * are skipped.
     */
    private int lastScrollX = 0;
    /**
     * Set just before a programmatic jump to page 0 so the next onPageSelected skips
     * setParentPageParamBean; onPageSelected clears it on every call.
     */
    private boolean mAutomaticChangeTab;//自动切换tab

    /**
     * Static, so all instances share it: once any instance has run initView, the others skip it
     * until onDestroyView resets it. volatile makes the write visible to other threads.
     */
    public static volatile boolean mHadInit;

    public MyCollectionFragmentV2() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation only; pages and title buttons are not built until initView runs.
        return inflater.inflate(R.layout.fragment_my_content_ayout_v2, container, false);
    }

    /**
     * Needs the bound views and mInflater, so it can only do its work after onCreateView. The body
     * runs inside a try that swallows exceptions, so a failure partway through leaves the pager
     * only partly set up.
     */
    private void initView() {
        try {
            if (mHadInit) {
                return;
            }
            mHadInit = true;
            // Each page is created once here and reused afterwards; pages that share a class
            // differ only by the integer passed in.
            mCollection = new CollectionListFragment(1);
            mMy = new CollectionListFragment(0);
            mHistory = new CollectionListFragment(2);
            mPublish = new DynamicPublishFragment(0);
            mCollect = new DynamicPublishFragment(1);
            mDraft = new DynamicDraftListFragment();
            mDynamicHistory = new DynamicHistoryFragment();
            mGameComments = new MyGameCommentsFragment(0);
            mTopicComments = new MyGameCommentsFragment(1);
            mSummonRoleFragment = new MySummonRoleFragment();

            mTitles.clear();

            mTitles.add("作品评论");
            mTitles.add("动态评论");
            mTitles.add("收藏合集");
            mTitles.add("我的合集");
            mTitles.add("浏览合集");
            mTitles.add("我的动态");
            mTitles.add("收藏动态");
            mTitles.add("浏览动态");
            mTitles.add("动态草稿");
            // The chat title is added only when the per-user switch is 1. The matching page is
            // added after the loop under the same check, so titles and pages have equal counts: 10
            // and 10 with the switch on, 9 and 9 with it off.
            if (AppTokenUtil.getAiSummonedRoleSwitch(CommonUtil.getUserId()) == 1) {
                mTitles.add("聊天");
            }

            mViewList.clear();
            mViewList.add(mGameComments);
            mViewList.add(mTopicComments);
            mViewList.add(mCollection);
            mViewList.add(mMy);
            mViewList.add(mHistory);
            mViewList.add(mPublish);
            mViewList.add(mCollect);
            mViewList.add(mDynamicHistory);
            mViewList.add(mDraft);

            // Old buttons are removed before new ones are added, and the first title starts out
            // selected.
            mTitlesLayout.removeAllViews();
            mSelectTag = mTitles.get(0);
            for (int i = 0; i < mTitles.size(); i++) {
                // Each button is inflated without attaching, styled by whether its text matches
                // mSelectTag, then added. With the initial tag, only the first button is
                // highlighted.
                View itemView = mInflater.inflate(R.layout.home_rank_title_layout_v2, mTitlesLayout, false);
                TextView titleTextView = (TextView) itemView.findViewById(R.id.title);
                RelativeLayout titleLayout = (RelativeLayout)itemView.findViewById(R.id.title_layout);
                titleTextView.setText(mTitles.get(i));
                if (mSelectTag.equals(mTitles.get(i))) {
                    titleTextView.setTextColor(Color.parseColor("#FF799C"));
                    titleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    titleLayout.setBackgroundResource(R.drawable.gradient_f7cbd6_f6eee9_radius_30);
                } else {
                    titleTextView.setTextColor(Color.parseColor("#909090"));
                    titleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    titleLayout.setBackgroundResource(R.drawable.bg_f0f0f0_color_radius_30);
                }
                mTitlesLayout.addView(itemView);
                final int finalI = i;
                // A tap moves the pager and restyles the buttons by text; when the page actually
                // changes, onPageSelected runs as well and repeats the styling.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(finalI);
                        mSelectTag = mTitles.get(finalI);
                        for (int i = 0; i < mTitleViews.size(); i++) {
                            TextView titleView = mTitleViews.get(i);
                            RelativeLayout titlelayout = mTitleLayoutViews.get(i);
                            if (titleView.getText().toString().equals(mSelectTag)) {
                                titleView.setTextColor(Color.parseColor("#FF799C"));
                                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                titlelayout.setBackgroundResource(R.drawable.gradient_f7cbd6_f6eee9_radius_30);
                            } else {
                                titleView.setTextColor(Color.parseColor("#909090"));
                                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                titlelayout.setBackgroundResource(R.drawable.bg_f0f0f0_color_radius_30);
                            }
                        }
                    }
                });
                // Recorded in mTitles order, so index i in the listeners always refers to button
                // i.
                mTitleViews.add(titleTextView);
                mTitleLayoutViews.add(titleLayout);
            }

            if (AppTokenUtil.getAiSummonedRoleSwitch(CommonUtil.getUserId()) == 1) {
                mViewList.add(mSummonRoleFragment);
            }
            // Uses the child fragment manager, so the pages are nested inside this fragment.
            Adapter adapter = new Adapter(getChildFragmentManager());
            mViewPager.setAdapter(adapter);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    // State 0 is ViewPager.SCROLL_STATE_IDLE. The header title event carries false
                    // when the pager comes to rest and true while it is dragging or settling.
                    if(state == 0){
                        EventBus.getDefault().post(new MyHeaderTitleShowEvent(false));
                    }else{
                        EventBus.getDefault().post(new MyHeaderTitleShowEvent(true));
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Scrolls the title row to follow the swipe. For example, position 2, offset
                    // 0.5, a child 80 wide with left 200 gives offset 40 and pos 240, minus 100
                    // gives 140, which is passed to smoothScrollTo.
                    if (mTitlesLayout != null && mTitlesLayout.getChildCount() > position) {
                        if (mTitlesLayout.getChildAt(position) == null)
                            return;
                        int offset = (int) (positionOffset * mTitlesLayout.getChildAt(position).getWidth());
                        int pos = offset + mTitlesLayout.getChildAt(position).getLeft();
                        // Skipped only at the very start (position 0, offset 0), so the first page
                        // at rest scrolls to the first button's own left edge.
                        if (position > 0 || offset > 0) {
                            pos -= scrollOffset;
                        }
                        if (pos != lastScrollX) {
                            lastScrollX = pos;
                            mContentScrollView.smoothScrollTo(pos, 0);
                        }
                    }

                }

                @Override
                public void onPageSelected(int position) {
                    // A user swipe or tap calls setParentPageParamBean; the programmatic jump from
                    // MyFirstLayerChangeEvent skips it once.
                    if (!mAutomaticChangeTab) {
                        setParentPageParamBean();
                    }
                    mAutomaticChangeTab = false;
                    mSelectTag = mTitles.get(position);
                    for (int i = 0; i < mTitleViews.size(); i++) {
                        TextView titleView = mTitleViews.get(i);
                        RelativeLayout titlelayout = mTitleLayoutViews.get(i);
                        if (titleView.getText().toString().equals(mSelectTag)) {
                            titleView.setTextColor(Color.parseColor("#FF799C"));
                            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            titlelayout.setBackgroundResource(R.drawable.gradient_f7cbd6_f6eee9_radius_30);
                        } else {
                            titleView.setTextColor(Color.parseColor("#909090"));
                            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            titlelayout.setBackgroundResource(R.drawable.bg_f0f0f0_color_radius_30);
                        }
                    }
                    // Lets other components know the newly selected index.
                    EventBus.getDefault().post(new MyCollectListChangeTabV2Event(position));
                }

            });
            // The indicator is styled first and then bound to the pager.
            mTabs.setTabPadding(10);
            mTabs.setIndicatorColor(Color.parseColor("#333333"));
            mTabs.setIndicatorLineWidth(5.5f);
            mTabs.setTabTextSize(12);
            mTabs.setPageType(5);
            mTabs.setViewPager(mViewPager);

            // Runs the first draft count query as soon as the pages exist.
            loadDraftNum();

            // ViewPager does not report onPageSelected for the first page it shows, so the index-0
            // tab event is posted 200 ms later instead. Nothing is posted if mHandler is null.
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

    /**
     * Runs the draft query for the current user on a new thread, off the main thread. It returns
     * early if onViewCreated has not yet created the DAO, and a null result counts as zero.
     */
    private void loadDraftNum() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mTopicDraftDaoUtils == null || mTitles == null) {
                    return;
                }
                List<TopicDraftDataBean> list = mTopicDraftDaoUtils.queryAll(CommonUtil.getUserId());
                int num = list == null ? 0 : list.size();
            }
        }).start();
    }


    @Override
    public Fragment getCurrentVisibleFragment() {
        // Returns null before initView has filled mViewList, or when the pager index is past the
        // end of the list.
        if (mViewList != null && mViewPager != null) {
            int currentIndex = mViewPager.getCurrentItem();
            if (mViewList.size() > currentIndex) {
                return mViewList.get(currentIndex);
            }
        }
        return null;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the static flag lets the next created view run initView again; unregistering
        // pairs with the registration in onViewCreated.
        mHadInit = false;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyHeaderTitleShowEvent event) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The DAO needs a context, so it is created here. Because registration also happens here,
        // events posted before the view exists are not delivered.
        mTopicDraftDaoUtils = new TopicDraftDaoUtils(getContext());
        EventBus.getDefault().register(this);
    }

    @Override
    public String setClassName() {
        return "";
    }


    @Override
    public void pageResume() {
    }

    @Override
    public void pagePause() {
    }

    /**
     * Builds a PageParamBean with a page name, URL and detail type for pager positions 0, 1 and 2;
     * any other position leaves the bean's fields unset. Exceptions are swallowed.
     */
    public void setParentPageParamBean() {
        try {

            int pos = 0;
            if (mViewPager != null) {
                pos = mViewPager.getCurrentItem();
            }
            PageParamBean pageParamBean = new PageParamBean();
            if (pos == 1) {
                pageParamBean.setPageName("我的-合集-我的");
                pageParamBean.setPageUrl("/me/voice#collection");
                pageParamBean.setPageDetailType("me_voice_collection");
            } else if (pos == 0) {
                pageParamBean.setPageName("我的-合集-收藏");
                pageParamBean.setPageUrl("/me/collection#collection");
                pageParamBean.setPageDetailType("me_collection_collection");
            } else if (pos == 2) {
                pageParamBean.setPageName("我的-合集-浏览");
                pageParamBean.setPageUrl("/me/history#collection");
                pageParamBean.setPageDetailType("me_history_collection");
            }
        } catch (Exception e) {

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyPosEvent pageChangeEvent) {
        if (pageChangeEvent != null) {
            if (mViewPager != null) {
                // Modulo 10 keeps only the last decimal digit, so mPos 13 selects page 3.
                // ViewPager clamps an index past the last page to the last page.
                mViewPager.setCurrentItem(pageChangeEvent.mPos % 10);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyPageTabChangeEvent event) {
        if (event != null) {
            // This event is what builds the pages; mHadInit turns repeated events into no-ops.
            initView();
        }
    }

    /**
     * Draft changes, user-info reloads and switches to the My tab all rerun the background draft
     * count query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicDraftChangeEvent stopSpeakEvent) {
        if (stopSpeakEvent != null) {
            loadDraftNum();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadUserInfoEvent reloadUserInfoEvent) {
        if (reloadUserInfoEvent != null) {
            loadDraftNum();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent changeToMyTabEvent) {
        if (changeToMyTabEvent != null) {
            loadDraftNum();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final JumpPersonInfoCollectEvent1 jumpPersonInfoCollectEvent) {
        // The event is final so the delayed runnable can read it. After 200 ms, only code 7 has an
        // effect, selecting page 7.
        if (jumpPersonInfoCollectEvent != null && mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (jumpPersonInfoCollectEvent != null && mViewPager != null && jumpPersonInfoCollectEvent.code == 7) {
                        mViewPager.setCurrentItem(7);
                    }
                }
            }, 200);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFirstLayerChangeEvent event) {
        if (event != null && mViewPager != null) {
            try {
                // The jump happens only when the pager is not already on page 0. The flag is set
                // first, so the resulting onPageSelected sees it.
                if (mViewPager.getCurrentItem() != 0) {
                    mAutomaticChangeTab = true;
                    mViewPager.setCurrentItem(0);
                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * Serves the prebuilt fragments from mViewList. FragmentPagerAdapter asks getItem only for
     * positions whose fragment is not yet in the child manager.
     */
    public class Adapter extends FragmentPagerAdapter {


        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Positions beyond the titles fall back to a fixed label.
            if (mTitles.size() > position) {
                return mTitles.get(position);
            }
            return "自然";
        }

        @Override
        public int getCount() {
            // The page count follows mViewList, which includes the chat page only when the switch
            // was 1.
            return mViewList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }
    }
}
