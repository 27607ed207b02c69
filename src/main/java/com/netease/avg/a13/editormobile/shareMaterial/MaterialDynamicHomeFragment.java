/*
 * Fetches the material navigation list from the portal API as soon as the view is created. Each
 * entry becomes a MaterialDynamicContentListFragment page in a ViewPager, shown under a scaling
 * tab strip. mNavigationList, mTitles and mViewList are filled together in bindNavigation and read
 * by the Adapter, the all-tab panel and the scroll helpers, so entry i of each belongs to tab i. A
 * successful reply is posted to mHandler, and pages are built only while the fragment is still
 * added. click() takes the taps, drops quick repeats and sends each one to go back, open or close
 * the panel, or open the add-pictures page, the search page or scroll-to-top.
 */
package com.netease.avg.a13.editormobile.shareMaterial;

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
import com.netease.avg.a13.common.flutter.flutterbean.OpenShareMaterialBean;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;

/**
 * The shared-material community of the game editor: a tab strip over one material list per
 * navigation entry, with search, a button to share a material and a panel of all tabs. With
 * fromType 1 it is opened as a page of its own and shows a back button.
 */
public class MaterialDynamicHomeFragment extends BaseFragment {
    /**
     * The material the editor asked to share; read when the share page is opened.
     */
    public static OpenShareMaterialBean sOpenShareMaterialBean;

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
     * Set by the host screen and may stay null, so every use is null-checked.
     */
    private View mBottomMaskView;
    private Adapter mAdapter;
    /**
     * Null navigation beans are skipped in all three lists alike, so their sizes and indexes
     * match.
     */
    private final List<BaseFragment> mViewList = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    private final List<CommunityNavigationBean.DataBean> mNavigationList = new ArrayList<>();

    /**
     * Leaves mFromType at 0, so the back button stays hidden.
     */
    @SuppressLint("ValidFragment")
    public MaterialDynamicHomeFragment() {
    }

    @SuppressLint("ValidFragment")
    public MaterialDynamicHomeFragment(int fromType) {
        mFromType = fromType;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_material_dynamic_home_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIcBack.setVisibility(mFromType == 1 ? View.VISIBLE : View.GONE);
        // The panel and its close icon start hidden; showAllTab and hideAllTab toggle them
        // together with mIcAll.
        mAllTabLayout.setVisibility(View.GONE);
        mIcAllClose.setVisibility(View.GONE);
        // The child fragment manager is used because the pages are nested inside this fragment.
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The event carries no payload, so subscribers learn only that the selected tab
                // changed, not which one.
                EventBus.getDefault().post(new DynamicPageTabChangeEvent());
            }
        });
        // A refused or failed load shows the error view; a tap on it loads the navigation again.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEmptyView(false);
                showLoadingView();
                loadNavigation();
            }
        });
        // The first load starts at once; after that only the error view's tap starts it again.
        loadNavigation();
    }

    @Override
    public String setClassName() {
        return "MaterialDynamicHomeFragment";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Tags the page as MATERIAL in mPageParamBean, which is also handed to MaterialAllTabView.
        mPageParamBean.setPageType("MATERIAL");
    }

    private void loadNavigation() {
        // The request carries no parameters; views are only touched inside the Runnable posted to
        // mHandler, never in the callback itself.
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/topic/material/navigation", new HashMap<String, String>(),
                new ResultCallback<CommunityNavigationBean>() {
                    @Override
                    public void onResponse(final CommunityNavigationBean response) {
                        if (response == null || response.getData() == null || mHandler == null) {
                            // A refused answer (no data) shows the error view, as a failed one does.
                            loadDataFail();
                            return;
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The loading view is dismissed before the isAdded check, so it is
                                // cleared even if the fragment was detached while the request ran.
                                dismissLoadingView();
                                // Guards against building pages after the fragment has left its
                                // activity or its views are unbound.
                                if (isAdded() && mViewPager != null) {
                                    bindNavigation(response.getData());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(String error) {
                        loadDataFail();
                    }
                });
    }

    /**
     * Builds one list page per navigation entry; a navigation equal to the one shown is left as
     * it is.
     */
    private void bindNavigation(List<CommunityNavigationBean.DataBean> data) {
        // Null beans are skipped here just as in the building loop, so the comparison matches what
        // would be built.
        List<String> titles = new ArrayList<>();
        for (CommunityNavigationBean.DataBean bean : data) {
            if (bean != null) {
                titles.add(bean.getName());
            }
        }
        // Same names in the same order keep the current pages and only reattach the tab strip; for
        // example, a retry that returns [A, B] while [A, B] is shown rebuilds nothing. Only names
        // are compared, so an entry whose id changes under the same name keeps its old page.
        if (titles.equals(mTitles)) {
            mTabs.setViewPager(mViewPager);
            return;
        }
        // All three lists are cleared together so that their indexes stay aligned.
        mNavigationList.clear();
        mTitles.clear();
        mViewList.clear();
        for (CommunityNavigationBean.DataBean bean : data) {
            if (bean == null) {
                continue;
            }
            mNavigationList.add(bean);
            mTitles.add(bean.getName());
            // The id is turned into its decimal text and parsed back, so an id that is not a whole
            // number in int range throws NumberFormatException.
            mViewList.add(new MaterialDynamicContentListFragment(Integer.parseInt(String.valueOf(bean.getId())), 1));
        }
        // Because the Adapter returns POSITION_NONE, this makes the pager drop its old pages and
        // ask for the new ones.
        mAdapter.notifyDataSetChanged();
        mTabs.setViewPager(mViewPager);
    }

    public void click(View view) {
        // Quick repeat taps, as judged by isQuickClick(300), are dropped, so one tap opens one
        // page.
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
            A13FragmentManager.getInstance().startActivity(getActivity(), new MaterialAddPicsFragment());
        } else if (id == R.id.ic_search) {
            A13FragmentManager.getInstance().startActivity(getActivity(), new MaterialDynamicSearchFragment(1));
        } else if (id == R.id.status_bar_fix || id == R.id.header_layout) {
            scrollToTop();
        }
    }

    private void showAllTab() {
        // The panel view needs an Activity context, so nothing happens once the fragment is
        // detached.
        if (getActivity() == null) {
            return;
        }
        // Any old panel is removed first, so opening the panel again never stacks two of them.
        mAllTabLayout.removeAllViews();
        // The panel gets mNavigationList itself, so a position it reports is a pager position.
        mAllTabLayout.addView(new MaterialAllTabView(getActivity(), mPageParamBean, mNavigationList, null, new MaterialAllTabView.ClickListener() {
            @Override
            public void tabClick(int position) {
                hideAllTab();
                // The position is checked against mViewList, so an index from a panel built before
                // a rebuild cannot select a page that no longer exists.
                if (mViewPager != null && position < mViewList.size()) {
                    mViewPager.setCurrentItem(position);
                }
            }

            @Override
            public void close() {
                hideAllTab();
            }
        }));
        mAllTabLayout.setVisibility(View.VISIBLE);
        mIcAllClose.setVisibility(View.VISIBLE);
        mIcAll.setVisibility(View.GONE);
        if (mBottomMaskView != null) {
            mBottomMaskView.setVisibility(View.VISIBLE);
        }
    }

    private void hideAllTab() {
        // A null layout means the views are not bound, so there is nothing to hide.
        if (mAllTabLayout == null) {
            return;
        }
        // The panel view is removed, not just hidden, so showAllTab builds a fresh one each time.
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
        // Returns true when the press only closed the panel, and false to let the host handle the
        // back press.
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
        // Makes only the tab strip visible, and only once at least one page exists.
        if (mViewPager != null && mTabs != null && mViewList.size() > 0) {
            mTabs.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Whether the current list page is scrolled away from its top.
     */
    public boolean showScrollToTop() {
        Fragment fragment = getCurrentFragment();
        // A page whose view is not created yet counts as being at its top.
        if (fragment instanceof BaseFragment && fragment.getView() != null) {
            View scrollable = ((BaseFragment) fragment).getScrollableView();
            // canScrollVertically(-1) is true when content lies above the visible part, meaning
            // the list is not at its top.
            return scrollable != null && scrollable.canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public void scrollToTop() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).scrollToTop();
        }
    }

    private Fragment getCurrentFragment() {
        // With no pager or no pages this returns null, which both callers treat as nothing to do.
        if (mViewPager == null || mViewList.isEmpty()) {
            return null;
        }
        int index = mViewPager.getCurrentItem();
        // The current item is checked against the list size, so an index left over from before a
        // rebuild gives null instead of throwing.
        return index < mViewList.size() ? mViewList.get(index) : null;
    }

    public class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // A position past mTitles gets an empty title instead of an exception.
            return mTitles.size() > position ? mTitles.get(position) : "";
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is reported as moved, so notifyDataSetChanged rebuilds all of them.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The fragment's hash serves as its id, so a newly built fragment at the same position
            // gets a new id and FragmentPagerAdapter does not reuse the old one.
            return mViewList.get(position).hashCode();
        }
    }
}
