/*
 * Hosts a seven-page pager of child fragments, each built for the current user id, under a tab
 * strip whose badge shows a count of new cards. Page switches come from the user and from EventBus
 * events. Each selection maps the pager index into the static mPos and posts it on the bus. Unless
 * the switch was automatic, it also copies tracking info for the page into the parent fragment.
 * Two network calls refresh the badge count and a static visibility list kept on BoxAllFragment.
 * The bus subscription runs from onViewCreated to onDestroyView, so events reach the fragment only
 * while its view exists.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.MyBoxVisiableBean;
import com.netease.avg.a13.bean.UserBoxNumBean;
import com.netease.avg.a13.common.view.MaterialA13SimpleViewpagerIndicator;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.JumpBoxDecorateEvent;
import com.netease.avg.a13.event.JumpDecorateDetailEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.MyBoxPosChangeEvent;
import com.netease.avg.a13.event.MyBoxToTopEvent;
import com.netease.avg.a13.event.MyBoxVisiablePosEvent;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.MyHeaderTitleShowEvent;
import com.netease.avg.a13.event.MyPosEvent;
import com.netease.avg.a13.event.OpenFuDaiEvent;
import com.netease.avg.a13.event.SetBoxVisiableEvent;
import com.netease.avg.a13.event.UserBoxNumEvent;
import com.netease.avg.a13.event.ViewPagerPosChangeEvent;
import com.netease.avg.a13.fragment.person.CommonBadgeListFragment;
import com.netease.avg.a13.fragment.person.PersonPageCardsFragment;
import com.netease.avg.a13.fragment.usercenter.MyCardFragment;
import com.netease.avg.a13.fragment.usercenter.MyGuardFragment;
import com.netease.avg.a13.fragment.usercenter.MyStarEdgeFragment;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are injected by the generated binding, and mParentFragment stays null when the no-argument
 * constructor is used.
 */
public class MyBoxFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.tabs)
    public MaterialA13SimpleViewpagerIndicator mTabs;
    @BindView(R.id.header_layout)
    public View mTitleHeaderView;
    
    private BoxAllFragment mAllFragment;
    private MyCardFragment mIdol;
    private MyStarEdgeFragment mStarEdge;
    private PersonPageCardsFragment mPageCard;
    private CommonBadgeListFragment mBadgeFragment;
    private GameDecorateFragment mGameDecorateFragment;
    private MyGuardFragment mGuardRole;

    /**
     * This list and mTitles are filled in matching order in onViewCreated, so index n of each is
     * tab n; pages 0 to 6 are hard-coded in the event handlers and in setParentPageParamBean.
     */
    private List<BaseFragment> mViewList = new ArrayList<BaseFragment>();
    private List<String> mTitles = new ArrayList<String>();
    private MyFragment mParentFragment;
    private int mPageSortType = 1;
    /**
     * Set only by the two-argument constructor; 1 opens on page 4 when the view is created, and
     * any other value leaves the pager on page 0.
     */
    private int mPageType;
    /**
     * Set to true just before a programmatic switch to page 0 so onPageSelected skips the tracking
     * update; onPageSelected sets it back to false on every selection.
     */
    private boolean mAutomaticChangeTab;

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public Fragment getCurrentVisibleFragment() {
        // Returns the child at the pager's current index, or null if the pager is not bound or the
        // index is past the list, e.g. index 3 while the list is still empty.
        if (mViewList != null && mViewPager != null) {
            int pos = mViewPager.getCurrentItem();
            if (mViewList.size() > pos) {
                return mViewList.get(pos);
            }
        }
        return null;
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    /**
     * The parent given here hides the header in onViewCreated and receives the tracking info
     * written by setParentPageParamBean.
     */
    @SuppressLint("ValidFragment")
    public MyBoxFragment(MyFragment fragment, int pageType) {
        mParentFragment = fragment;
        mPageType = pageType;
    }

    /**
     * With this constructor mParentFragment is null and mPageType is 0, so the header stays
     * visible, the pager starts on page 0 and no tracking info is forwarded.
     */
    @SuppressLint("ValidFragment")
    public MyBoxFragment() {
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyPosEvent event) {
        if (event != null) {
            if (mViewPager != null) {
                // Only the last decimal digit picks the page: 43 selects page 3 and 10 selects
                // page 0.
                mViewPager.setCurrentItem(event.mPos % 10);
            }
        }
    }

    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyHeaderTitleShowEvent event) {
        if (event != null) {
            if (mTitleHeaderView != null) {
                // The event's flag is ignored, so whether the pager is idle or scrolling the
                // header turns fully transparent (alpha 00).
                mTitleHeaderView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This registration is paired with the unregister in onDestroyView; EventBus throws if the
        // same object registers twice, so the view must be destroyed before it is created again.
        EventBus.getDefault().register(this);
        // The old 我的 page (MyFragment) holds its bar above its pager, so the header's room is for MyFragmentV2 alone.
        if (mParentFragment != null) {
            mTitleHeaderView.setVisibility(View.GONE);
        }
        // mStatusBar comes from BaseFragment; its height is set to the device status bar height.
        if(mStatusBar != null) {
            ViewGroup.LayoutParams statusBarParams = mStatusBar.getLayoutParams();
            statusBarParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(statusBarParams);
        }
        // When the flag is 1, child fragments that already exist are kept when the view is created
        // again and only missing ones are built; otherwise all seven are rebuilt, each reading the
        // current user id again.
        if(AppConfig.sUseOnFragment == 1) {
            if (mAllFragment == null) {
                mAllFragment = new BoxAllFragment(CommonUtil.getUserId());
            }
            if (mBadgeFragment == null) {
                mBadgeFragment = new CommonBadgeListFragment(20);
            }
            if (mPageCard == null) {
                mPageCard = new PersonPageCardsFragment(CommonUtil.getUserId(), 0);
            }
            if(mIdol == null) {
                mIdol = new MyCardFragment(CommonUtil.getUserId(),false);
            }
            if(mGameDecorateFragment == null) {
                mGameDecorateFragment = new GameDecorateFragment();
            }
            if(mStarEdge == null) {
                mStarEdge = new MyStarEdgeFragment(CommonUtil.getUserId(), false);
            }
            if(mGuardRole == null) {
                mGuardRole = new MyGuardFragment(CommonUtil.getUserId(),false);
            }
        } else {
            mAllFragment = new BoxAllFragment(CommonUtil.getUserId());
            mBadgeFragment = new CommonBadgeListFragment(20);
            mPageCard = new PersonPageCardsFragment(CommonUtil.getUserId(), 0);
            mIdol = new MyCardFragment(CommonUtil.getUserId(),false);
            mStarEdge = new MyStarEdgeFragment(CommonUtil.getUserId(), false);
            mGameDecorateFragment = new GameDecorateFragment();
            mGuardRole = new MyGuardFragment(CommonUtil.getUserId(),false);
        }
        
        // Both lists are cleared first because onViewCreated can run again on the same instance;
        // without the clear, the tabs would be duplicated.
        mTitles.clear();
        mTitles.add("全部");
        mTitles.add("星缘卡");
        mTitles.add("徽章");
        mTitles.add("贴纸");
        mTitles.add("角色卡");
        mTitles.add("装扮");
        mTitles.add("守护");
        
        
        mViewList.clear();
        // The order must match mTitles: index 1 is mStarEdge, 3 is mPageCard, 4 is mIdol, 5 is
        // mGameDecorateFragment and 6 is mGuardRole.
        mViewList.add(mAllFragment);
        mViewList.add(mStarEdge);
        mViewList.add(mBadgeFragment);
        mViewList.add(mPageCard);
        mViewList.add(mIdol);
        mViewList.add(mGameDecorateFragment);
        mViewList.add(mGuardRole);

        // The child fragment manager makes the pages children of this fragment rather than of the
        // activity.
        Adapter adapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int pos) {
                // Maps the pager index to mPos: page 0 gives 0, page 1 gives 5, and any page n
                // above 1 gives n-1, so page 3 gives 2 and page 6 gives 5.
                if(pos > 1){
                    mPos = pos - 1;
                }
                else if(pos == 1){
                    mPos = 5;
                }
                else{
                    mPos = 0;
                }
                // Switches flagged by the MyFirstLayerChangeEvent handler skip the tracking
                // update, and the flag is cleared right after so the next user swipe is tracked.
                if(!mAutomaticChangeTab) {
                    setParentPageParamBean();
                }
                mAutomaticChangeTab = false;
                // Both events carry the mapped mPos, not the raw page index.
                EventBus.getDefault().post(new MyBoxToTopEvent(mPos));
                EventBus.getDefault().post(new MyBoxVisiablePosEvent(mPos));
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // State 0 is the pager's idle state; dragging or settling posts true instead.
                if(i == 0) {
                    EventBus.getDefault().post(new MyHeaderTitleShowEvent(false));
                } else {
                    EventBus.getDefault().post(new MyHeaderTitleShowEvent(true));
                }
            }
        });
        // 设置每个tab的padding
        mTabs.setTabPadding(5);
        // 设置页面类型
        mTabs.setPageType(3);
        // 设置indicator的颜色
        mTabs.setIndicatorColor(Color.parseColor("#FF799C"));
        // 设置indicator的长度
        mTabs.setIndicatorLineWidth(5.5f);
        // 设置字体大小
        mTabs.setTabTextSize(12);
        mTabs.setViewPager(mViewPager);
        
        // Both loads run asynchronously, and loadNumber does nothing while no user is logged in.
        loadNumber();
        loadBoxVisiable();
        // Runs after the page listener is attached, so this jump to page 4 (角色卡) without
        // animation still fires onPageSelected.
        if(mPageType == 1){
            mViewPager.setCurrentItem(4, false);
        }
    }
    
    /**
     * Copies name, URL and detail type for the current page into the parent's page info. Only
     * pages 0 and 2 to 5 set them; on the star-edge page 1 and on page 6 the bean keeps its
     * defaults. Any exception is swallowed.
     */
    public void setParentPageParamBean() {
        try {
            // Falls back to 0, the first branch, when the pager is not bound.
            int pos = mViewPager != null ? mViewPager.getCurrentItem() : 0;
            PageParamBean bean = new PageParamBean();
            if (pos == 0) {
                bean.setPageName("我的-展柜-全部");
                bean.setPageUrl("/me/warehouse");
                bean.setPageDetailType("me_warehouse");
            } else if (pos == 2) {
                bean.setPageName("我的-展柜-徽章");
                bean.setPageUrl("/me/warehouse#badge");
                bean.setPageDetailType("me_warehouse_badge");
            } else if (pos == 3) {
                bean.setPageName("我的-展柜-贴纸");
                bean.setPageUrl("/me/warehouse#cabinet");
                bean.setPageDetailType("me_warehouse_cabinet");
            } else if (pos == 4) {
                bean.setPageName("我的-展柜-爱豆");
                bean.setPageUrl("/me/warehouse#idol");
                bean.setPageDetailType("me_warehouse_idol");
            } else if (pos == 5) {
                bean.setPageName("我的-展柜-头像挂件");
                bean.setPageUrl("/me/warehouse#pendant");
                bean.setPageDetailType("me_warehouse_pendant");
            } 
            // Nothing is forwarded and no ViewPagerPosChangeEvent is posted unless a parent with
            // page info exists; the page type is always set to WEBSITE.
            if (mParentFragment != null && mParentFragment.getPageParamInfo() != null) {
                mParentFragment.getPageParamInfo().setPageName(bean.getPageName());
                mParentFragment.getPageParamInfo().setPageUrl(bean.getPageUrl());
                mParentFragment.getPageParamInfo().setPageDetailType(bean.getPageDetailType());
                mParentFragment.getPageParamInfo().setPageType("WEBSITE");
                EventBus.getDefault().post(new ViewPagerPosChangeEvent());
            }
        } catch (Exception e) {
        }
    }

    /**
     * This handler and the UserBoxNumEvent and ChangeToMyTabEvent handlers only refresh the
     * new-card badge; loadNumber itself returns early when logged out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenFuDaiEvent event) {
        if (event != null) {
            loadNumber();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event != null) {
            // On logout the badge is set to 0 and the empty view is shown, and no request is made.
            if (!AppTokenUtil.hasLogin()) {
                mTabs.setNewsNum(0);
                showEmptyView(true, 4);
                return;
            }
            loadNumber();
            loadBoxVisiable();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserBoxNumEvent event) {
        if (event != null) {
            loadNumber();
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyBoxPosChangeEvent event) {
        if (event != null) {
            if (mViewPager != null) {
                // Only values below 10 switch pages here. For page 4 with a list bean, the event
                // is posted again 400 ms later as 40 with the same bean, and this handler then
                // skips it because 40 is not below 10.
                if (event.mPos < 10) {
                    mViewPager.setCurrentItem(event.mPos);
                    if (event.mPos == 4 && event.mListBean != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The delayed post is dropped if the fragment has left its
                                // activity in the meantime.
                                if (isAdded() && !isDetached()) {
                                    EventBus.getDefault().post(new MyBoxPosChangeEvent(40, event.mListBean));
                                }
                            }
                        }, 400);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event != null) {
            loadNumber();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SetBoxVisiableEvent event) {
        if (event != null) {
            loadBoxVisiable();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFirstLayerChangeEvent event) {
        if (event != null && mViewPager != null) {
            try {
                // The flag is set only when the pager is off page 0. On page 0 no selection would
                // clear it, so it would stay true and the next user swipe would skip tracking.
                if (mViewPager.getCurrentItem() != 0) {
                    mAutomaticChangeTab = true;
                    mViewPager.setCurrentItem(0);
                    return;
                }
            } catch (Exception e) {
                
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JumpBoxDecorateEvent event) {
        if (event != null) {
            // Scrolls with animation to page 5, then asks for the decorate detail 100 ms later; if
            // mHandler is null the page still changes but no detail event is posted.
            mViewPager.setCurrentItem(5, true);
            if(mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new JumpDecorateDetailEvent());
                    }
                }, 100);
            }
        }
    }

    /**
     * Serves the shared mViewList and mTitles, and the title falls back to 自然 when mTitles is
     * shorter than the page list.
     */
    public class Adapter extends FragmentPagerAdapter {
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.size() > position ? mTitles.get(position) : "自然";
        }
    }

    private void loadBoxVisiable() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Runs whether or not a user is logged in. A null response or null data keeps the previous
        // static list, yet MyBoxVisiablePosEvent is still posted with the current mPos; a failure
        // posts nothing.
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/showcase/module/visibility", params, new ResultCallback<MyBoxVisiableBean>() {
            @Override
            public void onResponse(MyBoxVisiableBean response) {
                if(response != null && response.getData() != null) {
                    // Static, so the list is shared with BoxAllFragment and outlives this
                    // fragment's view.
                    BoxAllFragment.sMyBoxVisiableList = response.getData();
                }
                EventBus.getDefault().post(new MyBoxVisiablePosEvent(mPos));
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    private void loadNumber() {
        if (!AppTokenUtil.hasLogin()) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/inventory", params, new ResultCallback<UserBoxNumBean>() {
            @Override
            public void onResponse(final UserBoxNumBean response) {
                // The badge is set on the UI thread and only while the fragment is still added,
                // since the response can arrive after it has left; null data or a failure leaves
                // the badge unchanged.
                if (response != null && response.getData() != null) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded() || isDetached()) {
                                    return;
                                }
                                if (mTabs != null) {
                                    mTabs.setNewsNum(response.getData().getNewCards());
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }
    
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.material_fragment_my_content_ayout, container, false);
    }

    @Override
    public RelativeLayout getEmptyView() {
        // Inflated with mLoadContainerView as parent for its layout params, but not attached to
        // it.
        return (RelativeLayout) mInflater.inflate(R.layout.empty_view_trans_layout, mLoadContainerView, false);
    }

    public boolean doBack() {
        return false;
    }

    public void setBannerAd(boolean isResume) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, bus events posted while the view is gone are no longer delivered to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
    
    /**
     * Static and written by onPageSelected, so every instance shares it, and loadBoxVisiable posts
     * its value after each response.
     */
    public static int mPos;
}
