/*
 * Shows a decoration screen: a row of tags above a seven-page ViewPager, and an ad banner filled
 * from a network slideshow request. onViewCreated builds the tags, the page fragments and their
 * titles in one shared index order, then starts the ad load. Tag clicks and page swipes both go
 * through renderSelectPage, so the highlighted tag follows the current page. The banner's
 * visibility is shared state, changed by the ad load, page selection, refresh and scroll events
 * posted by child pages. The EventBus registration made in onViewCreated is undone in
 * onDestroyView.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;

import com.netease.a14.AVG;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.GameIncomeBean;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.event.ChangeBoxAvatarHeadEvent;
import com.netease.avg.a13.event.JumpDecorateDetailEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.MyFragmentV2RefreshEvent;
import com.netease.avg.a13.fragment.avatarmall.AvatarMallListFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class GameDecorateFragment extends BaseFragment {

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.top_more)
    public View mTopMore;
    @BindView(R.id.ad_layout)
    public BannerLayout bannerView;

    /**
     * Holds the last ad response that had at least one entry, or null otherwise. Several handlers
     * show the banner only when this is non-null.
     */
    private BannerBean mBannerBean;

    @BindView(R.id.decorate_tag_layout)
    public LinearLayout mDecorateTagLayout;
    @BindView(R.id.decorate_tag_layout1)
    public LinearLayout mDecorateTagLayout1;

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    private int mShowPosition = 0;

    /**
     * Set when the view is created; the login event handler ignores events that arrive within 5000
     * ms of it.
     */
    private long mStartTime;
    private int mHadGame = 0;

    private int mLimit = 0;

    private int mOffset = 0;

    private boolean mReloadData = false;

    private GameIncomeBean.DataBean mDataBean;

    /**
     * Time of the last scroll-driven banner hide or show, used to allow at most one toggle per 200
     * ms.
     */
    private long mLastChangeTime;
    /**
     * One TextView per page index 0 to 6, in page order. The extra avatar tag is not added here,
     * so index i matches page i of mViewList.
     */
    private List<TextView> mTagNames = new ArrayList<>();
    /**
     * The same list instance is handed to the banner on every ad load.
     */
    public List<BannerBean.DataBean> mHadShowDataUrls = new ArrayList<>();
    /**
     * Page fragments in pager order; the order must match mTitles and the tag indices in
     * mTagNames.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private GameDecorateLikeFragment mGameDecorateLikeFragment;
    private GameDecorateSubscriptFragment mGameDecorateSubscriptFragment;
    private BoxAvatarFragment mAvatar;
    private GameDecorateDetailFragment mGameDecorateDetailFragment;
    private HomeDecorateDetailFragment mHomeDecorateDetailFragment;
    private GameDecorateThemeFragment mGameDecorateThemeFragment;
    private GameDecorateSplashFragment mGameDecorateSplashFragment;


    @SuppressLint("ValidFragment")
    public GameDecorateFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_decorate_layout, container, false);
    }

    /**
     * Returns at once when AVG.sTeenStatus is positive, so mBannerBean stays as it was. Otherwise
     * it requests location 29 and stores the result, then sets up the banner in a runnable posted
     * to mHandler. Failures are ignored, so the banner keeps its previous state.
     */
    private void loadAdInfo() {
        if (AVG.sTeenStatus > 0) {
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/slideshow/location/29", paramsMap, new ResultCallback<BannerBean>() {
            @Override
            public void onResponse(final BannerBean response) {
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    mBannerBean = response;
                } else {
                    mBannerBean = null;
                }
                // mBannerBean is stored first, but the view is touched only while the fragment is
                // added and has a handler.
                if (mHandler == null || !isAdded() || isDetached()) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bannerView != null) {
                            if (mBannerBean != null) {
                                if (mBannerBean.getData() != null && mBannerBean.getData().size() > 0) {
                                    bannerView.setVisibility(View.VISIBLE);
                                    mReloadLoadFromNet = false;
                                    HashMap<String, String> hashMap = new HashMap<>();
                                    hashMap.put("location", "29");
                                    hashMap.put("pos", "0");
                                    // The exposure event is logged once per successful load,
                                    // always with pos 0.
                                    LofterTracker.trackEventMap("insitead-exp", hashMap);
                                    bannerView.setPageParamBean(mPageParamBean);
                                    // Null entries are dropped, and the click handler indexes into
                                    // this same filtered list. For example, data [A, null, B]
                                    // becomes [A, B], and a click at position 1 opens B.
                                    List<BannerBean.DataBean> noEmptyAdData = new ArrayList<>();
                                    if (mBannerBean != null) {
                                        if (mBannerBean.getData() != null) {
                                            for (BannerBean.DataBean bean : mBannerBean.getData()) {
                                                if (bean != null) {
                                                    noEmptyAdData.add(bean);
                                                }
                                            }
                                        }
                                    }
                                    bannerView.setRound();
                                    bannerView.setViewUrls(GameDecorateFragment.this, noEmptyAdData, 2,
                                            mHadShowDataUrls);
                                    bannerView.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                                        @Override
                                        public void onItemClick(final int position) {
                                            // Clicks made with no network connection only show a
                                            // toast.
                                            if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                                                ToastUtil.getInstance().toast("网络未连接");
                                                return;
                                            }
                                            // position is looked up in the filtered list handed to
                                            // the banner, so bounds and null are checked again here.
                                            if (mBannerBean != null && mBannerBean.getData() != null &&
                                                    noEmptyAdData.size() > position && noEmptyAdData.get(position) != null) {
                                                String url = noEmptyAdData.get(position).getUrl();
                                                // Fills the page parameters with the ad's board and
                                                // photo names and marks them as an ad page. The URL
                                                // is opened and the click logged with its position
                                                // only when the URL is non-empty.
                                                PageParamBean pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
                                                pageParamBean.setPageDetailLocationName(noEmptyAdData.get(position).getBoardName());
                                                pageParamBean.setFromAdName(noEmptyAdData.get(position).getPhotoName());
                                                pageParamBean.setPhotoName(noEmptyAdData.get(position).getPhotoName());
                                                pageParamBean.setIsAdPage(1);
                                                if (!TextUtils.isEmpty(url)) {
                                                    HashMap<String, String> hashMap = new HashMap<>();
                                                    hashMap.put("location", "29");
                                                    hashMap.put("pos", String.valueOf(position));
                                                    LofterTracker.trackEventMap("insitead-clk", hashMap);
                                                    CommonUtil.openUrl(getActivity(), url, noEmptyAdData.get(position).getUrlType(), pageParamBean);
                                                }
                                            }
                                        }
                                    });
                                    // By default the indicator is hidden and autoplay stays off,
                                    // as for a single ad. Autoplay and the indicator are turned on
                                    // only when the raw data, null entries included, has more than
                                    // one item.
                                    bannerView.setIndicatorVisible(View.GONE);
                                    if (mBannerBean.getData().size() > 1) {
                                        bannerView.setNovelAutoPlay(true);
                                        bannerView.startNovelAutoPlay();
                                        bannerView.setIndicatorVisible(View.VISIBLE);
                                    }
                                } else {
                                    bannerView.setVisibility(View.GONE);
                                }
                            } else {
                                bannerView.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String msg) {
            }
        });
    }

    /**
     * Sets the tracking identity (name, URL, detail type, page type) reported for this page.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的-作品-创作");
        mPageParamBean.setPageUrl("/me/game/create");
        mPageParamBean.setPageDetailType("me_game_create");
        mPageParamBean.setPageType("WEBSITE");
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
     * Removes the pending refresh and empty-state runnables so they cannot run after the view is
     * gone. It also unregisters from EventBus to match the register call in onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mShowEmptyRunnable != null) {
            mHandler.removeCallbacks(mShowEmptyRunnable);
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Registers for events and builds the tags, pages and adapter. The ad load is started last,
     * after the pager is set up.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLimit = 15;
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mStartTime = System.currentTimeMillis();
        EventBus.getDefault().register(this);
        setEmptyText("");
        setEmptyImg(R.drawable.empty_3);
        mTagNames.clear();

        // Key 3 is absent because index 3 is handled by its own branch in the loop below.
        Map<Integer, String> tagMap = new HashMap<>();
        tagMap.put(0, "主题");
        tagMap.put(1, "首页");
        tagMap.put(2, "挂件");
        tagMap.put(4, "个人背景");
        tagMap.put(5, "评论角标");
        tagMap.put(6, "被赞特效");

        // Indices 0 to 3 go into the first row, with the extra avatar tag placed right after index
        // 3. Indices 4 to 6 go into the second row. Index 0 starts highlighted, matching the
        // pager's first page.
        for (int i = 0; i < 7; i++) {
            View tabView = mInflater.inflate(R.layout.game_decorate_tag_layout_item, mDecorateTagLayout, false);
            TextView name = (TextView) tabView.findViewById(R.id.name);

            if (i == 3) {
                // Index 3 also adds an avatar tag that opens the avatar mall instead of a page
                name.setText("开屏");
                name.setTextColor(Color.parseColor("#909090"));
                name.setBackgroundResource(R.drawable.bg_f0eeee_radius_100);

                View tabView1 = mInflater.inflate(R.layout.game_decorate_tag_layout_item, mDecorateTagLayout, false);
                TextView name1 = (TextView) tabView1.findViewById(R.id.name);
                name1.setTextColor(Color.parseColor("#909090"));
                name1.setBackgroundResource(R.drawable.bg_f0eeee_radius_100);
                name1.setText("头像");
                // The avatar tag has no page of its own: it opens AvatarMallListFragment in a new
                // screen and is never highlighted.
                name1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseFragment fragment = new AvatarMallListFragment(6);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                });
                mDecorateTagLayout.addView(tabView);
                mDecorateTagLayout.addView(tabView1);
            } else {
                name.setTextColor(Color.parseColor("#909090"));
                name.setBackgroundResource(R.drawable.bg_f0eeee_radius_100);
                name.setText(tagMap.get(i));
                if (i == 0) {
                    name.setTextColor(Color.parseColor("#FFFFFF"));
                    name.setBackgroundResource(R.drawable.bg_main_color_radius_50);
                }

                if (i < 4) {
                    mDecorateTagLayout.addView(tabView);
                } else {
                    mDecorateTagLayout1.addView(tabView);
                }
            }
            mTagNames.add(name);

            // The click highlights the tag at once. When the page really changes, setCurrentItem
            // also fires onPageSelected, which applies the same highlight again.
            int finalI = i;
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    renderSelectPage(finalI);
                    mViewPager.setCurrentItem(finalI);
                }
            });
        }
        mAvatar = new BoxAvatarFragment();
        mHomeDecorateDetailFragment = new HomeDecorateDetailFragment();
        mGameDecorateDetailFragment = new GameDecorateDetailFragment();
        mGameDecorateSubscriptFragment = new GameDecorateSubscriptFragment();
        mGameDecorateLikeFragment = new GameDecorateLikeFragment();
        mGameDecorateThemeFragment = new GameDecorateThemeFragment();
        mGameDecorateSplashFragment = new GameDecorateSplashFragment();

        // The lists are instance fields, so they are cleared first to avoid duplicate pages when
        // the view is created again.
        mTitles.clear();
        mViewList.clear();

        mTitles.add("主题");
        mTitles.add("首页");
        mTitles.add("挂件");
        mTitles.add("开屏");
        mTitles.add("个人背景");
        mTitles.add("评论角标");
        mTitles.add("被赞特效");

        // Same order as the titles: theme, home, pendant (BoxAvatarFragment), splash, personal
        // background, comment badge, like effect.
        mViewList.add(mGameDecorateThemeFragment);
        mViewList.add(mHomeDecorateDetailFragment);
        mViewList.add(mAvatar);
        mViewList.add(mGameDecorateSplashFragment);
        mViewList.add(mGameDecorateDetailFragment);
        mViewList.add(mGameDecorateSubscriptFragment);
        mViewList.add(mGameDecorateLikeFragment);

        // The child fragment manager keeps the pages nested inside this fragment.
        PageAdapter adapter = new PageAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tag highlight in step with swipes.
                renderSelectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        loadAdInfo();
    }

    /**
     * Serves mViewList by index. getPageTitle falls back to a fixed string when the position is
     * past the end of mTitles.
     */
    public class PageAdapter extends FragmentPagerAdapter {
        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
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
        public Fragment getItem(int i) {
            return mViewList.get(i);
        }
    }

    /**
     * Sets every tag back to the grey unselected style, then styles the tag at position as
     * selected. For example, position 4 highlights the first tag of the second row.
     */
    private void renderSelectPage(int position) {
        if (position > mTagNames.size()) {
            return;
        }

        // Selecting any page except 1 brings the banner back when an ad is loaded. Page 1 leaves
        // its visibility as it is.
        if (position != 1 && mBannerBean != null) {
            bannerView.setVisibility(View.VISIBLE);
        }

        for (TextView cell : mTagNames) {
            cell.setTextColor(Color.parseColor("#909090"));
            cell.setBackgroundResource(R.drawable.bg_f0eeee_radius_100);
        }

        TextView cell = mTagNames.get(position);
        cell.setTextColor(Color.parseColor("#FFFFFF"));
        cell.setBackgroundResource(R.drawable.bg_main_color_radius_50);
    }

    /**
     * Holds the most recent refresh runnable so that onDestroyView can remove it; each refresh
     * replaces it.
     */
    private Runnable mReloadRunnable;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (Math.abs(System.currentTimeMillis() - mStartTime) < 5000) {
            return;
        }
    }

    /**
     * Tells other listeners to refresh and shows the banner again if an ad is loaded. The ad is
     * not fetched again. After 1000 ms the loading view and both refresh indicators are dismissed.
     */
    @Override
    public void onRefresh() {
        EventBus.getDefault().post(new MyFragmentV2RefreshEvent());
        if (mBannerBean != null) {
            bannerView.setVisibility(View.VISIBLE);
        }
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                disMissSwipeRefreshLayout();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                }
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ChangeBoxAvatarHeadEvent changeBoxAvatarHeadEvent) {
        if (changeBoxAvatarHeadEvent != null) {
            if (changeBoxAvatarHeadEvent.mScrollY > 0 || bannerView.getVisibility() == View.VISIBLE) {
                if (changeBoxAvatarHeadEvent.mScrollY < 5000 && changeBoxAvatarHeadEvent.mScrollY > 20 && bannerView.getVisibility() != View.GONE) {
                    if (System.currentTimeMillis() - mLastChangeTime < 200) {
                        return;
                    }
                    bannerView.setVisibility(View.GONE);
                    mLastChangeTime = System.currentTimeMillis();
                }
            } else {
                if (mBannerBean == null || System.currentTimeMillis() - mLastChangeTime < 200) {
                    return;
                }
                bannerView.setVisibility(View.VISIBLE);
                mLastChangeTime = System.currentTimeMillis();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JumpDecorateDetailEvent event) {
        if (event == null) {
            return;
        }

        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(1, true);
                }
            }, 200);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
