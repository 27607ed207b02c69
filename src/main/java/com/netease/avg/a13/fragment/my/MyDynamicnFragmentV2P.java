/*
 * Hosts a four-page ViewPager of a person's dynamic lists, with a horizontally scrolling row of
 * title pills that stays in step with the pager. onViewCreated creates the draft DAO, registers
 * with EventBus and calls initView, which builds the child fragments, the title views, the adapter
 * and the pager listeners. onDestroyView unregisters and clears the init flags so the next view
 * rebuilds everything. Title clicks and page changes both set mSelectTag and restyle every pill by
 * comparing its text with it. EventBus events from elsewhere switch the page or start a draft
 * query.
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
import android.widget.ImageView;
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
import com.netease.avg.a13.fragment.dynamic.CommonDynamicListFragmentV2P;
import com.netease.avg.a13.event.ReloadUserInfoEvent;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Page index i is the same in mTitles, mViewList, mTitleViews and mTitleLayoutViews, so all four
 * must be filled in the same order.
 */
public class MyDynamicnFragmentV2P extends BaseFragment {
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.tabs)
    public A13SimpleViewpagerIndicator mTabs;
    @BindView(R.id.content_titles_layout)
    public LinearLayout mTitlesLayout;
    @BindView(R.id.content_horizontal_layout)
    public HorizontalScrollView mContentScrollView;
    @BindView(R.id.edit_icon)
    public ImageView mEditIcon;

    /**
     * Passed to the two CommonDynamicListFragmentV2P pages; stays 0 when the no-argument
     * constructor is used.
     */
    private int mPersonId;

    /**
     * Filled by initView; the adapter's instantiateItem may later replace entries with the
     * fragment instances the FragmentManager actually attached.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    //动态
    private CommonDynamicListFragmentV2P mPublish;
    //收藏
    private CommonDynamicListFragmentV2P mCollect;
    //草稿
    private DynamicDraftListFragmentV2P mDraft;
    //浏览
    private DynamicHistoryFragmentV2P mDynamicHistory;

    /**
     * Set only by the MyFirstLayerChangeEvent handler just before it switches to page 0, so
     * onPageSelected skips setParentPageParamBean for that one switch; onPageSelected clears it on
     * every selection.
     */
    private boolean mAutomaticChangeTab;

    /**
     * Parallel lists: entry i of both comes from the same inflated title item, so the click and
     * page listeners can index them together.
     */
    private List<TextView> mTitleViews = new ArrayList<>();
    private List<RelativeLayout> mTitleLayoutViews = new ArrayList<>();

    /**
     * Text of the selected title; styling selects the pill whose text equals it, and initView
     * replaces this initial value with the first title.
     */
    public String mSelectTag = "收藏合集";

    private TopicDraftDaoUtils mTopicDraftDaoUtils;

    /**
     * Pixels subtracted from the target scroll so the active pill sits this far right of the
     * strip's left edge instead of touching it.
     */
    private int scrollOffset = 100;
    /**
     * Last scroll target passed to smoothScrollTo, so repeated onPageScrolled callbacks with the
     * same value start no new scroll.
     */
    private int lastScrollX = 0;

    /**
     * Static, so it is shared by every instance. It is true while any instance's view exists.
     * Only onDestroyView sets it back to false.
     */
    public static volatile boolean mHadInit = false;

    /**
     * Per-instance guard, so initView builds this instance's pages once per view.
     */
    private boolean mViewInit = false;

    @Override
    @Nullable
    public View onCreateView
            (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
                    savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_my_dynamic_layout_v2p, container,
                false);
    }

    /**
     * Only this constructor sets mPersonId; if the system recreates the fragment through the
     * no-argument constructor, the id is 0.
     */
    @SuppressLint("ValidFragment")
    public MyDynamicnFragmentV2P(int personId) {
        this.mPersonId = personId;
    }

    @SuppressLint("ValidFragment")
    public MyDynamicnFragmentV2P() {

    }

    /**
     * Builds the pages and the title strip once per view. Any exception ends setup part-way, and
     * because mViewInit is already true, nothing retries until onDestroyView.
     */
    private void initView() {
        try {
            if (mViewInit) {
                return;
            }
            mViewInit = true;
            mHadInit = true;
            // Only the first page is given needLoadData here; the other pages are created without
            // it.
            mPublish = new CommonDynamicListFragmentV2P(mPersonId, 0, 4);
            mPublish.needLoadData();
            mCollect = new CommonDynamicListFragmentV2P(mPersonId, 0, 2);
            mDraft = new DynamicDraftListFragmentV2P();
            mDynamicHistory = new DynamicHistoryFragmentV2P();

            // Both lists are cleared first so a rebuild after a new view keeps exactly four
            // entries instead of appending duplicates.
            mTitles.clear();
            mTitles.add("我的");
            mTitles.add("收藏");
            mTitles.add("浏览");
            mTitles.add("草稿");

            mViewList.clear();
            mViewList.add(mPublish);
            mViewList.add(mCollect);
            mViewList.add(mDynamicHistory);
            mViewList.add(mDraft);

            // Page 0 is selected when the pager starts, so its title starts highlighted.
            mSelectTag = mTitles.get(0);
            mTitlesLayout.removeAllViews();
            mTitleViews.clear();
            mTitleLayoutViews.clear();
            for (int j = 0; j < mTitles.size(); j++) {
                // Inflated without attaching so the item can be added explicitly below, after
                // styling.
                View itemView = mInflater.inflate(R.layout.home_rank_title_layout_v2, mTitlesLayout, false);
                TextView title = itemView.findViewById(R.id.title);
                RelativeLayout titleLayout = itemView.findViewById(R.id.title_layout);
                title.setText(mTitles.get(j));
                if (mSelectTag.equals(mTitles.get(j))) {
                    title.setTextColor(Color.parseColor("#FF799C"));
                    title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    titleLayout.setBackgroundResource(R.drawable.gradient_f7cbd6_f6eee9_radius_30);
                } else {
                    title.setTextColor(Color.parseColor("#909090"));
                    title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    titleLayout.setBackgroundResource(R.drawable.bg_f0f0f0_color_radius_30);
                }
                mTitlesLayout.addView(itemView);
                // A final copy of the loop index for the anonymous listener to capture.
                final int finalI = j;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setCurrentItem also fires onPageSelected, which repeats this restyling;
                        // the edit icon shows only on the first page.
                        mViewPager.setCurrentItem(finalI);
                        mSelectTag = mTitles.get(finalI);
                        if (finalI == 0) {
                            mEditIcon.setVisibility(View.VISIBLE);
                        } else {
                            mEditIcon.setVisibility(View.GONE);
                        }
                        for (int i = 0; i < mTitleViews.size(); i++) {
                            TextView title = mTitleViews.get(i);
                            RelativeLayout titleLayout = mTitleLayoutViews.get(i);
                            // Matching is by text, so two pills with the same title would both be
                            // styled as selected.
                            if (title.getText().toString().equals(mSelectTag)) {
                                title.setTextColor(Color.parseColor("#FF799C"));
                                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                titleLayout.setBackgroundResource(R.drawable.gradient_f7cbd6_f6eee9_radius_30);
                            } else {
                                title.setTextColor(Color.parseColor("#909090"));
                                title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                titleLayout.setBackgroundResource(R.drawable.bg_f0f0f0_color_radius_30);
                            }
                        }
                    }
                });
                mTitleViews.add(title);
                mTitleLayoutViews.add(titleLayout);
            }
            // The child fragment manager is used because the pages live inside this fragment.
            Adapter adapter = new Adapter(getChildFragmentManager());
            mViewPager.setAdapter(adapter);

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // The bounds check guards positions that have no matching title pill.
                    if (mTitlesLayout != null && mTitlesLayout.getChildCount() > position) {
                        if (mTitlesLayout.getChildAt(position) != null) {
                            // 计算滚动位置
                            int offsetX = (int) (positionOffset * mTitlesLayout.getChildAt(position).getWidth());
                            int scrollX = mTitlesLayout.getChildAt(position).getLeft() + offsetX;

                            // 第一个标签且未滑动时不减去偏移量
                            if (position > 0 || offsetX > 0) {
                                scrollX -= scrollOffset;
                            }

                            // 如果滚动位置发生变化，则执行平滑滚动
                            if (scrollX != lastScrollX) {
                                lastScrollX = scrollX;
                                mContentScrollView.smoothScrollTo(scrollX, 0);
                            }
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // MyHeaderTitleShowEvent carries true while the pager is being dragged or
                    // settling and false once it is idle.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        EventBus.getDefault().post(new MyHeaderTitleShowEvent(false));
                    } else {
                        EventBus.getDefault().post(new MyHeaderTitleShowEvent(true));
                    }

                }

                @Override
                public void onPageSelected(int position) {
                    if (!mAutomaticChangeTab) {
                        setParentPageParamBean();
                    }
                    mAutomaticChangeTab = false;

                    // Same restyling as the title click listener; both must stay consistent.
                    mSelectTag = mTitles.get(position);
                    if (position == 0) {
                        mEditIcon.setVisibility(View.VISIBLE);
                    } else {
                        mEditIcon.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < mTitleViews.size(); i++) {
                        TextView title = mTitleViews.get(i);
                        RelativeLayout titleLayout = mTitleLayoutViews.get(i);
                        if (title.getText().toString().equals(mSelectTag)) {
                            title.setTextColor(Color.parseColor("#FF799C"));
                            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            titleLayout.setBackgroundResource(R.drawable.gradient_f7cbd6_f6eee9_radius_30);
                        } else {
                            title.setTextColor(Color.parseColor("#909090"));
                            title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            titleLayout.setBackgroundResource(R.drawable.bg_f0f0f0_color_radius_30);
                        }
                    }
                    // Broadcasts the new position to other subscribers of
                    // MyCollectListChangeTabV2Event.
                    EventBus.getDefault().post(new MyCollectListChangeTabV2Event(position));
                }

            });
            mTabs.setTabPadding(10);
            mTabs.setIndicatorColor(Color.parseColor("#333333"));
            mTabs.setIndicatorLineWidth(5.5f);
            mTabs.setTabTextSize(12);
            mTabs.setPageType(5);
            // The indicator is bound to the same pager, so it follows page changes as well.
            mTabs.setViewPager(mViewPager);

            loadDraftNum();

            // ViewPager reports no onPageSelected for its starting page, so position 0 is posted
            // separately after 200 ms; nothing is posted if the BaseFragment handler is null.
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MyCollectListChangeTabV2Event(0));
                    }
                }, 200);
            }

            mEditIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add-dynamic action is wrapped in a Runnable so it can run at once when
                    // logged in or be handed to LoginManager.loginIn otherwise.
                    Runnable run = new Runnable() {
                        @Override
                        public void run() {
                            CommonUtil.showAddDynamic(getActivity(), mViewPager, 0, null,mPageParamBean,0);
                        }
                    };

                    if (AppTokenUtil.hasLogin()) {
                        run.run();
                    } else {
                        LoginManager.getInstance().loginIn(getActivity(), run);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Returns the page fragment at the pager's current position, or null when the pager is unbound
     * or the position is past the list.
     */
    @Override
    public Fragment getCurrentVisibleFragment() {
        if (mViewList != null && mViewPager != null) {
            int postion = mViewPager.getCurrentItem();
            if (mViewList.size() > postion) {
                return mViewList.get(postion);
            }
        }
        return null;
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

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The DAO must exist before initView, because initView calls loadDraftNum and its thread
        // reads mTopicDraftDaoUtils.
        mTopicDraftDaoUtils = new TopicDraftDaoUtils(getContext());
        // Registered before initView so events posted during setup, such as the delayed tab event,
        // can reach this fragment.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Clearing mViewInit lets the next view creation rebuild the pages. unregister pairs with the
     * register call in onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHadInit = false;
        mViewInit = false;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads mTitles and mViewList live, so the page count is whatever those lists hold when the
     * pager asks.
     */
    public class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (mTitles.size() > position) {
                return mTitles.get(position);
            }
            // Fallback title for any position past the end of mTitles.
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

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // super.instantiateItem can return a fragment the FragmentManager already holds, such
            // as one kept across a view rebuild, instead of the getItem result.
            Object item = super.instantiateItem(container, position);
            if (item instanceof BaseFragment) {
                // Storing that instance keeps getCurrentVisibleFragment pointing at the fragment
                // actually shown.
                mViewList.set(position, (BaseFragment) item);
            }
            return item;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyPosEvent event) {
        if (event != null && mViewPager != null) {
            // Only the last decimal digit of mPos picks the page: 12 opens page 2, and 7 is beyond
            // the last page, which ViewPager clamps to page 3.
            mViewPager.setCurrentItem(event.mPos % 10);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyPageTabChangeEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyHeaderTitleShowEvent event) {
    }

    /**
     * Builds a PageParamBean from the current page; positions 0, 1 and 2 set a name, URL and
     * detail type, position 3 sets none, and exceptions are swallowed.
     */
    public void setParentPageParamBean() {
        try {
            int postion = 0;
            if (mViewPager != null) {
                postion = mViewPager.getCurrentItem();
            }
            PageParamBean pageParamBean = new PageParamBean();
            if (postion == 1) {
                pageParamBean.setPageName("我的-合集-我的");
                pageParamBean.setPageUrl("/me/voice#collection");
                pageParamBean.setPageDetailType("me_voice_collection");

            } else if (postion == 0) { //收藏
                pageParamBean.setPageName("我的-合集-收藏");
                pageParamBean.setPageUrl("/me/collection#collection");
                pageParamBean.setPageDetailType("me_collection_collection");
            } else if (postion == 2) { //浏览
                pageParamBean.setPageName("我的-合集-浏览");
                pageParamBean.setPageUrl("/me/history#collection");
                pageParamBean.setPageDetailType("me_history_collection");
            }
        } catch (Exception e) {
        }

    }

    /**
     * This handler and the next two all react only by starting a new draft query.
     */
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFirstLayerChangeEvent event) {
        // Only acts when the pager is not already on page 0.
        if (event != null && mViewPager != null) {
            try {
                if (mViewPager.getCurrentItem() != 0) {
                    // Set before setCurrentItem because the switch calls onPageSelected during
                    // this call, which reads and clears the flag.
                    mAutomaticChangeTab = true;
                    mViewPager.setCurrentItem(0);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Each call starts a new thread that queries every draft for CommonUtil.getUserId(), so the
     * query never runs on the main thread.
     */
    private void loadDraftNum() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Skips the query when onViewCreated has not yet created the DAO.
                if (mTopicDraftDaoUtils != null && mTitles != null) {
                    List<TopicDraftDataBean> topicDraftDataBeans = mTopicDraftDaoUtils.queryAll(CommonUtil.getUserId());
                    if (topicDraftDataBeans != null) {
                        topicDraftDataBeans.size();
                    }
                }
            }
        }).start();
    }
}
