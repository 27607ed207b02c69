/*
 * Hosts a five-tab pager of game-list pages under a parent MyFragment and keeps the tab strip,
 * badge counts, ads, analytics page info and back handling in step with the selected tab.
 * onViewCreated registers on EventBus, builds the child fragments and titles as two parallel
 * lists, hands them to the nested Adapter and attaches the indicator. Every user or event-driven
 * selection goes through changeTab, which updates the static mPos, schedules doAdShow and rewrites
 * the parent's page info. Bus events update badges, jump to a tab or silently return to tab 0, and
 * onDestroyView unregisters from the bus.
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

import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.event.MessageNumEvent;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.MyHeaderTitleShowEvent;
import com.netease.avg.a13.event.MyPageTabChangeEvent;
import com.netease.avg.a13.event.MyPosEvent;
import com.netease.avg.a13.event.PageToGameCacheEvent;
import com.netease.avg.a13.event.UserGameNumEvent;
import com.netease.avg.a13.event.ViewPagerPosChangeEvent;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MyGameFragment extends BaseFragment {
    /**
     * Index of the selected tab; static, so it outlives this instance, and doAdShow's delayed task
     * reads its value at run time.
     */
    public static int mPos = 0;
    private MyFragment mParentFragment;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.tabs)
    public A13SimpleViewpagerIndicator mTabs;
    @BindView(R.id.header_layout)
    public View mTitleHeaderView;
    // set when the tab is switched by code, so the switch is not reported as a page change
    private boolean mAutomaticChangeTab;

    /**
     * mViewList and mTitles are parallel: entry i of each is the page and title of tab i, and the
     * Adapter reads both directly.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    /**
     * Badge counts for tabs 0 and 1, static so they survive view recreation and are reapplied to
     * the indicator in onViewCreated.
     */
    public static int sNewNum1 = 0;
    public static int sNewNum2 = 0;

    /**
     * Child pages are kept in fields so they can be reused across view recreation when
     * AppConfig.sUseOnFragment is 1.
     */
    private GameCollectFragment mCollection;
    private GameCacheFragment mCache;
    private GamePlayHistoryFragment mHistory;
    private GamePayFragment mPay;
    private GameIncomeFragment mIncome;

    /**
     * Only this constructor sets mParentFragment; with the no-arg one, setParentPageParamBean
     * copies nothing into a parent and getPageParamBean returns null.
     */
    @SuppressLint("ValidFragment")
    public MyGameFragment(MyFragment parentFragment) {
        super();
        mParentFragment = parentFragment;
    }

    @SuppressLint("ValidFragment")
    public MyGameFragment() {
        super();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserGameNumEvent userGameNumEvent) {
        // Dropped entirely while mTabs is unbound, so counts arriving then are not stored either.
        // For example, pos 1 with num 3 stores sNewNum2 = 3 and shows 3 on tab 1; positions other
        // than 0 and 1 reach only the indicator. The posted total is the sum of the indicator's
        // two counters.
        if (userGameNumEvent != null) {
            if (mTabs != null) {
                if (userGameNumEvent.mPos == 0) {
                    sNewNum1 = userGameNumEvent.mNum;
                } else if (userGameNumEvent.mPos == 1) {
                    sNewNum2 = userGameNumEvent.mNum;
                }
                mTabs.setNewsNum(userGameNumEvent.mPos, userGameNumEvent.mNum);
                EventBus.getDefault().post(new MessageNumEvent(0, mTabs.mAllNewsNum1 + mTabs.mAllNewsNum2));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_my_content_ayout, container, false);
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered on each view creation, paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        mTabs.setNewsNum(0, sNewNum1);
        mTabs.setNewsNum(1, sNewNum2);
        // When the flag is 1, pages created for an earlier view are reused; otherwise every view
        // creation builds five new pages.
        if (AppConfig.sUseOnFragment == 1) {
            if (mCollection == null) {
                mCollection = new GameCollectFragment();
            }
            if (mCache == null) {
                mCache = new GameCacheFragment();
            }
            if (mPay == null) {
                mPay = new GamePayFragment();
            }
            if (mHistory == null) {
                mHistory = new GamePlayHistoryFragment();
            }
            if (mIncome == null) {
                mIncome = new GameIncomeFragment();
            }
        } else {
            mCollection = new GameCollectFragment();
            mCache = new GameCacheFragment();
            mPay = new GamePayFragment();
            mHistory = new GamePlayHistoryFragment();
            mIncome = new GameIncomeFragment();
        }
        // With gray mode on, the tab strip is grayed and only the collection page receives the
        // flag.
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(mTabs, 0);
            mCollection.setViewPageGray(mViewPageGray);
        }
        String collect = "收藏";
        String cache = "缓存";
        String pay = "购买";
        String history = "浏览";
        String create = "创作";
        // Both lists are cleared first so a recreated view does not append a second set; the add
        // order fixes the tab indices 0 to 4 that changeTab, doAdShow, doBack and
        // setParentPageParamBean test.
        mTitles.clear();
        mTitles.add(collect);
        mTitles.add(cache);
        mTitles.add(pay);
        mTitles.add(history);
        mTitles.add(create);
        mViewList.clear();
        mViewList.add(mCollection);
        mViewList.add(mCache);
        mViewList.add(mPay);
        mViewList.add(mHistory);
        mViewList.add(mIncome);
        // The child fragment manager is used because the pages are nested inside this fragment.
        Adapter adapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager.SCROLL_STATE_IDLE, so false is posted when scrolling stops
                // and true while dragging or settling.
                if (state == 0) {
                    EventBus.getDefault().post(new MyHeaderTitleShowEvent(false));
                } else {
                    EventBus.getDefault().post(new MyHeaderTitleShowEvent(true));
                }
                // While MyCollectionFragment.mHadInit is false, each scroll state change posts a
                // MyPageTabChangeEvent.
                if (!MyCollectionFragment.mHadInit) {
                    EventBus.getDefault().post(new MyPageTabChangeEvent());
                }
            }
        });
        mTabs.setTabPadding(8);
        mTabs.setIndicatorColor(Color.parseColor("#333333"));
        mTabs.setIndicatorLineWidth(5.5f);
        mTabs.setPageType(4);
        mTabs.setTabTextSize(12);
        // Attached last, after the adapter is set and the styling applied.
        mTabs.setViewPager(mViewPager);
    }

    /**
     * When mAutomaticChangeTab is set, the ad update and page-info report are skipped for this one
     * selection, and the flag is always cleared afterwards. Example: on tab 2 a
     * MyFirstLayerChangeEvent sets the flag and selects tab 0, so mPos becomes 0 with nothing
     * reported.
     */
    private void changeTab(int newPos) {
        int oldPos = mPos;
        mPos = newPos;
        if (!mAutomaticChangeTab) {
            if (oldPos != mPos) {
                doAdShow();
            }
            setParentPageParamBean();
        }
        mAutomaticChangeTab = false;
    }

    /**
     * Runs 30 ms later and returns if the fragment is no longer added. The creation-tab ad is
     * shown only when this pager is on tab 4 and MyFragment.mPos is 0; any other combination sets
     * banner type 0 and stops it. Nothing happens without a handler.
     */
    public void doAdShow() {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    if (mIncome != null) {
                        if (mPos == 4 && MyFragment.mPos == 0) {
                            AppConfig.sShowBannerType = 4;
                            mIncome.doAdShow(true);
                        } else {
                            AppConfig.sShowBannerType = 0;
                            mIncome.stopAdShow();
                        }
                    }
                }
            }, 30);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyPosEvent myPosEvent) {
        if (myPosEvent != null) {
            // For example, mPos 13 selects tab 3; the resulting onPageSelected goes through
            // changeTab like a user swipe.
            if (mViewPager != null) {
                // the last digit of the position selects the tab on this page
                mViewPager.setCurrentItem(myPosEvent.mPos % 10);
            }
        }
    }

    @Override
    public Fragment getCurrentVisibleFragment() {
        if (mViewList != null && mViewPager != null) {
            int cur = mViewPager.getCurrentItem();
            if (mViewList.size() > cur) {
                return mViewList.get(cur);
            }
        }
        return null;
    }

    @Override
    public void pagePause() {

    }

    @Override
    public void pageResume() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyHeaderTitleShowEvent myHeaderTitleShowEvent) {
        if (myHeaderTitleShowEvent != null) {
            if (mTitleHeaderView != null) {
                mTitleHeaderView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFirstLayerChangeEvent myFirstLayerChangeEvent) {
        if (myFirstLayerChangeEvent != null) {
            if (mViewPager != null) {
                try {
                    if (mViewPager.getCurrentItem() != 0) {
                        mAutomaticChangeTab = true;
                        mViewPager.setCurrentItem(0);
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Scans the child manager's fragments for the type that belongs to the current tab and returns
     * that page's own doBack result. Tabs 2 and 4 have no match, so it returns false, as it does
     * when no matching fragment is found or an exception is thrown.
     */
    public boolean doBack() {
        boolean back = false;
        try {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (fragments == null || mViewPager == null) {
                return back;
            }
            for (Fragment fragment : fragments) {
                if (mViewPager.getCurrentItem() == 0) {
                    if (fragment instanceof GameCollectFragment) {
                        return ((GameCollectFragment) fragment).doBack();
                    }
                } else if (mViewPager.getCurrentItem() == 1) {
                    if (fragment instanceof GameCacheFragment) {
                        return ((GameCacheFragment) fragment).doBack();
                    }
                } else if (mViewPager.getCurrentItem() == 3) {
                    if (fragment instanceof GamePlayHistoryFragment) {
                        return ((GamePlayHistoryFragment) fragment).doBack();
                    }
                }
            }
        } catch (Exception e) {

        }
        return back;
    }

    /**
     * Maps the current tab (0 if the pager is unbound) to a page name, URL and detail type and
     * writes them into the parent's page-info object with type "WEBSITE", then posts
     * ViewPagerPosChangeEvent. Tab 1 also posts PageToGameCacheEvent even without a parent.
     * Exceptions are swallowed.
     */
    public void setParentPageParamBean() {
        try {
            int pos = 0;
            if (mViewPager != null) {
                pos = mViewPager.getCurrentItem();
            }
            PageParamBean pageParamBean = new PageParamBean();
            if (pos == 0) {
                pageParamBean.setPageName("我的-作品-收藏");
                pageParamBean.setPageUrl("/me/collection#game");
                pageParamBean.setPageDetailType("me_collection_game");
            } else if (pos == 1) {
                pageParamBean.setPageName("我的-作品-缓存");
                pageParamBean.setPageUrl("/me/download");
                pageParamBean.setPageDetailType("me_download");
                EventBus.getDefault().post(new PageToGameCacheEvent());
            } else if (pos == 2) {
                pageParamBean.setPageName("我的-作品-购买");
                pageParamBean.setPageUrl("/me/game/pay");
                pageParamBean.setPageDetailType("me_game_pay");
            } else if (pos == 3) {
                pageParamBean.setPageName("我的-作品-浏览");
                pageParamBean.setPageUrl("/me/history");
                pageParamBean.setPageDetailType("me_history");
            } else if (pos == 4) {
                pageParamBean.setPageName("我的-作品-创作");
                pageParamBean.setPageUrl("/me/game/create");
                pageParamBean.setPageDetailType("me_game_create");
            }
            if (mParentFragment != null) {
                if (mParentFragment.getPageParamInfo() != null) {
                    mParentFragment.getPageParamInfo().setPageName(pageParamBean.getPageName());
                    mParentFragment.getPageParamInfo().setPageUrl(pageParamBean.getPageUrl());
                    mParentFragment.getPageParamInfo().setPageDetailType(pageParamBean.getPageDetailType());
                    mParentFragment.getPageParamInfo().setPageType("WEBSITE");
                    EventBus.getDefault().post(new ViewPagerPosChangeEvent());
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * Returns the parent's object itself, so values written by setParentPageParamBean are visible
     * through it.
     */
    public PageParamBean getPageParamBean() {
        if (mParentFragment != null) {
            return mParentFragment.getPageParamInfo();
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the outer fragment's lists live rather than copying them.
     */
    public class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-add every page on notifyDataSetChanged.
            return POSITION_NONE;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (mTitles.size() > position) {
                return mTitles.get(position);
            }
            // Fallback title when a page has no matching title entry.
            return "自然";
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags each page with its item id, so a new page instance gets a
            // new id and the manager does not return an older fragment stored under the previous
            // tag.
            return mViewList.get(position).hashCode();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
