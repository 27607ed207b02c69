/*
 * Builds the collection section of the user's page: three child list fragments in a ViewPager, a
 * row of pill-shaped title buttons above it inside a horizontal scroll view, a tab indicator, and
 * an edit icon that opens collection creation. initView runs once per view lifetime, guarded by
 * the static mHadInit, which onDestroyView clears. A page change can come from a title click, a
 * swipe or an EventBus event. Each one reaches the page-change listener, which restyles the
 * titles, toggles the edit icon and posts MyCollectListChangeTabV2Event with the new index. The
 * fragment registers with EventBus in onViewCreated and unregisters in onDestroyView, and all its
 * subscribers run on the main thread.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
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
import com.netease.avg.a13.fragment.dynamic.add.CreateCollectionFragment;
import com.netease.avg.a13.event.ReloadUserInfoEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MyCollectionFragmentV2P extends BaseFragment
{
    /**
     * Pages in pager order, so index i holds the fragment for title i in mTitles. The adapter
     * reads this list for the count and the pages, and overwrites entries with the instances the
     * fragment manager actually shows.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();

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

    @SuppressLint("ValidFragment")
    public MyCollectionFragmentV2P()
    {
    }

    /**
     * Title texts, one per page. Selection is matched by comparing these strings, so they must
     * stay distinct.
     */
    private List<String> mTitles = new ArrayList<>();

    /**
     * Title TextViews and their background layouts are kept in two parallel lists indexed like
     * mTitles, so the restyling loops can pair entry j of each.
     */
    private List<TextView> mTitleViews = new ArrayList<>();

    private List<RelativeLayout> mTitleLayoutViews = new ArrayList<>();

    private CollectionListFragmentV2P mCollection;
    private CollectionListFragmentV2P mMy;
    private CollectionListFragmentV2P mHistory;

    /**
     * Static, so every instance of this class shares it. While it is true, initView returns at
     * once, which stops a second onViewCreated from rebuilding the pages until onDestroyView
     * resets it.
     */
    public static volatile boolean mHadInit;

    private TopicDraftDaoUtils mTopicDraftDaoUtils;

    /**
     * Text of the selected title. initView sets it to the first title and the listeners update it
     * on every change.
     */
    public String mSelectTag = "收藏合集";

    /**
     * Set just before a programmatic switch to page 0, so onPageSelected skips
     * setParentPageParamBean once. onPageSelected always resets it.
     */
    private boolean mAutomaticChangeTab;

    /**
     * Pixels to the left of the current title that stay visible when the title row scrolls; see
     * onPageScrolled.
     */
    private int scrollOffset = 100;
    /**
     * Last scroll target sent to the title row, so repeated identical offsets do not restart
     * smoothScrollTo.
     */
    private int lastScrollX = 0;

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The DAO is created before initView starts the draft query thread, which returns without
        // querying if the DAO is still null.
        mTopicDraftDaoUtils = new TopicDraftDaoUtils(getContext());
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // Any exception in setup is caught at the end of this method and dropped. Because mHadInit
        // is already set by then, later calls still return early.
        try {
            if (mHadInit) {
                return;
            }
            mHadInit = true;

            // Page order is mMy, mCollection, mHistory, matching the order of the three titles
            // added below.
            mCollection = new CollectionListFragmentV2P(1);
            mMy = new CollectionListFragmentV2P(0);
            mHistory = new CollectionListFragmentV2P(2);
            mTitles.clear();
            mTitles.add("我的");
            mTitles.add("收藏");
            mTitles.add("浏览");

            mViewList.clear();
            mViewList.add(mMy);
            mViewList.add(mCollection);
            mViewList.add(mHistory);
            mSelectTag = mTitles.get(0);

            // Clears the old title views and both parallel lists, so that index j of mTitleViews,
            // mTitleLayoutViews and the layout's children all refer to the same title.
            mTitlesLayout.removeAllViews();
            mTitleViews.clear();
            mTitleLayoutViews.clear();
            // Inflates one pill per title. Only the title equal to mSelectTag, which is the first,
            // starts bold with the highlight colour and background; the rest start grey and normal
            // weight.
            for (int i = 0; i < mTitles.size(); i++) {
                View view = mInflater.inflate(R.layout.home_rank_title_layout_v2, mTitlesLayout, false);
                TextView title = (TextView) view.findViewById(R.id.title);
                RelativeLayout titleLayout = (RelativeLayout) view.findViewById(R.id.title_layout);
                title.setText(mTitles.get(i));
                if (mSelectTag.equals(mTitles.get(i))) {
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
                mTitlesLayout.addView(view);
                // Copied to a final local so the click listener captures this title's page index.
                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moving the pager fires onPageSelected when the page actually changes,
                        // which posts the tab-change event. The styling below also handles a click
                        // on the page already shown, where no selection callback occurs.
                        mViewPager.setCurrentItem(finalI);
                        mSelectTag = mTitles.get(finalI);
                        // The edit icon is shown only on page 0.
                        if (finalI == 0) {
                            mEditIcon.setVisibility(View.VISIBLE);
                        } else {
                            mEditIcon.setVisibility(View.GONE);
                        }
                        // Restyles every title by its text: the one equal to mSelectTag gets the
                        // highlight colour, bold weight and selected background, and all others
                        // revert to grey, normal weight and the plain background.
                        for (int j = 0; j < mTitleViews.size(); j++) {
                            TextView titleView = mTitleViews.get(j);
                            RelativeLayout titleLayout = mTitleLayoutViews.get(j);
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
                mTitleViews.add(title);
                mTitleLayoutViews.add(titleLayout);
            }

            // The adapter uses the child fragment manager, so the three pages are held by this
            // fragment.
            Adapter adapter = new Adapter(getChildFragmentManager());
            mViewPager.setAdapter(adapter);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // 选中位置的view滚动
                    if (mTitlesLayout == null || mTitlesLayout.getChildCount() <= position || mTitlesLayout.getChildAt(position) == null) {
                        return;
                    }

                    // Keeps the title for the current scroll position in view. The target x is the
                    // child's left edge plus the swiped fraction of its width, minus scrollOffset
                    // except when resting on page 0. Example: page 1 with left 100, width 80 and
                    // offset 0.5 gives 100 + 40 - 100 = 40. Page 0 at rest scrolls to the first
                    // child's left edge.
                    int navItemWidth = mTitlesLayout.getChildAt(position).getWidth();
                    int scrollPx = (int) (positionOffset*navItemWidth);
                    int finalScrollX = mTitlesLayout.getChildAt(position).getLeft()+scrollPx;
                    if (position > 0 || scrollPx > 0) {
                        finalScrollX -= scrollOffset;
                    }
                    // Only a changed target is sent, so a run of identical callbacks does not
                    // restart the smooth scroll.
                    if (finalScrollX != lastScrollX) {
                        lastScrollX = finalScrollX;
                        mContentScrollView.smoothScrollTo(finalScrollX, 0);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    // MyHeaderTitleShowEvent(true) is posted while the pager is dragging or
                    // settling, and false once it comes to rest.
                    if (i == ViewPager.SCROLL_STATE_IDLE) {
                        EventBus.getDefault().post(new MyHeaderTitleShowEvent(false));
                    } else {
                        EventBus.getDefault().post(new MyHeaderTitleShowEvent(true));
                    }
                }

                @Override
                public void onPageSelected(int i) {
                    // Skipped once after a switch made by
                    // onEventMainThread(MyFirstLayerChangeEvent). The flag is cleared on the next
                    // line, so the following selection runs it again.
                    if (!mAutomaticChangeTab) {
                        setParentPageParamBean();
                    }
                    mAutomaticChangeTab = false;
                    // Same selection update as in the title click listener, keyed on the page
                    // index i.
                    mSelectTag = mTitles.get(i);
                    if (i == 0) {
                        mEditIcon.setVisibility(View.VISIBLE);
                    } else {
                        mEditIcon.setVisibility(View.GONE);
                    }
                    for (int j = 0; j < mTitleViews.size(); j++) {
                        TextView titleView = mTitleViews.get(j);
                        RelativeLayout titleLayout = mTitleLayoutViews.get(j);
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
                    // Announces the index of the page now shown.
                    EventBus.getDefault().post(new MyCollectListChangeTabV2Event(i));

                }
            });
            mTabs.setTabPadding(10);
            mTabs.setIndicatorColor(Color.parseColor("#333333"));
            mTabs.setIndicatorLineWidth(5.5f);
            mTabs.setTabTextSize(12);
            mTabs.setPageType(5);
            mTabs.setViewPager(mViewPager);

            // Starts the background draft query once the pages exist.
            loadDraftNum();
            // ViewPager does not call onPageSelected for the first page shown, so page 0 is
            // announced after 200 ms. If the inherited handler is null, no such event is posted.
            Handler mHandler = this.mHandler;
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MyCollectListChangeTabV2Event(0));
                    }
                }, 200);
            }

            // A logged-in user goes straight to loginRunnable; otherwise loginRunnable is passed
            // to LoginManager.loginIn. loginRunnable hands speechRunnable to CommonUtil.canSpeech,
            // and speechRunnable opens CreateCollectionFragment with this page's mPageParamBean as
            // its source.
            mEditIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Runnable speechRunnable = new Runnable() {
                        @Override
                        public void run() {
                            BaseFragment fragment = new CreateCollectionFragment(false);
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                        }
                    };

                    final Runnable loginRunnable = new Runnable() {
                        @Override
                        public void run() {
                            CommonUtil.canSpeech(getActivity(), speechRunnable);
                        }
                    };
                    if (AppTokenUtil.hasLogin()) {
                        loginRunnable.run();
                    } else {
                        LoginManager.getInstance().loginIn(getActivity(), loginRunnable);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Queries all topic drafts of the current user on a new thread, so the database read stays off
     * the main thread. It returns early when the DAO or mTitles is null, and each call starts a
     * fresh thread.
     */
    private void loadDraftNum() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mTopicDraftDaoUtils == null || mTitles == null) {
                    return;
                }
                List<TopicDraftDataBean> topicDraftDataBeanList = mTopicDraftDaoUtils.queryAll(CommonUtil.getUserId());
                if (topicDraftDataBeanList != null) {
                    topicDraftDataBeanList.size();
                }

            }
        }).start();
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.netease.avg.a13.R.layout.fragment_my_content_ayout_v2p, container, false);
    }

    /**
     * Returns the page at the pager's current index, or null when the views are not bound or the
     * index is past mViewList. Because instantiateItem updates mViewList, this is the instance on
     * screen.
     */
    @Override
    public Fragment getCurrentVisibleFragment() {
        if (mViewList == null || mViewPager == null) {
            return null;
        }
        int position = mViewPager.getCurrentItem();
        if (mViewList.size() > position) {
            return mViewList.get(position);
        }
        return null;
    }

    @Override
    public void pagePause() {
    }

    @Override
    public void pageResume() {
    }

    /**
     * Clearing mHadInit lets the next view created for this class run initView again.
     * Unregistering pairs with the register in onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHadInit = false;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds a PageParamBean from the pager's current index, using 0 when the pager is not bound.
     * Indexes 0, 1 and 2 each get their own page name, URL and detail type, and any other index
     * leaves the bean empty. Exceptions are caught and dropped.
     */
    public void setParentPageParamBean() {
        try {
            int pageIndex = 0;
            if (mViewPager != null) {
                pageIndex = mViewPager.getCurrentItem();
            }
            PageParamBean pageParamBean = new PageParamBean();
            if (pageIndex == 1) {
                pageParamBean.setPageName("我的-合集-我的");
                pageParamBean.setPageUrl("/me/voice#collection");
                pageParamBean.setPageDetailType("me_voice_collection");
            } else if (pageIndex == 0) {
                pageParamBean.setPageName("我的-合集-收藏");
                pageParamBean.setPageUrl("/me/collection#collection");
                pageParamBean.setPageDetailType("me_collection_collection");
            } else if (pageIndex == 2) {
                pageParamBean.setPageName("我的-合集-浏览");
                pageParamBean.setPageUrl("/me/history#collection");
                pageParamBean.setPageDetailType("me_history_collection");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Draft changes, user-info reloads and the switch-to-my-tab event each rerun the draft query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicDraftChangeEvent event) {
        if (event == null) {
            return;
        }
        loadDraftNum();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadUserInfoEvent event) {
        if (event == null) {
            return;
        }
        loadDraftNum();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyHeaderTitleShowEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyPageTabChangeEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event == null) {
            return;
        }
        loadDraftNum();
    }

    /**
     * Only the last decimal digit of mPos picks the page, so 12 selects page 2. ViewPager clamps
     * out-of-range indexes: 5 through 9 select page 2, and a negative remainder such as -1 selects
     * page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyPosEvent event) {
        if (event == null) {
            return;
        }
        if (mViewPager == null) {
            return;
        }
        mViewPager.setCurrentItem(event.mPos % 10);
    }

    /**
     * Switches back to page 0 as an automatic change. The early return when already on page 0
     * matters: no onPageSelected would follow, so a set mAutomaticChangeTab would linger and
     * suppress setParentPageParamBean on the user's next switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFirstLayerChangeEvent event) {
        if (event == null) {
            return;
        }
        if (mViewPager == null) {
            return;
        }
        try {
            int position = mViewPager.getCurrentItem();
            if (position == 0) {
                return;
            }
            mAutomaticChangeTab = true;
            mViewPager.setCurrentItem(0);
        } catch (Exception e) {
        }
    }

    /**
     * Pages come from the child fragment manager. getItem supplies the instances prebuilt in
     * initView and is only asked for pages the manager does not already hold; instantiateItem
     * records the instance actually shown.
     */
    public class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Positions beyond mTitles get a fixed fallback title instead of an index exception.
         */
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (mTitles.size() > position) {
                return mTitles.get(position);
            } else {
                return "自然";
            }
        }

        /**
         * The page count follows mViewList, which holds three pages after initView.
         */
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
            Object item = super.instantiateItem(container, position);
            // Items that are not BaseFragments, and positions beyond the list, are returned
            // without being recorded.
            if (item instanceof BaseFragment && position < mViewList.size()) {
                mViewList.set(position, (BaseFragment) item);
            }
            return item;
        }
    }

}
