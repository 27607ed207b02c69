/*
 * Hosts a pager of community pages: two fixed pages come first, then one content list per
 * navigation entry fetched from the portal API. onViewCreated builds the fixed pages and selects
 * page 1. It then binds any cached navigation from PreloadUtils before requesting a fresh one,
 * whose response is stored back in that cache and bound through mHandler. mViewList and mTitles
 * are parallel lists read by the inner Adapter, and bindNavigation rebuilds both together. Page
 * selections update the static sPosition and mNeedPagePreload and post a
 * DynamicPageTabChangeEvent, while back, scroll-to-top and show-log calls go to whichever page is
 * current.
 */
package com.netease.avg.a13.fragment.community;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.CommunityNavigationBean;
import com.netease.avg.a13.common.view.A13ScaleViewpagerIndicator;
import com.netease.avg.a13.common.view.FixBugViewpager;
import com.netease.avg.a13.common.view.LeftIconText;
import com.netease.avg.a13.event.DynamicPageTabChangeEvent;
import com.netease.avg.a13.fragment.dynamic.DynamicSearchFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddPicTextFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.PreloadUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;

/**
 * The community tab ("发现"): a tab strip over one topic list per community navigation entry,
 * with search, a publish button and a panel of all tabs. With fromType 1 it is opened as a page
 * of its own and shows a back button.
 */
public class DynamicHomeMainFragment extends BaseFragment {
    /**
     * Counts the page selects, the initial one as 1; from the first tab change (2) the lists load.
     */
    public static volatile int mNeedPagePreload = 0;
    /**
     * The tab shown: 0 is "关注", 1 is "推荐", then the navigation entries.
     */
    public static int sPosition = 1;
    /**
     * Number of pages added by addFixedTabs ahead of the navigation pages, so navigation entry i
     * sits at pager position i + FIXED_TABS; for example, entry 0 is page 2.
     */
    private static final int FIXED_TABS = 2;

    @BindView(R.id.viewpager)
    public FixBugViewpager mViewPager;
    @BindView(R.id.tabs)
    public A13ScaleViewpagerIndicator mTabs;
    @BindView(R.id.ic_back)
    public View mIcBack;
    @BindView(R.id.all_tab_top)
    public ImageView mIcAll;
    @BindView(R.id.all_tab_close)
    public ImageView mIcAllClose;
    @BindView(R.id.all_tab_layout)
    public FrameLayout mAllTabLayout;
    @BindView(R.id.animation_view1)
    public LottieAnimationView mAnimationView;
    @BindView(R.id.left_icon_text)
    public LeftIconText mLeftIconText;

    /**
     * 0 as the community tab of the main screen, 1 as a page of its own.
     */
    public int mFromType;
    /**
     * May stay null; showAllTab and hideAllTab check it before changing its visibility.
     */
    private View mBottomMaskView;
    private Adapter mAdapter;
    /**
     * Index-aligned with mTitles; the adapter serves getCount and getItem from this list, so the
     * two lists must always change together.
     */
    private final List<BaseFragment> mViewList = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    /**
     * Holds only the non-null entries behind pages 2 onward, in the same order, and is handed to
     * AllTabView, whose positions are therefore offset by FIXED_TABS.
     */
    private final List<CommunityNavigationBean.DataBean> mNavigationList = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public DynamicHomeMainFragment() {
    }

    /**
     * fromType lives only in this field, so an instance rebuilt through the no-arg constructor has
     * mFromType 0 and no back button.
     */
    @SuppressLint("ValidFragment")
    public DynamicHomeMainFragment(int fromType) {
        mFromType = fromType;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamic_home_main_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back button shows only when mFromType is 1.
        mIcBack.setVisibility(mFromType == 1 ? View.VISIBLE : View.GONE);
        mAllTabLayout.setVisibility(View.GONE);
        mIcAllClose.setVisibility(View.GONE);
        // A new adapter is built on each view creation, over the child fragment manager and the
        // page lists kept on the instance.
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // The page lists outlive the view, so on a rebuilt view they still hold their pages;
        // adding the fixed tabs again would duplicate them.
        if (mViewList.isEmpty()) {
            addFixedTabs();
        }
        mAdapter.notifyDataSetChanged();
        mTabs.setViewPager(mViewPager);
        // Opens on the second fixed page, and sPosition and the counter are reset to match, with 1
        // counting this initial selection.
        mViewPager.setCurrentItem(1, false);
        sPosition = 1;
        mNeedPagePreload = 1;
        // The listener is added after setCurrentItem, so the initial selection does not reach it;
        // that is why the counter was set to 1 by hand.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                sPosition = position;
                // The counter stops at 2: the first user selection moves it from 1 to 2, and later
                // selections leave it there.
                if (mNeedPagePreload < 2) {
                    mNeedPagePreload++;
                }
                EventBus.getDefault().post(new DynamicPageTabChangeEvent());
            }
        });
        // A cached navigation fills the tabs at once; loadNavigation then refreshes it, and
        // bindNavigation skips the rebuild when the titles are unchanged.
        if (PreloadUtils.sCommunityNavigationBean != null && PreloadUtils.sCommunityNavigationBean.getData() != null) {
            bindNavigation(PreloadUtils.sCommunityNavigationBean.getData());
        }
        loadNavigation();
    }

    @Override
    public String setClassName() {
        return "DynamicHomeMainFragment";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageType("COMMUNITY");
    }

    private void loadNavigation() {
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/topic/navigation", new HashMap<String, String>(),
                new ResultCallback<CommunityNavigationBean>() {
                    @Override
                    public void onResponse(final CommunityNavigationBean response) {
                        // The view work is posted to mHandler and checked again there with isAdded
                        // and mViewPager, because the fragment may have lost its view by the time
                        // the runnable runs.
                        if (response == null || response.getData() == null || mHandler == null) {
                            return;
                        }
                        // The cache is updated even if this fragment is gone, so a later instance
                        // binds the fresh data in onViewCreated.
                        PreloadUtils.sCommunityNavigationBean = response;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded() && mViewPager != null) {
                                    bindNavigation(response.getData());
                                }
                            }
                        });
                    }

                    // On failure the tabs stay as they are, whether fixed only or from the cache.
                    @Override
                    public void onFailure(String error) {
                    }
                });
    }

    /**
     * Appends without clearing, so callers must empty the lists first: bindNavigation clears them,
     * and onViewCreated calls this only when they are empty.
     */
    private void addFixedTabs() {
        mTitles.add("关注");
        mViewList.add(new DynamicHomeFocusFragment());
        mTitles.add("推荐");
        mViewList.add(new DynamicHomePageFragment(mFromType));
    }

    /**
     * Builds one list page per navigation entry after the fixed "关注" and "推荐" pages; a
     * navigation equal to the one shown is left as it is.
     */
    private void bindNavigation(List<CommunityNavigationBean.DataBean> data) {
        // Null entries are skipped here as in the build loop below, so the compared titles match
        // the pages that would be built.
        List<String> titles = new ArrayList<>();
        for (CommunityNavigationBean.DataBean bean : data) {
            if (bean != null) {
                titles.add(bean.getName());
            }
        }
        // Only the navigation part of mTitles is compared; for example, cached ["A","B"] and fresh
        // ["A","B"] keep the existing pages. With no entries, only the fixed pages exist, so the
        // counter is raised to 2 straight away.
        if (titles.equals(mTitles.subList(FIXED_TABS, mTitles.size()))) {
            if (titles.isEmpty()) {
                mNeedPagePreload = 2;
            }
            return;
        }
        // The current page is kept across the rebuild and clamped to the new size; for example,
        // page 5 with 2 entries gives 4 pages, so page 3 is selected.
        int current = mViewPager.getCurrentItem();
        mNavigationList.clear();
        mTitles.clear();
        mViewList.clear();
        addFixedTabs();
        for (CommunityNavigationBean.DataBean bean : data) {
            if (bean == null) {
                continue;
            }
            mNavigationList.add(bean);
            mTitles.add(bean.getName());
            // The id goes through its text form into an int; Integer.parseInt throws
            // NumberFormatException for text outside int range.
            mViewList.add(new DynamicContentListFragment(Integer.parseInt(String.valueOf(bean.getId())), 1));
        }
        // Because the adapter returns POSITION_NONE and hash-based item ids, the pager drops the
        // old pages and creates the new fragments; the indicator is then bound again to pick up
        // the new titles.
        mAdapter.notifyDataSetChanged();
        mTabs.setViewPager(mViewPager);
        mViewPager.setCurrentItem(Math.min(current, mViewList.size() - 1), false);
        if (mNavigationList.isEmpty()) {
            mNeedPagePreload = 2;
        }
    }

    /**
     * Taps within 300 ms of the previous one are dropped, and the rest are dispatched by view id.
     */
    public void click(View view) {
        if (isQuickClick(300)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        } else if (id == R.id.all_tab_top) {
            showAllTab();
        } else if (id == R.id.all_tab_close) {
            hideAllTab();
        } else if (id == R.id.animation_view1) {
            A13FragmentManager.getInstance().startActivity(getActivity(), new AddPicTextFragment());
        } else if (id == R.id.ic_search) {
            A13FragmentManager.getInstance().startActivity(getActivity(), new DynamicSearchFragment(0));
        } else if (id == R.id.status_bar_fix || id == R.id.header_layout) {
            scrollToTop();
        }
    }

    private void showAllTab() {
        if (getActivity() == null) {
            return;
        }
        // The panel is rebuilt on each open from the current mNavigationList, so it always
        // reflects the latest navigation.
        mAllTabLayout.removeAllViews();
        mAllTabLayout.addView(new AllTabView(getActivity(), mPageParamBean, mNavigationList, null, new AllTabView.ClickListener() {
            @Override
            public void tabClick(int position) {
                hideAllTab();
                // The panel reports a navigation index, so FIXED_TABS is added; the bounds check
                // guards against the page list having changed since the panel was built.
                if (mViewPager != null && position + FIXED_TABS < mViewList.size()) {
                    mViewPager.setCurrentItem(position + FIXED_TABS);
                }
            }

            @Override
            public void close() {
                hideAllTab();
            }
        }));
        mAllTabLayout.setVisibility(View.VISIBLE);
        mIcAllClose.setVisibility(View.VISIBLE);
        // The open icon is swapped for the close icon; hideAllTab reverses this and the other
        // three visibility changes.
        mIcAll.setVisibility(View.GONE);
        if (mBottomMaskView != null) {
            mBottomMaskView.setVisibility(View.VISIBLE);
        }
    }

    private void hideAllTab() {
        if (mAllTabLayout == null) {
            return;
        }
        mAllTabLayout.removeAllViews();
        mAllTabLayout.setVisibility(View.GONE);
        mIcAllClose.setVisibility(View.GONE);
        mIcAll.setVisibility(View.VISIBLE);
        if (mBottomMaskView != null) {
            mBottomMaskView.setVisibility(View.GONE);
        }
    }

    /**
     * The panel of all tabs takes the back press first.
     */
    public boolean doBack() {
        if (mAllTabLayout != null && mAllTabLayout.getVisibility() == View.VISIBLE) {
            hideAllTab();
            return true;
        }
        return false;
    }

    /**
     * The main screen's mask over its bottom bar, shown together with the panel of all tabs.
     */
    public void setBottomMaskView(View bottomMaskView) {
        mBottomMaskView = bottomMaskView;
    }

    /**
     * Called when the tab is shown again: the current list page is told it is visible.
     */
    public void initView() {
        // This only makes the tab strip visible, and only once the views are bound and at least
        // one page exists.
        if (mViewPager != null && mTabs != null && mViewList.size() > 0) {
            mTabs.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Whether the current list page is scrolled away from its top.
     */
    public boolean showScrollToTop() {
        // The recommend page answers this itself. Other BaseFragment pages with a view are checked
        // through their scrollable view, where canScrollVertically(-1) is true when the content
        // can still move down toward its top.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof DynamicHomePageFragment) {
            return ((DynamicHomePageFragment) fragment).showScrollToTop();
        }
        if (fragment instanceof BaseFragment && fragment.getView() != null) {
            View scrollable = ((BaseFragment) fragment).getScrollableView();
            return scrollable != null && scrollable.canScrollVertically(-1);
        }
        return false;
    }

    /**
     * Logs which dynamics of the current page are on screen.
     */
    public void doTopicShowLog() {
        // Only these two page types log; the focus page and any other page log nothing here.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof DynamicHomePageFragment) {
            ((DynamicHomePageFragment) fragment).doTopicShowLog();
        } else if (fragment instanceof DynamicContentListFragment) {
            ((DynamicContentListFragment) fragment).doTopicShowLog();
        }
    }

    @Override
    public void scrollToTop() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).scrollToTop();
        }
    }

    private Fragment getCurrentFragment() {
        // Returns null before the view is bound or while there are no pages, so the callers'
        // instanceof checks fail and they do nothing.
        if (mViewPager == null || mViewList.isEmpty()) {
            return null;
        }
        int index = mViewPager.getCurrentItem();
        // The index is checked because the pager may briefly point past a list that was just
        // rebuilt smaller.
        return index < mViewList.size() ? mViewList.get(index) : null;
    }

    /**
     * Serves pages and titles from the parallel lists of the enclosing fragment.
     */
    public class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Positions without a title get an empty label instead of throwing.
            return mTitles.size() > position ? mTitles.get(position) : "";
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged treat all pages as removed, so a
            // rebuilt list is fully re-fetched through getItem.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter finds stored fragments by item id. Deriving the id from the
            // page object means a new fragment at the same position gets a new id, rather than the
            // manager returning the old fragment.
            return mViewList.get(position).hashCode();
        }
    }
}
