/*
 * Shows three list pages in a ViewPager under a tab indicator, built only once a
 * MyPageTabChangeEvent arrives while the view exists. Page indexes 0, 1 and 2 map to the same
 * positions in the fragment list, the title list and the page descriptions copied into the
 * parent's page info. Page selections made by the user are reported to the parent fragment and
 * announced with ViewPagerPosChangeEvent. Event subscriptions, and the static init flag, live only
 * from onViewCreated to onDestroyView.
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

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.MyHeaderTitleShowEvent;
import com.netease.avg.a13.event.MyPageTabChangeEvent;
import com.netease.avg.a13.event.MyPosEvent;
import com.netease.avg.a13.event.ViewPagerPosChangeEvent;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MyCollectionFragment extends BaseFragment {
    @BindView(R.id.tabs)
    public A13SimpleViewpagerIndicator mTabs;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    /**
     * Pages in pager order; empty until initView runs, so the adapter reports zero pages before
     * that.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();
    /**
     * Tab titles kept index-aligned with mViewList; the adapter falls back to a fixed title for
     * positions past its end.
     */
    private List<String> mTitles = new ArrayList<>();

    private CollectionListFragment mCollection;
    private CollectionListFragment mMy;
    private CollectionListFragment mHistory;
    // Set when the tab is switched programmatically, so the page change is not reported to the parent
    private boolean mAutomaticChangeTab;
    /**
     * Static, so it is shared by every instance: once any instance has built its pages, initView
     * returns early for all of them until onDestroyView clears it.
     */
    public static volatile boolean mHadInit;
    private MyFragment mParentFragment;

    @SuppressLint("ValidFragment")
    public MyCollectionFragment() {
    }

    /**
     * Only this constructor sets the parent; with the no-argument one, setParentPageParamBean
     * updates nothing and posts no event.
     */
    @SuppressLint("ValidFragment")
    public MyCollectionFragment(MyFragment parentFragment) {
        mParentFragment = parentFragment;
    }

    private void initView() {
        try {
            if (mHadInit) {
                return;
            }
            mHadInit = true;
            mCollection = new CollectionListFragment(1);
            mMy = new CollectionListFragment(0);
            mHistory = new CollectionListFragment(2);
            // Both lists are cleared before filling, so they always hold exactly three entries
            // after a rebuild.
            mTitles.clear();
            mTitles.add("收藏");
            mTitles.add("我的");
            mTitles.add("浏览");
            mViewList.clear();
            mViewList.add(mCollection);
            mViewList.add(mMy);
            mViewList.add(mHistory);

            Adapter adapter = new Adapter(getChildFragmentManager());
            mViewPager.setAdapter(adapter);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (!mAutomaticChangeTab) {
                        setParentPageParamBean();
                    }
                    // The flag is consumed by the next selection, whichever way it was caused, so
                    // only one programmatic change is hidden from the parent.
                    mAutomaticChangeTab = false;

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // 0 is ViewPager's idle state; the header title is told to hide when scrolling
                    // settles and to show during a drag or settle.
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
            // The indicator is attached last, after the pager already has its adapter and
            // listener.
            mTabs.setViewPager(mViewPager);
        } catch (Exception e) {
        }
    }

    public void setParentPageParamBean() {
        try {
            // Falls back to page 0 when the pager is not bound.
            int currentItem = 0;
            if (mViewPager != null) {
                currentItem = mViewPager.getCurrentItem();
            }
            PageParamBean pageParamBean = new PageParamBean();
            // An index outside 0 to 2 matches no branch and leaves the bean's fields at their
            // defaults, which are still copied below.
            if (currentItem == 1) {
                pageParamBean.setPageName("我的-合集-我的");
                pageParamBean.setPageUrl("/me/voice#collection");
                pageParamBean.setPageDetailType("me_voice_collection");
            } else if (currentItem == 0) {
                pageParamBean.setPageName("我的-合集-收藏");
                pageParamBean.setPageUrl("/me/collection#collection");
                pageParamBean.setPageDetailType("me_collection_collection");
            } else if (currentItem == 2) {
                pageParamBean.setPageName("我的-合集-浏览");
                pageParamBean.setPageUrl("/me/history#collection");
                pageParamBean.setPageDetailType("me_history_collection");
            }
            if (mParentFragment != null && mParentFragment.getPageParamInfo() != null) {
                mParentFragment.getPageParamInfo().setPageName(pageParamBean.getPageName());
                mParentFragment.getPageParamInfo().setPageUrl(pageParamBean.getPageUrl());
                mParentFragment.getPageParamInfo().setPageDetailType(pageParamBean.getPageDetailType());
                mParentFragment.getPageParamInfo().setPageType("WEBSITE");
                // Posted only after the parent's info is updated, so listeners read the new page
                // values.
                EventBus.getDefault().post(new ViewPagerPosChangeEvent());
            }
        } catch (Exception exception) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyPageTabChangeEvent event) {
        if (event != null) {
            initView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFirstLayerChangeEvent event) {
        if (event != null) {
            if (mViewPager != null) {
                try {
                    // The flag is set only when the item will really change: setCurrentItem(0) on
                    // page 0 fires no onPageSelected, so a flag set then would linger and hide the
                    // user's next swipe.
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
    public void onEventMainThread(MyHeaderTitleShowEvent event) {
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_content_ayout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is paired with the unregister in onDestroyView, so events are handled only
        // while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the pages are built again for the next view.
        mHadInit = false;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Override
    public String setClassName() {
        return "";
    }

    public class Adapter extends FragmentPagerAdapter {
        public Adapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (mTitles.size() > position) {
                return mTitles.get(position);
            } else {
                return "自然";
            }
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for an item only when no fragment for that position is
            // already held by the child FragmentManager.
            return mViewList.get(position);
        }
    }

    @Override
    public Fragment getCurrentVisibleFragment() {
        if (mViewList != null && mViewPager != null) {
            int currentItem = mViewPager.getCurrentItem();
            // Returns null before initView has filled the list.
            if (mViewList.size() > currentItem) {
                return mViewList.get(currentItem);
            }
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyPosEvent event) {
        if (event != null) {
            if (mViewPager != null) {
                // Only the last decimal digit picks the page, e.g. mPos 12 gives page 2;
                // mAutomaticChangeTab is not set, so the change is reported to the parent like a
                // user swipe.
                mViewPager.setCurrentItem(event.mPos % 10);
            }
        }
    }
}
